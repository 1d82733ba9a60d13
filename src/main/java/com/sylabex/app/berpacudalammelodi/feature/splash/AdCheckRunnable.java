/*
 * Wraps the splash activity's ad-or-navigate step so the counting thread can post it to the main
 * thread.
 */
package com.sylabex.app.berpacudalammelodi.feature.splash;

class AdCheckRunnable implements Runnable {
    final SplashActivity activity;

    AdCheckRunnable(SplashActivity splashActivity) {
        activity = splashActivity;
    }

    @Override
    public void run() {
        activity.showAdOrNavigate();
    }
}
