/*
 * Fills the row list with the subject names from a string-array resource.
 */
package com.example.infoxmed_android.activity.home.chat;

import com.example.infoxmed_android.R;

/** The guideline subjects catalogue. */
public class GuidelinesSubjectCatalogueActivity extends ChatTargetActivity {

    @Override
    protected String title() {
        return "专题目录";
    }

    @Override
    public void initData() {
        // The rows get no click listener, so they only display text.
        for (String subject : getResources().getStringArray(R.array.chat_guideline_subjects)) {
            addRow(subject, null);
        }
    }
}
