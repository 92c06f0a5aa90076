/*
 * Connects a WjbLifePaymentActivity to the views of its layout. The constructor finds each
 * required view by resource id and stores it in the activity's matching field. For nine clickable
 * views it also installs a debounced listener that forwards to the activity's single onClicks
 * method. The clickable views are kept in this object's own fields as well, so unbind can later
 * detach their listeners. unbind must run only once after construction: it nulls the activity's
 * view fields, removes the listeners and drops the target, and a second call throws.
 */
package com.privarix.ui.activity.product;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.privarix.R;
import com.privarix.library.widget.wjb_bannerview.BannerView;
import com.privarix.library.widget.wjb_lrecycleview.recyclerview.LuRecyclerView;
import com.privarix.library.widget.wjb_pagement.PageMenuLayout;
import com.privarix.ui.widget.IndicatorView;

/**
 * T lets a subclass of the activity use this binder. target is the only reference this object
 * holds to the activity, and target being null is what marks the bindings as cleared.
 */
public class WjbLifePaymentActivity_ViewBinding<T extends WjbLifePaymentActivity> implements Unbinder {
  protected T target;

  /**
   * Each ...ClickedView field keeps the view that received a listener separately from the
   * activity's field. unbind nulls the activity fields first, so it relies on these fields to
   * reach the views afterwards.
   */
  private View wjbBackNewClickedView;

  private View linerChargeXieYiClickedView;

  private View relateViewTelTopClickedView;

  private View tvLoginNowTelClickedView;

  private View linerViewNotLoginClickedView;

  private View wjbCouponListLayoutClickedView;

  private View wjbUseClickedView;

  private View wjbCouponLayoutClickedView;

  /**
   * This clickable view has no field on the activity, so this reference is the only way unbind can
   * find it to remove its listener.
   */
  private View reclateThinkClickedView;

