/*
 * Checks what MainActivity shows and where its buttons lead, under Robolectric with the app's own
 * resources and remote config defaults: the title and button labels, the loading dialog and its
 * tint, and the Next, Share and Exit actions. Each test builds a fresh activity through setup(),
 * so create, start and resume have run before it acts.
 */
package com.dorvavo.projecttemplate;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private MainActivity activity;

    @Before
    public void start() {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    @Test
    public void opensWithTitleContainersAndButtons() {
        assertEquals("Password Generator", activity.getSupportActionBar().getTitle());
        assertTrue(activity.findViewById(R.id.native_container) instanceof ViewGroup);
        assertTrue(activity.findViewById(R.id.banner_container) instanceof ViewGroup);
        // Buttons are matched by label text, so changing a string resource fails these checks.
        assertEquals("Next", ((Button) activity.findViewById(R.id.next)).getText().toString());
        assertEquals("Share", ((Button) activity.findViewById(R.id.share)).getText().toString());
        assertEquals("Exit", ((Button) activity.findViewById(R.id.exit)).getText().toString());
    }

    @Test
    public void loadingShowsAnAccentSpinnerAndHides() {
        activity.showLoading();
        // getLatestDialog gives the last dialog Robolectric saw created, which has to be the
        // LoadingDialog.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof LoadingDialog);
        assertTrue(dialog.isShowing());
        // LoadingDialog passes the ProgressBar straight to setContentView, so it is the first
        // child of the android.R.id.content frame.
        ProgressBar spinner = (ProgressBar) ((ViewGroup) dialog.findViewById(android.R.id.content)).getChildAt(0);
        assertTrue(spinner.isIndeterminate());
        // The expected tint is the accent color with SRC_IN, the mode that LoadingDialog.setColor
        // applies.
        int accent = activity.getResources().getColor(R.color.accent);
        // Reads the filter from getCurrent(), the drawable that is actually drawn, and relies on
        // PorterDuffColorFilter comparing equal by color and mode.
        assertEquals(new PorterDuffColorFilter(accent, PorterDuff.Mode.SRC_IN),
                spinner.getIndeterminateDrawable().getCurrent().getColorFilter());
        activity.hideLoading();
        // Dialog.hide() sets the decor view to GONE, so this passes when hideLoading hides the
        // dialog rather than dismissing it.
        assertEquals(View.GONE, dialog.getWindow().getDecorView().getVisibility());
    }

    @Test
    public void nextOpensTheNextScreenWithTheSlideTransition() {
        activity.findViewById(R.id.next).performClick();
        // Next only asks for an interstitial; the screen starts once the looper runs the posted ad
        // work.
        shadowOf(activity.getMainLooper()).idle();
        ShadowActivity screen = shadowOf(activity);
        // The started screen is another MainActivity, and the pending transition set for it slides
        // it in and the current screen out.
        assertEquals(MainActivity.class.getName(), screen.getNextStartedActivity().getComponent().getClassName());
        assertEquals(R.anim.slide_in_activity, screen.getPendingTransitionEnterAnimationResourceId());
        assertEquals(R.anim.slide_out_activity, screen.getPendingTransitionExitAnimationResourceId());
    }

    @Test
    public void exitFinishesTheTask() {
        activity.findViewById(R.id.exit).performClick();
        // isFinishing is already true once finish() has been called, before the activity is
        // destroyed.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void shareStartsAChooserWithTheStoreLinkAndAppName() {
        activity.findViewById(R.id.share).performClick();
        // The chooser starts directly on the click, so no idle is needed.
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser carries the ACTION_SEND intent in EXTRA_INTENT, as Intent.createChooser
        // builds it.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("https://play.google.com/store/apps/details?id=com.dorvavo.passwordgenerator",
                send.getStringExtra(Intent.EXTRA_TEXT));
        assertEquals("Password Generator", send.getStringExtra(Intent.EXTRA_SUBJECT));
    }
}
