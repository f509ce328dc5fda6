/* Stand-in for the ad SDK's com.bytedance.sdk.openadsdk API: just the members AdManager calls, so its code runs without the real ad service. */
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.text.TextUtils;

import java.util.Collections;

/** Loads answer at once, on the calling thread, with one ad, or with an error when the slot has no code id. */
public class TTAdNative {

    private static final int ERROR_NO_CODE_ID = 4001;
    private static final String MSG_NO_CODE_ID = "ad slot has no code id";

    public interface FullScreenVideoAdListener {
        void onError(int code, String message);

        void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad);

        void onFullScreenVideoCached();

        void onFullScreenVideoCached(TTFullScreenVideoAd ad);
    }

    public interface RewardVideoAdListener {
        void onError(int code, String message);

        void onRewardVideoAdLoad(TTRewardVideoAd ad);

        void onRewardVideoCached();

        void onRewardVideoCached(TTRewardVideoAd ad);
    }

    public interface NativeExpressAdListener {
        void onError(int code, String message);

        void onNativeExpressAdLoad(java.util.List<TTNativeExpressAd> ads);
    }

    public interface CSJSplashAdListener {
        void onSplashLoadSuccess(CSJSplashAd ad);

        void onSplashLoadFail(CSJAdError error);

        void onSplashRenderSuccess(CSJSplashAd ad);

        void onSplashRenderFail(CSJSplashAd ad, CSJAdError error);
    }

    private final Context context;

    TTAdNative(Context context) {
        this.context = context;
    }

    public void loadFullScreenVideoAd(AdSlot adSlot, FullScreenVideoAdListener listener) {
        if (!hasCodeId(adSlot)) {
            listener.onError(ERROR_NO_CODE_ID, MSG_NO_CODE_ID);
            return;
        }
        // Built locally with no request, unlike the real SDK, which fetches its ads from the ad
        // service.
        TTFullScreenVideoAd ad = new TTFullScreenVideoAd();
        listener.onFullScreenVideoAdLoad(ad);
        listener.onFullScreenVideoCached(ad);
    }

    public void loadRewardVideoAd(AdSlot adSlot, RewardVideoAdListener listener) {
        if (!hasCodeId(adSlot)) {
            listener.onError(ERROR_NO_CODE_ID, MSG_NO_CODE_ID);
            return;
        }
        TTRewardVideoAd ad = new TTRewardVideoAd();
        listener.onRewardVideoAdLoad(ad);
        listener.onRewardVideoCached(ad);
    }

    public void loadBannerExpressAd(AdSlot adSlot, NativeExpressAdListener listener) {
        loadNativeExpressAd(adSlot, listener);
    }

    public void loadNativeExpressAd(AdSlot adSlot, NativeExpressAdListener listener) {
        if (!hasCodeId(adSlot)) {
            listener.onError(ERROR_NO_CODE_ID, MSG_NO_CODE_ID);
            return;
        }
        // The express ad is also built locally from the slot instead of being fetched from the ad
        // service as the real SDK does.
        listener.onNativeExpressAdLoad(Collections.singletonList(new TTNativeExpressAd(context, adSlot)));
    }

    /** The timeout is not used: the stand-in answers before it could run out. */
    public void loadSplashAd(AdSlot adSlot, CSJSplashAdListener listener, int timeout) {
        if (!hasCodeId(adSlot)) {
            listener.onSplashLoadFail(new CSJAdError(MSG_NO_CODE_ID));
            return;
        }
        CSJSplashAd ad = new CSJSplashAd();
        listener.onSplashLoadSuccess(ad);
        listener.onSplashRenderSuccess(ad);
    }

    private static boolean hasCodeId(AdSlot adSlot) {
        return adSlot != null && !TextUtils.isEmpty(adSlot.getCodeId());
    }
}
