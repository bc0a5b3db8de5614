/*
 * Binds a result-card chat row: it sets the title and avatar, empties the frame and builds one
 * card for the message, choosing first by function type 8 and then by message type. Some branches
 * hand the content to dedicated card views, and others build the list here. rows() and videos()
 * show at most three items and wire the more link to more(), which opens the list page with the
 * whole message. templates() parses the content as JSON and sends taps to the listener given at
 * construction. text() and line() are shared helpers that read a JSON field with fallbacks and
 * make a padded text line.
 */
package com.example.infoxmed_android.adapter.home.chat.holder;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.infoxmed_android.R;
import com.example.infoxmed_android.activity.home.chat.AiChaMoreListPagesActivity;
import com.example.infoxmed_android.adapter.home.chat.AiChatVideoAdapter;
import com.example.infoxmed_android.adapter.home.chat.OnAiItemClickListener;
import com.example.infoxmed_android.util.GlideUtils;
import com.example.infoxmed_android.util.IntentUtils;
import com.example.infoxmed_android.weight.chat.AiChatInformationView;
import com.example.infoxmed_android.weight.chat.AiChatLiteratureListView;
import com.example.infoxmed_android.weight.chat.AiChatNationalListView;
import com.example.infoxmed_android.weight.chat.AiChatTrainingAssessmentView;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.yf.module_data.home.ai.AiChartMessageBean;
import com.yf.module_data.home.ai.WSResponseNationalBean;
import com.yf.module_data.home.ai.WSResponseVideoBean;

import java.util.List;
import java.util.Map;

