/*
 * Turns a list of permission names into one readable string of their labels for dialog text.
 */
package com.brarefen.common.media;

import android.content.Context;
import android.text.TextUtils;

import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public class PermissionNameConverter {

    /**
     * The permissions' labels, each once, joined with 、
     */
    public static String getPermissionNames(Context context, List<String> permissions) {
        // LinkedHashSet keeps the first-seen order and drops repeats. For example, CAMERA,
        // READ_EXTERNAL_STORAGE and WRITE_EXTERNAL_STORAGE give 相机、存储. An empty list gives an
        // empty string.
        Set<String> names = new LinkedHashSet<>();
        for (String permission : permissions) {
            names.add(PermissionLabels.getLabel(context, permission));
        }
        return TextUtils.join("、", names);
    }
}
