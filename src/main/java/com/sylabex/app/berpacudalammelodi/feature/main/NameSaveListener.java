/*
 * Save-button handler for the name popup. A blank or whitespace-only entry is ignored and the
 * popup stays open. Otherwise it stores the untrimmed text, refreshes score and name, then
 * dismisses, so the dismiss listener sees non-blank text.
 */
package com.sylabex.app.berpacudalammelodi.feature.main;

import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;

class NameSaveListener implements View.OnClickListener {
    final NameDialogTask dialog;
    final EditText nameInput;
    final PopupWindow window;

    NameSaveListener(NameDialogTask dialog, EditText nameInput, PopupWindow window) {
        this.dialog = dialog;
        this.nameInput = nameInput;
        this.window = window;
    }

    @Override
    public void onClick(View v) {
        if (!nameInput.getText().toString().trim().isEmpty()) {
            dialog.activity.presenter.saveName(nameInput.getText().toString());
            dialog.activity.presenter.loadScoreAndName();
            window.dismiss();
        }
    }
}
