/*
 * Connects the three views of a RechargeTelAdapter row holder to the views with matching ids in an
 * inflated row, and later disconnects them. The constructor looks up each id under the source
 * view, checks its type and stores it in the holder's field. unbind nulls those same fields and
 * then drops the target, so each binding can be unbound only once.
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

public class RechargeTelAdapter$ViewHolder_ViewBinding<T extends RechargeTelAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public RechargeTelAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // ButterKnife's required lookup throws when the id is absent or the view has another type, so
    // a layout that doesn't match fails here.
    target.tvItemRechargeMoney = Utils.findRequiredViewAsType(source, R.id.tv_item_recharge_money, "field 'tvItemRechargeMoney'", TextView.class);
    target.tvItemRechargePayMoney = Utils.findRequiredViewAsType(source, R.id.tv_item_recharge_pay_money, "field 'tvItemRechargePayMoney'", TextView.class);
    target.relateViewRechargeBg = Utils.findRequiredViewAsType(source, R.id.relate_view_recharge_bg, "field 'relateViewRechargeBg'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds the target already cleared and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvItemRechargeMoney = null;
    target.tvItemRechargePayMoney = null;
    target.relateViewRechargeBg = null;

    this.target = null;
  }
}
