/*
 * Shows blank-spot mining progress from the content string. "成功" and "失败" are the two finished
 * states, each with its own message and with the progress bar hidden; any other value counts as
 * still running.
 */
package com.example.infoxmed_android.adapter.home.chat.holder;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.infoxmed_android.R;
import com.yf.module_data.home.ai.AiChartMessageBean;

/** Blank-spot mining state (row type 12): running, done ("成功") or failed ("失败"). */
public class FromUserMsgeBlankSpotLoadingViewHolder extends RecyclerView.ViewHolder {
    private final TextView tvTitle, tvContent;
    private final ProgressBar progressBar;

    public FromUserMsgeBlankSpotLoadingViewHolder(View itemView) {
        super(itemView);
        tvTitle = itemView.findViewById(R.id.tv_title);
        tvContent = itemView.findViewById(R.id.tv_content);
        progressBar = itemView.findViewById(R.id.progressBar);
    }

    public static void fromMsgBlankSpotLoadingLayout(FromUserMsgeBlankSpotLoadingViewHolder holder, AiChartMessageBean bean, int position) {
        // String.valueOf turns null content into the text "null", which matches neither finished
        // state and so shows as running.
        String state = String.valueOf(bean.getContent());
        holder.tvTitle.setText(bean.getTitle());
        holder.tvContent.setText("成功".equals(state) ? "空白点挖掘完成，已为您打开分析详情" : "失败".equals(state) ? "空白点挖掘失败，请重试" : "正在挖掘空白点…");
        holder.progressBar.setVisibility("成功".equals(state) || "失败".equals(state) ? View.GONE : View.VISIBLE);
    }
}
