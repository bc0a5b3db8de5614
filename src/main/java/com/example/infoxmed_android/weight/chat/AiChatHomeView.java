package com.example.infoxmed_android.weight.chat;

import android.content.Context;
import android.widget.FrameLayout;

/** The AI home that the Service tab shows. */
public class AiChatHomeView extends FrameLayout {
    public AiChatHomeView(Context context) {
        super(context);
    }
}