  /**
   * target is final because the anonymous listeners below capture it. Each lookup throws if the id
   * is absent from source or the view has the wrong class, so a layout missing any of these ids
   * fails here rather than later with a null field.
   */
  @UiThread
  public WjbLifePaymentActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The description string is used only in the exception message. Clickable views split the
    // lookup into findRequiredView and castView because the untyped View must also be kept for the
    // listener.
    view = Utils.findRequiredView(source, R.id.wjb_back_new, "field 'wjbBackNew' and method 'onClicks'");
    target.wjbBackNew = Utils.castView(view, R.id.wjb_back_new, "field 'wjbBackNew'", LinearLayout.class);
    wjbBackNewClickedView = view;
    // DebouncingOnClickListener drops clicks that come in quick succession, so a double tap
    // reaches onClicks once. All nine clickable views share the same onClicks, which has to tell
    // them apart by the view it is passed.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicks(p0);
      }
    });
    target.wjbTopTitle = Utils.findRequiredViewAsType(source, R.id.wjb_top_title, "field 'wjbTopTitle'", LinearLayout.class);
    target.wjbTopBannerView = Utils.findRequiredViewAsType(source, R.id.wjb_top_banner_view, "field 'wjbTopBannerView'", BannerView.class);
    target.wjbPageMenu = Utils.findRequiredViewAsType(source, R.id.wjb_page_menu, "field 'wjbPageMenu'", PageMenuLayout.class);
    target.wjbActivityLifePaymentEntranceIndicator = Utils.findRequiredViewAsType(source, R.id.wjb_activity_life_payment_entrance_indicator, "field 'wjbActivityLifePaymentEntranceIndicator'", IndicatorView.class);
    target.tvTelNumberAddrssTop = Utils.findRequiredViewAsType(source, R.id.tv_tel_number_addrss_top, "field 'tvTelNumberAddrssTop'", TextView.class);
    target.wjbRecyclerTelTop = Utils.findRequiredViewAsType(source, R.id.wjb_recycler_tel_top, "field 'wjbRecyclerTelTop'", LuRecyclerView.class);
    target.tvSubRechargeTop = Utils.findRequiredViewAsType(source, R.id.tv_sub_recharge_top, "field 'tvSubRechargeTop'", TextView.class);
    view = Utils.findRequiredView(source, R.id.liner_charge_xie_yi, "field 'liner_charge_xie_yi' and method 'onClicks'");
    target.liner_charge_xie_yi = Utils.castView(view, R.id.liner_charge_xie_yi, "field 'liner_charge_xie_yi'", LinearLayout.class);
    linerChargeXieYiClickedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicks(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.relate_view_tel_top, "field 'relateViewTelTop' and method 'onClicks'");
    target.relateViewTelTop = Utils.castView(view, R.id.relate_view_tel_top, "field 'relateViewTelTop'", RelativeLayout.class);
    relateViewTelTopClickedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicks(p0);
      }
    });
    target.wjbTitle = Utils.findRequiredViewAsType(source, R.id.wjb_title, "field 'wjbTitle'", TextView.class);
    target.linerTitleRechargeRecord = Utils.findRequiredViewAsType(source, R.id.liner_title_recharge_record, "field 'linerTitleRechargeRecord'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_login_now_tel, "field 'tvLoginNowTel' and method 'onClicks'");
    target.tvLoginNowTel = Utils.castView(view, R.id.tv_login_now_tel, "field 'tvLoginNowTel'", TextView.class);
    tvLoginNowTelClickedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicks(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.liner_view_not_login, "field 'liner_view_not_login' and method 'onClicks'");
    target.liner_view_not_login = Utils.castView(view, R.id.liner_view_not_login, "field 'liner_view_not_login'", LinearLayout.class);
    linerViewNotLoginClickedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicks(p0);
      }
    });
    target.relateViewTelInput = Utils.findRequiredViewAsType(source, R.id.relate_view_tel_input, "field 'relateViewTelInput'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.wjb_coupon_list_layout, "field 'wjbCouponListLayout' and method 'onClicks'");
    target.wjbCouponListLayout = Utils.castView(view, R.id.wjb_coupon_list_layout, "field 'wjbCouponListLayout'", LinearLayout.class);
    wjbCouponListLayoutClickedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicks(p0);
      }
    });
    target.wjbOrderCouponsListView = Utils.findRequiredViewAsType(source, R.id.wjb_order_coupons_list_view, "field 'wjbOrderCouponsListView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.wjb_use, "field 'wjbUse' and method 'onClicks'");
    target.wjbUse = Utils.castView(view, R.id.wjb_use, "field 'wjbUse'", TextView.class);
    wjbUseClickedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicks(p0);
      }
    });
    target.wjbBottomLayout = Utils.findRequiredViewAsType(source, R.id.wjb_bottom_layout, "field 'wjbBottomLayout'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.wjb_coupon_layout, "field 'wjbCouponLayout' and method 'onClicks'");
    target.wjbCouponLayout = Utils.castView(view, R.id.wjb_coupon_layout, "field 'wjbCouponLayout'", LinearLayout.class);
    wjbCouponLayoutClickedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicks(p0);
      }
    });
    target.wjbCouponsDes = Utils.findRequiredViewAsType(source, R.id.wjb_coupons_des, "field 'wjbCouponsDes'", TextView.class);
    // The description names only the method because no activity field is assigned for this view. A
    // missing id still throws.
    view = Utils.findRequiredView(source, R.id.reclate_think, "method 'onClicks'");
    reclateThinkClickedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicks(p0);
      }
    });
  }

  /**
   * Call this once on the UI thread when the activity's views are discarded. A second call throws
   * IllegalStateException because target is already null.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the activity's fields stops the activity from keeping the old view hierarchy
    // reachable after unbinding.
    target.wjbBackNew = null;
    target.wjbTopTitle = null;
    target.wjbTopBannerView = null;
    target.wjbPageMenu = null;
    target.wjbActivityLifePaymentEntranceIndicator = null;
    target.tvTelNumberAddrssTop = null;
    target.wjbRecyclerTelTop = null;
    target.tvSubRechargeTop = null;
    target.liner_charge_xie_yi = null;
    target.relateViewTelTop = null;
    target.wjbTitle = null;
    target.linerTitleRechargeRecord = null;
    target.tvLoginNowTel = null;
    target.liner_view_not_login = null;
    target.relateViewTelInput = null;
    target.wjbCouponListLayout = null;
    target.wjbOrderCouponsListView = null;
    target.wjbUse = null;
    target.wjbBottomLayout = null;
    target.wjbCouponLayout = null;
    target.wjbCouponsDes = null;

    // Each listener captures target, so leaving one attached would keep the activity reachable
    // from a view that outlives it. These fields are set unconditionally in the constructor and
    // stay non-null until this point, so no null check is needed.
    wjbBackNewClickedView.setOnClickListener(null);
    wjbBackNewClickedView = null;
    linerChargeXieYiClickedView.setOnClickListener(null);
    linerChargeXieYiClickedView = null;
    relateViewTelTopClickedView.setOnClickListener(null);
    relateViewTelTopClickedView = null;
    tvLoginNowTelClickedView.setOnClickListener(null);
    tvLoginNowTelClickedView = null;
    linerViewNotLoginClickedView.setOnClickListener(null);
    linerViewNotLoginClickedView = null;
    wjbCouponListLayoutClickedView.setOnClickListener(null);
    wjbCouponListLayoutClickedView = null;
    wjbUseClickedView.setOnClickListener(null);
    wjbUseClickedView = null;
    wjbCouponLayoutClickedView.setOnClickListener(null);
    wjbCouponLayoutClickedView = null;
    reclateThinkClickedView.setOnClickListener(null);
    reclateThinkClickedView = null;

    // Clearing target is what makes a repeat call fail the check at the top of this method.
    this.target = null;
  }
}
