/*
 * Click handler for the result popup's refresh button: it starts a new game in the given
 * DuelActivity, then dismisses the popup it was built with.
 */
package com.sylabex.app.berpacudalammelodi.feature.game.duel;

import android.view.View;
import android.widget.PopupWindow;

class RefreshClickListener implements View.OnClickListener {
    final DuelActivity activity;
    final PopupWindow window;

    RefreshClickListener(DuelActivity activity, PopupWindow window) {
        this.activity = activity;
        this.window = window;
    }

    @Override
    public void onClick(View v) {
        activity.startNewGame();
        window.dismiss();
    }
}
