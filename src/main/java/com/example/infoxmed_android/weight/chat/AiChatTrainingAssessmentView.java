/*
 * Renders a chat answer with question-bank results. It shows the first question's title, a count
 * label and a randomly chosen background image. The more link hands every question to the answer
 * sheet screen. The constructor stores the list and calls init, which builds nothing when the list
 * is null or empty.
 */
package com.example.infoxmed_android.weight.chat;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.LogUtils;
import com.example.infoxmed_android.R;
import com.example.infoxmed_android.activity.home.PlanAnswerSheetActivity;
import com.example.infoxmed_android.bean.YkbQuestionListBean;
import com.example.infoxmed_android.util.GlideUtils;
import com.example.infoxmed_android.util.IntentUtils;
import com.example.infoxmed_android.util.shape.ShapeUtils;
import com.yf.module_data.home.ai.WSResponseYkbQuestionBean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class AiChatTrainingAssessmentView extends FrameLayout {
    /**
     * Read in init for the title and count, and again by the more-link handler when tapped.
     */
    private List<WSResponseYkbQuestionBean> ykbQuestionListBeanList;
    /**
     * Two background images; one is picked at random each time a view is built.
     */
    String[] imageUrls = {
            "https://img.app.example/icon_ai_home_standard_raining_topics1.png",
            "https://img.app.example/icon_ai_home_standard_raining_topics2.png"
    };

    public AiChatTrainingAssessmentView(Context context, List<WSResponseYkbQuestionBean> ykbQuestionListBeanList) {
        super(context);
        this.ykbQuestionListBeanList = ykbQuestionListBeanList;
        init();
    }

    private void init() {
        // Returns before inflating, so an empty or null list leaves a FrameLayout with no
        // children.
        if (ykbQuestionListBeanList == null || ykbQuestionListBeanList.isEmpty()) {
            return;
        }
        LayoutInflater.from(getContext()).inflate(R.layout.ai_chat_training_assessment, this, true);
        TextView tvNumber = findViewById(R.id.tv_number);
        TextView tvTitle = findViewById(R.id.tv_title);
        ImageView ivBg = findViewById(R.id.iv_bg);
        TextView tvMore = findViewById(R.id.tv_more);
        LinearLayout linearlayout = findViewById(R.id.linearlayout);
        tvNumber.setBackground(ShapeUtils.createRoundRect(ConvertUtils.dp2px(14), ConvertUtils.dp2px(14), ConvertUtils.dp2px(4), ConvertUtils.dp2px(14), getContext().getColor(R.color.color_FFFFFF), getContext().getColor(R.color.color_FFFFFF), 0));
        linearlayout.setBackground(ShapeUtils.createRoundRect(ConvertUtils.dp2px(14), ConvertUtils.dp2px(14), ConvertUtils.dp2px(4), ConvertUtils.dp2px(14), getContext().getColor(R.color.color_FFFFFF), getContext().getColor(R.color.color_FFFFFF), 0));
        tvMore.setBackground(ShapeUtils.createRoundRect(ConvertUtils.dp2px(12), getContext().getColor(R.color.color_F1F1F1), getContext().getColor(R.color.color_F1F1F1), 0));
        // Only the first question's title is shown.
        tvTitle.setText(ykbQuestionListBeanList.get(0).getTitle());
        // The count appears in the text only for three or fewer questions; for example, 2
        // questions put the number 2 into the label.
        tvNumber.setText(ykbQuestionListBeanList.size() > 3 ? "已为您找到相关内容 来源：规培题库" : "已为您检索" + ykbQuestionListBeanList.size() + "条 来源：规培题库");
        tvMore.setVisibility(ykbQuestionListBeanList.size() > 3 ? VISIBLE : GONE);

        // Chosen anew for each view, so the same message can show a different image when its view
        // is rebuilt.
        String randomImageUrl = getRandomImageUrl(imageUrls);
        LogUtils.d("randomImageUrl", randomImageUrl);
        GlideUtils.loadImage(getContext(), randomImageUrl, ivBg);
        tvMore.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                List<YkbQuestionListBean.DataDTO> arrayList = new ArrayList<>();
                // Copies every question, not only those counted in the label, field by field into
                // YkbQuestionListBean.DataDTO, in list order.
                for (int i = 0; i < ykbQuestionListBeanList.size(); i++) {
                    WSResponseYkbQuestionBean wsResponseYkbQuestionBean = ykbQuestionListBeanList.get(i);
                    YkbQuestionListBean.DataDTO dataDTO = new YkbQuestionListBean.DataDTO();
                    dataDTO.setId(wsResponseYkbQuestionBean.getId());
                    dataDTO.setAnswer(wsResponseYkbQuestionBean.getAnswer());
                    dataDTO.setExplain(wsResponseYkbQuestionBean.getExplain());
                    dataDTO.setChoose(wsResponseYkbQuestionBean.isChoose());
                    dataDTO.setNumber(wsResponseYkbQuestionBean.getNumber());
                    dataDTO.setAnswerType(wsResponseYkbQuestionBean.isAnswerType());
                    dataDTO.setOrder(wsResponseYkbQuestionBean.getOrder());
                    dataDTO.setCollectStatus(wsResponseYkbQuestionBean.getCollectStatus());
                    dataDTO.setModifyTime(wsResponseYkbQuestionBean.getModifyTime());
                    dataDTO.setYkbMenuId(wsResponseYkbQuestionBean.getYkbMenuId());
                    dataDTO.setTitle(wsResponseYkbQuestionBean.getTitle());
                    dataDTO.setQuesId(wsResponseYkbQuestionBean.getQuesId());
                    dataDTO.setTypeStr(wsResponseYkbQuestionBean.getTypeStr());
                    dataDTO.setOptionsStr(wsResponseYkbQuestionBean.getOptionsStr());
                    dataDTO.setRestore(wsResponseYkbQuestionBean.getRestore());
                    dataDTO.setTitleImg(wsResponseYkbQuestionBean.getTitleImg());
                    dataDTO.setTotalCount(wsResponseYkbQuestionBean.getTotalCount());
                    dataDTO.setWinCount(wsResponseYkbQuestionBean.getWinCount());
                    dataDTO.setErrCount(wsResponseYkbQuestionBean.getErrCount());
                    arrayList.add(dataDTO);
                }
                bundle.putInt("SOURCE_TYPE", 1);
                bundle.putString("mTwoTTitle", "答题页");
                // The cast works because the list is an ArrayList, which implements Serializable.
                bundle.putSerializable("data", (Serializable) arrayList);
                IntentUtils.getIntents().Intent(getContext(), PlanAnswerSheetActivity.class, bundle);
            }
        });
    }

    private String getRandomImageUrl(String[] imageUrls) {
        // nextInt(length) returns an index in [0, length); with two URLs that is 0 or 1, and an
        // empty array would make nextInt throw IllegalArgumentException.
        Random random = new Random();
        // 生成一个随机索引，范围是 [0, imageUrls数组的长度)
        int randomIndex = random.nextInt(imageUrls.length);
        // 返回长度内任意的图片url
        return imageUrls[randomIndex];
    }
}
