/*
 * Connects a WjbProductMainTypeDetailActivity to fifteen views of its layout. The constructor
 * finds each view by resource id, checks its class and assigns it to the activity's field; unbind
 * nulls those fields again. No click listeners are installed, so there is nothing to detach, and
 * the binder keeps no view references of its own. unbind is meant to run once, and calling it
 * again throws.
 */
package com.privarix.ui.activity.product;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.privarix.R;
import com.privarix.library.widget.tablayout.SlidingTabLayout;

public class WjbProductMainTypeDetailActivity_ViewBinding<T extends WjbProductMainTypeDetailActivity> implements Unbinder {
  protected T target;

  /**
   * Each lookup throws if the id is missing from source or the view is not of the requested class,
   * so every bound field on the activity is non-null once this returns.
   */
  @UiThread
  public WjbProductMainTypeDetailActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.wjbTitle = Utils.findRequiredViewAsType(source, R.id.wjb_title, "field 'wjbTitle'", TextView.class);
    // The field name and the resource id differ here: wjbBackNew is filled from
    // wjb_goods_list_arrow. Renaming either the layout id or the field means changing this line
    // too.
    target.wjbBackNew = Utils.findRequiredViewAsType(source, R.id.wjb_goods_list_arrow, "field 'wjbBackNew'", LinearLayout.class);
    // wjbSlidingTablayout is bound as a plain LinearLayout, while the SlidingTabLayout widget
    // itself goes into tabLayout on the next line.
    target.wjbSlidingTablayout = Utils.findRequiredViewAsType(source, R.id.wjb_sliding_tab_layout, "field 'wjbSlidingTablayout'", LinearLayout.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", SlidingTabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    target.goodsListSwitch = Utils.findRequiredViewAsType(source, R.id.goods_list_click, "field 'goodsListSwitch'", LinearLayout.class);
    target.goodListIcon = Utils.findRequiredViewAsType(source, R.id.goods_to_list, "field 'goodListIcon'", ImageView.class);
    target.goodGridIcon = Utils.findRequiredViewAsType(source, R.id.goods_to_grid, "field 'goodGridIcon'", ImageView.class);
    target.wjbSubTypeLayout = Utils.findRequiredViewAsType(source, R.id.wjb_sub_type_layout, "field 'wjbSubTypeLayout'", LinearLayout.class);
    target.wjbShowImg = Utils.findRequiredViewAsType(source, R.id.wjb_show_img, "field 'wjbShowImg'", ImageView.class);
    target.wjbShowType = Utils.findRequiredViewAsType(source, R.id.wjb_show_type, "field 'wjbShowType'", LinearLayout.class);
    target.wjbSubTypeList = Utils.findRequiredViewAsType(source, R.id.wjb_sub_type_list, "field 'wjbSubTypeList'", RecyclerView.class);
    target.wjbSubTypeClickBack = Utils.findRequiredViewAsType(source, R.id.wjb_sub_type_click_back, "field 'wjbSubTypeClickBack'", LinearLayout.class);
    target.wjbSeriesDes = Utils.findRequiredViewAsType(source, R.id.wjb_series_des, "field 'wjbSeriesDes'", LinearLayout.class);
    target.wjbSeries = Utils.findRequiredViewAsType(source, R.id.wjb_series, "field 'wjbSeries'", RecyclerView.class);
  }

  /**
   * After this returns, the activity's view fields are null, so any later code that touches them
   * must check for null.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.wjbTitle = null;
    target.wjbBackNew = null;
    target.wjbSlidingTablayout = null;
    target.tabLayout = null;
    target.viewPager = null;
    target.goodsListSwitch = null;
    target.goodListIcon = null;
    target.goodGridIcon = null;
    target.wjbSubTypeLayout = null;
    target.wjbShowImg = null;
    target.wjbShowType = null;
    target.wjbSubTypeList = null;
    target.wjbSubTypeClickBack = null;
    target.wjbSeriesDes = null;
    target.wjbSeries = null;

    // Dropping target releases the activity and makes the check at the top reject a second call.
    this.target = null;
  }
}
