/*
 * Binds the recharge-detail screen's title, header, product image and the order text views onto
 * fields of the target activity, and routes clicks on the back view to target.onClicks through a
 * debouncing listener. Every lookup is required and typed, so a missing id or a wrong view class
 * makes the constructor throw. unbind reverses the constructor, nulling each bound field,
 * detaching the click listener and dropping the target, and it can run only once.
 */
package com.privarix.ui.activity.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.privarix.R;

public class WjbRechargeRecordDetailActivity_ViewBinding<T extends WjbRechargeRecordDetailActivity> implements Unbinder {
  protected T target;

  /**
   * Keeps the back view so that unbind can later remove the listener attached to it.
   */
  private View view2131297016;

  @UiThread
  public WjbRechargeRecordDetailActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.wjbTitle = Utils.findRequiredViewAsType(source, R.id.wjb_title, "field 'wjbTitle'", TextView.class);
    target.wjbTopTitle = Utils.findRequiredViewAsType(source, R.id.wjb_top_title, "field 'wjbTopTitle'", LinearLayout.class);
    target.wjbImageRechargePic = Utils.findRequiredViewAsType(source, R.id.wjb_image_recharge_pic, "field 'wjbImageRechargePic'", ImageView.class);
    target.wjbTvTelChargeName = Utils.findRequiredViewAsType(source, R.id.wjb_tv_tel_charge_name, "field 'wjbTvTelChargeName'", TextView.class);
    target.wjbTvTelChargeMoney = Utils.findRequiredViewAsType(source, R.id.wjb_tv_tel_charge_money, "field 'wjbTvTelChargeMoney'", TextView.class);
    target.wjbTvRechargeSpecs = Utils.findRequiredViewAsType(source, R.id.wjb_tv_recharge_specs, "field 'wjbTvRechargeSpecs'", TextView.class);
    target.wjbTvRechargeType = Utils.findRequiredViewAsType(source, R.id.wjb_tv_recharge_type, "field 'wjbTvRechargeType'", TextView.class);
    target.wjbTvRechargeTime = Utils.findRequiredViewAsType(source, R.id.wjb_tv_recharge_time, "field 'wjbTvRechargeTime'", TextView.class);
    target.wjbTvRechargeNumber = Utils.findRequiredViewAsType(source, R.id.wjb_tv_recharge_number, "field 'wjbTvRechargeNumber'", TextView.class);
    target.wjb_tv_recharge_account = Utils.findRequiredViewAsType(source, R.id.wjb_tv_recharge_account, "field 'wjb_tv_recharge_account'", TextView.class);
    // The description string names the method being bound, and Butterknife puts it in the
    // exception message if the view is missing.
    view = Utils.findRequiredView(source, R.id.wjb_back, "method 'onClicks'");
    view2131297016 = view;
    // Debouncing drops a click that follows another one at once, so a quick double tap calls
    // onClicks, and so finish, only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClicks(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means the bindings were already cleared, so a repeated unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.wjbTitle = null;
    target.wjbTopTitle = null;
    target.wjbImageRechargePic = null;
    target.wjbTvTelChargeName = null;
    target.wjbTvTelChargeMoney = null;
    target.wjbTvRechargeSpecs = null;
    target.wjbTvRechargeType = null;
    target.wjbTvRechargeTime = null;
    target.wjbTvRechargeNumber = null;
    target.wjb_tv_recharge_account = null;

    // Removing the listener drops the anonymous class's reference to target, so the view no longer
    // holds the activity.
    view2131297016.setOnClickListener(null);
    view2131297016 = null;

    // Clearing target last is what makes a later unbind call hit the guard above.
    this.target = null;
  }
}
