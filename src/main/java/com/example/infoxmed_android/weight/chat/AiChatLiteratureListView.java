/*
 * Builds the search-result card for one AI chat reply, showing up to three literature items, a hit
 * count, a "more" link and an analysis button. Both buttons read search parameters from the
 * message's attachment map, a map of string values, and open AiChaMoreListPagesActivity. The
 * analysis button also passes analysi=true, and the more link also passes the sort order. Function
 * id 412 shows the related-schemes label and swaps the stored filter for a publish-time filter
 * that ends today, with the field set to title. Tapping an item opens the document details, either
 * directly or through IntentUtils, depending on its qiniuUrl flag.
 */
package com.example.infoxmed_android.weight.chat;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.ClickUtils;
import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.example.infoxmed_android.R;
import com.example.infoxmed_android.activity.home.chat.AiChaMoreListPagesActivity;
import com.example.infoxmed_android.activity.home.document.DocumentDetailsActivity;
import com.example.infoxmed_android.util.IntentUtils;
import com.example.infoxmed_android.util.shape.ShapeUtils;
import com.yf.module_data.home.ai.AiChartMessageBean;
import com.yf.module_data.home.ai.WSResponseLiteratureBean;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class AiChatLiteratureListView extends FrameLayout {
    private static final String TAG = "AiChatLiteratureListView";
    private List<WSResponseLiteratureBean> list;
    /**
     * Supplies the function id and the attachment map. It must be non-null whenever the list is
     * non-empty, because getFunctionId is called on it without a check.
     */
    private AiChartMessageBean messageBean;


    public AiChatLiteratureListView(Context context, List<WSResponseLiteratureBean> list, AiChartMessageBean messageBean) {
        super(context);
        this.list = list;
        this.messageBean = messageBean;
        init();
    }

    private void init() {
        LayoutInflater.from(getContext()).inflate(R.layout.ai_chat_literaturec_list_layout, this, true);
        LinearLayout linearlayout = findViewById(R.id.linearlayout);
        TextView tvNumber = findViewById(R.id.tv_number);
        TextView tvMore = findViewById(R.id.tv_more);
        TextView tvAnalysi = findViewById(R.id.tv_analysi);
        LinearLayout linearlayoutTitle = findViewById(R.id.linearlayoutTitle);
        TextView tvRedRelatedSchemes = findViewById(R.id.tv_related_schemes);
        // Rounded 8dp background with a left-to-right gradient between the two brand colours.
        tvAnalysi.setBackground(ShapeUtils.createRoundRect(ConvertUtils.dp2px(8)
                , ContextCompat.getColor(getContext(), R.color.color_03D7FF),
                ContextCompat.getColor(getContext(), R.color.color_7F25FC)
                , GradientDrawable.Orientation.LEFT_RIGHT));
        //背景色
        linearlayoutTitle.setBackground(ShapeUtils.createRoundRect(ConvertUtils.dp2px(14)
                , ConvertUtils.dp2px(14)
                , ConvertUtils.dp2px(4)
                , ConvertUtils.dp2px(14), getContext().getColor(R.color.color_FFFFFF), getContext().getColor(R.color.color_FFFFFF), 0));
        // With a null or empty list only the backgrounds are set; the count text, more link and
        // analysis button keep whatever the layout gives them.
        if (list != null && list.size() > 0) {

            // The analysis button shows only with three or more results: 3 items shows it, 2 items
            // hides it.
            tvAnalysi.setVisibility(this.list.size() > 2 ? VISIBLE : GONE);

            if (messageBean.getFunctionId() == 412) {
                tvRedRelatedSchemes.setVisibility(VISIBLE);
            } else {
                tvRedRelatedSchemes.setVisibility(GONE);
            }
            List<String> chartsUrlData = new ArrayList<>();
            tvAnalysi.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Nothing happens on a tap when the message has no attachment. The map values
                    // are read as strings, so attachment values must be strings.
                    if (messageBean.getAttachment() != null) {
                        Map<String, String> attachmentBean = (Map<String, String>) messageBean.getAttachment();
                        String keywords = attachmentBean.getOrDefault("keywords", "");//抬头
                        String latest = attachmentBean.getOrDefault("latest", "");
                        String filter = "";
                        String pageSize = attachmentBean.getOrDefault("pageSize", "");

                        Bundle bundle = new Bundle();

                        bundle.putString("keyWords", keywords);//搜索抬头
                        bundle.putString("latest", latest);
                        if (messageBean.getFunctionId() == 412) {
                            // The filter is a publish-time range from a fixed start date to
                            // today's date, formatted yyyy-MM-dd and built at tap time, so it
                            // moves with the device clock.
                            filter = "@@AND$$doc_publish_time$$2019-06-01$$" + TimeUtils.millis2String(TimeUtils.getNowMills(), "yyyy-MM-dd");
                            bundle.putString("field", "标题");
                        } else {
                            filter = attachmentBean.getOrDefault("filter", "");
                        }
                        bundle.putString("filter", filter);
                        // pageSize is put in the bundle only when the attachment has it; the
                        // receiving screen then falls back to its own default.
                        if (!StringUtils.isEmpty(pageSize)) {
                            bundle.putInt("pageSize", Integer.parseInt(pageSize));
                        }
                        bundle.putSerializable("data", messageBean);
                        bundle.putBoolean("analysi", true);
                        IntentUtils.getIntents().Intent(getContext(), AiChaMoreListPagesActivity.class, bundle);
                    }

                }
            });

            // Caps the number of cards at three: 5 results give 3 cards, and 2 results give 2.
            int size = list.size() > 3 ? 3 : list.size();
            for (int i = 0; i < size; i++) {

                AiChatLiteratureView aiChatLiteratureView = new AiChatLiteratureView(getContext(), list.get(i));
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                // A copy of the index for the anonymous listener, which can only capture
                // effectively final locals.
                int finalI = i;
                // The debouncing listener drops quick repeated taps, so one double tap does not
                // open two detail screens.
                aiChatLiteratureView.setOnClickListener(new ClickUtils.OnDebouncingClickListener() {
                    @Override
                    public void onDebouncingClick(View v) {
                        if (isQiniuUrlAvailable(list.get(finalI).getQiniuUrl())) {
                            Bundle bundle = new Bundle();
                            bundle.putString(DocumentDetailsActivity.DOCUMENT_ID, String.valueOf(list.get(finalI).getId()));
                            IntentUtils.getIntents().Intent(getContext(), DocumentDetailsActivity.class, bundle);
                        } else {
                            IntentUtils.getIntents().toDocumentDetailsActivity(getContext(), String.valueOf(list.get(finalI).getId()), null);
                        }

                    }
                });
                aiChatLiteratureView.setBackground(ShapeUtils.createRoundRect(ConvertUtils.dp2px(8)
                        , getContext().getColor(R.color.color_FFFFFF), getContext().getColor(R.color.color_FFFFFF), 0));
                // 在底部添加 10dp 的间距
                if (list.size() > 3) {
                    layoutParams.bottomMargin = ConvertUtils.dp2px(10); // 10dp
                } else {
                    if (i != list.size() - 1) {
                        layoutParams.bottomMargin = ConvertUtils.dp2px(10); // 10dp
                    }
                }

                aiChatLiteratureView.setLayoutParams(layoutParams);
                linearlayout.addView(aiChatLiteratureView);
            }
            // The header count prefers the attachment's pageSize and otherwise uses the first
            // item's totalHits, parsed as a double and truncated, so "128.0" becomes 128. A number
            // that fails to parse is caught and leaves 0.
            int pageSize = 0;
            try {
                if (messageBean != null && messageBean.getAttachment() != null) {
                    Map<String, String> attachmentBean = (Map<String, String>) messageBean.getAttachment();
                    String pageSizeData = attachmentBean.getOrDefault("pageSize", "");
                    if (!StringUtils.isEmpty(pageSizeData)) {
                        pageSize = Integer.parseInt(pageSizeData);
                    } else {
                        if (list != null && !list.isEmpty() && list.get(0) != null) {
                            String totalHits = list.get(0).getTotalHits();
                            if (!StringUtils.isEmpty(totalHits)) {
                                pageSize = (int) Double.parseDouble(totalHits);
                            }
                        }
                    }
                }
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
            tvNumber.setText("已为您检索" + pageSize + "条 来源：" + "文献数据库");
            // 显示或隐藏更多按钮
            tvMore.setVisibility(pageSize > 3 ? VISIBLE : GONE);
            // The more link shows when that count is above 3, not when the list is longer than 3;
            // for example, 2 items with 50 hits still show it.
            tvMore.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (messageBean.getAttachment() != null) {
                        Map<String, String> attachmentBean = (Map<String, String>) messageBean.getAttachment();
                        String keywords = attachmentBean.getOrDefault("keywords", "");//抬头
                        String latest = attachmentBean.getOrDefault("latest", "");
                        String filter = "";
                        String pageSize = attachmentBean.getOrDefault("pageSize", "");
                        // Unlike the analysis tap, this one also passes the sort order when
                        // present, parsed to an int, and does not set the analysi flag.
                        String order = attachmentBean.getOrDefault("order", "");


                        Bundle bundle = new Bundle();

                        bundle.putString("keyWords", keywords);//搜索抬头
                        bundle.putString("latest", latest);
                        if (messageBean.getFunctionId() == 412) {
                            filter = "@@AND$$doc_publish_time$$2019-06-01$$" + TimeUtils.millis2String(TimeUtils.getNowMills(), "yyyy-MM-dd");
                            bundle.putString("field", "标题");
                        } else {
                            filter = attachmentBean.getOrDefault("filter", "");
                        }
                        if (!StringUtils.isEmpty(order)) {
                            bundle.putInt("order", Integer.parseInt(order));
                        }


                        bundle.putString("filter", filter);
                        if (!StringUtils.isEmpty(pageSize)) {
                            bundle.putInt("pageSize", Integer.parseInt(pageSize));
                        }
                        bundle.putSerializable("data", messageBean);
                        IntentUtils.getIntents().Intent(getContext(), AiChaMoreListPagesActivity.class, bundle);
                    }


                }
            });
        }
    }


    /**
     * Returns true only for the exact string "1"; null, empty and any other value give false.
     */
    private boolean isQiniuUrlAvailable(String qiniuUrl) {

        if (qiniuUrl != null && !qiniuUrl.isEmpty() && qiniuUrl.equals("1")) {
            return true;
        } else {
            return false;
        }
    }

}
