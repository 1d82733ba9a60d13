/*
 * Shows the splash layout and requests an interstitial ad. Whether the ad loads or fails,
 * SplashAdListener starts a thread on this activity's run loop. That loop waits about four
 * seconds, then posts AdCheckRunnable to the main looper, which shows the ad if it loaded or else
 * opens MainActivity and finishes. onPause stops the count and onStart re-arms it from zero.
 */
package com.sylabex.app.berpacudalammelodi.feature.splash;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Process;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.sylabex.app.berpacudalammelodi.R;
import com.sylabex.app.berpacudalammelodi.feature.main.MainActivity;
import com.sylabex.app.berpacudalammelodi.util.CrashLogHandler;

public class SplashActivity extends Activity implements Runnable {

    /**
     * Read and written by both the counting thread and the lifecycle methods; each pause and start
     * resets it to 0.
     */
    private int secondsElapsed = 0;
    private boolean running = true;
    // The last counting thread; a new one is started when the splash comes back after it ended.
    private Thread counter;

    private InterstitialAd interstitialAd;

    /**
     * Runs on the main thread through AdCheckRunnable; when the ad is shown,
     * SplashAdListener.onAdClosed does the navigation instead.
     */
    public void showAdOrNavigate() {
        if (interstitialAd.isLoaded() && interstitialAd != null) {
            interstitialAd.show();
        } else {
            MainActivity.launch(this);
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        Process.killProcess(Process.myPid());
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set before anything else so that crashes on threads without their own handler, the
        // counting thread included, reach CrashLogHandler.
        Thread.setDefaultUncaughtExceptionHandler(new CrashLogHandler());

        setContentView(R.layout.activity_splash);

        MobileAds.initialize(this, "ca-app-pub-0000000000000000~0000000000");

        AdRequest adRequest = new AdRequest.Builder().build();
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
        interstitialAd.loadAd(adRequest);

        interstitialAd.setAdListener(new SplashAdListener(this));
    }

    @Override
    protected void onPause() {
        super.onPause();
        secondsElapsed = 0;
        running = false;
    }

    @Override
    protected void onStart() {
        super.onStart();
        secondsElapsed = 0;
        // Re-arms the flags; a count that onPause ended starts again here.
        running = true;
        // Only a thread that has already run (so counter is set) and has exited gets replaced;
        // before any ad callback, counter is null and nothing starts here.
        if (counter != null && !counter.isAlive()) new Thread(this).start();
    }

    // Counts seconds on a background thread; after four it hands over to the main thread.
    @Override
    public void run() {
        counter = Thread.currentThread();
        while (running) {
            // Starting from 0, the check sees 0, 1, 2 and 3 with a one-second sleep after each, so
            // the hand-off fires on the fifth pass, about four seconds in.
            if (secondsElapsed == 4) {
                running = false;
                new Handler(Looper.getMainLooper()).post(new AdCheckRunnable(this));
            }

            secondsElapsed++;
            try {
                Thread.sleep(1000L);
            } catch (Exception ex) {
            }
        }
    }
}
