/*
 * Binds the activity's annotated fields to views inside source and routes clicks on four views to
 * the activity's onClick. The constructor fills the fields and keeps each clickable view in a
 * private field. unbind clears both and may run only once per binding.
 */
package com.privarix.ui.activity.product;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.privarix.R;
import com.privarix.library.widget.wjb_rclayout.RCImageView;

public class WjbRefuelingCardRechargeActivity_ViewBinding<T extends WjbRefuelingCardRechargeActivity> implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind. A null value marks the binding as already
   * cleared.
   */
  protected T target;

  /**
   * Holds the wjb_back view so unbind can remove its listener. The next three fields do the same
   * for liner_charge_xie_yi, wjb_select_period and liner_button.
   */
  private View view2131297016;

  private View view2131296600;

  private View view2131297597;

  private View view2131296599;

  @UiThread
  public WjbRefuelingCardRechargeActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent from source or the view is not of the
    // given class. The quoted text names the field in that error.
    target.wjbRechargeAccount = Utils.findRequiredViewAsType(source, R.id.wjb_recharge_account, "field 'wjbRechargeAccount'", EditText.class);
    target.wjbTitle = Utils.findRequiredViewAsType(source, R.id.wjb_title, "field 'wjbTitle'", TextView.class);
    target.wjbGoodsImg = Utils.findRequiredViewAsType(source, R.id.wjb_goods_img, "field 'wjbGoodsImg'", RCImageView.class);
    target.wjbGoodsName = Utils.findRequiredViewAsType(source, R.id.wjb_goods_name, "field 'wjbGoodsName'", TextView.class);
    target.wjbGoodsSalePrice = Utils.findRequiredViewAsType(source, R.id.wjb_goods_sale_price, "field 'wjbGoodsSalePrice'", TextView.class);
    target.wjbPeriodDes = Utils.findRequiredViewAsType(source, R.id.wjb_period_des, "field 'wjbPeriodDes'", TextView.class);
    target.wjbBuyRefuelingCard = Utils.findRequiredViewAsType(source, R.id.wjb_buy_refueling_card, "field 'wjbBuyRefuelingCard'", TextView.class);
    view = Utils.findRequiredView(source, R.id.wjb_back, "method 'onClick'");
    view2131297016 = view;
    // ButterKnife's DebouncingOnClickListener ignores clicks that arrive before the previous one
    // has been handled, so rapid taps reach target.onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.liner_charge_xie_yi, "method 'onClick'");
    view2131296600 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.wjb_select_period, "method 'onClick'");
    view2131297597 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.liner_button, "method 'onClick'");
    view2131296599 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A second call to unbind fails here instead of touching fields that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.wjbRechargeAccount = null;
    target.wjbTitle = null;
    target.wjbGoodsImg = null;
    target.wjbGoodsName = null;
    target.wjbGoodsSalePrice = null;
    target.wjbPeriodDes = null;
    target.wjbBuyRefuelingCard = null;

    // Removing each listener drops that view's reference to an anonymous listener holding target.
    view2131297016.setOnClickListener(null);
    view2131297016 = null;
    view2131296600.setOnClickListener(null);
    view2131296600 = null;
    view2131297597.setOnClickListener(null);
    view2131297597 = null;
    view2131296599.setOnClickListener(null);
    view2131296599 = null;

    // This is cleared last so the null check above rejects repeated calls.
    this.target = null;
  }
}
