/*
 * Disease list from the disease endpoint, narrowed by department name, which also shows as each
 * row's info.
 */
package com.example.infoxmed_android.weight.chat.more;

import android.content.Context;

/** 疾病百科: diseases of a department. */
public class AiChatDiseaseEncyclopediaMoreView extends AiChatMoreListView {
    public AiChatDiseaseEncyclopediaMoreView(Context context, String keyWords, String departmentName) {
        super(context, MORE + "disease", keyWords, "title", "subTitle", "departmentName");
        params.put("departmentName", departmentName);
    }
}
