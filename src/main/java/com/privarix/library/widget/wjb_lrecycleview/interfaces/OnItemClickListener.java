package com.privarix.library.widget.wjb_lrecycleview.interfaces;

import android.view.View;

/**
 * Click on a data row of a LuRecyclerViewAdapter; the position is the index in the wrapped
 * adapter (header views are not counted).
 */
public interface OnItemClickListener {

    void onItemClick(View view, int position);
}
