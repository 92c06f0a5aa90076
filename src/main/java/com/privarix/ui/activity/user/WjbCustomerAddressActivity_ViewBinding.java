/*
 * Connects WjbCustomerAddressActivity's back button, address list and create button fields to the
 * views in a given layout, and clears them on unbind. Each view is required by id and type, so
 * construction fails if one is missing. Once unbind has nulled the fields and the target, calling
 * it again throws IllegalStateException.
 */
package com.privarix.ui.activity.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.privarix.R;

public class WjbCustomerAddressActivity_ViewBinding<T extends WjbCustomerAddressActivity> implements Unbinder {
  protected T target;

  @UiThread
  public WjbCustomerAddressActivity_ViewBinding(T target, View source) {
    // Held so that unbind can clear the same activity later.
    this.target = target;

    target.wjbBackNew = Utils.findRequiredViewAsType(source, R.id.wjb_back_new, "field 'wjbBackNew'", LinearLayout.class);
    target.wjbAddressList = Utils.findRequiredViewAsType(source, R.id.wjb_address_list, "field 'wjbAddressList'", RecyclerView.class);
    target.wjbAddressCreate = Utils.findRequiredViewAsType(source, R.id.wjb_address_create, "field 'wjbAddressCreate'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.wjbBackNew = null;
    target.wjbAddressList = null;
    target.wjbAddressCreate = null;

    this.target = null;
  }
}
