/*
 * Shows toasts with a custom layout, using the application context from VTBApplication, unless the
 * public enabled switch is false.
 */
package com.brarefen.common.media;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.brarefen.common.R;
import com.brarefen.common.base.VTBApplication;

public class ToastUtils {
    public static boolean enabled = true;

    public static void showLong(CharSequence message) {
        // Null or empty text becomes an empty string for long toasts; showShort passes the message
        // through unchanged.
        if (TextUtils.isEmpty(message)) {
            message = "";
        }

        if (enabled) show(VTBApplication.getContext(), message, Toast.LENGTH_LONG);
    }

    private static void show(Context context, CharSequence message, int duration) {
        // Builds the toast from shape_base_toast with the text in its text_toast view, then
        // anchors it to the bottom, 400 pixels above the edge.
        Toast toast = new Toast(context);
        View content = LayoutInflater.from(context).inflate(R.layout.shape_base_toast, null);
        ((TextView) content.findViewById(R.id.text_toast)).setText(message);
        toast.setDuration(duration);
        toast.setView(content);
        toast.setGravity(Gravity.BOTTOM, 0, 400);
        toast.show();
    }

    public static void showShort(CharSequence message) {
        if (enabled) show(VTBApplication.getContext(), message, Toast.LENGTH_SHORT);
    }
}
