/*
 * Thin wrappers over android.util.Log at the debug, info, warning and error levels.
 */
package com.brarerix.api_base.utils;

import android.util.Log;

/**
 * Log output with a tag, through android.util.Log.
 */
public class LogUtils {

    public static void d(String tag, String msg) {
        // String.valueOf turns a null message into the text "null" before it is logged.
        Log.d(tag, String.valueOf(msg));
    }

    public static void i(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
    }

    public static void w(String tag, String msg) {
        Log.w(tag, String.valueOf(msg));
    }

    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }
}
