/*
 * Conference list from the conference endpoint, filtered by the given year and month. Each row's
 * info line joins its year and month fields.
 */
package com.example.infoxmed_android.weight.chat;

import android.content.Context;

import com.example.infoxmed_android.weight.chat.more.AiChatMoreListView;

/** 国际会议: conferences of a year and month. */
public class AiChatInternationalConferenceMoreView extends AiChatMoreListView {
    public AiChatInternationalConferenceMoreView(Context context, String keyWords, String year, String month) {
        super(context, MORE + "conference", keyWords, "title", "subTitle", "year+month");
        // These are put after super returns but still before the first load, which runs later from
        // the view's queue.
        params.put("year", year);
        params.put("month", month);
    }
}
