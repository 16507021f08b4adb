/*
 * Stand-in for Audience Network's NativeAd (the served SDK loads no ad on the JVM). A load reports on the main looper.
 * The first destroy() logs a line (tag FAN), and a destroyed ad reports nothing more.
 */
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

public class NativeAd implements Ad {

    private final String placementId;
    private NativeAdListener adListener;
    private boolean destroyed;

    public NativeAd(Context context, String placementId) {
        this.placementId = placementId;
    }

    public void setAdListener(NativeAdListener adListener) {
        this.adListener = adListener;
    }

    public void loadAd() {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (destroyed || adListener == null) return;
            AdError error = AdError.forPlacement(placementId);
            // onMediaDownloaded is never called here, while the SDK calls it once the ad's media
            // has downloaded.
            if (error == null) adListener.onAdLoaded(this);
            else adListener.onError(this, error);
        });
    }

    public void destroy() {
        if (destroyed) return;
        destroyed = true;
        Log.i("FAN", "native ad destroyed: " + placementId);
    }
}
