/*
 * Robolectric tests for VideoAlbumUtils, which copies a video file into the MediaStore video
 * collection and announces it with a media-scanner broadcast. Each save test writes a small fake
 * file into the cache directory, calls saveVideoToAlbum2 and reads the new row and its bytes back
 * through the ContentResolver. Other tests cover a missing source file, the values built for a
 * name with no extension, and creating a folder under the app's external files directory.
 */
package com.brarefen.common.media;

import static android.provider.MediaStore.Video.Media.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

@RunWith(RobolectricTestRunner.class)
public class VideoAlbumUtilsTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void savesVideoThroughMediaStore() throws Exception {
        File video = new File(app.getCacheDir(), "clip.mp4");
        byte[] bytes = "fake video bytes".getBytes();
        Files.write(video.toPath(), bytes);
        // The first inserted row is expected to get id 1, so its uri is built before the save for
        // the byte read and the broadcast check.
        Uri uri = ContentUris.withAppendedId(EXTERNAL_CONTENT_URI, 1);
        // Taken before the save so that DATE_TAKEN can be bounded between this time and the time
        // after the save.
        long before = System.currentTimeMillis();

        assertTrue(VideoAlbumUtils.saveVideoToAlbum2(app, video.getPath()));

        try (Cursor c = app.getContentResolver().query(EXTERNAL_CONTENT_URI, new String[] {
                _ID, DISPLAY_NAME, MIME_TYPE, SIZE, DATE_TAKEN, RELATIVE_PATH, IS_PENDING}, null, null, null)) {
            assertEquals(1, c.getCount());
            c.moveToFirst();
            assertEquals(1, c.getLong(0));
            assertEquals("clip.mp4", c.getString(1));
            assertEquals("video/mp4", c.getString(2));
            assertEquals(bytes.length, c.getLong(3));
            assertTrue(c.getLong(4) >= before && c.getLong(4) <= System.currentTimeMillis());
            // The video is filed under DCIM/ plus the package name, and IS_PENDING reads 0
            // afterwards, so the row is not left pending.
            assertEquals("DCIM/" + app.getPackageName(), c.getString(5));
            assertEquals(0, c.getInt(6));
        }
        try (InputStream in = app.getContentResolver().openInputStream(uri)) {
            assertArrayEquals(bytes, in.readAllBytes());
        }
        // The scanner broadcast carries the content uri of the new row, not the path of the source
        // file.
        Intent sent = shadowOf(app).getBroadcastIntents().get(0);
        assertEquals(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, sent.getAction());
        assertEquals(uri, sent.getData());
    }

    @Test
    public void savesVideoBytesForAppTargetingBelowQ() throws Exception {
        // Lowering targetSdkVersion to P sends the save down the path for apps targeting below Q;
        // the bytes must still arrive at id 1.
        app.getApplicationInfo().targetSdkVersion = Build.VERSION_CODES.P;
        File video = new File(app.getCacheDir(), "old.mp4");
        Files.write(video.toPath(), "old target bytes".getBytes());
        assertTrue(VideoAlbumUtils.saveVideoToAlbum2(app, video.getPath()));
        try (InputStream in = app.getContentResolver().openInputStream(ContentUris.withAppendedId(EXTERNAL_CONTENT_URI, 1))) {
            assertArrayEquals("old target bytes".getBytes(), in.readAllBytes());
        }
    }

    @Test
    public void missingVideoAnswersFalse() {
        // A source file that does not exist gives false, and no broadcast is sent.
        assertFalse(VideoAlbumUtils.saveVideoToAlbum2(app, new File(app.getCacheDir(), "none.mp4").getPath()));
        assertTrue(shadowOf(app).getBroadcastIntents().isEmpty());
    }

    @Test
    public void contentValuesWithoutExtensionDefaultToMp4() {
        // A name with no extension still gets video/mp4, and the third argument is stored
        // unchanged as DATE_TAKEN.
        ContentValues v = VideoAlbumUtils.buildVideoContentValues(app, new File("clip"), 42L);
        assertEquals("video/mp4", v.getAsString(MIME_TYPE));
        assertEquals(42L, (long) v.getAsLong(DATE_TAKEN));
    }

    @Test
    public void getOrCreateVideoDirMakesFolderInAppExternalFiles() {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // With storage marked mounted, the returned path is the named folder under
        // getExternalFilesDir(null), and the folder exists on disk afterwards.
        String path = VideoAlbumUtils.getOrCreateVideoDir(app, "videos");
        assertEquals(new File(app.getExternalFilesDir(null), "videos").getPath(), path);
        assertTrue(new File(path).isDirectory());
    }
}
