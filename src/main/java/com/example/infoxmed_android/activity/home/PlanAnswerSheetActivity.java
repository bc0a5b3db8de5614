/*
 * Turns each question in the serialized "data" list into a row under the "mTwoTTitle" title.
 * Tapping a row adds that question's answer and explanation to it.
 */
package com.example.infoxmed_android.activity.home;

import android.widget.TextView;

import com.example.infoxmed_android.activity.home.chat.ChatTargetActivity;
import com.example.infoxmed_android.bean.YkbQuestionListBean;

import java.util.List;

/** The answer sheet of the questions in extra "data"; a tap on a question shows its answer. */
public class PlanAnswerSheetActivity extends ChatTargetActivity {

    @Override
    protected String title() {
        return getIntent().getStringExtra("mTwoTTitle");
    }

    @Override
    @SuppressWarnings("unchecked")
    public void initData() {
        List<YkbQuestionListBean.DataDTO> data = (List<YkbQuestionListBean.DataDTO>) getIntent().getSerializableExtra("data");
        // A missing extra leaves the page empty.
        for (int i = 0; data != null && i < data.size(); i++) {
            YkbQuestionListBean.DataDTO q = data.get(i);
            // The options are split on "$", and "$$" is first reduced to "$" so both act as one
            // separator. For example, "A$$B$C" gives the lines A, B and C.
            String text = (i + 1) + ". " + q.getTitle() + "\n" + String.join("\n", q.getOptionsStr().replace("$$", "$").split("\\$"));
            TextView row = addRow(text, null);
            // The text is rebuilt from the captured original, so repeated taps show the answer
            // once rather than stacking it.
            row.setOnClickListener(v -> row.setText(text + "\n答案：" + q.getAnswer() + "  " + q.getExplain()));
        }
    }
}
