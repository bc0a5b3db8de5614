/*
 * Shows one endpoint's rows, a page at a time, in a RecyclerView inside a load-more layout. The
 * constructor sets the default params, builds an adapter that binds through the overridable
 * bindRow, and queues the first load. load posts the params plus pageNum and hands the rows to the
 * adapter. Subclasses add their own params in their constructors, and enableSearch rewrites the
 * keywords and reloads from page 1.
 */
package com.example.infoxmed_android.weight.chat.more;

import android.app.Activity;
import android.content.Context;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.infoxmed_android.R;
import com.example.infoxmed_android.base.adapter.BaseAdapter;
import com.example.infoxmed_android.base.adapter.BaseViewHolder;
import com.example.infoxmed_android.net.OkHttpUtils;
import com.example.infoxmed_android.net.Urls;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A paged list of one endpoint's rows ({pageNum, pageSize, keywords, filters} → data[]). Each row
 * shows the fields named by the row keys: title, subtitle, info, picture; a key "a+b" joins fields.
 */
public class AiChatMoreListView extends LinearLayout {
    /** The local lists' endpoints: MORE + kind. */
    public static final String MORE = "infoxmed20/more/";
    /**
     * Shared by every request and public, so subclasses and callers can add filters; any change
     * applies to every later page.
     */
    public final Map<String, Object> params = new HashMap<>();
    protected final BaseAdapter<JsonObject> adapter;
    private final String path;
    /**
     * Field names for title, subtitle, info and picture, in that order; with fewer keys, the later
     * slots stay empty.
     */
    private final String[] keys;
    private final SmartRefreshLayout refreshLayout;
    private final TextView tvEmpty;
    private OnRowClickListener rowClickListener;
    /**
     * The last page that loaded; it stays 0 until the first response arrives, and load-more asks
     * for the page after it.
     */
    private int pageNum;

    public interface OnRowClickListener {
        void onRowClick(JsonObject row);
    }

    /** Loads page 1 once the subclass constructor has put its own params. */
    public AiChatMoreListView(Context context, String path, String keyWords, String... keys) {
        super(context);
        setOrientation(VERTICAL);
        inflate(context, R.layout.layout_ai_chat_more_list, this);
        this.path = path;
        this.keys = keys;
        params.put("keywords", keyWords == null ? "" : keyWords);
        params.put("pageSize", 10);
        refreshLayout = findViewById(R.id.refreshLayout);
        tvEmpty = findViewById(R.id.tv_empty);
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        adapter = new BaseAdapter<JsonObject>(context, R.layout.item_ai_chat_more, false) {
            @Override
            public void bind(BaseViewHolder holder, JsonObject row, int position) {
                bindRow(holder, row);
            }
        };
        recyclerView.setAdapter(adapter);
        // Pull-to-refresh is off; only load-more at the bottom is active.
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setOnLoadMoreListener(layout -> load(pageNum + 1));
        // The posted task runs from the main queue after the whole constructor chain has returned,
        // which is when subclass params are in place.
        post(() -> load(1));
    }

    protected void bindRow(BaseViewHolder holder, JsonObject row) {
        holder.setText(R.id.tv_title, text(row, keys[0]));
        // A missing slot passes a null key, which text turns into an empty string.
        holder.setText(R.id.tv_sub_title, text(row, keys.length > 1 ? keys[1] : null));
        holder.setText(R.id.tv_info, text(row, keys.length > 2 ? keys[2] : null));
        String pic = text(row, keys.length > 3 ? keys[3] : null);
        // Rows without a picture value hide the image. Paths starting with http are used as they
        // are; any other path gets the base URL in front.
        holder.setVisibility(R.id.iv_pic, !pic.isEmpty());
        if (!pic.isEmpty()) {
            holder.setImageUrl(R.id.iv_pic, pic.startsWith("http") ? pic : Urls.BASEURL + pic);
        }
        // Set on every bind, so a recycled row never keeps a click meant for another row's data;
        // with no listener, the click is cleared.
        holder.itemView.setOnClickListener(rowClickListener == null ? null : v -> rowClickListener.onRowClick(row));
    }

    /** The fields of {@code key} ("a+b": the non-empty ones, joined). */
    static String text(JsonObject row, String key) {
        StringBuilder sb = new StringBuilder();
        // Example: key author+duration on a row with author A and an empty duration yields A; if
        // duration is 12:00, it yields A and 12:00 joined by two spaces. Missing, JSON null and
        // empty fields are skipped.
        for (String k : key == null ? new String[0] : key.split("\\+")) {
            JsonElement v = row.get(k);
            if (v != null && !v.isJsonNull() && !v.getAsString().isEmpty()) {
                sb.append(sb.length() > 0 ? "  " : "").append(v.getAsString());
            }
        }
        return sb.toString();
    }

    /** Fills a screen of layout activity_ai_cha_more_list_pages: title, back, and this list with search. */
    public void showIn(Activity activity, String title) {
        ((TextView) activity.findViewById(R.id.title_text)).setText(title);
        // The activity's layout must contain title_text, title_leftIco and frameLayout; the back
        // icon just finishes the activity.
        activity.findViewById(R.id.title_leftIco).setOnClickListener(v -> activity.finish());
        ((FrameLayout) activity.findViewById(R.id.frameLayout)).addView(this);
        enableSearch();
    }

    public void setOnRowClickListener(OnRowClickListener listener) {
        rowClickListener = listener;
    }

    /** Shows the search box; a search reloads the list with the typed words. */
    public void enableSearch() {
        EditText etSearch = findViewById(R.id.et_search);
        etSearch.setVisibility(VISIBLE);
        etSearch.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                // Written into the shared params, so later load-more pages keep searching with the
                // new words.
                params.put("keywords", v.getText().toString().trim());
                load(1);
            }
            // Returning false also leaves the action to the editor's default handling.
            return false;
        });
    }

    protected void load(int page) {
        // A copy, so pageNum goes only into this request and never into the shared params.
        Map<String, Object> map = new HashMap<>(params);
        map.put("pageNum", page);
        OkHttpUtils.build().postAsync(Urls.BASEURL + path, map).setCallback(new OkHttpUtils.OkHttpCallback() {
            @Override
            public void onResponse(String result) {
                JsonArray rows = new JsonArray();
                try {
                    // A response that doesn't parse, or that has no data array, is treated as a
                    // page with no rows, not as an error.
                    JsonElement data = JsonParser.parseString(result).getAsJsonObject().get("data");
                    if (data != null && data.isJsonArray()) {
                        rows = data.getAsJsonArray();
                    }
                } catch (RuntimeException e) {
                    e.printStackTrace();
                }
                List<JsonObject> list = new ArrayList<>();
                for (JsonElement e : rows) {
                    list.add(e.getAsJsonObject());
                }
                // pageNum only advances when a response arrives, so after a failed load-more the
                // next attempt asks for the same page.
                pageNum = page;
                // The second argument is true only for page 1.
                adapter.refreshAdapter(list, page == 1);
                tvEmpty.setVisibility(adapter.getItemCount() == 0 ? VISIBLE : GONE);
                // A page shorter than pageSize marks the end: with pageSize 10, a response of 7
                // rows stops further load-more.
                refreshLayout.finishLoadMore(0, true, list.size() < (int) params.get("pageSize"));
            }

            @Override
            public void onError(Exception e) {
                // On failure, load-more is finished as unsuccessful and pageNum stays unchanged.
                refreshLayout.finishLoadMore(false);
            }
        });
    }
}
