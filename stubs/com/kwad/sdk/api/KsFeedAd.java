/* Stand-in for the ad SDK's com.kwad.sdk.api API: just the members KsAdManager calls, so its code runs without the real ad service. */
package com.kwad.sdk.api;

import android.content.Context;
import android.view.View;

/** A loaded feed ad: a plain view, made on the first getFeedView call and reused after. */
public class KsFeedAd {

    private AdInteractionListener interactionListener;
    private KsAdVideoPlayConfig videoPlayConfig;
    private View feedView;

    KsFeedAd() {
    }

    public void setAdInteractionListener(AdInteractionListener listener) {
        this.interactionListener = listener;
    }

    public void setVideoPlayConfig(KsAdVideoPlayConfig config) {
        this.videoPlayConfig = config;
    }

    public View getFeedView(Context context) {
        if (feedView == null) feedView = new View(context);
        return feedView;
    }

    public interface AdInteractionListener {

        void onAdClicked();

        void onAdShow();

        void onDislikeClicked();

        void onDownloadTipsDialogDismiss();

        void onDownloadTipsDialogShow();
    }
}
