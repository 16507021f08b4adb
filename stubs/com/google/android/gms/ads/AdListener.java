/*
 * Stand-in for AdMob's AdListener (Google Mobile Ads SDK, not served here): the events an ad reports.
 */
package com.google.android.gms.ads;

public abstract class AdListener {

    public void onAdClosed() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }

    public void onAdLoaded() {
    }
}
