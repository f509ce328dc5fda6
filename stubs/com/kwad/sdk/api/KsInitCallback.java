/* Stand-in for the ad SDK's com.kwad.sdk.api API: just the members KsAdManager calls, so its code runs without the real ad service. */
package com.kwad.sdk.api;

/** Told by {@link KsAdSDK#init} whether the SDK started. */
public interface KsInitCallback {

    void onSuccess();

    void onFail(int code, String msg);
}
