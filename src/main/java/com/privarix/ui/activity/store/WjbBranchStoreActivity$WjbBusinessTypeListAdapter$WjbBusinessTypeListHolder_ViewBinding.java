/*
 * Connects the six view fields of a store row holder to views in its row layout through
 * ButterKnife, and clears them again on unbind.
 */
package com.privarix.ui.activity.store;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.privarix.R;

public class WjbBranchStoreActivity$WjbBusinessTypeListAdapter$WjbBusinessTypeListHolder_ViewBinding<T extends WjbBranchStoreActivity.WjbBusinessTypeListAdapter.WjbBusinessTypeListHolder> implements Unbinder {
  protected T target;

  /**
   * Each lookup finds the view by id inside the row and casts it to the field's type.
   * ButterKnife's required lookup throws if the id is missing or the view has another type, and
   * its message names the field.
   */
  @UiThread
  public WjbBranchStoreActivity$WjbBusinessTypeListAdapter$WjbBusinessTypeListHolder_ViewBinding(T target,
      View source) {
    this.target = target;

    target.wjbBusinessLogo = Utils.findRequiredViewAsType(source, R.id.wjb_business_logo, "field 'wjbBusinessLogo'", ImageView.class);
    target.wjbBusinessName = Utils.findRequiredViewAsType(source, R.id.wjb_business_name, "field 'wjbBusinessName'", TextView.class);
    target.wjbBusinessAddress = Utils.findRequiredViewAsType(source, R.id.wjb_business_address, "field 'wjbBusinessAddress'", TextView.class);
    target.wjbBusinessFollow = Utils.findRequiredViewAsType(source, R.id.wjb_business_follow, "field 'wjbBusinessFollow'", TextView.class);
    target.wjbBranchLayout = Utils.findRequiredViewAsType(source, R.id.wjb_branch_layout, "field 'wjbBranchLayout'", LinearLayout.class);
    target.wjbBranchButton = Utils.findRequiredViewAsType(source, R.id.wjb_branch_button, "field 'wjbBranchButton'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A binding can be unbound once: this nulls every field and then the stored target, so a
    // second call throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.wjbBusinessLogo = null;
    target.wjbBusinessName = null;
    target.wjbBusinessAddress = null;
    target.wjbBusinessFollow = null;
    target.wjbBranchLayout = null;
    target.wjbBranchButton = null;

    this.target = null;
  }
}
