/*
 * Binds video or file cards for a chat session: a rounded thumbnail, the title, subtitle, author
 * and a duration suffixed with the minutes unit.
 */
package com.example.infoxmed_android.adapter.home.chat;

import android.content.Context;
import android.widget.ImageView;

import com.example.infoxmed_android.R;
import com.example.infoxmed_android.base.adapter.BaseAdapter;
import com.example.infoxmed_android.base.adapter.BaseViewHolder;
import com.example.infoxmed_android.util.GlideUtils;
import com.yf.module_data.home.ai.WSResponseVideoBean;

/**
 * 全新会话视频
 */
public class AiChatVideoAdapter extends BaseAdapter<WSResponseVideoBean> {
    public AiChatVideoAdapter(Context context, int layoutResId, Object logTag) {
        super(context, layoutResId, logTag);
    }

    @Override
    public void bind(BaseViewHolder holder, WSResponseVideoBean itemData, int position) {
        ImageView iv = holder.getView(R.id.iv_id);
        // The file picture is used only when the video picture is null. An empty string still
        // counts as present and is passed to Glide.
        if (itemData.getVideoPic() != null){
            GlideUtils.loadRoundCircleImage(getContext(),itemData.getVideoPic(),iv);
        }else{
            GlideUtils.loadRoundCircleImage(getContext(),itemData.getFilePic(),iv);
        }

        holder.setText(R.id.tv_name,itemData.getTitle());
        holder.setText(R.id.tv_sub_name,itemData.getSubTitle());
        holder.setText(R.id.tv_author,itemData.getAuthor());
        // The duration is concatenated as is; for example, 12 becomes "12分钟".
        holder.setText(R.id.tv_time,itemData.getVideoDuration()+"分钟");
    }
}
