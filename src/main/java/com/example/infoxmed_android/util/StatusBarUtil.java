/*
 * Adjusts the status bar of an activity's window by editing the decor view's system UI flags.
 */
package com.example.infoxmed_android.util;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.Window;

public class StatusBarUtil {
    /** A transparent status bar (when {@code transparent}); dark icons on a light page when {@code dark}. */
    public static void setLightStatusBar(Activity activity, boolean dark, boolean transparent) {
        Window window = activity.getWindow();
        View decor = window.getDecorView();
        // Starts from the current flags, so bits already set by others stay as they are.
        int flags = decor.getSystemUiVisibility();
        if (transparent) {
            window.setStatusBarColor(Color.TRANSPARENT);
            // With a transparent bar, the layout extends under it and content starts at the top of
            // the screen.
            flags |= View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
        }
        // dark adds LIGHT_STATUS_BAR, which draws dark icons, and false clears it.
        flags = dark ? flags | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR : flags & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        decor.setSystemUiVisibility(flags);
    }
}
