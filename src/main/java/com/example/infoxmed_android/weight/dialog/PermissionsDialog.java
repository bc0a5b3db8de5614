/*
 * Builds a title-less dialog in code, with a bold-sized title line over a subtitle, and pins it to
 * the top edge of the screen. All the setup happens in the constructor, so the caller only calls
 * show().
 */
package com.example.infoxmed_android.weight.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.view.Gravity;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.infoxmed_android.util.PixelUtil;

/** Tells the user, at the top of the screen, why a permission is about to be asked for. */
public class PermissionsDialog extends Dialog {
    public PermissionsDialog(Activity activity, String title, String subTitle) {
        super(activity);
        // The same value pads all four sides, taken from PixelUtil.dip2px for 16.
        int pad = PixelUtil.dip2px(activity, 16);
        LinearLayout layout = new LinearLayout(activity);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setPadding(pad, pad, pad, pad);
        TextView titleView = new TextView(activity);
        titleView.setText(title);
        titleView.setTextSize(16);
        TextView subView = new TextView(activity);
        subView.setText(subTitle);
        layout.addView(titleView);
        layout.addView(subView);
        // The no-title feature has to be requested before setContentView; Android rejects it once
        // content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(layout);
        // The window is moved only if one is present, and only its gravity is changed.
        if (getWindow() != null) {
            getWindow().setGravity(Gravity.TOP);
        }
    }
}
