/*
 * Connects the Ks ad SDK (KsAdSDK) to the AdService interface through one lazily created instance.
 * init keeps the AdConfig2 ad ids and pulls AdSettings from AdConfig into a static field. It also
 * saves and applies the personalised-recommendation switch, then starts the SDK. Each public entry
 * point first returns early when there is no config or id, or when the AdSettings counters or
 * AdConfig's limit flag block it. Otherwise it asks KsAdSDK.getLoadManager() for one ad type, and
 * the load callback passes the first ad in the returned list to a private helper that attaches
 * listeners and displays it. Caller callbacks are fired both from those early exits and from the
 * SDK listener events, so init must run before any ad can load.
 */
package com.brarefen.basecore.ad;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsAdVideoPlayConfig;
import com.kwad.sdk.api.KsFeedAd;
import com.kwad.sdk.api.KsFullScreenVideoAd;
import com.kwad.sdk.api.KsInitCallback;
import com.kwad.sdk.api.KsInnerAd;
import com.kwad.sdk.api.KsInterstitialAd;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsRewardVideoAd;
import com.kwad.sdk.api.KsScene;
import com.kwad.sdk.api.KsSplashScreenAd;
import com.kwad.sdk.api.KsVideoPlayConfig;
import com.kwad.sdk.api.SdkConfig;
import com.brarefen.basecore.config.AdConfig;
import com.brarefen.basecore.config.AdConfig2;
import com.brarefen.basecore.config.AdSettings;
import com.brarefen.basecore.view.SplashSkipButton;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.List;

public class KsAdManager implements AdService {

    /**
     * Volatile so that the double-checked locking in getInstance publishes a fully built instance
     * to other threads.
     */
    private static volatile KsAdManager instance;
    /**
     * Assigned at the start of init even when the config is later rejected, and initPrefs reads
     * it, so init must set it before initPrefs runs.
     */
    private Context context = null;
    /**
     * Set only from the SDK's KsInitCallback.onSuccess, which can happen after init has already
     * returned and reported success to its caller.
     */
    private boolean initialized = false;
    /**
     * Holds the id for each ad slot. It stays null until init accepts a config with a non-empty
     * app id, and until then the show and load paths exit early.
     */
    private AdConfig2 adConfig = null;
    /**
     * Static handle to the KS_AD_CONFIG_INFO preferences, opened by initPrefs during init.
     */
    private static SharedPreferences prefs;
    /**
     * Ad switches read from AdConfig during init. When null, no counter check blocks loading.
     * getFetchCount gates the splash path, and getBannerCount gates the full-screen, interstitial,
     * reward and feed paths.
     */
    private static AdSettings adControl = null;
    /**
     * Default size that destroyAd forwards to loadInterstitialAd2.
     */
    private float interstitialWidth = 300, interstitialHeight = 450;

    /**
     * Splash listener that reports the end of a splash to the caller through onAdReady. It does
     * this when the splash finishes showing, when it fails to show, or when the user skips it;
     * clicks and download-dialog events are only logged. The activity is held through a
     * WeakReference, so the listener does not keep it alive.
     */
    public static class SplashAdListener implements KsSplashScreenAd.SplashScreenAdInteractionListener {
        public WeakReference<Activity> activityRef;
        private AdCallback callback = null;

        public SplashAdListener(Activity activity, AdCallback callback) {
            activityRef = new WeakReference<>(activity);
            this.callback = callback;
        }

        @Override
        public void onAdClicked() {

        }

        @Override
        public void onAdShowEnd() {
            Log.d("basecore_ks", "开屏广告显示结束");
            // onAdReady is the caller's signal to move past the splash, and it fires on end, show
            // error and skip alike.
            if (callback != null) callback.onAdReady();
        }

        @Override
        public void onAdShowError(int code, String extra) {
            if (callback != null) callback.onAdReady();
        }

        @Override
        public void onAdShowStart() {
            Log.d("basecore_ks", "开屏广告显示开始");
        }

