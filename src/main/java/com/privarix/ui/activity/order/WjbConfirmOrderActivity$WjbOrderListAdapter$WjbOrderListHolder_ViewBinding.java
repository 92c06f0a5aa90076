/*
 * Fills the ten view fields of a per-store order row from an inflated row view: store name, nested
 * goods list, remark box, the four money labels, the discount and invoice rows, and the invoice
 * label. The activity later reads these fields directly, such as the remark box when an order is
 * submitted and the invoice label when an invoice result arrives, so each must be set before the
 * holder is used. unbind clears every field and then target.
 */
package com.privarix.ui.activity.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.privarix.R;

public class WjbConfirmOrderActivity$WjbOrderListAdapter$WjbOrderListHolder_ViewBinding<T extends WjbConfirmOrderActivity.WjbOrderListAdapter.WjbOrderListHolder> implements Unbinder {
  protected T target;

  @UiThread
  public WjbConfirmOrderActivity$WjbOrderListAdapter$WjbOrderListHolder_ViewBinding(T target,
      View source) {
    // target is kept so that unbind can later reach the same holder. Views are searched only under
    // source, the row view, not the whole screen.
    this.target = target;

    target.wjbStoreName = Utils.findRequiredViewAsType(source, R.id.wjb_store_name, "field 'wjbStoreName'", TextView.class);
    target.wjbOrderDetailGoodsList = Utils.findRequiredViewAsType(source, R.id.wjb_order_detail_goods_list, "field 'wjbOrderDetailGoodsList'", RecyclerView.class);
    target.wjbOrderListItemRemark = Utils.findRequiredViewAsType(source, R.id.wjb_order_list_item_remark, "field 'wjbOrderListItemRemark'", EditText.class);
    target.wjbOrderDetailGoodsAmount = Utils.findRequiredViewAsType(source, R.id.wjb_order_detail_goods_amount, "field 'wjbOrderDetailGoodsAmount'", TextView.class);
    target.wjbGoodsFreightAmount = Utils.findRequiredViewAsType(source, R.id.wjb_goods_freight_amount, "field 'wjbGoodsFreightAmount'", TextView.class);
    target.wjbOrderDetailAmount = Utils.findRequiredViewAsType(source, R.id.wjb_order_detail_amount, "field 'wjbOrderDetailAmount'", TextView.class);
    target.wjbGoodsDiscountAmount = Utils.findRequiredViewAsType(source, R.id.wjb_goods_discount_amount, "field 'wjbGoodsDiscountAmount'", TextView.class);
    target.wjbDiscountLayout = Utils.findRequiredViewAsType(source, R.id.wjb_discount_layout, "field 'wjbDiscountLayout'", LinearLayout.class);
    target.wjbInvoiceLayout = Utils.findRequiredViewAsType(source, R.id.wjb_invoice_layout, "field 'wjbInvoiceLayout'", LinearLayout.class);
    target.wjbInvoiceName = Utils.findRequiredViewAsType(source, R.id.wjb_invoice_name, "field 'wjbInvoiceName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran, and this check turns a repeated call into an
    // exception instead of a silent no-op.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.wjbStoreName = null;
    target.wjbOrderDetailGoodsList = null;
    target.wjbOrderListItemRemark = null;
    target.wjbOrderDetailGoodsAmount = null;
    target.wjbGoodsFreightAmount = null;
    target.wjbOrderDetailAmount = null;
    target.wjbGoodsDiscountAmount = null;
    target.wjbDiscountLayout = null;
    target.wjbInvoiceLayout = null;
    target.wjbInvoiceName = null;

    this.target = null;
  }
}
