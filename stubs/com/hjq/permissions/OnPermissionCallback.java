/*
 * Replacement for XXPermissions' result callback (com.hjq.permissions, which no registry here
 * serves): just what PermissionHelper implements.
 */
package com.hjq.permissions;

import java.util.List;

public interface OnPermissionCallback {

    // Granted: the permissions, and whether all that were asked for are granted
    void onGranted(List<String> permissions, boolean all);

    // Denied: the refused permissions, and whether all were granted (false)
    void onDenied(List<String> permissions, boolean all);
}
