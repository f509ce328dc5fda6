/*
 * One instance, created when the class loads and reached through getInstance, holds two flags that
 * ad code reads through the can-use getters. Nothing in this class resets them, so whatever the
 * host sets lasts for the life of the process.
 */
package com.brarefen.basecore;

/**
 * 宿主对广告 sdk 隐私权限的选择，默认全部关闭
 */
public class PrivacySettings {
    private static final PrivacySettings instance = new PrivacySettings();

    private boolean canUseAppList;
    private boolean canUseLocation;

    public static PrivacySettings getInstance() {
        return instance;
    }

    public boolean canUseAppList() {
        return canUseAppList;
    }

    public void setCanUseAppList(boolean canUseAppList) {
        this.canUseAppList = canUseAppList;
    }

    public boolean canUseLocation() {
        return canUseLocation;
    }

    public void setCanUseLocation(boolean canUseLocation) {
        this.canUseLocation = canUseLocation;
    }
}
