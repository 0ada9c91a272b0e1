// Stand-in for SmartRefreshLayout 1.x (not served here): only the members this app calls.
package com.scwang.smartrefresh.layout.api;

/** A layout the user pulls down to refresh and up to load more. */
public interface RefreshLayout {
    /** Ends the refresh the listener was told of, so the next pull can start one. */
    RefreshLayout finishRefresh();

    /** Ends the load the listener was told of, so the next pull can start one. */
    RefreshLayout finishLoadMore();
}
