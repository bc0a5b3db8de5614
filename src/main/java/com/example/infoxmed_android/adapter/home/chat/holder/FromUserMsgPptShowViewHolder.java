/*
 * Binds the generated-PPT row: the title, the file name cut from the content URL after its last
 * slash, and a share button that posts the whole URL on the default EventBus for a subscriber to
 * handle.
 */
package com.example.infoxmed_android.adapter.home.chat.holder;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.infoxmed_android.R;
import com.yf.module_base.constants.eventbus.EventBusCode;
import com.yf.module_data.event.EventMessageBean;
import com.yf.module_data.home.ai.AiChartMessageBean;

import org.greenrobot.eventbus.EventBus;

/** The generated PPT (row type 9, content = its url): download and share through EventBus 1027. */
public class FromUserMsgPptShowViewHolder extends RecyclerView.ViewHolder {
    private final TextView tvTitle, tvContent, tvShare;

    public FromUserMsgPptShowViewHolder(View itemView) {
        super(itemView);
        tvTitle = itemView.findViewById(R.id.tv_title);
        tvContent = itemView.findViewById(R.id.tv_content);
        tvShare = itemView.findViewById(R.id.tv_share);
    }

    public static void fromMsgUserPptShowLayout(FromUserMsgPptShowViewHolder holder, AiChartMessageBean bean, int position) {
        // Null content becomes an empty string, so the substring below never sees null.
        String url = bean.getContent() == null ? "" : String.valueOf(bean.getContent());
        holder.tvTitle.setText(bean.getTitle());
        // lastIndexOf gives -1 when there is no slash, so +1 yields 0 and the whole string shows;
        // ".../files/deck.pptx" shows "deck.pptx".
        holder.tvContent.setText(url.substring(url.lastIndexOf('/') + 1));
        holder.tvShare.setOnClickListener(v -> EventBus.getDefault().post(new EventMessageBean(url, EventBusCode.AI_CHAT_DOWNLOAD_PPT)));
    }
}