        @Override
        public void onDownloadTipsDialogCancel() {
            Log.d("basecore_ks", "开屏广告取消下载合规弹窗");
        }

        @Override
        public void onDownloadTipsDialogDismiss() {
            Log.d("basecore_ks", "开屏广告关闭下载合规弹窗");
        }

        @Override
        public void onDownloadTipsDialogShow() {
            Log.d("basecore_ks", "开屏广告显示下载合规弹窗");
        }

        @Override
        public void onSkippedAd() {
            Log.d("basecore_ks", "用户跳过开屏广告");
            if (callback != null) callback.onAdReady();
        }
    }

    /**
     * The first null check avoids taking the lock once the instance exists. The second check
     * inside the lock stops two threads that both saw null from each creating an instance.
     */
    public static KsAdManager getInstance() {
        if (instance == null) {
            synchronized (KsAdManager.class) {
                if (instance == null) {
                    instance = new KsAdManager();
                }
            }
        }
        return instance;
    }


    private void initPrefs() {
        // Uses the context stored by init, so it must not be called before init assigns that
        // field.
        prefs = context.getSharedPreferences("KS_AD_CONFIG_INFO", Context.MODE_PRIVATE);
    }

    @Override
    public void showBannerAd(Activity activity, FrameLayout adLayout, AdCallback callback) {
        // This path loads a splash ad keyed on the splash id. With no config or an empty id the
        // caller is released at once through onAdReady, so it does not wait for an ad that cannot
        // load.
        if (adConfig == null || adConfig.getSplashAdId() == null || adConfig.getSplashAdId().isEmpty()) {
            callback.onAdReady();
            return;
        }

        // 广告配置：不展示
        if (adControl != null && adControl.getFetchCount() == 0) {
            callback.onAdReady();
            return;
        }

        String adId = adConfig.getSplashAdId();
        Log.i("basecore", "loadSplashAd ID：" + adId);
        showSplash(activity, adLayout, adId, callback, null);
    }


    private void showSplash(Activity activity, FrameLayout flAd, String adId, AdCallback callback, SplashSkipButton skipButton) {
        // Long.parseLong throws NumberFormatException for any id that is not a decimal number.
        // Callers only check for null or empty ids.
        KsScene scene = new KsScene.Builder(Long.parseLong(adId)).build();
        KsSplashScreenAd.SplashScreenAdInteractionListener splashListener = new SplashAdListener(activity, callback);
        // Loading is asynchronous. The caller hears back through onAdReady right away on a load
        // error or a null view; otherwise it hears back later through SplashAdListener when the
        // splash ends.
        KsAdSDK.getLoadManager().loadSplashScreenAd(scene, new KsLoadManager.SplashScreenAdListener() {
            @Override
            public void onError(int code, String msg) {
                callback.onAdReady();
            }

            @Override
            public void onRequestResult(int adNumber) {
            }

            @Override
            public void onSplashScreenAdLoad(@Nullable KsSplashScreenAd splashScreenAd) {
                // Stops when the activity is finishing, before any view is created for it.
                if (activity.isFinishing()) return;
                View view = splashScreenAd == null ? null : splashScreenAd.getView(activity, splashListener);
                if (view == null) {
                    if (callback != null) callback.onAdReady();
                } else {
                    // Clears whatever the container held, so the splash view alone fills it at
                    // MATCH_PARENT in both directions.
                    flAd.removeAllViews();
                    ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                    view.setLayoutParams(params);
                    flAd.addView(view);
                }
            }
        });
    }

