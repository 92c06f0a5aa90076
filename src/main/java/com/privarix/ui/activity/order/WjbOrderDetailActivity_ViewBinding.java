/*
 * Binds the views of the order detail layout onto fields of a WjbOrderDetailActivity and releases
 * them again. The constructor finds each id under the root view and casts it to the field's type.
 * Unlike the binding for WjbOrderDetailActivityNew, it wires no click listeners. So unbind only
 * nulls the fields and then the target. unbind must follow the constructor and may run only once.
 */
package com.privarix.ui.activity.order;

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
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class WjbOrderDetailActivity_ViewBinding<T extends WjbOrderDetailActivity> implements Unbinder {
  /**
   * Non-null from construction until unbind; the null check in unbind relies on it to reject a
   * second call.
   */
  protected T target;

  /**
   * Each lookup throws if its id is missing under source or the view has another type, and the
   * quoted text names the field in that error. Nothing is wired to clicks here, so target need not
   * be final and no View references are kept on this object.
   */
  @UiThread
  public WjbOrderDetailActivity_ViewBinding(T target, View source) {
    this.target = target;

    // wjbBackNew is bound only as a LinearLayout field; this binding attaches no click handling to
    // it.
    target.wjbBackNew = Utils.findRequiredViewAsType(source, R.id.wjb_back_new, "field 'wjbBackNew'", LinearLayout.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.wjb_refresh, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.nestedScrollView = Utils.findRequiredViewAsType(source, R.id.wjb_scroll_view, "field 'nestedScrollView'", NestedScrollView.class);
    target.wjbOrderGoodsInfoListView = Utils.findRequiredViewAsType(source, R.id.wjb_order_goods_info_list_view, "field 'wjbOrderGoodsInfoListView'", RecyclerView.class);
    target.wjbOrderStatusDes = Utils.findRequiredViewAsType(source, R.id.wjb_order_status_des, "field 'wjbOrderStatusDes'", TextView.class);
    target.wjbOrderStatusImg = Utils.findRequiredViewAsType(source, R.id.wjb_order_status_img, "field 'wjbOrderStatusImg'", ImageView.class);
    target.wjbPaymentTimer = Utils.findRequiredViewAsType(source, R.id.wjb_payment_timer, "field 'wjbPaymentTimer'", TextView.class);
    target.wjbPaymentOrder = Utils.findRequiredViewAsType(source, R.id.wjb_payment_order, "field 'wjbPaymentOrder'", TextView.class);
    target.wjbCustomerName = Utils.findRequiredViewAsType(source, R.id.wjb_customer_name, "field 'wjbCustomerName'", TextView.class);
    target.wjbCustomerMobile = Utils.findRequiredViewAsType(source, R.id.wjb_customer_mobile, "field 'wjbCustomerMobile'", TextView.class);
    target.wjbCustomerAddress = Utils.findRequiredViewAsType(source, R.id.wjb_customer_address, "field 'wjbCustomerAddress'", TextView.class);
    // The amount fields from here on are plain TextViews; the binding only locates them, and
    // whatever they show is set by the activity.
    target.wjbStoreName = Utils.findRequiredViewAsType(source, R.id.wjb_store_name, "field 'wjbStoreName'", TextView.class);
    target.wjbGoodsDiscountAmount = Utils.findRequiredViewAsType(source, R.id.wjb_goods_discount_amount, "field 'wjbGoodsDiscountAmount'", TextView.class);
    target.wjbOrderTotal = Utils.findRequiredViewAsType(source, R.id.wjb_order_total, "field 'wjbOrderTotal'", TextView.class);
    target.wjbOrderDetailGoodsAmount = Utils.findRequiredViewAsType(source, R.id.wjb_order_detail_goods_amount, "field 'wjbOrderDetailGoodsAmount'", TextView.class);
    target.wjbGoodsFreightAmount = Utils.findRequiredViewAsType(source, R.id.wjb_goods_freight_amount, "field 'wjbGoodsFreightAmount'", TextView.class);
    target.wjbOrderDetailAmount = Utils.findRequiredViewAsType(source, R.id.wjb_order_detail_amount, "field 'wjbOrderDetailAmount'", TextView.class);
    target.wjbOrderId = Utils.findRequiredViewAsType(source, R.id.wjb_order_id, "field 'wjbOrderId'", TextView.class);
    target.wjbOrderStatus = Utils.findRequiredViewAsType(source, R.id.wjb_order_status, "field 'wjbOrderStatus'", TextView.class);
    target.wjbPaymentTime = Utils.findRequiredViewAsType(source, R.id.wjb_payment_time, "field 'wjbPaymentTime'", TextView.class);
    target.wjbSendTime = Utils.findRequiredViewAsType(source, R.id.wjb_send_time, "field 'wjbSendTime'", TextView.class);
    target.wjbGetTime = Utils.findRequiredViewAsType(source, R.id.wjb_get_time, "field 'wjbGetTime'", TextView.class);
    // The invoice views are required like the rest, so the layout must contain these ids whatever
    // the order's state, or binding fails at construction.
    target.wjbInvoiceInfoLayout = Utils.findRequiredViewAsType(source, R.id.wjb_invoice_info_layout, "field 'wjbInvoiceInfoLayout'", LinearLayout.class);
    target.wjbLookDetail = Utils.findRequiredViewAsType(source, R.id.wjb_look_detail, "field 'wjbLookDetail'", TextView.class);
    target.wjbInvoiceType = Utils.findRequiredViewAsType(source, R.id.wjb_invoice_type, "field 'wjbInvoiceType'", TextView.class);
    target.wjbInvoiceName = Utils.findRequiredViewAsType(source, R.id.wjb_invoice_name, "field 'wjbInvoiceName'", TextView.class);
  }

  /**
   * Nulls every bound field so the activity no longer holds the view tree, then drops target; with
   * no listeners set, there is nothing else to detach.
   */
  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind, since target is nulled at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.wjbBackNew = null;
    target.smartRefreshLayout = null;
    target.nestedScrollView = null;
    target.wjbOrderGoodsInfoListView = null;
    target.wjbOrderStatusDes = null;
    target.wjbOrderStatusImg = null;
    target.wjbPaymentTimer = null;
    target.wjbPaymentOrder = null;
    target.wjbCustomerName = null;
    target.wjbCustomerMobile = null;
    target.wjbCustomerAddress = null;
    target.wjbStoreName = null;
    target.wjbGoodsDiscountAmount = null;
    target.wjbOrderTotal = null;
    target.wjbOrderDetailGoodsAmount = null;
    target.wjbGoodsFreightAmount = null;
    target.wjbOrderDetailAmount = null;
    target.wjbOrderId = null;
    target.wjbOrderStatus = null;
    target.wjbPaymentTime = null;
    target.wjbSendTime = null;
    target.wjbGetTime = null;
    target.wjbInvoiceInfoLayout = null;
    target.wjbLookDetail = null;
    target.wjbInvoiceType = null;
    target.wjbInvoiceName = null;

    // Done last so the guard above catches any later call.
    this.target = null;
  }
}
