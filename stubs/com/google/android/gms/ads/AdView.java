/*
 * Stand-in for Google Mobile Ads' banner AdView (the ad SDK is not served here): a plain view that
 * takes the request and shows nothing, since no ad is ever served.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class AdView extends View {

    private boolean loading;

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void loadAd(AdRequest request) {
        // The request stays unanswered: no ad comes.
        loading = true;
    }

    /**
     * Stays true after loadAd, while the SDK's turns false once loading ends.
     */
    public boolean isLoading() {
        return loading;
    }
}
