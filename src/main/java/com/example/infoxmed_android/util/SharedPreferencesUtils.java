/*
 * Keeps long values in the private "usage" preferences file through a static handle, which init
 * must set before any get or put.
 */
package com.example.infoxmed_android.util;

import android.content.Context;
import android.content.SharedPreferences;

/** Usage counters (the time spent in the app). */
public class SharedPreferencesUtils {
    private static SharedPreferences sp;

    public static void init(Context context) {
        // The application context is used, so the static field holds no activity.
        sp = context.getApplicationContext().getSharedPreferences("usage", Context.MODE_PRIVATE);
    }

    public static long getLong(String key, long def) {
        // Before init, sp is null and this throws NullPointerException.
        return sp.getLong(key, def);
    }

    public static void putLong(String key, long value) {
        sp.edit().putLong(key, value).apply();
    }
}
