/*
 * Provides a base activity that subclasses extend to get ads, a loading dialog, slide transitions,
 * and exit and share helpers. Every id argument is a Firebase Remote Config key, and the unit ID
 * is that key's string value. loadInterstitial prepares AdMob and Audience Network interstitials,
 * and showInterstitial later picks one by alternating networks and counting calls. The registered
 * OnAdCloseListener tells the subclass when to navigate. Banner and native loaders fall back to an
 * AdMob banner when the Audience Network unit is empty or fails, and the lifecycle overrides
 * pause, resume and destroy the ad objects.
 */
package com.dorvavo.projecttemplate;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeAdView;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.dorvavo.utils.AdmobUtils;

import fr.tvbarthel.intentshare.IntentShare;

public abstract class BaseActivity extends AppCompatActivity {

    /**
     * Moves the subclass to its next screen once the interstitial decision is done; while null,
     * every navigation call is skipped.
     */
    private OnAdCloseListener mListener;
    private InterstitialAd mInterstitialAdmob;
    private com.facebook.ads.InterstitialAd mInterstitialFAN;
    private LoadingDialog mLoadingDialog;
    private AdView adView;
    private com.facebook.ads.AdView adViewFB;
    private NativeAd nativeAdFB;
    /**
     * Network tried first by showInterstitial; it flips after each shown ad so the two networks
     * alternate.
     */
    private boolean isShowAdmob = true;
    /**
     * Calls since the last shown interstitial; starting at the maximum makes the very first
     * showInterstitial call eligible for an ad.
     */
    private long mCurrentAds = Integer.MAX_VALUE;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mLoadingDialog = new LoadingDialog(this);
        mLoadingDialog.setColor(getResources().getColor(R.color.accent));
    }

    protected void setAdListener(OnAdCloseListener mListener) {
        this.mListener = mListener;
    }

    /**
     * Example with INTERSTITIAL set to 3: the first call shows an ad and sets the counter to 1.
     * The next two calls raise it to 2 and then 3 and just navigate. The fourth call sees 3 >= 3
     * and shows an ad again.
     */
    protected void showInterstitial() {
        // Read on every call, so a changed remote value applies without reloading any ad.
        long mInterstitialActive = FirebaseRemoteConfig.getInstance().getLong("INTERSTITIAL");
        if (mCurrentAds >= mInterstitialActive) {
            if (isShowAdmob) {
                // The AdMob branch does not navigate here; navigation happens in the onAdClosed
                // callback set in loadInterstitial.
                if (mInterstitialAdmob != null && mInterstitialAdmob.isLoaded()) {
                    isShowAdmob = false;
                    mCurrentAds = 1;
                    mInterstitialAdmob.show();
                } else if (mInterstitialFAN != null && mInterstitialFAN.isAdLoaded()) {
                    isShowAdmob = true;
                    mCurrentAds = 1;
                    // Audience Network navigates before showing, so the ad appears over the next
                    // screen.
                    if (mListener != null) mListener.gotoNextScreen();
                    mInterstitialFAN.show();
                } else {
                    // When no ad is loaded the counter is not reset, so the next call tries to
                    // show an ad again.
                    if (mListener != null) mListener.gotoNextScreen();
                }
            } else {
                if (mInterstitialFAN != null && mInterstitialFAN.isAdLoaded()) {
                    isShowAdmob = true;
                    mCurrentAds = 1;
                    if (mListener != null) mListener.gotoNextScreen();
                    mInterstitialFAN.show();
                } else if (mInterstitialAdmob != null && mInterstitialAdmob.isLoaded()) {
                    isShowAdmob = false;
                    mCurrentAds = 1;
                    mInterstitialAdmob.show();
                } else {
                    if (mListener != null) mListener.gotoNextScreen();
                }
            }
        } else {
            // The counter only advances while a listener is set.
            if (mListener != null) {
                mCurrentAds++;
                mListener.gotoNextScreen();
            }
        }
    }

    protected void showLoading() {
        if (mLoadingDialog != null) mLoadingDialog.show();
    }

    protected void hideLoading() {
        if (mLoadingDialog != null) mLoadingDialog.hide();
    }

    /**
     * An empty key skips that network. Without this call both interstitials stay null and
     * showInterstitial only navigates.
     */
    protected void loadInterstitial (String facebook_id, String admob_uid) {
        //Admob unit init
        if (!TextUtils.isEmpty(admob_uid)) {
            mInterstitialAdmob = new InterstitialAd(this);
            mInterstitialAdmob.setAdUnitId(FirebaseRemoteConfig.getInstance().getString(admob_uid));

            final AdRequest adRequest = AdmobUtils.createAdRequest();
            mInterstitialAdmob.setAdListener(new AdListener() {
                @Override
                public void onAdClosed() {
                    super.onAdClosed();
                    // Reloads with the same request so the next showInterstitial finds an ad
                    // ready, then navigates because the AdMob branch deferred it.
                    mInterstitialAdmob.loadAd(adRequest);
                    if (mListener != null) mListener.gotoNextScreen();
                }

                @Override
                public void onAdFailedToLoad(int errorCode) {
                    super.onAdFailedToLoad(errorCode);
                }

                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                }
            });
            mInterstitialAdmob.loadAd(adRequest);
        }

        //Facebook Audience unit init
        if (!TextUtils.isEmpty(facebook_id)) {
            // Destroys the previous instance before replacing it, so repeated calls do not leave
            // an old ad alive.
            if (mInterstitialFAN != null) mInterstitialFAN.destroy();
            mInterstitialFAN = new com.facebook.ads.InterstitialAd(this, FirebaseRemoteConfig.getInstance().getString(facebook_id));
            mInterstitialFAN.setAdListener(new InterstitialAdListener() {
                @Override
                public void onInterstitialDismissed(Ad ad) {
                    // Reloads after dismissal so a later showInterstitial can show another
                    // Audience Network ad.
                    mInterstitialFAN.loadAd();
                }

                @Override
                public void onError(Ad ad, AdError adError) {

                }

                @Override
                public void onAdLoaded(Ad ad) {

                }

                @Override
                public void onAdClicked(Ad ad) {

                }

                @Override
                public void onLoggingImpression(Ad ad) {

                }

                @Override
                public void onInterstitialDisplayed(Ad ad) {
                }
            });
            mInterstitialFAN.loadAd();
        }
    }

    /**
     * Does nothing when the container is null or the key is empty. On a load failure the smart
     * banner is hidden and destroyed, leaving the container empty.
     */
    private void loadBannerADMOB(final RelativeLayout adViewContainer, String admob_uid) {
        if (adViewContainer != null && !TextUtils.isEmpty(admob_uid)){
            adViewContainer.removeAllViews();
            adView = new AdView(this);
            adView.setAdSize(AdSize.SMART_BANNER);
            adView.setAdUnitId(FirebaseRemoteConfig.getInstance().getString(admob_uid));
            adViewContainer.addView(adView);
            adView.setAdListener(new AdListener() {
                @Override
                public void onAdFailedToLoad(int errorCode) {
                    super.onAdFailedToLoad(errorCode);
                    adView.setVisibility(View.GONE);
                    adView.destroy();
                }
            });
            adView.loadAd(AdmobUtils.createAdRequest());
        }
    }

    protected void loadFANBanner(final RelativeLayout adViewContainer, String facebook_id, final String admob_uid) {
        if (adViewContainer == null) return;
        adViewContainer.removeAllViews();
        // An empty resolved value means no Audience Network unit is configured, so the AdMob
        // banner is used instead.
        String uid = FirebaseRemoteConfig.getInstance().getString(facebook_id);
        if (TextUtils.isEmpty(uid)) {
            loadBannerADMOB(adViewContainer, admob_uid);
        } else {
            adViewFB = new com.facebook.ads.AdView(BaseActivity.this, uid, com.facebook.ads.AdSize.BANNER_HEIGHT_50);
            adViewContainer.addView(adViewFB);
            adViewFB.setAdListener(new com.facebook.ads.AdListener() {
                @Override
                public void onError(Ad ad, AdError adError) {
                    // loadBannerADMOB clears the container, which also removes the failed view
                    // before the AdMob banner is added.
                    adViewFB.destroy();
                    loadBannerADMOB(adViewContainer, admob_uid);
                }

                @Override
                public void onAdLoaded(Ad ad) {
                }

                @Override
                public void onAdClicked(Ad ad) {

                }

                @Override
                public void onLoggingImpression(Ad ad) {

                }
            });
            adViewFB.loadAd();
        }
    }

    /**
     * The native ad goes into adNativeContainer and any fallback banner into adBannerContainer.
     * Both are cleared and the previous native ad is destroyed before loading.
     */
    protected void loadNativeFAN (final RelativeLayout adNativeContainer, final NativeAdView.Type type, final RelativeLayout adBannerContainer, String facebook_id, final String admob_uid){
        if (adNativeContainer == null || adBannerContainer == null) return;
        adNativeContainer.removeAllViews();
        adBannerContainer.removeAllViews();
        if (nativeAdFB != null) nativeAdFB.destroy();
        String uid = FirebaseRemoteConfig.getInstance().getString(facebook_id);
        if (TextUtils.isEmpty(uid)) {
            loadBannerADMOB(adBannerContainer, admob_uid);
        } else {
            final NativeAd nativeAd = new NativeAd(BaseActivity.this, uid);
            nativeAdFB = nativeAd;
            nativeAd.setAdListener(new NativeAdListener() {
                @Override
                public void onError(Ad ad, AdError adError) {
                    adNativeContainer.removeAllViews();
                    loadBannerADMOB(adBannerContainer, admob_uid);
                }

                @Override
                public void onAdLoaded(Ad ad) {
                    // Clears the banner container so only the native ad stays visible once it
                    // loads.
                    adBannerContainer.removeAllViews();
                    // The layout comes from the caller's NativeAdView.Type template.
                    View adView = NativeAdView.render(BaseActivity.this, nativeAd, type);
                    adNativeContainer.addView(adView);
                }

                @Override
                public void onAdClicked(Ad ad) {

                }

                @Override
                public void onLoggingImpression(Ad ad) {

                }

                @Override
                public void onMediaDownloaded(Ad ad) {

                }
            });
            nativeAd.loadAd();
        }
    }

    @Override
    public void onPause() {
        // Only the AdMob banner is paused and resumed here; the Audience Network views get no such
        // calls.
        if (adView != null) adView.pause();
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (adView != null) adView.resume();
    }

    @Override
    public void onDestroy() {
        // Destroys the ads before super so they release their resources while the activity still
        // exists.
        if (adView != null) adView.destroy();
        if (adViewFB != null) adViewFB.destroy();
        if (mInterstitialFAN != null) mInterstitialFAN.destroy();
        if (nativeAdFB != null) nativeAdFB.destroy();
        super.onDestroy();
    }

    @Override
    public void startActivity(Intent intent) {
        super.startActivity(intent);
        overridePendingTransition(R.anim.slide_in_activity, R.anim.slide_out_activity);
    }

    public interface OnAdCloseListener {
        void gotoNextScreen();
    }

    protected void exit(){
        // On API 16 and above this finishes all of this task's activities below this one; older
        // versions finish this activity and end the process.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN)
            finishAffinity();
        else {
            finish();
            System.exit(0);
        }
    }

    protected void shareApp(){
        // The share text is the app's store listing link built from the package name. It is
        // offered through a chooser, with per-target bodies and the app name as the mail subject.
        String shareText = "https://play.google.com/store/apps/details?id=" + getPackageName();
        IntentShare.with(this)
                .chooserTitle("Select a sharing target: ")
                .text(shareText)
                .facebookBody(Uri.parse(shareText))
                .mailSubject(getString(R.string.app_name))
                .twitterBody(shareText)
                .mailBody(shareText)
                .deliver();
    }
}
