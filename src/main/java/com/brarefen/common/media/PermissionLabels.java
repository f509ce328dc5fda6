/*
 * Maps Android permission names to short Chinese labels kept in a static table. Names that are not
 * in the table fall back to the part after the last dot. PermissionNameConverter joins these
 * labels for display.
 */
package com.brarefen.common.media;

import android.Manifest;
import android.content.Context;

import java.util.HashMap;
import java.util.Map;

/**
 * 权限的中文简称
 */
public class PermissionLabels {
    private static final Map<String, String> labels = new HashMap<>();

    static {
        // Some permissions share a label, such as both storage permissions or both location ones.
        // This lets the converter show them only once.
        labels.put(Manifest.permission.CAMERA, "相机");
        labels.put(Manifest.permission.READ_EXTERNAL_STORAGE, "存储");
        labels.put(Manifest.permission.WRITE_EXTERNAL_STORAGE, "存储");
        labels.put(Manifest.permission.MANAGE_EXTERNAL_STORAGE, "所有文件访问");
        labels.put(Manifest.permission.READ_MEDIA_IMAGES, "照片");
        labels.put(Manifest.permission.READ_MEDIA_VIDEO, "视频");
        labels.put(Manifest.permission.READ_MEDIA_AUDIO, "音频");
        labels.put(Manifest.permission.RECORD_AUDIO, "麦克风");
        labels.put(Manifest.permission.ACCESS_FINE_LOCATION, "位置");
        labels.put(Manifest.permission.ACCESS_COARSE_LOCATION, "位置");
        labels.put(Manifest.permission.READ_PHONE_STATE, "电话");
        labels.put(Manifest.permission.CALL_PHONE, "电话");
        labels.put(Manifest.permission.READ_CONTACTS, "通讯录");
        labels.put(Manifest.permission.POST_NOTIFICATIONS, "通知");
    }

    public static String getLabel(Context context, String permission) {
        String label = labels.get(permission);
        // The fallback takes the text after the last dot; for example,
        // android.permission.BODY_SENSORS gives BODY_SENSORS. A name with no dot is returned
        // whole. A null permission throws NullPointerException here.
        return label != null ? label : permission.substring(permission.lastIndexOf('.') + 1);
    }
}
