/*
 * Click handler for the result popup's Home button; it opens the main screen through
 * MainActivity.launch, passing the duel activity as context.
 */
package com.sylabex.app.berpacudalammelodi.feature.game.duel;

import android.view.View;

import com.sylabex.app.berpacudalammelodi.feature.main.MainActivity;

class HomeClickListener implements View.OnClickListener {
    final DuelActivity activity;

    HomeClickListener(DuelActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        MainActivity.launch(this.activity);

    }
}
