/*
 * Connects the order-detail row holder's view fields to the views in its row layout, and later
 * disconnects them. The constructor looks up each view by resource id and type in the source view
 * and stores it in the matching holder field. unbind nulls those same fields and clears target, so
 * the holder stops referencing its views. ButterKnife.bind in the holder's constructor finds this
 * class by name and runs its constructor, so unbind can only come after that.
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

public class WjbOrderDetailMainAdapter$WjbOrderDetailGoodsHolder_ViewBinding<T extends WjbOrderDetailMainAdapter.WjbOrderDetailGoodsHolder> implements Unbinder {
  /**
   * Null after unbind; while it is non-null the bindings are still live.
   */
  protected T target;

  @UiThread
  public WjbOrderDetailMainAdapter$WjbOrderDetailGoodsHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws when the id is absent from the layout or the view is not of the given
    // class, and the quoted text names the field in that message. A layout edit that drops or
    // retypes one of these views therefore breaks holder creation, not a later bind.
    target.wjbStoreName = Utils.findRequiredViewAsType(source, R.id.wjb_store_name, "field 'wjbStoreName'", TextView.class);
    target.wjbOrderGoodsInfoListView = Utils.findRequiredViewAsType(source, R.id.wjb_order_goods_info_list_view, "field 'wjbOrderGoodsInfoListView'", RecyclerView.class);
    target.wjbGoodsDiscountAmount = Utils.findRequiredViewAsType(source, R.id.wjb_goods_discount_amount, "field 'wjbGoodsDiscountAmount'", TextView.class);
    target.wjbOrderDetailGoodsAmount = Utils.findRequiredViewAsType(source, R.id.wjb_order_detail_goods_amount, "field 'wjbOrderDetailGoodsAmount'", TextView.class);
    target.wjbGoodsFreightAmount = Utils.findRequiredViewAsType(source, R.id.wjb_goods_freight_amount, "field 'wjbGoodsFreightAmount'", TextView.class);
    target.wjbOrderDetailAmount = Utils.findRequiredViewAsType(source, R.id.wjb_order_detail_amount, "field 'wjbOrderDetailAmount'", TextView.class);
    target.wjbInvoiceInfoLayout = Utils.findRequiredViewAsType(source, R.id.wjb_invoice_info_layout, "field 'wjbInvoiceInfoLayout'", LinearLayout.class);
    target.wjbLookDetail = Utils.findRequiredViewAsType(source, R.id.wjb_look_detail, "field 'wjbLookDetail'", TextView.class);
    target.wjbInvoiceType = Utils.findRequiredViewAsType(source, R.id.wjb_invoice_type, "field 'wjbInvoiceType'", TextView.class);
    target.wjbInvoiceName = Utils.findRequiredViewAsType(source, R.id.wjb_invoice_name, "field 'wjbInvoiceName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind call fails here because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // The fields nulled here must match the ones the constructor filled, so a field added to the
    // holder must be added in both places.
    target.wjbStoreName = null;
    target.wjbOrderGoodsInfoListView = null;
    target.wjbGoodsDiscountAmount = null;
    target.wjbOrderDetailGoodsAmount = null;
    target.wjbGoodsFreightAmount = null;
    target.wjbOrderDetailAmount = null;
    target.wjbInvoiceInfoLayout = null;
    target.wjbLookDetail = null;
    target.wjbInvoiceType = null;
    target.wjbInvoiceName = null;

    this.target = null;
  }
}
