/*
 * Binds today's statistics row from a TodayStatisticsBean attachment and formats the counts
 * through statistics(), which the question-bank subclass reuses. The action button calls the
 * hosting screen, so its context must implement OnAiItemClickListener.
 */
package com.example.infoxmed_android.adapter.home.chat.holder;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.infoxmed_android.R;
import com.example.infoxmed_android.adapter.home.chat.OnAiItemClickListener;
import com.example.infoxmed_android.bean.TodayStatisticsBean;
import com.yf.module_data.home.ai.AiChartMessageBean;

/** Today's answering statistics (row type 10, attachment TodayStatisticsBean) with "开始练习". */
public class FromUserMsgStatisticsDayViewHolder extends RecyclerView.ViewHolder {
    /**
     * Package-private so the subclass can set the same three views.
     */
    final TextView tvTitle, tvContent, tvAction;

    public FromUserMsgStatisticsDayViewHolder(View itemView) {
        super(itemView);
        tvTitle = itemView.findViewById(R.id.tv_title);
        tvContent = itemView.findViewById(R.id.tv_content);
        tvAction = itemView.findViewById(R.id.tv_action);
    }

    public static void fromMsgUserStatisticsDayLayout(FromUserMsgStatisticsDayViewHolder holder, AiChartMessageBean bean, int position) {
        // A null data inside the attachment counts as zero done and zero right.
        TodayStatisticsBean.DataBean data = ((TodayStatisticsBean) bean.getAttachment()).getData();
        int done = data == null ? 0 : data.getDoneNum(), right = data == null ? 0 : data.getRightNum();
        holder.tvTitle.setText("今日答题统计");
        holder.tvContent.setText(statistics(done, right));
        holder.tvAction.setText("开始练习");
        // The listener is the view's context cast to OnAiItemClickListener, not a field; any other
        // host throws ClassCastException on tap.
        holder.tvAction.setOnClickListener(v -> ((OnAiItemClickListener) v.getContext()).onStartPracticingClick());
    }

    /** "答题N道，答对M道，正确率P%". */
    static String statistics(int done, int right) {
        // Integer division truncates: 7 right of 9 gives 700 / 9 = 77%, and zero done gives 0%
        // instead of dividing by zero.
        return "答题" + done + "道，答对" + right + "道，正确率" + (done == 0 ? 0 : right * 100 / done) + "%";
    }
}
