/*
 * Renders a chat answer that lists grant-project results from the national natural science
 * database, built once from a response bean and a message bean. The constructor stores both beans
 * and calls init, which inflates the layout and adds up to three AiChatNationalItemView rows. It
 * then wires three taps: a row opens the project detail screen, the more link opens the advanced
 * search prefilled from the call arguments, and the analysis button opens a web page whose query
 * is built from the message attachment. The click handlers read the stored beans when tapped.
 */
package com.example.infoxmed_android.weight.chat;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.ClickUtils;
import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.StringUtils;
import com.example.infoxmed_android.R;
import com.example.infoxmed_android.activity.home.NaturalSearchActivity;
import com.example.infoxmed_android.activity.home.NaturalrelevantpapersActivity;
import com.example.infoxmed_android.bean.NaturalBean;
import com.example.infoxmed_android.util.DotUtile;
import com.example.infoxmed_android.util.IntentUtils;
import com.example.infoxmed_android.util.JumpUtil;
import com.example.infoxmed_android.util.shape.ShapeUtils;
import com.yf.module_data.home.ai.AiChartMessageBean;
import com.yf.module_data.home.ai.WSResponseNationalBean;

import java.util.List;
import java.util.Map;

public class AiChatNationalListView extends FrameLayout {
    /**
     * Kept as a field because the row and more-link handlers read its result list and call
     * arguments again when tapped.
     */
    WSResponseNationalBean wsResponseNationalBean;
    /**
     * Only its attachment is used, read as a map of string filters for the analysis link.
     */
    AiChartMessageBean aiChartMessageBean;

    public AiChatNationalListView(Context context, WSResponseNationalBean wsResponseNationalBean, AiChartMessageBean aiChartMessageBean) {
        super(context);
        this.wsResponseNationalBean = wsResponseNationalBean;
        this.aiChartMessageBean = aiChartMessageBean;
        init();
    }

