/*
 * FDA approval list from the fda endpoint, showing title, subtitle and publish date.
 */
package com.example.infoxmed_android.weight.chat.more;

import android.content.Context;

/** FDA: FDA drug approvals. */
public class AiChatSearchFDAMoreView extends AiChatMoreListView {
    public AiChatSearchFDAMoreView(Context context, String keyWords) {
        super(context, MORE + "fda", keyWords, "title", "subTitle", "publishDate");
    }
}
