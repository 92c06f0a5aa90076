/*
 * Connects WjbProductTypeDetailActivity's annotated view fields to the inflated layout and later
 * releases them. The constructor looks up each view by id and casts it to the field's type. unbind
 * sets the same fields to null and drops the target, so it works only once per binding.
 */
package com.privarix.ui.activity.product;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.privarix.R;
import com.privarix.library.widget.wjb_lrecycleview.recyclerview.LuRecyclerView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class WjbProductTypeDetailActivity_ViewBinding<T extends WjbProductTypeDetailActivity> implements Unbinder {
  protected T target;

  @UiThread
  public WjbProductTypeDetailActivity_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType fails if the id is missing or the view has another type. The quoted
    // field name is used in that error.
    target.wjbBackNew = Utils.findRequiredViewAsType(source, R.id.wjb_back_new, "field 'wjbBackNew'", LinearLayout.class);
    target.wjbTitle = Utils.findRequiredViewAsType(source, R.id.wjb_title, "field 'wjbTitle'", TextView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.wjb_refresh, "field 'swipeRefreshLayout'", SmartRefreshLayout.class);
    target.scrollToTop = Utils.findRequiredViewAsType(source, R.id.wjb_to_top, "field 'scrollToTop'", RelativeLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.wjb_recycler_view, "field 'recyclerView'", LuRecyclerView.class);
    target.wjbProductTypeEmpty = Utils.findRequiredViewAsType(source, R.id.wjb_product_type_empty, "field 'wjbProductTypeEmpty'", RelativeLayout.class);
    target.wjbBack = Utils.findRequiredViewAsType(source, R.id.wjb_back, "field 'wjbBack'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds the target already null and throws instead of clearing the fields
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.wjbBackNew = null;
    target.wjbTitle = null;
    target.swipeRefreshLayout = null;
    target.scrollToTop = null;
    target.recyclerView = null;
    target.wjbProductTypeEmpty = null;
    target.wjbBack = null;

    this.target = null;
  }
}
