/*
 * Binds the goods-list holder's fields to the views in its row by id, and clears them again. The
 * constructor fills all eight fields; unbind() sets them and the target to null, so a second call
 * throws IllegalStateException. Both row layouts used by the list adapter must contain every one
 * of these ids, or binding fails.
 */
package com.privarix.ui.adapter.product;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.privarix.R;

public class WjbGoodsListAdapter$WjbGoodsListViewHolder_ViewBinding<T extends WjbGoodsListAdapter.WjbGoodsListViewHolder> implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind(); being null marks the bindings as already
   * cleared.
   */
  protected T target;

  @UiThread
  public WjbGoodsListAdapter$WjbGoodsListViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // The goodsDetailLayout field is bound to the jump_to_goods_detail id; the field name and the
    // id differ.
    target.goodsDetailLayout = Utils.findRequiredViewAsType(source, R.id.jump_to_goods_detail, "field 'goodsDetailLayout'", LinearLayout.class);
    target.goodsImage = Utils.findRequiredViewAsType(source, R.id.goods_image, "field 'goodsImage'", ImageView.class);
    target.goodsName = Utils.findRequiredViewAsType(source, R.id.goods_name, "field 'goodsName'", TextView.class);
    // Each lookup throws when the id is missing or the view is not the given class, naming the
    // field in the message.
    target.monthPrice = Utils.findRequiredViewAsType(source, R.id.goods_month_price, "field 'monthPrice'", TextView.class);
    target.marketPrice = Utils.findRequiredViewAsType(source, R.id.market_price, "field 'marketPrice'", TextView.class);
    target.promotionPrice = Utils.findRequiredViewAsType(source, R.id.promotion_price, "field 'promotionPrice'", TextView.class);
    target.addToShopCart = Utils.findRequiredViewAsType(source, R.id.add_to_shop_cart, "field 'addToShopCart'", ImageView.class);
    target.wjbPeriodDes = Utils.findRequiredViewAsType(source, R.id.wjb_period_des, "field 'wjbPeriodDes'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against unbinding twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.goodsDetailLayout = null;
    target.goodsImage = null;
    target.goodsName = null;
    target.monthPrice = null;
    target.marketPrice = null;
    target.promotionPrice = null;
    target.addToShopCart = null;
    target.wjbPeriodDes = null;

    // Releasing the target lets the holder be collected after unbinding.
    this.target = null;
  }
}
