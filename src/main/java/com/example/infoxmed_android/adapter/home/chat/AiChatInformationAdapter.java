/*
 * bind fills a news row's views from one WSResponseInformationBean through chained BaseViewHolder
 * setters.
 */
package com.example.infoxmed_android.adapter.home.chat;

import android.content.Context;

import com.blankj.utilcode.util.TimeUtils;
import com.example.infoxmed_android.R;
import com.example.infoxmed_android.base.adapter.BaseAdapter;
import com.example.infoxmed_android.base.adapter.BaseViewHolder;
import com.yf.module_data.home.ai.WSResponseInformationBean;

/** News rows of the news card: cover, title, subtitle, date and views. */
public class AiChatInformationAdapter extends BaseAdapter<WSResponseInformationBean> {

    public AiChatInformationAdapter(Context context, int layoutResId, Object logTag) {
        super(context, layoutResId, logTag);
    }

    @Override
    public void bind(BaseViewHolder holder, WSResponseInformationBean item, int position) {
        holder.setText(R.id.tv_title, item.getTitle())
                .setText(R.id.tv_sub_title, item.getSubtitle())
                .setText(R.id.tv_time, TimeUtils.millis2String(item.getPublishDate(), "yyyy-MM-dd") + "  " + item.getViewcount() + "阅读")
                .setImageUrl(R.id.iv_cover, item.getCover());
    }
}
