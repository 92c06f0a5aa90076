/*
 * Assigns twelve views from the order logistics layout to fields of a WjbOrderLogisticsActivity
 * and sets them back to null on unbind. No click listeners are attached, so unbind only clears the
 * target's fields and its own reference.
 */
package com.privarix.ui.activity.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.privarix.R;
import com.privarix.library.widget.wjb_lrecycleview.recyclerview.LuRecyclerView;

/**
 * As with the other bindings, the type parameter lets subclasses of the activity reuse this
 * binding for the fields they inherit.
 */
public class WjbOrderLogisticsActivity_ViewBinding<T extends WjbOrderLogisticsActivity> implements Unbinder {
  protected T target;

  /**
   * Missing ids or mismatched widget types throw while binding, with the field named in the
   * message; target need not be final because no listener captures it.
   */
  @UiThread
  public WjbOrderLogisticsActivity_ViewBinding(T target, View source) {
    this.target = target;

    // The back control is bound only as a LinearLayout field, so any click handling on it belongs
    // to the activity.
    target.wjbBack = Utils.findRequiredViewAsType(source, R.id.wjb_back, "field 'wjbBack'", LinearLayout.class);
    target.businessLogo = Utils.findRequiredViewAsType(source, R.id.wjb_business_logo, "field 'businessLogo'", ImageView.class);
    target.wjbMenu = Utils.findRequiredViewAsType(source, R.id.wjb_menu, "field 'wjbMenu'", LinearLayout.class);
    target.wjbCustomerService = Utils.findRequiredViewAsType(source, R.id.wjb_customer_service, "field 'wjbCustomerService'", LinearLayout.class);
    target.wjbMenuBg = Utils.findRequiredViewAsType(source, R.id.wjb_menu_bg, "field 'wjbMenuBg'", LinearLayout.class);
    target.wjbJumpToMain = Utils.findRequiredViewAsType(source, R.id.wjb_jump_to_main, "field 'wjbJumpToMain'", LinearLayout.class);
    target.wjbJumpToNotice = Utils.findRequiredViewAsType(source, R.id.wjb_jump_to_notice, "field 'wjbJumpToNotice'", LinearLayout.class);
    target.wjbJumpToSearch = Utils.findRequiredViewAsType(source, R.id.wjb_jump_to_search, "field 'wjbJumpToSearch'", LinearLayout.class);
    target.wjbJumpToCollect = Utils.findRequiredViewAsType(source, R.id.wjb_jump_to_collect, "field 'wjbJumpToCollect'", LinearLayout.class);
    target.wjbJumpToMine = Utils.findRequiredViewAsType(source, R.id.wjb_jump_to_mine, "field 'wjbJumpToMine'", LinearLayout.class);
    // The list is a LuRecyclerView; the activity field keeps the older mRecyclerView name, not the
    // layout id's name.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.wjb_recycler_view, "field 'mRecyclerView'", LuRecyclerView.class);
    target.scrollToTop = Utils.findRequiredViewAsType(source, R.id.wjb_to_top, "field 'scrollToTop'", RelativeLayout.class);
  }

  /**
   * Overriding subclasses must call this; a second call throws because target is already null.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.wjbBack = null;
    target.businessLogo = null;
    target.wjbMenu = null;
    target.wjbCustomerService = null;
    target.wjbMenuBg = null;
    target.wjbJumpToMain = null;
    target.wjbJumpToNotice = null;
    target.wjbJumpToSearch = null;
    target.wjbJumpToCollect = null;
    target.wjbJumpToMine = null;
    target.mRecyclerView = null;
    target.scrollToTop = null;

    // Cleared after the fields so the guard marks the binding as used.
    this.target = null;
  }
}
