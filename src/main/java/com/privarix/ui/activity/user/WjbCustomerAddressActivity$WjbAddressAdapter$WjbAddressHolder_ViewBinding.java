/*
 * Fills the five view fields of one address row holder from its item view and clears them again.
 * Each lookup is by id and is required, so construction fails if the row layout lacks one of these
 * ids or holds a view of another type there. unbind sets every field and the stored target to
 * null, and calling it twice throws IllegalStateException.
 */
package com.privarix.ui.activity.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.privarix.R;

public class WjbCustomerAddressActivity$WjbAddressAdapter$WjbAddressHolder_ViewBinding<T extends WjbCustomerAddressActivity.WjbAddressAdapter.WjbAddressHolder> implements Unbinder {
  protected T target;

  @UiThread
  public WjbCustomerAddressActivity$WjbAddressAdapter$WjbAddressHolder_ViewBinding(T target,
      View source) {
    // Kept so that unbind can reach the same holder later and detect a repeated call.
    this.target = target;

    target.wjbCustomerName = Utils.findRequiredViewAsType(source, R.id.wjb_customer_name, "field 'wjbCustomerName'", TextView.class);
    target.wjbAddressDefault = Utils.findRequiredViewAsType(source, R.id.wjb_address_default, "field 'wjbAddressDefault'", TextView.class);
    target.wjbCustomerMobile = Utils.findRequiredViewAsType(source, R.id.wjb_customer_mobile, "field 'wjbCustomerMobile'", TextView.class);
    target.wjbCustomerAddress = Utils.findRequiredViewAsType(source, R.id.wjb_customer_address, "field 'wjbCustomerAddress'", TextView.class);
    target.wjbAddressUpdate = Utils.findRequiredViewAsType(source, R.id.wjb_address_update, "field 'wjbAddressUpdate'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.wjbCustomerName = null;
    target.wjbAddressDefault = null;
    target.wjbCustomerMobile = null;
    target.wjbCustomerAddress = null;
    target.wjbAddressUpdate = null;

    this.target = null;
  }
}
