/*
 * Declares the contract an ad provider implements: initialising its SDK, then showing video,
 * banner, express and reward ads into a given Activity or FrameLayout and tearing them down.
 * Results come back through the nested listener interfaces. init reports its outcome through
 * LoadCallback, and showBannerAd signals readiness through AdCallback.
 */
package com.brarefen.basecore.ad;

import android.app.Activity;
import android.content.Context;
import android.widget.FrameLayout;

import com.brarefen.basecore.config.AdConfig2;

public interface AdService {

    /**
     * 视频广告回调
     */
    interface VideoAdListener {

        /**
         * Unlike RewardAdListener, this listener has no reward verification callback, so video
         * completion is the last progress signal before close.
         */
        void onAdShow();

        void onAdVideoBarClick();

        void onAdReady();

        void onAdClose();

        void onSkippedVideo();

        void onVideoComplete();

    }

    /**
     * 回调激励广告相关信息
     */
    interface RewardAdListener {
        // 当广告展示的时候
        void onAdShow();

        // 广告物料准备完成
        void onAdReady();

        // 当广告点击下载的时候
        void onAdVideoBarClick();

        // 当视频播放结束时
        void onVideoComplete();

        // 当点击跳过之后
        void onSkippedVideo();

        // 当发生激励验证
        void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName, int errorCode, String errorMsg);

        // 广告结束
        void onAdClose();
    }

    /**
     * 视频广告
     */
    void showVideoAd(Activity activity, VideoAdListener videoAdListener);

    /**
     * 横幅广告
     *
     * @param frameLayoutAd 父容器
     */
    void showBannerAd(Activity activity, FrameLayout frameLayoutAd, AdCallback adCallback);

    /**
     * 显示插屏/模板广告
     */
    void showExpressAd(Activity activity, FrameLayout frameLayoutAd);

    /**
     * 隐藏横幅广告
     */
    void hideBannerAd(Activity activity, FrameLayout frameLayoutAd);

    /**
     * 销毁广告
     */
    void destroyAd(Activity activity);

    /**
     * 显示激励广告
     */
    void showRewardAd(Activity activity, RewardAdListener rewardAdListener);

    // 初始化sdk
    void initAd(Context context, boolean testDevice);

    // 是否已初始化
    boolean isInitialized(Context context);

    // 初始化sdk
    void init(Context context,Boolean testDevice, AdConfig2 adConfig2, LoadCallback loadCallback);


    /**
     * Completion callback for init; a failure is reported as a string code rather than a number.
     */
    interface LoadCallback {
        void onSuccess();
        void onFailed(String code);
    }

    /**
     * Passed to showBannerAd; it reports only readiness and has no failure path.
     */
    interface AdCallback {
        void onAdReady();
    }
}
