/*
 * Shows a card of news search results attached to an AI chat message, and inflates nothing when
 * the list is null or empty. New-style messages (isNew 1) show at most five items and older ones
 * at most three. The "more" link appears only when the list was cut. The link opens
 * AiChaMoreListPagesActivity with the full message and a category. For new-style messages the
 * category comes from the function id; for older ones the keywords and category come from the
 * message's attachment map.
 */
package com.example.infoxmed_android.weight.chat;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ConvertUtils;
import com.example.infoxmed_android.R;
import com.example.infoxmed_android.activity.home.chat.AiChaMoreListPagesActivity;
import com.example.infoxmed_android.adapter.home.chat.AiChatInformationAdapter;
import com.example.infoxmed_android.util.IntentUtils;
import com.example.infoxmed_android.util.PixelUtil;
import com.example.infoxmed_android.util.shape.ShapeUtils;
import com.example.infoxmed_android.weight.ItemDecorationPowerful;
import com.yf.module_data.home.ai.AiChartMessageBean;
import com.yf.module_data.home.ai.WSResponseInformationBean;

import java.util.List;
import java.util.Map;

public class AiChatInformationView extends FrameLayout {
    /**
     * Replaced with a subList view of itself when it is cut, so it still shares storage with the
     * caller's list.
     */
    List<WSResponseInformationBean> wsResponseInformationBeanList;
    private AiChartMessageBean chartMessage;

    public AiChatInformationView(Context context, List<WSResponseInformationBean> wsResponseInformationBeanList, AiChartMessageBean chartMessage) {
        super(context);
        this.chartMessage = chartMessage;
        this.wsResponseInformationBeanList = wsResponseInformationBeanList;
        init();
    }


    private void init() {
        // With a null or empty list the FrameLayout stays empty and has no children.
        if (wsResponseInformationBeanList != null && !wsResponseInformationBeanList.isEmpty()) {
            LayoutInflater inflater = LayoutInflater.from(getContext());
            inflater.inflate(R.layout.ai_chat_research_progress, this, true);


            TextView     tv_number    = findViewById(R.id.tv_number);
            RecyclerView recyclerView = findViewById(R.id.recyclerView);
            TextView     tv_more      = findViewById(R.id.tv_more);
            // White rounded background built from 14, 14, 4 and 14 dp values through ShapeUtils.
            tv_number.setBackground(ShapeUtils.createRoundRect(ConvertUtils.dp2px(14), ConvertUtils.dp2px(14), ConvertUtils.dp2px(4), ConvertUtils.dp2px(14),getContext().getColor(R.color.color_FFFFFF),getContext().getColor(R.color.color_FFFFFF),0));

            recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
            recyclerView.addItemDecoration(new ItemDecorationPowerful(RecyclerView.VERTICAL, getContext().getColor(R.color.color_00FFFFFF), PixelUtil.dip2px(getContext(), 8)));

            // For example, a new-style message with 7 items shows "来源：资讯" and the more link, and
            // lists the first 5.
            if (chartMessage.getIsNew() == 1) {
                tv_number.setText("来源：资讯");
                tv_more.setVisibility(wsResponseInformationBeanList.size() > 5 ? View.VISIBLE : View.GONE);
                if (wsResponseInformationBeanList.size() > 5) {
                    wsResponseInformationBeanList = wsResponseInformationBeanList.subList(0, 5);
                }
            } else {
                // An old-style message with 2 items reads "已为您检索2条 来源：资讯" with no link. With 4
                // items it shows the generic "found" text, the link, and the first 3.
                tv_number.setText(wsResponseInformationBeanList.size() > 3 ? "已为您找到相关内容 来源：资讯" : "已为您检索" + wsResponseInformationBeanList.size() + "条 来源：资讯");
                tv_more.setVisibility(wsResponseInformationBeanList.size() > 3 ? View.VISIBLE : View.GONE);
                if (wsResponseInformationBeanList.size() > 3) {
                    wsResponseInformationBeanList = wsResponseInformationBeanList.subList(0, 3);
                }
            }
            // Built with no data, then filled with the cut list.
            AiChatInformationAdapter aiChatInformationAdapter = new AiChatInformationAdapter(getContext(), R.layout.item_ai_chat_information, null);
            recyclerView.setAdapter(aiChatInformationAdapter);
            aiChatInformationAdapter.refreshAdapter(wsResponseInformationBeanList);
            // These fields belong to the listener object and keep their values between clicks.
            tv_more.setOnClickListener(new OnClickListener() {
                // For new-style messages keyWords is never assigned and stays null.
                String keyWords;
                String category;

                @Override
                public void onClick(View v) {
                    Bundle bundle = new Bundle();
                    if (chartMessage.getIsNew() == 1) {
                        // 按功能 id 对应分类
                        switch (chartMessage.getFunctionId()) {
                            case 832:
                                category = "1";
                                break;
                            case 833:
                                category = "2";
                                break;
                            case 834:
                                category = "3";
                                break;
                            case 835:
                                category = "4";
                                break;
                        }
                    } else {
                        // Old-style messages carry a map as their attachment, and a missing
                        // keywords or category key gives an empty string.
                        Map<String, String> attachment = (Map<String, String>) chartMessage.getAttachment();
                        keyWords = attachment.getOrDefault("keywords", "");
                        category = attachment.getOrDefault("category", "");
                    }
                    bundle.putString("keyWords", keyWords);
                    // The whole message is passed as a Serializable, so the next page can read its
                    // fields.
                    bundle.putSerializable("data", chartMessage);
                    bundle.putString("category", category);
                    IntentUtils.getIntents().Intent(getContext(), AiChaMoreListPagesActivity.class, bundle);
                }
            });

        }

    }

}
