// Stand-in for SmartRefreshLayout (com.scwang.smartrefresh.layout), which no registry serves: only the members this app calls.
package com.scwang.smartrefresh.layout.api;

/** Pull-down part shown above the content. */
public interface RefreshHeader extends RefreshInternal {
}
