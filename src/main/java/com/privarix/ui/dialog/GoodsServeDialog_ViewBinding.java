/*
 * Binds a GoodsServeDialog's views when the dialog is constructed. It stores the required list
 * view on the target and attaches debounced click listeners to the back and confirm views, both of
 * which forward to the target's onClick. Those two views are kept in fields so that unbind can
 * detach their listeners later.
 */
package com.privarix.ui.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.privarix.R;

public class GoodsServeDialog_ViewBinding<T extends GoodsServeDialog> implements Unbinder {
  protected T target;

  private View view2131297016;

  private View view2131297667;

  @UiThread
  public GoodsServeDialog_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Utils.findRequiredView and findRequiredViewAsType throw if the id is missing from source, so
    // the layout must contain all three views.
    target.wjbGoodsServeListView = Utils.findRequiredViewAsType(source, R.id.wjb_goods_serve_list_view, "field 'wjbGoodsServeListView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.wjb_back, "method 'onClick'");
    view2131297016 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.wjb_to_confirm, "method 'onClick'");
    view2131297667 = view;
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
    // Unbind works only once. It clears the target at the end, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.wjbGoodsServeListView = null;

    view2131297016.setOnClickListener(null);
    view2131297016 = null;
    view2131297667.setOnClickListener(null);
    view2131297667 = null;

    this.target = null;
  }
}
