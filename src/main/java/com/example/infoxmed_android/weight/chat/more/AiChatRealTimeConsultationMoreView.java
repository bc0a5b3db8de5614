/*
 * News list from the news endpoint for one category, showing the view count as info and the cover
 * as the picture.
 */
package com.example.infoxmed_android.weight.chat.more;

import android.content.Context;

/** 专家会诊/实时资讯: news of a category. */
public class AiChatRealTimeConsultationMoreView extends AiChatMoreListView {
    public AiChatRealTimeConsultationMoreView(Context context, String keyWords, String category) {
        super(context, MORE + "news", keyWords, "title", "subtitle", "viewcount", "cover");
        params.put("category", category);
    }
}
