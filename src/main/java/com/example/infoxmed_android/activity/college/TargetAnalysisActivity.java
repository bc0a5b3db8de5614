/*
 * Shows the target list in the shared more-list layout. initView builds an AiChatMoreListView and
 * places it with showIn, and initData does nothing.
 */
package com.example.infoxmed_android.activity.college;

import com.example.infoxmed_android.R;
import com.example.infoxmed_android.base.BaseActivity;
import com.example.infoxmed_android.weight.chat.more.AiChatMoreListView;

/** 靶点分析: drug targets with their drugs and indications, searched by target. */
public class TargetAnalysisActivity extends BaseActivity {
    @Override
    public int intiLayout() {
        return R.layout.activity_ai_cha_more_list_pages;
    }

    @Override
    public void initView() {
        // The row field names "title", "subTitle" and "indication" follow the path built from MORE
        // and "target". The second argument is empty.
        new AiChatMoreListView(this, AiChatMoreListView.MORE + "target", "", "title", "subTitle", "indication")
                .showIn(this, "靶点分析");
    }

    @Override
    public void initData() {
    }
}
