/*
 * Builds the app's single screen: it sets the remote config defaults, shows the layout, registers
 * itself for ad-close callbacks, loads an interstitial pair and a native ad that falls back to a
 * banner, and wires the three buttons. Next only asks for an interstitial; the new screen is
 * started in gotoNextScreen, which comes back through the listener registered here.
 */
package com.dorvavo.projecttemplate;

import android.content.Intent;
import android.os.Bundle;
import android.widget.RelativeLayout;

import com.facebook.ads.NativeAdView;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

public class MainActivity extends BaseActivity implements BaseActivity.OnAdCloseListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Has to run before the ad loads below, which read their ids through these keys.
        FirebaseRemoteConfig.getInstance().setDefaults(R.xml.remote_config_defaults);
        setContentView(R.layout.activity_main);
        setAdListener(this);
        loadInterstitial("FAN_INTERSTITIAL", "ADMOB_INTERSTITIAL");
        loadNativeFAN((RelativeLayout) findViewById(R.id.native_container), NativeAdView.Type.HEIGHT_300,
                (RelativeLayout) findViewById(R.id.banner_container), "FAN_NATIVE", "ADMOB_BANNER");
        findViewById(R.id.next).setOnClickListener(v -> showInterstitial());
        findViewById(R.id.share).setOnClickListener(v -> shareApp());
        findViewById(R.id.exit).setOnClickListener(v -> exit());
    }

    @Override
    public void gotoNextScreen() {
        // Opens another MainActivity, so each Next stacks one more copy of this screen.
        startActivity(new Intent(this, MainActivity.class));
    }
}
