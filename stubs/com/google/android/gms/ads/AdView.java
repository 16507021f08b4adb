/*
 * Stand-in for AdMob's banner AdView (Google Mobile Ads SDK, not served here). A load reports on the main looper; a
 * loaded banner is a plain green placeholder with the word AdMob. pause, resume and destroy log a line (tag AdMob),
 * and a destroyed view reports nothing more.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

public class AdView extends TextView {

    private static final String TAG = "AdMob";

    private AdSize adSize;
    private String adUnitId;
    private AdListener adListener;
    private boolean destroyed;

    public AdView(Context context) {
        super(context);
    }

    public void setAdSize(AdSize adSize) {
        this.adSize = adSize;
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public void loadAd(AdRequest request) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (destroyed) return;
            // Success depends on the id's form alone; the SDK sends a network request and can fail
            // for other reasons, such as no fill.
            if (AdRequest.serves(adUnitId)) {
                setText("AdMob");
                setGravity(Gravity.CENTER);
                setTextColor(Color.WHITE);
                setBackgroundColor(0xFF2E7D32);
                ViewGroup.LayoutParams params = getLayoutParams();
                params.width = ViewGroup.LayoutParams.MATCH_PARENT;
                params.height = Math.round(adSize.heightDp * getResources().getDisplayMetrics().density);
                setLayoutParams(params);
                if (adListener != null) adListener.onAdLoaded();
            } else if (adListener != null) {
                adListener.onAdFailedToLoad(AdRequest.ERROR_CODE_INVALID_REQUEST);
            }
        });
    }

    public void pause() {
        Log.i(TAG, "banner paused: " + adUnitId);
    }

    public void resume() {
        Log.i(TAG, "banner resumed: " + adUnitId);
    }

    public void destroy() {
        destroyed = true;
        Log.i(TAG, "banner destroyed: " + adUnitId);
    }
}
