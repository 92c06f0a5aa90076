/*
 * Connects the six views of a WjbIphoneRechargeRecordAdapter row holder, an image, four text views
 * and the clickable container, to the views with matching ids in an inflated row. The constructor
 * checks the type of each view found under the source view and assigns it to the holder's field.
 * unbind nulls all six fields and then drops the target. A later unbind throws, because the target
 * is already gone.
 */
package com.privarix.ui.adapter.recharge;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.privarix.R;

public class WjbIphoneRechargeRecordAdapter$ViewHolder_ViewBinding<T extends WjbIphoneRechargeRecordAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public WjbIphoneRechargeRecordAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each required lookup throws if its id is missing or the view has another type, so a row
    // layout that doesn't match fails when the holder is created, not later.
    target.wjbImageRechargePic = Utils.findRequiredViewAsType(source, R.id.wjb_image_recharge_pic, "field 'wjbImageRechargePic'", ImageView.class);
    target.tvRechargeName = Utils.findRequiredViewAsType(source, R.id.tv_recharge_name, "field 'tvRechargeName'", TextView.class);
    target.tvRechargeType = Utils.findRequiredViewAsType(source, R.id.tv_recharge_type, "field 'tvRechargeType'", TextView.class);
    target.tvRechargeDate = Utils.findRequiredViewAsType(source, R.id.tv_recharge_date, "field 'tvRechargeDate'", TextView.class);
    target.tvTvRechargeMoney = Utils.findRequiredViewAsType(source, R.id.tv_tv_recharge_money, "field 'tvTvRechargeMoney'", TextView.class);
    target.wjbRelateView = Utils.findRequiredViewAsType(source, R.id.wjb_relate_view, "field 'wjbRelateView'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Refuses a second unbind instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.wjbImageRechargePic = null;
    target.tvRechargeName = null;
    target.tvRechargeType = null;
    target.tvRechargeDate = null;
    target.tvTvRechargeMoney = null;
    target.wjbRelateView = null;

    this.target = null;
  }
}
