// Stand-in for SmartRefreshLayout 1.x, which no package registry serves: only the members this app calls,
// written from its callers.
package com.scwang.smartrefresh.layout.constant;

/**
 * The states of the pull-to-refresh header.
 */
public enum RefreshState {
    None,
    PullDownToRefresh,
    ReleaseToRefresh,
    Refreshing,
    RefreshFinish
}
