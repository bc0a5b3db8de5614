/*
 * Reuses the daily statistics layout for overall question-bank statistics: the title comes from
 * the category, the text from the inherited statistics() formatter, and the action calls the
 * host's onPracticeSiteClick.
 */
package com.example.infoxmed_android.adapter.home.chat.holder;

import android.view.View;

import com.example.infoxmed_android.adapter.home.chat.OnAiItemClickListener;
import com.example.infoxmed_android.bean.UserStatisticsInfoBean;
import com.yf.module_data.home.ai.AiChartMessageBean;

/** The user's question-bank statistics (row type 11, attachment UserStatisticsInfoBean) with "练习场所". */
public class FromUserMsgeXaminationViewHolder extends FromUserMsgStatisticsDayViewHolder {

    public FromUserMsgeXaminationViewHolder(View itemView) {
        super(itemView);
    }

    public static void fromMsgUserExaminationLayout(FromUserMsgeXaminationViewHolder holder, AiChartMessageBean bean, int position) {
        // The attachment must be a UserStatisticsInfoBean with non-null data; unlike the daily
        // row, there is no zero fallback here.
        UserStatisticsInfoBean.DataBean data = ((UserStatisticsInfoBean) bean.getAttachment()).getData();
        holder.tvTitle.setText(data.getCategory() + " 答题统计");
        holder.tvContent.setText(statistics(data.getDoneNum(), data.getRightNum()));
        holder.tvAction.setText("进入练习");
        holder.tvAction.setOnClickListener(v -> ((OnAiItemClickListener) v.getContext()).onPracticeSiteClick());
    }
}
