/*
 * Play-button handler for the mode-info popup: mode 0 opens TebakActivity, any other mode opens
 * DuelActivity, then the popup is dismissed. The mode is the value showModeInfo received, 0 from
 * the tebak button and 1 from duel.
 */
package com.sylabex.app.berpacudalammelodi.feature.main;

import android.view.View;
import android.widget.PopupWindow;

import com.sylabex.app.berpacudalammelodi.feature.game.duel.DuelActivity;
import com.sylabex.app.berpacudalammelodi.feature.game.tebak.TebakActivity;

class PlayButtonListener implements View.OnClickListener {
    final MainActivity activity;
    final int mode;
    final PopupWindow window;

    PlayButtonListener(MainActivity activity, int mode, PopupWindow window) {
        this.activity = activity;
        this.mode = mode;
        this.window = window;
    }

    @Override
    public void onClick(View v) {
        if(mode == 0)
            TebakActivity.launch(activity);
        else
            DuelActivity.start(activity);
        window.dismiss();
    }
}
