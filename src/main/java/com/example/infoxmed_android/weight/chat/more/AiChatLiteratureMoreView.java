/*
 * Literature search list posted to home/advancedSearch, with the filter text appended to the
 * keywords; tapping a row opens that document's details. In analysis mode each row shows a
 * checkbox, and ticks collect document ids in checked. getDocId hands those ids to the caller, or
 * every loaded id when none is ticked. The MeSH button is shown only for function 111 and forwards
 * taps to listener.
 */
package com.example.infoxmed_android.weight.chat.more;

import android.content.Context;
import android.view.View;
import android.widget.CheckBox;

import com.example.infoxmed_android.R;
import com.example.infoxmed_android.base.adapter.BaseViewHolder;
import com.example.infoxmed_android.util.IntentUtils;
import com.google.gson.JsonObject;
import com.yf.module_data.home.ai.AiChartMessageBean;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * 文献: the literature search the chat card ran (keywords with its filter clauses, order), all its
 * hits. With analysi the rows can be ticked for the analysis; MeSH (function 111) reports to the
 * listener.
 */
public class AiChatLiteratureMoreView extends AiChatMoreListView {
    /**
     * Insertion-ordered, so ids come back in the order they were ticked, and a set, so ticking a
     * row again adds no duplicate.
     */
    private final Set<Integer> checked = new LinkedHashSet<>();
    private final boolean analysi;
    private onListener listener;

    public interface onListener {
        void OnListener();
    }

    public AiChatLiteratureMoreView(Context context, String keyWords, String latest, String filter, String field,
                                    int pageSize, AiChartMessageBean data, int order, boolean analysi) {
        // The filter is appended directly after the keywords; either one may be null, and then it
        // counts as empty.
        super(context, "home/advancedSearch", (keyWords == null ? "" : keyWords) + (filter == null ? "" : filter),
                "title", "authors", "publishTime");
        this.analysi = analysi;
        params.put("latest", latest);
        params.put("field", field);
        params.put("order", order);
        // A pageSize of zero or less keeps the base default of 10.
        if (pageSize > 0) {
            params.put("pageSize", pageSize);
        }
        setOnRowClickListener(row -> IntentUtils.getIntents().toDocumentDetailsActivity(context, row.get("id").getAsString(), null));
        View tvMesh = findViewById(R.id.tv_mesh);
        tvMesh.setVisibility(data != null && data.getFunctionId() == 111 ? VISIBLE : GONE);
        tvMesh.setOnClickListener(v -> {
            if (listener != null) {
                listener.OnListener();
            }
        });
    }

    @Override
    protected void bindRow(BaseViewHolder holder, JsonObject row) {
        super.bindRow(holder, row);
        CheckBox cb = holder.getView(R.id.cb_select);
        int id = row.get("id").getAsInt();
        cb.setVisibility(analysi ? VISIBLE : GONE);
        // Holders are recycled, so the old listener is removed before the tick is restored.
        // Otherwise setChecked would fire it and add or remove the previous row's id.
        cb.setOnCheckedChangeListener(null);
        cb.setChecked(checked.contains(id));
        cb.setOnCheckedChangeListener((b, isChecked) -> {
            if (isChecked) {
                checked.add(id);
            } else {
                checked.remove(id);
            }
        });
    }

    /** The ticked documents, or all listed ones when none is ticked. */
    public List<Integer> getDocId() {
        // Example: with ids 5 and 9 ticked, the result is [5, 9]; with none ticked, it is every
        // row loaded so far, in list order.
        List<Integer> ids = new ArrayList<>(checked);
        if (ids.isEmpty()) {
            for (JsonObject row : adapter.getDataList()) {
                ids.add(row.get("id").getAsInt());
            }
        }
        return ids;
    }

    public int getSize() {
        return getDocId().size();
    }

    public void setListener(onListener listener) {
        this.listener = listener;
    }
}
