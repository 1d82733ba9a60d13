/*
 * Moves the splash on from ad events: any load result, good or bad, starts the activity's counting
 * thread, and closing the shown ad opens MainActivity.
 */
package com.sylabex.app.berpacudalammelodi.feature.splash;

import com.google.android.gms.ads.AdListener;
import com.sylabex.app.berpacudalammelodi.feature.main.MainActivity;

/**
 * Both the load-failure and onAdLoaded() callbacks start a fresh counting thread over the activity.
 */
class SplashAdListener extends AdListener {
    final SplashActivity activity;

    SplashAdListener(SplashActivity splashActivity) {
        super();
        activity = splashActivity;
    }

    @Override
    public void onAdClosed() {
        // Navigation after a shown ad happens here, because showAdOrNavigate only navigates when
        // no ad is loaded.
        MainActivity.launch(activity);
        activity.finish();
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        new Thread(activity).start();
    }

    @Override
    public void onAdLoaded() {
        new Thread(activity).start();
    }
}
