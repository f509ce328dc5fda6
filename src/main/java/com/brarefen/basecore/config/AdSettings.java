/*
 * Mutable holder for ad tuning values, slot identifiers and per-format AdConfig2 objects. Every
 * field is seeded with a default, so a fresh instance is usable before any setter runs. Most
 * fields have only a setter. Getters exist for the fetch, banner, reward and retry counts, the
 * refresh interval, the reward timeout, the maximum show count, the adService config and the
 * splash and video builders.
 */
package com.brarefen.basecore.config;

public class AdSettings {
    private int interval = 0;

    private int delay = 0;

    /**
     * Read by AdConfig.isLimitReached. The default 0 means the limit counts as reached until a
     * larger value is set.
     */
    private int maxShowCount = 0;


    private String appId = "";
    private String appKey = "";

    private int retryCount = 0;

    private int splashType = 1;

    /**
     * The default size is 100 by 100 unless setWidth or setHeight is called. This class does not
     * fix the units.
     */
    private int width = 100;

    private int height = 100;

    /**
     * Per-format counts all default to 1 except feedCount, which starts at 5. bannerInterval and
     * refreshInterval default to 5.
     */
    private int fetchCount = 1;
    private int bannerCount = 1;
    private int bannerInterval = 5;
    private int refreshInterval = 5;
    private int interstitialCount = 1;
    private int splashCount = 1;
    private int rewardCount = 1;
    private int expressCount = 1;
    private int videoCount = 1;

    /**
     * Both timeouts default to 0. Only rewardTimeout can be read back through a getter.
     */
    private int videoTimeout = 0;
    private int rewardTimeout = 0;

    // 广告位
    private AdServiceConfig adService = new AdServiceConfig();

    /**
     * The slot ids, appId and appKey start as empty strings rather than null.
     */
    private String rewardId = "";

    private String splashId = "";

    private int feedCount = 5;

    private String bannerId = "";

    /**
     * The default label is a fixed Chinese phrase; replace it with setButtonText.
     */
    private String buttonText = "立即体验";

    private String feedId = "";

    // 配置
    private AdConfig2 splashBuilder = new AdConfig2();
    private AdConfig2 expressBuilder = new AdConfig2();

    private AdConfig2 videoBuilder = new AdConfig2();


    public void setBannerInterval(int bannerInterval) {
        this.bannerInterval = bannerInterval;
    }

    public int getFetchCount() {
        return fetchCount;
    }

    public void setBannerCount(int bannerCount) {
        this.bannerCount = bannerCount;
    }

    public void setDelay(int delay) {
        this.delay = delay;
    }

    /**
     * Returns the held instance itself, so changes the caller makes to it show up in these
     * settings. The same holds for getAdService and getSplashBuilder.
     */
    public AdConfig2 getVideoBuilder() {
        return videoBuilder;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setSplashId(String splashId) {
        this.splashId = splashId;
    }

    public void setRetryCount(int retryCount) {
        this.retryCount = retryCount;
    }

    public void setRewardCount(int rewardCount) {
        this.rewardCount = rewardCount;
    }

    public void setVideoCount(int videoCount) {
        this.videoCount = videoCount;
    }

    public void setVideoTimeout(int videoTimeout) {
        this.videoTimeout = videoTimeout;
    }

    public void setBannerId(String bannerId) {
        this.bannerId = bannerId;
    }

    public void setButtonText(String buttonText) {
        this.buttonText = buttonText;
    }

    public void setRewardId(String rewardId) {
        this.rewardId = rewardId;
    }

    public void setSplashCount(int splashCount) {
        this.splashCount = splashCount;
    }

    public void setExpressCount(int expressCount) {
        this.expressCount = expressCount;
    }

    public void setAppKey(String appKey) {
        this.appKey = appKey;
    }

    public void setFetchCount(int fetchCount) {
        this.fetchCount = fetchCount;
    }

    public void setRewardTimeout(int rewardTimeout) {
        this.rewardTimeout = rewardTimeout;
    }

    public AdServiceConfig getAdService() {
        return adService;
    }

    public void setSplashType(int splashType) {
        this.splashType = splashType;
    }

    public void setFeedCount(int feedCount) {
        this.feedCount = feedCount;
    }

    public void setInterstitialCount(int interstitialCount) {
        this.interstitialCount = interstitialCount;
    }

    public int getRefreshInterval() {
        return refreshInterval;
    }

    public void setMaxShowCount(int maxShowCount) {
        this.maxShowCount = maxShowCount;
    }

    public int getMaxShowCount() {
        return maxShowCount;
    }

    public AdConfig2 getSplashBuilder() {
        return splashBuilder;
    }

    public void setInterval(int interval) {
        this.interval = interval;
    }

    public void setFeedId(String feedId) {
        this.feedId = feedId;
    }

    public int getBannerCount() {
        return bannerCount;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public int getRewardCount() {
        return rewardCount;
    }

    public void setRefreshInterval(int refreshInterval) {
        this.refreshInterval = refreshInterval;
    }

    public int getRetryCount() {
        return retryCount;
    }

    public int getRewardTimeout() {
        return rewardTimeout;
    }

}
