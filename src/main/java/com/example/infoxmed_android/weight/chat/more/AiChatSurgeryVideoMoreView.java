/*
 * Surgery video list: the Chinese title, the author as subtitle, the duration as info, and coverSo
 * as the picture.
 */
package com.example.infoxmed_android.weight.chat.more;

import android.content.Context;

/** 外科手术案例/视频: surgery videos. */
public class AiChatSurgeryVideoMoreView extends AiChatMoreListView {
    public AiChatSurgeryVideoMoreView(Context context, String keyWords) {
        super(context, MORE + "surgeryVideo", keyWords, "titleZh", "author", "duration", "coverSo");
    }
}
