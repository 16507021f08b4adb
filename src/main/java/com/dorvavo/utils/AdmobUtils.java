/*
 * Gives a plain AdMob AdRequest with no targeting, for every AdMob load.
 */
package com.dorvavo.utils;

import com.google.android.gms.ads.AdRequest;

public class AdmobUtils {

    public static AdRequest createAdRequest() {
        return new AdRequest.Builder().build();
    }
}
