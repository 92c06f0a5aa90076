/*
 * Fills the four view fields of WjbStoreProductActivity from the source view, and routes clicks on
 * the back view to the activity's onClick through a debouncing listener. unbind clears those
 * fields, detaches the click listener and drops the target. After that, a second unbind throws.
 */
package com.privarix.ui.activity.product;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.privarix.R;
import com.privarix.library.widget.wjb_lrecycleview.recyclerview.LuRecyclerView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class WjbStoreProductActivity_ViewBinding<T extends WjbStoreProductActivity> implements Unbinder {
  protected T target;

  /**
   * Kept only so that unbind can detach the listener it was given.
   */
  private View wjbBackView;

  @UiThread
  public WjbStoreProductActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // Required lookups raise an error when the id is missing from the layout or has another view
    // type.
    target.wjbTitle = Utils.findRequiredViewAsType(source, R.id.wjb_title, "field 'wjbTitle'", TextView.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.wjb_refresh, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.scrollToTop = Utils.findRequiredViewAsType(source, R.id.wjb_to_top, "field 'scrollToTop'", RelativeLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.wjb_goods_list, "field 'recyclerView'", LuRecyclerView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.wjb_back, "method 'onClick'");
    wjbBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind has already run, so repeating it fails loudly.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.wjbTitle = null;
    target.smartRefreshLayout = null;
    target.scrollToTop = null;
    target.recyclerView = null;

    // The listener holds the activity, so it is removed before the reference is dropped.
    wjbBackView.setOnClickListener(null);
    wjbBackView = null;

    this.target = null;
  }
}
