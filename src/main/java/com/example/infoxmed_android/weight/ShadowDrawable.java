/*
 * Draws a filled rectangle, rounded when shape is SHAPE_ROUND, over a blurred copy of itself that
 * is shifted by offsetX and offsetY. onBoundsChange insets the bounds by the shadow radius and
 * moves them back against the offset, so the shifted shadow and its blur stay inside the bounds.
 * draw then paints the shadow first and the body second. Nothing is drawn until bounds have been
 * set.
 */
package com.example.infoxmed_android.weight;

import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

/** A rounded (shape 1) or plain rectangle with a soft shadow around it. */
public class ShadowDrawable extends Drawable {
    public static final int SHAPE_ROUND = 1;
    private final Paint shadowPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint bgPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int shape;
    private final int shapeRadius;
    private final int shadowRadius;
    private final int offsetX;
    private final int offsetY;
    private RectF rect;

    public ShadowDrawable(int shape, int bgColor, int shapeRadius, int shadowColor, int shadowRadius,
                          int offsetX, int offsetY) {
        this.shape = shape;
        this.shapeRadius = shapeRadius;
        this.shadowRadius = shadowRadius;
        this.offsetX = offsetX;
        this.offsetY = offsetY;
        shadowPaint.setColor(shadowColor);
        if (shadowRadius > 0) {
            // A zero or negative radius gets no blur filter, so the shadow is a hard-edged copy of
            // the shape.
            shadowPaint.setMaskFilter(new BlurMaskFilter(shadowRadius, BlurMaskFilter.Blur.NORMAL));
        }
        bgPaint.setColor(bgColor);
    }

    @Override
    protected void onBoundsChange(Rect bounds) {
        super.onBoundsChange(bounds);
        // Example: bounds 0,0,100,100 with shadowRadius 10, offsetX 0 and offsetY 4 give a body of
        // 10,6,90,86; the shadow, moved down 4, is 10,10,90,90, which leaves exactly 10 px of blur
        // room on every side.
        rect = new RectF(bounds.left + shadowRadius - offsetX, bounds.top + shadowRadius - offsetY,
                bounds.right - shadowRadius - offsetX, bounds.bottom - shadowRadius - offsetY);
    }

    @Override
    public void draw(Canvas canvas) {
        if (rect == null) {
            return;
        }
        RectF shadow = new RectF(rect);
        shadow.offset(offsetX, offsetY);
        // Any shape other than SHAPE_ROUND gets a zero corner radius, which draws a plain
        // rectangle.
        float radius = shape == SHAPE_ROUND ? shapeRadius : 0;
        // The shadow is painted first so the body covers its inner part and only the blurred rim
        // stays visible.
        canvas.drawRoundRect(shadow, radius, radius, shadowPaint);
        canvas.drawRoundRect(rect, radius, radius, bgPaint);
    }

    @Override
    public void setAlpha(int alpha) {
        bgPaint.setAlpha(alpha);
        shadowPaint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        bgPaint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        // Reported as translucent because the blurred edge is partly transparent.
        return PixelFormat.TRANSLUCENT;
    }
}
