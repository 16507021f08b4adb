/*
 * Stand-in for Audience Network's banner AdView (the served SDK loads no ad on the JVM). A load reports on the main
 * looper; a loaded banner is a plain blue placeholder with the word Facebook. destroy() logs a line (tag FAN), and a
 * destroyed view reports nothing more.
 */
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.widget.TextView;

public class AdView extends TextView implements Ad {

    private final String placementId;
    private final AdSize adSize;
    private AdListener adListener;
    private boolean destroyed;

    public AdView(Context context, String placementId, AdSize adSize) {
        super(context);
        this.placementId = placementId;
        this.adSize = adSize;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public void loadAd() {
        // The result depends only on the id's form, with no network request as in the SDK.
        new Handler(Looper.getMainLooper()).post(() -> {
            if (destroyed) return;
            AdError error = AdError.forPlacement(placementId);
            if (error == null) NativeAdView.placeholder(this, "Facebook", 0xFF283593, adSize.heightDp);
            if (adListener == null) return;
            if (error == null) adListener.onAdLoaded(this);
            else adListener.onError(this, error);
        });
    }

    public void destroy() {
        destroyed = true;
        Log.i("FAN", "banner destroyed: " + placementId);
    }
}
