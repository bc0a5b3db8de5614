/*
 * ASCO guideline list from the ascoGuide endpoint, showing title, subtitle and publish date.
 */
package com.example.infoxmed_android.weight.chat.more;

import android.content.Context;

/** ASCO指南. */
public class AiChatAscoGuidelinesMoreView extends AiChatMoreListView {
    public AiChatAscoGuidelinesMoreView(Context context, String keyWords) {
        super(context, MORE + "ascoGuide", keyWords, "title", "subTitle", "publishDate");
    }
}
