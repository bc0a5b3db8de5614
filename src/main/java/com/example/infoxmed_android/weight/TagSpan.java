/*
 * Replaces a run of text with the same text in white on a rounded rectangle of a fixed theme
 * color. getSize reserves the width and draw paints into it, and both measure the text with the
 * paint that the line uses.
 */
package com.example.infoxmed_android.weight;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.style.ReplacementSpan;

import androidx.annotation.NonNull;

import com.example.infoxmed_android.R;
import com.example.infoxmed_android.util.PixelUtil;

/** Draws its text (a question's type, e.g. 单选) as a small rounded tag in front of the title. */
public class TagSpan extends ReplacementSpan {
    private final int color;
    private final int pad;

    public TagSpan(Context context, String tag) {
        color = context.getColor(R.color.color_4B639F);
        pad = PixelUtil.dip2px(context, 4);
    }

    @Override
    public int getSize(@NonNull Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        // The text width plus three pads: two for the padding inside the tag and one left as a gap
        // after it, because draw fills only the text width plus two pads.
        return (int) paint.measureText(text, start, end) + pad * 3;
    }

    @Override
    public void draw(@NonNull Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, @NonNull Paint paint) {
        // The paint is shared with the rest of the line, so its color is saved here and restored
        // at the end; otherwise the text after the tag would draw white.
        int old = paint.getColor();
        paint.setColor(color);
        // The tag fills the whole line height from top to bottom, with a corner radius equal to
        // pad.
        canvas.drawRoundRect(new RectF(x, top, x + paint.measureText(text, start, end) + pad * 2, bottom), pad, pad, paint);
        paint.setColor(0xFFFFFFFF);
        canvas.drawText(text, start, end, x + pad, y, paint);
        paint.setColor(old);
    }
}
