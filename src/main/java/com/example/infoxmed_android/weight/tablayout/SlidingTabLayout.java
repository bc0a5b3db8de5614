/*
 * Builds one equal-width tab per pager page and keeps the highlight in step with the pager.
 * setViewPager creates the tabs from the adapter and registers a page-change listener that calls
 * updateTabs. Tab taps move the pager, and the pager's callback then restyles the tabs.
 */
package com.example.infoxmed_android.weight.tablayout;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import com.example.infoxmed_android.R;
import com.example.infoxmed_android.adapter.viewpager.PageAdapter;

import java.util.ArrayList;
import java.util.Arrays;

/** A row of tab titles joined to a ViewPager: a tap shows its page, the current page's title is lit. */
public class SlidingTabLayout extends LinearLayout {
    /**
     * The click lambdas read this field at tap time.
     */
    private ViewPager viewPager;

    public SlidingTabLayout(Context context) {
        this(context, null);
    }

    public SlidingTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    /** Tabs from the pager adapter's page titles. */
    public void setViewPager(ViewPager vp) {
        viewPager = vp;
        // The old tabs are removed, so the tab count always matches the current adapter.
        removeAllViews();
        // The pager must already have an adapter, because getAdapter() is used without a check.
        for (int i = 0; i < vp.getAdapter().getCount(); i++) {
            TextView tab = new TextView(getContext());
            tab.setText(vp.getAdapter().getPageTitle(i));
            tab.setGravity(Gravity.CENTER);
            tab.setPadding(0, 24, 0, 24);
            int page = i;
            // A tap only changes the pager's page. The highlight follows through onPageSelected.
            tab.setOnClickListener(v -> viewPager.setCurrentItem(page));
            // A width of 0 with weight 1 gives every tab an equal share of the row.
            addView(tab, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
        vp.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                updateTabs(position);
            }
        });
        // The tab for the pager's current item is highlighted at once, before any page change.
        updateTabs(vp.getCurrentItem());
    }

    /** Tabs over the given fragments, held by the activity's fragment manager. */
    public void setViewPager(ViewPager vp, String[] titles, FragmentActivity fa, ArrayList<Fragment> fragments) {
        // The fragments and titles go into a new PageAdapter on the activity's support fragment
        // manager. The tab texts then come from that adapter's getPageTitle.
        vp.setAdapter(new PageAdapter(fa.getSupportFragmentManager(), fragments, Arrays.asList(titles)));
        setViewPager(vp);
    }

    private void updateTabs(int current) {
        for (int i = 0; i < getChildCount(); i++) {
            // The cast relies on every child being one of the TextViews that setViewPager adds.
            TextView tab = (TextView) getChildAt(i);
            // The current tab is drawn blue and bold, and all other tabs grey and normal.
            tab.setTextColor(getContext().getColor(i == current ? R.color.color_2359FD : R.color.color_333333));
            tab.setTypeface(null, i == current ? Typeface.BOLD : Typeface.NORMAL);
        }
    }
}
