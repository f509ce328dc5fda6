/* Stand-in for the ad SDK's com.bytedance.sdk.openadsdk API: just the members AdManager calls, so its code runs without the real ad service. */
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

/**
 * Renders at once into a blank view sized from the ad slot, where the real SDK renders ad content
 * asynchronously; the slide interval, dislike callback and download listener are stored but never
 * used.
 */
public class TTNativeExpressAd {

    public interface ExpressAdInteractionListener {
        void onAdClicked(View view, int type);

        void onAdShow(View view, int type);

        void onRenderFail(View view, String msg, int code);

        void onRenderSuccess(View view, float width, float height);
    }

    public interface AdInteractionListener extends ExpressAdInteractionListener {
        void onAdDismiss();
    }

    private static final int ERROR_NO_CONTEXT = 4002;

    private final Context context;
    private final AdSlot adSlot;
    private ExpressAdInteractionListener listener;
    private int slideIntervalTime;
    private Activity dislikeActivity;
    private TTAdDislike.DislikeInteractionCallback dislikeCallback;
    private TTAppDownloadListener downloadListener;

    TTNativeExpressAd(Context context, AdSlot adSlot) {
        this.context = context;
        this.adSlot = adSlot;
    }

    public void setExpressInteractionListener(ExpressAdInteractionListener listener) {
        this.listener = listener;
    }

    public void setSlideIntervalTime(int intervalMs) {
        this.slideIntervalTime = intervalMs;
    }

    public void setDislikeCallback(Activity activity, TTAdDislike.DislikeInteractionCallback callback) {
        this.dislikeActivity = activity;
        this.dislikeCallback = callback;
    }

    public void setDownloadListener(TTAppDownloadListener downloadListener) {
        this.downloadListener = downloadListener;
    }

    /** The stand-in ad counts as an app-download ad, so the download path is taken. */
    public int getInteractionType() {
        // Fixed here; the real SDK reports each ad's own type.
        return TTAdConstant.INTERACTION_TYPE_DOWNLOAD;
    }

    /** Hands back a plain view of the slot's express size (dp; a height of 0 wraps the content). */
    public void render() {
        if (listener == null) {
            return;
        }
        if (context == null) {
            listener.onRenderFail(null, "no context to render in", ERROR_NO_CONTEXT);
            return;
        }
        float widthDp = adSlot.getExpressViewAcceptedWidth();
        float heightDp = adSlot.getExpressViewAcceptedHeight();
        View view = new View(context);
        view.setLayoutParams(new ViewGroup.LayoutParams(toPx(widthDp, ViewGroup.LayoutParams.MATCH_PARENT),
                toPx(heightDp, ViewGroup.LayoutParams.WRAP_CONTENT)));
        listener.onRenderSuccess(view, widthDp, heightDp);
    }

    private int toPx(float dp, int whenUnset) {
        if (dp <= 0) {
            return whenUnset;
        }
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }
}
