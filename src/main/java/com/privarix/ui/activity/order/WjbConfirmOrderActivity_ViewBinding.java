/*
 * Binds the views of the plain order confirmation screen to fields of its activity and clears them
 * again. It follows the same construct-then-unbind cycle as the group-order binding, but covers
 * only the address, order list, identity input and store coupon views. The constructor assigns
 * each looked-up view to a field of target. unbind nulls them all and then the stored target,
 * which makes a second unbind throw.
 */
package com.privarix.ui.activity.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.privarix.R;

/**
 * Stored so that unbind can reach the same activity instance. It is null once unbind has finished.
 */
public class WjbConfirmOrderActivity_ViewBinding<T extends WjbConfirmOrderActivity> implements Unbinder {
    protected T target;

    /**
     * Every lookup here is required. A missing id, or a view of another class in the inflated
     * layout, makes Utils.findRequiredViewAsType throw IllegalStateException, so the layout and
     * the field types here must change together.
     */
    @UiThread
    public WjbConfirmOrderActivity_ViewBinding(T target, View source) {
        this.target = target;

        target.wjbBackNew = Utils.findRequiredViewAsType(source, R.id.wjb_back_new, "field 'wjbBackNew'", LinearLayout.class);
        target.wjbSelectCustomerAddress = Utils.findRequiredViewAsType(source, R.id.wjb_select_customer_address, "field 'wjbSelectCustomerAddress'", LinearLayout.class);
        target.wjbCustomerName = Utils.findRequiredViewAsType(source, R.id.wjb_customer_name, "field 'wjbCustomerName'", TextView.class);
        target.wjbAddressDefault = Utils.findRequiredViewAsType(source, R.id.wjb_address_default, "field 'wjbAddressDefault'", TextView.class);
        target.wjbCustomerMobile = Utils.findRequiredViewAsType(source, R.id.wjb_customer_mobile, "field 'wjbCustomerMobile'", TextView.class);
        target.wjbCustomerAddress = Utils.findRequiredViewAsType(source, R.id.wjb_customer_address, "field 'wjbCustomerAddress'", TextView.class);
        target.wjbOrderListView = Utils.findRequiredViewAsType(source, R.id.wjb_order_list_view, "field 'wjbOrderListView'", RecyclerView.class);
        target.wjbOrderTotal = Utils.findRequiredViewAsType(source, R.id.wjb_order_total, "field 'wjbOrderTotal'", TextView.class);
        target.wjbScrollView = Utils.findRequiredViewAsType(source, R.id.wjb_scroll_view, "field 'wjbScrollView'", NestedScrollView.class);
        target.wjbConfirmOrder = Utils.findRequiredViewAsType(source, R.id.wjb_confirm_order, "field 'wjbConfirmOrder'", TextView.class);
        target.wjbCrossState = Utils.findRequiredViewAsType(source, R.id.wjb_cross_state, "field 'wjbCrossState'", LinearLayout.class);
        target.wjbCardNo = Utils.findRequiredViewAsType(source, R.id.wjb_card_no, "field 'wjbCardNo'", EditText.class);
        target.wjbRealName = Utils.findRequiredViewAsType(source, R.id.wjb_real_name, "field 'wjbRealName'", EditText.class);
        target.addressNull = Utils.findRequiredViewAsType(source, R.id.wjb_address_null, "field 'addressNull'", LinearLayout.class);
        target.addressNotNull = Utils.findRequiredViewAsType(source, R.id.wjb_address_not_null, "field 'addressNotNull'", LinearLayout.class);
        target.wjbCouponListLayout = Utils.findRequiredViewAsType(source, R.id.wjb_coupon_list_layout, "field 'wjbCouponListLayout'", LinearLayout.class);
        target.wjbOrderCouponsListView = Utils.findRequiredViewAsType(source, R.id.wjb_order_coupons_list_view, "field 'wjbOrderCouponsListView'", RecyclerView.class);
        target.wjbUse = Utils.findRequiredViewAsType(source, R.id.wjb_use, "field 'wjbUse'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A null target means unbind already ran, and throwing here turns a repeated call into an
        // immediate error.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Each field cleared here must match one assigned in the constructor. A field added above
        // but not cleared here would keep its view alive after unbinding.
        target.wjbBackNew = null;
        target.wjbSelectCustomerAddress = null;
        target.wjbCustomerName = null;
        target.wjbAddressDefault = null;
        target.wjbCustomerMobile = null;
        target.wjbCustomerAddress = null;
        target.wjbOrderListView = null;
        target.wjbOrderTotal = null;
        target.wjbScrollView = null;
        target.wjbConfirmOrder = null;
        target.wjbCrossState = null;
        target.wjbCardNo = null;
        target.wjbRealName = null;
        target.addressNull = null;
        target.addressNotNull = null;
        target.wjbCouponListLayout = null;
        target.wjbOrderCouponsListView = null;
        target.wjbUse = null;

        // Dropped last, after the fields are cleared, so the binding no longer references the
        // activity itself.
        this.target = null;
    }
}
