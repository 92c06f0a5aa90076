/*
 * Finds the coupon description text and checkbox in a list item view, stores them on the given
 * holder, and nulls them again on unbind; unbind can run only once per binding.
 */
package com.privarix.ui.activity.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.privarix.R;

public class WjbConfirmGroupOrderActivity$WjbOrderCouponAdapter$WjbOrderCouponHolder_ViewBinding<T extends WjbConfirmGroupOrderActivity.WjbOrderCouponAdapter.WjbOrderCouponHolder> implements Unbinder {
    protected T target;

    @UiThread
    public WjbConfirmGroupOrderActivity$WjbOrderCouponAdapter$WjbOrderCouponHolder_ViewBinding(T target, View source) {
        this.target = target;

        // Either lookup throws if its id is missing from source or the view has another class,
        // naming the field in the message.
        target.wjbCouponDes = Utils.findRequiredViewAsType(source, R.id.wjb_coupon_des, "field 'wjbCouponDes'", TextView.class);
        target.wjbCbx = Utils.findRequiredViewAsType(source, R.id.wjb_cbx, "field 'wjbCbx'", CheckBox.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.wjbCouponDes = null;
        target.wjbCbx = null;

        this.target = null;
    }
}
