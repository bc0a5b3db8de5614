package com.example.infoxmed_android.util;

import android.content.Context;

/** The launcher icon's unread count: kept where a launcher badge reads it. */
public class BadgeUtil {
    public static void setCount(int count, Context context) {
        context.getSharedPreferences("badge", Context.MODE_PRIVATE).edit().putInt("count", Math.max(count, 0)).apply();
    }
}
