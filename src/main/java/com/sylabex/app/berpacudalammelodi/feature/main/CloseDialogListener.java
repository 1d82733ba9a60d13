/*
 * Click handler that only dismisses the popup window it was built with, such as the close button
 * of the mode-info popup.
 */
package com.sylabex.app.berpacudalammelodi.feature.main;

import android.view.View;
import android.widget.PopupWindow;

class CloseDialogListener implements View.OnClickListener {
    final MainActivity activity;
    final PopupWindow window;

    CloseDialogListener(MainActivity activity, PopupWindow window) {
        this.activity = activity;
        this.window = window;
    }

    @Override
    public void onClick(View v) {
        window.dismiss();
    }
}
