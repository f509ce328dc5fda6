/* Stand-in for the ad SDK's com.kwad.sdk.api API: just the members KsAdManager calls, so its code runs without the real ad service. */
package com.kwad.sdk.api;

/** SDK start-up settings, made with {@link Builder}. */
public class SdkConfig {

    String appId;
    boolean showNotification;
    boolean debug;
    KsInitCallback initCallback;

    private SdkConfig() {
    }

    public static class Builder {
        private final SdkConfig config = new SdkConfig();

        public Builder appId(String appId) {
            config.appId = appId;
            return this;
        }

        public Builder showNotification(boolean showNotification) {
            config.showNotification = showNotification;
            return this;
        }

        public Builder debug(boolean debug) {
            config.debug = debug;
            return this;
        }

        public Builder setInitCallback(KsInitCallback initCallback) {
            config.initCallback = initCallback;
            return this;
        }

        public SdkConfig build() {
            return config;
        }
    }
}
