/*
 * A full-screen black dialog that loads an image from the given url into a pinch-zoom view. That
 * view also gets a click listener that dismisses the dialog.
 */
package com.example.infoxmed_android.weight.dialog;

import android.app.Dialog;
import android.content.Context;

import com.example.infoxmed_android.R;
import com.example.infoxmed_android.util.GlideUtils;
import com.example.infoxmed_android.weight.ZoomImageView;

/** Shows an image full screen, zoomable; a tap closes it. */
public class BigHeadDialog extends Dialog {
    public BigHeadDialog(Context context, String url) {
        // The fullscreen theme drops the title and status bars, so the image gets the whole
        // screen.
        super(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        setContentView(R.layout.full_image);
        ZoomImageView image = findViewById(R.id.image);
        GlideUtils.loadImage(context, url, image);
        image.setOnClickListener(v -> dismiss());
    }
}
