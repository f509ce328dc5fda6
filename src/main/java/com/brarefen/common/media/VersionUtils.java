/*
 * Reads this app's version name or code through the context that VTBApplication stores. It also
 * compares dotted version strings number by number. PermissionHelperTest relies on this kind of
 * comparison to decide whether a stored refusal still counts.
 */
package com.brarefen.common.media;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.brarefen.common.base.VTBApplication;

public class VersionUtils {

    /**
     * type 1: versionCode, otherwise the versionName. An unknown package gives "".
     */
    public static String versionValue(int type) {
        // This depends on VTBApplication.onCreate having run. Before that the context is null.
        Context context = VTBApplication.getContext();
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            // Any type other than 1 gives versionName, which is why currentVersion passes 2.
            return type == 1 ? String.valueOf(info.versionCode) : info.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    public static String currentVersion() {
        return versionValue(2);
    }

    /**
     * Compares dotted numbers part by part; a missing part counts as 0.
     */
    public static int compareVersions(String a, String b) {
        String[] partsA = a.split("\\.");
        String[] partsB = b.split("\\.");
        // The loop runs over the longer of the two lists, and the first unequal part decides the
        // result. For example, "1.0" against "1.0.0" gives 0, and "1.2" against "1.10" gives -1,
        // because 2 is less than 10.
        for (int i = 0; i < Math.max(partsA.length, partsB.length); i++) {
            // A part that is not a number, including the single empty part of an empty string,
            // throws NumberFormatException.
            int valueA = i < partsA.length ? Integer.parseInt(partsA[i]) : 0;
            int valueB = i < partsB.length ? Integer.parseInt(partsB[i]) : 0;
            if (valueA != valueB) {
                return Integer.compare(valueA, valueB);
            }
        }
        return 0;
    }
}
