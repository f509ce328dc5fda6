/*
 * Process-wide singleton holding one AdSettings and a running show counter, which isLimitReached
 * compares with the settings' maximum.
 */
package com.brarefen.basecore.config;

/**
 * 广告配置
 */
public class AdConfig {

    private static AdConfig instance;

    public static AdConfig getInstance() {
        if (instance == null) {
            instance = new AdConfig();
        }
        return instance;
    }

    private AdSettings adSettings;
    private AdConfig() {
        adSettings = new AdSettings();
    }

    public int showCount = 0;

    /**
     * With the default maxShowCount of 0 this returns true from the start, e.g. 0 >= 0.
     */
    public boolean isLimitReached(){
        return showCount >= adSettings.getMaxShowCount();
    }

    public AdSettings getAdSettings() {
        return adSettings;
    }

    public void setShowCount(int showCount) {
        this.showCount = showCount;
    }
}
