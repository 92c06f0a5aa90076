// Stand-in for SmartRefreshLayout 1.x, which no package registry serves: only the members this app calls,
// written from its callers.
package com.scwang.smartrefresh.layout.api;

import android.content.Context;

/**
 * Makes the header of each new SmartRefreshLayout (set once with
 * SmartRefreshLayout.setDefaultRefreshHeaderCreator).
 */
public interface DefaultRefreshHeaderCreator {

    RefreshHeader createRefreshHeader(Context context, RefreshLayout layout);
}
