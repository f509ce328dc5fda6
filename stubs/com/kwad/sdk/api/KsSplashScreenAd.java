/* Stand-in for the ad SDK's com.kwad.sdk.api API: just the members KsAdManager calls, so its code runs without the real ad service. */
package com.kwad.sdk.api;

import android.content.Context;
import android.view.View;

/** A loaded splash ad. Its view reports the show right away; a click on it skips the ad. */
public class KsSplashScreenAd {

    KsSplashScreenAd() {
    }

    public View getView(Context context, SplashScreenAdInteractionListener listener) {
        View view = new View(context);
        view.setOnClickListener(new View.OnClickListener() {
            private boolean skipped;

            @Override
            public void onClick(View v) {
                if (skipped || listener == null) return;
                skipped = true;
                listener.onSkippedAd();
            }
        });
        if (listener != null) listener.onAdShowStart();
        return view;
    }

    public interface SplashScreenAdInteractionListener {

        void onAdClicked();

        void onAdShowEnd();

        void onAdShowError(int code, String extra);

        void onAdShowStart();

        void onDownloadTipsDialogCancel();

        void onDownloadTipsDialogDismiss();

        void onDownloadTipsDialogShow();

        void onSkippedAd();
    }
}
