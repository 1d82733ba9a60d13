/*
 * Writes the stack trace of an uncaught exception to a timestamped file, then passes the exception
 * to the handler that was the default when this object was built. The log folder comes from the
 * caller, or by default from an app-named folder on external storage.
 */
package com.sylabex.app.berpacudalammelodi.util;

import android.os.Environment;

import java.io.File;
import java.io.PrintStream;

public class CrashLogHandler implements Thread.UncaughtExceptionHandler {

    private Thread.UncaughtExceptionHandler defaultHandler;
    private String logDir;
    private String appName;

    public CrashLogHandler() {
        this(null, null);
    }

    public CrashLogHandler(String logDir, String appName) {
        this.logDir = logDir;
        this.appName = appName;
        // Captured during construction, before this object can be installed, so it holds the
        // previous default handler.
        defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
        if (logDir == null) {
            File sdDir = Environment.getExternalStorageDirectory();
            // If storage is not writable, logDir stays null and crashes are passed on without a
            // file.
            if (!sdDir.canWrite()) {
                return;
            }
            String crashDir = AppInfo.getName();
            File appCrashDir = new File(sdDir, crashDir);
            appCrashDir.mkdirs();
            this.logDir = appCrashDir.getAbsolutePath();
        }
    }

    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        String now = TimeHelper.now();
        // The file name is the TimeHelper timestamp, an underscore, the app name and ".log.txt".
        String fileName = now + "_" + AppInfo.getName() + ".log.txt";
        if (logDir != null) {
            File file = new File(logDir + "/" + fileName);
            if (!file.exists()) {
                file.getParentFile().mkdirs();
            }
            try {
                PrintStream s = new PrintStream(file);
                ex.printStackTrace(s);
                s.close();
            } catch (Exception ignore) {
            }
        }
        defaultHandler.uncaughtException(thread, ex);
    }
}
