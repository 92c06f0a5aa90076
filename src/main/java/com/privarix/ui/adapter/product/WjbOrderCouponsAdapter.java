package com.privarix.ui.adapter.product;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.privarix.R;
import com.privarix.base.BaseRecyclerAdapter;
import com.privarix.entity.order.WjbOrderCouponsData;
import com.privarix.library.utils.WjbStringUtils;

/**
 * 优惠券选择列表
 * Coupon choices with one checked at a time: the checked coupon is the one flagged default. The
 * last entry the screens append (no coupon id) is "不使用优惠券". Tapping a usable coupon moves
 * the default flag to it, unchecks the previous row and reports the coupon through
 * CouponsListener.getCouponsInfo. Same pattern as the inner WjbOrderCouponAdapter of the confirm
 * screens, with their row layout.
 */
public class WjbOrderCouponsAdapter extends BaseRecyclerAdapter<WjbOrderCouponsData> {

    private RecyclerView wjbOrderCouponsListView;
    private CouponsListener mCouponsListener;

    public WjbOrderCouponsAdapter(Context context) {
        super(context);
    }

    /**
     * The list this adapter is set on; used to uncheck the previously checked row in place.
     */
    public void setWjbOrderCouponsListView(RecyclerView wjbOrderCouponsListView) {
        this.wjbOrderCouponsListView = wjbOrderCouponsListView;
    }

    public void setmCouponsListener(CouponsListener mCouponsListener) {
        this.mCouponsListener = mCouponsListener;
    }

    @Override
    protected void onBindData(RecyclerView.ViewHolder viewHolder, final int position, final WjbOrderCouponsData item) {
        WjbOrderCouponsHolder holder = (WjbOrderCouponsHolder) viewHolder;
        holder.wjbCouponDes.setText(couponText(item));
        holder.wjbCouponDes.setTextColor(mContext.getResources().getColor(item.isCanUsed()
                ? R.color.wjb_main_name_text_color : R.color.wjb_description_text_color));
        holder.wjbCbx.setChecked(item.isDefault());
        // The box only shows the state; taps on it or on the row go through select.
        holder.wjbCbx.setClickable(false);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                select(position);
            }
        });
    }

    private void select(int position) {
        WjbOrderCouponsData item = mList.get(position);
        if (!item.isCanUsed() || item.isDefault()) {
            return;
        }
        for (int i = 0; i < mList.size(); i++) {
            if (mList.get(i).isDefault()) {
                mList.get(i).setDefault(false);
                RecyclerView.ViewHolder old = wjbOrderCouponsListView.findViewHolderForAdapterPosition(i);
                if (old != null) {
                    ((WjbOrderCouponsHolder) old).wjbCbx.setChecked(false);
                } else {
                    notifyItemChanged(i);
                }
            }
        }
        item.setDefault(true);
        notifyItemChanged(position);
        mCouponsListener.getCouponsInfo(item);
    }

    /**
     * "满100减10优惠" for an amount coupon, "满2件享8折优惠" for a discount coupon, with the valid
     * dates when the coupon has them.
     */
    private String couponText(WjbOrderCouponsData item) {
        if (WjbStringUtils.isEmpty(item.getCouponsId()) && WjbStringUtils.isEmpty(item.getUserCouponsId())) {
            return "不使用优惠券";
        }
        String text;
        if (WjbStringUtils.equals(item.getCouponsType(), "AMOUNT")) {
            text = "满" + item.getConditional().toPlainString() + "减" + item.getDiscounts().toPlainString() + "优惠";
        } else {
            text = "满" + item.getConditional().toPlainString() + "件享" + item.getDiscounts().toPlainString() + "折优惠";
        }
        if (WjbStringUtils.isNotEmpty(item.getCanUseTime()) && WjbStringUtils.isNotEmpty(item.getExpireTime())) {
            text = text + "（" + item.getCanUseTime().substring(0, 10).replace("-", ".") + "-"
                    + item.getExpireTime().substring(0, 10).replace("-", ".") + "可用）";
        }
        return text;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = mInflater.inflate(R.layout.wjb_coupon_order_select_item, parent, false);
        return new WjbOrderCouponsHolder(itemView);
    }

    public class WjbOrderCouponsHolder extends RecyclerView.ViewHolder {
        TextView wjbCouponDes;
        CheckBox wjbCbx;

        public WjbOrderCouponsHolder(View view) {
            super(view);
            wjbCouponDes = view.findViewById(R.id.wjb_coupon_des);
            wjbCbx = view.findViewById(R.id.wjb_cbx);
        }
    }

    public interface CouponsListener {
        void getCouponsInfo(WjbOrderCouponsData data);
    }
}
