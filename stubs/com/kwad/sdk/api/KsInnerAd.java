/* Stand-in for the ad SDK's com.kwad.sdk.api API: just the members KsAdManager calls, so its code runs without the real ad service. */
package com.kwad.sdk.api;

/** An ad shown inside a reward video ad. */
public interface KsInnerAd {

    int getType();

    interface KsInnerAdInteractionListener {

        void onAdClicked(KsInnerAd innerAd);

        void onAdShow(KsInnerAd innerAd);
    }
}
