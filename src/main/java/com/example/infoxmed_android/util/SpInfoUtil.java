package com.example.infoxmed_android.util;

import android.content.Context;
import android.content.SharedPreferences;

/** Display settings, such as "isNightMode" (1 dark, 2 light, 3 follow the system). */
public class SpInfoUtil {
    private static SharedPreferences sp;

    public static void init(Context context) {
        sp = context.getApplicationContext().getSharedPreferences("sp_info", Context.MODE_PRIVATE);
    }

    public static int getInt(String key, int def) {
        return sp.getInt(key, def);
    }
}
