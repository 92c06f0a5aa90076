/*
 * Binds eight view fields of WjbSubTypeSeriesActivity from the source view and wires four
 * clickable views to its onClicks method. Each click listener is a DebouncingOnClickListener, so
 * rapid repeat taps do not reach onClicks twice. The clickable views are the goods-list arrow, the
 * goods-list area, the show-type view and the back view. They are stored in private fields only so
 * that unbind can detach their listeners. unbind nulls every bound field, removes the four
 * listeners and clears the target. A second call finds the target null and throws
 * IllegalStateException.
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
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.privarix.R;
import com.privarix.library.widget.tablayout.SlidingTabLayout;

public class WjbSubTypeSeriesActivity_ViewBinding<T extends WjbSubTypeSeriesActivity> implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind; its null state is how unbind detects that it has
   * already run.
   */
  protected T target;

  private View wjbShowTypeView;

  private View wjbSubTypeClickBackView;

  private View goodsListArrowView;

  private View goodsListClickView;

  @UiThread
  public WjbSubTypeSeriesActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // Each required lookup raises an error when the id is missing from the layout or the view is
    // not of the named type, so the binding fails at once rather than leaving a null field.
    target.goodsTypeTile = Utils.findRequiredViewAsType(source, R.id.goods_type_title, "field 'goodsTypeTile'", TextView.class);
    target.goodsToList = Utils.findRequiredViewAsType(source, R.id.goods_to_list, "field 'goodsToList'", ImageView.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", SlidingTabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    target.wjbShowImg = Utils.findRequiredViewAsType(source, R.id.wjb_show_img, "field 'wjbShowImg'", ImageView.class);
    target.wjbSeriesLayout = Utils.findRequiredViewAsType(source, R.id.wjb_series_layout, "field 'wjbSeriesLayout'", LinearLayout.class);
    target.wjbSeriesDes = Utils.findRequiredViewAsType(source, R.id.wjb_series_des, "field 'wjbSeriesDes'", LinearLayout.class);
    target.wjbSeries = Utils.findRequiredViewAsType(source, R.id.wjb_series, "field 'wjbSeries'", RecyclerView.class);
    // The single local is reused for all four click targets; each one is copied into its own field
    // before the next lookup replaces it.
    View view;
    view = Utils.findRequiredView(source, R.id.wjb_goods_list_arrow, "method 'onClicks'");
    goodsListArrowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All four views share one handler, so onClicks must tell them apart by the view it is
        // given.
        target.onClicks(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.goods_list_click, "method 'onClicks'");
    goodsListClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicks(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.wjb_show_type, "method 'onClicks'");
    wjbShowTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicks(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.wjb_sub_type_click_back, "method 'onClicks'");
    wjbSubTypeClickBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicks(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clearing the fields drops the activity's references to its views once it is done with them.
    target.goodsTypeTile = null;
    target.goodsToList = null;
    target.tabLayout = null;
    target.viewPager = null;
    target.wjbShowImg = null;
    target.wjbSeriesLayout = null;
    target.wjbSeriesDes = null;
    target.wjbSeries = null;

    // Each listener holds the activity, so it is detached before its view field is set to null.
    goodsListArrowView.setOnClickListener(null);
    goodsListArrowView = null;
    goodsListClickView.setOnClickListener(null);
    goodsListClickView = null;
    wjbShowTypeView.setOnClickListener(null);
    wjbShowTypeView = null;
    wjbSubTypeClickBackView.setOnClickListener(null);
    wjbSubTypeClickBackView = null;

    this.target = null;
  }
}
