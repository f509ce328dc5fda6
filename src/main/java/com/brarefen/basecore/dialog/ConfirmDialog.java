/*
 * Builds a two-button confirmation dialog from a fixed layout. ConfirmDialogBuilder collects the
 * title, content, button texts and an OnDialogClickListener. create then constructs the dialog,
 * whose constructor inflates the views before create writes the texts into them. Either button
 * forwards to the listener and then dismisses the dialog. The cancel button is hidden when no
 * cancel text was given.
 */
package com.brarefen.basecore.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.brarefen.basecore.R;

/**
 * 二次弹窗
 */
public class ConfirmDialog extends Dialog implements View.OnClickListener{

    private TextView contentView;
    private TextView titleView;
    // 取消按钮
    private TextView cancelButton;
    private TextView confirmButton;
    private OnDialogClickListener listener;
    /**
     * Static, so every dialog shares it. Each create call overwrites it with its own cancelable
     * argument.
     */
    public static boolean cancelOnTouchOutside = true;

    public interface OnDialogClickListener {

        void onConfirm();

        void cancel();
    }

    private void initViews() {
        setContentView(R.layout.basecore_dialog_confirm);
        confirmButton = findViewById(R.id.btn_confirm);
        confirmButton.setOnClickListener(this);
        cancelButton = findViewById(R.id.btn_cancel);
        cancelButton.setOnClickListener(this);
        contentView = findViewById(R.id.content);
        titleView = findViewById(R.id.tv_title);
    }

    private void setTitleText(CharSequence titleText) {
        titleView.setText(titleText);
    }

    private void setCancelText(CharSequence text) {
        cancelButton.setText(text);
    }

    private void setConfirmText(CharSequence text) {
        confirmButton.setText(text);
    }

    private void setContentText(CharSequence text) {
        contentView.setText(text);
    }

    @Override
    public void onClick(View v) {
        // The listener runs before dismiss, so it sees the dialog still showing; with a null
        // listener the click only dismisses. Clicks from any other view are ignored.
        int id = v.getId();
         if (id == R.id.btn_confirm) {
            if (listener != null) listener.onConfirm();
            dismiss();
        } else if (id == R.id.btn_cancel) {
            if (listener != null) listener.cancel();
            dismiss();
        }
    }


    /**
     * Private, so instances come only from the builder. initViews must run here because the text
     * setters dereference the views it looks up.
     */
    private ConfirmDialog(Context context) {
        super(context, R.style.basecoreDialogTheme);
        initViews();
    }

    public static class ConfirmDialogBuilder {
        private OnDialogClickListener listener;
        private String confirmText;
        private String cancelText;
        private CharSequence contentText;
        private String titleText;
        private Context context;

        public ConfirmDialogBuilder(Context context) {
            this.context = context;
        }

        /**
         * Always creates with cancelable true, so touching outside closes a dialog shown this way.
         */
        public ConfirmDialog show() {
            ConfirmDialog confirmDialog = create(true);
            confirmDialog.show();
            return confirmDialog;
        }

        public ConfirmDialogBuilder setOnDialogClickListener(OnDialogClickListener listener) {
            this.listener = listener;
            return this;
        }


        public ConfirmDialogBuilder setConfirmText(String text) {
            this.confirmText = text;
            return this;
        }

        public ConfirmDialogBuilder
         setContentText(CharSequence text) {
            this.contentText = text;
            return this;
        }

        public ConfirmDialogBuilder
         setTitleText(String text) {
            this.titleText = text;
            return this;
        }

        public ConfirmDialogBuilder
         setCancelText(String text) {
            this.cancelText = text;
            return this;
        }


        public ConfirmDialog create(boolean cancelable) {
            ConfirmDialog confirmDialog = new ConfirmDialog(context);
            confirmDialog.setTitleText(titleText);
            confirmDialog.setContentText(contentText);
            confirmDialog.setConfirmText(confirmText);
            confirmDialog.setCancelText(cancelText);

            // TextUtils.isEmpty covers both null and "". A builder with no setCancelText call
            // therefore gives a dialog with only the confirm button.
            if (TextUtils.isEmpty(cancelText)) {
                confirmDialog.cancelButton.setVisibility(View.GONE);
            } else {
                confirmDialog.cancelButton.setVisibility(View.VISIBLE);
            }

            cancelOnTouchOutside = cancelable;
            confirmDialog.setCanceledOnTouchOutside(cancelable);
            // The listener is copied at creation. Calling setOnDialogClickListener afterwards does
            // not affect dialogs already created.
            confirmDialog.listener = this.listener;
            return confirmDialog;
        }
    }
}
