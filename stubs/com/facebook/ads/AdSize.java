/*
 * Stand-in for Audience Network's AdSize (the served SDK loads no ad on the JVM): the banner's height in dp.
 */
package com.facebook.ads;

public final class AdSize {

    /**
     * The only size defined here; the SDK also offers others, such as BANNER_HEIGHT_90.
     */
    public static final AdSize BANNER_HEIGHT_50 = new AdSize(50);

    final int heightDp;

    private AdSize(int heightDp) {
        this.heightDp = heightDp;
    }
}
