package com.example.infoxmed_android.util;

import android.os.SystemClock;

/** Drops a second tap that comes within the given time of the last accepted one. */
public class NoDoubleClick {
    private static long lastClick;

    public static boolean check(long millis) {
        long now = SystemClock.uptimeMillis();
        if (lastClick != 0 && now - lastClick < millis) {
            return true;
        }
        lastClick = now;
        return false;
    }
}
