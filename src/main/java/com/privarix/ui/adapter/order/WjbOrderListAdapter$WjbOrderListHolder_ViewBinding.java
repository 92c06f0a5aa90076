/*
 * Connects each view field of a WjbOrderListHolder to the view with the matching id inside its
 * inflated row, and clears those fields again when unbind() is called. The constructor must run
 * first, and unbind() may run only once.
 */
package com.privarix.ui.adapter.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.privarix.R;

@SuppressWarnings("unchecked")
public class WjbOrderListAdapter$WjbOrderListHolder_ViewBinding<T extends WjbOrderListAdapter.WjbOrderListHolder> implements Unbinder {
    /**
     * This is the holder whose fields are filled. It stays non-null from construction until
     * unbind(), which sets it to null to record that the bindings are gone.
     */
    protected T target;

    /**
     * Looks up the ten row views in source, casts each one, and writes it straight into the
     * holder's package-private fields.
     */
    @UiThread
    public WjbOrderListAdapter$WjbOrderListHolder_ViewBinding(T target, View source) {
        this.target = target;

        // Each lookup is required: ButterKnife's Utils throws when the id is missing from the
        // layout or the view is not of the given class. The quoted field name appears in that
        // error message.
        target.wjbStoreName = Utils.findRequiredViewAsType(source, R.id.wjb_store_name, "field 'wjbStoreName'", TextView.class);
        target.wjbOrderId = Utils.findRequiredViewAsType(source, R.id.wjb_order_id, "field 'wjbOrderId'", TextView.class);
        target.wjbClearOrder = Utils.findRequiredViewAsType(source, R.id.wjb_clear_order, "field 'wjbClearOrder'", TextView.class);
        target.wjbOrderDetailListView = Utils.findRequiredViewAsType(source, R.id.wjb_order_detail_list_view, "field 'wjbOrderDetailListView'", RecyclerView.class);
        target.wjbOrderStatus = Utils.findRequiredViewAsType(source, R.id.wjb_order_status, "field 'wjbOrderStatus'", TextView.class);
        target.wjbPaymentAmount = Utils.findRequiredViewAsType(source, R.id.wjb_payment_amount, "field 'wjbPaymentAmount'", TextView.class);
        target.wjbPaymentOrder = Utils.findRequiredViewAsType(source, R.id.wjb_payment_order, "field 'wjbPaymentOrder'", TextView.class);
        target.wjbToShipped = Utils.findRequiredViewAsType(source, R.id.wjb_to_shipped, "field 'wjbToShipped'", TextView.class);
        target.wjbConfirmReceipt = Utils.findRequiredViewAsType(source, R.id.wjb_confirm_receipt, "field 'wjbConfirmReceipt'", TextView.class);
        target.wjbLogistics = Utils.findRequiredViewAsType(source, R.id.wjb_logistics, "field 'wjbLogistics'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind() finds target already null and throws instead of doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.wjbStoreName = null;
        target.wjbOrderId = null;
        target.wjbClearOrder = null;
        target.wjbOrderDetailListView = null;
        target.wjbOrderStatus = null;
        target.wjbPaymentAmount = null;
        target.wjbPaymentOrder = null;
        target.wjbToShipped = null;
        target.wjbConfirmReceipt = null;
        target.wjbLogistics = null;

        // This is cleared last, so the null check above catches any repeated call.
        this.target = null;
    }
}
