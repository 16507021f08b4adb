/*
 * Stand-in for AdMob's InterstitialAd (Google Mobile Ads SDK, not served here). A load reports on the main looper;
 * show() of a loaded ad logs a line (tag AdMob), uses the ad up and reports onAdClosed, as if closed at once.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

public class InterstitialAd {

    private final Handler handler = new Handler(Looper.getMainLooper());
    private String adUnitId;
    private AdListener adListener;
    private boolean loaded;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public void loadAd(AdRequest request) {
        handler.post(() -> {
            loaded = AdRequest.serves(adUnitId);
            if (adListener == null) return;
            if (loaded) adListener.onAdLoaded();
            else adListener.onAdFailedToLoad(AdRequest.ERROR_CODE_INVALID_REQUEST);
        });
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void show() {
        if (!loaded) return;
        loaded = false;
        Log.i("AdMob", "interstitial shown: " + adUnitId);
        // onAdClosed follows at once with nothing on screen and no onAdOpened, while the SDK shows
        // a full-screen ad and reports closing only when the user dismisses it.
        handler.post(() -> {
            if (adListener != null) adListener.onAdClosed();
        });
    }
}
