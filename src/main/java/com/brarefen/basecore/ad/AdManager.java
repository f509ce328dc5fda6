/*
 * Wraps an ad SDK behind the AdService interface: init configures and starts the SDK, and each
 * public show or hide method picks an ad slot from the stored AdConfig2 and loads one ad of a
 * fixed kind. showBannerAd loads a splash ad, showExpressAd a banner, hideBannerAd a feed ad,
 * destroyAd a full-screen interstitial, and showVideoAd and showRewardAd full-screen and reward
 * videos. Every load runs only after init has stored a config and the SDK reports success, and
 * when the shared AdSettings or the AdConfig limit says ads are off. Results come back
 * asynchronously through SDK listeners, which put the rendered view into a caller's FrameLayout or
 * forward events to the caller's callback. Most failure paths end with onAdReady or onAdClose on
 * that callback.
 */
package com.brarefen.basecore.ad;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.Toast;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.CSJAdError;
import com.bytedance.sdk.openadsdk.CSJSplashAd;
import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTAdLoadType;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTCustomController;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.brarefen.basecore.PrivacySettings;
import com.brarefen.basecore.utils.ScreenUtils;
import com.brarefen.basecore.config.AdConfig;
import com.brarefen.basecore.config.AdConfig2;
import com.brarefen.basecore.config.AdSettings;
import com.brarefen.basecore.view.SplashSkipButton;

import java.lang.ref.WeakReference;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Process-wide singleton from getInstance. Its state is set once by init and then read by every
 * load method, which runs on whatever thread the SDK delivers callbacks on.
 */
public class AdManager implements AdService {
    /**
     * volatile so the double-checked locking in getInstance never hands another thread a partly
     * built object.
     */
    private static volatile AdManager instance;
    /**
     * Set by init and used later by showToast, so toasts keep working after the activity that
     * requested an ad is gone.
     */
    private Context appContext;
    /**
     * Stays null until init succeeds. Each public entry point checks it first, but the load
     * helpers read it without a check.
     */
    private AdConfig2 adConfig;
    /**
     * Express size in dp for the banner that showExpressAd requests, here 600 by 90.
     */
    private float bannerWidth = 600;
    private float bannerHeight = 90;
    /**
     * Express size in dp for the interstitial that destroyAd requests, here 300 by 450.
     */
    private float interstitialWidth = 300;
    private float interstitialHeight = 450;
    /**
     * Static and set by initPreferences, so a second init on another context replaces it for every
     * user of the class.
     */
    private static SharedPreferences prefs;
    /**
     * Static copy of the switches from AdConfig, taken at init. A count of zero turns off splash
     * loading (fetch count) or the other ad kinds (banner count).
     */
    private static AdSettings adSwitch;
    private int ADLines = 150;
    private int feedAdHeight = 180;
    private int refreshTime = 3000;

    /**
     * Private so getInstance is the only way to get an AdManager.
     */
    private AdManager() {

    }
    /*--------------------------------------------------------------------------------------------*/

    public static AdManager getInstance() {
        // The first check skips the lock on the common path. The second check inside the lock
        // stops two threads that both saw null from each creating an instance.
        if (instance == null) {
            synchronized (AdManager.class) {
                if (instance == null) {
                    instance = new AdManager();
                }
            }
        }
        return instance;
    }

