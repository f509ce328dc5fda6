/*
 * Intercepts XXPermissions requests so that the user sees why permissions are asked for while the
 * system dialog is up. On launch it builds a description from the supplied map, or a generic
 * message naming the still-denied permissions, and starts the permission fragment. It then posts a
 * 300 ms delayed popup that shows only if the request has not finished yet. The finish callback
 * clears the shared flag and hides the popup, so a quick answer never shows it. Grant and deny
 * results go straight to the caller's callback, and the popup window is built once and reused by
 * later requests on the same helper.
 */
package com.brarefen.common.media;

import com.hjq.permissions.IPermissionInterceptor;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.PermissionFragment;
import com.hjq.permissions.XXPermissions;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.blankj.utilcode.util.StringUtils;
import com.brarefen.common.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Shows a popup explaining why permissions are requested while a request is pending, and forwards
 * the results to the caller's callback.
 */
public final class PermissionDescriptionHelper implements IPermissionInterceptor {
    /**
     * Static, so every helper instance shares it; the delayed popup runs on the main looper, where
     * views may be touched.
     */
    public static final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Keyed by permission name; an entry that is missing or empty counts as no description.
     */
    private Map<String, String> descriptions;
    /**
     * True from launch until finish; the delayed task reads it to tell whether the request is
     * still pending.
     */
    private boolean shouldShowDescription;
    /**
     * Null until the first show, then kept for later shows and for dismissal.
     */
    private PopupWindow popupWindow;

    public PermissionDescriptionHelper(Map<String, String> descriptions) {
        this.descriptions = descriptions;
    }

    @Override
    public void launchPermissionRequest(@NonNull Activity activity, @NonNull List<String> deniedPermissions, @Nullable OnPermissionCallback requestCallback) {
        // Set before the request starts so the delayed popup can appear. The finish callback clears
        // it, which makes a late popup skip itself.
        shouldShowDescription = true;

        // Used only to name permissions in the fallback message.
        List<String> simpleNameNeedToRequest = XXPermissions.getDenied(activity, deniedPermissions);
        ViewGroup decorView = (ViewGroup) activity.getWindow().getDecorView();
        int orientation = activity.getResources().getConfiguration().orientation;
        // Captured by the delayed task, so the text is fixed at launch time.
        StringBuffer desc = new StringBuffer();
        for (String permission : deniedPermissions) {
            // Descriptions are joined with no separator. A permission is skipped when it has no
            // non-empty text or when it is already granted.
            if (!XXPermissions.isGranted(activity, permission) && !StringUtils.isEmpty(descriptions.get(permission))) {
                desc.append(descriptions.get(permission));
            }
        }
        // Example: two denied permissions with no map entries leave desc empty, so the generic
        // message listing both names is used instead.
        if (StringUtils.isEmpty(desc.toString())) {
            desc.append(activity.getString(R.string.common_permission_message, PermissionNameConverter.getPermissionNames(activity, simpleNameNeedToRequest)));
        }
        // A copy of the list is handed over, so later changes to the caller's list do not reach
        // the request.
        PermissionFragment.launch(activity, new ArrayList<>(deniedPermissions), this, requestCallback);

        // Show the description only if the request is still pending after a short delay
        mainHandler.postDelayed(() -> showPopupIfAlive(activity, decorView, desc), 300);
    }

    @Override
    public void finishPermissionRequest(@NonNull Activity activity, @NonNull List<String> allPermissions, boolean skipRequest, @Nullable OnPermissionCallback requestCallback) {
        shouldShowDescription = false;
        dismissPopup();
    }

    @Override
    public void grantedPermissionRequest(@NonNull Activity activity, @NonNull List<String> allPermissions, @NonNull List<String> grantedPermissions, boolean allGranted, @Nullable OnPermissionCallback requestCallback) {
        // Grant results are only forwarded when a callback was supplied.
        if (requestCallback == null) return;
        requestCallback.onGranted(grantedPermissions, allGranted);
    }

    @Override
    public void deniedPermissionRequest(@NonNull Activity activity, @NonNull List<String> allPermissions, @NonNull List<String> deniedPermissions, boolean neverAskAgainChecked, @Nullable OnPermissionCallback requestCallback) {
        if (requestCallback != null) {
            requestCallback.onDenied(deniedPermissions, neverAskAgainChecked);
        }
    }

    private void showPopupIfAlive(@NonNull Activity activity, @NonNull ViewGroup decorView, @NonNull StringBuffer desc) {
        if (!shouldShowDescription) return;
        // Activity.isDestroyed exists only from API 17, so older devices rely on isFinishing
        // alone.
        boolean isDead = activity.isFinishing() || (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && activity.isDestroyed());
        if (!isDead) {
            createAndShowPopup(activity, decorView, desc.toString());
        }
    }

    /**
     * Does nothing when the popup was never built or is already hidden, which happens when finish
     * runs before the 300 ms delay ends.
     */
    private void dismissPopup() {
        if (popupWindow == null) return;
        if (!popupWindow.isShowing()) return;
        popupWindow.dismiss();
    }

    /**
     * Inflation and window setup happen only the first time; later calls just replace the text and
     * show again at the top of the given decor view, full width. The transparent background
     * together with outside touch lets a tap outside the popup dismiss it.
     */
    private void createAndShowPopup(Activity activity, ViewGroup parent, String content) {
        if (popupWindow == null) {
            View popupView = LayoutInflater.from(activity).inflate(R.layout.vtb_permission_description_popup, parent, false);
            popupWindow = new PopupWindow(activity);
            popupWindow.setContentView(popupView);
            popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
            popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
            popupWindow.setAnimationStyle(android.R.style.Animation_Dialog);
            popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            popupWindow.setTouchable(true);
            popupWindow.setOutsideTouchable(true);
        }
        TextView tvPermissionDesc = popupWindow.getContentView().findViewById(R.id.tv_permission_description_message);
        tvPermissionDesc.setText(content);
        popupWindow.showAtLocation(parent, Gravity.TOP, 0, 0);
    }

}
