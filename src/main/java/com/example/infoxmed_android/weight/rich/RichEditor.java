package com.example.infoxmed_android.weight.rich;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

/** An HTML editor in a WebView. */
public class RichEditor extends WebView {
    public RichEditor(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
