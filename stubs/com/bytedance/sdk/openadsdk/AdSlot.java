/* Stand-in for the ad SDK's com.bytedance.sdk.openadsdk API: just the members AdManager calls, so its code runs without the real ad service. */
package com.bytedance.sdk.openadsdk;

/**
 * Builder collects the request settings and build copies them into an immutable slot, of which
 * only the code id and the express width and height can be read back. No setting is checked, so a
 * null code id or a negative size passes through unchanged.
 */
public class AdSlot {
    private final String codeId;
    private final boolean supportDeepLink;
    private final float expressViewAcceptedWidth;
    private final float expressViewAcceptedHeight;
    private final int imageAcceptedWidth;
    private final int imageAcceptedHeight;
    private final int orientation;
    private final int adCount;
    private final String userID;
    private final String mediaExtra;
    private final TTAdLoadType adLoadType;

    private AdSlot(Builder builder) {
        codeId = builder.codeId;
        supportDeepLink = builder.supportDeepLink;
        expressViewAcceptedWidth = builder.expressViewAcceptedWidth;
        expressViewAcceptedHeight = builder.expressViewAcceptedHeight;
        imageAcceptedWidth = builder.imageAcceptedWidth;
        imageAcceptedHeight = builder.imageAcceptedHeight;
        orientation = builder.orientation;
        adCount = builder.adCount;
        userID = builder.userID;
        mediaExtra = builder.mediaExtra;
        adLoadType = builder.adLoadType;
    }

    public String getCodeId() {
        return codeId;
    }

    /** Express width in dp. */
    public float getExpressViewAcceptedWidth() {
        return expressViewAcceptedWidth;
    }

    /** Express height in dp; 0 means "as tall as the content". */
    public float getExpressViewAcceptedHeight() {
        return expressViewAcceptedHeight;
    }

    public static class Builder {
        private String codeId;
        private boolean supportDeepLink;
        private float expressViewAcceptedWidth;
        private float expressViewAcceptedHeight;
        private int imageAcceptedWidth;
        private int imageAcceptedHeight;
        private int orientation;
        private int adCount = 1;
        private String userID;
        private String mediaExtra;
        private TTAdLoadType adLoadType;

        public Builder setCodeId(String codeId) {
            this.codeId = codeId;
            return this;
        }

        public Builder setSupportDeepLink(boolean supportDeepLink) {
            this.supportDeepLink = supportDeepLink;
            return this;
        }

        public Builder setExpressViewAcceptedSize(float widthDp, float heightDp) {
            this.expressViewAcceptedWidth = widthDp;
            this.expressViewAcceptedHeight = heightDp;
            return this;
        }

        public Builder setImageAcceptedSize(int widthPx, int heightPx) {
            this.imageAcceptedWidth = widthPx;
            this.imageAcceptedHeight = heightPx;
            return this;
        }

        public Builder setOrientation(int orientation) {
            this.orientation = orientation;
            return this;
        }

        public Builder setAdCount(int adCount) {
            this.adCount = adCount;
            return this;
        }

        public Builder setUserID(String userID) {
            this.userID = userID;
            return this;
        }

        public Builder setMediaExtra(String mediaExtra) {
            this.mediaExtra = mediaExtra;
            return this;
        }

        public Builder setAdLoadType(TTAdLoadType adLoadType) {
            this.adLoadType = adLoadType;
            return this;
        }

        public AdSlot build() {
            return new AdSlot(this);
        }
    }
}
