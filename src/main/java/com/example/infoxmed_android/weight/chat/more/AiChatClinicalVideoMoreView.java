/*
 * Clinical video list with author and duration as info, and the cover field as the row picture.
 */
package com.example.infoxmed_android.weight.chat.more;

import android.content.Context;

/** 临床视频指南: clinical videos. */
public class AiChatClinicalVideoMoreView extends AiChatMoreListView {
    public AiChatClinicalVideoMoreView(Context context, String keyWords) {
        super(context, MORE + "clinicalVideo", keyWords, "title", "subTitle", "author+duration", "cover");
    }
}
