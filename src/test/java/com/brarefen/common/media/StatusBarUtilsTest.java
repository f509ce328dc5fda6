/*
 * Robolectric tests for StatusBarUtils and RomUtils on the window of a set-up Activity. They cover
 * clearing translucency to draw a transparent or resource-coloured status bar, choosing icon and
 * layout flags by ROM brand, and deciding from Build fields whether dark mode is supported. The
 * brand is cached in the static StatusBarUtils.cachedBrandMode, where the tests expect 1, 2 or 3
 * depending on the manufacturer or display string. Build values are changed through ShadowBuild
 * and reflection, so the cache must be reset to -1 whenever they change between dark-mode calls.
 */
package com.brarefen.common.media;

import static android.view.View.*;
import static android.view.WindowManager.LayoutParams.*;
import static org.junit.Assert.*;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.view.Window;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class StatusBarUtilsTest {
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    private final Window window = activity.getWindow();

    /**
     * Resetting the static cache to -1 makes the next dark-mode call in any test detect the brand
     * again from the current Build values.
     */
    @After
    public void reset() { StatusBarUtils.cachedBrandMode = -1; }

    private int ui() { return window.getDecorView().getSystemUiVisibility(); }

    private int dark(boolean darkIcons, boolean navigation) {
        StatusBarUtils.setStatusBarDarkMode(activity, darkIcons, navigation);
        return ui();
    }

    /**
     * Changes only Build.VERSION.INCREMENTAL; the manufacturer must also match for a true answer,
     * as the first assertion of miuiDarkModeSupportFromVersion9 shows.
     */
    private static boolean miui(String incremental) {
        ShadowBuild.setVersionIncremental(incremental);
        return RomUtils.isDarkModeSupported();
    }

    /**
     * Each test first adds FLAG_TRANSLUCENT_STATUS, so this proves the call cleared it and enabled
     * FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS. Android needs both for a status bar colour to be drawn.
     */
    private void assertDrawsBarBackground() {
        int flags = window.getAttributes().flags;
        assertEquals(0, flags & FLAG_TRANSLUCENT_STATUS);
        assertEquals(FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS, flags & FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
    }

    @Test
    public void transparentStatusBar() {
        window.addFlags(FLAG_TRANSLUCENT_STATUS);
        StatusBarUtils.setTransparentStatusBar(activity);
        assertDrawsBarBackground();
        assertEquals(Color.TRANSPARENT, window.getStatusBarColor());
        assertEquals(SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | SYSTEM_UI_FLAG_LAYOUT_STABLE, ui());
    }

    @Test
    public void statusBarColorFromResourceId() {
        window.addFlags(FLAG_TRANSLUCENT_STATUS);
        StatusBarUtils.setStatusBarColor(activity, android.R.color.holo_red_dark);
        assertDrawsBarBackground();
        // The platform colour holo_red_dark resolves to 0xffcc0000, which shows that the resource
        // id is looked up and not stored as the colour itself.
        assertEquals(0xffcc0000, window.getStatusBarColor());
    }

    @Test
    public void darkModeOnOtherRomSetsUiFlags() {
        // With the default Robolectric manufacturer the brand is 3. Dark icons give
        // LIGHT_STATUS_BAR, and light icons give LAYOUT_STABLE. LAYOUT_FULLSCREEN is added only
        // when the second argument is true. Each call replaces the earlier flags, so the second
        // result no longer holds LAYOUT_FULLSCREEN.
        assertEquals(SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN, dark(true, true));
        assertEquals(3, StatusBarUtils.cachedBrandMode);
        assertEquals(SYSTEM_UI_FLAG_LIGHT_STATUS_BAR, dark(true, false));
        assertEquals(SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | SYSTEM_UI_FLAG_LAYOUT_STABLE, dark(false, true));
        assertEquals(SYSTEM_UI_FLAG_LAYOUT_STABLE, dark(false, false));
    }

    @Test
    public void brandSwitch() {
        ShadowBuild.setManufacturer("xiaomi");
        assertEquals(0, dark(true, false)); // no MIUI fields here: window left alone
        assertEquals(1, StatusBarUtils.cachedBrandMode);
        // Without this reset the cached 1 would be reused and the next manufacturer would never be
        // detected.
        StatusBarUtils.cachedBrandMode = -1;
        ShadowBuild.setManufacturer("Meizu");
        assertEquals(SYSTEM_UI_FLAG_LIGHT_STATUS_BAR, dark(true, false));
        assertEquals(2, StatusBarUtils.cachedBrandMode);
        ShadowBuild.setManufacturer("Google");
        // A display string starting with Flyme is enough for brand 2 even though the manufacturer
        // no longer matches.
        ReflectionHelpers.setStaticField(Build.class, "DISPLAY", "Flyme 8.1");
        assertEquals(2, RomUtils.detectBrandMode());
    }

    @Test
    public void miuiDarkModeSupportFromVersion9() {
        // V10.2.1 is rejected until the manufacturer is set, then accepted. The rest show that a
        // leading V and a numeric major version of at least 9 are both needed: V8.5 is too low,
        // Vx.1 has no number, and 9.5 has no V.
        assertFalse(miui("V10.2.1"));
        ShadowBuild.setManufacturer("Xiaomi");
        assertTrue(RomUtils.isDarkModeSupported());
        assertFalse(miui("V8.5"));
        assertFalse(miui("Vx.1"));
        assertFalse(miui("9.5"));
    }
}
