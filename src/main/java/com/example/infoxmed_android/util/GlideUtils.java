/*
 * Loads images into ImageViews with Glide, optionally cropped to the view with rounded corners or
 * a circle.
 */
package com.example.infoxmed_android.util;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;

public class GlideUtils {
    public static void loadImage(Context context, String url, ImageView view) {
        Glide.with(context).load(url).into(view);
    }

    public static void loadGif(Context context, Drawable drawable, ImageView view) {
        Glide.with(context).load(drawable).into(view);
    }

    public static void loadRoundCircleImage(Context context, String url, ImageView view) {
        // CenterCrop runs before the corners, so they are cut from the cropped image; the 6 dp
        // radius is 18 px at density 3.
        Glide.with(context).load(url).transform(new CenterCrop(), new RoundedCorners(PixelUtil.dip2px(context, 6))).into(view);
    }

    public static void loadRoundCircleImagethere(Context context, String url, ImageView view) {
        // Same as loadRoundCircleImage with a 3 dp radius, which is 9 px at density 3.
        Glide.with(context).load(url).transform(new CenterCrop(), new RoundedCorners(PixelUtil.dip2px(context, 3))).into(view);
    }

    public static void loadCircleImage(Context context, String url, ImageView view) {
        // CircleCrop cuts the image to the largest centred circle.
        Glide.with(context).load(url).transform(new CircleCrop()).into(view);
    }
}
