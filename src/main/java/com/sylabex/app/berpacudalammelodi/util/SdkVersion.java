/*
 * Returns the running device's API level from Build.VERSION.SDK_INT through a static method.
 */
package com.sylabex.app.berpacudalammelodi.util;

import android.os.Build;

public class SdkVersion {

    public static int getSdkInt() {
        return Build.VERSION.SDK_INT;
    }

}
