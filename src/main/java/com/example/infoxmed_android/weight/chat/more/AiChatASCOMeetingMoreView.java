/*
 * ASCO meeting list: the Chinese title on top, the original title below, and the past meeting's
 * Chinese title with the publish date as info.
 */
package com.example.infoxmed_android.weight.chat.more;

import android.content.Context;

/** ASCO会议: conference summaries. */
public class AiChatASCOMeetingMoreView extends AiChatMoreListView {
    public AiChatASCOMeetingMoreView(Context context, String keyWords) {
        super(context, MORE + "ascoMeeting", keyWords, "titleCn", "title", "ascoPastMeetingTitleCn+publishDate");
    }
}
