/*
 * Copies a video file into shared DCIM storage under a folder named after the app package and
 * makes it visible to the media library. Below Android Q the bytes are copied into the public DCIM
 * directory with a buffered stream, and the media scanner is asked to index the new file. From Q
 * on, a MediaStore row is inserted from built content values, the bytes are written through the
 * returned URI, and IS_PENDING is set to 0 before a scan broadcast is sent. Both paths report the
 * outcome as a boolean and print, rather than throw, any exception. getOrCreateVideoDir is a
 * separate helper that picks and creates a storage directory.
 */
package com.brarefen.common.media;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.file.Files;

public class VideoAlbumUtils {
    private final static String logTag = "VtbFileUtil";

    /**
     * Chooses the path by device API level and returns true only when that path ran without an
     * exception.
     */
    public static boolean saveVideoToAlbum2(Context context, String videoFile) {
        Log.d(logTag, "saveVideoToAlbum() videoFile = [" + videoFile + "]");

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            return copyFileToPublicDcim(context, videoFile);
        } else {
            return saveVideoToMediaStore(context, videoFile);
        }
    }

    /**
     * The order matters: the row must exist to get a URI to write to, and the pending flag is
     * cleared only after the bytes are in place. Any exception along the way returns false.
     */
    private static boolean saveVideoToMediaStore(Context context, String videoFile) {
        try {
            final ContentResolver resolver = context.getContentResolver();
            //需要保存的文件
            File sourceFile = new File(videoFile);
            //视频参数
            ContentValues values = buildVideoContentValues(context, sourceFile, System.currentTimeMillis());
            // 设置文件路径
            Uri uri = resolver.insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, values);
            //复制文件
            copyFileToUri(context, resolver, sourceFile, uri);
            //更新值
            values.clear();
            // The values were cleared first, so this update changes only the pending flag and does
            // not rewrite the name, size or dates.
            values.put(MediaStore.MediaColumns.IS_PENDING, 0);
            context.getContentResolver().update(uri, values, null, null);
            //发送通知
            Intent scannerIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri);
            context.sendBroadcast(scannerIntent);
            return true;
        } catch (Exception ex) {
            ex.printStackTrace();
            return false;
        }

    }

    /**
     * All three date columns get the same time. RELATIVE_PATH is set only on Q and newer, because
     * that column exists only from Q. Example: /x/clip.mov gives TITLE and DISPLAY_NAME "clip.mov"
     * and MIME "video/mov".
     */
    public static ContentValues buildVideoContentValues(Context context, File file, long time) {
        ContentValues values = new ContentValues();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            values.put(MediaStore.Video.Media.RELATIVE_PATH, Environment.DIRECTORY_DCIM + File.separator + context.getPackageName());
        }

        values.put(MediaStore.Video.Media.TITLE, file.getName());
        values.put(MediaStore.Video.Media.DISPLAY_NAME, file.getName());
        values.put(MediaStore.Video.Media.MIME_TYPE, getVideoMimeType(file.getPath()));
        values.put(MediaStore.Video.Media.DATE_TAKEN, time);
        values.put(MediaStore.Video.Media.DATE_MODIFIED, time);
        values.put(MediaStore.Video.Media.DATE_ADDED, time);
        values.put(MediaStore.Video.Media.SIZE, file.length());
        return values;
    }

    /**
     * Only above Q (not on Q itself) is the app-specific external files directory used; up to Q it
     * is the storage root. When no external storage is mounted, the internal files directory is
     * used. mkdir creates only the last level, and the path is returned either way.
     */
    public static String getOrCreateVideoDir(Context context, String relative) {
        String dirPath = null;
        //判断是否有外部存储设备sdcard
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q) {
                dirPath = context.getExternalFilesDir(null).getAbsolutePath() + File.separator + relative;
            } else {
                //保存路径
                dirPath = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + relative;
            }
        } else {
            //保存到内部路径
            dirPath = context.getFilesDir().getAbsolutePath() + File.separator + relative;
        }
        File dir = new File(dirPath);
        //文件不存在则创建
        if (!dir.exists()) {
            dir.mkdir();
        }
        return dirPath;
    }

    private static void copyFileToUri(Context context, ContentResolver resolver, File sourceFile, Uri desUri) throws IOException {
        // Bytes are copied on a device of Q or newer, whatever the app's target SDK.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            try (OutputStream out = resolver.openOutputStream(desUri)) {
                Files.copy(sourceFile.toPath(), out);
            }
        }
    }

    /**
     * The text after the last dot in the whole path becomes the subtype, so "/a/b.mp4" gives
     * "video/mp4". A path with no dot falls back to "video/mp4".
     */
    private static String getVideoMimeType(String file) {
        try {
            if (file.lastIndexOf(".") != -1) {
                return "video/" + file.substring(file.lastIndexOf(".") + 1);
            }
            return "video/mp4";
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return "video/mp4";
    }

    /**
     * The target is DCIM/<package>/<source name>, and a file of that name already there is
     * overwritten. Bytes move in 1 KB chunks until read returns -1. The scan runs asynchronously,
     * and its callback only logs, so true means the copy finished and the scan was requested.
     */
    private static boolean copyFileToPublicDcim(Context context, String videoFile) {
        //android 版本 低于 Q 保存到公有目录
        File dcim = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
        //原文件
        File sourceFile = new File(videoFile);
        // The DCIM/<package> folder is made here if it is missing.
        File target = new File(dcim, context.getPackageName() + File.separator + (sourceFile.getName()));
        target.getParentFile().mkdirs();
        FileInputStream fis = null;
        BufferedOutputStream bos = null;
        try {
            fis = new FileInputStream(sourceFile);
            bos = new BufferedOutputStream(new FileOutputStream(target));
            //复制数据
            byte[] buffer = new byte[1024];
            int len;
            while ((len = fis.read(buffer)) > 0) {
                bos.write(buffer, 0, len);
            }
            //添加到图库，和通知更新图库
            MediaScannerConnection.scanFile(context, new String[]{target.getAbsolutePath()}
                    , new String[]{"video/*"}, (path, uri) -> {
                        Log.d(logTag, "saveVideoToAlbum: " + path + " " + uri);
                    });
            return true;
        } catch (Exception ex) {
            ex.printStackTrace();
        } finally {
            // Both streams are closed here whether the copy succeeded or failed; a failure while
            // closing is only printed.
            try {
                if (fis != null) {
                    fis.close();
                }
                if (bos != null) {
                    bos.close();
                }
            } catch (IOException ex) {
                ex.printStackTrace();
            }
        }
        return false;
    }


}
