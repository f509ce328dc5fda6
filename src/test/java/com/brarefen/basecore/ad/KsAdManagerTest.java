/*
 * Runs the AdManagerTest scenarios against KsAdManager, reusing that class's static helpers and
 * shared settings, and adds a no-fill case. The assertions pin down where the two managers differ.
 * With an empty app id, this manager reports onFailed instead of throwing. Its video and reward
 * events begin at onVideoComplete with no onAdShow, and its reward has no onRewardVerify. Its
 * interstitial check looks for the show message under the basecore_ks tag.
 */
package com.brarefen.basecore.ad;

import static android.view.ViewGroup.LayoutParams.MATCH_PARENT;
import static com.brarefen.basecore.ad.AdManagerTest.SETTINGS;
import static com.brarefen.basecore.ad.AdManagerTest.config;
import static com.brarefen.basecore.ad.AdManagerTest.logged;
import static com.brarefen.basecore.ad.AdManagerTest.recorder;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import com.brarefen.basecore.config.AdConfig;
import com.kwad.sdk.api.KsLoadManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

/** Shares AdManagerTest's helpers: recorder, config, allowAds, logged. */
@RunWith(RobolectricTestRunner.class)
public class KsAdManagerTest {
    final KsAdManager ads = KsAdManager.getInstance();
    final Context app = RuntimeEnvironment.getApplication();
    final List<String> events = new ArrayList<>();
    Activity activity;
    FrameLayout box;

    @Before
    public void setUp() {
        // This restores the shared AdConfig values that any test here or in AdManagerTest may have
        // changed.
        AdManagerTest.allowAds();
        // No-fill is switched through a static method on KsLoadManager. It is turned off before
        // each test so the no-fill case cannot carry over into the others.
        KsLoadManager.setNoFill(false);
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        box = new FrameLayout(activity);
        // The init events from setUp go to a separate list, so they never show up in the events a
        // test checks.
        ads.init(app, false, config("6001"), recorder(AdService.LoadCallback.class, new ArrayList<>()));
    }

    @Test
    public void initSucceedsAndRejectsEmptyAppId() {
        AdService.LoadCallback callback = recorder(AdService.LoadCallback.class, events);
        ads.init(app, false, config("6001"), callback);
        // The same callback gets onSuccess and then onFailed, so a bad id fails through the
        // listener without throwing.
        ads.init(app, false, config(""), callback);
        assertEquals(List.of("onSuccess", "onFailed"), events);
    }

    @Test
    public void splashFillsContainerAndItsSkipReportsReady() {
        AdService.AdCallback callback = recorder(AdService.AdCallback.class, events);
        ads.showBannerAd(activity, box, callback);
        assertEquals(1, box.getChildCount());
        View splash = box.getChildAt(0);
        assertEquals(MATCH_PARENT, splash.getLayoutParams().width);
        assertEquals(MATCH_PARENT, splash.getLayoutParams().height);
        assertTrue(events.isEmpty());
        // Clicking the splash view stands for skipping it and reports onAdReady.
        splash.performClick();
        assertEquals(List.of("onAdReady"), events);

        // The box is cleared by hand, so the final count checks only that a skipped splash adds no
        // view.
        box.removeAllViews();
        SETTINGS.setFetchCount(0);
        ads.showBannerAd(activity, box, callback);
        assertEquals(List.of("onAdReady", "onAdReady"), events);
        assertEquals(0, box.getChildCount());
    }

    @Test
    public void feedReplacesContainerContentUnlessSwitchedOff() {
        View old = new View(activity);
        box.addView(old);
        ads.hideBannerAd(activity, box);
        assertEquals(1, box.getChildCount());
        assertNotSame(old, box.getChildAt(0));

        SETTINGS.setBannerCount(0);
        ads.hideBannerAd(activity, box);
        assertEquals(0, box.getChildCount());
    }

    @Test
    public void noFillEndsSplashAndLeavesFeedEmpty() {
        // With no fill, the splash reports onAdReady at once without any click. The feed call
        // still empties a box that held a view.
        KsLoadManager.setNoFill(true);
        ads.showBannerAd(activity, box, recorder(AdService.AdCallback.class, events));
        assertEquals(List.of("onAdReady"), events);
        box.addView(new View(activity));
        ads.hideBannerAd(activity, box);
        assertEquals(0, box.getChildCount());
    }

    @Test
    public void videoReportsEventsUntilCloseUnlessBlocked() {
        AdService.VideoAdListener listener = recorder(AdService.VideoAdListener.class, events);
        ads.showVideoAd(activity, listener);
        // Unlike AdManager, no onAdShow comes before completion.
        assertEquals(List.of("onVideoComplete", "onAdClose"), events);

        events.clear();
        // The banner switch and the show limit are each tested alone, and each blocked call
        // answers with a single onAdClose.
        SETTINGS.setBannerCount(0);
        ads.showVideoAd(activity, listener);
        SETTINGS.setBannerCount(1);
        AdConfig.getInstance().setShowCount(1);
        ads.showVideoAd(activity, listener);
        assertEquals(List.of("onAdClose", "onAdClose"), events);
    }

    @Test
    public void rewardReportsEventsUntilCloseUnlessBlocked() {
        AdService.RewardAdListener listener = recorder(AdService.RewardAdListener.class, events);
        // The reward finishes with close and never reports onRewardVerify. A blocked reward still
        // answers onAdReady.
        ads.showRewardAd(activity, listener);
        assertEquals(List.of("onVideoComplete", "onAdClose"), events);

        events.clear();
        AdConfig.getInstance().setShowCount(1);
        ads.showRewardAd(activity, listener);
        assertEquals(List.of("onAdReady"), events);
    }

    /** The stand-in's interstitial shows nothing observable; the manager's log of its show is. */
    @Test
    public void interstitialShowsOnlyWhenAllowed() {
        // destroyAd shows the interstitial here, and its show message under the basecore_ks tag
        // marks success.
        ads.destroyAd(activity);
        assertTrue(logged("basecore_ks", "插屏广告曝光"));

        // Clearing the log means the check after the limit is reached sees only the blocked call.
        ShadowLog.reset();
        AdConfig.getInstance().setShowCount(1);
        ads.destroyAd(activity);
        assertFalse(logged("basecore_ks", "插屏广告曝光"));
    }

    @Test
    public void personalisedAdsChoiceIsSavedAndSurvivesInit() {
        // The saved choice from initAd is what isInitialized reports, and init in between leaves
        // it unchanged.
        ads.initAd(app, false);
        assertFalse(ads.isInitialized(app));
        ads.init(app, false, config("6001"), recorder(AdService.LoadCallback.class, events));
        assertFalse(ads.isInitialized(app));
        ads.initAd(app, true);
        assertTrue(ads.isInitialized(app));
        assertFalse(ads.isInitialized(null));
    }
}