    private void init() {
        LayoutInflater.from(getContext()).inflate(R.layout.ai_chat_national_list_layout, this, true);
        List<WSResponseNationalBean.CallFunctionResultBean> callFunctionResult = wsResponseNationalBean.getCallFunctionResult();
        LinearLayout linearlayout = findViewById(R.id.linearlayout);
        TextView tvNumber = findViewById(R.id.tv_number);
        TextView tvMore = findViewById(R.id.tv_more);
        TextView tvAnalysi = findViewById(R.id.tv_analysi);
        tvNumber.setBackground(ShapeUtils.createRoundRect(ConvertUtils.dp2px(14), ConvertUtils.dp2px(14), ConvertUtils.dp2px(4), ConvertUtils.dp2px(14), getContext().getColor(R.color.color_FFFFFF), getContext().getColor(R.color.color_FFFFFF), 0));
        // For a null or empty list no rows are added, and tvNumber and tvMore keep what the layout
        // gives them; the analysis button below is set up either way.
        if (callFunctionResult != null && callFunctionResult.size() > 0) {
            // Caps the rows at three: 5 results give shownCount 3, and 2 results give 2.
            int shownCount = callFunctionResult.size() > 3 ? 3 : callFunctionResult.size();
            for (int i = 0; i < shownCount; i++) {
                AiChatNationalItemView child = new AiChatNationalItemView(getContext(), callFunctionResult.get(i));
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT
                );
                // The anonymous listener can only capture an effectively final copy of the loop
                // index.
                int finalI = i;
                child.setOnClickListener(new ClickUtils.OnDebouncingClickListener() {
                    @Override
                    public void onDebouncingClick(View v) {
                        // The row is fetched again by index at tap time, and its fields are copied
                        // one by one into a NaturalBean.DataBean; that bean must be Serializable
                        // to go into the bundle under "data".
                        WSResponseNationalBean.CallFunctionResultBean callFunctionResultBean = wsResponseNationalBean.getCallFunctionResult().get(finalI);
                        NaturalBean.DataBean natural = new NaturalBean.DataBean();
                        natural.setId(callFunctionResultBean.getId());
                        natural.setAbstractEnglish(callFunctionResultBean.getAbstractEnglish());
                        natural.setApproveYear(callFunctionResultBean.getApproveYear());
                        natural.setCategoryName1(callFunctionResultBean.getCategoryName1());
                        natural.setCategoryName2(callFunctionResultBean.getCategoryName2());
                        natural.setProjectId(callFunctionResultBean.getProjectId());
                        natural.setOwner(callFunctionResultBean.getOwner());
                        natural.setTitle(callFunctionResultBean.getTitle());
                        natural.setStartTime(callFunctionResultBean.getStartTime());
                        natural.setEndTime(callFunctionResultBean.getEndTime());
                        natural.setProjectType(callFunctionResultBean.getProjectType());
                        natural.setCategoryName3(callFunctionResultBean.getCategoryName3());
                        natural.setOrganization(callFunctionResultBean.getOrganization());
                        natural.setUpdatedAt(callFunctionResultBean.getUpdatedAt());
                        natural.setAmount(callFunctionResultBean.getAmount());
                        natural.setAbstractChinese(callFunctionResultBean.getAbstractChinese());

                        Bundle bundle = new Bundle();
                        bundle.putSerializable("data", natural);
                        IntentUtils.getIntents().Intent(getContext(), NaturalrelevantpapersActivity.class, bundle);
                    }
                });
                // With more than three results, all three shown rows get a 10dp bottom gap,
                // because the more link follows them. Otherwise every row but the last gets one:
                // with 2 results, row 0 gets 10dp and row 1 gets none.
                if (callFunctionResult.size() > 3) {
                    layoutParams.bottomMargin = ConvertUtils.dp2px(10);
                } else {
                    if (i != callFunctionResult.size() - 1) {
                        layoutParams.bottomMargin = ConvertUtils.dp2px(10);
                    }
                }
                child.setLayoutParams(layoutParams);
                linearlayout.addView(child);
            }
            // The label carries the count only for three or fewer results. For example, 2 results
            // put the number 2 into the text, while 5 results give a fixed text without a number.
            tvNumber.setText(callFunctionResult.size() > 3 ? "已为您找到相关内容 来源：国自然数据库" : "已为您检索" + callFunctionResult.size() + "条 来源：国自然数据库");
            // The more link appears only when there are more results than the three rows can show.
            tvMore.setVisibility(callFunctionResult.size() > 3 ? VISIBLE : GONE);
            tvMore.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Each of dwmc, xmmc and fzr is put into the bundle only when non-empty, so
                    // the search screen gets only the fields the call supplied.
                    WSResponseNationalBean.CallFunctionArgsBean callFunctionArgsBean = wsResponseNationalBean.getCallFunctionArgs();
                    String dwmc = callFunctionArgsBean.getDwmc();
                    String fzr = callFunctionArgsBean.getFzr();
                    String xmmc = callFunctionArgsBean.getXmmc();
                    Bundle bundle = new Bundle();
                    if (!StringUtils.isEmpty(dwmc)) {
                        bundle.putString("etUnitName", dwmc);
                    }
                    if (!StringUtils.isEmpty(xmmc)) {
                        bundle.putString("etEnterProjectName", xmmc);
                    }
                    if (!StringUtils.isEmpty(fzr)) {
                        bundle.putString("etResponsiblePersonName", fzr);
                    }
                    bundle.putBoolean("isShow", false);
                    bundle.putBoolean("isShowAdvancedSearch", true);
                    IntentUtils.getIntents().Intent(getContext(), NaturalSearchActivity.class, bundle);
                }
            });
        }
        // Shown and wired whether or not any results were listed.
        tvAnalysi.setVisibility(VISIBLE);
        tvAnalysi.setBackground(ShapeUtils.createRoundRect(ConvertUtils.dp2px(12), getContext().getColor(R.color.color_03D7FF), getContext().getColor(R.color.color_7F25FC), GradientDrawable.Orientation.LEFT_RIGHT));
        tvAnalysi.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The attachment must be a map of strings, or this cast fails at the first read;
                // missing keys fall back to "" and are then skipped.
                Map<String, String> attachment = (Map<String, String>) aiChartMessageBean.getAttachment();
                String baseUrl = "";
                String keywords = attachment.getOrDefault("keywords", "");
                String owner = attachment.getOrDefault("owner", "");
                String organization = attachment.getOrDefault("organization", "");
                String year_start = attachment.getOrDefault("year_start", "");
                String year_end = attachment.getOrDefault("year_end", "");
                // Text filters are URL-encoded and each one adds its own "&" prefix. For example,
                // keywords "heart failure" append "&keywords=heart%20failure".
                if (!StringUtils.isEmpty(keywords)) {
                    baseUrl = baseUrl + "&keywords=" + Uri.encode(keywords);
                }
                if (!StringUtils.isEmpty(owner)) {
                    baseUrl = baseUrl + "&owner=" + Uri.encode(owner);
                }
                if (!StringUtils.isEmpty(organization)) {
                    baseUrl = baseUrl + "&organization=" + Uri.encode(organization);
                }
                // Year values are appended without encoding.
                if (!StringUtils.isEmpty(year_start)) {
                    baseUrl = baseUrl + "&year_start=" + year_start;
                }
                if (!StringUtils.isEmpty(year_end)) {
                    baseUrl = baseUrl + "&year_end=" + year_end;
                }
                // The assembled parameters go straight after "token=" in the page address,
                // followed by a user-action record with a fixed code.
                JumpUtil.mNewJump(getContext(), "https://h5.app.example/pages/#/analysisResult?token=" + baseUrl);
                DotUtile.addUserUA(getContext(), "AI$013$003");
            }
        });
    }
}
