package com.example.infoxmed_android.activity.question;

/** The question bank's practice place for the category named in the title extra ("category>>"). */
public class ExaminationActivity extends PracticeActivity {

    @Override
    protected String title() {
        return getIntent().getStringExtra("title");
    }

    @Override
    protected String category() {
        return title().replace(">>", "");
    }
}
