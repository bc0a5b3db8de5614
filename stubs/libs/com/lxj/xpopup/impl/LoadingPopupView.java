// Stand-in for XPopup (com.lxj.xpopup.impl.LoadingPopupView), which no registry serves: only the members this app calls.
package com.lxj.xpopup.impl;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;


import com.lxj.xpopup.core.CenterPopupView;

/** Centred loading box: a spinning progress indicator and an optional title (views built in code). */
public class LoadingPopupView extends CenterPopupView {
    public enum Style {
        Spinner, ProgressBar
    }

    private CharSequence title;
    private Style style = Style.Spinner;
    private TextView titleView;

    public LoadingPopupView(Context context) {
        super(context);
    }

    public LoadingPopupView setTitle(CharSequence title) {
        this.title = title;
        applyTitle();
        return this;
    }

    public LoadingPopupView setStyle(Style style) {
        this.style = style == null ? Style.Spinner : style;
        return this;
    }

    @Override
    protected View createImplView(LayoutInflater inflater, ViewGroup container) {
        Context context = getContext();
        float density = context.getResources().getDisplayMetrics().density;
        LinearLayout box = new LinearLayout(context);
        box.setOrientation(LinearLayout.VERTICAL);
        box.setGravity(Gravity.CENTER);
        int pad = (int) (20 * density);
        box.setPadding(pad, pad, pad, pad);
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(0xCC262626);
        bg.setCornerRadius(10 * density);
        box.setBackground(bg);

        // Both styles draw a platform ProgressBar here. In XPopup itself, the Spinner style draws
        // the library's own spinner view instead.
        int barStyle = style == Style.Spinner ? android.R.attr.progressBarStyle : android.R.attr.progressBarStyleLarge;
        ProgressBar bar = new ProgressBar(context, null, barStyle);
        bar.setIndeterminate(true);
        int size = (int) (36 * density);
        box.addView(bar, new LinearLayout.LayoutParams(size, size));

        titleView = new TextView(context);
        titleView.setTextColor(Color.WHITE);
        titleView.setTextSize(14);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.topMargin = (int) (12 * density);
        box.addView(titleView, lp);
        applyTitle();
        return box;
    }

    private void applyTitle() {
        if (titleView != null) {
            titleView.setText(title);
            titleView.setVisibility(TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
        }
    }
}
