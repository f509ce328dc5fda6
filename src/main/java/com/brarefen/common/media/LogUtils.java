/*
 * Gates error logging behind a static switch that starts false, so Log.e runs only after
 * setEnabled(true).
 */
package com.brarefen.common.media;

import android.util.Log;

public class LogUtils {
    private static boolean enabled;

    public static void logError(String tag, String message) {
        if (enabled) Log.e(tag, message);
    }

    public static void setEnabled(boolean enabled) {
        LogUtils.enabled = enabled;
    }
}
