/*
 * Passes error and debug messages unchanged to android.util.Log under the caller's tag.
 */
package com.example.infoxmed_android.util;

import android.util.Log;

public class LogUtil {
    public static void e(String tag, String msg, Throwable tr) {
        Log.e(tag, msg, tr);
    }

    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }
}
