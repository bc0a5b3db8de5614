/*
 * Shows the expert-insight list in the shared more-list layout, built entirely in initView.
 */
package com.example.infoxmed_android.activity.home.chat;

import com.example.infoxmed_android.R;
import com.example.infoxmed_android.base.BaseActivity;
import com.example.infoxmed_android.weight.chat.more.AiChatMoreListView;

/** 专家洞察: experts' insights (the tile checks the enterprise permission first). */
public class ExpertInsighDemActivity extends BaseActivity {
    @Override
    public int intiLayout() {
        return R.layout.activity_ai_cha_more_list_pages;
    }

    @Override
    public void initView() {
        // The last field joins "expert" and "publishDate" with "+" in one string.
        new AiChatMoreListView(this, AiChatMoreListView.MORE + "expert", "", "title", "subTitle", "expert+publishDate")
                .showIn(this, "专家洞察");
    }

    @Override
    public void initData() {
    }
}
