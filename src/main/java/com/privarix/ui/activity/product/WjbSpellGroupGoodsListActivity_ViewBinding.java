/*
 * Connects the activity's four view fields and the back button's click handler to views found in a
 * source view, and undoes this in unbind. The constructor requires each view to be present, and
 * clicks on the back view go to target.onClick through a debouncing listener. unbind clears the
 * fields, removes the listener and drops the target, so a second call throws.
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

public class WjbSpellGroupGoodsListActivity_ViewBinding<T extends WjbSpellGroupGoodsListActivity> implements Unbinder {
  protected T target;

  /**
   * The back view is kept so that unbind can remove its click listener.
   */
  private View view2131297016;

  /**
   * Each required lookup fails with a message naming the field or method when the view is missing
   * or has the wrong type.
   */
  @UiThread
  public WjbSpellGroupGoodsListActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.wjb_goods_list, "field 'mRecyclerView'", LuRecyclerView.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.wjb_refresh, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.scrollToTop = Utils.findRequiredViewAsType(source, R.id.wjb_to_top, "field 'scrollToTop'", RelativeLayout.class);
    target.wjbTitle = Utils.findRequiredViewAsType(source, R.id.wjb_title, "field 'wjbTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.wjb_back, "method 'onClick'");
    view2131297016 = view;
    // The debouncing listener ignores rapid repeated clicks before it forwards one to the
    // activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran, so repeated calls fail here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRecyclerView = null;
    target.smartRefreshLayout = null;
    target.scrollToTop = null;
    target.wjbTitle = null;

    view2131297016.setOnClickListener(null);
    view2131297016 = null;

    this.target = null;
  }
}
