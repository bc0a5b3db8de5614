package com.example.infoxmed_android.activity.question;

import com.example.infoxmed_android.activity.home.chat.ChatTargetActivity;

/** The question bank's practice place for the category named in the title extra. */
public class ExaminationActivity extends ChatTargetActivity {

    @Override
    protected String title() {
        return getIntent().getStringExtra("title");
    }

    @Override
    public void initData() {
        addRow("练习场所：" + title(), null);
    }
}
