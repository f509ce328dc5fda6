/*
 * Robolectric tests for SpUtils and LogUtils against the real application context. A privacy flag
 * stays false until it is set, and an unrelated string under "type" does not affect it. Strings
 * round-trip through the "vSP" preferences file. Error logs reach ShadowLog only after logging is
 * switched on.
 */
package com.brarefen.common.media;

import static org.junit.Assert.*;

import android.app.Application;
import android.util.Log;
import java.util.List;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class SpUtilsTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * LogUtils is switched through a static call, so logging is turned off after every test;
     * otherwise the enabled state from logsOnlyOnceEnabled would leak into later tests.
     */
    @After
    public void reset() { LogUtils.setEnabled(false); }

    @Test
    public void privacyFlagFalseUntilSetAndKeptApartFromStrings() {
        SpUtils.putString(app, "type", "yes");
        assertFalse(SpUtils.isPrivacyAgreed(app));
        SpUtils.setPrivacyAgreed(app, true);
        assertTrue(SpUtils.isPrivacyAgreed(app));
        SpUtils.setPrivacyAgreed(app, false);
        assertFalse(SpUtils.isPrivacyAgreed(app));
    }

    @Test
    public void stringsStoredUnderKey() {
        assertNull(SpUtils.getStringOrNull(app, "k"));
        assertEquals("def", SpUtils.getString(app, "k", "def"));
        assertTrue(SpUtils.putString(app, "k", "值"));
        assertEquals("值", SpUtils.getStringOrNull(app, "k"));
        // Reads the "vSP" file directly with mode 0 (MODE_PRIVATE), so the test checks the real
        // file name and key and not just the SpUtils round trip.
        assertEquals("值", app.getSharedPreferences("vSP", 0).getString("k", null));
    }

    @Test
    public void logsOnlyOnceEnabled() {
        LogUtils.logError("T", "hidden");
        assertTrue(ShadowLog.getLogsForTag("T").isEmpty());
        LogUtils.setEnabled(true);
        LogUtils.logError("T", "shown");
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("T");
        assertEquals(1, logs.size());
        assertEquals(Log.ERROR, logs.get(0).type);
        assertEquals("shown", logs.get(0).msg);
    }
}
