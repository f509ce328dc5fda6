/* Stand-in for the ad SDK's com.bytedance.sdk.openadsdk API: just the members AdManager calls, so its code runs without the real ad service. */
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.text.TextUtils;

public final class TTAdSdk {

    public interface Callback {
        void success();

        void fail(int code, String msg);
    }

    private static final int ERROR_NO_APP_ID = 4000;
    private static final TTAdManager AD_MANAGER = new TTAdManager();

    private static TTAdConfig sConfig;
    private static TTAdConfig sUpdatedConfig;
    private static volatile boolean sInitSuccess;

    private TTAdSdk() {
    }

    /** Keeps the config for {@link #start}; a new init needs a new start. */
    public static synchronized void init(Context context, TTAdConfig config) {
        sConfig = config;
        sInitSuccess = false;
    }

    /** Succeeds only when the config given to init carries a non-empty app id. */
    public static void start(Callback callback) {
        TTAdConfig config;
        synchronized (TTAdSdk.class) {
            config = sConfig;
            sInitSuccess = config != null && !TextUtils.isEmpty(config.getAppId());
        }
        if (callback == null) {
            return;
        }
        if (sInitSuccess) {
            callback.success();
        } else {
            callback.fail(ERROR_NO_APP_ID, config == null ? "init was not called" : "app id is empty");
        }
    }

    public static boolean isInitSuccess() {
        return sInitSuccess;
    }

    public static synchronized void updateAdConfig(TTAdConfig config) {
        sUpdatedConfig = config;
    }

    public static TTAdManager getAdManager() {
        return AD_MANAGER;
    }
}
