/*
 * Binds and releases the fourteen views of one group-order list row. The constructor looks up each
 * view by its layout id under the row's root view and stores it in the matching holder field.
 * unbind() clears those fields again. The constructor runs first, and unbind() succeeds only once,
 * because a second call finds the target already null and throws.
 */
package com.privarix.ui.adapter.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.privarix.R;

public class WjbOrderGroupListAdapter$WjbOrderListHolder_ViewBinding<T extends WjbOrderGroupListAdapter.WjbOrderListHolder> implements Unbinder {
  /**
   * Holder whose fields get filled. It is set in the constructor and nulled at the end of
   * unbind(), which is how a repeated unbind is detected.
   */
  protected T target;

  @UiThread
  public WjbOrderGroupListAdapter$WjbOrderListHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Every lookup is required. If an id is missing under source, or the view is not of the given
    // class, ButterKnife throws with the field name in the message, so the row layout must contain
    // all fourteen ids.
    target.wjbStoreName = Utils.findRequiredViewAsType(source, R.id.wjb_store_name, "field 'wjbStoreName'", TextView.class);
    target.wjbClearOrder = Utils.findRequiredViewAsType(source, R.id.wjb_clear_order, "field 'wjbClearOrder'", TextView.class);
    target.wjbOrderDetailListView = Utils.findRequiredViewAsType(source, R.id.wjb_order_detail_list_view, "field 'wjbOrderDetailListView'", RecyclerView.class);
    target.wjbOrderStatus = Utils.findRequiredViewAsType(source, R.id.wjb_order_status, "field 'wjbOrderStatus'", TextView.class);
    target.wjbPaymentAmount = Utils.findRequiredViewAsType(source, R.id.wjb_payment_amount, "field 'wjbPaymentAmount'", TextView.class);
    target.wjbPaymentOrder = Utils.findRequiredViewAsType(source, R.id.wjb_payment_order, "field 'wjbPaymentOrder'", TextView.class);
    target.wjbToShipped = Utils.findRequiredViewAsType(source, R.id.wjb_to_shipped, "field 'wjbToShipped'", TextView.class);
    target.wjbConfirmReceipt = Utils.findRequiredViewAsType(source, R.id.wjb_confirm_receipt, "field 'wjbConfirmReceipt'", TextView.class);
    target.wjbLogistics = Utils.findRequiredViewAsType(source, R.id.wjb_logistics, "field 'wjbLogistics'", TextView.class);
    // The divider is kept as a plain View, so no type is checked for it.
    target.wjbGroupInfoLine = Utils.findRequiredView(source, R.id.wjb_group_info_line, "field 'wjbGroupInfoLine'");
    target.wjbGroupInfoLayout = Utils.findRequiredViewAsType(source, R.id.wjb_group_info_layout, "field 'wjbGroupInfoLayout'", LinearLayout.class);
    target.wjbGroupDes = Utils.findRequiredViewAsType(source, R.id.wjb_group_des, "field 'wjbGroupDes'", TextView.class);
    target.wjbGroupTimer = Utils.findRequiredViewAsType(source, R.id.wjb_group_timer, "field 'wjbGroupTimer'", TextView.class);
    target.wjbShareGroupOrder = Utils.findRequiredViewAsType(source, R.id.wjb_share_group_order, "field 'wjbShareGroupOrder'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Rejects a second unbind; after the first call the stored target is null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.wjbStoreName = null;
    target.wjbClearOrder = null;
    target.wjbOrderDetailListView = null;
    target.wjbOrderStatus = null;
    target.wjbPaymentAmount = null;
    target.wjbPaymentOrder = null;
    target.wjbToShipped = null;
    target.wjbConfirmReceipt = null;
    target.wjbLogistics = null;
    target.wjbGroupInfoLine = null;
    target.wjbGroupInfoLayout = null;
    target.wjbGroupDes = null;
    target.wjbGroupTimer = null;
    target.wjbShareGroupOrder = null;

    // Cleared last, so the guard above rejects later calls and the binding no longer holds the row
    // holder.
    this.target = null;
  }
}
