package com.example.infoxmed_android.util.shape;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;

/** Rounded rectangles built in code, for backgrounds. Radii and widths are in px. */
public class ShapeUtils {
    public static Drawable createRoundRect(int color) {
        return createRoundRect(0, color);
    }

    public static Drawable createRoundRect(int radius, int color) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setCornerRadius(radius);
        drawable.setColor(color);
        return drawable;
    }

    /** A fill with a border of {@code strokeWidth} in {@code strokeColor}. */
    public static Drawable createRoundRect(int radius, int fillColor, int strokeColor, int strokeWidth) {
        GradientDrawable drawable = (GradientDrawable) createRoundRect(radius, fillColor);
        drawable.setStroke(strokeWidth, strokeColor);
        return drawable;
    }

    /** A gradient from {@code startColor} to {@code endColor}. */
    public static Drawable createRoundRect(int radius, int startColor, int endColor, GradientDrawable.Orientation orientation) {
        GradientDrawable drawable = new GradientDrawable(orientation, new int[]{startColor, endColor});
        drawable.setCornerRadius(radius);
        return drawable;
    }

    /** Each corner its own radius (top left, top right, bottom right, bottom left), with a border. */
    public static Drawable createRoundRect(int topLeft, int topRight, int bottomRight, int bottomLeft,
                                           int fillColor, int strokeColor, int strokeWidth) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setCornerRadii(new float[]{topLeft, topLeft, topRight, topRight, bottomRight, bottomRight, bottomLeft, bottomLeft});
        drawable.setColor(fillColor);
        drawable.setStroke(strokeWidth, strokeColor);
        return drawable;
    }

    /** A gradient border of {@code borderWidth} around a plain {@code backgroundColor}. */
    public static Drawable createGradientBorderWithBackground(int radius, int startColor, int endColor,
                                                              GradientDrawable.Orientation orientation,
                                                              int borderWidth, int backgroundColor) {
        Drawable border = createRoundRect(radius, startColor, endColor, orientation);
        Drawable inner = createRoundRect(Math.max(radius - borderWidth, 0), backgroundColor);
        LayerDrawable layers = new LayerDrawable(new Drawable[]{border, inner});
        layers.setLayerInset(1, borderWidth, borderWidth, borderWidth, borderWidth);
        return layers;
    }
}
