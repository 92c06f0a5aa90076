/*
 * Binds the order screen's back button, title, tab layout and pager into WjbOrderActivity fields
 * by resource id, failing with the quoted field name if a view is missing or of the wrong class;
 * unbind nulls those same four fields. No listeners are attached here, because the activity sets
 * its own back click in initView.
 */
package com.privarix.ui.activity.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.privarix.R;
import com.privarix.library.widget.tablayout.SlidingTabLayout;

public class WjbOrderActivity_ViewBinding<T extends WjbOrderActivity> implements Unbinder {
  protected T target;

  @UiThread
  public WjbOrderActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.wjbBack = Utils.findRequiredViewAsType(source, R.id.wjb_back, "field 'wjbBack'", LinearLayout.class);
    target.wjbTitle = Utils.findRequiredViewAsType(source, R.id.wjb_title, "field 'wjbTitle'", TextView.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", SlidingTabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.wjbBack = null;
    target.wjbTitle = null;
    target.tabLayout = null;
    target.viewPager = null;

    this.target = null;
  }
}
