/* Stand-in for the ad SDK's com.kwad.sdk.api API: just the members KsAdManager calls, so its code runs without the real ad service. */
package com.kwad.sdk.api;

/** Play options for feed ads, made with {@link Builder}. */
public class KsAdVideoPlayConfig {

    int videoAutoPlayType;

    private KsAdVideoPlayConfig() {
    }

    public static class Builder {
        private final KsAdVideoPlayConfig config = new KsAdVideoPlayConfig();

        public Builder videoAutoPlayType(int videoAutoPlayType) {
            config.videoAutoPlayType = videoAutoPlayType;
            return this;
        }

        public KsAdVideoPlayConfig build() {
            return config;
        }
    }
}
