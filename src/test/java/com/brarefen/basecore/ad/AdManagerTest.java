/*
 * Robolectric tests that drive the AdManager singleton through each ad call and check what ends up
 * in a FrameLayout or reaches a recording listener. The settings live in the shared AdConfig
 * singleton, so setUp restores the values that allow ads and runs init again before every test.
 * Each test then turns one switch off to check the blocked path. Listeners are dynamic proxies
 * that only record method names, so the order of events is checked as a list of strings.
 */
package com.brarefen.basecore.ad;

import static android.view.ViewGroup.LayoutParams.MATCH_PARENT;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import com.brarefen.basecore.config.AdConfig;
import com.brarefen.basecore.config.AdConfig2;
import com.brarefen.basecore.config.AdSettings;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AdManagerTest {
    /**
     * This is the same object that every test changes. KsAdManagerTest imports it, so both test
     * classes share these settings.
     */
    static final AdSettings SETTINGS = AdConfig.getInstance().getAdSettings();

    final AdManager ads = AdManager.getInstance();
    final Context app = RuntimeEnvironment.getApplication();
    final List<String> events = new ArrayList<>();
    Activity activity;
    FrameLayout box;

    /** Any AdService listener type; records the names of the calls it gets. */
    @SuppressWarnings("unchecked")
    static <T> T recorder(Class<T> type, List<String> events) {
        // Every call, including equals, hashCode and toString, is recorded and answered with null.
        // Only methods that return void or an object can therefore be recorded without an unboxing
        // NullPointerException.
        return (T) Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (p, m, a) -> {
            events.add(m.getName());
            return null;
        });
    }

    /** Ads allowed: splash and ad switches on, show count below the limit. */
    static void allowAds() {
        // The tests rely on these values. A fetch count of 0 makes the splash call finish at once.
        // A banner count of 0 empties the feed container and closes videos at once. A show count
        // of 1 against this maximum of 1 blocks video, reward and interstitial.
        SETTINGS.setMaxShowCount(1);
        SETTINGS.setFetchCount(1);
        SETTINGS.setBannerCount(1);
        AdConfig.getInstance().setShowCount(0);
    }

    static AdConfig2 config(String appId) {
        AdConfig2 c = new AdConfig2();
        c.setAppId(appId);
        c.setSplashAdId("101");
        c.setBannerAdId("102");
        c.setInterstitialAdId("103");
        c.setFullScreenVideoAdId("104");
        c.setRewardVideoAdId("105");
        c.setFeedAdId("106");
        return c;
    }

    static boolean logged(String tag, String start) {
        // The result is true when any message logged under the tag begins with the given prefix.
        return ShadowLog.getLogsForTag(tag).stream().anyMatch(l -> l.msg.startsWith(start));
    }

    @Before
    public void setUp() {
        allowAds();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        box = new FrameLayout(activity);
        // Passing a null callback shows that init works without a listener. Running init again in
        // every setUp keeps the singleton configured, whatever an earlier test did.
        ads.init(app, false, config("5001"), null);
    }

    @Test
    public void initSucceedsAndRejectsEmptyAppId() {
        ads.init(app, false, config("5001"), recorder(AdService.LoadCallback.class, events));
        assertEquals(List.of("onSuccess"), events);
        // With an empty app id, this manager throws NullPointerException rather than reporting a
        // failure through the callback.
        assertThrows(NullPointerException.class, () -> ads.init(app, false, config(""), null));
    }

    @Test
    public void splashFillsContainerAndItsCloseReportsReady() {
        AdService.AdCallback callback = recorder(AdService.AdCallback.class, events);
        // showBannerAd is the splash call here. It adds one view that fills the box both ways and
        // reports nothing until that view is clicked.
        ads.showBannerAd(activity, box, callback);
        assertEquals(1, box.getChildCount());
        View splash = box.getChildAt(0);
        assertEquals(MATCH_PARENT, splash.getLayoutParams().width);
        assertEquals(MATCH_PARENT, splash.getLayoutParams().height);
        assertTrue(events.isEmpty());
        splash.performClick();
        assertEquals(List.of("onAdReady"), events);

        // With a fetch count of 0, the splash is skipped. onAdReady comes at once, and the box
        // ends with no children.
        SETTINGS.setFetchCount(0);
        ads.showBannerAd(activity, box, callback);
        assertEquals(List.of("onAdReady", "onAdReady"), events);
        assertEquals(0, box.getChildCount());
    }

    @Test
    public void bannerIsContainersOnlyChild() {
        View old = new View(activity);
        box.addView(old);
        // showExpressAd clears the box before adding its banner, so the earlier view is gone and
        // exactly one child remains.
        ads.showExpressAd(activity, box);
        assertEquals(1, box.getChildCount());
        assertNotSame(old, box.getChildAt(0));
    }

    @Test
    public void feedReplacesContainerContentUnlessSwitchedOff() {
        View old = new View(activity);
        box.addView(old);
        // hideBannerAd is the feed call here. It replaces what the box held with a single new
        // view.
        ads.hideBannerAd(activity, box);
        assertEquals(1, box.getChildCount());
        assertNotSame(old, box.getChildAt(0));

        // With a banner count of 0, the box is emptied and no feed view is added.
        SETTINGS.setBannerCount(0);
        ads.hideBannerAd(activity, box);
        assertEquals(0, box.getChildCount());
    }

    @Test
    public void videoReportsEventsUntilCloseUnlessBlocked() {
        AdService.VideoAdListener listener = recorder(AdService.VideoAdListener.class, events);
        // An allowed video reports show, completion and close in that order, with no ready call.
        ads.showVideoAd(activity, listener);
        assertEquals(List.of("onAdShow", "onVideoComplete", "onAdClose"), events);

        events.clear();
        // Both blocked paths, a banner count of 0 and a show count at the maximum, answer with one
        // onAdClose each. The banner count is restored first, so the second call tests only the
        // show limit.
        SETTINGS.setBannerCount(0);
        ads.showVideoAd(activity, listener);
        SETTINGS.setBannerCount(1);
        AdConfig.getInstance().setShowCount(1);
        ads.showVideoAd(activity, listener);
        assertEquals(List.of("onAdClose", "onAdClose"), events);
    }

    @Test
    public void rewardReportsEventsWithRewardUnlessBlocked() {
        AdService.RewardAdListener listener = recorder(AdService.RewardAdListener.class, events);
        // A reward adds onRewardVerify between completion and close.
        ads.showRewardAd(activity, listener);
        assertEquals(List.of("onAdShow", "onVideoComplete", "onRewardVerify", "onAdClose"), events);

        events.clear();
        // A blocked reward answers onAdReady, not the onAdClose that blocked videos give.
        AdConfig.getInstance().setShowCount(1);
        ads.showRewardAd(activity, listener);
        assertEquals(List.of("onAdReady"), events);
    }

    /** The stand-in's interstitial shows nothing observable; the manager's log after the load is. */
    @Test
    public void interstitialLoadsOnlyWhenAllowed() {
        // destroyAd is the interstitial call here. A successful load leaves this message under the
        // basecore_csj tag.
        ads.destroyAd(activity);
        assertTrue(logged("basecore_csj", "NewInteractionAdListener success"));

        // Clearing the log means the second check sees only what the blocked call logged.
        ShadowLog.reset();
        AdConfig.getInstance().setShowCount(1);
        ads.destroyAd(activity);
        assertFalse(logged("basecore_csj", "NewInteractionAdListener success"));
    }

    @Test
    public void personalisedAdsChoiceIsSavedAndSurvivesInit() {
        // isInitialized follows the choice saved by initAd. It is false after initAd(false),
        // unchanged by a later init, true after initAd(true), and false for a null context.
        ads.initAd(app, false);
        assertFalse(ads.isInitialized(app));
        ads.init(app, false, config("5001"), null);
        assertFalse(ads.isInitialized(app));
        ads.initAd(app, true);
        assertTrue(ads.isInitialized(app));
        assertFalse(ads.isInitialized(null));
    }
}