    // 全屏视频广告展示
    private void showFullScreenVideo(final Activity activity, @Nullable List<KsFullScreenVideoAd> list,
                                     final VideoAdListener callback) {
        // A finishing activity or an empty result is reported as onAdReady, and no video is shown.
        if (activity.isFinishing()) {
            callback.onAdReady();
            return;
        }

        if (list == null || list.isEmpty()) {
            callback.onAdReady();
            return;
        }

        Log.d("basecore_ks", "全屏视频广告请求成功");
        // Only the first ad is used, even when the SDK returns several.
        KsFullScreenVideoAd ad = list.get(0);
        ad.setFullScreenVideoAdInteractionListener(new KsFullScreenVideoAd.FullScreenVideoAdInteractionListener() {
            @Override
            public void onAdClicked() {
                Log.d("basecore_ks", "全屏视频广告点击");
            }

            @Override
            public void onPageDismiss() {
                Log.d("basecore_ks", "全屏视频广告关闭");
                // Dismissal maps to onAdClose, play end to onVideoComplete, skip to onSkippedVideo
                // and a play error to onAdReady. Clicks and play start are only logged.
                callback.onAdClose();
            }

            @Override
            public void onSkippedVideo() {
                Log.d("basecore_ks", "全屏视频广告播放跳过");
                callback.onSkippedVideo();
            }

            @Override
            public void onVideoPlayEnd() {
                Log.d("basecore_ks", "全屏视频广告播放完成");
                callback.onVideoComplete();
            }

            @Override
            public void onVideoPlayError(int code, int extra) {
                Log.d("basecore_ks", "全屏视频广告播放出错");
                callback.onAdReady();
            }

            @Override
            public void onVideoPlayStart() {
                Log.d("basecore_ks", "全屏视频广告播放开始");
            }
        });

        KsVideoPlayConfig videoPlayConfig = new KsVideoPlayConfig.Builder()
                .build();
        // The listener is attached before this call, so events from the start of playback reach
        // it.
        ad.showFullScreenVideoAd(activity, videoPlayConfig);
    }

    /**
     * Shows an interstitial that is already loaded. Every listener event here is only logged, so
     * no caller is notified of show, close or errors.
     */
    private void showInterstitial(Activity activity, KsVideoPlayConfig videoPlayConfig, KsInterstitialAd interstitialAd) {
        if (activity.isFinishing()) return;

        if (interstitialAd != null) {
            interstitialAd.setAdInteractionListener(new KsInterstitialAd.AdInteractionListener() {
                @Override
                public void onAdClicked() {
                    Log.d("basecore_ks", "插屏广告点击");
                }

                @Override
                public void onAdClosed() {
                    Log.d("basecore_ks", "用户点击插屏关闭按钮");
                }

                @Override
                public void onAdShow() {
                    Log.d("basecore_ks", "插屏广告曝光");
                }

                @Override
                public void onPageDismiss() {
                    Log.d("basecore_ks", "插屏广告关闭");
                }

                @Override
                public void onSkippedAd() {
                    Log.d("basecore_ks", "插屏广告播放跳过");
                }

                @Override
                public void onVideoPlayEnd() {
                    Log.d("basecore_ks", "插屏广告播放完成");
                }

                @Override
                public void onVideoPlayError(int code, int extra) {
                    Log.d("basecore_ks", "插屏广告播放出错");
                }

                @Override
                public void onVideoPlayStart() {
                    Log.d("basecore_ks", "插屏广告播放开始");
                }
            });
            interstitialAd.showInterstitialAd(activity, videoPlayConfig);
        } else {
            Log.d("basecore_ks", "暂无可用插屏广告，请等待缓存加载或者重新刷新");
        }
    }

