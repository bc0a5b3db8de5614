/*
 * Shows the news list in the shared more-list layout and adds an order parameter before the list
 * is shown.
 */
package com.example.infoxmed_android.activity.home;

import com.example.infoxmed_android.R;
import com.example.infoxmed_android.base.BaseActivity;
import com.example.infoxmed_android.weight.chat.more.AiChatMoreListView;

/** 最新热门: the latest news, newest first. */
public class SelectionTodayActivity extends BaseActivity {
    @Override
    public int intiLayout() {
        return R.layout.activity_ai_cha_more_list_pages;
    }

    @Override
    public void initView() {
        AiChatMoreListView list = new AiChatMoreListView(this, AiChatMoreListView.MORE + "news", "", "title", "subtitle", "viewcount", "cover");
        // The parameter is put in before showIn so it is already in place when the list is shown.
        list.params.put("order", 1);
        list.showIn(this, "最新热门");
    }

    @Override
    public void initData() {
    }
}
