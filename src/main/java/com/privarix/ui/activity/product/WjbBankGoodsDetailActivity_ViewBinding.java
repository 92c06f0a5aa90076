/*
 * Copies the views of a goods detail layout onto fields of a WjbBankGoodsDetailActivity and clears
 * them again on unbind. The constructor looks up each view by resource id through Butter Knife's
 * Utils, which throws with the quoted field description if the view is missing or not of the
 * expected class. No click listeners are registered here, so unbind only nulls the target's fields
 * and forgets the target. A second unbind throws because the target reference is already null. The
 * constructor is marked to run on the UI thread.
 */
package com.privarix.ui.activity.product;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.privarix.R;
import com.privarix.library.widget.wjb_bannerview.BannerView;

/**
 * Generic over the activity type so a subclass can reuse it; the target's bound fields must be at
 * least package-visible for these direct assignments.
 */
public class WjbBankGoodsDetailActivity_ViewBinding<T extends WjbBankGoodsDetailActivity> implements Unbinder {
  /**
   * The activity being bound; it stays non-null from construction until unbind, and null
   * afterwards.
   */
  protected T target;

  @UiThread
  public WjbBankGoodsDetailActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Every lookup here is required, so the layout must contain all of these ids or construction
    // fails on the first one that is missing.
    target.nestedScrollView = Utils.findRequiredViewAsType(source, R.id.wjb_scroll_view, "field 'nestedScrollView'", NestedScrollView.class);
    target.wjbBankGoodsBanner = Utils.findRequiredViewAsType(source, R.id.wjb_bank_goods_banner, "field 'wjbBankGoodsBanner'", BannerView.class);
    target.wjbBankGoodsName = Utils.findRequiredViewAsType(source, R.id.wjb_bank_goods_name, "field 'wjbBankGoodsName'", TextView.class);
    target.wjbBankGoodsIntro = Utils.findRequiredViewAsType(source, R.id.wjb_bank_goods_intro, "field 'wjbBankGoodsIntro'", TextView.class);
    target.wjbBankGoodsPrice = Utils.findRequiredViewAsType(source, R.id.wjb_bank_goods_price, "field 'wjbBankGoodsPrice'", TextView.class);
    target.wjbBankGoodsDetails = Utils.findRequiredViewAsType(source, R.id.wjb_bank_goods_details, "field 'wjbBankGoodsDetails'", RecyclerView.class);
    target.wjbProductDefaultImg = Utils.findRequiredViewAsType(source, R.id.wjb_product_detail_default_img, "field 'wjbProductDefaultImg'", ImageView.class);
    target.wjbBack = Utils.findRequiredViewAsType(source, R.id.wjb_bank_goods_back, "field 'wjbBack'", LinearLayout.class);
    target.wjbBackNew = Utils.findRequiredViewAsType(source, R.id.wjb_back_new, "field 'wjbBackNew'", LinearLayout.class);
    target.wjbGoodsDetailTitle = Utils.findRequiredViewAsType(source, R.id.wjb_goods_detail_title, "field 'wjbGoodsDetailTitle'", TextView.class);
    target.wjbTopTitle = Utils.findRequiredViewAsType(source, R.id.wjb_top_title, "field 'wjbTopTitle'", LinearLayout.class);
    target.wjbBankAddCart = Utils.findRequiredViewAsType(source, R.id.wjb_bank_add_cart, "field 'wjbBankAddCart'", TextView.class);
    target.wjbBankBuyNow = Utils.findRequiredViewAsType(source, R.id.wjb_bank_buy_now, "field 'wjbBankBuyNow'", TextView.class);
    target.wjbToCart = Utils.findRequiredViewAsType(source, R.id.wjb_go_shop_cart, "field 'wjbToCart'", ImageView.class);
    target.wjbShopGoodsNum = Utils.findRequiredViewAsType(source, R.id.wjb_shop_goods_num, "field 'wjbShopGoodsNum'", TextView.class);
    target.wjbBigImgLayout = Utils.findRequiredViewAsType(source, R.id.wjb_big_img_layout, "field 'wjbBigImgLayout'", LinearLayout.class);
    target.wjbSpecBigImage = Utils.findRequiredViewAsType(source, R.id.wjb_spec_big_image, "field 'wjbSpecBigImage'", ImageView.class);
    target.wjbTranMenu = Utils.findRequiredViewAsType(source, R.id.wjb_tran_menu, "field 'wjbTranMenu'", ImageView.class);
    target.wjbRedMenu = Utils.findRequiredViewAsType(source, R.id.wjb_red_menu, "field 'wjbRedMenu'", ImageView.class);
    target.wjbMenuBg = Utils.findRequiredViewAsType(source, R.id.wjb_menu_bg, "field 'wjbMenuBg'", LinearLayout.class);
    target.wjbJumpToMain = Utils.findRequiredViewAsType(source, R.id.wjb_jump_to_main, "field 'wjbJumpToMain'", LinearLayout.class);
    target.wjbJumpToNotice = Utils.findRequiredViewAsType(source, R.id.wjb_jump_to_notice, "field 'wjbJumpToNotice'", LinearLayout.class);
    target.wjbJumpToSearch = Utils.findRequiredViewAsType(source, R.id.wjb_jump_to_search, "field 'wjbJumpToSearch'", LinearLayout.class);
    target.wjbJumpToCollect = Utils.findRequiredViewAsType(source, R.id.wjb_jump_to_collect, "field 'wjbJumpToCollect'", LinearLayout.class);
    target.wjbJumpToMine = Utils.findRequiredViewAsType(source, R.id.wjb_jump_to_mine, "field 'wjbJumpToMine'", LinearLayout.class);
    // The only lookup without a class check, so any view type with this id is accepted and the
    // field is a plain View.
    target.wjbGoodsServeView = Utils.findRequiredView(source, R.id.wjb_goods_serve_view, "field 'wjbGoodsServeView'");
    target.wjbGoodsServeLayout = Utils.findRequiredViewAsType(source, R.id.wjb_goods_serve_layout, "field 'wjbGoodsServeLayout'", LinearLayout.class);
    target.wjbGoodsServe = Utils.findRequiredViewAsType(source, R.id.wjb_goods_serve, "field 'wjbGoodsServe'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Rejects a second unbind rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Fields are nulled so the activity no longer holds the view hierarchy once the bindings are
    // released.
    target.nestedScrollView = null;
    target.wjbBankGoodsBanner = null;
    target.wjbBankGoodsName = null;
    target.wjbBankGoodsIntro = null;
    target.wjbBankGoodsPrice = null;
    target.wjbBankGoodsDetails = null;
    target.wjbProductDefaultImg = null;
    target.wjbBack = null;
    target.wjbBackNew = null;
    target.wjbGoodsDetailTitle = null;
    target.wjbTopTitle = null;
    target.wjbBankAddCart = null;
    target.wjbBankBuyNow = null;
    target.wjbToCart = null;
    target.wjbShopGoodsNum = null;
    target.wjbBigImgLayout = null;
    target.wjbSpecBigImage = null;
    target.wjbTranMenu = null;
    target.wjbRedMenu = null;
    target.wjbMenuBg = null;
    target.wjbJumpToMain = null;
    target.wjbJumpToNotice = null;
    target.wjbJumpToSearch = null;
    target.wjbJumpToCollect = null;
    target.wjbJumpToMine = null;
    target.wjbGoodsServeView = null;
    target.wjbGoodsServeLayout = null;
    target.wjbGoodsServe = null;

    // Marks the binding as cleared for the guard above.
    this.target = null;
  }
}