    /**
     * Puts a loaded feed ad into adLayout. A dislike click empties the container, and the other
     * events are only logged.
     */
    private void showFeedAd(Activity activity, KsFeedAd feedAd, FrameLayout adLayout) {
        feedAd.setAdInteractionListener(new KsFeedAd.AdInteractionListener() {
            @Override
            public void onAdClicked() {
                Log.d("basecore_ks", "广告点击回调");
            }

            @Override
            public void onAdShow() {
                Log.d("basecore_ks", "广告曝光回调");
            }

            @Override
            public void onDislikeClicked() {
                // 点击不喜欢了，移除广告
                Log.d("basecore_ks", "广告不喜欢回调");
                adLayout.removeAllViews();
            }

            @Override
            public void onDownloadTipsDialogDismiss() {
                Log.d("basecore_ks", "广告关闭下载合规弹窗");
            }

            @Override
            public void onDownloadTipsDialogShow() {
                Log.d("basecore_ks", "广告展示下载合规弹窗");
            }
        });
        KsAdVideoPlayConfig videoPlayConfig = new KsAdVideoPlayConfig.Builder()
                .videoAutoPlayType(2)
                .build();
        // The play config is set on the ad before its view is requested below.
        feedAd.setVideoPlayConfig(videoPlayConfig);
        View feedAdView = feedAd.getFeedView(activity);
        if (feedAdView != null) {
            // Android's addView throws IllegalStateException for a child that already has a
            // parent. So the container is emptied and refilled only when the feed view is not
            // attached anywhere else.
            if (feedAdView.getParent() == null) {
                adLayout.removeAllViews();
                adLayout.addView(feedAdView);
            }
        }
    }

    @Override
    public void showExpressAd(Activity activity, FrameLayout flExpressAdContainer) {
    }

    @Override
    public void showVideoAd(Activity activity, VideoAdListener callback) {
        // Without a config the caller is released through onAdClose and nothing is requested.
        if (adConfig == null) {
            callback.onAdClose();
            return;
        }

        String adCode = adConfig.getFullScreenVideoAdId();
        // Also needs an activity and a non-empty full-screen video id.
        if (activity == null || !isAdAllowed() || TextUtils.isEmpty(adCode)) {
            if (callback != null) callback.onAdClose();
            return;
        }
        // A banner count of exactly zero, or AdConfig reporting its limit as reached, closes
        // without loading. The interstitial, reward and feed paths use the same gate.
        if ((adControl != null && adControl.getBannerCount() == 0) || AdConfig.getInstance().isLimitReached()) {
            callback.onAdClose();
            return;
        }

        // Portrait maps to 1; every other requested orientation, including unspecified or
        // sensor-based, maps to 2.
        int orientation = activity.getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT ? 1 : 2;
        KsScene scene = new KsScene.Builder(Long.parseLong(adCode))
                .screenOrientation(orientation)
                .build();

        // onFullScreenVideoResult only logs. Display starts from onFullScreenVideoAdLoad, the
        // callback for resources that are already cached.
        KsAdSDK.getLoadManager().loadFullScreenVideoAd(scene, new KsLoadManager.FullScreenVideoAdListener() {
            @Override
            public void onError(int code, String msg) {
                Log.d("basecore_ks", "全屏视频广告请求失败" + code + msg);
                callback.onAdReady();
            }

            // 待渲染广告数据在该回调中返回
            @Override
            public void onFullScreenVideoResult(@Nullable List<KsFullScreenVideoAd> list) {
                Log.d("basecore_ks", "全屏视频广告数据请求成功");
            }

            @Override
            public void onFullScreenVideoAdLoad(@Nullable List<KsFullScreenVideoAd> list) {
                Log.d("basecore_ks", "全屏视频广告数据请求且资源缓存成功");
                // 已完成所有资源缓存，可直接进行广告展示
                showFullScreenVideo(activity, list, callback);
            }
        });
    }

    @Override
    public void init(Context context, Boolean isDebug, AdConfig2 adConfig, LoadCallback callback) {
        // The context is kept before validation, so it is set even when init fails because the app
        // id is missing.
        this.context = context;
        // A missing or empty app id fails through onFailed and leaves adConfig null, so later show
        // and load calls exit early.
        if (adConfig == null || adConfig.getAppId() == null
                || adConfig.getAppId().isEmpty()) {
            callback.onFailed("广告配置为空");
            return;
        }

        this.adConfig = adConfig;
        // Reads AdSettings from AdConfig into the static adControl field used by the load gates.
        adControl = AdConfig.getInstance().getAdSettings();
        initPrefs();

        // Turns off SDK notifications and passes the caller's debug flag on. The init callback
        // does nothing but set initialized.
        SdkConfig sdkConfig = new SdkConfig.Builder()
                .appId(adConfig.getAppId())
                .showNotification(false)
                .debug(isDebug)
                .setInitCallback(new KsInitCallback() {
                    @Override
                    public void onSuccess() {
                        initialized = true;
                    }

                    @Override
                    public void onFail(int code, String msg) {
                    }
                })
                .build();
        // initAd runs before KsAdSDK.init and keeps the saved "isOpen" switch (on by default).
        // callback.onSuccess fires right after init is issued. The initialized flag is set later,
        // and only from the SDK's own onSuccess.
        initAd(context, isInitialized(context));
        KsAdSDK.init(context, sdkConfig);
        callback.onSuccess();
    }

