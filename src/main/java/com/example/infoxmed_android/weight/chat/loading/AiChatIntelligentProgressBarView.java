package com.example.infoxmed_android.weight.chat.loading;

import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/** While an AI answer is being made: a spinner and a line of text. */
public class AiChatIntelligentProgressBarView extends LinearLayout {
    public AiChatIntelligentProgressBarView(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        addView(new ProgressBar(context));
        TextView text = new TextView(context);
        text.setText("AI正在生成中…");
        addView(text);
    }
}
