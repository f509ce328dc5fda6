/*
 * Wraps the XXPermissions library in a request flow for an Activity or a Fragment, with denials
 * remembered in SharedPreferences. A check reports true at once when everything is granted.
 * Otherwise, if guideToSetting is set, a permission already denied in this app version leads to a
 * settings dialog instead of a new request; failing that, an optional confirm dialog precedes the
 * system request. Each denied permission is stored under its own name with a version value through
 * SpUtils, and each granted one is reset to an empty string, which isPermissionDenied reads as no
 * record.
 */
package com.brarefen.common.media;

import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.brarefen.common.R;
import com.brarefen.basecore.dialog.ConfirmDialog;
import com.brarefen.common.widget.dialog.DialogUtil;

import java.util.List;
import java.util.Map;

public class PermissionHelper {
    /**
     * guideToSetting is also passed as handleDeniedPermissions' showDescription, so on this path a
     * stored denial always opens the settings dialog rather than reporting false silently.
     */
    public static void checkPermissions(final Activity activity, boolean guideToSetting,
                                        boolean makeSureAgain, String title, String content,
                                        boolean showDescription,
                                        Map<String, String> permissionDescriptions,
                                        final ResultCallback resultCallback, final String... permissions) {
        if (hasPermissions(activity, permissions)) {
            resultCallback.requestResult(true);
            return;
        }

        if (guideToSetting && handleDeniedPermissions(activity, guideToSetting, resultCallback, permissions))
            return;

        // With makeSureAgain, the system request waits for the confirm dialog; cancelling reports
        // false without asking the system at all.
        if (makeSureAgain) {
            DialogUtil.showConfirmDialog(activity, title, content, new ConfirmDialog.OnDialogClickListener() {
                @Override
                public void onConfirm() {
                    requestPermissionsInternal(activity, showDescription, permissionDescriptions, resultCallback, permissions);
                }

                @Override
                public void cancel() {
                    resultCallback.requestResult(false);
                }
            });
        } else {
            requestPermissionsInternal(activity, showDescription, permissionDescriptions, resultCallback, permissions);
        }
    }

    /**
     * Opens the library's permission settings page; handleDeniedPermissions uses it for
     * MANAGE_EXTERNAL_STORAGE, which is not granted through the normal runtime dialog.
     */
    public static void requestAllFilesAccess(Context context, String... permissions) {
        XXPermissions.startPermissionActivity(context, permissions);
    }

    public static boolean hasPermissions(Context context, String... permissions) {
        return XXPermissions.isGranted(context, permissions);
    }

    // Remembers a denied permission together with the app version it was denied in
    public static void markPermissionRequested(Context context, String permission){
        // The key is the permission string itself, in the shared vSP preferences file, so it must
        // not clash with other keys stored there.
        SpUtils.putString(context, permission, VersionUtils.versionValue(2));
    }

    /**
     * Writes an empty string rather than removing the key; isPermissionDenied treats empty as no
     * record, so both have the same effect on later checks.
     */
    private static void clearPermissionRecords(Context context, List<String> permissions){
        for (String permission: permissions){
            SpUtils.putString(context, permission, "");
        }
    }

    private static void clearPermissionRecord(Context context, String permission){
        SpUtils.putString(context, permission, "");
    }

    /**
     * Same flow as the Activity version, but the context comes from the fragment and
     * handleDeniedPermissions gets fragment.getActivity(), so the fragment must be attached when
     * this is called.
     */
    public static void checkPermissions(final Fragment fragment, boolean guideToSetting,
                                        boolean makeSureAgain, String title, String content,
                                        boolean showDescription,
                                        Map<String, String> permissionDescriptions,
                                        final ResultCallback resultCallback, final String... permissions) {

        if (hasPermissions(fragment.getContext(), permissions)) {
            resultCallback.requestResult(true);
            return;
        }

        if (guideToSetting && handleDeniedPermissions(fragment.getActivity(), guideToSetting, resultCallback, permissions))
            return;

        if (makeSureAgain) {
            DialogUtil.showConfirmDialog(fragment.getContext(), title, content,
                    new ConfirmDialog.OnDialogClickListener() {
                        @Override
                        public void onConfirm() {
                            requestPermissionsInternal(fragment, showDescription, permissionDescriptions, resultCallback, permissions);
                        }

                        @Override
                        public void cancel() {
                            resultCallback.requestResult(false);
                        }
                    });
        } else {
            requestPermissionsInternal(fragment, showDescription, permissionDescriptions, resultCallback, permissions);
        }
    }

    /**
     * Receives the outcome: true when everything was already granted, false after a cancelled
     * dialog, and otherwise the boolean the library passes to its callback.
     */
    public interface ResultCallback {
        void requestResult(boolean allGranted);
    }

