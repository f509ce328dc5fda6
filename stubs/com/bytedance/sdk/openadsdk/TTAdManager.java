/* Stand-in for the ad SDK's com.bytedance.sdk.openadsdk API: just the members AdManager calls, so its code runs without the real ad service. */
package com.bytedance.sdk.openadsdk;

import android.content.Context;

public class TTAdManager {

    TTAdManager() {
    }

    public String getSDKVersion() {
        return "0.0.0-standin";
    }

    public TTAdNative createAdNative(Context context) {
        return new TTAdNative(context);
    }
}
