/* Stand-in for the ad SDK's com.kwad.sdk.api API: just the members KsAdManager calls, so its code runs without the real ad service. */
package com.kwad.sdk.api;

import android.app.Activity;

/** A loaded interstitial ad. Showing it plays through at once: show, start, end, close, dismiss. */
public class KsInterstitialAd {

    /** Error code given to onVideoPlayError when there is no usable activity to show in. */
    private static final int ERROR_NO_ACTIVITY = -3;

    private AdInteractionListener listener;

    KsInterstitialAd() {
    }

    public void setAdInteractionListener(AdInteractionListener listener) {
        this.listener = listener;
    }

    public void showInterstitialAd(Activity activity, KsVideoPlayConfig config) {
        if (listener == null) return;
        if (activity == null || activity.isFinishing()) {
            listener.onVideoPlayError(ERROR_NO_ACTIVITY, 0);
            return;
        }
        listener.onAdShow();
        listener.onVideoPlayStart();
        listener.onVideoPlayEnd();
        listener.onAdClosed();
        listener.onPageDismiss();
    }

    public interface AdInteractionListener {

        void onAdClicked();

        void onAdClosed();

        void onAdShow();

        void onPageDismiss();

        void onSkippedAd();

        void onVideoPlayEnd();

        void onVideoPlayError(int code, int extra);

        void onVideoPlayStart();
    }
}
