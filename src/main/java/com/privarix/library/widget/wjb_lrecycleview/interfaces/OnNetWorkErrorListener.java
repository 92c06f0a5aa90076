package com.privarix.library.widget.wjb_lrecycleview.interfaces;

/**
 * Called by LuRecyclerView when the user taps the network-error footer to try again.
 */
public interface OnNetWorkErrorListener {

    void reload();
}
