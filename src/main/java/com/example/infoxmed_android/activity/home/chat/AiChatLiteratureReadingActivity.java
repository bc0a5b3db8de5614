/*
 * Shows an AiChatMoreListView over home/advancedSearch with the title, authors and publish time of
 * each row. Tapping a row opens that document.
 */
package com.example.infoxmed_android.activity.home.chat;

import com.example.infoxmed_android.R;
import com.example.infoxmed_android.base.BaseActivity;
import com.example.infoxmed_android.util.IntentUtils;
import com.example.infoxmed_android.weight.chat.more.AiChatMoreListView;

/** 文献阅读: search the literature and open a document to read. */
public class AiChatLiteratureReadingActivity extends BaseActivity {
    @Override
    public int intiLayout() {
        return R.layout.activity_ai_cha_more_list_pages;
    }

    @Override
    public void initView() {
        AiChatMoreListView list = new AiChatMoreListView(this, "home/advancedSearch", "", "title", "authors", "publishTime");
        list.setOnRowClickListener(row -> IntentUtils.getIntents().toDocumentDetailsActivity(this, row.get("id").getAsString(), null));
        list.showIn(this, "文献阅读");
    }

    @Override
    public void initData() {
    }
}
