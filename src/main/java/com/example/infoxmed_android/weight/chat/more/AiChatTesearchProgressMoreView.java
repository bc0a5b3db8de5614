/*
 * Research progress list from the progress endpoint, with source and publish date joined into each
 * row's info.
 */
package com.example.infoxmed_android.weight.chat.more;

import android.content.Context;

/** 治疗机制研究进展: research progress. */
public class AiChatTesearchProgressMoreView extends AiChatMoreListView {
    public AiChatTesearchProgressMoreView(Context context, String keyWords) {
        super(context, MORE + "progress", keyWords, "title", "subTitle", "source+publishDate");
    }
}
