/*
 * Fills the eight text fields of a coupon row holder from the row view and sets them back to null
 * on unbind. WjbCouponsAdapter can inflate two coupon layouts, and both are searched with the same
 * ids, so each layout has to contain all eight. Unbind may run only once, and only after the
 * constructor.
 */
package com.privarix.ui.adapter.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.privarix.R;

public class WjbCouponsAdapter$WjbCouponsHolder_ViewBinding<T extends WjbCouponsAdapter.WjbCouponsHolder> implements Unbinder {
  /**
   * Holder being filled; unbind sets it to null.
   */
  protected T target;

  @UiThread
  public WjbCouponsAdapter$WjbCouponsHolder_ViewBinding(T target, View source) {
    this.target = target;

    // A missing id, or a view that is not a TextView, makes the lookup throw with the field named
    // in the message.
    target.wjbStoreName = Utils.findRequiredViewAsType(source, R.id.wjb_store_name, "field 'wjbStoreName'", TextView.class);
    target.wjbLastUseTime = Utils.findRequiredViewAsType(source, R.id.wjb_last_use_time, "field 'wjbLastUseTime'", TextView.class);
    target.wjbDiscounts = Utils.findRequiredViewAsType(source, R.id.wjb_discounts, "field 'wjbDiscounts'", TextView.class);
    target.wjbCouponsType = Utils.findRequiredViewAsType(source, R.id.wjb_coupons_type, "field 'wjbCouponsType'", TextView.class);
    target.wjbConditional = Utils.findRequiredViewAsType(source, R.id.wjb_conditional, "field 'wjbConditional'", TextView.class);
    target.wjbCouponsDes = Utils.findRequiredViewAsType(source, R.id.wjb_coupons_des, "field 'wjbCouponsDes'", TextView.class);
    target.wjbTermOfValidity = Utils.findRequiredViewAsType(source, R.id.wjb_term_of_validity, "field 'wjbTermOfValidity'", TextView.class);
    target.wjbToUse = Utils.findRequiredViewAsType(source, R.id.wjb_to_use, "field 'wjbToUse'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Reached when unbind is called a second time, since the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.wjbStoreName = null;
    target.wjbLastUseTime = null;
    target.wjbDiscounts = null;
    target.wjbCouponsType = null;
    target.wjbConditional = null;
    target.wjbCouponsDes = null;
    target.wjbTermOfValidity = null;
    target.wjbToUse = null;

    this.target = null;
  }
}
