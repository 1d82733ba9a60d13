/*
 * Stand-in for Google Mobile Ads' MobileAds (the ad SDK is not served here). It keeps nothing.
 */
package com.google.android.gms.ads;

import android.content.Context;

public final class MobileAds {

    private MobileAds() {
    }

    public static void initialize(Context context, String applicationId) {
    }
}
