/*
 * Adds nothing to ViewPager: both constructors pass their arguments straight up, so paging,
 * measuring and touch handling are all inherited unchanged.
 */
package com.example.infoxmed_android.weight.viewpager;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

/** The ViewPager that holds the assistant tabs. */
public class OuterViewPager extends ViewPager {
    public OuterViewPager(Context context) {
        super(context);
    }

    public OuterViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
