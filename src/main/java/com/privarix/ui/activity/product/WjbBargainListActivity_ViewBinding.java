/*
 * Wires six of the activity's views to its fields by id, and routes clicks on wjb_back to the
 * activity's onClick through a debouncing listener. unbind reverses both steps, after which a
 * second call throws.
 */
package com.privarix.ui.activity.product;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.privarix.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class WjbBargainListActivity_ViewBinding<T extends WjbBargainListActivity> implements Unbinder {
  protected T target;

  /**
   * Keeps the back view so unbind can detach its click listener.
   */
  private View view2131297016;

  @UiThread
  public WjbBargainListActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each lookup fails at bind time if the id is missing from the layout or the view is of
    // another class.
    target.wjbTitle = Utils.findRequiredViewAsType(source, R.id.wjb_title, "field 'wjbTitle'", TextView.class);
    target.nestedScrollView = Utils.findRequiredViewAsType(source, R.id.wjb_scroll_view, "field 'nestedScrollView'", NestedScrollView.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.wjb_refresh, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.scrollToTop = Utils.findRequiredViewAsType(source, R.id.wjb_to_top, "field 'scrollToTop'", RelativeLayout.class);
    target.wjbBargainListView = Utils.findRequiredViewAsType(source, R.id.wjb_bargain_list_view, "field 'wjbBargainListView'", RecyclerView.class);
    target.wjbEmpty = Utils.findRequiredViewAsType(source, R.id.wjb_empty, "field 'wjbEmpty'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.wjb_back, "method 'onClick'");
    view2131297016 = view;
    // The debouncing listener ignores further clicks until the main thread re-enables it after the
    // current click, so a double tap reaches onClick once.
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
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.wjbTitle = null;
    target.nestedScrollView = null;
    target.smartRefreshLayout = null;
    target.scrollToTop = null;
    target.wjbBargainListView = null;
    target.wjbEmpty = null;

    // Removing the listener drops the anonymous listener that holds a reference to target.
    view2131297016.setOnClickListener(null);
    view2131297016 = null;

    this.target = null;
  }
}
