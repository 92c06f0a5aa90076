package com.privarix.ui.adapter.product;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.privarix.R;

import java.util.Map;

/**
 * 分类商品列表
 * Goods of a category or a goods list, shown as a two-column grid (type 0, the default) or as a
 * list of rows (type 1), switched with setType before the adapter is set again. Everything else is
 * WjbMainGoodsListAdapter's. The map argument is the caller's goods id to period map; the card
 * binding of WjbShopCartAdapter reads its own map, and the callers' map is never filled, so it is
 * not kept.
 */
public class WjbProductTypeDetailAdapter extends WjbMainGoodsListAdapter {

    private int type;

    public WjbProductTypeDetailAdapter(Context context, Map<String, Object> localProductJsonData) {
        super(context);
    }

    public void setType(int type) {
        this.type = type;
    }

    @Override
    public int getItemViewType(int position) {
        return type;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        if (viewType == 1) {
            View v = mInflater.inflate(R.layout.wjb_goods_list_item, viewGroup, false);
            return new WjbHomeViewHolder(v);
        }
        return super.onCreateViewHolder(viewGroup, viewType);
    }
}
