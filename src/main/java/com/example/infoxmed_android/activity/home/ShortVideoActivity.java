/*
 * Shows the short-video list in the shared more-list layout. All setup happens in initView.
 */
package com.example.infoxmed_android.activity.home;

import com.example.infoxmed_android.R;
import com.example.infoxmed_android.base.BaseActivity;
import com.example.infoxmed_android.weight.chat.more.AiChatMoreListView;

/** 医学小视频: short medical videos, searchable. */
public class ShortVideoActivity extends BaseActivity {
    @Override
    public int intiLayout() {
        return R.layout.activity_ai_cha_more_list_pages;
    }

    @Override
    public void initView() {
        // "author+duration" is passed as a single field string, and the field after it is left
        // empty.
        new AiChatMoreListView(this, AiChatMoreListView.MORE + "shortVideo", "", "title", "author+duration", "", "cover")
                .showIn(this, "医学小视频");
    }

    @Override
    public void initData() {
    }
}
