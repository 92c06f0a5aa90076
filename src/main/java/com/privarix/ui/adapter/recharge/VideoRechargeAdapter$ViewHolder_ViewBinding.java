/*
 * Connects the three views of a VideoRechargeAdapter row holder to the views with matching ids in
 * an inflated row, and clears them on unbind. The constructor checks the type of each view found
 * under the source view and stores it. unbind nulls the same fields and drops the target, so a
 * second unbind is refused.
 */
package com.privarix.ui.adapter.recharge;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.privarix.R;

public class VideoRechargeAdapter$ViewHolder_ViewBinding<T extends VideoRechargeAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public VideoRechargeAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // ButterKnife's required lookup throws at once if this id is missing from the row layout.
    target.tvMonthNameMoney = Utils.findRequiredViewAsType(source, R.id.tv_month_name_money, "field 'tvMonthNameMoney'", TextView.class);
    target.tvMonthMoney = Utils.findRequiredViewAsType(source, R.id.tv_month_money, "field 'tvMonthMoney'", TextView.class);
    target.relateViewMouth = Utils.findRequiredViewAsType(source, R.id.relate_view_mouth, "field 'relateViewMouth'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against unbinding twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvMonthNameMoney = null;
    target.tvMonthMoney = null;
    target.relateViewMouth = null;

    this.target = null;
  }
}
