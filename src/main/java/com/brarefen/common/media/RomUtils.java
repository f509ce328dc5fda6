/*
 * Tells device makers apart using Build fields. It uses that, together with the version in
 * Build.VERSION.INCREMENTAL, to decide whether MIUI 9 or later is running.
 */
package com.brarefen.common.media;

import android.os.Build;

public class RomUtils {

    /**
     * 1: MIUI, 2: Flyme, 3: other ROMs
     */
    public static int detectBrandMode() {
        if ("Xiaomi".equalsIgnoreCase(Build.MANUFACTURER)) {
            return 1;
        }
        // The Xiaomi check comes first, so a Xiaomi device is never reported as 2, even if its
        // display string mentions flyme.
        if ("Meizu".equalsIgnoreCase(Build.MANUFACTURER) || Build.DISPLAY.toLowerCase().contains("flyme")) {
            return 2;
        }
        return 3;
    }

    /**
     * MIUI 9 and later (Build.VERSION.INCREMENTAL such as "V9.5.3.0") take the standard light
     * status bar flags.
     */
    public static boolean isDarkModeSupported() {
        String incremental = Build.VERSION.INCREMENTAL;
        if (detectBrandMode() != 1 || incremental == null || !incremental.startsWith("V")) {
            return false;
        }
        try {
            return Integer.parseInt(incremental.substring(1).split("\\.")[0]) >= 9;
        } catch (NumberFormatException e) {
            return false;
        }
    }
}