    /**
     * Empties adLayout first. Then, unless gated, it loads one feed ad at width 350 and height 0
     * and puts it back into the same container through showFeedAd.
     */
    @Override
    public void hideBannerAd(Activity activity, FrameLayout adLayout) {
        if (adLayout == null || adConfig == null) return;
        adLayout.removeAllViews();

        if ((adControl != null && adControl.getBannerCount() == 0) || AdConfig.getInstance().isLimitReached()) {
            Log.d("basecore_csj", "广告后台禁止开启或者处于审核状态");
            return;
        }

        // 请求广告数据
        String adId = adConfig.getFeedAdId();
        // A null or empty feed id leaves the container empty.
        if (adId == null || adId.isEmpty()) return;
        KsScene scene = new KsScene.Builder(Long.parseLong(adId))
                .width(350)
                .height(0)
                .adNum(1)
                .build();
        KsAdSDK.getLoadManager().loadConfigFeedAd(scene, new KsLoadManager.FeedAdListener() {
            @Override
            public void onError(int code, String msg) {
                Log.d("basecore_ks", "广告数据请求失败" + code + msg);
            }

            @Override
            public void onFeedAdLoad(@Nullable List<KsFeedAd> feedAds) {
                // Load errors and empty results are only logged, so the container stays cleared.
                if (feedAds == null || feedAds.isEmpty()) return;
                KsFeedAd feedAd = feedAds.get(0);
                showFeedAd(activity, feedAd, adLayout);
            }
        });
    }

    @Override
    public void showRewardAd(Activity activity, RewardAdListener callback) {
        // loadRewardVideoAd2 uses adConfig directly without its own null check, so this check must
        // stay ahead of that call.
        if (adConfig == null) {
            if (callback != null) callback.onAdReady();
            return;
        }

        // The reward request is built from adConfig's reward id; the id, user id, extra and count
        // passed here are empty or zero.
        loadRewardVideoAd2(activity, "", "", "", 0, callback);
    }

