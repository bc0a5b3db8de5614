/*
 * The binder fills the greeting row's title, greeting text, optional prompt line and avatar from
 * one message bean.
 */
package com.example.infoxmed_android.adapter.home.chat.holder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.example.infoxmed_android.databinding.LayoutMsgfromHintItemBinding;
import com.example.infoxmed_android.util.GlideUtils;
import com.yf.module_data.home.ai.AiChartMessageBean;

/** The function's greeting (row type 2). */
public class FromUserMsgHintViewHolder extends RecyclerView.ViewHolder {
    private final LayoutMsgfromHintItemBinding binding;

    public FromUserMsgHintViewHolder(View itemView) {
        super(itemView);
        binding = LayoutMsgfromHintItemBinding.bind(itemView);
    }

    public static void fromMsgUserHintLayout(FromUserMsgHintViewHolder holder, AiChartMessageBean bean, int position) {
        LayoutMsgfromHintItemBinding b = holder.binding;
        b.tvTitle.setText(bean.getTitle());
        // "greeting$prompt line": the part after '$' is the line above the examples
        String[] parts = (bean.getContent() == null ? "" : String.valueOf(bean.getContent())).split("\\$", 2);
        b.tvContent.setText(parts[0]);
        // Without a '$', as in "Hi", the prompt line is hidden; "Hi$Try" shows "Hi" as the
        // greeting and "Try" as the prompt.
        b.tvCopyWriting.setVisibility(parts.length > 1 ? View.VISIBLE : View.GONE);
        b.tvCopyWriting.setText(parts.length > 1 ? parts[1] : "");
        GlideUtils.loadImage(b.getRoot().getContext(), bean.getHeadUrl(), b.ivHead);
    }
}
