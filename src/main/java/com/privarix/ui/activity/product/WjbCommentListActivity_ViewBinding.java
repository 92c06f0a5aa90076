/*
 * Binds the comment list screen's views to the fields of a WjbCommentListActivity and wires its
 * back button. The constructor looks up each required view in the source hierarchy by resource id,
 * casts it to the field's type and stores it on the target; ButterKnife throws if a view is
 * missing or has another type. Clicks on the back view are routed through a debouncing listener to
 * the target's onClick. unbind reverses all of this, so it must come after the constructor and can
 * succeed only once.
 */
package com.privarix.ui.activity.product;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.privarix.R;
import com.privarix.library.widget.wjb_buttongroup.SingleSelectToggleGroup;
import com.privarix.library.widget.wjb_lrecycleview.recyclerview.LuRecyclerView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class WjbCommentListActivity_ViewBinding<T extends WjbCommentListActivity> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind can detach the click listener from the back view.
   */
  private View wjbBackView;

  @UiThread
  public WjbCommentListActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.wjbTopTitle = Utils.findRequiredViewAsType(source, R.id.wjb_top_title, "field 'wjbTopTitle'", LinearLayout.class);
    target.wjbTitle = Utils.findRequiredViewAsType(source, R.id.wjb_title, "field 'wjbTitle'", TextView.class);
    target.singleRadioButton = Utils.findRequiredViewAsType(source, R.id.group_single_radiobutton, "field 'singleRadioButton'", SingleSelectToggleGroup.class);
    target.wjbSelectAll = Utils.findRequiredViewAsType(source, R.id.wjb_select_all, "field 'wjbSelectAll'", RadioButton.class);
    target.wjbSelectGoodComment = Utils.findRequiredViewAsType(source, R.id.wjb_select_good_comment, "field 'wjbSelectGoodComment'", RadioButton.class);
    target.wjbSelectBadComment = Utils.findRequiredViewAsType(source, R.id.wjb_select_bad_comment, "field 'wjbSelectBadComment'", RadioButton.class);
    target.wjbSelectImgComment = Utils.findRequiredViewAsType(source, R.id.wjb_select_img_comment, "field 'wjbSelectImgComment'", RadioButton.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.wjb_refresh, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.luRecyclerView = Utils.findRequiredViewAsType(source, R.id.wjb_recycler_view, "field 'luRecyclerView'", LuRecyclerView.class);
    target.scrollToTop = Utils.findRequiredViewAsType(source, R.id.wjb_to_top, "field 'scrollToTop'", RelativeLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.wjb_back, "method 'onClick'");
    wjbBackView = view;
    // The debouncing wrapper ignores a repeat click until the current one has been handled, so a
    // fast double tap reaches onClick once.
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
    // A second unbind finds target already null and fails here, not silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.wjbTopTitle = null;
    target.wjbTitle = null;
    target.singleRadioButton = null;
    target.wjbSelectAll = null;
    target.wjbSelectGoodComment = null;
    target.wjbSelectBadComment = null;
    target.wjbSelectImgComment = null;
    target.smartRefreshLayout = null;
    target.luRecyclerView = null;
    target.scrollToTop = null;

    // Detaching the listener drops the anonymous class that captures target, so the back view no
    // longer holds on to the activity.
    wjbBackView.setOnClickListener(null);
    wjbBackView = null;

    this.target = null;
  }
}
