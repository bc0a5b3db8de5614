/*
 * Guideline list from the guide endpoint, narrowed to one department, with the department and
 * publish date as the info line.
 */
package com.example.infoxmed_android.weight.chat.more;

import android.content.Context;

/** 临床指南: clinical guidelines of a department. */
public class AiChatClinicalGuiDeLinesMoreView extends AiChatMoreListView {
    public AiChatClinicalGuiDeLinesMoreView(Context context, String keyWords, String departmentName) {
        super(context, MORE + "guide", keyWords, "title", "subTitle", "departmentName+publishDate");
        params.put("departmentName", departmentName);
    }
}