/**
 * Result cards (row types 4, 5, 8): the card for the message type (16 news, 2 literature, 6/36
 * funds, 19 questions, 29/13 videos, other lists by title) or, for type 8, the PPT templates to
 * choose from. Videos and other lists show three rows and, above that, "查看更多" (the more page).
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
        // A recycled holder still holds the previous card, so the frame is emptied before the one
        // new card is added at the end.
        holder.frameLayout.removeAllViews();
        Object content = bean.getContent();
        View card;
        // Function type 8 is checked before any message type, so a template message shows the
        // template list whatever its message type. The casts below assume the content already has
        // the shape its type carries; a mismatch throws ClassCastException.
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
        } else if (bean.getMessageType() == 29 || bean.getMessageType() == 13) {
            card = videos(ctx, (List) content, bean);
        } else {
            // Every other message type lands here, including content that is not a list.
            card = rows(ctx, content, bean);
        }
        holder.frameLayout.addView(card);
    }

    /** Other lists: one line per item, its title. */
    private static View rows(android.content.Context ctx, Object content, AiChartMessageBean bean) {
        LinearLayout list = new LinearLayout(ctx);
        list.setOrientation(LinearLayout.VERTICAL);
        if (content instanceof List) {
            List<?> items = (List<?>) content;
            // At most three items are shown: with 5 items rows 0–2 appear, with 2 items both
            // appear, and an empty list adds no rows.
            for (Object item : items.subList(0, Math.min(3, items.size()))) {
                // Each item, whatever its class, becomes a JSON tree so its fields can be read by
                // name; getAsJsonObject throws if the item serialises to something other than an
                // object, such as a plain string.
                JsonObject o = new Gson().toJsonTree(item).getAsJsonObject();
                // The first of titleZh, titleCn, title and name that is present and not null
                // becomes the line text; an item with none of them shows an empty line.
                list.addView(line(ctx, text(o, "titleZh", "titleCn", "title", "name")));
            }
            // The more link appears only when items were left out: 4 items show three lines plus
            // the link, while 3 items show no link.
            if (items.size() > 3) {
                TextView more = line(ctx, "查看更多");
                more.setOnClickListener(v -> more(ctx, bean));
                list.addView(more);
            }
        } else if (content != null) {
            // Non-list content is shown whole as one line of its string form; null content leaves
            // the list empty.
            list.addView(line(ctx, String.valueOf(content)));
        }
        return list;
    }

    /** Videos: cover, name, sub-title, author and minutes (AiChatVideoAdapter). */
    private static View videos(android.content.Context ctx, List<?> content, AiChartMessageBean bean) {
        Gson gson = new Gson();
        // The round trip through a JSON tree turns whatever element type the list holds into
        // WSResponseVideoBean by field name.
        List<WSResponseVideoBean> videos = gson.fromJson(gson.toJsonTree(content), new TypeToken<List<WSResponseVideoBean>>() {
        }.getType());
        View card = LayoutInflater.from(ctx).inflate(R.layout.ai_chat_research_progress, null);
        ((TextView) card.findViewById(R.id.tv_number)).setText("已为您检索" + videos.size() + "条");
        RecyclerView recyclerView = card.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(ctx));
        AiChatVideoAdapter adapter = new AiChatVideoAdapter(ctx, R.layout.item_ai_chat_video, null);
        recyclerView.setAdapter(adapter);
        // Only the first three videos go to the adapter; the rest are reached through the more
        // page.
        adapter.refreshAdapter(videos.subList(0, Math.min(3, videos.size())));
        // The link shows only when there are more than three videos, but its click handler is set
        // either way.
        card.findViewById(R.id.tv_more).setVisibility(videos.size() > 3 ? View.VISIBLE : View.GONE);
        card.findViewById(R.id.tv_more).setOnClickListener(v -> more(ctx, bean));
        return card;
    }

    /** The more page of the card's kind, with the words it was found by. */
    private static void more(android.content.Context ctx, AiChartMessageBean bean) {
        // The whole message goes under "data". The keywords go under "keyWords" only when the
        // attachment is a map.
        Bundle bundle = new Bundle();
        bundle.putSerializable("data", bean);
        if (bean.getAttachment() instanceof Map) {
            // A map without a "keywords" entry still puts a value, because String.valueOf(null)
            // gives the text "null".
            bundle.putString("keyWords", String.valueOf(((Map<?, ?>) bean.getAttachment()).get("keywords")));
        }
        IntentUtils.getIntents().Intent(ctx, AiChaMoreListPagesActivity.class, bundle);
    }

    /** The templates of getSparkPptTemplate ({data:[{key,name}]}); a tap asks for the PPT of the outline. */
    private static View templates(FromUserMsgLiteratureViewHolder holder, AiChartMessageBean bean) {
        android.content.Context ctx = holder.itemView.getContext();
        LinearLayout list = new LinearLayout(ctx);
        list.setOrientation(LinearLayout.VERTICAL);
        list.addView(line(ctx, "请选择PPT模板："));
        // The content's string form must be JSON object text; non-object or malformed text throws
        // here, and only its "data" member is read.
        JsonElement data = JsonParser.parseString(String.valueOf(bean.getContent())).getAsJsonObject().get("data");
        // A missing or non-array "data" leaves just the heading line.
        if (data != null && data.isJsonArray()) {
            for (JsonElement e : data.getAsJsonArray()) {
                JsonObject template = e.getAsJsonObject();
                // Each row shows the template's name, falls back to its key, and is empty if
                // neither is present.
                TextView row = line(ctx, text(template, "name", "key"));
                // The attachment is passed as the outline text, and the template key is read again
                // at tap time; the tap goes to the listener of the holder that built the card.
                row.setOnClickListener(v -> holder.listener.onItemPPTClick((String) bean.getAttachment(), text(template, "key")));
                list.addView(row);
            }
        }
        return list;
    }

    /**
     * Tries the keys in the given order and returns the first one present with a non-null value,
     * as a string; with none found it returns empty, and a nested object value makes getAsString
     * throw.
     */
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
        // This is 12 raw pixels above and below with no side padding; setPadding takes pixels, not
        // dp.
        tv.setPadding(0, 12, 0, 12);
        return tv;
    }
}
