/*
 * Stand-in for Audience Network's InterstitialAd (the served SDK loads no ad on the JVM). A load reports on the main
 * looper; show() of a loaded ad logs a line (tag FAN), uses the ad up and reports it displayed, then dismissed.
 * destroy() logs a line too, and a destroyed ad reports nothing more.
 */
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

public class InterstitialAd implements Ad {

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final String placementId;
    private InterstitialAdListener adListener;
    private boolean loaded;
    private boolean destroyed;

    public InterstitialAd(Context context, String placementId) {
        this.placementId = placementId;
    }

    public void setAdListener(InterstitialAdListener adListener) {
        this.adListener = adListener;
    }

    public void loadAd() {
        handler.post(() -> {
            if (destroyed) return;
            AdError error = AdError.forPlacement(placementId);
            loaded = error == null;
            if (adListener == null) return;
            if (loaded) adListener.onAdLoaded(this);
            else adListener.onError(this, error);
        });
    }

    public boolean isAdLoaded() {
        return loaded;
    }

    public void show() {
        if (!loaded) return;
        loaded = false;
        Log.i("FAN", "interstitial shown: " + placementId);
        // Displayed and dismissed are reported back to back with nothing on screen, while the SDK
        // shows a full-screen ad and reports dismissal only when the user closes it.
        handler.post(() -> {
            if (destroyed || adListener == null) return;
            adListener.onInterstitialDisplayed(this);
            adListener.onInterstitialDismissed(this);
        });
    }

    public void destroy() {
        destroyed = true;
        Log.i("FAN", "interstitial destroyed: " + placementId);
    }
}
