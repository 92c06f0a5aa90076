/*
 * Fills the eight view fields of a product card holder from the row view and sets them back to
 * null on unbind. goodsDetailLayout comes from the jump_to_goods_detail id. WjbShopCartAdapter may
 * resize that layout right after the holder is built, so this constructor must have run first.
 * Unbind may run only once.
 */
package com.privarix.ui.adapter.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.privarix.R;

public class WjbShopCartAdapter$WjbHomeViewHolder_ViewBinding<T extends WjbShopCartAdapter.WjbHomeViewHolder> implements Unbinder {
  /**
   * Holder being filled; null after unbind.
   */
  protected T target;

  @UiThread
  public WjbShopCartAdapter$WjbHomeViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws, naming the field, if the id is missing or the view has another type.
    // wjb_home_recycle_view_item must therefore hold all eight ids with these view types.
    target.goodsDetailLayout = Utils.findRequiredViewAsType(source, R.id.jump_to_goods_detail, "field 'goodsDetailLayout'", LinearLayout.class);
    target.goodsImage = Utils.findRequiredViewAsType(source, R.id.goods_image, "field 'goodsImage'", ImageView.class);
    target.goodsName = Utils.findRequiredViewAsType(source, R.id.goods_name, "field 'goodsName'", TextView.class);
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
    // Hit on a repeated unbind, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.goodsDetailLayout = null;
    target.goodsImage = null;
    target.goodsName = null;
    target.monthPrice = null;
    target.marketPrice = null;
    target.promotionPrice = null;
    target.addToShopCart = null;
    target.wjbPeriodDes = null;

    this.target = null;
  }
}
