/*
 * Domestic drug list from drugMarket, with the company and publish date joined into each row's
 * info.
 */
package com.example.infoxmed_android.weight.chat.more;

import android.content.Context;

/** 国内市场: drugs on the domestic market. */
public class AiChatDrugMarketMoreView extends AiChatMoreListView {
    public AiChatDrugMarketMoreView(Context context, String keyWords) {
        super(context, MORE + "drugMarket", keyWords, "title", "subTitle", "company+publishDate");
    }
}
