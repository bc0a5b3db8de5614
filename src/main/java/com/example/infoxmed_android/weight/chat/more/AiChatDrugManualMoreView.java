/*
 * Drug insert list from drugManual, showing the manufacturer as each row's info.
 */
package com.example.infoxmed_android.weight.chat.more;

import android.content.Context;

/** 药品说明书: drug package inserts. */
public class AiChatDrugManualMoreView extends AiChatMoreListView {
    public AiChatDrugManualMoreView(Context context, String keyWords) {
        super(context, MORE + "drugManual", keyWords, "title", "subTitle", "company");
    }
}
