/*
 * Builds a package: URI from the activity's own package name and starts the system's app-details
 * settings screen with it. PermissionHelperTest expects that data string.
 */
package com.brarefen.common.media;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

public class PermissionSettings {

    // 打开本应用在系统设置中的详情页
    public static void goToAppSettings(Activity activity) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", activity.getPackageName(), null));
        activity.startActivity(intent);
    }
}
