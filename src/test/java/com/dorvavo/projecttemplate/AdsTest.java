/*
 * Drives MainActivity's ad calls under Robolectric and checks them three ways: by what the ad
 * classes log under the tags AdMob and FAN, by what the banner and native containers hold, and by
 * how many screens get started. Each test starts from a fully set-up activity whose start-up loads
 * have already been delivered. remote() then swaps the whole config so that only the keys
 * INTERSTITIAL, ADMOB and FAN have values. Loads and close callbacks are posted to the main
 * looper, so most steps must idle before they assert.
 */
package com.dorvavo.projecttemplate;

import android.os.Looper;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.ads.NativeAdView;
import com.google.android.gms.ads.AdView;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AdsTest {

    /**
     * Has the ca-app-pub-<digits>/<digits> form that AdRequest serves, so AdMob loads with it
     * succeed, while "wrong" and "" fail.
     */
    private static final String ADMOB = "ca-app-pub-1/2";
    /**
     * Has the <digits>_<digits> form, so Audience Network loads with it succeed; any other id
     * meets an error.
     */
    private static final String FAN = "3_4";

    private ActivityController<MainActivity> controller;
    private MainActivity activity;
    private RelativeLayout nativeContainer;
    private RelativeLayout bannerContainer;
    /** The Facebook interstitial and native ids that the start loaded. */
    private String startInterstitial;
    private String startNative;

    @Before
    public void start() {
        // setup() runs create through resume, so onCreate's interstitial and native loads are
        // already posted.
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        nativeContainer = activity.findViewById(R.id.native_container);
        bannerContainer = activity.findViewById(R.id.banner_container);
        // Read before any test calls remote(), which replaces every default, so these hold the ids
        // from the app's defaults resource.
        startInterstitial = FirebaseRemoteConfig.getInstance().getString("FAN_INTERSTITIAL");
        startNative = FirebaseRemoteConfig.getInstance().getString("FAN_NATIVE");
        // Delivers the start-up loads, so each test begins with the native ad in place and the
        // first interstitial results known.
        idle();
    }

    private static void idle() {
        // Runs every task posted to the main looper, including those that the tasks themselves
        // post, such as a shown ad's close callback.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Sets remote config to INTERSTITIAL and the keys ADMOB and FAN, with these values; any other key reads as empty. */
    private static void remote(String interstitial, String admob, String fan) {
        Map<String, Object> defaults = new HashMap<>();
        defaults.put("INTERSTITIAL", interstitial);
        defaults.put("ADMOB", admob);
        defaults.put("FAN", fan);
        FirebaseRemoteConfig.getInstance().setDefaults(defaults);
    }

    private int navigations() {
        int count = 0;
        while (shadowOf(activity).getNextStartedActivity() != null) count++;
        return count;
    }

    /** What each ad stand-in logged, in order, as "tag message". */
    private static List<String> log() {
        List<String> lines = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            // Keeps only the two ad tags and drops framework and Robolectric lines.
            if (item.tag.equals("AdMob") || item.tag.equals("FAN")) lines.add(item.tag + " " + item.msg);
        }
        return lines;
    }

    private static String holds(RelativeLayout container) {
        // Gives "" for an empty container, "hidden" when the first child is not VISIBLE, else its
        // text; the ad views here are TextViews, so the cast holds.
        if (container.getChildCount() == 0) return "";
        View ad = container.getChildAt(0);
        return ad.getVisibility() == View.VISIBLE ? ((TextView) ad).getText().toString() : "hidden";
    }

    /** Shows an interstitial and lets the ad close. */
    private void show() {
        activity.showInterstitial();
        // The idle delivers the posted close callback, which is when the activity navigates.
        idle();
    }

    @Test
    public void loadInterstitialLoadsEachKeysIdAndAnEmptyKeyKeepsTheEarlierAd() {
        // Threshold 0 makes every call try an ad, so each of the two show() calls below shows one.
        remote("0", ADMOB, FAN);
        // Loading with valid ids destroys the Audience Network interstitial from the start, which
        // gives the log's first line; AdMob's interstitial class has no destroy and logs nothing.
        activity.loadInterstitial("FAN", "ADMOB");
        idle();
        remote("0", "wrong", "wrong");
        // Empty key names load and destroy nothing, so the ads loaded from FAN and ADMOB stay and
        // the wrong ids never reach the log.
        activity.loadInterstitial("", "");
        idle();
        show();
        show();
        // AdMob goes first, then Audience Network.
        assertEquals(Arrays.asList("FAN interstitial destroyed: " + startInterstitial,
                "AdMob interstitial shown: " + ADMOB,
                "FAN interstitial shown: " + FAN), log());
    }

    @Test
    public void showInterstitialAlternatesNetworksAtTheRemoteThreshold() {
        // Uses the app's own defaults, so the threshold and the ids come from the defaults
        // resource.
        activity.showInterstitial();
        // The first call's screen starts only once the looper runs.
        assertEquals(0, navigations());
        idle();
        assertEquals(1, navigations());
        show();
        show();
        assertEquals(2, navigations());
        activity.showInterstitial();
        // Unlike the first call, this fourth one starts its screen without idling.
        assertEquals(1, navigations());
        idle();
        // Calls five to ten; with the four above that makes ten calls, four of which show an ad,
        // in the order AdMob, Audience Network, AdMob, Audience Network.
        for (int call = 5; call <= 10; call++) show();
        FirebaseRemoteConfig config = FirebaseRemoteConfig.getInstance();
        String admob = "AdMob interstitial shown: " + config.getString("ADMOB_INTERSTITIAL");
        String fan = "FAN interstitial shown: " + config.getString("FAN_INTERSTITIAL");
        assertEquals(Arrays.asList(admob, fan, admob, fan), log());
        // Each of the six calls since the last count started exactly one screen.
        assertEquals(6, navigations());
    }

    @Test
    public void showInterstitialFallsBackToTheOtherNetworkOrOnlyNavigates() {
        // AdMob's id is wrong, so only the Audience Network interstitial loads, and the five calls
        // below show Audience Network twice and AdMob never.
        remote("3", "wrong", FAN);
        activity.loadInterstitial("FAN", "ADMOB");
        idle();
        show();
        show();
        show();
        activity.showInterstitial();
        // Three idled calls and this one have each started a screen by now, the fourth before any
        // idle.
        assertEquals(4, navigations());
        idle();
        show();
        // Switching to a wrong Audience Network id destroys the loaded Audience Network ad (the
        // fourth log line); over the next six calls only AdMob shows, twice.
        remote("3", ADMOB, "wrong");
        activity.loadInterstitial("FAN", "ADMOB");
        idle();
        for (int call = 1; call <= 6; call++) show();
        assertEquals(Arrays.asList("FAN interstitial destroyed: " + startInterstitial, "FAN interstitial shown: " + FAN,
                "FAN interstitial shown: " + FAN, "FAN interstitial destroyed: " + FAN,
                "AdMob interstitial shown: " + ADMOB, "AdMob interstitial shown: " + ADMOB), log());
    }

    @Test
    public void showInterstitialAtThresholdZeroTriesEveryCall() {
        remote("0", ADMOB, FAN);
        activity.loadInterstitial("FAN", "ADMOB");
        idle();
        show();
        show();
        show();
        // AdMob shows on the first and third calls, so a used AdMob ad is loaded again after it
        // closes.
        assertEquals(Arrays.asList("FAN interstitial destroyed: " + startInterstitial,
                "AdMob interstitial shown: " + ADMOB,
                "FAN interstitial shown: " + FAN, "AdMob interstitial shown: " + ADMOB), log());
    }

    @Test
    public void showInterstitialWithoutListenerNeitherNavigatesNorCounts() {
        // With no listener, five calls log a single line and start no screen.
        activity.setAdListener(null);
        for (int call = 1; call <= 5; call++) show();
        assertEquals(1, log().size());
        assertEquals(0, navigations());
    }

    @Test
    public void fanBannerGoesIntoTheContainer() {
        remote("3", ADMOB, FAN);
        activity.loadFANBanner(bannerContainer, "FAN", "ADMOB");
        idle();
        // The Audience Network view itself, not a wrapper, is the container's first child.
        assertTrue(bannerContainer.getChildAt(0) instanceof com.facebook.ads.AdView);
        assertEquals("Facebook", holds(bannerContainer));
    }

    @Test
    public void fanBannerFallsBackToAdmobWhichHidesWhenItFails() {
        // A wrong Audience Network id makes the banner fall back: the failed view is destroyed and
        // an AdMob view becomes the only child.
        remote("3", ADMOB, "wrong");
        activity.loadFANBanner(bannerContainer, "FAN", "ADMOB");
        idle();
        assertEquals(1, bannerContainer.getChildCount());
        assertTrue(bannerContainer.getChildAt(0) instanceof AdView);
        assertEquals("AdMob", holds(bannerContainer));
        assertEquals(Arrays.asList("FAN banner destroyed: wrong"), log());
        // An empty Audience Network id is skipped without a log line; the AdMob view with the
        // wrong id stays in the container hidden and is destroyed.
        remote("3", "wrong", "");
        activity.loadFANBanner(bannerContainer, "FAN", "ADMOB");
        idle();
        assertEquals("hidden", holds(bannerContainer));
        assertEquals("AdMob banner destroyed: wrong", log().get(1));
        // An empty AdMob key empties the container at once, before any idle.
        activity.loadFANBanner(bannerContainer, "FAN", "");
        assertEquals(0, bannerContainer.getChildCount());
        // A null container loads nothing, so the log still holds just its two lines.
        activity.loadFANBanner(null, "FAN", "ADMOB");
        idle();
        assertEquals(2, log().size());
    }

    @Test
    public void nativeAdGoesIntoItsContainerAndEmptiesTheBanner() {
        // The start-up native ad fills its own container and leaves the banner container empty.
        assertEquals("Native", holds(nativeContainer));
        assertEquals("", holds(bannerContainer));
        // Destroying the activity destroys the native ad loaded at start.
        controller.destroy();
        assertTrue(log().contains("FAN native ad destroyed: " + startNative));
    }

    @Test
    public void nativeAdFallsBackToAnAdmobBanner() {
        // A wrong and an empty Audience Network id alike leave the native container empty and put
        // an AdMob banner in the banner container.
        for (String fan : new String[]{"wrong", ""}) {
            remote("3", ADMOB, fan);
            activity.loadNativeFAN(nativeContainer, NativeAdView.Type.HEIGHT_300, bannerContainer, "FAN", "ADMOB");
            idle();
            assertEquals("", holds(nativeContainer));
            assertEquals("AdMob", holds(bannerContainer));
        }
        // A null native container leaves the banner in place; no idle runs, so only the immediate
        // effect is checked.
        activity.loadNativeFAN(null, NativeAdView.Type.HEIGHT_300, bannerContainer, "FAN", "ADMOB");
        assertEquals("AdMob", holds(bannerContainer));
    }

    @Test
    public void activityLifecyclePausesResumesAndDestroysTheAds() {
        remote("3", ADMOB, FAN);
        // "NONE" is not one of remote()'s keys and reads empty, so no native ad loads, the
        // start-up one is destroyed and the AdMob banner fills bannerContainer.
        activity.loadNativeFAN(nativeContainer, NativeAdView.Type.HEIGHT_300, bannerContainer, "NONE", "ADMOB");
        // Puts an Audience Network banner into nativeContainer, so both kinds of banner are live.
        activity.loadFANBanner(nativeContainer, "FAN", "ADMOB");
        idle();
        // Pause and resume reach only the AdMob banner. Destroy then reaches both banners and the
        // start-up Audience Network interstitial, while the native ad, already destroyed, logs
        // nothing more.
        controller.pause().resume().destroy();
        assertEquals(Arrays.asList("FAN native ad destroyed: " + startNative, "AdMob banner paused: " + ADMOB,
                "AdMob banner resumed: " + ADMOB, "AdMob banner destroyed: " + ADMOB, "FAN banner destroyed: " + FAN,
                "FAN interstitial destroyed: " + startInterstitial), log());
    }
}
