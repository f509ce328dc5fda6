/* Stand-in for the ad SDK's com.kwad.sdk.api API: just the members KsAdManager calls, so its code runs without the real ad service. */
package com.kwad.sdk.api;

import android.app.Activity;

/** A loaded full-screen video ad. Showing it plays through at once: start, end, dismiss. */
public class KsFullScreenVideoAd {

    /** Error code given to onVideoPlayError when there is no usable activity to show in. */
    private static final int ERROR_NO_ACTIVITY = -3;

    private FullScreenVideoAdInteractionListener listener;

    KsFullScreenVideoAd() {
    }

    public void setFullScreenVideoAdInteractionListener(FullScreenVideoAdInteractionListener listener) {
        this.listener = listener;
    }

    public void showFullScreenVideoAd(Activity activity, KsVideoPlayConfig config) {
        if (listener == null) return;
        if (activity == null || activity.isFinishing()) {
            listener.onVideoPlayError(ERROR_NO_ACTIVITY, 0);
            return;
        }
        listener.onVideoPlayStart();
        listener.onVideoPlayEnd();
        listener.onPageDismiss();
    }

    public interface FullScreenVideoAdInteractionListener {

        void onAdClicked();

        void onPageDismiss();

        void onSkippedVideo();

        void onVideoPlayEnd();

        void onVideoPlayError(int code, int extra);

        void onVideoPlayStart();
    }
}
