/*
 * Binds the four views of one business row (logo, name, address, follower count) from an inflated
 * item view onto a holder's fields, and nulls them in unbind. The holder's constructor triggers
 * this through ButterKnife.bind. The item layout must contain all four ids with matching view
 * types, or construction throws.
 */
package com.privarix.ui.fragment.store;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.privarix.R;

public class WjbHomeSearchBusinessFragment$WjbHomeSearchBusinessAdapter$WjbHomeSearchBusinessHolder_ViewBinding<T extends WjbHomeSearchBusinessFragment.WjbHomeSearchBusinessAdapter.WjbHomeSearchBusinessHolder> implements Unbinder {
  protected T target;

  @UiThread
  public WjbHomeSearchBusinessFragment$WjbHomeSearchBusinessAdapter$WjbHomeSearchBusinessHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.wjbBusinessLogo = Utils.findRequiredViewAsType(source, R.id.wjb_business_logo, "field 'wjbBusinessLogo'", ImageView.class);
    target.wjbBusinessName = Utils.findRequiredViewAsType(source, R.id.wjb_business_name, "field 'wjbBusinessName'", TextView.class);
    target.wjbBusinessAddress = Utils.findRequiredViewAsType(source, R.id.wjb_business_address, "field 'wjbBusinessAddress'", TextView.class);
    target.wjbBusinessFollow = Utils.findRequiredViewAsType(source, R.id.wjb_business_follow, "field 'wjbBusinessFollow'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Calling unbind twice throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.wjbBusinessLogo = null;
    target.wjbBusinessName = null;
    target.wjbBusinessAddress = null;
    target.wjbBusinessFollow = null;

    // Releasing the holder reference ends the binding, so a later unbind fails at the check above.
    this.target = null;
  }
}
