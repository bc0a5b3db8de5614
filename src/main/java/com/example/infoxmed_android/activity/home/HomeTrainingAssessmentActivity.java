package com.example.infoxmed_android.activity.home;

import com.example.infoxmed_android.activity.home.chat.ChatTargetActivity;

/** Standardized-training practice of the chosen exam (extra "mGuipeiCategoryName"). */
public class HomeTrainingAssessmentActivity extends ChatTargetActivity {

    @Override
    protected String title() {
        return "规培练习";
    }

    @Override
    public void initData() {
        addRow("考试：" + getIntent().getStringExtra("mGuipeiCategoryName"), null);
    }
}
