/*
 * Formats log lines that name the calling class, method and source line, and writes them under one
 * tag read from AppInfo when the class loads. warn and logWtf are the public entry points. Each
 * calls print, which finds the caller from a fresh stack trace; logWtf first turns its argument
 * into JSON with Gson.
 */
package com.sylabex.app.berpacudalammelodi.util;

import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;

public class AppLog {

    protected static String tag;

    static {
        tag = AppInfo.getTag();
    }

    public static String toJson(Object object) {
        Gson gson = new Gson();
        // Serializes by the runtime class, so subclass fields are included; a null argument throws
        // at getClass.
        Class clazz = object.getClass();
        return gson.toJson(object, clazz);
    }

    protected static void print(final int level, final String message) {
        // stack[2] is the code that called the public logging method
        final StackTraceElement[] stack = (new Throwable()).getStackTrace();
        String className = "?";
        String methodName = "?";
        String methodLine = "?";
        // Index 2 is the real caller only when print is reached through one public method such as
        // warn; a direct call would name the caller one frame further out.
        if (stack.length >= 3) {
            className = stack[2].getClassName();
            // Keeps the simple name and drops any nested-class suffix, so com.example.Foo$Bar
            // becomes Foo.
            className = className.substring(className.lastIndexOf('.') + 1);
            if (className.indexOf("$") > 0) {
                className = className
                        .substring(0, className.indexOf("$"));
            }
            methodName = stack[2].getMethodName();
            // Keeps only the text after the last underscore; constructors, reported as <init>, are
            // shown under the class name.
            methodName = methodName.substring(methodName.lastIndexOf('_') + 1);
            if (methodName.equals("<init>")) {
                methodName = className;
            }
            methodLine = String.valueOf(stack[2].getLineNumber());
        }

        final String log = "[" + className + "." + methodName + "():" + methodLine + "]" + (TextUtils.isEmpty(message) ? "" : " ") + message;
        switch (level) {
            case android.util.Log.VERBOSE:
                android.util.Log.v(tag, log);
                break;
            case android.util.Log.DEBUG:
                android.util.Log.d(tag, log);
                break;
            case android.util.Log.INFO:
                android.util.Log.i(tag, log);
                break;
            case android.util.Log.WARN:
                android.util.Log.w(tag, log);
                break;
            case android.util.Log.ERROR:
                android.util.Log.e(tag, log);
                break;
            case android.util.Log.ASSERT:
                android.util.Log.wtf(tag, log);
                break;
            // Levels other than the six Log constants print nothing.
            default:
                break;
        }
    }

    public static void warn(final String message) {
        print(android.util.Log.WARN, message);
    }

    public static void logWtf(Object object) {
        print(android.util.Log.ASSERT, toJson(object));
    }
}
