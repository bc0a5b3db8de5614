/*
 * Static wrappers over one private SharedPreferences file named "spz", shared through a single
 * static field. init must run before any getter or putter, since until then that field is null and
 * every call throws NullPointerException. Writes use apply, so they show at once in memory and
 * reach disk later.
 */
package com.yf.module_base.util.sp;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The user's session store: token, user id, membership ("ishy") and the other values the
 * login reply carries.
 */
public class SpzUtils {
    private static SharedPreferences sp;

    public static void init(Context context) {
        // Going through the application context keeps the static field from holding on to the
        // Activity or other context that was passed in.
        sp = context.getApplicationContext().getSharedPreferences("spz", Context.MODE_PRIVATE);
    }

    public static String getString(String key) {
        // An absent key reads as an empty string, never null.
        return sp.getString(key, "");
    }

    public static int getInt(String key, int def) {
        return sp.getInt(key, def);
    }

    public static boolean getBoolean(String key, boolean def) {
        return sp.getBoolean(key, def);
    }

    public static String getUserID() {
        String id = sp.getString("userId", "");
        // A missing or empty id reads as "0", so a caller parsing the result as a number gets 0
        // instead of an exception.
        return id.isEmpty() ? "0" : id;
    }

    public static String getStringsUserId() {
        return getUserID();
    }

    public static void putString(String key, String value) {
        sp.edit().putString(key, value).apply();
    }

    public static void putInt(String key, int value) {
        sp.edit().putInt(key, value).apply();
    }

    public static void putBoolean(String key, boolean value) {
        sp.edit().putBoolean(key, value).apply();
    }
}
