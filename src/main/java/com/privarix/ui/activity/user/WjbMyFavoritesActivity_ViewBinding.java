/*
 * Binds the favorites screen's back arrow, ViewPager and sliding tab layout onto the target
 * activity's fields. Each lookup is required and typed, so a missing or mismatched view makes the
 * constructor throw. No listeners are attached here; unbind only nulls the three fields and drops
 * the target.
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

public class WjbMyFavoritesActivity_ViewBinding<T extends WjbMyFavoritesActivity> implements Unbinder {
  protected T target;

  @UiThread
  public WjbMyFavoritesActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.arrowBack = Utils.findRequiredViewAsType(source, R.id.wjb_my_favorites_arrow, "field 'arrowBack'", LinearLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.wjb_my_favorites_viewpager, "field 'viewPager'", ViewPager.class);
    target.slidingTabLayout = Utils.findRequiredViewAsType(source, R.id.wjb_my_favorites_tab, "field 'slidingTabLayout'", SlidingTabLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.arrowBack = null;
    target.viewPager = null;
    target.slidingTabLayout = null;

    this.target = null;
  }
}
