/*
 * Shows a journal's introduction as one padded TextView, filled once from the data passed to the
 * constructor.
 */
package com.example.infoxmed_android.weight.home;

import android.content.Context;
import android.widget.TextView;

import com.example.infoxmed_android.bean.JournalFullInfoBean;
import com.example.infoxmed_android.util.PixelUtil;

/** A journal's introduction. */
public class JournalRelatedIntroductionView extends TextView {
    public JournalRelatedIntroductionView(Context context, JournalFullInfoBean.DataBean data) {
        super(context);
        int pad = PixelUtil.dip2px(context, 15);
        setPadding(pad, pad, pad, pad);
        // A null data object is not handled, so callers must pass one.
        setText(data.getIntroduction());
    }
}
