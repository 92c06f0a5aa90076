package com.privarix.ui.adapter.product;

import android.content.Context;

/**
 * 充值优惠券选择列表
 * Coupon choices of the top-up screen: the same list as WjbOrderCouponsAdapter (one checked
 * coupon, the appended last entry is "不使用优惠券"), with its own listener type.
 */
public class WjbRechargeCouponsAdapter extends WjbOrderCouponsAdapter {

    public WjbRechargeCouponsAdapter(Context context) {
        super(context);
    }

    public interface CouponsListener extends WjbOrderCouponsAdapter.CouponsListener {
    }
}