    @Override
    public void init(Context context, final Boolean isDebug, AdConfig2 adConfig, final AdService.LoadCallback callback) {
        appContext = context;
        // Throws before any state is stored, so a bad config leaves the manager unusable rather
        // than half set up.
        if (adConfig == null || adConfig.getAppId() == null || adConfig.getAppId().isEmpty()) {
            throw new NullPointerException("adConfig Cannot be empty，please init adConfig");
        }
        this.adConfig = adConfig;
        // AdSettings is read here, once. Later changes in AdConfig reach this class only if init
        // runs again.
        adSwitch = AdConfig.getInstance().getAdSettings();
        initPreferences();
        // The personalised-ads flag comes from the saved choice in isInitialized, which defaults
        // to true. A fresh install therefore starts with value "1" in the data JSON.
        TTAdSdk.init(context, new TTAdConfig.Builder()
                .appId(adConfig.getAppId())
                .allowShowNotify(true)
                .data(buildPersonalAdsData(isInitialized(context)))
                .useTextureView(false)
                .debug(isDebug)
                .directDownloadNetworkType()
                .supportMultiProcess(false)
                .customController(new TTCustomController() {
                    @Override
                    public boolean alist() {
                        return PrivacySettings.getInstance().canUseAppList();
                    }

                    @Override
                    public boolean isCanUsePhoneState() {//是否允许sdk主动使用手机硬件参数，如：imei
                        // Allows phone-state access only below Android 10 (API 29). On Q and newer
                        // this returns false whatever the privacy settings say.
                        return Build.VERSION.SDK_INT < Build.VERSION_CODES.Q;
                    }

                    @Override
                    public boolean isCanUseLocation() {
                        return PrivacySettings.getInstance().canUseLocation();
                    }
                })
                .build());
        //启动sdk
        TTAdSdk.start(new TTAdSdk.Callback() {
            // TTAdSdk.start reports asynchronously. The caller's callback fires only here or in
            // fail, and ad loads before then are skipped by the isSdkInitialized checks.
            @Override
            public void success() {
                Log.d("basecore_csj", "------------------------广告sdk启动成功-------------------------");
                if (callback != null) {
                    callback.onSuccess();
                }
            }

            @Override
            public void fail(int code, String msg) {
                Log.d("basecore_csj", "广告sdk启动失败，code：" + code + " message：" + msg);
                if (callback != null) {
                    callback.onFailed(msg);
                }
            }
        });
        // Runs right after start is requested, not after it succeeds, so the version is logged
        // even when startup later fails.
        TTAdManager ttAdManager = TTAdSdk.getAdManager();
        Log.d("basecore_csj", "广告版本：" + ttAdManager.getSDKVersion());

    }

    @Override
    public void showExpressAd(final Activity activity, final FrameLayout adContainerView) {
        // Without a config there is no slot id, so the call silently does nothing.
        if (adConfig == null) {
            return;
        }
        // Uses the fixed 600 by 90 dp size. Callers cannot pick another banner size through this
        // entry point.
        loadBannerAd(activity,  bannerWidth,bannerHeight,adContainerView);
    }

    @Override
    public void showBannerAd(Activity activity, FrameLayout container, AdCallback callback) {
        // Needs a splash slot id. Without one, the caller is told to continue at once by the final
        // onAdReady.
        if (adConfig != null && adConfig.getSplashAdId() != null && !adConfig.getSplashAdId().isEmpty()) {
            // A fetch count of zero in the shared settings skips the splash request and lets the
            // caller go on immediately.
            if (adSwitch != null && adSwitch.getFetchCount() == 0) {
                callback.onAdReady();
                return;
            }
            Log.d("basecore_csj", "loadSplashAd ID：" + adConfig.getSplashAdId());
            // Passes no skip button, so the SDK's own skip control stays visible and
            // bindSkipButton is never used on this path.
            loadSplashAd(activity, container, adConfig.getSplashAdId(), callback, null);
            return;
        }
        // callback is used here without a null check, so this method needs a non-null AdCallback
        // on every path.
        callback.onAdReady();
    }

    @Override
    public void showVideoAd(Activity activity, VideoAdListener callback) {
        // Every early exit in this method reports onAdClose, so the caller can treat "no video"
        // the same as "video closed".
        if (adConfig == null) {
            if (callback != null) {
                callback.onAdClose();
            }
            return;
        }
        String adId = adConfig.getFullScreenVideoAdId();
        // Also bails out when SDK startup has not yet reported success, for example when this is
        // called right after init.
        if (activity == null || !isSdkInitialized() || TextUtils.isEmpty(adId)) {
            if (callback != null) {
                callback.onAdClose();
            }
            return;
        }
        // Java groups this as (adSwitch != null && count == 0) || isLimitReached(). The limit is
        // checked even when adSwitch is null, and either condition alone blocks the ad.
        if (adSwitch != null && adSwitch.getBannerCount() == 0 || AdConfig.getInstance().isLimitReached()) {//广告后台关闭广告或者审核态不在这里展示广告
            if (callback != null) {
                callback.onAdClose();
            }
            return;
        }
        Log.d("basecore_csj", "全屏广告ID：" + adId);
        // Maps only an explicit portrait request to 1. Landscape, unspecified or sensor
        // orientations all map to 2.
        int orientation = activity.getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT ? 1 : 2;
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(adId)
                .setSupportDeepLink(true)
                .setExpressViewAcceptedSize(500, 500)
                .setOrientation(orientation)
                .build();
        // FullScreenAdListener attaches listeners when the ad loads and shows it when the video is
        // cached, forwarding events to callback.
        TTAdSdk.getAdManager().createAdNative(activity).loadFullScreenVideoAd(adSlot, new FullScreenAdListener(activity, callback));
    }

