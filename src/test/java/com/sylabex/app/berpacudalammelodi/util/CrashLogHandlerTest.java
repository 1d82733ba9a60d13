/*
 * Starts SplashActivity under Robolectric so that its launch installs a crash handler, then lets
 * an exception escape a new thread and checks where that exception ends up. setUp puts a recording
 * default handler in place before the activity starts, so the handler installed afterwards has to
 * forward to it. One test expects a log file in external storage; the other gives storage a path
 * that does not exist.
 */
package com.sylabex.app.berpacudalammelodi.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.os.Environment;

import com.sylabex.app.berpacudalammelodi.feature.splash.SplashActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

/**
 * The crash log that the launcher installs.
 */
@RunWith(RobolectricTestRunner.class)
public class CrashLogHandlerTest {

    private final List<Throwable> passedOn = new ArrayList<>();
    private Thread.UncaughtExceptionHandler original;

    @Before
    public void setUp() {
        // The default handler is global to the JVM, so it is kept here for tearDown to restore.
        original = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler((thread, ex) -> passedOn.add(ex));
    }

    @After
    public void tearDown() {
        Thread.setDefaultUncaughtExceptionHandler(original);
    }

    private RuntimeException crashInAThread() throws InterruptedException {
        RuntimeException crash = new IllegalStateException("kaboom");
        Thread thread = new Thread(() -> {
            throw crash;
        });
        thread.start();
        // The uncaught handler runs on the dying thread before that thread ends, so join makes its
        // work finish before the assertions run.
        thread.join();
        return crash;
    }

    @Test
    public void crashAfterStartIsWrittenToATimeStampedFileAndPassedOn() throws Exception {
        Robolectric.buildActivity(SplashActivity.class).setup();

        RuntimeException crash = crashInAThread();

        File[] logs = new File(Environment.getExternalStorageDirectory(), AppInfo.getName()).listFiles();
        assertEquals(1, logs.length);
        // Expects year-month-day_hour-minute-second_, then the app name, then .log.txt.
        assertTrue(logs[0].getName(), logs[0].getName().matches(
                "\\d{4}-\\d\\d-\\d\\d_\\d\\d-\\d\\d-\\d\\d_" + AppInfo.getName() + "\\.log\\.txt"));
        String trace = new String(Files.readAllBytes(logs[0].toPath()));
        assertTrue(trace.startsWith("java.lang.IllegalStateException: kaboom"));
        assertTrue(trace.contains("CrashLogHandlerTest"));
        assertEquals(1, passedOn.size());
        assertSame(crash, passedOn.get(0));
    }

    @Test
    public void unwritableStorageGetsNoFileButTheCrashIsPassedOn() throws Exception {
        // Only the temporary parent is created and missing never is, so any write under it has to
        // fail.
        File missing = new File(Files.createTempDirectory("storage").toFile(), "missing");
        ShadowEnvironment.setExternalStorageDirectory(missing.toPath());
        Robolectric.buildActivity(SplashActivity.class).setup();

        RuntimeException crash = crashInAThread();

        assertFalse(missing.exists());
        assertSame(crash, passedOn.get(0));
    }
}
