// Stand-in for SmartRefreshLayout 1.x, which no package registry serves: only the members this app calls,
// written from its callers.
package com.scwang.smartrefresh.layout.api;

import android.view.View;

import com.scwang.smartrefresh.layout.constant.RefreshState;

/**
 * A header shown above the content while it is pulled down or refreshing.
 */
public interface RefreshHeader {

    /** The view the layout places above its content. */
    View getView();

    /** Told each time the layout's state changes, so the header can show it. */
    void onStateChanged(RefreshState state);
}
