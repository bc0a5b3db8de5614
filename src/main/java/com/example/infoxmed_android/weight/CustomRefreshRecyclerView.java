/*
 * A FrameLayout that inflates a refresh layout wrapping a vertical RecyclerView, plus an
 * empty-state view, and offers a small facade over them. Callers set the adapter, listen for
 * load-more, call finishLoadMore when a page arrives, and switch between the list and the empty
 * view. showRecyclerView and showEmptyView always leave exactly one of the two visible.
 */
package com.example.infoxmed_android.weight;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.infoxmed_android.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/** A list that pages forward on pull-up (SmartRefreshLayout over a RecyclerView), with an empty view. */
public class CustomRefreshRecyclerView extends FrameLayout {
    private final SmartRefreshLayout refreshLayout;
    private final RecyclerView recyclerView;
    private final View emptyView;

    public CustomRefreshRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // attachToRoot true adds the inflated views to this frame, which lets the findViewById
        // calls below find them.
        LayoutInflater.from(context).inflate(R.layout.layout_custom_refresh_recycler, this, true);
        refreshLayout = findViewById(R.id.refreshLayout);
        recyclerView = findViewById(R.id.recyclerView);
        emptyView = findViewById(R.id.tv_empty);
        // The layout manager is fixed to a vertical list here; callers supply only the adapter.
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
    }

    public void setRefreshing(boolean enabled) {
        refreshLayout.setEnableRefresh(enabled);
    }

    /** Search results: load-more on, pull-to-refresh off. */
    public void setServiceSearch() {
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setEnableLoadMore(true);
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        // The library passes the layout to its listener; that argument is dropped so callers
        // implement a parameterless interface.
        refreshLayout.setOnLoadMoreListener(layout -> listener.onLoadMore());
    }

    public void setAdapter(RecyclerView.Adapter<?> adapter) {
        recyclerView.setAdapter(adapter);
    }

    public void setItemDecoration(int orientation, int color, int size) {
        // Decorations accumulate: each call adds another one, so calling this twice draws two
        // separators.
        recyclerView.addItemDecoration(new ItemDecorationPowerful(orientation, color, size));
    }

    public void showRecyclerView() {
        refreshLayout.setVisibility(VISIBLE);
        emptyView.setVisibility(GONE);
    }

    public void showEmptyView() {
        // The whole refresh layout is hidden, so pull gestures are unavailable while the empty
        // view shows.
        refreshLayout.setVisibility(GONE);
        emptyView.setVisibility(VISIBLE);
    }

    public void finishLoadMore() {
        // Must follow each load-more, or the footer keeps showing its loading state.
        refreshLayout.finishLoadMore();
    }

    public void setLoadMoreEnabled(boolean enabled) {
        refreshLayout.setEnableLoadMore(enabled);
    }

    public interface OnLoadMoreListener {
        void onLoadMore();
    }
}
