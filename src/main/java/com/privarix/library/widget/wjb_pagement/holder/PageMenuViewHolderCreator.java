package com.privarix.library.widget.wjb_pagement.holder;

import android.view.View;

/**
 * Supplies PageMenuLayout with the item layout and a holder for each inflated item view.
 */
public interface PageMenuViewHolderCreator {

    AbstractHolder createHolder(View itemView);

    int getLayoutId();
}