    /**
     * @Description: 展示激励视频广告
     */
    private void showRewardVideo(final Activity activity, @Nullable List<KsRewardVideoAd> list,
                                 final RewardAdListener callback) {
        // Unlike the full-screen path, a finishing activity or an empty list is reported as
        // onAdClose rather than onAdReady.
        if (activity.isFinishing()) {
            callback.onAdClose();
            return;
        }

        if (list == null || list.isEmpty()) {
            callback.onAdClose();
            return;
        }

        Log.d("basecore_ks", "激励视频广告请求成功");
        KsRewardVideoAd rewardVideoAd = list.get(0);
        // Events from inner ads only log the ad type.
        rewardVideoAd.setInnerAdInteractionListener(new KsInnerAd.KsInnerAdInteractionListener() {
            @Override
            public void onAdClicked(KsInnerAd ksInnerAd) {
                int type = ksInnerAd.getType();
                Log.d("basecore_ks", "激励视频内部广告点击：" + type);
            }

            @Override
            public void onAdShow(KsInnerAd ksInnerAd) {
                int type = ksInnerAd.getType();
                Log.d("basecore_ks", "激励视频内部广告曝光：" + type);
            }
        });
        rewardVideoAd.setRewardAdInteractionListener(new KsRewardVideoAd.RewardAdInteractionListener() {
            @Override
            public void onAdClicked() {
                Log.d("basecore_ks", "激励视频广告点击");
            }

            @Override
            public void onExtraRewardVerify(int extraRewardType) {
                Log.d("basecore_ks", "激励视频广告获取额外奖励：" + extraRewardType);
            }

            @Override
            public void onPageDismiss() {
                Log.d("basecore_ks", "激励视频广告关闭");
                // Dismissal maps to onAdClose, play end to onVideoComplete, skip-to-end to
                // onSkippedVideo and a play error to onAdReady. Reward and extra-reward
                // verification are only logged and reach no caller callback.
                callback.onAdClose();
            }

            @Override
            public void onRewardStepVerify(int currentTaskType, int diffTaskType) {
                // getTaskTypeName turns both step task types into readable labels for this log
                // line.
                Log.d("basecore_ks", "激励视频广告分阶段获取激励，当前任务类型为：" + getTaskTypeName(currentTaskType) + "，当前完成任务类型为：" + getTaskTypeName(diffTaskType));
            }

            @Override
            public void onRewardVerify() {
                Log.d("basecore_ks", "激励视频广告获取激励");
            }

            @Override
            public void onVideoPlayEnd() {
                Log.d("basecore_ks", "激励视频广告播放完成");
                callback.onVideoComplete();
            }

            @Override
            public void onVideoPlayError(int code, int extra) {
                Log.d("basecore_ks", "激励视频广告播放出错");
                callback.onAdReady();
            }

            @Override
            public void onVideoPlayStart() {
                Log.d("basecore_ks", "激励视频广告播放开始");
            }

            @Override
            public void onVideoSkipToEnd(long playDuration) {
                Log.d("basecore_ks", "激励视频广告跳过播放完成");
                callback.onSkippedVideo();
            }
        });
        // Uses the same orientation mapping as the request, so any orientation other than portrait
        // shows the video in landscape.
        int orientation = activity.getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT ? 1 : 2;
        KsVideoPlayConfig playConfig = new KsVideoPlayConfig.Builder()
                .showLandscape(orientation != 1)
                .build();
        rewardVideoAd.showRewardVideoAd(activity, playConfig);
    }

    @Override
    public void destroyAd(Activity activity) {
        // Loads and shows an interstitial at the stored 300 by 450 size.
        loadInterstitialAd2(activity, interstitialWidth, interstitialHeight);
    }

    /**
     * @Description: 加载并展示插屏广告
     */
    public void loadInterstitialAd2(Activity activity, float width, float height) {
        // Every gate in this method returns without a sign to the caller, because it takes no
        // callback.
        if (adConfig == null || adConfig.getInterstitialAdId() == null || adConfig.getInterstitialAdId().isEmpty()) {
            return;
        }

        String adId = adConfig.getInterstitialAdId();
        // isAdAllowed returns true, so this gate blocks only for a null activity or an empty id.
        if (activity == null || !isAdAllowed() || TextUtils.isEmpty(adId)) {
            Log.d("basecore_ks", "loadInterstitial ID可能为空");
            return;
        }
        if ((adControl != null && adControl.getBannerCount() == 0) || AdConfig.getInstance().isLimitReached()) {
            return;
        }

        Log.d("basecore_ks", "loadInterstitial ID:" + adId);
        KsScene scene = new KsScene.Builder(Long.parseLong(adId)).build();
        KsAdSDK.getLoadManager().loadInterstitialAd(scene, new KsLoadManager.InterstitialAdListener() {
            @Override
            public void onError(int code, String msg) {
                Log.d("basecore_ks", "插屏广告请求失败" + code + msg);
            }

            @Override
            public void onInterstitialAdLoad(@Nullable List<KsInterstitialAd> list) {
                // Shows the first ad with video sound turned off. A null or empty list is dropped
                // without notice.
                if (list != null && list.size() > 0) {
                    Log.d("basecore_ks", "插屏广告请求成功");
                    //获取到广告加载对象之后，调用真正的广告展示逻辑
                    KsVideoPlayConfig videoPlayConfig = new KsVideoPlayConfig.Builder()
                            .videoSoundEnable(false)
                            .build();
                    showInterstitial(activity, videoPlayConfig, list.get(0));
                }
            }

            @Override
            public void onRequestResult(int adNumber) {
                Log.d("basecore_ks", "插屏广告请求填充个数 " + adNumber);
            }
        });
    }

