/*
 * Shows the goods of one order as rows with a thumbnail, name, specification, count, unit price
 * and an optional group-size badge. The parent order adapter creates one instance per order row.
 * It calls setGroupNum with the order's group size before handing over the goods list, so groupNum
 * is shared by every goods row of that order. onBindData reads groupNum on each bind to decide
 * whether the group view shows.
 */
package com.privarix.ui.adapter.order;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.privarix.R;
import com.privarix.base.BaseRecyclerAdapter;
import com.privarix.entity.order.WjbOrderDetailData;
import com.privarix.library.utils.CommUtils;
import com.privarix.library.utils.GlideImageUtils;
import com.privarix.library.utils.WjbStringUtils;
import com.privarix.library.widget.wjb_widget.FixTextView;

public class WjbOrderGoodsAdapter extends BaseRecyclerAdapter<WjbOrderDetailData> {
    private Context mContext;
    /**
     * A value of 0 means no group badge. It is read only in onBindData, so a change reaches rows
     * only when they are next bound.
     */
    private int groupNum = 0;

    public WjbOrderGoodsAdapter(Context context) {
        super(context);
        this.mContext = context;
    }

    public void setGroupNum(int groupNum) {
        this.groupNum = groupNum;
    }


    @Override
    protected void onBindData(RecyclerView.ViewHolder viewHolder, int i, WjbOrderDetailData wjbOrderDetailDatas) {
        WjbOrderDetailGoodsHolder wjbOrderDetailGoodsHolder = (WjbOrderDetailGoodsHolder) viewHolder;
        // Only the first entry of the semicolon-separated thumbnail string is loaded:
        // "a.jpg;b.jpg" loads a.jpg, and a string with no semicolon is loaded whole.
        GlideImageUtils.roundImage(mContext, wjbOrderDetailDatas.getThumbnail().split(";")[0], wjbOrderDetailGoodsHolder.wjbGoodsSpecImage, 5);
        wjbOrderDetailGoodsHolder.wjbGoodsName.setSourceText(wjbOrderDetailDatas.getGoodsName());
        wjbOrderDetailGoodsHolder.wjbGoodsSpecName.setText(wjbOrderDetailDatas.getSpecification());
        // The count and price get fixed prefixes, and the price is formatted the same way as the
        // order amounts in the parent adapter.
        wjbOrderDetailGoodsHolder.wjbGoodsCount.setText("x " + wjbOrderDetailDatas.getGoodsCount());
        wjbOrderDetailGoodsHolder.wjbGoodsSpecPrice.setText("¥ " + CommUtils.decimalFormat(String.valueOf(wjbOrderDetailDatas.getGoodsPrice())));
        // Hiding the badge in the zero case is needed because rows are reused; with groupNum 3,
        // the badge shows 3 followed by the group label.
        if (WjbStringUtils.isNull(groupNum) || groupNum == 0) {
            wjbOrderDetailGoodsHolder.wjbGroupLayout.setVisibility(View.GONE);
        } else {
            wjbOrderDetailGoodsHolder.wjbGroupLayout.setVisibility(View.VISIBLE);
            wjbOrderDetailGoodsHolder.wjbGroupNum.setText(String.valueOf(groupNum) + "人团");
        }
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        //绑定item
        View inflate = mInflater.inflate(R.layout.wjb_order_detail_item, viewGroup, false);
        return new WjbOrderDetailGoodsHolder(inflate);
    }

    /**
     * Its fields are package-private so the binding class in this package can assign them, which
     * happens inside ButterKnife.bind in the constructor.
     */
    public class WjbOrderDetailGoodsHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.wjb_goods_spec_image)
        ImageView wjbGoodsSpecImage;
        @BindView(R.id.wjb_goods_name)
        FixTextView wjbGoodsName;
        @BindView(R.id.wjb_goods_spec_name)
        TextView wjbGoodsSpecName;
        @BindView(R.id.wjb_goods_count)
        TextView wjbGoodsCount;
        @BindView(R.id.wjb_goods_spec_price)
        TextView wjbGoodsSpecPrice;
        @BindView(R.id.wjb_group_layout)
        LinearLayout wjbGroupLayout;
        @BindView(R.id.wjb_group_num)
        TextView wjbGroupNum;

        public WjbOrderDetailGoodsHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
