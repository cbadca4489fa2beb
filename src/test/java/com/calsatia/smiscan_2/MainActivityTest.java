package com.calsatia.smiscan_2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.FrameLayout;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

/**
 * Starts the app through StartedApp and checks that the panel root is the layout's root frame,
 * filling the window width, and that the config was loaded. It then saves a picture of the drawn
 * window.
 */
public class MainActivityTest extends StartedApp {
    /** Also the app's start (see README): draws the started window to target/MainActivity.png. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void startShowsRootAndLoadsConfig() throws Exception {
        View window = activity.getWindow().getDecorView();
        FrameLayout root = activity.findViewById(R.id.root);
        // cPANEL was given the very FrameLayout inflated from activity_main.
        assertSame(root, panel.getRootLayout());
        assertEquals(window.getWidth(), root.getWidth());
        assertEquals("001", config.Project());

        Bitmap bitmap = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
        window.draw(new Canvas(bitmap));
        // The path is relative to the working directory. PNG is lossless, so the quality value of
        // 100 is ignored.
        try (FileOutputStream png = new FileOutputStream("target/MainActivity.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, png);
        }
    }
}
