/*
 * Stand-in for AdMob's AdRequest (Google Mobile Ads SDK, not served here). No ad service is reached: a load succeeds
 * when the unit id has AdMob's form, ca-app-pub-<digits>/<digits>, and fails with ERROR_CODE_INVALID_REQUEST else.
 */
package com.google.android.gms.ads;

import java.util.regex.Pattern;

public class AdRequest {

    static final int ERROR_CODE_INVALID_REQUEST = 1;
    private static final Pattern AD_UNIT_ID = Pattern.compile("ca-app-pub-\\d+/\\d+");

    private AdRequest() {
    }

    static boolean serves(String adUnitId) {
        return adUnitId != null && AD_UNIT_ID.matcher(adUnitId).matches();
    }

    public static class Builder {

        /**
         * Builds an empty request; the SDK's builder also takes options such as keywords.
         */
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
