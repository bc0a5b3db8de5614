/*
 * Base for the search result lists: a subclass names the endpoint with path() and may change the
 * request fields, the row text or the tap action. Arguments are set once by with() and read back
 * through arg(). loadData sends page 1 when a query exists, and each load-more sends the next page
 * to the same endpoint. Rows parsed from the reply's "data" array are bound through title(), sub()
 * and open().
 */
package com.example.infoxmed_android.fragment.search;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.example.infoxmed_android.R;
import com.example.infoxmed_android.base.BasesFragment;
import com.example.infoxmed_android.base.adapter.BaseAdapter;
import com.example.infoxmed_android.base.adapter.BaseViewHolder;
import com.example.infoxmed_android.net.OkHttpUtils;
import com.example.infoxmed_android.net.Urls;
import com.example.infoxmed_android.util.IntentUtils;
import com.example.infoxmed_android.weight.CustomRefreshRecyclerView;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * One kind of search result: posts the arguments to path() 20 rows a page, lists each row's title
 * and the line under it, and opens a tapped row (a document by default).
 */
public abstract class SearchListFragment extends BasesFragment implements CustomRefreshRecyclerView.OnLoadMoreListener {
    /**
     * A reply with exactly this many rows keeps load-more enabled; fewer rows end paging.
     */
    private static final int PAGE_SIZE = 20;
    /**
     * The order in which present fields are joined in the default sub-line.
     */
    private static final String[] SUB_FIELDS = {"subtitle", "authors", "journal", "year", "owner", "organization"};
    private CustomRefreshRecyclerView list;
    private BaseAdapter<JsonObject> adapter;
    /**
     * Starts at 1 and goes up by one per load-more; it is not reset in this class.
     */
    private int pageNum = 1;

    /** The fragment with its arguments (String values). */
    protected static <F extends Fragment> F with(F fragment, String... keyValues) {
        Bundle bundle = new Bundle();
        // Reads key/value pairs, and a trailing key with no value is dropped. For example,
        // ("trim", "x", "field") sets only trim.
        for (int i = 0; i + 1 < keyValues.length; i += 2) {
            bundle.putString(keyValues[i], keyValues[i + 1]);
        }
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Returns null when there are no arguments or the key was never set.
     */
    protected String arg(String key) {
        return getArguments() == null ? null : getArguments().getString(key);
    }

    /**
     * The endpoint path, which is appended to Urls.BASEURL.
     */
    protected abstract String path();

    /** The request's fields besides the page. */
    protected HashMap<String, Object> params() {
        // Built fresh on each call, so a subclass can add to it and every page request starts from
        // the same fields.
        HashMap<String, Object> map = new HashMap<>();
        map.put("keywords", arg("trim"));
        return map;
    }

    protected String title(JsonObject row) {
        // A row that has a "title" key uses it, even when its value is null (giving an empty
        // title). Otherwise the row uses fullName.
        return text(row, row.has("title") ? "title" : "fullName");
    }

    /**
     * Joins the non-empty fields with " · ". For example, authors "A" and year "2020" with the
     * rest missing give "A · 2020".
     */
    protected String sub(JsonObject row) {
        StringBuilder sb = new StringBuilder();
        for (String f : SUB_FIELDS) {
            if (!text(row, f).isEmpty()) {
                sb.append(sb.length() == 0 ? "" : " · ").append(text(row, f));
            }
        }
        return sb.toString();
    }

    protected void open(JsonObject row) {
        // The default tap sends the row's id to the document details screen.
        IntentUtils.getIntents().toDocumentDetailsActivity(getContext(), text(row, "id"), null);
    }

    /** Opens cls with the row as the "data" extra, read as the bean class. */
    protected void openWithData(Class<?> cls, JsonObject row, Class<? extends Serializable> bean) {
        Bundle bundle = new Bundle();
        // Gson copies the row's fields onto the bean class by name. The bean is then stored as a
        // Serializable extra.
        bundle.putSerializable("data", new Gson().fromJson(row, bean));
        IntentUtils.getIntents().Intent(getContext(), cls, bundle);
    }

    static String text(JsonObject row, String field) {
        // A missing or JSON-null field gives "", and a number comes back as its text, so 2020
        // becomes "2020".
        JsonElement e = row.get(field);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    @Override
    public int getLayout() {
        return R.layout.fragment_search_list;
    }

    @Override
    public void initViews(View root) {
        list = root.findViewById(R.id.customRecyclerView);
        // The adapter starts with no rows; each row binds its title, sub-line and click handler
        // when shown.
        adapter = new BaseAdapter<JsonObject>(getContext(), R.layout.item_homeliterature, null) {
            @Override
            public void bind(BaseViewHolder holder, JsonObject row, int position) {
                holder.setText(R.id.tv_title, title(row));
                holder.setText(R.id.tv_sub, sub(row));
                holder.itemView.setOnClickListener(v -> open(row));
            }
        };
        list.setServiceSearch();
        list.setAdapter(adapter);
        list.setOnLoadMoreListener(this);
    }

    @Override
    public void loadData() {
        // With a null or empty query, no request is sent and the list stays as it is.
        if (!TextUtils.isEmpty(arg("trim"))) {
            request();
        }
    }

    @Override
    public void onLoadMore() {
        // Incremented before the request, so the request asks for the next page.
        pageNum++;
        request();
    }

    private void request() {
        HashMap<String, Object> map = params();
        // The page fields are added after params(), so they overwrite any a subclass put there.
        map.put("pageNum", pageNum);
        map.put("pageSize", PAGE_SIZE);
        OkHttpUtils.build().postAsync(Urls.BASEURL + path(), map).setCallback(new OkHttpUtils.OkHttpCallback() {
            @Override
            public void onResponse(String result) {
                // A reply that arrives after the fragment has left its activity is dropped.
                if (list == null || !isAdded()) {
                    return;
                }
                List<JsonObject> rows = new ArrayList<>();
                // When "data" is missing or not an array, rows stays empty, which ends paging.
                JsonElement data = JsonParser.parseString(result).getAsJsonObject().get("data");
                if (data != null && data.isJsonArray()) {
                    data.getAsJsonArray().forEach(e -> rows.add(e.getAsJsonObject()));
                }
                list.finishLoadMore();
                // For example, 20 rows keep load-more on, and 7 rows turn it off.
                list.setLoadMoreEnabled(rows.size() == PAGE_SIZE);
                // The second argument is true only for page 1.
                adapter.refreshAdapter(rows, pageNum == 1);
                // Checked after the refresh, so the empty view depends on everything the adapter
                // holds, not just this page.
                if (adapter.getItemCount() == 0) {
                    list.showEmptyView();
                } else {
                    list.showRecyclerView();
                }
            }

            @Override
            public void onError(Exception e) {
                // Only ends the loading state; the rows already shown stay.
                if (list != null) {
                    list.finishLoadMore();
                }
            }
        });
    }
}
