/*
 * Stand-in for the IntentShare library (not served here): it starts the system chooser for a plain-text ACTION_SEND,
 * and gives the Facebook, Twitter and mail apps their own bodies through Intent.EXTRA_REPLACEMENT_EXTRAS.
 */
package fr.tvbarthel.intentshare;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

/**
 * Collects share settings through chained setters and, on deliver, hands one plain-text send to
 * the system chooser; an app whose body was never set, or was set to null, gets the common text
 * and subject unchanged.
 */
public class IntentShare {

    private final Context context;
    private String chooserTitle;
    private String text;
    private Uri facebookBody;
    private String mailSubject;
    private String twitterBody;
    private String mailBody;

    private IntentShare(Context context) {
        this.context = context;
    }

    public static IntentShare with(Context context) {
        return new IntentShare(context);
    }

    public IntentShare chooserTitle(String chooserTitle) {
        this.chooserTitle = chooserTitle;
        return this;
    }

    public IntentShare text(String text) {
        this.text = text;
        return this;
    }

    public IntentShare facebookBody(Uri facebookBody) {
        this.facebookBody = facebookBody;
        return this;
    }

    public IntentShare mailSubject(String mailSubject) {
        this.mailSubject = mailSubject;
        return this;
    }

    public IntentShare twitterBody(String twitterBody) {
        this.twitterBody = twitterBody;
        return this;
    }

    public IntentShare mailBody(String mailBody) {
        this.mailBody = mailBody;
        return this;
    }

    public void deliver() {
        Intent send = new Intent(Intent.ACTION_SEND).setType("text/plain")
                .putExtra(Intent.EXTRA_TEXT, text)
                .putExtra(Intent.EXTRA_SUBJECT, mailSubject);
        Bundle replacements = new Bundle();
        replace(replacements, "com.facebook.katana", facebookBody);
        replace(replacements, "com.twitter.android", twitterBody);
        replace(replacements, "com.google.android.gm", mailBody);
        context.startActivity(Intent.createChooser(send, chooserTitle)
                .putExtra(Intent.EXTRA_REPLACEMENT_EXTRAS, replacements));
    }

    private static void replace(Bundle replacements, String packageName, Object body) {
        if (body == null) return;
        Bundle extras = new Bundle();
        extras.putString(Intent.EXTRA_TEXT, body.toString());
        replacements.putBundle(packageName, extras);
    }
}
