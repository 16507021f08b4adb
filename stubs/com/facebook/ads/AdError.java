/*
 * Stand-in for Audience Network's AdError (the served SDK loads no ad on the JVM). No ad service is reached: a load
 * succeeds when the placement id has Audience Network's form, <digits>_<digits>, and meets an error else.
 */
package com.facebook.ads;

public class AdError {

    private final String message;

    private AdError(String message) {
        this.message = message;
    }

    /** The error a load of this placement meets here, or null when it loads. */
    static AdError forPlacement(String placementId) {
        // A well-formed id always loads here, whereas the SDK asks its ad service and can still
        // get no fill.
        if (placementId != null && placementId.matches("\\d+_\\d+")) return null;
        return new AdError("No fill: placement id " + placementId + " is not of the form <digits>_<digits>");
    }

    @Override
    public String toString() {
        return message;
    }
}
