// Stand-in for SmartRefreshLayout (com.scwang.smartrefresh.layout), which no registry serves: states of a refresh layout.
package com.scwang.smartrefresh.layout.constant;

/** What a SmartRefreshLayout is doing; passed to headers/footers in onStateChanged. */
public enum RefreshState {
    None,
    PullDownToRefresh, ReleaseToRefresh, Refreshing, RefreshFinish,
    PullUpToLoad, ReleaseToLoad, Loading, LoadFinish
}
