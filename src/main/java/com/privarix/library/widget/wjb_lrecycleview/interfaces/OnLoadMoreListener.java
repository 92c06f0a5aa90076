package com.privarix.library.widget.wjb_lrecycleview.interfaces;

/**
 * Called by LuRecyclerView when the list reaches its end and the next page should be loaded.
 */
public interface OnLoadMoreListener {

    void onLoadMore();
}
