/*
 * Runs on every dismissal of the name popup; if the field is empty or only spaces, it finishes
 * MainActivity, so the menu cannot stay open without a name.
 */
package com.sylabex.app.berpacudalammelodi.feature.main;

import android.widget.EditText;
import android.widget.PopupWindow;

class NameDismissListener implements PopupWindow.OnDismissListener {
    final NameDialogTask dialog;
    final EditText nameInput;

    NameDismissListener(NameDialogTask dialog, EditText nameInput) {
        this.dialog = dialog;
        this.nameInput = nameInput;
    }

    @Override
    public void onDismiss() {
        if (nameInput.getText().toString().trim().equalsIgnoreCase("")) {
            dialog.activity.finish();
        }
    }
}
