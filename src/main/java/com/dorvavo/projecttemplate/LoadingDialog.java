/*
 * Builds a title-less dialog whose only content is an indeterminate ProgressBar; setColor tints
 * that bar's spinner drawable with SRC_IN, so only the drawn pixels take the color and the
 * transparent ones stay clear.
 */
package com.dorvavo.projecttemplate;

import android.app.Dialog;
import android.content.Context;
import android.graphics.PorterDuff;
import android.view.Window;
import android.widget.ProgressBar;

/**
 * A dialog that shows an indeterminate progress spinner while the screen waits.
 */
public class LoadingDialog extends Dialog {

    private final ProgressBar mProgressBar;

    public LoadingDialog(Context context) {
        super(context);
        // Must come before setContentView, because Android throws once a window already has
        // content.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        mProgressBar = new ProgressBar(context);
        mProgressBar.setIndeterminate(true);
        setContentView(mProgressBar);
    }

    public void setColor(int color) {
        mProgressBar.getIndeterminateDrawable().setColorFilter(color, PorterDuff.Mode.SRC_IN);
    }
}
