package com.example.infoxmed_android.adapter.home.chat.holder;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.infoxmed_android.R;
import com.example.infoxmed_android.adapter.home.chat.OnAiItemClickListener;
import com.example.infoxmed_android.util.GlideUtils;
import com.example.infoxmed_android.weight.chat.AiChatInformationView;
import com.example.infoxmed_android.weight.chat.AiChatLiteratureListView;
import com.example.infoxmed_android.weight.chat.AiChatNationalListView;
import com.example.infoxmed_android.weight.chat.AiChatTrainingAssessmentView;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.yf.module_data.home.ai.AiChartMessageBean;
import com.yf.module_data.home.ai.WSResponseNationalBean;

import java.util.List;

/**
 * Result cards (row types 4, 5, 8): the card for the message type (16 news, 2 literature, 6/36
 * funds, 19 questions, other lists by title) or, for type 8, the PPT templates to choose from.
 */
public class FromUserMsgLiteratureViewHolder extends RecyclerView.ViewHolder {
    private final ImageView ivHead;
    private final TextView tvTitle;
    private final FrameLayout frameLayout;
    private final OnAiItemClickListener listener;

    public FromUserMsgLiteratureViewHolder(View itemView, OnAiItemClickListener listener) {
        super(itemView);
        ivHead = itemView.findViewById(R.id.iv_head);
        tvTitle = itemView.findViewById(R.id.tv_title);
        frameLayout = itemView.findViewById(R.id.frameLayout);
        this.listener = listener;
    }

    @SuppressWarnings("unchecked")
    public static void fromMsgUserLiteratureLayout(FromUserMsgLiteratureViewHolder holder, AiChartMessageBean bean, int position) {
        android.content.Context ctx = holder.itemView.getContext();
        holder.tvTitle.setText(bean.getTitle());
        GlideUtils.loadImage(ctx, bean.getHeadUrl(), holder.ivHead);
        holder.frameLayout.removeAllViews();
        Object content = bean.getContent();
        View card;
        if (bean.getFunctionType() == 8) {
            card = templates(holder, bean);
        } else if (bean.getMessageType() == 16) {
            card = new AiChatInformationView(ctx, (List) content, bean);
        } else if (bean.getMessageType() == 2) {
            card = new AiChatLiteratureListView(ctx, (List) content, bean);
        } else if (bean.getMessageType() == 6 || bean.getMessageType() == 36) {
            card = new AiChatNationalListView(ctx, (WSResponseNationalBean) content, bean);
        } else if (bean.getMessageType() == 19) {
            card = new AiChatTrainingAssessmentView(ctx, (List) content);
        } else {
            card = rows(ctx, content);
        }
        holder.frameLayout.addView(card);
    }

    /** Other lists: one line per item, its title. */
    private static View rows(android.content.Context ctx, Object content) {
        LinearLayout list = new LinearLayout(ctx);
        list.setOrientation(LinearLayout.VERTICAL);
        if (content instanceof List) {
            for (Object item : (List<?>) content) {
                JsonObject o = new Gson().toJsonTree(item).getAsJsonObject();
                list.addView(line(ctx, text(o, "titleZh", "titleCn", "title", "name")));
            }
        } else if (content != null) {
            list.addView(line(ctx, String.valueOf(content)));
        }
        return list;
    }

    /** The templates of getSparkPptTemplate ({data:[{key,name}]}); a tap asks for the PPT of the outline. */
    private static View templates(FromUserMsgLiteratureViewHolder holder, AiChartMessageBean bean) {
        android.content.Context ctx = holder.itemView.getContext();
        LinearLayout list = new LinearLayout(ctx);
        list.setOrientation(LinearLayout.VERTICAL);
        list.addView(line(ctx, "请选择PPT模板："));
        JsonElement data = JsonParser.parseString(String.valueOf(bean.getContent())).getAsJsonObject().get("data");
        if (data != null && data.isJsonArray()) {
            for (JsonElement e : data.getAsJsonArray()) {
                JsonObject t = e.getAsJsonObject();
                TextView row = line(ctx, text(t, "name", "key"));
                row.setOnClickListener(v -> holder.listener.onItemPPTClick((String) bean.getAttachment(), text(t, "key")));
                list.addView(row);
            }
        }
        return list;
    }

    private static String text(JsonObject o, String... keys) {
        for (String k : keys) {
            if (o.has(k) && !o.get(k).isJsonNull()) {
                return o.get(k).getAsString();
            }
        }
        return "";
    }

    private static TextView line(android.content.Context ctx, String text) {
        TextView tv = new TextView(ctx);
        tv.setText(text);
        tv.setPadding(0, 12, 0, 12);
        return tv;
    }
}
