/*
 * Gives the current local time as text made only of digits, dashes and an underscore, so it can go
 * straight into a file name.
 */
package com.sylabex.app.berpacudalammelodi.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class TimeHelper {

    /**
     * The current date and time, fit for a file name, for example 2026-12-15_05-17-37.
     */
    public static String now() {
        // Locale.US keeps ASCII digits whatever the device language is.
        return new SimpleDateFormat("yyyy-MM-dd_HH-mm-ss", Locale.US).format(new Date());
    }
}
