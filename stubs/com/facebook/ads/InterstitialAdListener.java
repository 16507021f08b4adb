/*
 * Stand-in for Audience Network's InterstitialAdListener (the served SDK loads no ad on the JVM).
 */
package com.facebook.ads;

public interface InterstitialAdListener extends AdListener {

    void onInterstitialDisplayed(Ad ad);

    void onInterstitialDismissed(Ad ad);
}