    @Override
    public void showRewardAd(Activity activity, RewardAdListener callback) {
        // With no config this reports onAdReady, not onAdClose as showVideoAd does, so the two
        // video entry points signal "no ad" differently.
        if (adConfig == null) {
            if (callback != null) {
                callback.onAdReady();
            }
            return;
        }
        // Empty user id, reward name and resource id are passed. loadRewardVideoAd3 turns the
        // empty user id into "default".
        loadRewardVideoAd3(activity, "", "", "", 0, callback);
    }
    @Override
    public void hideBannerAd(final Activity activity, final FrameLayout banner) {
        if (banner == null || adConfig == null) {
            return;
        }
        // The container is cleared before any check, so an old feed ad is removed even when the
        // new request is skipped below.
        banner.removeAllViews();
        if (adSwitch != null && adSwitch.getBannerCount() == 0 || AdConfig.getInstance().isLimitReached()) {//广告后台关闭广告或者审核态不在这里展示广告
            Log.d("basecore_csj", "广告后台禁止开启或者处于审核状态");
            return;
        }

        // No feed slot id means the container is just left empty.
        if (adConfig.getFeedAdId() == null || adConfig.getFeedAdId().isEmpty()) {
            return;
        }
        // Requests a single ad 350 dp wide. Height 0 is passed as the accepted height.
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(adConfig.getFeedAdId())
                .setAdCount(1)
                .setExpressViewAcceptedSize(350, 0) //期望模板广告view的size,单位dp
                .build();
        // The ad view is added to banner only when rendering succeeds in bindFeedListeners. A load
        // error just clears it again.
        TTAdSdk.getAdManager().createAdNative(activity).loadNativeExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String message) {
                banner.removeAllViews();
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                // An empty result list leaves the container cleared, with no callback to tell the
                // caller.
                if (ads == null || ads.size() == 0) {
                    return;
                }
                Log.d("basecore_csj", "loadExpressAd success currentThread:" + Thread.currentThread().getName());
                TTNativeExpressAd ad = ads.get(0);
                bindFeedListeners(activity, ad, banner);
                // render must come after bindFeedListeners, or onRenderSuccess would have no
                // listener to put the view into the container.
                ad.render();
            }
        });
    }

    @Override
    public void destroyAd(Activity activity) {
        if (adConfig == null) {
            return;
        }
        // Uses the fixed 300 by 450 dp interstitial size and no callback, so the caller learns
        // nothing of the outcome.
        loadInterstitialAd(activity, interstitialWidth, interstitialHeight);
    }


    private void initPreferences() {
        // The file name and mode are fixed, so each init on any context opens the same private
        // preferences file.
        prefs = appContext.getSharedPreferences("AD_CONFIG_INFO",
                Context.MODE_PRIVATE);
    }

    //广告个性化设置，true：开启 false:关闭 默认是开启的
    @Override
    public void initAd(Context context, boolean isInitAd) {
        // With a null context the choice is not saved, but the SDK config is still updated. The
        // next init then uses the saved or default value.
        if (context != null) {
            SharedPreferences sp = context.getSharedPreferences("ADNotice",
                    Context.MODE_PRIVATE);
            sp.edit().putBoolean("isOpen", isInitAd).apply();
        }

        // Only the data field is set, which updates the personalised-ads flag on the running SDK
        // without rebuilding the rest of the config.
        TTAdSdk.updateAdConfig(new TTAdConfig.Builder()
                .data(buildPersonalAdsData(isInitAd))
                .build());
    }

    @Override
    public boolean isInitialized(Context context) {
        // Without a context the saved choice cannot be read, so this answers false, not the
        // default true.
        if (context == null) {
            return false;
        }
        SharedPreferences sp = context.getSharedPreferences("ADNotice",
                Context.MODE_PRIVATE);
        // The same "ADNotice"/"isOpen" key that initAd writes. Until initAd is first called this
        // returns true.
        return sp.getBoolean("isOpen", true);// 默认开启
    }

    //------------------------------------------------------------------------------------------------------
    public void loadRewardVideoAd3(final Activity activity, String userId, String rewardName, String res_id, int rewardAmount, final AdService.RewardAdListener callback) {
        // adConfig is read without a null check, so this must only run after init has stored a
        // config; showRewardAd checks it before calling.
        String adId = adConfig.getRewardVideoAdId();
        // Each way out without an ad reports onAdReady. Reward callers use that one signal for "no
        // reward video shown".
        if (activity == null || !isSdkInitialized() || TextUtils.isEmpty(adId)) {
            Log.d("basecore_csj", "未初始化或者广告id为空");
            if (callback != null) {
                callback.onAdReady();
            }
            return;
        }
        // Same grouping as elsewhere: (adSwitch non-null and banner count zero) or limit reached.
        // Either one blocks the reward video.
        if (adSwitch != null && adSwitch.getBannerCount() == 0 || AdConfig.getInstance().isLimitReached()) {//广告后台关闭广告或者审核态不在这里展示广告
            if (callback != null) {
                callback.onAdReady();
            }
            Log.d("basecore_csj", "广告后台禁止开启或者处于审核状态");
            return;
        }
        int orientation = activity.getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT ? 1 : 2;
        TTAdNative tTAdNative = TTAdSdk.getAdManager().createAdNative(activity);
        // An empty userId becomes "default", so the id sent with the slot is never empty.
        // rewardName goes out as the media extra.
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(adId)
                .setUserID(TextUtils.isEmpty(userId) ? "default" : userId)//用户id
                .setMediaExtra(rewardName)//附加参数
                .setExpressViewAcceptedSize(500, 500)
                .setAdLoadType(TTAdLoadType.LOAD)
                .setOrientation(orientation)//期望视频的播放方向
                .build();
        // Showing waits for onRewardVideoCached(TTRewardVideoAd). The load callback and the
        // no-argument cached callback do nothing.
        tTAdNative.loadRewardVideoAd(adSlot, new TTAdNative.RewardVideoAdListener() {

            @Override
            public void onError(int code, String message) {
                Log.d("basecore_csj", "激励视频广告加载失败：" + code + "  message:" + message);
                if (callback != null) {
                    callback.onAdReady();
                }
            }

            // Left empty because the ad is shown only once its video is cached, not as soon as it
            // loads.
            @Override
            public void onRewardVideoAdLoad(TTRewardVideoAd ad) {

            }


            @Override
            public void onRewardVideoCached() {

            }

            // Listeners are attached before showRewardVideoAd, so onAdShow and the other events
            // from this playback reach callback.
            @Override
            public void onRewardVideoCached(TTRewardVideoAd ad) {
                Log.d("basecore_csj", "onRewardVideoCached currentThread:" + Thread.currentThread());
                if (ad != null) {
                    ad.setRewardAdInteractionListener(new TTRewardVideoAd.RewardAdInteractionListener() {

                        @Override
                        public void onAdShow() {
                            if (callback != null) {
                                callback.onAdShow();
                            }
                        }

                        @Override
                        public void onAdVideoBarClick() {
                            if (callback != null) {
                                callback.onAdVideoBarClick();
                            }
                        }

                        @Override
                        public void onAdClose() {
                            if (callback != null) {
                                callback.onAdClose();
                            }
                        }

                        //视频播放完毕
                        @Override
                        public void onVideoComplete() {
                            if (callback != null) {
                                callback.onVideoComplete();
                            }
                        }

                        // A playback error is reported as onAdReady, the same signal as a load
                        // failure, not as onAdClose.
                        @Override
                        public void onVideoError() {
                            if (callback != null) {
                                callback.onAdReady();
                            }
                        }

                        //视频播放完成验证
                        @Override
                        public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName, int errorCode, String errorMsg) {
                            if (callback != null) {
                                callback.onRewardVerify(rewardVerify, rewardAmount, rewardName, errorCode, errorMsg);
                            }
                        }

                        // Ignored. Reward results reach the caller only through onRewardVerify.
                        @Override
                        public void onRewardArrived(boolean isRewardValid, int rewardType, Bundle extraInfo) {

                        }

                        @Override
                        public void onSkippedVideo() {
                            if (callback != null) {
                                callback.onSkippedVideo();
                            }
                        }
                    });
                    ad.setDownloadListener(new NoOpDownloadListener());
                    // If the activity went away while the video was caching, the method returns
                    // with no callback at all, so the caller waits forever.
                    if (activity == null || activity.isFinishing()) {
                        return;
                    }
                    // Shows with the custom scene and the fixed scene name "scenes_test".
                    ad.showRewardVideoAd(activity, TTAdConstant.RitScenes.CUSTOMIZE_SCENES, "scenes_test");

                } else {
                    // A null cached ad is treated like a load failure and reported as onAdReady.
                    if (callback != null) {
                        callback.onAdReady();
                    }
                }
            }
        });
    }

    /**
     * 加载banner广告
     */
    public void loadBannerAd(final Activity activity, float width, float height, final FrameLayout adContainerView) {
        // adConfig is read without a check. This needs init to have run first, which showExpressAd
        // checks before calling.
        final String adId = adConfig.getBannerAdId();
        // Returns quietly, with no callback, when any input or the SDK state is missing.
        if (activity == null || adContainerView == null || !isSdkInitialized() || TextUtils.isEmpty(adId)) {
            return;
        }
        if (adSwitch != null && adSwitch.getBannerCount() == 0 || AdConfig.getInstance().isLimitReached()) {//广告后台关闭广告或者审核态不在这里展示广告
            Log.d("basecore_csj", "广告后台禁止开启或者处于审核状态");
            return;
        }
        Log.d("basecore_csj", "loadBannerAd ID：" + adId);
        // The container is cleared before the request, so a stale banner is gone even if this load
        // fails.
        TTAdNative tTAdNative = TTAdSdk.getAdManager().createAdNative(activity);
        //创建广告请求参数AdSlot
        adContainerView.removeAllViews();
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(adId)
                .setAdCount(1)
                .setExpressViewAcceptedSize(width, height)//期望模板广告view的size,单位dp
                .build();
        tTAdNative.loadBannerExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String message) {
                Log.d("basecore_csj", "Banner视频广告加载失败：" + code + "  message:" + message);
                adContainerView.removeAllViews();
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                if (ads == null || ads.size() == 0) {
                    return;
                }
                // Exceptions from setup or render are caught and only logged, so a failed banner
                // never reaches the caller.
                try {
                    if (activity.isFinishing()) {
                        return;
                    }
                    TTNativeExpressAd ad = ads.get(0);
                    // Rotation interval 30 * 1000 = 30000 ms, so a carousel banner changes every
                    // 30 seconds.
                    ad.setSlideIntervalTime(30 * 1000);
                    // Listeners are bound before render so onRenderSuccess can add the view.
                    bindBannerListeners(activity, adContainerView, ad);

                    //调用render开始渲染广告
                    ad.render();
                    Log.d("basecore_csj", "banner show success currentThread:" + Thread.currentThread().getName());
                } catch (Exception e) {
                    Log.d("basecore_csj", "banner展示异常：" + e.toString());
                }
            }
        });
    }


    private void bindBannerListeners(final Activity activity, final FrameLayout adContainerView, TTNativeExpressAd ad) {

        // Only onRenderSuccess does anything. Show, click, dismiss and render failure are ignored.
        ad.setExpressInteractionListener(new TTNativeExpressAd.AdInteractionListener() {
            @Override
            public void onAdDismiss() {

            }

            @Override
            public void onAdClicked(View view, int type) {

            }

            @Override
            public void onAdShow(View view, int type) {

            }

            @Override
            public void onRenderFail(View view, String msg, int code) {
            }

            // Clearing before addView keeps at most one banner view in the container when renders
            // repeat.
            @Override
            public void onRenderSuccess(View view, float width, float height) {
                //返回view的宽高 单位 dp
                adContainerView.removeAllViews();
                adContainerView.addView(view);
            }
        });
        //dislike设置
        ad.setDislikeCallback(activity, new TTAdDislike.DislikeInteractionCallback() {
            // Picking a dislike reason shows a thank-you toast through appContext and removes the
            // banner. Cancel and show do nothing.
            @Override
            public void onSelected(int position, String value, boolean enforce) {
                //用户选择不喜欢原因后，移除广告展示
                showToast("\t\t\t\t\t\t\t感谢您的反馈!\t\t\t\t\t\t\n我们将为您带来更优质的广告体验");
                adContainerView.removeAllViews();
            }

            @Override
            public void onCancel() {
            }

            @Override
            public void onShow() {
            }
        });

        //可选，下载监听设置
        if (ad.getInteractionType() != TTAdConstant.INTERACTION_TYPE_DOWNLOAD) {
            return;
        }
        // Only download-type ads reach here, since other interaction types return just above. The
        // listener ignores every download event.
        ad.setDownloadListener(new NoOpDownloadListener());
    }

    /**
     * Feed version of bindBannerListeners: the rendered view replaces the wrapper's contents, and
     * dislike clears it with no toast.
     */
    private void bindFeedListeners(Activity activity, TTNativeExpressAd ad, FrameLayout feedWrapper) {
        ad.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
            @Override
            public void onAdClicked(View view, int type) {

            }

            @Override
            public void onAdShow(View view, int type) {

            }

            @Override
            public void onRenderFail(View view, String msg, int code) {

            }

            // View sizes from the SDK are not applied. The view is added with the wrapper's
            // default layout.
            @Override
            public void onRenderSuccess(View view, float width, float height) {
                feedWrapper.removeAllViews();
                feedWrapper.addView(view);
            }
        });
        // The dislike callback is set before the download check, so every feed ad gets one.
        bindDislikeCallback(activity, ad, feedWrapper);
        if (ad.getInteractionType() != TTAdConstant.INTERACTION_TYPE_DOWNLOAD) {
            return;
        }
        ad.setDownloadListener(new NoOpDownloadListener());
    }

    /**
     * Split out from bindFeedListeners. Choosing any dislike reason empties the wrapper. Cancel
     * and show are ignored.
     */
    private void bindDislikeCallback(Activity activity, TTNativeExpressAd ad, FrameLayout feedWrapper) {
        ad.setDislikeCallback(activity, new TTAdDislike.DislikeInteractionCallback() {
            @Override
            public void onSelected(int position, String value, boolean enforce) {
                feedWrapper.removeAllViews();
            }

            @Override
            public void onCancel() {
            }

            @Override
            public void onShow() {
            }
        });
    }

    /**
     * Unlike the other loaders this checks TTAdSdk.isInitSuccess directly and reports failure
     * through onAdReady.
     */
    private void loadSplashAd(final Activity activity, final FrameLayout container, final String adId, final AdCallback callback, final SplashSkipButton skipButton) {
        // Calls onAdReady right away when the SDK has not started, so a launch flow moves on
        // without a splash.
        if (!TTAdSdk.isInitSuccess() || activity == null) {
            Log.d("basecore_csj", "广告sdk未初始化成功");
            if (callback != null) {
                callback.onAdReady();
            }
            return;
        }
        // The express size is in dp (width, and height converted from pixels). The image size is
        // the raw pixel width and height.
        float width = ScreenUtils.getScreenWidthDp(activity);
        int w = ScreenUtils.getScreenWidth(activity);
        int h = ScreenUtils.getScreenHeight(activity);
        float high = ScreenUtils.pxToDp(activity, h);
        // Only render success shows the ad. Both failure callbacks report onAdReady, and load
        // success does nothing.
        final TTAdNative.CSJSplashAdListener listener = new TTAdNative.CSJSplashAdListener() {
            @Override
            public void onSplashRenderSuccess(CSJSplashAd ad) {
                Log.d("basecore_csj", "开屏广告请求成功 " + "currentThread:" + Thread.currentThread().getName());
                // activity was already checked before the request, so this branch in practice
                // catches a null ad.
                if (activity == null || ad == null) {
                    if (callback != null) {
                        callback.onAdReady();
                    }
                    return;
                }
                // A finishing activity gets onAdReady instead of a splash, so the caller can move
                // on.
                if (container == null || activity.isFinishing()) {
                    if (callback != null) {
                        callback.onAdReady();
                    }
                    return;
                }
                // The custom skip button replaces the SDK's one only when a button was passed in.
                if (skipButton != null) {
                    bindSkipButton(activity, skipButton, ad, callback);
                }
                // Shows before the splash listener is set, so close events from this point are
                // handled by SplashListener.
                ad.showSplashView(container);
                // SplashListener holds the activity weakly and calls onAdReady when the splash
                // closes.
                ad.setSplashAdListener(new SplashListener(activity, callback));
                if (ad.getInteractionType() == TTAdConstant.INTERACTION_TYPE_DOWNLOAD) {
                    ad.setDownloadListener(new NoOpDownloadListener());
                }
            }

            @Override
            public void onSplashLoadSuccess(CSJSplashAd ad) {

            }

            // error is read without a null check to log its message, then the caller is told to
            // continue.
            @Override
            public void onSplashRenderFail(CSJSplashAd ad, CSJAdError error) {
                Log.d("basecore_csj", "开屏广告失败 onSplashRenderFail " + "error： " + error.getMsg());
                if (callback != null) {
                    callback.onAdReady();
                }
            }

            @Override
            public void onSplashLoadFail(CSJAdError error) {
                Log.d("basecore_csj", "开屏广告失败 " + "error： " + error.getMsg());
                if (callback != null) {
                    callback.onAdReady();
                }
            }

        };

        TTAdNative tTAdNative = TTAdSdk.getAdManager().createAdNative(activity);
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(adId)
                .setExpressViewAcceptedSize(width, high)
                .setImageAcceptedSize(w, h)
                .build();
        // The load timeout comes from the config, so how long startup waits for a splash is set by
        // AdConfig2.
        tTAdNative.loadSplashAd(adSlot, listener, this.adConfig.getSplashTimeout());
    }

    private void showToast(String msg) {
        // Uses the context saved at init, not an activity, so this works after the requesting
        // activity has finished.
        Toast.makeText(appContext, msg, Toast.LENGTH_SHORT).show();
    }



    /*--------------------------------------------------------------------------------------------*/


    public void loadInterstitialAd(Activity activity, float width, float height) {
        // Read without a null check. destroyAd, the only caller shown, checks adConfig first.
        String adId = adConfig.getInterstitialAdId();
        if (activity == null || !isSdkInitialized() || TextUtils.isEmpty(adId)) {
            Log.d("basecore_csj", "loadInterstitial ID可能为空");
            return;
        }

        if (adSwitch != null && adSwitch.getBannerCount() == 0 || AdConfig.getInstance().isLimitReached()) {//广告后台关闭广告或者审核态不在这里展示广告
            return;
        }
        Log.d("basecore_csj", "loadInterstitial ID:" + adId);
        TTAdNative tTAdNative = TTAdSdk.getAdManager().createAdNative(activity);
        //创建广告请求参数AdSlot
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(adId)
                .setSupportDeepLink(true)
                .setAdCount(1)
                .setExpressViewAcceptedSize(width, height)
                .build();
        // A null callback means FullScreenAdListener shows the ad but reports nothing back.
        tTAdNative.loadFullScreenVideoAd(adSlot, new FullScreenAdListener(activity, null));
    }

    /**
     * Builds a one-element JSON array, e.g. true gives [{"name":"personal_ads_type","value":"1"}]
     * and false the same with "0".
     */
    private String buildPersonalAdsData(boolean isInitAd) {
        String result = "";
        try {
            JSONArray all = new JSONArray();
            JSONObject ext = new JSONObject();
            ext.put("name", "personal_ads_type");
            // The flag is stored as the strings "1" and "0", not as a JSON boolean.
            ext.put("value", (isInitAd ? "1" : "0"));
            all.put(ext);
            // result changes only after the whole array is built, so a failure part-way leaves the
            // initial empty string.
            result = all.toString();
        } catch (Exception e) {
            // Failures are printed and swallowed, and the empty string is passed on as the SDK
            // data.
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Swaps the SDK skip control for the app's own SplashSkipButton. A click or the countdown
     * finishing each tells the caller to continue.
     */
    private void bindSkipButton(final Activity activity ,final SplashSkipButton skipButton, CSJSplashAd ad, final AdCallback callback) {
        // Hidden first so the two skip controls never show together.
        ad.hideSkipButton();
        skipButton.setVisibility(View.VISIBLE);
        skipButton.startCountdown();
        skipButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clicking does not close the splash view here. It only signals onAdReady, so the
                // caller must move on itself.
                if (callback != null) {
                    callback.onAdReady();
                }
            }
        });
        skipButton.setCountdownListener(new SplashSkipButton.CountdownListener() {
            @Override
            public void onStart() {
            }

            @Override
            public void onPause() {

            }

            // The countdown ending also calls onAdReady, separately from any click or from
            // SplashListener's close.
            @Override
            public void onFinish() {
                if (callback != null) {
                    callback.onAdReady();
                }
            }
        });
    }

    /**
     * Reports only whether SDK startup has succeeded, not whether a config is stored.
     */
    public boolean isSdkInitialized() {
        return TTAdSdk.isInitSuccess();
    }

    /*--------------------------------------------------------------------------------------------*/

    public static class NoOpDownloadListener implements TTAppDownloadListener {

        /**
         * Shared listener that ignores every download event. It is attached to download-type ads
         * where progress is not needed.
         */
        @Override
        public void onIdle() {
        }

        @Override
        public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
        }

        @Override
        public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
        }

        @Override
        public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
        }

        @Override
        public void onDownloadFinished(long totalBytes, String fileName, String appName) {
        }

        @Override
        public void onInstalled(String fileName, String appName) {
        }
    }
    /*--------------------------------------------------------------------------------------------*/

    /*插屏*/
    public static class FullScreenAdListener implements TTAdNative.FullScreenVideoAdListener {
        /**
         * Listener for full-screen video loads: it attaches event listeners on load and shows the
         * ad once cached. callback may be null.
         */
        private final Activity activity;
        private VideoAdListener callback;

        public FullScreenAdListener(Activity activity, VideoAdListener callback) {
            this.activity = activity;
            this.callback = callback;
        }

        @Override
        public void onError(int code, String msg) {
            // A load error reports onAdReady, while other no-show paths in this class report
            // onAdClose.
            Log.d("basecore_csj", "NewInteractionAdListener code:" + code + " msg:" + msg);
            if (callback != null) {
                callback.onAdReady();
            }

        }

        @Override
        public void onFullScreenVideoCached() {

        }

        //视频广告缓存成功后展示
        @Override
        public void onFullScreenVideoCached(TTFullScreenVideoAd ad) {
            // ad is used without a null check. Interaction events reach callback only if
            // onFullScreenVideoAdLoad attached listeners before this.
            Log.d("basecore_csj", "NewInteractionAdListener success currentThread:" + Thread.currentThread().getName());
            // A finished activity cannot host the video, so the caller gets onAdClose and no ad is
            // shown.
            if (activity == null || activity.isFinishing()) {
                if (callback != null) {
                    callback.onAdClose();
                }
                return;
            }
            // Shown with the GAME_GIFT_BONUS scene and no custom scene name.
            ad.showFullScreenVideoAd(activity, TTAdConstant.RitScenes.GAME_GIFT_BONUS, null);
        }

        //视频广告加载成功
        @Override
        public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad) {
            // This callback only attaches listeners. Showing happens later in
            // onFullScreenVideoCached.
            if (ad != null) {
                // A finishing activity at load time reports onAdReady, unlike the cached path,
                // which reports onAdClose.
                if (activity == null || activity.isFinishing()) {
                    if (callback != null) {
                        callback.onAdReady();
                    }
                    return;
                }
                ad.setFullScreenVideoAdInteractionListener(new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() {
                    @Override
                    public void onAdShow() {//视频广告的展示回调

                        if (callback != null) {
                            callback.onAdShow();
                        }
                    }

                    @Override
                    public void onAdVideoBarClick() {//视频触发点击执行方法

                        if (callback != null) {
                            callback.onAdVideoBarClick();
                        }
                    }

                    @Override
                    public void onAdClose() {//视频广告闭合回调

                        if (callback != null) {
                            callback.onAdClose();
                        }
                    }

                    @Override
                    public void onVideoComplete() {//视频自然播放完毕执行方法

                        if (callback != null) {
                            callback.onVideoComplete();
                        }
                    }

                    @Override
                    public void onSkippedVideo() {//视频触发跳过执行方法

                        if (callback != null) {
                            callback.onSkippedVideo();
                        }
                    }
                });
                // Unlike NoOpDownloadListener this logs progress, finish and install events, but
                // still ignores idle and failure.
                ad.setDownloadListener(new TTAppDownloadListener() {
                    @Override
                    public void onIdle() {
                    }

                    @Override
                    public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
                        Log.d("basecore_csj", "onDownloadActive==" + "totalBytes=" + totalBytes + ",currBytes=" + currBytes + ",fileName=" + fileName + ",appName=" + appName);
                    }

                    @Override
                    public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
                        Log.d("basecore_csj", "onDownloadPaused===totalBytes=" + totalBytes + ",currBytes=" + currBytes + ",fileName=" + fileName + ",appName=" + appName);
                    }

                    @Override
                    public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
                    }

                    @Override
                    public void onDownloadFinished(long totalBytes, String fileName, String appName) {
                        Log.d("basecore_csj", "onDownloadFinished==" + "totalBytes=" + totalBytes + ",fileName=" + fileName + ",appName=" + appName);
                    }

                    @Override
                    public void onInstalled(String fileName, String appName) {
                        Log.d("basecore_csj", "onInstalled==" + ",fileName=" + fileName + ",appName=" + appName);
                    }
                });
            } else {
                // A null loaded ad is reported as a close so the caller does not wait.
                if (callback != null) {
                    callback.onAdClose();
                }
            }

        }

    }
    /*--------------------------------------------------------------------------------------------*/

    public static class SplashListener implements CSJSplashAd.SplashAdListener {
        private AdCallback callback = null;
        /**
         * Holds the activity weakly so a splash listener kept by the SDK does not keep the
         * activity alive.
         */
        public WeakReference<Activity> activityRef;

        public SplashListener(Activity activity, AdCallback callback) {
            // callback is held strongly. Only the activity can be collected.
            activityRef = new WeakReference<>(activity);
            this.callback = callback;
        }

        public void onSplashAdShow(CSJSplashAd ad) {
            Log.d("basecore_csj", "onAdShow");
        }

        public void onSplashAdClick(CSJSplashAd ad) {
            Log.d("basecore_csj", "onAdClicked");
        }

        public void onSplashAdClose(CSJSplashAd ad, int closeType) {
            // closeType only picks a log message. Every value, including unmatched ones, goes on
            // to notifyClose.
            if (closeType == 1) {
                Log.d("basecore_csj", "开屏广告点击跳过 ");
            } else if (closeType == 2) {
                Log.d("basecore_csj", "开屏广告点击倒计时结束");
            } else if (closeType == 3) {
                Log.d("basecore_csj", "点击跳转");
            }
            notifyClose();
        }

        private void notifyClose() {
            // If the activity has been collected the caller is not told, so a flow whose activity
            // is gone gets no onAdReady.
            if (activityRef.get() == null) {
                return;
            }
            // callback is not null-checked, so a SplashListener needs a non-null AdCallback.
            callback.onAdReady();
        }
    }
}
