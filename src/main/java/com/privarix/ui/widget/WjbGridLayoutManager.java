package com.privarix.ui.widget;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;

/**
 * GridLayoutManager whose vertical scrolling can be turned off (setScrollEnabled(false)), for a
 * grid shown in full inside a scrolling page.
 */
public class WjbGridLayoutManager extends GridLayoutManager {

    private boolean mScrollEnabled = true;

    public WjbGridLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
    }

    public void setScrollEnabled(boolean scrollEnabled) {
        mScrollEnabled = scrollEnabled;
    }

    @Override
    public boolean canScrollVertically() {
        return mScrollEnabled && super.canScrollVertically();
    }
}
