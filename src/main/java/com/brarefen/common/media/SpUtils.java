/*
 * Thin SharedPreferences helpers: string values live in the file named by prefsName, and the
 * privacy-agreement flag in a file of its own under key type. Both writers use commit, which
 * writes synchronously on the calling thread.
 */
package com.brarefen.common.media;

import android.content.Context;
import android.content.SharedPreferences;

public class SpUtils {
    /**
     * Public and not final: reassigning it points every later getString and putString at a
     * different file.
     */
    public static String prefsName = "vSP";

    public static boolean isPrivacyAgreed(Context context) {
        return context.getSharedPreferences("argee_privacy", Context.MODE_PRIVATE)
                .getBoolean("type", false);
    }

    public static String getString(Context context, String key, String def) {
        SharedPreferences sp = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
        return sp.getString(key, def);
    }

    public static String getStringOrNull(Context context, String key) {
        // Returns null when the key has never been written.
        return getString(context, key, null);
    }

    public static boolean putString(Context context, String key, String value) {
        SharedPreferences sp = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putString(key, value);
        return editor.commit();
    }

    public static void setPrivacyAgreed(Context context, boolean value) {
        SharedPreferences sp = context.getSharedPreferences("argee_privacy", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putBoolean("type", value);
        editor.commit();
    }
}
