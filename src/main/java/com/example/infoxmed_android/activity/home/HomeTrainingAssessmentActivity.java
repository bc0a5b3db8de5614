/*
 * Gives PracticeActivity a fixed title and the category read from the launching intent.
 */
package com.example.infoxmed_android.activity.home;

import com.example.infoxmed_android.activity.question.PracticeActivity;

/** Standardized-training practice of the chosen exam (extra "mGuipeiCategoryName"). */
public class HomeTrainingAssessmentActivity extends PracticeActivity {

    @Override
    protected String title() {
        return "规培练习";
    }

    @Override
    protected String category() {
        // This is null when the caller passed no such extra, and it is handed on as is.
        return getIntent().getStringExtra("mGuipeiCategoryName");
    }
}
