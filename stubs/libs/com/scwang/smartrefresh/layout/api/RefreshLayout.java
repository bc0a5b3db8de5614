// Stand-in for SmartRefreshLayout (com.scwang.smartrefresh.layout), which no registry serves: only the members this app calls.
package com.scwang.smartrefresh.layout.api;

import android.view.ViewGroup;

import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

/** The refresh layout as seen by listeners, headers and footers (implemented by SmartRefreshLayout). */
public interface RefreshLayout {
    RefreshLayout setOnRefreshListener(OnRefreshListener listener);

    RefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener);

    RefreshLayout setOnRefreshLoadMoreListener(OnRefreshLoadMoreListener listener);

    RefreshLayout setEnableRefresh(boolean enabled);

    /** Load-more is on by default once a load-more listener is set. */
    RefreshLayout setEnableLoadMore(boolean enabled);

    /** Header height in dp. */
    RefreshLayout setHeaderHeight(float heightDp);

    /** Footer height in dp. */
    RefreshLayout setFooterHeight(float heightDp);

    /** Colour resources: [0] background, [1] text/icon colour of header and footer. */
    RefreshLayout setPrimaryColorsId(int... colorIds);

    /** Colours: [0] background, [1] text/icon colour of header and footer. */
    RefreshLayout setPrimaryColors(int... colors);

    RefreshLayout setRefreshHeader(RefreshHeader header);

    RefreshLayout setRefreshFooter(RefreshFooter footer);

    /** Starts a refresh as if pulled (calls the refresh listener); false if not possible now. */
    boolean autoRefresh();

    /** Starts a load-more as if pulled (calls the load-more listener); false if not possible now. */
    boolean autoLoadMore();

    RefreshLayout finishRefresh();

    RefreshLayout finishRefresh(int delayed);

    RefreshLayout finishRefresh(boolean success);

    RefreshLayout finishRefresh(int delayed, boolean success);

    RefreshLayout finishLoadMore();

    RefreshLayout finishLoadMore(int delayed);

    RefreshLayout finishLoadMore(boolean success);

    RefreshLayout finishLoadMore(int delayed, boolean success, boolean noMoreData);

    /** Ends the load-more and marks that there is nothing more to load. */
    RefreshLayout finishLoadMoreWithNoMoreData();

    /** Marks (or clears) "no more data": pulling up no longer loads. */
    RefreshLayout setNoMoreData(boolean noMoreData);

    boolean isRefreshing();

    boolean isLoading();

    RefreshState getState();

    ViewGroup getLayout();
}
