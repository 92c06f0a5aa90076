// Stand-in for SmartRefreshLayout 1.x, which no package registry serves: only the members this app calls,
// written from its callers.
package com.scwang.smartrefresh.layout.listener;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

/**
 * Called when a refresh starts, from a pull gesture or from autoRefresh().
 */
public interface OnRefreshListener {

    void onRefresh(RefreshLayout refreshLayout);
}
