/* Stand-in for the ad SDK's com.kwad.sdk.api API: just the members KsAdManager calls, so its code runs without the real ad service. */
package com.kwad.sdk.api;

import android.content.Context;
import android.text.TextUtils;

/** Entry point: start-up, the personal recommendation switch and the ad loader. */
public class KsAdSDK {

    /** Error code given to {@link KsInitCallback#onFail} when the context or app id is missing. */
    private static final int ERROR_BAD_CONFIG = -1;

    private static final KsLoadManager LOAD_MANAGER = new KsLoadManager();
    private static boolean personalRecommend = true;

    private KsAdSDK() {
    }

    /** Succeeds when a context and a non-empty app id are given; the outcome goes to the config's callback. */
    public static void init(Context context, SdkConfig config) {
        if (config == null) return;
        KsInitCallback callback = config.initCallback;
        if (context == null) {
            if (callback != null) callback.onFail(ERROR_BAD_CONFIG, "context is null");
        } else if (TextUtils.isEmpty(config.appId)) {
            if (callback != null) callback.onFail(ERROR_BAD_CONFIG, "app id is empty");
        } else if (callback != null) {
            callback.onSuccess();
        }
    }

    public static void setPersonalRecommend(boolean enable) {
        personalRecommend = enable;
    }

    public static KsLoadManager getLoadManager() {
        return LOAD_MANAGER;
    }
}
