package com.example.infoxmed_android.weight.literature.tranlation;

import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;

import com.example.infoxmed_android.util.PixelUtil;

/** Shown when the DeepL full-text translation is to be done online. */
public class DeeplTranslationOnlineView extends TextView {
    public DeeplTranslationOnlineView(Context context) {
        super(context);
        int pad = PixelUtil.dip2px(context, 20);
        setPadding(pad, pad, pad, pad);
        setGravity(Gravity.CENTER);
        setText("该文献暂无DeepL译文，请使用在线翻译");
    }
}
