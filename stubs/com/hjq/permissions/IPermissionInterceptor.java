/*
 * Replacement for XXPermissions' interceptor (com.hjq.permissions, which no registry here
 * serves): the four steps that PermissionDescriptionHelper overrides. The defaults forward
 * plainly.
 */
package com.hjq.permissions;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

public interface IPermissionInterceptor {

    // Starts the request
    default void launchPermissionRequest(Activity activity, List<String> allPermissions, OnPermissionCallback callback) {
        PermissionFragment.launch(activity, new ArrayList<>(allPermissions), this, callback);
    }

    // All granted
    default void grantedPermissionRequest(Activity activity, List<String> allPermissions, List<String> grantedPermissions,
                      boolean allGranted, OnPermissionCallback callback) {
        if (callback != null) callback.onGranted(grantedPermissions, allGranted);
    }

    // Some denied
    default void deniedPermissionRequest(Activity activity, List<String> allPermissions, List<String> deniedPermissions,
                        boolean allGranted, OnPermissionCallback callback) {
        if (callback != null) callback.onDenied(deniedPermissions, allGranted);
    }

    // The request has ended
    default void finishPermissionRequest(Activity activity, List<String> allPermissions, boolean skipRequest, OnPermissionCallback callback) {
    }
}
