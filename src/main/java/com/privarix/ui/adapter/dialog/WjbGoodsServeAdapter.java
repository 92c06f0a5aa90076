/*
 * Adapts a list of goods-serve entries to RecyclerView rows. onCreateViewHolder inflates the item
 * layout into a WjbGoodsServeViewHolder, whose constructor binds its title and description views
 * through ButterKnife. onBindData then copies an entry's title and introduce text into those
 * views.
 */
package com.privarix.ui.adapter.dialog;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.privarix.R;
import com.privarix.base.BaseRecyclerAdapter;
import com.privarix.entity.product.WjbGoodsServeData;
import com.privarix.library.widget.wjb_widget.FixTextView;

public class WjbGoodsServeAdapter extends BaseRecyclerAdapter<WjbGoodsServeData> {
    public WjbGoodsServeAdapter(Context context) {
        super(context);
    }

    @Override
    protected void onBindData(RecyclerView.ViewHolder viewHolder, int position, WjbGoodsServeData item) {
        // The cast holds because onCreateViewHolder builds this holder type whatever the viewType.
        WjbGoodsServeViewHolder holder = (WjbGoodsServeViewHolder) viewHolder;

        holder.wjbGoodsServeTitle.setText(item.getTitle());
        holder.wjbGoodsServeDes.setSourceText(item.getIntroduce());
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.dialog_goods_serve_item, parent, false);
        return new WjbGoodsServeViewHolder(view);
    }

    /**
     * Inner rather than static, so each holder keeps a reference to its adapter.
     */
    public class WjbGoodsServeViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.wjb_goods_serve_title)
        TextView wjbGoodsServeTitle;
        @BindView(R.id.wjb_goods_serve_des)
        FixTextView wjbGoodsServeDes;

        public WjbGoodsServeViewHolder(View itemView) {
            super(itemView);
            // Fills both annotated fields; without it onBindData would dereference null views.
            ButterKnife.bind(this, itemView);
        }
    }
}
