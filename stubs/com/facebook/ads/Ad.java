/*
 * Stand-in for Audience Network's Ad (the served SDK loads no ad on the JVM): what a listener is told about.
 */
package com.facebook.ads;

/**
 * Declares no members here, while the SDK's Ad declares loadAd and destroy.
 */
public interface Ad {
}
