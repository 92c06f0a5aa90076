/*
 * Binds the seven views of one coupon row in the business coupon panel to the fields of its
 * holder, and clears them again on unbind. The constructor looks each view up by id inside the
 * row's root view and casts it to the field's type. unbind nulls the same fields and then drops
 * the target, so a second unbind fails.
 */
package com.privarix.ui.activity.store;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.privarix.R;

public class WjbBusinessDetailActivity$WjbBusinessCouponListAdapter$WjbBusinessCouponItemHolder_ViewBinding<T extends WjbBusinessDetailActivity.WjbBusinessCouponListAdapter.WjbBusinessCouponItemHolder> implements Unbinder {
    /**
     * The holder being bound; null once unbind has run.
     */
    protected T target;

    @UiThread
    public WjbBusinessDetailActivity$WjbBusinessCouponListAdapter$WjbBusinessCouponItemHolder_ViewBinding(T target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is absent under source or the view is not of the
        // given class; the quoted field name appears in that error.
        target.wjbItemLayout = Utils.findRequiredViewAsType(source, R.id.wjb_item_layout, "field 'wjbItemLayout'", LinearLayout.class);
        target.wjbDiscounts = Utils.findRequiredViewAsType(source, R.id.wjb_discounts, "field 'wjbDiscounts'", TextView.class);
        target.wjbUnit = Utils.findRequiredViewAsType(source, R.id.wjb_unit, "field 'wjbUnit'", TextView.class);
        target.wjbConditional = Utils.findRequiredViewAsType(source, R.id.wjb_conditional, "field 'wjbConditional'", TextView.class);
        target.wjbCouponDes = Utils.findRequiredViewAsType(source, R.id.wjb_coupon_des, "field 'wjbCouponDes'", TextView.class);
        target.wjbCouponTime = Utils.findRequiredViewAsType(source, R.id.wjb_coupon_time, "field 'wjbCouponTime'", TextView.class);
        target.wjbCouponReceive = Utils.findRequiredViewAsType(source, R.id.wjb_coupon_receive, "field 'wjbCouponReceive'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // target is set to null at the end of unbind, so this guard rejects a repeated call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.wjbItemLayout = null;
        target.wjbDiscounts = null;
        target.wjbUnit = null;
        target.wjbConditional = null;
        target.wjbCouponDes = null;
        target.wjbCouponTime = null;
        target.wjbCouponReceive = null;

        this.target = null;
    }
}
