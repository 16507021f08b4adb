/*
 * Stand-in for Audience Network's NativeAd (the served SDK loads no ad on the JVM). A load reports on the main looper.
 */
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class NativeAd implements Ad {

    private final String placementId;
    private NativeAdListener adListener;

    public NativeAd(Context context, String placementId) {
        this.placementId = placementId;
    }

    public void setAdListener(NativeAdListener adListener) {
        this.adListener = adListener;
    }

    public void loadAd() {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (adListener == null) return;
            AdError error = AdError.forPlacement(placementId);
            if (error == null) adListener.onAdLoaded(this);
            else adListener.onError(this, error);
        });
    }
}
