/*
 * Stand-in for Audience Network's NativeAdListener (the served SDK loads no ad on the JVM).
 */
package com.facebook.ads;

public interface NativeAdListener extends AdListener {

    void onMediaDownloaded(Ad ad);
}
