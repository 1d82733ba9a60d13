/*
 * Screens built on this class return home with one call that passes the activity itself as the
 * context to MainActivity.launch. The inGame flag is left for subclasses to set.
 */
package com.sylabex.app.berpacudalammelodi.base;

import android.app.Activity;

import com.sylabex.app.berpacudalammelodi.feature.main.MainActivity;

/**
 * Base of the home and game screens.
 */
public class BaseActivity extends Activity {

    /**
     * Set by the game screens while a game is on.
     */
    protected boolean inGame;

    /**
     * Opens the home screen.
     */
    public void goHome() {
        MainActivity.launch(this);
    }
}
