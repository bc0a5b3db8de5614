/*
 * Worldwide new drug list from newDrug, with the company and publish date joined into each row's
 * info.
 */
package com.example.infoxmed_android.weight.chat.more;

import android.content.Context;

/** 全球药物动向: new drugs worldwide. */
public class AiChatNewDrugsWorldWideMoreView extends AiChatMoreListView {
    public AiChatNewDrugsWorldWideMoreView(Context context, String keyWords) {
        super(context, MORE + "newDrug", keyWords, "title", "subTitle", "company+publishDate");
    }
}
