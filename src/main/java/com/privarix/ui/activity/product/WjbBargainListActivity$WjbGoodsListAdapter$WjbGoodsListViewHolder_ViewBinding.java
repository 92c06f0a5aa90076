/*
 * Binds the five views of one bargain list row to the row holder's fields by id, and clears those
 * fields again on unbind.
 */
package com.privarix.ui.activity.product;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.privarix.R;

public class WjbBargainListActivity$WjbGoodsListAdapter$WjbGoodsListViewHolder_ViewBinding<T extends WjbBargainListActivity.WjbGoodsListAdapter.WjbGoodsListViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public WjbBargainListActivity$WjbGoodsListAdapter$WjbGoodsListViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup fails at bind time if the id is missing from the row layout or the view is not
    // of the given class. The quoted field name is used in that error message.
    target.goodsImage = Utils.findRequiredViewAsType(source, R.id.goods_image, "field 'goodsImage'", ImageView.class);
    target.goodsName = Utils.findRequiredViewAsType(source, R.id.goods_name, "field 'goodsName'", TextView.class);
    // The field named monthPrice is bound to the market price view, so it holds the original
    // price.
    target.monthPrice = Utils.findRequiredViewAsType(source, R.id.wjb_market_price, "field 'monthPrice'", TextView.class);
    target.hackedPrice = Utils.findRequiredViewAsType(source, R.id.wjb_hacked_price, "field 'hackedPrice'", TextView.class);
    target.bargainButton = Utils.findRequiredViewAsType(source, R.id.wjb_bargain_button, "field 'bargainButton'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind call throws here, because the first call sets target to null at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.goodsImage = null;
    target.goodsName = null;
    target.monthPrice = null;
    target.hackedPrice = null;
    target.bargainButton = null;

    this.target = null;
  }
}
