/*
 * Builds and shows the full-screen name-entry popup when run, after MainActivity.showNameDialog
 * posts it with a delay. The save listener and the dismiss listener share one text field. Saving a
 * non-blank name stores it and refreshes the score, while a dismiss with a blank field finishes
 * the activity.
 */
package com.sylabex.app.berpacudalammelodi.feature.main;

import android.content.Context;
import android.os.Build;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import com.sylabex.app.berpacudalammelodi.R;

class NameDialogTask implements Runnable {
    final MainActivity activity;

    NameDialogTask(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        final RelativeLayout parent = (RelativeLayout) activity.findViewById(R.id.rlParent);
        LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View container = inflater.inflate(R.layout.view_input_name, null);

        final PopupWindow window = new PopupWindow(container,
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
            window.setElevation(5.0f);
        }

        EditText nameInput = (EditText) container.findViewById(R.id.etNama);
        Button btnMain = (Button) container.findViewById(R.id.btnMain);

        btnMain.setOnClickListener(new NameSaveListener(this, nameInput, window));

        // Focusable so the text field can take keyboard input; a focusable popup also dismisses on
        // Back, which reaches the dismiss listener.
        window.setFocusable(true);
        window.setOnDismissListener(new NameDismissListener(this, nameInput));

        window.showAtLocation(parent, Gravity.CENTER, 0, 0);
    }
}
