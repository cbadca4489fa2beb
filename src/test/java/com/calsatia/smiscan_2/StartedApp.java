package com.calsatia.smiscan_2;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.core.content.ContextCompat;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/** Starts MainActivity as Android does and hands the tests its cPANEL and cCONFIG. */
@RunWith(RobolectricTestRunner.class)
public abstract class StartedApp {
    MainActivity activity;
    cPANEL panel;
    cCONFIG config;

    @Before
    public void start() {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        layout();
        panel = activity.mPanel;
        config = activity.mConfig;
    }

    /** Runs the pending layout pass, so sizes are real. */
    void layout() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    int color(int id) {
        return ContextCompat.getColor(activity, id);
    }
}
