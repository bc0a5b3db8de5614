/*
 * Subclasses name the category. initData posts it to "tiku/getQuestionList" and renders each
 * returned question as rows, numbered from 1. Each question keeps its own set of chosen letters
 * and its own result row. submit posts the joined letters to "tiku/submitAnswer", and the result
 * row's text both shows the judgement and marks the question as answered.
 */
package com.example.infoxmed_android.activity.question;

import android.graphics.Color;
import android.widget.TextView;

import com.blankj.utilcode.util.ToastUtils;
import com.example.infoxmed_android.activity.home.chat.ChatTargetActivity;
import com.example.infoxmed_android.net.OkHttpUtils;
import com.example.infoxmed_android.net.Urls;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.yf.module_data.home.ai.WSResponseYkbQuestionBean;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;

/**
 * Practice of one category's questions from the server: a tapped option answers a single-choice
 * question (a multiple-choice one takes its options, then "提交"); the server records the answer
 * and the screen shows whether it was right, the answer and its explanation.
 */
public abstract class PracticeActivity extends ChatTargetActivity {

    /** The category whose questions are practised. */
    protected abstract String category();

    @Override
    public void initData() {
        Map<String, Object> map = new HashMap<>();
        map.put("category", category());
        OkHttpUtils.build().postAsync(Urls.BASEURL + "tiku/getQuestionList", map).setCallback(new OkHttpUtils.OkHttpCallback() {
            @Override
            public void onResponse(String result) {
                // Gson returns null when "data" is absent, and the loop's null check then renders
                // nothing.
                List<WSResponseYkbQuestionBean> questions = new Gson().fromJson(JsonParser.parseString(result).getAsJsonObject().get("data"),
                        new TypeToken<List<WSResponseYkbQuestionBean>>() {
                        }.getType());
                for (int i = 0; questions != null && i < questions.size(); i++) {
                    show(i + 1, questions.get(i));
                }
            }

            @Override
            public void onError(Exception e) {
                ToastUtils.showShort(e.getMessage());
            }
        });
    }

    private void show(int number, WSResponseYkbQuestionBean question) {
        // The length of the answer key decides the mode: "A" makes a single-choice question, while
        // "AC" makes a multiple-choice one that waits for "提交".
        boolean multi = question.getAnswer().length() > 1;
        addRow(number + ". 【" + question.getTypeStr() + "】" + question.getTitle(), null);
        // A TreeSet keeps the letters sorted, so tapping C then A submits "AC".
        TreeSet<String> chosen = new TreeSet<>();
        // The empty result row sits between the title and the options; its text doubles as the
        // answered flag that submit checks.
        TextView result = addRow("", null);
        // The class [$$] matches a single '$', so a "$$" separator leaves an empty piece between
        // the two signs, which the check below drops.
        for (String option : question.getOptionsStr().split("[$$]")) {
            if (option.isEmpty()) {
                continue;
            }
            TextView row = addRow(option, null);
            row.setOnClickListener(v -> {
                // The option's first character is its letter, as in "B. …"; a tap toggles that
                // letter in the set and toggles the row's highlight.
                String letter = option.substring(0, 1);
                if (!chosen.remove(letter)) {
                    chosen.add(letter);
                }
                row.setBackgroundColor(chosen.contains(letter) ? Color.parseColor("#D6E0FF") : Color.TRANSPARENT);
                if (!multi) {
                    submit(question, String.join("", chosen), result);
                }
            });
        }
        if (multi) {
            addRow("提交", v -> submit(question, String.join("", chosen), result));
        }
    }

    /** Records the answer with the server and shows its judgement; a question is answered once. */
    private void submit(WSResponseYkbQuestionBean question, String answer, TextView result) {
        // Nothing is sent when no letter is chosen or once the result row holds text.
        if (answer.isEmpty() || result.getText().length() > 0) {
            return;
        }
        result.setText("判题中…"); // a second tap before the judgement comes back sends nothing
        Map<String, Object> map = new HashMap<>();
        map.put("questionId", question.getId());
        map.put("answer", answer);
        OkHttpUtils.build().postAsync(Urls.BASEURL + "tiku/submitAnswer", map).setCallback(new OkHttpUtils.OkHttpCallback() {
            @Override
            public void onResponse(String response) {
                JsonObject json = JsonParser.parseString(response).getAsJsonObject();
                if (json.get("code").getAsInt() != 0) {
                    // Clearing the row on a server or network error lets the question be answered
                    // again.
                    result.setText("");
                    ToastUtils.showShort(json.get("msg").getAsString());
                    return;
                }
                JsonObject data = json.getAsJsonObject("data");
                result.setText((data.get("right").getAsBoolean() ? "回答正确" : "回答错误") + "\n正确答案："
                        + data.get("answer").getAsString() + "\n解析：" + data.get("explain").getAsString());
                result.setTextColor(Color.parseColor(data.get("right").getAsBoolean() ? "#1B8A3A" : "#D32F2F"));
            }

            @Override
            public void onError(Exception e) {
                result.setText("");
                ToastUtils.showShort(e.getMessage());
            }
        });
    }
}
