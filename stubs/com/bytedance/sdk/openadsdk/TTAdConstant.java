/* Stand-in for the ad SDK's com.bytedance.sdk.openadsdk API: just the members AdManager calls, so its code runs without the real ad service. */
package com.bytedance.sdk.openadsdk;

public final class TTAdConstant {

    /** The ad opens an app download when clicked. */
    public static final int INTERACTION_TYPE_DOWNLOAD = 4;

    /** The place in the app where a video ad is shown. */
    public enum RitScenes {
        GAME_GIFT_BONUS,
        CUSTOMIZE_SCENES
    }

    private TTAdConstant() {
    }
}
