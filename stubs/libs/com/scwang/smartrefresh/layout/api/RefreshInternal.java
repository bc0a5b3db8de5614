// Stand-in for SmartRefreshLayout (com.scwang.smartrefresh.layout), which no registry serves: common part of headers and footers.
package com.scwang.smartrefresh.layout.api;

import android.view.View;

import com.scwang.smartrefresh.layout.constant.RefreshState;

/** What SmartRefreshLayout needs from a header or footer. */
public interface RefreshInternal {
    /** The view placed above (header) or below (footer) the content. */
    View getView();

    /** colors[0] = background, colors[1] (if given) = text/icon colour. */
    void setPrimaryColors(int... colors);

    /** The layout changed state (pulling, released, refreshing/loading, finished, idle). */
    void onStateChanged(RefreshLayout refreshLayout, RefreshState oldState, RefreshState newState);

    /** Refresh/load ended; returns how long (ms) the finished state stays visible. */
    int onFinish(RefreshLayout refreshLayout, boolean success);
}
