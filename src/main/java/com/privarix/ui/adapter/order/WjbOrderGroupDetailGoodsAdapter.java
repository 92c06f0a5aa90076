package com.privarix.ui.adapter.order;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.privarix.R;
import com.privarix.base.BaseRecyclerAdapter;
import com.privarix.library.utils.GlideImageUtils;
import com.privarix.library.widget.wjb_onclicklistener.OnClickFastListener;
import com.privarix.ui.activity.order.WjbOrderDetailActivityNew;
import com.privarix.ui.activity.user.WjbLoginActivity;

/**
 * 订单组商品缩略图
 * Horizontal strip of goods thumbnails (one URL per item) for an order group with several goods.
 * Like WjbOrderDetailGoodsNewAdapter, a tap opens the new order detail of the group code; it uses
 * that adapter's row layout with only the image shown.
 */
public class WjbOrderGroupDetailGoodsAdapter extends BaseRecyclerAdapter<String> {

    /**
     * 订单组Code
     */
    private String orderGroupCode;

    public WjbOrderGroupDetailGoodsAdapter(Context context) {
        super(context);
    }

    public void setOrderGroupCode(String orderGroupCode) {
        this.orderGroupCode = orderGroupCode;
    }

    @Override
    protected void onBindData(RecyclerView.ViewHolder holder, int position, String thumbnail) {
        WjbOrderGroupGoodsHolder goodsHolder = (WjbOrderGroupGoodsHolder) holder;
        GlideImageUtils.loadImageFit(thumbnail, goodsHolder.wjbGoodsSpecImage);
        goodsHolder.itemView.setOnClickListener(new OnClickFastListener() {
            @Override
            public void onFastClick(View v) {
                if (!checkLogin()) {
                    mContext.startActivity(new Intent(mContext, WjbLoginActivity.class));
                    return;
                }
                Intent intent = new Intent(mContext, WjbOrderDetailActivityNew.class);
                intent.putExtra("id", orderGroupCode);
                mContext.startActivity(intent);
            }
        });
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.wjb_order_list_detail_item_new, parent, false);
        view.findViewById(R.id.wjb_goods_name).setVisibility(View.GONE);
        view.findViewById(R.id.wjb_goods_spec_name).setVisibility(View.GONE);
        return new WjbOrderGroupGoodsHolder(view);
    }

    public class WjbOrderGroupGoodsHolder extends RecyclerView.ViewHolder {
        ImageView wjbGoodsSpecImage;

        public WjbOrderGroupGoodsHolder(View itemView) {
            super(itemView);
            wjbGoodsSpecImage = itemView.findViewById(R.id.wjb_goods_spec_image);
        }
    }
}
