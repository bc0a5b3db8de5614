/*
 * Reads and writes strings in any named private preferences file; writes use apply, so they are
 * saved in the background after the call returns.
 */
package com.example.infoxmed_android.util;

import android.content.Context;

/** Reads and writes a value in a named preferences file. */
public class SharedPreferencesUtil {
    public static String getString(Context context, String file, String key, String def) {
        return context.getSharedPreferences(file, Context.MODE_PRIVATE).getString(key, def);
    }

    public static void putString(Context context, String file, String key, String value) {
        context.getSharedPreferences(file, Context.MODE_PRIVATE).edit().putString(key, value).apply();
    }
}
