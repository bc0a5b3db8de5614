/*
 * Draws a horizontal bar centred vertically in the view: a light-gray track across the full width,
 * a filled part whose length is the progress fraction of the width, and a dot centred at the end
 * of the fill. setProgress clamps the requested value to 0..1 and animates the stored progress
 * towards it over 400 ms. Each animation frame writes the interpolated value into progress and
 * calls invalidate, so onDraw always paints the value currently reached.
 */
package com.example.infoxmed_android.weight.progressbar;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/** 带动画的水平进度条，进度顶端绘制圆点 */
public class CustomProgressBar extends View {

    private Paint paint;
    /**
     * A fraction of the width from 0 to 1, not a percentage; onDraw multiplies the view width by
     * it.
     */
    private float progress = 0f;
    private int progressColor = Color.BLUE;
    private int backgroundColor = Color.LTGRAY;
    private float progressHeight;
    private float circleRadius;
    private ValueAnimator animator;

    public CustomProgressBar(Context context) {
        this(context, null);
    }

    public CustomProgressBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomProgressBar(
            Context context,
            AttributeSet attrs,
            int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.FILL);

        // Both sizes are converted from dp once at construction, so on a screen with density 2 the
        // 8 dp radius and bar height become 16 px.
        circleRadius = dpToPx(8);
        progressHeight = dpToPx(8);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        int width = getWidth();
        int height = getHeight();

        // 绘制进度条背景
        paint.setColor(backgroundColor);
        canvas.drawRect(
                0,
                height / 2f - progressHeight / 2,
                width,
                height / 2f + progressHeight / 2,
                paint);

        // 绘制进度
        paint.setColor(progressColor);
        // For example, a width of 300 px with progress 0.25 gives a fill ending at x = 75, and the
        // dot drawn below is centred there.
        float progressWidth = width * progress;
        canvas.drawRect(
                0,
                height / 2f - progressHeight / 2,
                progressWidth,
                height / 2f + progressHeight / 2,
                paint);

        // 绘制进度顶端圆形
        canvas.drawCircle(progressWidth, height / 2f, circleRadius, paint);
    }

    public void setProgress(float newProgress) {
        // Out-of-range input is clamped first, so 1.5 animates to 1 and -0.2 animates to 0.
        newProgress = Math.max(0, Math.min(newProgress, 1));

        // 动画效果
        // A running animation is cancelled, and the new one starts from the progress value
        // currently drawn, so a call made during it continues from that partial value.
        if (animator != null) {
            animator.cancel();
        }
        // The animation starts from progress as it stands, so the bar moves smoothly from where it
        // is drawn.
        animator = ValueAnimator.ofFloat(progress, newProgress);
        animator.setDuration(400);
        animator.addUpdateListener(
                animation -> {
                    progress = (float) animation.getAnimatedValue();
                    invalidate();
                });
        animator.start();
    }

    private float dpToPx(float dp) {
        return dp * getResources().getDisplayMetrics().density;
    }
}
