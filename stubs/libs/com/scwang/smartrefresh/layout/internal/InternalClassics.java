// Stand-in for SmartRefreshLayout (com.scwang.smartrefresh.layout), which no registry serves: shared base of ClassicsHeader/ClassicsFooter.
package com.scwang.smartrefresh.layout.internal;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.api.RefreshInternal;

/** Row of [arrow or spinner][title (+ extra lines)], views built in code. */
@SuppressWarnings("unchecked")
public abstract class InternalClassics<T extends InternalClassics<T>> extends LinearLayout implements RefreshInternal {
    protected final TextView arrowView;
    protected final ProgressBar progressView;
    protected final LinearLayout textBox;
    protected final TextView titleView;

    protected InternalClassics(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        int icon = dp(20);
        int gap = dp(20);

        // The arrow is a text glyph that the subclasses set to ↑ or ↓, where the library shows a
        // drawn arrow image.
        arrowView = new TextView(context);
        arrowView.setGravity(Gravity.CENTER);
        arrowView.setIncludeFontPadding(false);
        arrowView.setTextSize(TypedValue.COMPLEX_UNIT_PX, icon);
        LayoutParams arrowLp = new LayoutParams(icon, icon);
        arrowLp.rightMargin = gap;
        addView(arrowView, arrowLp);

        progressView = new ProgressBar(context, null, android.R.attr.progressBarStyleSmall);
        progressView.setIndeterminate(true);
        progressView.setVisibility(GONE);
        LayoutParams progressLp = new LayoutParams(icon, icon);
        progressLp.rightMargin = gap;
        addView(progressView, progressLp);

        textBox = new LinearLayout(context);
        textBox.setOrientation(VERTICAL);
        textBox.setGravity(Gravity.CENTER_HORIZONTAL);
        addView(textBox, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        titleView = new TextView(context);
        titleView.setTextSize(16);
        titleView.setTextColor(0xFF666666);
        textBox.addView(titleView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    /** Size of the arrow/spinner, in dp. */
    public T setDrawableSize(float sizeDp) {
        int px = dp(sizeDp);
        for (View v : new View[]{arrowView, progressView}) {
            LayoutParams lp = (LayoutParams) v.getLayoutParams();
            lp.width = px;
            lp.height = px;
            v.setLayoutParams(lp);
        }
        arrowView.setTextSize(TypedValue.COMPLEX_UNIT_PX, px);
        return (T) this;
    }

    /** Gap between the arrow/spinner and the text, in dp. */
    public T setDrawableMarginRight(float marginDp) {
        int px = dp(marginDp);
        for (View v : new View[]{arrowView, progressView}) {
            LayoutParams lp = (LayoutParams) v.getLayoutParams();
            lp.rightMargin = px;
            v.setLayoutParams(lp);
        }
        return (T) this;
    }

    /** Title text size, in sp. */
    public T setTextSizeTitle(float sizeSp) {
        titleView.setTextSize(sizeSp);
        return (T) this;
    }

    /** Text/icon colour. */
    public T setAccentColor(int color) {
        titleView.setTextColor(color);
        arrowView.setTextColor(color);
        for (int i = 0; i < textBox.getChildCount(); i++) {
            View child = textBox.getChildAt(i);
            if (child instanceof TextView) {
                ((TextView) child).setTextColor(color);
            }
        }
        return (T) this;
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void setPrimaryColors(int... colors) {
        if (colors == null || colors.length == 0) {
            return;
        }
        setBackgroundColor(colors[0]);
        if (colors.length > 1) {
            setAccentColor(colors[1]);
        }
    }

    /** Spinner instead of arrow (or neither when both flags are false). */
    protected void showIcon(boolean arrow, boolean progress) {
        arrowView.setVisibility(arrow ? VISIBLE : GONE);
        progressView.setVisibility(progress ? VISIBLE : GONE);
    }

    protected int dp(float value) {
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }
}
