/*
 * Small static media and text helpers that keep no state: formatting a millisecond duration as
 * minutes and seconds, reading a source's duration through a throwaway MediaPlayer, loading an
 * asset as one string, and re-encoding a string through UTF-8.
 */
package com.brarefen.common.media;

import android.content.Context;
import android.media.MediaPlayer;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;

public class MediaUtils {
    /**
     * Builds mm:ss by zero-padding the sub-minute remainder to five digits and keeping its first
     * two. Example: 125000 ms gives minutes 2, shown as 02, and remainder 5000, padded to 05000,
     * so the result is 02:05.
     */
    public static String formatDuration(long duration) {
        String min, sec, millis;
        long minutes = duration / (1000 * 60);
        min = minutes + "";
        min = min.length() < 2 ? "0" + minutes : minutes + "";
        millis = (duration % (1000 * 60)) + "";
        if (millis.length() == 4) {
            millis = "0" + (duration % (1000 * 60));
        } else if (millis.length() == 3) {
            millis = "00" + (duration % (1000 * 60));
        } else if (millis.length() == 2) {
            millis = "000" + (duration % (1000 * 60));
        } else if (millis.length() == 1){
            millis = "0000" + (duration % (1000 * 60));
        }
        // A remainder of 0 pads to 00000 and yields seconds 00; a five-digit remainder such as
        // 45000 is kept as is and yields 45. Minutes are padded only to two digits, so 6000000 ms
        // gives 100:00.
        sec = millis.trim().substring(0, 2);
        return min + ":" + sec;
    }

    /**
     * prepare() runs synchronously, so the call blocks until the source is opened and its duration
     * is known.
     */
    public static int getMediaDuration(String dataSource) {
        MediaPlayer player = new MediaPlayer();
        // A source that fails gives 0: an unprepared player has no duration to read.
        int duration = 0;
        try {
            player.setDataSource(dataSource);
            player.prepare();
            duration = player.getDuration();
        } catch (Exception e) {
        }
        // Reached on both paths because the catch swallows every exception, so the player is freed
        // whether or not preparation worked.
        player.release();
        return duration;
    }

    /**
     * Lines are appended without separators, so an asset with lines a and b comes back as ab; an
     * IOException leaves whatever was read so far, possibly an empty string.
     */
    public static String readAssetText(String path, Context context) {
        StringBuilder builder = new StringBuilder();
        try (InputStream inputStream = context.getAssets().open(path);
             BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream))) {
            String line = "";
            while (null != (line = reader.readLine())) {
                builder.append(line);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return builder.toString();
    }

    /**
     * Encodes and decodes with the same charset, so well-formed text comes back equal to the
     * input; if the charset is reported unsupported, the original string is returned.
     */
    public static String toUtf8(String originStr) {
        String resultStr = originStr;
        try {
            resultStr = new String(originStr.getBytes("UTF-8"), "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return resultStr;
    }
}
