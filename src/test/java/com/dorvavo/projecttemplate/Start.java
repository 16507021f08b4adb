/*
 * Reports the first screen as text and as an image. After the main looper has run, it prints the
 * title, the button labels and each ad container's children. It then draws the decor view, laid
 * out at the 640 dp height that the qualifier sets, into a bitmap and saves it. Native graphics
 * mode is what makes that draw produce real pixels.
 */
package com.dorvavo.projecttemplate;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

import static org.robolectric.Shadows.shadowOf;

/**
 * The host's part of a start: launches MainActivity as Android does, lets the main looper run, prints what is on
 * screen and writes target/screen.png. Run it with the README's start command.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "h640dp")
public class Start {

    @Test
    public void start() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Without this the posted ad loads would not have run, and both containers would print as
        // empty.
        shadowOf(activity.getMainLooper()).idle();
        System.out.println("Title: " + activity.getSupportActionBar().getTitle());
        for (int id : new int[]{R.id.next, R.id.share, R.id.exit}) {
            System.out.println("Button: " + ((TextView) activity.findViewById(id)).getText());
        }
        for (int id : new int[]{R.id.native_container, R.id.banner_container}) {
            ViewGroup container = activity.findViewById(id);
            StringBuilder holds = new StringBuilder();
            for (int i = 0; i < container.getChildCount(); i++) {
                View child = container.getChildAt(i);
                // Every child is cast to TextView, so a container child of any other view type
                // throws ClassCastException here.
                holds.append(' ').append(child.getClass().getName()).append(" \"")
                        .append(((TextView) child).getText()).append('"');
            }
            // getResourceEntryName gives the id's name, such as native_container.
            System.out.println(activity.getResources().getResourceEntryName(id) + ":"
                    + (holds.length() == 0 ? " empty" : holds));
        }
        View screen = activity.getWindow().getDecorView();
        // Sized from the decor view's laid-out width and height; a zero size makes createBitmap
        // throw.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        // The target folder must already exist under the working directory, or opening the file
        // fails with FileNotFoundException.
        try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
            // PNG is lossless, so the quality of 100 is ignored.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screen: target/screen.png");
    }
}
