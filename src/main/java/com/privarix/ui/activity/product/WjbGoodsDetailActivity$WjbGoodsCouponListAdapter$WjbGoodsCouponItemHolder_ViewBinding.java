package com.privarix.ui.activity.product;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.privarix.R;

/**
 * Binds the views of the coupon row layout (wjb_business_coupons_list_item)
 * to the fields of WjbGoodsDetailActivity.WjbGoodsCouponListAdapter.WjbGoodsCouponItemHolder.
 */
public class WjbGoodsDetailActivity$WjbGoodsCouponListAdapter$WjbGoodsCouponItemHolder_ViewBinding<T extends WjbGoodsDetailActivity.WjbGoodsCouponListAdapter.WjbGoodsCouponItemHolder> implements Unbinder {
  protected T target;

  @UiThread
  public WjbGoodsDetailActivity$WjbGoodsCouponListAdapter$WjbGoodsCouponItemHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.wjbItemLayout = Utils.findRequiredViewAsType(source, R.id.wjb_item_layout, "field 'wjbItemLayout'", LinearLayout.class);
    target.wjbUnit = Utils.findRequiredViewAsType(source, R.id.wjb_unit, "field 'wjbUnit'", TextView.class);
    target.wjbDiscounts = Utils.findRequiredViewAsType(source, R.id.wjb_discounts, "field 'wjbDiscounts'", TextView.class);
    target.wjbConditional = Utils.findRequiredViewAsType(source, R.id.wjb_conditional, "field 'wjbConditional'", TextView.class);
    target.wjbCouponDes = Utils.findRequiredViewAsType(source, R.id.wjb_coupon_des, "field 'wjbCouponDes'", TextView.class);
    target.wjbCouponTime = Utils.findRequiredViewAsType(source, R.id.wjb_coupon_time, "field 'wjbCouponTime'", TextView.class);
    target.wjbCouponReceive = Utils.findRequiredViewAsType(source, R.id.wjb_coupon_receive, "field 'wjbCouponReceive'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.wjbItemLayout = null;
    target.wjbUnit = null;
    target.wjbDiscounts = null;
    target.wjbConditional = null;
    target.wjbCouponDes = null;
    target.wjbCouponTime = null;
    target.wjbCouponReceive = null;

    this.target = null;
  }
}
