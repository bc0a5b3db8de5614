/*
 * A centered text with 20 dp of padding on every side, in the theme blue, telling the user that
 * the feature is only available after becoming a member.
 */
package com.example.infoxmed_android.weight.chat;

import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;

import com.example.infoxmed_android.R;
import com.example.infoxmed_android.util.PixelUtil;

/** Stands where a member-only panel would be, for a non-member. */
public class NoVipView extends TextView {
    public NoVipView(Context context) {
        super(context);
        int pad = PixelUtil.dip2px(context, 20);
        setPadding(pad, pad, pad, pad);
        setGravity(Gravity.CENTER);
        setTextColor(context.getColor(R.color.color_4B639F));
        setText("该功能仅会员可用，开通会员后使用");
    }
}
