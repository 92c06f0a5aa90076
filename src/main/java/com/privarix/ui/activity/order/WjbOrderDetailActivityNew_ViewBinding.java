/*
 * Binds the views of the order detail layout onto the fields of a WjbOrderDetailActivityNew and
 * later releases them. The constructor finds each id under the given root view and casts it to the
 * field's type. It also routes clicks on three views (wjb_order_empty_layout, wjb_back and
 * wjb_bottom_layout) to the activity's single onClick. Those three views are also kept in this
 * object's own fields. That way unbind can strip their listeners before it nulls every activity
 * field and then the target. unbind must follow the constructor and may run only once.
 */
package com.privarix.ui.activity.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.privarix.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class WjbOrderDetailActivityNew_ViewBinding<T extends WjbOrderDetailActivityNew> implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind checks it to reject a second call.
   */
  protected T target;

  /**
   * Holds the wjb_order_empty_layout view so unbind can remove its click listener; the next two
   * View fields do the same for wjb_back and wjb_bottom_layout.
   */
  private View view2131297475;

  private View view2131297016;

  private View view2131297079;

  /**
   * Each lookup throws if its id is missing under source or the view has another type, and the
   * quoted text names the field or method in that error. target is final because the anonymous
   * click listeners below capture it.
   */
  @UiThread
  public WjbOrderDetailActivityNew_ViewBinding(final T target, View source) {
    this.target = target;

    target.wjbTitle = Utils.findRequiredViewAsType(source, R.id.wjb_title, "field 'wjbTitle'", TextView.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.wjb_refresh, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.nestedScrollView = Utils.findRequiredViewAsType(source, R.id.wjb_scroll_view, "field 'nestedScrollView'", NestedScrollView.class);
    target.wjbOrderGoodsInfoListViewNoPay = Utils.findRequiredViewAsType(source, R.id.wjb_order_goods_info_list_view_no_pay, "field 'wjbOrderGoodsInfoListViewNoPay'", RecyclerView.class);
    target.wjbOrderStatusDes = Utils.findRequiredViewAsType(source, R.id.wjb_order_status_des, "field 'wjbOrderStatusDes'", TextView.class);
    target.wjbOrderStatusImg = Utils.findRequiredViewAsType(source, R.id.wjb_order_status_img, "field 'wjbOrderStatusImg'", ImageView.class);
    target.wjbClearOrder = Utils.findRequiredViewAsType(source, R.id.wjb_clear_order, "field 'wjbClearOrder'", TextView.class);
    target.wjbPaymentTimer = Utils.findRequiredViewAsType(source, R.id.wjb_payment_timer, "field 'wjbPaymentTimer'", TextView.class);
    target.wjbPaymentOrder = Utils.findRequiredViewAsType(source, R.id.wjb_payment_order, "field 'wjbPaymentOrder'", TextView.class);
    target.wjbToShipped = Utils.findRequiredViewAsType(source, R.id.wjb_to_shipped, "field 'wjbToShipped'", TextView.class);
    target.wjbLogistics = Utils.findRequiredViewAsType(source, R.id.wjb_logistics, "field 'wjbLogistics'", TextView.class);
    target.wjbConfirmReceipt = Utils.findRequiredViewAsType(source, R.id.wjb_confirm_receipt, "field 'wjbConfirmReceipt'", TextView.class);
    target.wjbCustomerName = Utils.findRequiredViewAsType(source, R.id.wjb_customer_name, "field 'wjbCustomerName'", TextView.class);
    target.wjbCustomerMobile = Utils.findRequiredViewAsType(source, R.id.wjb_customer_mobile, "field 'wjbCustomerMobile'", TextView.class);
    target.wjbCustomerAddress = Utils.findRequiredViewAsType(source, R.id.wjb_customer_address, "field 'wjbCustomerAddress'", TextView.class);
    target.wjbOrderTotal = Utils.findRequiredViewAsType(source, R.id.wjb_order_total, "field 'wjbOrderTotal'", TextView.class);
    target.wjbOrderId = Utils.findRequiredViewAsType(source, R.id.wjb_order_id, "field 'wjbOrderId'", TextView.class);
    target.wjbOrderStatus = Utils.findRequiredViewAsType(source, R.id.wjb_order_status, "field 'wjbOrderStatus'", TextView.class);
    target.wjbPaymentTime = Utils.findRequiredViewAsType(source, R.id.wjb_payment_time, "field 'wjbPaymentTime'", TextView.class);
    target.wjbSendTime = Utils.findRequiredViewAsType(source, R.id.wjb_send_time, "field 'wjbSendTime'", TextView.class);
    target.wjbGetTime = Utils.findRequiredViewAsType(source, R.id.wjb_get_time, "field 'wjbGetTime'", TextView.class);
    target.wjbCreateTime = Utils.findRequiredViewAsType(source, R.id.wjb_create_time, "field 'wjbCreateTime'", TextView.class);
    target.wjbGroupInfoLayout = Utils.findRequiredViewAsType(source, R.id.wjb_group_info_layout, "field 'wjbGroupInfoLayout'", LinearLayout.class);
    target.wjbGroupStatusImg = Utils.findRequiredViewAsType(source, R.id.wjb_group_status_img, "field 'wjbGroupStatusImg'", ImageView.class);
    target.wjbGroupStatusDes = Utils.findRequiredViewAsType(source, R.id.wjb_group_status_des, "field 'wjbGroupStatusDes'", TextView.class);
    target.wjbGroupTimer = Utils.findRequiredViewAsType(source, R.id.wjb_group_timer, "field 'wjbGroupTimer'", TextView.class);
    target.wjbGroupPerson = Utils.findRequiredViewAsType(source, R.id.wjb_group_person, "field 'wjbGroupPerson'", LinearLayout.class);
    target.wjbToInvitation = Utils.findRequiredViewAsType(source, R.id.wjb_to_invitation, "field 'wjbToInvitation'", TextView.class);
    // This view is both a field and a click source, so it is found once without a type and then
    // cast for the field; the listener and the field then share one instance.
    View view = Utils.findRequiredView(source, R.id.wjb_order_empty_layout, "field 'wjbOrderEmptyLayout' and method 'onClick'");
    target.wjbOrderEmptyLayout = Utils.castView(view, R.id.wjb_order_empty_layout, "field 'wjbOrderEmptyLayout'", RelativeLayout.class);
    // Stored before the local variable is reused for the next lookup, otherwise unbind could not
    // reach this view to detach its listener.
    view2131297475 = view;
    // DebouncingOnClickListener suppresses a rapid repeat click, so a quick double tap reaches
    // onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All three listeners call the same onClick with the clicked view, so the activity must
        // tell them apart by that view, for example by its id.
        target.onClick(p0);
      }
    });
    target.wjbSelectCustomerAddress = Utils.findRequiredViewAsType(source, R.id.wjb_select_customer_address, "field 'wjbSelectCustomerAddress'", LinearLayout.class);
    // Only a click is needed from wjb_back, so there is no cast and no activity field, just the
    // reference kept for unbind.
    view = Utils.findRequiredView(source, R.id.wjb_back, "method 'onClick'");
    view2131297016 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.wjb_bottom_layout, "method 'onClick'");
    view2131297079 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Call once, on the UI thread, when the views are torn down; a second call throws because target
   * is already null.
   */
  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling the fields drops the activity's references to the view tree so it cannot touch
    // detached views.
    target.wjbTitle = null;
    target.smartRefreshLayout = null;
    target.nestedScrollView = null;
    target.wjbOrderGoodsInfoListViewNoPay = null;
    target.wjbOrderStatusDes = null;
    target.wjbOrderStatusImg = null;
    target.wjbClearOrder = null;
    target.wjbPaymentTimer = null;
    target.wjbPaymentOrder = null;
    target.wjbToShipped = null;
    target.wjbLogistics = null;
    target.wjbConfirmReceipt = null;
    target.wjbCustomerName = null;
    target.wjbCustomerMobile = null;
    target.wjbCustomerAddress = null;
    target.wjbOrderTotal = null;
    target.wjbOrderId = null;
    target.wjbOrderStatus = null;
    target.wjbPaymentTime = null;
    target.wjbSendTime = null;
    target.wjbGetTime = null;
    target.wjbCreateTime = null;
    target.wjbGroupInfoLayout = null;
    target.wjbGroupStatusImg = null;
    target.wjbGroupStatusDes = null;
    target.wjbGroupTimer = null;
    target.wjbGroupPerson = null;
    target.wjbToInvitation = null;
    target.wjbOrderEmptyLayout = null;
    target.wjbSelectCustomerAddress = null;

    // Removing the listeners releases the anonymous classes that hold target; without this, a view
    // that outlives the activity would keep it reachable.
    view2131297475.setOnClickListener(null);
    view2131297475 = null;
    view2131297016.setOnClickListener(null);
    view2131297016 = null;
    view2131297079.setOnClickListener(null);
    view2131297079 = null;

    // Cleared last so that any later call fails the check at the top.
    this.target = null;
  }
}
