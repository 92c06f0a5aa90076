// Stand-in for SmartRefreshLayout 1.x, which no package registry serves: only the members this app calls,
// written from its callers.
package com.scwang.smartrefresh.layout.api;

/**
 * The refresh layout as seen by header creators and listeners: the load-more settings the app sets.
 */
public interface RefreshLayout {

    RefreshLayout setEnableLoadMore(boolean enabled);

    RefreshLayout setEnableAutoLoadMore(boolean enabled);

    RefreshLayout setEnableScrollContentWhenLoaded(boolean enabled);

    RefreshLayout setEnableLoadMoreWhenContentNotFull(boolean enabled);

    /** Footer height in dp. */
    RefreshLayout setFooterHeight(float heightDp);

    /** Footer height in pixels. */
    RefreshLayout setFooterHeightPx(int heightPx);
}
