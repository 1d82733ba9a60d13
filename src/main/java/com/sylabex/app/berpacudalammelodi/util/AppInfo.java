/*
 * One fixed name serves as both the log tag and the app name, so changing it renames the log tag
 * and the crash log's location together.
 */
package com.sylabex.app.berpacudalammelodi.util;

public class AppInfo {

    private static final String NAME = "BerpacuDalamMelodi";

    /**
     * The log tag.
     */
    public static String getTag() {
        return NAME;
    }

    /**
     * The app's name, also the crash log's folder and file name.
     */
    public static String getName() {
        return NAME;
    }
}
