/*
 * The static binder takes a holder and a message bean and writes the count and titles of the
 * selected literature into the holder's two views.
 */
package com.example.infoxmed_android.adapter.college.viewholder;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.infoxmed_android.R;
import com.example.infoxmed_android.bean.LiteratureBean;
import com.yf.module_data.home.ai.AiChartMessageBean;

import java.util.List;

/** The literature the user chose for a review (row type 13, attachment List of LiteratureBean.DataBean). */
public class CollegeShortVideoViewHolder extends RecyclerView.ViewHolder {
    private final TextView tvTitle, tvContent;

    public CollegeShortVideoViewHolder(View itemView) {
        super(itemView);
        tvTitle = itemView.findViewById(R.id.tv_title);
        tvContent = itemView.findViewById(R.id.tv_content);
    }

    @SuppressWarnings("unchecked")
    public static void fromMsgReviewWritingLayout(CollegeShortVideoViewHolder holder, AiChartMessageBean bean, int position) {
        // This is an unchecked cast: for this row type the attachment must be that list and must
        // not be null, since the loop below iterates over it.
        List<LiteratureBean.DataBean> list = (List<LiteratureBean.DataBean>) bean.getAttachment();
        StringBuilder titles = new StringBuilder();
        for (LiteratureBean.DataBean item : list) {
            titles.append("• ").append(item.getTitle()).append('\n');
        }
        // Two items titled A and B give "已选择2篇文献" and "• A\n• B"; trim drops the final newline.
        holder.tvTitle.setText("已选择" + list.size() + "篇文献");
        holder.tvContent.setText(titles.toString().trim());
    }
}
