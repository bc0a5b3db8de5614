/*
 * Converts dp to px with the screen density, rounding to nearest: 10 dp at density 2.75 gives 28.
 */
package com.example.infoxmed_android.util;

import android.content.Context;

/** dp to px. */
public class DensityUtil {
    public static int dip2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
