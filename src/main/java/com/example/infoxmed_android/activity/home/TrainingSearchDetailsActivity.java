/*
 * Shows one searched training question passed in the intent: a type tag plus the title, an
 * optional title image that opens enlarged on tap, the option list, the correct answer and the
 * explanation. initData loads the DataBean stored under "data". Only when it is present does it
 * fill the answer text, explanation, title and options, in that order; otherwise the views keep
 * their layout defaults. The option list's single or multi selection mode comes from the answer
 * length and is set before the adapter is built.
 */
package com.example.infoxmed_android.activity.home;

import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.infoxmed_android.R;
import com.example.infoxmed_android.adapter.SecondMessageAdapter;
import com.example.infoxmed_android.base.BaseActivity;
import com.example.infoxmed_android.bean.RoutineTrainingAnswerBean;
import com.example.infoxmed_android.bean.TrainingSearchBean;
import com.example.infoxmed_android.util.GlideUtils;
import com.example.infoxmed_android.util.TitleBuilder;
import com.example.infoxmed_android.weight.TagSpan;
import com.example.infoxmed_android.weight.dialog.BigHeadDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class TrainingSearchDetailsActivity extends BaseActivity {
    private TextView           mTvDone;
    private TextView           mTvTitle;
    private TextView           mTvNumber;
    private TextView           mTvAnswer;
    private TextView           mTvOriginal;
    private ImageView          mIvAnswer;
    private ImageView          mIvImg;
    private RecyclerView       mRecycleAnswer;
    private LinearLayout       mLinearParsing;
    private TextView           mTvCorrectAnswer;
    private SecondMessageAdapter recycleAnswerAdapter;
    private TrainingSearchBean.DataBean mDataDTO;
    /**
     * Starts false and is only ever set to true, in initAnswerList, when the answer has more than
     * one character. Its value goes to the adapter's constructor, so it must be decided before the
     * adapter is created.
     */
    private boolean isMultiSelect = false; // 用来做判断题目答案，单选还是多选
    @Override
    public int intiLayout() {
        return R.layout.activity_training_search_details;
    }

    @Override
    public void initView() {
        new TitleBuilder(this).setTitleText("搜索题目")
                .setLeftIco(R.drawable.icon_back)
                .setLeftIcoListening(new View.OnClickListener() {
              @Override
              public void onClick(View v) {
                  TrainingSearchDetailsActivity.this.finish();
              }
          });

        mTvDone           = findViewById(R.id.tv_done);
        mTvTitle          = findViewById(R.id.tv_title);
        mTvNumber         = findViewById(R.id.tv_number);
        mTvAnswer         = findViewById(R.id.tv_answer);
        mTvOriginal       = findViewById(R.id.tv_original);
        mIvAnswer         = findViewById(R.id.iv_answer);
        mIvImg            = findViewById(R.id.iv_img);
        mRecycleAnswer    = findViewById(R.id.recycleAnswer);
        mLinearParsing    = findViewById(R.id.linear_parsing);
        mTvCorrectAnswer  = findViewById(R.id.tv_correct_answer);

        mIvImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reads mDataDTO at tap time. The image is made visible in initQuesTitle only when
                // a non-empty title image URL exists.
                BigHeadDialog bigHeadDialog = new BigHeadDialog(TrainingSearchDetailsActivity.this, mDataDTO.getTitleImg());
                bigHeadDialog.show();
            }
        });
    }

    @Override
    public void initData() {

        mDataDTO = (TrainingSearchBean.DataBean) getIntent().getSerializableExtra("data");
        if(mDataDTO != null) {
            mTvCorrectAnswer.setText("正确答案：" + mDataDTO.getAnswer());
            initAnswer(mDataDTO.getExplain());
            initQuesTitle();
            initAnswerList();
        }
    }

    private void initQuesTitle() {
        // The type label is put in front of the title, so its first occurrence is at index 0 and
        // the TagSpan covers exactly the label. For example, label "单选" with title "X" gives span
        // 0..2. getTypeStr() must be non-null, because indexOf and length are called on it.
        String  content     = mDataDTO.getTypeStr() + mDataDTO.getTitle();
        SpannableString span = new SpannableString(content);
        span.setSpan(new TagSpan(this, mDataDTO.getTypeStr()),
                content.indexOf(mDataDTO.getTypeStr()),
                content.indexOf(mDataDTO.getTypeStr()) + mDataDTO.getTypeStr().length(),
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        mTvTitle.setText(span);

        if(mDataDTO.getTitleImg() != null && !mDataDTO.getTitleImg().isEmpty()) {
            mIvImg.setVisibility(View.VISIBLE);
            GlideUtils.loadImage(this, mDataDTO.getTitleImg(), mIvImg);
        }
        else {
            mIvImg.setVisibility(View.GONE);
        }
    }

    private void initAnswerList() {
        if(mDataDTO.getOptionsStr() != null) {
            List<RoutineTrainingAnswerBean> routineTrainingAnswerBeans = new ArrayList();
            // "[$$]" is a character class holding a single '$', so the split happens on every '$'.
            // A "$$" separator leaves an empty piece, which the isEmpty check drops: "A.x$$B.y"
            // yields ["A.x", "", "B.y"] and so two options.
            List<String> answerStr = Arrays.asList(mDataDTO.getOptionsStr().split("[$$]"));

            for(int i=0; i<answerStr.size(); i++) {
                if(!answerStr.get(i).isEmpty()) {
                    routineTrainingAnswerBeans.add(new RoutineTrainingAnswerBean(answerStr.get(i), mDataDTO.getAnswer(), true, 0, mDataDTO.getAnswer(), mDataDTO.getId() + ""));
                }
            }
            mRecycleAnswer.setLayoutManager(new LinearLayoutManager(this));
            mRecycleAnswer.setNestedScrollingEnabled(false);
            // Answers are counted by letters: "B" gives single choice and "AC" gives multi choice.
            // getAnswer() must be non-null here.
            if (mDataDTO.getAnswer().length() > 1) {
                isMultiSelect = true;
            }
            recycleAnswerAdapter = new SecondMessageAdapter(this, routineTrainingAnswerBeans, isMultiSelect, false);
            mRecycleAnswer.setAdapter(recycleAnswerAdapter);
            recycleAnswerAdapter.setMake(true);
        }
    }

    private void initAnswer(String answer) {
        // Splits on the Chinese full stop, Chinese comma, ASCII semicolon or enumeration comma.
        // Every piece is re-joined with "。", so commas and semicolons become full stops and one
        // trailing "。" is added.
        List<String> strings = Arrays.asList(answer.split("。|，|;|、"));
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < strings.size(); i++) {
            // A piece in which an uppercase letter is directly followed by 对 is wrapped in bold
            // colored HTML. For example, "A对，B错" becomes a highlighted "A对。" followed by "B错。".
            // The list from Arrays.asList supports set, so the piece is replaced in place.
            if (strings.get(i).toString().matches(".*[A-Z]对.*")) {
                strings.set(i, "<b><font color=\"#4B639F\">" + strings.get(i).toString() + "</font></b>");
            }
            sb.append(strings.get(i).toString() + "。");
        }
        mTvAnswer.setText(Html.fromHtml(sb.toString()));
    }
}