    /**
     * @param activity 上下文
     * @Description: 加载并展示激励视频广告
     */
    public void loadRewardVideoAd2(Activity activity, String adID, String adUserID, String adExtra, int adAll, RewardAdListener callback) {
        // Requires adConfig to have been set by init. showRewardAd checks this before calling, but
        // a direct call made before init would throw NullPointerException here.
        String adCode = adConfig.getRewardVideoAdId();
        if (activity == null || !isAdAllowed() || TextUtils.isEmpty(adCode)) {
            Log.d("basecore_csj", "未初始化或者广告id为空");
            if (callback != null) callback.onAdReady();
            return;
        }
        if ((adControl != null && adControl.getBannerCount() == 0) || AdConfig.getInstance().isLimitReached()) {
            if (callback != null) callback.onAdReady();
            Log.d("basecore_csj", "广告后台禁止开启或者处于审核状态");
            return;
        }

        // Portrait maps to 1 and everything else to 2, the same mapping used in showVideoAd.
        int orientation = activity.getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT ? 1 : 2;
        // An empty map is attached to the scene as reward-callback extra data.
        HashMap<String, String> map = new HashMap<>();
        KsScene scene = new KsScene.Builder(Long.parseLong(adCode))
                .screenOrientation(orientation)
                .rewardCallbackExtraData(map)
                .build();

        //调用方法开始请求广告
        KsAdSDK.getLoadManager().loadRewardVideoAd(scene, new KsLoadManager.RewardVideoAdListener() {
            @Override
            public void onError(int code, String msg) {
                Log.d("basecore_ks", "激励视频广告请求失败" + code + msg);
                callback.onAdReady();
            }

            @Override
            public void onRewardVideoResult(@Nullable List<KsRewardVideoAd> list) {
                Log.d("basecore_ks", "激励视频广告数据请求成功");
            }

            @Override
            public void onRewardVideoAdLoad(@Nullable List<KsRewardVideoAd> list) {
                Log.d("basecore_ks", "激励视频广告数据请求且资源缓存成功");
                // 已完成所有资源缓存，可直接进行广告展示
                showRewardVideo(activity, list, callback);
            }
        });

    }

    /**
     * 保存广告开关并设置个性化推荐
     */
    @Override
    public void initAd(Context context, boolean isOpen) {
        // A null context skips saving the switch but still applies it to the SDK's personalised
        // recommendation.
        if (context != null)
            context.getSharedPreferences("ADNotice_Ks", Context.MODE_PRIVATE).edit().putBoolean("isOpen", isOpen).apply();
        //设置个性化推荐开关
        KsAdSDK.setPersonalRecommend(isOpen);
    }

    /**
     * 读取保存的广告开关
     */
    @Override
    public boolean isInitialized(Context context) {
        // With nothing saved this defaults to true, so a first run enables personalised
        // recommendation. init reads this value and writes it straight back through initAd.
        if (context == null) return false;
        return context.getSharedPreferences("ADNotice_Ks", Context.MODE_PRIVATE).getBoolean("isOpen", true);
    }

    /**
     * 判断广告是否满足展示条件
     */
    public boolean isAdAllowed() {
        // Returns true, so the isAdAllowed checks in the load paths never block on their own.
        return true;
    }


    /**
     * @Description: 通过taskType获取任务类型的描述String
     */
    private String getTaskTypeName(int taskType) {
        // Task types 0, 1 and 2 map to labels for watching the video, browsing the landing page
        // and using the app. Any other value yields an empty string.
        switch (taskType) {
            case 0:
                return "观看视频";
            case 1:
                return "浏览落地页";
            case 2:
                return "使用APP";
            default:
                return "";
        }

    }
}
