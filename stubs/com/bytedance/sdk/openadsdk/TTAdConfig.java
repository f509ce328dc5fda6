/* Stand-in for the ad SDK's com.bytedance.sdk.openadsdk API: just the members AdManager calls, so its code runs without the real ad service. */
package com.bytedance.sdk.openadsdk;

/**
 * Builder gathers start-up settings and build copies them into an immutable config; only the app
 * id can be read back, and TTAdSdk.start checks that it is non-empty.
 */
public class TTAdConfig {
    private final String appId;
    private final boolean allowShowNotify;
    private final String data;
    private final boolean useTextureView;
    private final boolean debug;
    private final int[] directDownloadNetworkType;
    private final boolean supportMultiProcess;
    private final TTCustomController customController;

    private TTAdConfig(Builder builder) {
        appId = builder.appId;
        allowShowNotify = builder.allowShowNotify;
        data = builder.data;
        useTextureView = builder.useTextureView;
        debug = builder.debug;
        directDownloadNetworkType = builder.directDownloadNetworkType;
        supportMultiProcess = builder.supportMultiProcess;
        customController = builder.customController;
    }

    public String getAppId() {
        return appId;
    }

    public static class Builder {
        private String appId;
        private boolean allowShowNotify;
        private String data;
        private boolean useTextureView;
        private boolean debug;
        private int[] directDownloadNetworkType = new int[0];
        private boolean supportMultiProcess;
        private TTCustomController customController;

        public Builder appId(String appId) {
            this.appId = appId;
            return this;
        }

        public Builder allowShowNotify(boolean allowShowNotify) {
            this.allowShowNotify = allowShowNotify;
            return this;
        }

        public Builder data(String data) {
            this.data = data;
            return this;
        }

        public Builder useTextureView(boolean useTextureView) {
            this.useTextureView = useTextureView;
            return this;
        }

        public Builder debug(boolean debug) {
            this.debug = debug;
            return this;
        }

        public Builder directDownloadNetworkType(int... networkTypes) {
            // Null becomes an empty array, and any other array is cloned, so later edits to the
            // caller's array leave this config unchanged.
            this.directDownloadNetworkType = networkTypes == null ? new int[0] : networkTypes.clone();
            return this;
        }

        public Builder supportMultiProcess(boolean supportMultiProcess) {
            this.supportMultiProcess = supportMultiProcess;
            return this;
        }

        public Builder customController(TTCustomController customController) {
            this.customController = customController;
            return this;
        }

        public TTAdConfig build() {
            return new TTAdConfig(this);
        }
    }
}
