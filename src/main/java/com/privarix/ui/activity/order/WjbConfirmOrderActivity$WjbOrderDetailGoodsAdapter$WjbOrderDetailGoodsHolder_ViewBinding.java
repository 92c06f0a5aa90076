/*
 * Looks up the five views of a goods row (thumbnail, name, specification, unit price and count) in
 * an inflated row view and stores them in the holder's fields. unbind clears them and then the
 * target, so the pair runs once per binding.
 */
package com.privarix.ui.activity.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.privarix.R;
import com.privarix.library.widget.wjb_widget.FixTextView;

public class WjbConfirmOrderActivity$WjbOrderDetailGoodsAdapter$WjbOrderDetailGoodsHolder_ViewBinding<T extends WjbConfirmOrderActivity.WjbOrderDetailGoodsAdapter.WjbOrderDetailGoodsHolder> implements Unbinder {
  protected T target;

  @UiThread
  public WjbConfirmOrderActivity$WjbOrderDetailGoodsAdapter$WjbOrderDetailGoodsHolder_ViewBinding(
      T target, View source) {
    this.target = target;

    // findRequiredViewAsType fails when the layout has no view with this id or the view is of
    // another type, and the quoted field name appears in that error.
    target.wjbGoodsSpecImage = Utils.findRequiredViewAsType(source, R.id.wjb_goods_spec_image, "field 'wjbGoodsSpecImage'", ImageView.class);
    target.wjbGoodsName = Utils.findRequiredViewAsType(source, R.id.wjb_goods_name, "field 'wjbGoodsName'", FixTextView.class);
    target.wjbGoodsSpecName = Utils.findRequiredViewAsType(source, R.id.wjb_goods_spec_name, "field 'wjbGoodsSpecName'", TextView.class);
    target.wjbGoodsSpecPrice = Utils.findRequiredViewAsType(source, R.id.wjb_goods_spec_price, "field 'wjbGoodsSpecPrice'", TextView.class);
    target.wjbGoodsCount = Utils.findRequiredViewAsType(source, R.id.wjb_goods_count, "field 'wjbGoodsCount'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Calling unbind again throws, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.wjbGoodsSpecImage = null;
    target.wjbGoodsName = null;
    target.wjbGoodsSpecName = null;
    target.wjbGoodsSpecPrice = null;
    target.wjbGoodsCount = null;

    this.target = null;
  }
}
