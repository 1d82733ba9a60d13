/*
 * Handles the result popup's home button: it closes the popup, then calls the activity's goHome.
 */
package com.sylabex.app.berpacudalammelodi.feature.game.tebak;

import android.view.View;
import android.widget.PopupWindow;

class TebakHomeClickListener implements View.OnClickListener {

    final TebakActivity activity;
    final PopupWindow window;

    TebakHomeClickListener(TebakActivity a, PopupWindow w) {
        this.activity = a;
        this.window = w;
    }

    @Override
    public void onClick(View view) {
        window.dismiss();
        activity.goHome();
    }
}
