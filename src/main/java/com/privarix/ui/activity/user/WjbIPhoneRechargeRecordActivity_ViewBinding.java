/*
 * Binds the recharge record screen's views from a root view into the target activity's fields, and
 * routes clicks on the year selector, the type selector, the scroll-to-top button and the back
 * button to the target's single onClicks method. The constructor looks up each view by id and
 * checks its type, so a layout that lacks one fails at once. unbind reverses this: it nulls the
 * target's fields, detaches the four click listeners and drops the target, after which a second
 * unbind throws.
 */
package com.privarix.ui.activity.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.privarix.R;
import com.privarix.library.widget.wjb_lrecycleview.recyclerview.LuRecyclerView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class WjbIPhoneRechargeRecordActivity_ViewBinding<T extends WjbIPhoneRechargeRecordActivity> implements Unbinder {
  /**
   * Held until unbind; null afterwards marks the binding as cleared.
   */
  protected T target;

  /**
   * These four views are kept only so unbind can remove their click listeners.
   */
  private View linerViewSelectYearsView;

  private View linerViewSelectTypeView;

  private View wjbToTopView;

  private View wjbBackView;

  /**
   * The source view must contain every id below; each findRequired call throws if its id is
   * missing or has the wrong type.
   */
  @UiThread
  public WjbIPhoneRechargeRecordActivity_ViewBinding(T target, View source) {
    this.target = target;

    View view;
    target.wjbTitle = Utils.findRequiredViewAsType(source, R.id.wjb_title, "field 'wjbTitle'", TextView.class);
    target.wjbTopTitle = Utils.findRequiredViewAsType(source, R.id.wjb_top_title, "field 'wjbTopTitle'", LinearLayout.class);
    target.tvYears = Utils.findRequiredViewAsType(source, R.id.tv_years, "field 'tvYears'", TextView.class);
    target.imageSelectYears = Utils.findRequiredViewAsType(source, R.id.image_select_years, "field 'imageSelectYears'", ImageView.class);
    // Found as a plain View first because it needs both the typed field and a listener; the
    // description names both uses so an error says why the view was required.
    view = Utils.findRequiredView(source, R.id.liner_view_select_years, "field 'linerViewSelectYears' and method 'onClicks'");
    target.linerViewSelectYears = Utils.castView(view, R.id.liner_view_select_years, "field 'linerViewSelectYears'", LinearLayout.class);
    linerViewSelectYearsView = view;
    // The debouncing listener ignores a second click until the first has been handed off, so a
    // quick double tap calls onClicks once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed through so the one handler can tell the four sources apart by
        // id.
        target.onClicks(p0);
      }
    });
    target.tvSelectType = Utils.findRequiredViewAsType(source, R.id.tv_select_type, "field 'tvSelectType'", TextView.class);
    target.imageSelectType = Utils.findRequiredViewAsType(source, R.id.image_select_type, "field 'imageSelectType'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.liner_view_select_type, "field 'linerViewSelectType' and method 'onClicks'");
    target.linerViewSelectType = Utils.castView(view, R.id.liner_view_select_type, "field 'linerViewSelectType'", LinearLayout.class);
    linerViewSelectTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicks(p0);
      }
    });
    target.linerViewSelectTitle = Utils.findRequiredViewAsType(source, R.id.liner_view_select_title, "field 'linerViewSelectTitle'", LinearLayout.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.wjb_refresh, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.luRecyclerView = Utils.findRequiredViewAsType(source, R.id.wjb_recycler_view, "field 'luRecyclerView'", LuRecyclerView.class);
    view = Utils.findRequiredView(source, R.id.wjb_to_top, "field 'wjbToTop' and method 'onClicks'");
    target.wjbToTop = Utils.castView(view, R.id.wjb_to_top, "field 'wjbToTop'", RelativeLayout.class);
    wjbToTopView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicks(p0);
      }
    });
    target.wjbRecycleViewLayout = Utils.findRequiredViewAsType(source, R.id.wjb_recycleView_layout, "field 'wjbRecycleViewLayout'", LinearLayout.class);
    // The back button is bound for its click only and has no field in the target, so unbind only
    // detaches its listener.
    view = Utils.findRequiredView(source, R.id.wjb_back, "method 'onClicks'");
    wjbBackView = view;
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
    // A binding can be cleared once; a second call lands here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.wjbTitle = null;
    target.wjbTopTitle = null;
    target.tvYears = null;
    target.imageSelectYears = null;
    target.linerViewSelectYears = null;
    target.tvSelectType = null;
    target.imageSelectType = null;
    target.linerViewSelectType = null;
    target.linerViewSelectTitle = null;
    target.smartRefreshLayout = null;
    target.luRecyclerView = null;
    target.wjbToTop = null;
    target.wjbRecycleViewLayout = null;

    // Removing the listeners drops the anonymous listeners' references to the target, so the views
    // no longer hold on to the activity.
    linerViewSelectYearsView.setOnClickListener(null);
    linerViewSelectYearsView = null;
    linerViewSelectTypeView.setOnClickListener(null);
    linerViewSelectTypeView = null;
    wjbToTopView.setOnClickListener(null);
    wjbToTopView = null;
    wjbBackView.setOnClickListener(null);
    wjbBackView = null;

    this.target = null;
  }
}
