/*
 * Reads the screen height in px from the current display metrics.
 */
package com.example.infoxmed_android.util;

import android.content.Context;

/** Screen size in px. */
public class ScreenUtils {
    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }
}
