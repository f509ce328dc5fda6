/*
 * Shows a ConfirmDialog with the given title and content, fixed 确定 and 取消 button texts, and the
 * caller's listener. The dialog is shown as soon as it is built.
 */
package com.brarefen.common.widget.dialog;

import android.content.Context;

import com.brarefen.basecore.dialog.ConfirmDialog;

public class DialogUtil {

    public static void showConfirmDialog(Context context, String title, String content,
                                         ConfirmDialog.OnDialogClickListener listener) {
        new ConfirmDialog.ConfirmDialogBuilder(context)
                .setTitleText(title)
                .setContentText(content)
                .setConfirmText("确定")
                .setCancelText("取消")
                .setOnDialogClickListener(listener)
                .show();
    }
}
