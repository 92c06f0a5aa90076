/*
 * Connects WjbCouponsActivity's three view fields to the views in a given layout and clears them
 * again. The constructor looks each one up by id and fails if any is missing or has another type.
 * unbind nulls the fields and the stored target, so a second unbind throws.
 */
package com.privarix.ui.activity.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.privarix.R;
import com.privarix.library.widget.tablayout.SlidingTabLayout;

public class WjbCouponsActivity_ViewBinding<T extends WjbCouponsActivity> implements Unbinder {
  protected T target;

  @UiThread
  public WjbCouponsActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.wjbBackNew = Utils.findRequiredViewAsType(source, R.id.wjb_back_new, "field 'wjbBackNew'", LinearLayout.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", SlidingTabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is null only after an earlier unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.wjbBackNew = null;
    target.tabLayout = null;
    target.viewPager = null;

    this.target = null;
  }
}
