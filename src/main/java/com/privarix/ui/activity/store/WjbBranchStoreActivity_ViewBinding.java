/*
 * Fills the back button, outer scroll view and store list fields of WjbBranchStoreActivity from
 * its layout through ButterKnife, and nulls them on unbind.
 */
package com.privarix.ui.activity.store;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.privarix.R;

public class WjbBranchStoreActivity_ViewBinding<T extends WjbBranchStoreActivity> implements Unbinder {
  protected T target;

  @UiThread
  public WjbBranchStoreActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.wjbBackNew = Utils.findRequiredViewAsType(source, R.id.wjb_back_new, "field 'wjbBackNew'", LinearLayout.class);
    target.nestedScrollView = Utils.findRequiredViewAsType(source, R.id.wjb_scroll_view, "field 'nestedScrollView'", NestedScrollView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.wjb_branch_list_view, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran, so a second call throws. In the constructor, a
    // missing id or wrong view type throws at bind time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.wjbBackNew = null;
    target.nestedScrollView = null;
    target.recyclerView = null;

    this.target = null;
  }
}
