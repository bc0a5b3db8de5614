/*
 * Binds an AI reply row: the title, the avatar, and the content rendered as markdown with the
 * Markwon instance passed to the constructor. Controls follow the reply's progress. Empty content
 * shows the waiting animation and hint. isStop() shows the copy bar, and with function id 211 also
 * the replace action, which posts the text on EventBus.
 */
package com.example.infoxmed_android.adapter.home.chat.holder;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.example.infoxmed_android.databinding.LayoutMsgfromListItemBinding;
import com.example.infoxmed_android.util.GlideUtils;
import com.yf.module_base.constants.eventbus.EventBusCode;
import com.yf.module_data.event.EventMessageBean;
import com.yf.module_data.home.ai.AiChartMessageBean;

import io.noties.markwon.Markwon;

import org.greenrobot.eventbus.EventBus;

/** An AI reply (row type 0): markdown text, a waiting animation until the first chunk, copy once it ends. */
public class FromUserMsgViewHolder extends RecyclerView.ViewHolder {
    private final LayoutMsgfromListItemBinding binding;
    private final Markwon markwon;

    public FromUserMsgViewHolder(View itemView, Markwon markwon) {
        super(itemView);
        binding = LayoutMsgfromListItemBinding.bind(itemView);
        this.markwon = markwon;
    }

    public static void fromMsgUserLayout(FromUserMsgViewHolder holder, AiChartMessageBean bean, int position) {
        LayoutMsgfromListItemBinding b = holder.binding;
        // Null content is treated as empty, which shows the waiting state and renders empty
        // markdown.
        String content = bean.getContent() == null ? "" : String.valueOf(bean.getContent());
        b.tvTitle.setText(bean.getTitle());
        GlideUtils.loadImage(b.getRoot().getContext(), bean.getHeadUrl(), b.imageHead);
        boolean waiting = StringUtils.isEmpty(content);
        b.lottieAnimationView.setVisibility(waiting ? View.VISIBLE : View.GONE);
        b.tvAiChatHint.setVisibility(waiting ? View.VISIBLE : View.GONE);
        // Each bind renders the full text again, so a growing reply is redrawn from the start
        // whenever the row is bound.
        holder.markwon.setMarkdown(b.tvContent, content);
        b.linearlayoutCopy.setVisibility(bean.isStop() ? View.VISIBLE : View.GONE);
        // 论文润色: a finished reply can replace the text it polished
        b.tvSubstitution.setVisibility(bean.isStop() && bean.getFunctionId() == 211 ? View.VISIBLE : View.GONE);
        // Both click handlers capture the content as of this bind; a later bind with longer text
        // replaces them.
        b.tvSubstitution.setOnClickListener(v -> EventBus.getDefault().post(new EventMessageBean(content, EventBusCode.AI_CHART_TOUCH_REPLACEMENT)));
        b.tvCopy.setOnClickListener(v -> {
            ClipboardManager cm = (ClipboardManager) v.getContext().getSystemService(Context.CLIPBOARD_SERVICE);
            // The clip is labelled "content", and the toast confirms the copy.
            cm.setPrimaryClip(ClipData.newPlainText("content", content));
            ToastUtils.showShort("已复制");
        });
    }
}
