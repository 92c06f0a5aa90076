/*
 * Fills the view fields of WjbBusinessDetailActivity from its layout through ButterKnife and
 * clears them on unbind. The constructor binds the banner, the store header, the branch-store
 * entry, the scroll view and goods list, the back button, two fixed coupon slots, a look-more
 * text, a coupon list and a complete button. unbind nulls the same fields in the same order. The
 * activity's fields are only usable between these two calls.
 */
package com.privarix.ui.activity.store;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.privarix.R;
import com.privarix.library.widget.wjb_bannerview.BannerView;

public class WjbBusinessDetailActivity_ViewBinding<T extends WjbBusinessDetailActivity> implements Unbinder {
  protected T target;

  @UiThread
  public WjbBusinessDetailActivity_ViewBinding(T target, View source) {
    // The target is kept so unbind can reach the fields later; it is the only state this class
    // holds.
    this.target = target;

    // The banner is the app's own BannerView type, so the layout must declare that class at this
    // id for the typed lookup to succeed.
    target.businessDetailBanner = Utils.findRequiredViewAsType(source, R.id.wjb_business_detail_banner, "field 'businessDetailBanner'", BannerView.class);
    target.wjbBusinessLogo = Utils.findRequiredViewAsType(source, R.id.wjb_business_logo, "field 'wjbBusinessLogo'", ImageView.class);
    target.wjbBusinessName = Utils.findRequiredViewAsType(source, R.id.wjb_business_name, "field 'wjbBusinessName'", TextView.class);
    target.wjbBusinessFollowNum = Utils.findRequiredViewAsType(source, R.id.wjb_business_follow_num, "field 'wjbBusinessFollowNum'", TextView.class);
    target.wjbBusinessFollowStatus = Utils.findRequiredViewAsType(source, R.id.wjb_business_follow_status, "field 'wjbBusinessFollowStatus'", TextView.class);
    target.wjbLookChildBusiness = Utils.findRequiredViewAsType(source, R.id.wjb_look_child_business, "field 'wjbLookChildBusiness'", LinearLayout.class);
    // wjbBranchStore uses the untyped findRequiredView, so any view type is accepted at this id
    // and only its presence is checked.
    target.wjbBranchStore = Utils.findRequiredView(source, R.id.wjb_branch_store, "field 'wjbBranchStore'");
    target.nestedScrollView = Utils.findRequiredViewAsType(source, R.id.wjb_scroll_view, "field 'nestedScrollView'", NestedScrollView.class);
    target.wjbBusinessGoodsList = Utils.findRequiredViewAsType(source, R.id.wjb_business_goods_list, "field 'wjbBusinessGoodsList'", RecyclerView.class);
    target.wjbBack = Utils.findRequiredViewAsType(source, R.id.wjb_back, "field 'wjbBack'", LinearLayout.class);
    target.wjbCouponsLayout = Utils.findRequiredViewAsType(source, R.id.wjb_coupons_layout, "field 'wjbCouponsLayout'", LinearLayout.class);
    // The first and second coupon slots each bind a container plus four texts (type, ZheKou,
    // discounts, conditional), mirrored id for id between the two slots.
    target.wjbCouponsFirst = Utils.findRequiredViewAsType(source, R.id.wjb_coupons_first, "field 'wjbCouponsFirst'", LinearLayout.class);
    target.wjbFirstType = Utils.findRequiredViewAsType(source, R.id.wjb_first_type, "field 'wjbFirstType'", TextView.class);
    target.wjbFirstZheKou = Utils.findRequiredViewAsType(source, R.id.wjb_first_zhe_kou, "field 'wjbFirstZheKou'", TextView.class);
    target.wjbFirstDiscounts = Utils.findRequiredViewAsType(source, R.id.wjb_first_discounts, "field 'wjbFirstDiscounts'", TextView.class);
    target.wjbFirstConditional = Utils.findRequiredViewAsType(source, R.id.wjb_first_conditional, "field 'wjbFirstConditional'", TextView.class);
    target.wjbCouponsSecond = Utils.findRequiredViewAsType(source, R.id.wjb_coupons_second, "field 'wjbCouponsSecond'", LinearLayout.class);
    target.wjbSecondType = Utils.findRequiredViewAsType(source, R.id.wjb_second_type, "field 'wjbSecondType'", TextView.class);
    target.wjbSecondZheKou = Utils.findRequiredViewAsType(source, R.id.wjb_second_zhe_kou, "field 'wjbSecondZheKou'", TextView.class);
    target.wjbSecondDiscounts = Utils.findRequiredViewAsType(source, R.id.wjb_second_discounts, "field 'wjbSecondDiscounts'", TextView.class);
    target.wjbSecondConditional = Utils.findRequiredViewAsType(source, R.id.wjb_second_conditional, "field 'wjbSecondConditional'", TextView.class);
    target.wjbLookMore = Utils.findRequiredViewAsType(source, R.id.wjb_look_more, "field 'wjbLookMore'", TextView.class);
    // The coupon list container and its RecyclerView are bound separately from the two fixed
    // slots.
    target.wjbCouponListLayout = Utils.findRequiredViewAsType(source, R.id.wjb_coupon_list_layout, "field 'wjbCouponListLayout'", LinearLayout.class);
    target.wjbBusinessCouponsListView = Utils.findRequiredViewAsType(source, R.id.wjb_business_coupons_list_view, "field 'wjbBusinessCouponsListView'", RecyclerView.class);
    target.wjbComplete = Utils.findRequiredViewAsType(source, R.id.wjb_complete, "field 'wjbComplete'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran, and the method throws instead of returning quietly.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // All 25 fields set in the constructor are nulled here, so a field added there must also be
    // cleared here.
    target.businessDetailBanner = null;
    target.wjbBusinessLogo = null;
    target.wjbBusinessName = null;
    target.wjbBusinessFollowNum = null;
    target.wjbBusinessFollowStatus = null;
    target.wjbLookChildBusiness = null;
    target.wjbBranchStore = null;
    target.nestedScrollView = null;
    target.wjbBusinessGoodsList = null;
    target.wjbBack = null;
    target.wjbCouponsLayout = null;
    target.wjbCouponsFirst = null;
    target.wjbFirstType = null;
    target.wjbFirstZheKou = null;
    target.wjbFirstDiscounts = null;
    target.wjbFirstConditional = null;
    target.wjbCouponsSecond = null;
    target.wjbSecondType = null;
    target.wjbSecondZheKou = null;
    target.wjbSecondDiscounts = null;
    target.wjbSecondConditional = null;
    target.wjbLookMore = null;
    target.wjbCouponListLayout = null;
    target.wjbBusinessCouponsListView = null;
    target.wjbComplete = null;

    // The target is dropped last, which lets the null check above catch a repeated call.
    this.target = null;
  }
}
