/*
 * Looks up the five views of one goods row in the order detail list by id, checks each against its
 * expected type and stores it in the holder's fields. unbind clears those fields again.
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

public class WjbOrderDetailActivity$WjbOrderDetailGoodsAdapter$WjbOrderDetailGoodsHolder_ViewBinding<T extends WjbOrderDetailActivity.WjbOrderDetailGoodsAdapter.WjbOrderDetailGoodsHolder> implements Unbinder {
  protected T target;

  @UiThread
  public WjbOrderDetailActivity$WjbOrderDetailGoodsAdapter$WjbOrderDetailGoodsHolder_ViewBinding(
      T target, View source) {
    this.target = target;

    // Each lookup fails at once if the row layout lacks the id or the view has another type. The
    // quoted field name only labels that failure.
    target.wjbGoodsSpecImage = Utils.findRequiredViewAsType(source, R.id.wjb_goods_spec_image, "field 'wjbGoodsSpecImage'", ImageView.class);
    target.wjbGoodsName = Utils.findRequiredViewAsType(source, R.id.wjb_goods_name, "field 'wjbGoodsName'", FixTextView.class);
    target.wjbGoodsSpecName = Utils.findRequiredViewAsType(source, R.id.wjb_goods_spec_name, "field 'wjbGoodsSpecName'", TextView.class);
    target.wjbGoodsCount = Utils.findRequiredViewAsType(source, R.id.wjb_goods_count, "field 'wjbGoodsCount'", TextView.class);
    target.wjbGoodsSpecPrice = Utils.findRequiredViewAsType(source, R.id.wjb_goods_spec_price, "field 'wjbGoodsSpecPrice'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws instead of passing silently, because the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.wjbGoodsSpecImage = null;
    target.wjbGoodsName = null;
    target.wjbGoodsSpecName = null;
    target.wjbGoodsCount = null;
    target.wjbGoodsSpecPrice = null;

    this.target = null;
  }
}
