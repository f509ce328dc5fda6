/* Stand-in for the ad SDK's com.bytedance.sdk.openadsdk API: just the members AdManager calls, so its code runs without the real ad service. */
package com.bytedance.sdk.openadsdk;

import android.view.View;
import android.view.ViewGroup;

public class CSJSplashAd {

    public interface SplashAdListener {
        void onSplashAdShow(CSJSplashAd ad);

        void onSplashAdClick(CSJSplashAd ad);

        void onSplashAdClose(CSJSplashAd ad, int closeType);
    }

    /** Close type reported when the user skips the ad. */
    private static final int CLOSE_TYPE_SKIP = 1;

    private SplashAdListener listener;
    private TTAppDownloadListener downloadListener;
    private boolean skipButtonHidden;

    CSJSplashAd() {
    }

    /** Adds a full-size view to the container; a click on it skips (closes) the ad. */
    public void showSplashView(final ViewGroup container) {
        if (container == null) {
            return;
        }
        View splashView = new View(container.getContext());
        splashView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                container.removeView(view);
                if (listener != null) {
                    listener.onSplashAdClose(CSJSplashAd.this, CLOSE_TYPE_SKIP);
                }
            }
        });
        container.addView(splashView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public void setSplashAdListener(SplashAdListener listener) {
        this.listener = listener;
    }

    public void hideSkipButton() {
        skipButtonHidden = true;
    }

    public void setDownloadListener(TTAppDownloadListener downloadListener) {
        this.downloadListener = downloadListener;
    }

    /** The stand-in ad counts as an app-download ad, so the download path is taken. */
    public int getInteractionType() {
        return TTAdConstant.INTERACTION_TYPE_DOWNLOAD;
    }
}