    /**
     * A PermissionDescriptionHelper built from the map is installed as the request interceptor
     * only when showDescription is set.
     */
    private static void requestPermissionsInternal(Activity activity, boolean showDescription, Map<String, String> permissionDescriptions,
                                                   @NonNull final ResultCallback resultCallback, String... permissions) {
        XXPermissions.with(activity)
                        .permission(permissions)
                        .interceptor(showDescription ? new PermissionDescriptionHelper(permissionDescriptions) : null)
                        .request(new OnPermissionCallback() {
                            @Override
                            public void onGranted(List<String> permissions, boolean all) {
                                resultCallback.requestResult(all);
                                clearPermissionRecords(activity, permissions);
                            }

                            @Override
                            public void onDenied(List<String> permissions, boolean all) {
                                // Each denied permission is recorded before the callback runs, so
                                // a check made from inside the callback already sees the denial.
                                for (String permission: permissions){
                                    markPermissionRequested(activity, permission);
                                }

                                resultCallback.requestResult(all);
                            }
                        });
    }

    // True when a denial was recorded in the current app version or a later one
    public static boolean isPermissionDenied(Context context, String permission) {
        // The empty default means a permission never denied, or since granted and cleared, is not
        // treated as denied.
        String lastVersion = SpUtils.getString(context, permission, "");

        if (lastVersion.isEmpty())
            return false;
        else {
            String currentVersion = VersionUtils.currentVersion();
            // A record equal to the current version compares as 0 and counts as denied; a new
            // request is allowed only when compareVersions returns above 0.
            return VersionUtils.compareVersions(currentVersion, lastVersion) <= 0;
        }
    }

    /**
     * Scans permissions in order, clearing the record of each one now granted. The first
     * permission with a current denial record ends the scan: it shows a dialog leading to
     * settings, or reports false when showDescription is off, and returns true so the caller makes
     * no request. Returns false when none has such a record.
     */
    public static boolean handleDeniedPermissions(final Activity activity, boolean showDescription,
                                                  @NonNull final ResultCallback resultCallback, String... permissions) {
        for (final String permission : permissions) {
            if (hasPermissions(activity, permission)) {
                clearPermissionRecord(activity, permission);
                continue;
            }

            if (isPermissionDenied(activity, permission)) {
                if (showDescription) {
                    String content = String.format(activity.getString(R.string.common_warn_permission_01),
                            PermissionLabels.getLabel(activity, permission));
                    DialogUtil.showConfirmDialog(
                            activity, activity.getString(R.string.common_title_06),
                            content, new ConfirmDialog.OnDialogClickListener() {
                                @Override
                                public void onConfirm() {
                                    // All-files access goes through the library's permission page,
                                    // other permissions through the app's system settings;
                                    // confirming reports no result to resultCallback here.
                                    if (permission.equals(android.Manifest.permission.MANAGE_EXTERNAL_STORAGE)) {
                                        requestAllFilesAccess(activity, permission);
                                    } else PermissionSettings.goToAppSettings(activity);
                                }

                                @Override
                                public void cancel() {
                                    resultCallback.requestResult(false);
                                }
                            });
                } else resultCallback.requestResult(false);
                return true;
            }
        }
        return false;

    }

    /**
     * Mirrors the Activity overload; records are read and written through fragment.getContext(),
     * which must be non-null when the library calls back.
     */
    private static void requestPermissionsInternal(Fragment fragment, boolean showDescription,
                                                   Map<String, String> permissionDescriptions,
                                                   @NonNull final ResultCallback resultCallback, String... permissions) {
        XXPermissions.with(fragment)
                        .permission(permissions)
                        .interceptor(showDescription ? new PermissionDescriptionHelper(permissionDescriptions) : null)
                        .request(new OnPermissionCallback() {
                            @Override
                            public void onGranted(List<String> permissions, boolean all) {
                                resultCallback.requestResult(all);
                                clearPermissionRecords(fragment.getContext(), permissions);
                            }

                            @Override
                            public void onDenied(List<String> permissions, boolean all) {
                                for (String permission: permissions){
                                    markPermissionRequested(fragment.getContext(), permission);
                                }

                                resultCallback.requestResult(all);
                            }
                        });
    }

    /**
     * This overload's showDescription becomes checkPermissions' guideToSetting; a confirm dialog
     * always comes first, and the request runs without a description interceptor.
     */
    public static void requestPermissions(Fragment fragment, boolean showDescription,
                                          String title, String content, ResultCallback resultCallback, String... permissions) {
        checkPermissions(fragment, showDescription, true, title, content, false, null, resultCallback, permissions);
    }

    /**
     * Same argument mapping as the Fragment overload above.
     */
    public static void requestPermissions(Activity activity, boolean showDescription,
                                          String title, String content, ResultCallback resultCallback, String... permissions) {
        checkPermissions(activity, showDescription, true, title, content, false, null, resultCallback, permissions);
    }
}
