/*
 * Wraps the app's default SharedPreferences to read and write ints and strings by key. Missing
 * ints read as 0 and missing strings as null; writes use apply, which saves in the background.
 */
package com.sylabex.app.berpacudalammelodi.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public class PrefsHelper {
    private SharedPreferences prefs;

    public PrefsHelper(Context context) {
        prefs = getDefaultPreferences(context);
    }

    public int getInt(String name) {
        return prefs.getInt(name, 0);
    }

    public SharedPreferences getDefaultPreferences(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context);
    }

    public void putInt(String name, int value) {
        prefs.edit().putInt(name, value).apply();
    }

    public void putString(String key, String value) {
        prefs.edit().putString(key, value).apply();
    }

    public String getString(String key) {
        return prefs.getString(key, null);
    }
}
