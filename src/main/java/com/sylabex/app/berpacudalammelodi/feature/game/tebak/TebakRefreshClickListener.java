/*
 * Handles the result popup's refresh button: it closes the popup and calls onResume directly,
 * which resets the score, builds a new presenter and shows a question.
 */
package com.sylabex.app.berpacudalammelodi.feature.game.tebak;

import android.view.View;
import android.widget.PopupWindow;

class TebakRefreshClickListener implements View.OnClickListener {

    final TebakActivity activity;
    final PopupWindow window;

    TebakRefreshClickListener(TebakActivity a, PopupWindow w) {
        this.activity = a;
        this.window = w;
    }

    @Override
    public void onClick(View view) {
        window.dismiss();
        activity.onResume();
    }
}
