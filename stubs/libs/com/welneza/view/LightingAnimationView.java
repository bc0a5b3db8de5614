// Stand-in for LightingAnimationView (com.welneza.view), which no registry serves: only what the app's layouts use (the XML constructors).
package com.welneza.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.LinearInterpolator;

/**
 * Draws a light band (a linear gradient of la_colors at la_positions, la_w wide, tilted by la_k)
 * that sweeps across the view's width every la_duration ms, la_repeat times (-1 = forever), clipped
 * to corners of la_radius. la_play_mode 1 ("manual") keeps it still; any other value starts it
 * when the view is shown.
 */
public class LightingAnimationView extends View {
    private static final int MODE_MANUAL = 1;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Matrix shaderMatrix = new Matrix();
    private final Path clip = new Path();
    private final RectF bounds = new RectF();
    private int[] colors = {Color.TRANSPARENT, 0x66FFFFFF, Color.TRANSPARENT};
    private float[] positions;
    private int duration = 1500;
    private float k;
    private int playMode;
    private float radius;
    private int repeat = -1;
    private float bandWidth;
    private LinearGradient gradient;
    private ValueAnimator animator;
    private float bandLeft = Float.NaN;

    public LightingAnimationView(Context context) {
        this(context, null);
    }

    public LightingAnimationView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LightingAnimationView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.LightingAnimationView, defStyleAttr, 0);
        try {
            int[] c = readColors(a, R.styleable.LightingAnimationView_la_colors);
            if (c != null && c.length >= 2) {
                colors = c;
            }
            positions = readFloats(a, R.styleable.LightingAnimationView_la_positions);
            duration = Math.max(1, a.getInt(R.styleable.LightingAnimationView_la_duration, duration));
            k = a.getFloat(R.styleable.LightingAnimationView_la_k, 0f);
            playMode = a.getInt(R.styleable.LightingAnimationView_la_play_mode, 0);
            radius = a.getDimension(R.styleable.LightingAnimationView_la_radius, 0f);
            repeat = a.getInt(R.styleable.LightingAnimationView_la_repeat, -1);
            bandWidth = a.getDimension(R.styleable.LightingAnimationView_la_w, 0f);
        } finally {
            a.recycle();
        }
        if (positions != null && positions.length != colors.length) {
            positions = null;
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        float band = bandWidth > 0 ? bandWidth : w / 3f;
        gradient = band > 0 ? new LinearGradient(0, 0, band, band * k, colors, positions, Shader.TileMode.CLAMP) : null;
        paint.setShader(gradient);
        bounds.set(0, 0, w, h);
        clip.reset();
        clip.addRoundRect(bounds, radius, radius, Path.Direction.CW);
        restartIfNeeded();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        restartIfNeeded();
    }

    @Override
    protected void onDetachedFromWindow() {
        stopAnimator();
        super.onDetachedFromWindow();
    }

    @Override
    protected void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        if (visibility == VISIBLE) {
            restartIfNeeded();
        } else {
            stopAnimator();
        }
    }

    private void restartIfNeeded() {
        if (playMode == MODE_MANUAL || gradient == null || !isAttachedToWindow() || getWidth() == 0
                || (animator != null && animator.isRunning())) {
            return;
        }
        float band = bandWidth > 0 ? bandWidth : getWidth() / 3f;
        stopAnimator();
        animator = ValueAnimator.ofFloat(-band - Math.abs(k) * getHeight(), getWidth());
        animator.setDuration(duration);
        animator.setInterpolator(new LinearInterpolator());
        animator.setRepeatCount(repeat < 0 ? ValueAnimator.INFINITE : repeat);
        animator.addUpdateListener(va -> {
            bandLeft = (Float) va.getAnimatedValue();
            invalidate();
        });
        animator.start();
    }

    private void stopAnimator() {
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
        bandLeft = Float.NaN;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (gradient == null || Float.isNaN(bandLeft)) {
            return;
        }
        shaderMatrix.setTranslate(bandLeft, 0);
        gradient.setLocalMatrix(shaderMatrix);
        int save = canvas.save();
        if (radius > 0) {
            canvas.clipPath(clip);
        }
        canvas.drawRect(bounds, paint);
        canvas.restoreToCount(save);
    }

    /** A colour-array resource, or a comma separated list of colours. */
    private int[] readColors(TypedArray a, int index) {
        TypedValue v = a.peekValue(index);
        if (v == null) {
            return null;
        }
        if (v.type == TypedValue.TYPE_STRING) {
            String[] parts = String.valueOf(v.string).split(",");
            int[] out = new int[parts.length];
            for (int i = 0; i < parts.length; i++) {
                out[i] = Color.parseColor(parts[i].trim());
            }
            return out;
        }
        int id = a.getResourceId(index, 0);
        if (id == 0) {
            return null;
        }
        TypedArray arr = getResources().obtainTypedArray(id);
        try {
            int[] out = new int[arr.length()];
            for (int i = 0; i < out.length; i++) {
                out[i] = arr.getColor(i, Color.TRANSPARENT);
            }
            return out;
        } finally {
            arr.recycle();
        }
    }

    /** An array resource of numbers, or a comma separated list of numbers. */
    private float[] readFloats(TypedArray a, int index) {
        TypedValue v = a.peekValue(index);
        if (v == null) {
            return null;
        }
        if (v.type == TypedValue.TYPE_STRING) {
            String[] parts = String.valueOf(v.string).split(",");
            float[] out = new float[parts.length];
            for (int i = 0; i < parts.length; i++) {
                out[i] = Float.parseFloat(parts[i].trim());
            }
            return out;
        }
        int id = a.getResourceId(index, 0);
        if (id == 0) {
            return null;
        }
        TypedArray arr = getResources().obtainTypedArray(id);
        try {
            float[] out = new float[arr.length()];
            for (int i = 0; i < out.length; i++) {
                TypedValue item = arr.peekValue(i);
                out[i] = item != null && item.type == TypedValue.TYPE_STRING
                        ? Float.parseFloat(String.valueOf(item.string).trim())
                        : arr.getFloat(i, 0f);
            }
            return out;
        } finally {
            arr.recycle();
        }
    }
}
