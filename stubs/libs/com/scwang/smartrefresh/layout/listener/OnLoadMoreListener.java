// Stand-in for SmartRefreshLayout (com.scwang.smartrefresh.layout), which no registry serves: only the members this app calls.
package com.scwang.smartrefresh.layout.listener;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

public interface OnLoadMoreListener {
    /** A load-more started; call refreshLayout.finishLoadMore(...) when done. */
    void onLoadMore(RefreshLayout refreshLayout);
}
