/*
 * Checks MediaUtils under Robolectric: formatting durations, reading a media file's length through
 * ShadowMediaPlayer, reading an asset from a hand-built APK, and passing text through as UTF-8.
 */
package com.brarefen.common.media;

import static org.junit.Assert.*;

import android.content.ContextWrapper;
import android.content.res.AssetManager;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

@RunWith(RobolectricTestRunner.class)
public class MediaUtilsTest {
    @Test
    public void formatDurationGivesMinutesAndSeconds() {
        // Milliseconds are cut down to whole seconds, not rounded: 59999 gives 00:59 and 600500
        // gives 10:00. Minutes are not capped, so 6001000 ms, which is 6001 s, gives 100:01.
        assertEquals("02:05", MediaUtils.formatDuration(125000));
        assertEquals("00:59", MediaUtils.formatDuration(59999));
        assertEquals("10:00", MediaUtils.formatDuration(600500));
        assertEquals("01:00", MediaUtils.formatDuration(60050));
        assertEquals("00:00", MediaUtils.formatDuration(7));
        assertEquals("100:01", MediaUtils.formatDuration(6001000));
    }

    @Test
    public void mediaDurationOfPreparedSource() {
        // The shadow reports 4321 ms for this path. An IOException when the source is set makes
        // getMediaDuration return 0 instead.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("/v.mp4"), new ShadowMediaPlayer.MediaInfo(4321, 0));
        assertEquals(4321, MediaUtils.getMediaDuration("/v.mp4"));
        ShadowMediaPlayer.addException(DataSource.toDataSource("/bad.mp4"), new IOException());
        assertEquals(0, MediaUtils.getMediaDuration("/bad.mp4"));
    }

    @Test
    public void readAssetTextJoinsLines() throws Exception {
        File apk = new File(RuntimeEnvironment.getApplication().getCacheDir(), "a.apk");
        // This writes a zip holding assets/t.txt so that AssetManager can load it as an APK. The
        // overridden getAssets then hands that manager to readAssetText.
        try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(apk))) {
            zip.putNextEntry(new ZipEntry("assets/t.txt"));
            zip.write("第一行\nline2\r\nend".getBytes("UTF-8"));
        }
        AssetManager assets = new AssetManager();
        assets.addAssetPath(apk.getPath());
        ContextWrapper context = new ContextWrapper(RuntimeEnvironment.getApplication()) {
            @Override
            public AssetManager getAssets() {
                return assets;
            }
        };
        // Both kinds of line break are dropped, so the lines run together. A missing asset gives
        // an empty string.
        assertEquals("第一行line2end", MediaUtils.readAssetText("t.txt", context));
        assertEquals("", MediaUtils.readAssetText("missing.txt", context));
    }

    @Test
    public void toUtf8KeepsText() {
        assertEquals("中文 abc", MediaUtils.toUtf8("中文 abc"));
    }
}
