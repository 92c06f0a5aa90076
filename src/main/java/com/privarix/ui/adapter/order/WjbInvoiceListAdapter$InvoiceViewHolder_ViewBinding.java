/*
 * Fills the four view fields of an InvoiceViewHolder by id lookup in a row view, and nulls them
 * all on unbind. Construction must come before unbind, and unbind can succeed only once.
 */
package com.privarix.ui.adapter.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.privarix.R;
import com.privarix.library.widget.wjb_widget.FixTextView;

public class WjbInvoiceListAdapter$InvoiceViewHolder_ViewBinding<T extends WjbInvoiceListAdapter.InvoiceViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public WjbInvoiceListAdapter$InvoiceViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws if its id is missing from source or holds a view of another class, so the
    // row layout must provide all four.
    target.wjbInvoiceName = Utils.findRequiredViewAsType(source, R.id.wjb_invoice_name, "field 'wjbInvoiceName'", FixTextView.class);
    target.wjbInvoiceType = Utils.findRequiredViewAsType(source, R.id.wjb_invoice_type, "field 'wjbInvoiceType'", TextView.class);
    target.wjbUpdateOperation = Utils.findRequiredViewAsType(source, R.id.wjb_update_operation, "field 'wjbUpdateOperation'", LinearLayout.class);
    target.wjbDefault = Utils.findRequiredViewAsType(source, R.id.wjb_default, "field 'wjbDefault'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.wjbInvoiceName = null;
    target.wjbInvoiceType = null;
    target.wjbUpdateOperation = null;
    target.wjbDefault = null;

    // Dropping the holder reference is what makes a later unbind call throw.
    this.target = null;
  }
}
