/*
 * Finds the fragment's refresh layout, back-to-top button and recycler view by id in the inflated
 * layout and assigns them to its fields. Each view is required, and unbind sets the fields back to
 * null.
 */
package com.privarix.ui.fragment.product;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.privarix.R;
import com.privarix.library.widget.wjb_lrecycleview.recyclerview.LuRecyclerView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class WjbProductSubTypeNewFragment_ViewBinding<T extends WjbProductSubTypeNewFragment> implements Unbinder {
  protected T target;

  @UiThread
  public WjbProductSubTypeNewFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.wjb_refresh, "field 'swipeRefreshLayout'", SmartRefreshLayout.class);
    target.scrollToTop = Utils.findRequiredViewAsType(source, R.id.wjb_to_top, "field 'scrollToTop'", RelativeLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.wjb_product_list, "field 'recyclerView'", LuRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds the target already null and throws, so bindings can be released only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.swipeRefreshLayout = null;
    target.scrollToTop = null;
    target.recyclerView = null;

    // Dropping the target marks this binding as released.
    this.target = null;
  }
}
