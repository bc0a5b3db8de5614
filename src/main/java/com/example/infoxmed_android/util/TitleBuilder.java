/*
 * Looks up the three views of the title bar in an activity once and sets them through chained
 * calls that each return this. The activity's layout must already include the bar when this is
 * constructed, or the fields are null.
 */
package com.example.infoxmed_android.util;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.infoxmed_android.R;

/** Fills the title bar (layout_title) that a screen includes: title, left and right icons. */
public class TitleBuilder {
    private final TextView titleText;
    private final ImageView leftIco;
    private final ImageView rightIco;

    public TitleBuilder(Activity activity) {
        titleText = activity.findViewById(R.id.title_text);
        leftIco = activity.findViewById(R.id.title_leftIco);
        rightIco = activity.findViewById(R.id.title_rightIco);
    }

    public TitleBuilder setTitleText(String text) {
        titleText.setText(text);
        return this;
    }

    public TitleBuilder setLeftIco(int resId) {
        leftIco.setImageResource(resId);
        // An icon becomes visible only when an image is set, and nothing here hides it again.
        leftIco.setVisibility(View.VISIBLE);
        return this;
    }

    public TitleBuilder setRightIco(int resId) {
        rightIco.setImageResource(resId);
        rightIco.setVisibility(View.VISIBLE);
        return this;
    }

    public TitleBuilder setLeftIcoListening(View.OnClickListener listener) {
        // Setting a listener does not make the icon visible; setLeftIco is still needed.
        leftIco.setOnClickListener(listener);
        return this;
    }

    public TitleBuilder setRightIcoListening(View.OnClickListener listener) {
        rightIco.setOnClickListener(listener);
        return this;
    }
}
