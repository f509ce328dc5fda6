/*
 * Adjusts the status bar of an Activity's window: a transparent or solid background, and dark or
 * light icons. setStatusBarDarkMode picks one of three strategies from a brand code detected once
 * and cached: MIUI extra flags through reflection, Flyme private layout flags through reflection,
 * or standard system UI visibility flags. The reflective paths swallow every exception, so where
 * the expected hidden members are absent they do nothing.
 */
package com.brarefen.common.media;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.ColorRes;
import androidx.annotation.RequiresApi;
import androidx.core.content.ContextCompat;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class StatusBarUtils {
    /**
     * Loads the MIUI LayoutParams class and its dark-mode flag by name; where that class is absent
     * Class.forName throws and the catch turns the call into a no-op.
     */
    private static void setMiuiDarkMode(Object target, boolean isDarkIcon) {
        Window window = null;
        if (target instanceof Activity) {
            Activity activity = (Activity) target;
            window = activity.getWindow();
        } else if (target instanceof Window) {
            window = (Window) target;
        }

        if (window == null)
            return;

        Class<? extends Window> clazz = window.getClass();
        try {
            @SuppressLint("PrivateApi")
            Class<?> layoutParams = Class.forName("android.view.MiuiWindowManager$LayoutParams");
            Field field = layoutParams.getField("EXTRA_FLAG_STATUS_BAR_DARK_MODE");

            int darkModeFlag = field.getInt(layoutParams);
            Method setExtraFlags = clazz.getMethod("setExtraFlags", int.class, int.class);

            if (isDarkIcon) {
                setExtraFlags.invoke(window, darkModeFlag, darkModeFlag);
            } else {
                setExtraFlags.invoke(window, 0, darkModeFlag);
            }

            // On API 23+ with RomUtils reporting support, the standard flags are set as well;
            // setSystemUiVisibility replaces the whole flag set, so light icons come from leaving
            // out SYSTEM_UI_FLAG_LIGHT_STATUS_BAR.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
                    && RomUtils.isDarkModeSupported()) {
                if (isDarkIcon) {
                    window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
                } else {
                    window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
                }
            }
        } catch (Exception e) {
        }
    }

    /**
     * On API 21+, clearing the translucent flag and enabling bar background drawing lets
     * setStatusBarColor take effect, and the layout flags draw content beneath the transparent
     * bar. API 19 and 20 fall back to the translucent-status flag; older versions are left
     * unchanged.
     */
    public static void setTransparentStatusBar(Activity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = activity.getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS, WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }

    /**
     * Reads a static bit and the instance field meizuFlags from hidden fields of
     * WindowManager.LayoutParams, sets or clears that bit, then applies the edited attributes with
     * setAttributes so the window picks them up. Returns false for a target that yields no window
     * or when the fields are missing.
     */
    private static boolean setFlymeDarkMode(Object target, boolean isDarkIcon) {
        Window window = null;
        if(target instanceof Activity) {
            Activity activity = (Activity) target;
            window = activity.getWindow();
        } else if(target instanceof Window) {
            window = (Window) target;
        }

        if(window == null)
            return false;

        try {
            WindowManager.LayoutParams lp = window.getAttributes();
            Field darkFlag = WindowManager.LayoutParams.class.getDeclaredField("MEIZU_FLAG_DARK_STATUS_BAR_ICON");
            Field meizuFlags = WindowManager.LayoutParams.class.getDeclaredField("meizuFlags");
            darkFlag.setAccessible(true);
            meizuFlags.setAccessible(true);
            int bit = darkFlag.getInt(null);
            int value = meizuFlags.getInt(lp);
            if(isDarkIcon) {
                value |= bit;
            } else {
                value &= ~bit;
            }
            meizuFlags.setInt(lp, value);
            window.setAttributes(lp);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Each branch writes a full flag set because setSystemUiVisibility replaces rather than
     * merges. isNavigation adds LAYOUT_FULLSCREEN so content extends under the status bar; with
     * light icons LIGHT_STATUS_BAR is simply absent, which clears it.
     */
    @RequiresApi(api = Build.VERSION_CODES.M)
    private static void setDarkModeByUi(Object target, boolean isDarkIcon, boolean isNavigation) {
        View decorView = null;
        if (target instanceof Activity) {
            Activity activity = (Activity) target;
            decorView = activity.getWindow().getDecorView();
        } else if (target instanceof Window) {
            decorView = ((Window)target).getDecorView();
        }

        if (decorView == null)
            return;

        if(isDarkIcon) {
            if (isNavigation) {
                decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR |
                        View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            } else {
                decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            }
        }else {
            if (isNavigation) {
                decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN |
                        View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            } else {
                decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            }
        }
    }

    /**
     * -1 means not yet detected; the first setStatusBarDarkMode call on API 23+ replaces it with
     * RomUtils.detectBrandMode() and later calls reuse it. It is public, so setting it back to -1
     * forces detection again.
     */
    public static int cachedBrandMode = -1;

    /**
     * Below API 23 nothing changes, and a cached code other than 1, 2 or 3 also leaves the bar
     * alone.
     */
    public static void setStatusBarDarkMode(Activity activity, boolean darkModeEnabled, boolean isNavigation){
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (cachedBrandMode == -1) {
                cachedBrandMode = RomUtils.detectBrandMode();
            }

            // 1: MIUI, 2: Flyme, 3: other ROMs
            switch (cachedBrandMode){
                case 3: {
                    setDarkModeByUi(activity, darkModeEnabled, isNavigation);
                    break;
                }

                case 1: {
                    setMiuiDarkMode(activity, darkModeEnabled);
                    break;
                }

                case 2: {
                    // Flyme uses the standard flags above API 23 and the private Meizu field only
                    // on API 23 itself; the boolean from setFlymeDarkMode is ignored.
                    if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
                        setDarkModeByUi(activity, darkModeEnabled, isNavigation);
                    } else {
                        setFlymeDarkMode(activity, darkModeEnabled);
                    }

                    break;
                }
            }
        }
    }


    /**
     * color is a resource id resolved through ContextCompat, not a colour value; below API 21
     * nothing happens.
     */
    public static void setStatusBarColor(Activity activity, @ColorRes int color){
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = activity.getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(ContextCompat.getColor(activity, color));
        }
    }
}
