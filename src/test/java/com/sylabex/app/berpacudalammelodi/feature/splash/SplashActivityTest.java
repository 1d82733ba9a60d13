/*
 * Robolectric tests of the launch screen, using real wall-clock waits, because its count runs on a
 * separate thread and only posts to the main looper. Each test sleeps in 100 ms steps, drains the
 * looper and checks for a started activity. The tests cover the normal path to the home screen,
 * leaving and returning during the count, and back ending the process.
 */
package com.sylabex.app.berpacudalammelodi.feature.splash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.Process;
import android.preference.PreferenceManager;
import android.widget.TextView;

import com.sylabex.app.berpacudalammelodi.R;
import com.sylabex.app.berpacudalammelodi.feature.main.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowProcess;

/**
 * The start job: the launcher as a user starts it, through to the home screen.
 */
@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    @Before
    public void setUp() {
        // Every media source is reported as 300 ms long with no preparation delay, so the home
        // screen's music can prepare when it is built.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(300, 0));
    }

    @Test
    public void opensHomeScreenAfterFourSecondsWithoutAnAd() throws InterruptedException {
        // The stored name and score are checked later on the home screen built from the splash's
        // intent.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication())
                .edit().putString("name", "Ayu").putInt(".score", 35).commit();
        long start = System.currentTimeMillis();
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();

        Intent next = null;
        // Polls in real time for up to 10 s, because the wait is counted outside the looper's fake
        // clock.
        while (next == null && System.currentTimeMillis() - start < 10000) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
            next = shadowOf(splash).getNextStartedActivity();
        }

        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // At least 3.9 s must pass, 100 ms under the four-second wait, and the splash finishes
        // itself.
        assertTrue(System.currentTimeMillis() - start >= 3900);
        assertTrue(splash.isFinishing());
        // Builds the home screen from the very intent the splash sent, to show the stored data
        // reaches it.
        MainActivity home = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        assertEquals("Ayu", ((TextView) home.findViewById(R.id.tvNama)).getText().toString());
        assertEquals("35", ((TextView) home.findViewById(R.id.tvScore)).getText().toString());
    }

    @Test
    public void leavingDuringTheCountAndComingBackStillOpensHomeScreen() throws InterruptedException {
        ActivityController<SplashActivity> controller = Robolectric.buildActivity(SplashActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
        // Leaves the screen about half a second into the count.
        Thread.sleep(500);
        controller.pause().stop();
        // Longer than one tick, so the counting thread sees the pause and ends.
        Thread.sleep(1500);
        // After coming back, the home screen must still open within 8 s of polling.
        controller.restart().resume();

        long start = System.currentTimeMillis();
        Intent next = null;
        while (next == null && System.currentTimeMillis() - start < 8000) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
            next = shadowOf(controller.get()).getNextStartedActivity();
        }

        assertNotNull(next);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void backEndsTheProcess() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();

        // Back kills the app's own process, which the shadow records by process id.
        splash.onBackPressed();

        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
    }
}
