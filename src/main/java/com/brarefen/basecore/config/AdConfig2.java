/*
 * Plain data holder for one ad platform: the app id, one id per ad slot and the splash timeout.
 * The getters return exactly what the setters stored, with no checks, so an id that was never set
 * stays null. The tests build one with ids 101 to 106 and hand it to AdManager.init and
 * KsAdManager.init.
 */
package com.brarefen.basecore.config;

/**
 * 单个广告平台的配置：应用 id 与各广告位 id，由宿主填写后交给 AdService.init
 */
public class AdConfig2 {
    /**
     * The tests show what an empty app id does: AdManager.init throws NullPointerException, while
     * KsAdManager.init reports onFailed to its callback.
     */
    private String appId;
    private String splashAdId;
    private String bannerAdId;
    private String interstitialAdId;
    private String fullScreenVideoAdId;
    private String rewardVideoAdId;
    private String feedAdId;
    // 开屏广告加载超时，单位毫秒
    private int splashTimeout = 3000;

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public String getSplashAdId() {
        return splashAdId;
    }

    public void setSplashAdId(String splashAdId) {
        this.splashAdId = splashAdId;
    }

    public String getBannerAdId() {
        return bannerAdId;
    }

    public void setBannerAdId(String bannerAdId) {
        this.bannerAdId = bannerAdId;
    }

    public String getInterstitialAdId() {
        return interstitialAdId;
    }

    public void setInterstitialAdId(String interstitialAdId) {
        this.interstitialAdId = interstitialAdId;
    }

    public String getFullScreenVideoAdId() {
        return fullScreenVideoAdId;
    }

    public void setFullScreenVideoAdId(String fullScreenVideoAdId) {
        this.fullScreenVideoAdId = fullScreenVideoAdId;
    }

    public String getRewardVideoAdId() {
        return rewardVideoAdId;
    }

    public void setRewardVideoAdId(String rewardVideoAdId) {
        this.rewardVideoAdId = rewardVideoAdId;
    }

    public String getFeedAdId() {
        return feedAdId;
    }

    public void setFeedAdId(String feedAdId) {
        this.feedAdId = feedAdId;
    }

    public int getSplashTimeout() {
        return splashTimeout;
    }

    /**
     * No range check is made, so zero or a negative number is stored as given.
     */
    public void setSplashTimeout(int splashTimeout) {
        this.splashTimeout = splashTimeout;
    }
}
