/*
 * A ViewGroup that places its children left to right and starts a new row when the next child
 * would pass the right edge. onMeasure and onLayout repeat the same wrapping walk, so the measured
 * height matches the placed rows. setChildren replaces all the tags and gives each one a click
 * handler that reports its index.
 */
package com.example.infoxmed_android.weight.searchhistory.flowlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/** Lays its tags out in rows, wrapping at the right edge; a tapped tag goes to the listener. */
public class ZFlowAiLayout extends ViewGroup {
    private OnTagClickListener listener;

    public ZFlowAiLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * All existing children are removed first. Each new child gets fresh layout params and its own
     * click listener.
     */
    public void setChildren(List<View> children) {
        removeAllViews();
        for (int i = 0; i < children.size(); i++) {
            // The index is captured per child, so the listener reports the child's position in
            // this list.
            int position = i;
            View child = children.get(i);
            child.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onTagClick(v, position);
                }
            });
            addView(child, new MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        }
    }

    public void setOnTagClickListener(OnTagClickListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // This width is the row limit. With an unspecified spec it can be 0, and then each child
        // after the first starts a new row.
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int x = 0, y = 0, rowHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            // The x > 0 check keeps a child that is wider than the row on the current row, so no
            // empty row appears before it. For example, with width 300 and children 120, 120 and
            // 100, the third child wraps because 240 + 100 > 300.
            if (x > 0 && x + child.getMeasuredWidth() > width) {
                x = 0;
                y += rowHeight;
                rowHeight = 0;
            }
            x += child.getMeasuredWidth();
            // Each row is as tall as its tallest child.
            rowHeight = Math.max(rowHeight, child.getMeasuredHeight());
        }
        // The content height is the sum of the finished rows plus the last row's height.
        // resolveSize then fits it to the height spec.
        setMeasuredDimension(width, resolveSize(y + rowHeight, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Rows are wrapped against the laid-out width. When this equals the measured width, the
        // rows match those counted in onMeasure.
        int width = r - l, x = 0, y = 0, rowHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (x > 0 && x + child.getMeasuredWidth() > width) {
                x = 0;
                y += rowHeight;
                rowHeight = 0;
            }
            // Children are placed from (0,0) with no padding or margins, using the sizes found in
            // onMeasure.
            child.layout(x, y, x + child.getMeasuredWidth(), y + child.getMeasuredHeight());
            x += child.getMeasuredWidth();
            rowHeight = Math.max(rowHeight, child.getMeasuredHeight());
        }
    }

    public interface OnTagClickListener {
        void onTagClick(View view, int position);
    }
}
