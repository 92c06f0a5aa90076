package com.privarix.library.widget.wjb_pagement.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * View holder of one PageMenuLayout item: initView finds the item's views (called from the
 * constructor), bindView shows one data item; pos is its index in the whole data list.
 */
public abstract class AbstractHolder<T> extends RecyclerView.ViewHolder {

    public AbstractHolder(View itemView) {
        super(itemView);
        initView(itemView);
    }

    protected abstract void initView(View itemView);

    public abstract void bindView(RecyclerView.ViewHolder holder, T data, int pos);
}
