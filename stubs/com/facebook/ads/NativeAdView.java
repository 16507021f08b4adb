/*
 * Stand-in for Audience Network's NativeAdView (the served SDK loads no ad on the JVM): render gives a plain purple
 * placeholder of the Type's height with the word Native.
 */
package com.facebook.ads;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public class NativeAdView {

    public enum Type {
        HEIGHT_300(300);

        private final int heightDp;

        Type(int heightDp) {
            this.heightDp = heightDp;
        }
    }

    /**
     * Ignores the ad and gives a colored placeholder, while the SDK's render lays out the ad's own
     * content, such as its title and call to action.
     */
    public static View render(Context context, NativeAd nativeAd, Type type) {
        TextView view = new TextView(context);
        placeholder(view, "Native", 0xFF6A1B9A, type.heightDp);
        return view;
    }

    static void placeholder(TextView view, String word, int color, int heightDp) {
        view.setText(word);
        view.setGravity(Gravity.CENTER);
        view.setTextColor(Color.WHITE);
        view.setBackgroundColor(color);
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (params == null) params = new ViewGroup.LayoutParams(0, 0);
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = Math.round(heightDp * view.getResources().getDisplayMetrics().density);
        view.setLayoutParams(params);
    }
}
