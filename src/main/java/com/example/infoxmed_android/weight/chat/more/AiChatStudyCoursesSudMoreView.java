/*
 * Course video list with author and video duration as info, and videoPic as the row picture.
 */
package com.example.infoxmed_android.weight.chat.more;

import android.content.Context;

/** 国际授课: course videos. */
public class AiChatStudyCoursesSudMoreView extends AiChatMoreListView {
    public AiChatStudyCoursesSudMoreView(Context context, String keyWords) {
        super(context, MORE + "course", keyWords, "title", "subTitle", "author+videoDuration", "videoPic");
    }
}
