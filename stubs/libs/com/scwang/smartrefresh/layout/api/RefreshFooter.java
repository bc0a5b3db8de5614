// Stand-in for SmartRefreshLayout (com.scwang.smartrefresh.layout), which no registry serves: only the members this app calls.
package com.scwang.smartrefresh.layout.api;

/** Pull-up part shown below the content. */
public interface RefreshFooter extends RefreshInternal {
    /** Shows (or clears) the "no more data" state; returns true if the footer supports it. */
    boolean setNoMoreData(boolean noMoreData);
}
