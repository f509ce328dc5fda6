/*
 * Static helpers that read the window's display size in pixels and turn pixels into dp using the
 * resources' density.
 */
package com.brarefen.basecore.utils;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;

/**
 * 屏幕尺寸工具
 */
public class ScreenUtils {

    /**
     * A new DisplayMetrics is filled on every call, so each result reflects the display at the
     * time of that call.
     */
    private static DisplayMetrics getMetrics(Activity activity) {
        DisplayMetrics metrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        return metrics;
    }

    // 屏幕宽度，单位 px
    public static int getScreenWidth(Activity activity) {
        return getMetrics(activity).widthPixels;
    }

    // 屏幕高度，单位 px
    public static int getScreenHeight(Activity activity) {
        return getMetrics(activity).heightPixels;
    }

    // 屏幕宽度，单位 dp
    public static float getScreenWidthDp(Activity activity) {
        return pxToDp(activity, getScreenWidth(activity));
    }

    public static float pxToDp(Context context, float px) {
        // The result is pixels divided by density; for example, 1080 px at density 3.0 gives 360
        // dp.
        return px / context.getResources().getDisplayMetrics().density;
    }
}
