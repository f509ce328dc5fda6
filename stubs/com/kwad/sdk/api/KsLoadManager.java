/* Stand-in for the ad SDK's com.kwad.sdk.api API: just the members KsAdManager calls, so its code runs without the real ad service. */
package com.kwad.sdk.api;

import androidx.annotation.Nullable;

import java.util.Collections;
import java.util.List;

/**
 * Loads ads. Every load answers its listener at once: with one ad when the scene has a positive
 * placement id, otherwise with onError. With no fill set, the splash and feed loads answer with
 * no ad.
 */
public class KsLoadManager {

    /** Error code given to onError when the scene is missing or its placement id is not positive. */
    private static final int ERROR_BAD_SCENE = -2;
    private static final String MSG_BAD_SCENE = "invalid ad position id";

    private static boolean noFill;

    KsLoadManager() {
    }

    /** Only tests set this: the service then has nothing to fill and hands over null. */
    public static void setNoFill(boolean noFill) {
        KsLoadManager.noFill = noFill;
    }

    public void loadSplashScreenAd(KsScene scene, SplashScreenAdListener listener) {
        if (!isValid(scene)) {
            listener.onError(ERROR_BAD_SCENE, MSG_BAD_SCENE);
            return;
        }
        listener.onRequestResult(1);
        listener.onSplashScreenAdLoad(noFill ? null : new KsSplashScreenAd());
    }

    public void loadFullScreenVideoAd(KsScene scene, FullScreenVideoAdListener listener) {
        if (!isValid(scene)) {
            listener.onError(ERROR_BAD_SCENE, MSG_BAD_SCENE);
            return;
        }
        List<KsFullScreenVideoAd> ads = Collections.singletonList(new KsFullScreenVideoAd());
        listener.onFullScreenVideoResult(ads);
        listener.onFullScreenVideoAdLoad(ads);
    }

    public void loadRewardVideoAd(KsScene scene, RewardVideoAdListener listener) {
        if (!isValid(scene)) {
            listener.onError(ERROR_BAD_SCENE, MSG_BAD_SCENE);
            return;
        }
        List<KsRewardVideoAd> ads = Collections.singletonList(new KsRewardVideoAd());
        listener.onRewardVideoResult(ads);
        listener.onRewardVideoAdLoad(ads);
    }

    public void loadInterstitialAd(KsScene scene, InterstitialAdListener listener) {
        if (!isValid(scene)) {
            listener.onError(ERROR_BAD_SCENE, MSG_BAD_SCENE);
            return;
        }
        listener.onRequestResult(1);
        listener.onInterstitialAdLoad(Collections.singletonList(new KsInterstitialAd()));
    }

    public void loadConfigFeedAd(KsScene scene, FeedAdListener listener) {
        if (!isValid(scene)) {
            listener.onError(ERROR_BAD_SCENE, MSG_BAD_SCENE);
            return;
        }
        listener.onFeedAdLoad(noFill ? null : Collections.singletonList(new KsFeedAd()));
    }

    private static boolean isValid(KsScene scene) {
        return scene != null && scene.posId > 0;
    }

    public interface SplashScreenAdListener {

        void onError(int code, String msg);

        void onRequestResult(int adNumber);

        void onSplashScreenAdLoad(@Nullable KsSplashScreenAd splashScreenAd);
    }

    public interface FullScreenVideoAdListener {

        void onError(int code, String msg);

        void onFullScreenVideoResult(@Nullable List<KsFullScreenVideoAd> ads);

        void onFullScreenVideoAdLoad(@Nullable List<KsFullScreenVideoAd> ads);
    }

    public interface RewardVideoAdListener {

        void onError(int code, String msg);

        void onRewardVideoResult(@Nullable List<KsRewardVideoAd> ads);

        void onRewardVideoAdLoad(@Nullable List<KsRewardVideoAd> ads);
    }

    public interface InterstitialAdListener {

        void onError(int code, String msg);

        void onRequestResult(int adNumber);

        void onInterstitialAdLoad(@Nullable List<KsInterstitialAd> ads);
    }

    public interface FeedAdListener {

        void onError(int code, String msg);

        void onFeedAdLoad(@Nullable List<KsFeedAd> ads);
    }
}
