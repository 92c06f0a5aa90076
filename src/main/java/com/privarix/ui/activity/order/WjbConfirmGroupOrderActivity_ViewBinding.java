/*
 * Binds the views of the group-purchase order confirmation screen to fields of its activity, and
 * clears them again later. The constructor looks up each view id under the given root view and
 * assigns the view, cast to the expected widget type, to a field of target. unbind sets every one
 * of those fields back to null and then drops the target reference. The constructor must run
 * before unbind, and unbind may run only once per binding, because a second call throws.
 */
package com.privarix.ui.activity.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.privarix.R;

/**
 * The type parameter lets a subclass of the activity use this binding. The binding holds target
 * only from construction until unbind finishes.
 */
public class WjbConfirmGroupOrderActivity_ViewBinding<T extends WjbConfirmGroupOrderActivity> implements Unbinder {
    protected T target;

    /**
     * Must run on the UI thread after the activity's layout exists under source.
     * Utils.findRequiredViewAsType throws IllegalStateException at once if a required id is absent
     * or holds a view of another class, and the error names the field from its description string.
     */
    @UiThread
    public WjbConfirmGroupOrderActivity_ViewBinding(T target, View source) {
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
        // Both address panels are bound so the activity can switch between the empty-address and
        // filled-address states. The field names drop the wjb_ prefix that the ids carry, and only
        // the description strings record that pairing.
        target.addressNull = Utils.findRequiredViewAsType(source, R.id.wjb_address_null, "field 'addressNull'", LinearLayout.class);
        target.addressNotNull = Utils.findRequiredViewAsType(source, R.id.wjb_address_not_null, "field 'addressNotNull'", LinearLayout.class);
        target.wjbCouponListLayout = Utils.findRequiredViewAsType(source, R.id.wjb_coupon_list_layout, "field 'wjbCouponListLayout'", LinearLayout.class);
        target.wjbOrderCouponsListView = Utils.findRequiredViewAsType(source, R.id.wjb_order_coupons_list_view, "field 'wjbOrderCouponsListView'", RecyclerView.class);
        target.wjbUse = Utils.findRequiredViewAsType(source, R.id.wjb_use, "field 'wjbUse'", TextView.class);
        // This field's id uses the rel_ prefix rather than wjb_, so a rename on either side must
        // keep the id and the field in step.
        target.mChoosePeriod = Utils.findRequiredViewAsType(source, R.id.rel_choose_period, "field 'mChoosePeriod'", RelativeLayout.class);
        target.wjbDefaultSelectPay = Utils.findRequiredViewAsType(source, R.id.wjb_default_select_pay, "field 'wjbDefaultSelectPay'", TextView.class);

        // 拼团
        target.wjbGroupInfoLayout = Utils.findRequiredViewAsType(source, R.id.wjb_group_info_layout, "field 'wjbGroupInfoLayout'", LinearLayout.class);
        // The group-info views are looked up like all the others, so any layout used with this
        // binding must contain them.
        target.wjbGroupInfoTitle = Utils.findRequiredViewAsType(source, R.id.wjb_group_info_title, "field 'wjbGroupInfoTitle'", TextView.class);
        target.wjbSpellHeaderImgLayout = Utils.findRequiredViewAsType(source, R.id.wjb_spell_header_img_layout, "field 'wjbSpellHeaderImgLayout'", LinearLayout.class);

        // 平台优惠券
        target.wjbPlatformDiscountLayout = Utils.findRequiredViewAsType(source, R.id.wjb_platform_discount_layout, "field 'wjbPlatformDiscountLayout'", LinearLayout.class);
        // wjbZhanWei is fetched with findRequiredView and no cast, so the field accepts a view of
        // any class. It still throws if the id is missing.
        target.wjbZhanWei = Utils.findRequiredView(source, R.id.wjb_zhan_wei, "field 'wjbZhanWei'");
        target.wjbPlatformCouponListLayout = Utils.findRequiredViewAsType(source, R.id.wjb_platform_coupon_list_layout, "field 'wjbPlatformCouponListLayout'", LinearLayout.class);
        target.wjbPlatformDiscountAmount = Utils.findRequiredViewAsType(source, R.id.wjb_platform_discount_amount, "field 'wjbPlatformDiscountAmount'", TextView.class);
        target.wjbPlatformCouponsListView = Utils.findRequiredViewAsType(source, R.id.wjb_platform_coupons_list_view, "field 'wjbPlatformCouponsListView'", RecyclerView.class);
        target.wjbPlatformUse = Utils.findRequiredViewAsType(source, R.id.wjb_platform_use, "field 'wjbPlatformUse'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // This null check catches a repeated unbind. The first call ends by nulling this.target,
        // so a second call throws instead of doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Clearing each field releases its view reference, so the activity no longer holds the old
        // view tree. Any code that reads these fields after unbinding gets null.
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
        target.mChoosePeriod = null;
        target.wjbDefaultSelectPay = null;

        // 拼团
        target.wjbGroupInfoLayout = null;
        target.wjbGroupInfoTitle = null;
        target.wjbSpellHeaderImgLayout = null;

        // 平台优惠券
        target.wjbPlatformDiscountLayout = null;
        target.wjbZhanWei = null;
        target.wjbPlatformCouponListLayout = null;
        target.wjbPlatformDiscountAmount = null;
        target.wjbPlatformCouponsListView = null;
        target.wjbPlatformUse = null;

        this.target = null;
    }
}
