/*
 * Stand-in for Google Mobile Ads' AdListener (the ad SDK is not served here): the callbacks that
 * an ad reports to, each doing nothing unless overridden.
 */
package com.google.android.gms.ads;

public abstract class AdListener {

    public void onAdClosed() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }

    public void onAdLoaded() {
    }
}
