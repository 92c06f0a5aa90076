/*
 * Wires the product detail activity's view fields to the widgets of an already inflated layout,
 * and later clears them again. The constructor looks up each resource ID under the given source
 * view and stores the result straight into a field of the target activity, so the layout must be
 * in place before construction. unbind reverses this by setting those same fields to null and
 * dropping its own reference to the target. The two methods share only the target field, which is
 * non-null from construction until unbind finishes, so one instance serves a single
 * bind-and-unbind cycle.
 */
package com.privarix.ui.activity.product;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.privarix.R;
import com.privarix.library.widget.wjb_bannerview.BannerView;
import com.privarix.library.widget.wjb_lrecycleview.recyclerview.LuRecyclerView;
import com.privarix.library.widget.wjb_scroll.PullUpToLoadMore;
import com.privarix.library.widget.wjb_widget.FixTextView;
import com.privarix.ui.widget.DrawLineTextView;

/**
 * The generic bound lets this binding accept WjbGoodsDetailActivityNew or any subclass of it as
 * the target. The fields are assigned directly rather than through setters, so every field named
 * below must stay accessible from this package.
 */
public class WjbGoodsDetailActivityNew_ViewBinding<T extends WjbGoodsDetailActivityNew> implements Unbinder {
  /**
   * Holds the bound activity between the constructor and unbind. A null value marks the bindings
   * as already cleared, and unbind checks it before doing any work. It is protected so a subclass
   * binding can reach the same activity.
   */
  protected T target;

  /**
   * Must run on the UI thread, as the annotation declares. Each ButterKnife lookup throws if the
   * ID is not found under source, or if the view found is not an instance of the class given. The
   * quoted string names the field in that error message. Because the lookups run in order, a
   * failure midway leaves the earlier fields assigned and the later ones untouched, and no binding
   * object is returned to call unbind on.
   */
  @UiThread
  public WjbGoodsDetailActivityNew_ViewBinding(T target, View source) {
    // The target is stored before any lookup so that unbind can later reach the same activity
    // whose fields were filled.
    this.target = target;

    // The cast accepts only a PullUpToLoadMore or a subclass of it, so the layout element for this
    // ID must be declared with that widget class.
    target.wjbPullToLoadMore = Utils.findRequiredViewAsType(source, R.id.wjb_pull_up_to_load_more, "field 'wjbPullToLoadMore'", PullUpToLoadMore.class);
    target.wjbScrollTop = Utils.findRequiredViewAsType(source, R.id.wjb_scroll_top, "field 'wjbScrollTop'", ImageView.class);
    // findRequiredView performs no cast, so any View type in the layout satisfies this field. The
    // same holds for the plain-View lookups of the buy-product line, the store-product line, the
    // coupon line, the spell-layout line and the two spell separator views.
    target.wjbMarginTop = Utils.findRequiredView(source, R.id.wjb_margin_top, "field 'wjbMarginTop'");
    target.wjbGoodsSpecBanner = Utils.findRequiredViewAsType(source, R.id.wjb_goods_spec_banner, "field 'wjbGoodsSpecBanner'", BannerView.class);
    // FixTextView comes from the library widget package. A plain TextView under this ID would fail
    // the type check even though the element renders as text.
    target.wjbProductName = Utils.findRequiredViewAsType(source, R.id.wjb_product_name, "field 'wjbProductName'", FixTextView.class);
    target.wjbProductDescription = Utils.findRequiredViewAsType(source, R.id.wjb_product_description, "field 'wjbProductDescription'", TextView.class);
    target.wjbProductPrice = Utils.findRequiredViewAsType(source, R.id.wjb_product_price, "field 'wjbProductPrice'", TextView.class);
    // DrawLineTextView is the app's own widget, and the layout must use it for this ID rather than
    // a plain TextView.
    target.wjbMarketPrice = Utils.findRequiredViewAsType(source, R.id.wjb_market_price, "field 'wjbMarketPrice'", DrawLineTextView.class);
    target.wjbProductSales = Utils.findRequiredViewAsType(source, R.id.wjb_product_sales, "field 'wjbProductSales'", TextView.class);
    // Only the RecyclerView reference is bound here. No adapter or layout manager is attached, so
    // the activity has to set those before the list can show anything.
    target.wjbProductDetail = Utils.findRequiredViewAsType(source, R.id.wjb_product_detail, "field 'wjbProductDetail'", RecyclerView.class);
    target.wjbBack = Utils.findRequiredViewAsType(source, R.id.wjb_back, "field 'wjbBack'", LinearLayout.class);
    target.wjbBackNew = Utils.findRequiredViewAsType(source, R.id.wjb_back_new, "field 'wjbBackNew'", LinearLayout.class);
    target.wjbGoodsDetailTitle = Utils.findRequiredViewAsType(source, R.id.wjb_goods_detail_title, "field 'wjbGoodsDetailTitle'", TextView.class);
    target.wjbTopTitle = Utils.findRequiredViewAsType(source, R.id.wjb_top_title, "field 'wjbTopTitle'", LinearLayout.class);
    target.wjbBuyProduct = Utils.findRequiredViewAsType(source, R.id.wjb_buy_product, "field 'wjbBuyProduct'", LinearLayout.class);
    target.wjbBuyProductLine = Utils.findRequiredView(source, R.id.wjb_buy_product_line, "field 'wjbBuyProductLine'");
    // A NestedScrollView is required here, so a plain ScrollView in the layout would throw during
    // binding.
    target.wjbGoodsSpecOperation = Utils.findRequiredViewAsType(source, R.id.wjb_goods_spec_operation, "field 'wjbGoodsSpecOperation'", NestedScrollView.class);
    target.wjbBuyProductClean = Utils.findRequiredViewAsType(source, R.id.wjb_buy_product_clean, "field 'wjbBuyProductClean'", ImageView.class);
    target.wjbSubtract = Utils.findRequiredViewAsType(source, R.id.wjb_subtract, "field 'wjbSubtract'", TextView.class);
    target.wjbAdd = Utils.findRequiredViewAsType(source, R.id.wjb_add, "field 'wjbAdd'", TextView.class);
    // Bound as an EditText, so the activity can read and change its text through this field. Any
    // input listeners must be added elsewhere, because this constructor only assigns fields.
    target.wjbNumber = Utils.findRequiredViewAsType(source, R.id.wjb_number, "field 'wjbNumber'", EditText.class);
    target.wjbGoodsSpecSelectList = Utils.findRequiredViewAsType(source, R.id.wjb_goods_spec_select_list, "field 'wjbGoodsSpecSelectList'", RecyclerView.class);
    target.wjbSpecSelectImage = Utils.findRequiredViewAsType(source, R.id.wjb_spec_select_image, "field 'wjbSpecSelectImage'", ImageView.class);
    target.wjbSpecSelectPrice = Utils.findRequiredViewAsType(source, R.id.wjb_spec_select_price, "field 'wjbSpecSelectPrice'", TextView.class);
    target.wjbBottomOperation = Utils.findRequiredViewAsType(source, R.id.wjb_bottom_operation, "field 'wjbBottomOperation'", LinearLayout.class);
    // The field is named wjbShape but the lookup uses R.id.wjb_shade. Only the ID decides which
    // view is found, and the quoted field name appears solely in the error text. Renaming either
    // side must keep this pairing as written.
    target.wjbShape = Utils.findRequiredViewAsType(source, R.id.wjb_shade, "field 'wjbShape'", RelativeLayout.class);
    target.wjbBigImgLayout = Utils.findRequiredViewAsType(source, R.id.wjb_big_img_layout, "field 'wjbBigImgLayout'", LinearLayout.class);
    target.wjbSpecBigImage = Utils.findRequiredViewAsType(source, R.id.wjb_spec_big_image, "field 'wjbSpecBigImage'", ImageView.class);
    target.wjbProductDetailDefaultImg = Utils.findRequiredViewAsType(source, R.id.wjb_product_detail_default_img, "field 'wjbProductDetailDefaultImg'", ImageView.class);
    target.wjbFollow = Utils.findRequiredViewAsType(source, R.id.wjb_follow, "field 'wjbFollow'", LinearLayout.class);
    target.wjbFollowImg = Utils.findRequiredViewAsType(source, R.id.wjb_follow_img, "field 'wjbFollowImg'", ImageView.class);
    target.wjbGoodsAddShop = Utils.findRequiredViewAsType(source, R.id.wjb_goods_add_shop, "field 'wjbGoodsAddShop'", TextView.class);
    target.wjbGoodsSpecAddShop = Utils.findRequiredViewAsType(source, R.id.wjb_goods_spec_add_shop, "field 'wjbGoodsSpecAddShop'", TextView.class);
    target.wjbAddShopConfirm = Utils.findRequiredViewAsType(source, R.id.wjb_add_shop_confirm, "field 'wjbAddShopConfirm'", TextView.class);
    target.wjbGoodsBuyNow = Utils.findRequiredViewAsType(source, R.id.wjb_goods_buy_now, "field 'wjbGoodsBuyNow'", TextView.class);
    target.wjbGoodsSpecBuyNow = Utils.findRequiredViewAsType(source, R.id.wjb_goods_spec_buy_now, "field 'wjbGoodsSpecBuyNow'", TextView.class);
    target.wjbBuyNowConfirm = Utils.findRequiredViewAsType(source, R.id.wjb_buy_now_confirm, "field 'wjbBuyNowConfirm'", TextView.class);
    target.wjbBusinessDetail = Utils.findRequiredViewAsType(source, R.id.wjb_business_detail, "field 'wjbBusinessDetail'", LinearLayout.class);
    target.wjbGoodsMsg = Utils.findRequiredViewAsType(source, R.id.wjb_goods_msg, "field 'wjbGoodsMsg'", LinearLayout.class);
    target.wjbShopCar = Utils.findRequiredViewAsType(source, R.id.wjb_shop_car, "field 'wjbShopCar'", RelativeLayout.class);
    // The field name wjbToShopCart and the ID wjb_go_shop_cart differ. As above, the lookup goes
    // by the ID alone.
    target.wjbToShopCart = Utils.findRequiredViewAsType(source, R.id.wjb_go_shop_cart, "field 'wjbToShopCart'", ImageView.class);
    target.wjbShopGoodsNum = Utils.findRequiredViewAsType(source, R.id.wjb_shop_goods_num, "field 'wjbShopGoodsNum'", TextView.class);
    target.wjbSelectStoreProduct = Utils.findRequiredViewAsType(source, R.id.wjb_select_store_product, "field 'wjbSelectStoreProduct'", LinearLayout.class);
    target.wjbSelectStoreProductLine = Utils.findRequiredView(source, R.id.wjb_select_store_product_line, "field 'wjbSelectStoreProductLine'");
    target.wjbTranMenu = Utils.findRequiredViewAsType(source, R.id.wjb_tran_menu, "field 'wjbTranMenu'", ImageView.class);
    target.wjbRedMenu = Utils.findRequiredViewAsType(source, R.id.wjb_red_menu, "field 'wjbRedMenu'", ImageView.class);
    target.wjbMenuBg = Utils.findRequiredViewAsType(source, R.id.wjb_menu_bg, "field 'wjbMenuBg'", LinearLayout.class);
    target.wjbJumpToMain = Utils.findRequiredViewAsType(source, R.id.wjb_jump_to_main, "field 'wjbJumpToMain'", LinearLayout.class);
    target.wjbJumpToNotice = Utils.findRequiredViewAsType(source, R.id.wjb_jump_to_notice, "field 'wjbJumpToNotice'", LinearLayout.class);
    target.wjbJumpToSearch = Utils.findRequiredViewAsType(source, R.id.wjb_jump_to_search, "field 'wjbJumpToSearch'", LinearLayout.class);
    target.wjbJumpToCollect = Utils.findRequiredViewAsType(source, R.id.wjb_jump_to_collect, "field 'wjbJumpToCollect'", LinearLayout.class);
    target.wjbJumpToMine = Utils.findRequiredViewAsType(source, R.id.wjb_jump_to_mine, "field 'wjbJumpToMine'", LinearLayout.class);
    target.wjbCouponsList = Utils.findRequiredViewAsType(source, R.id.wjb_coupons_list, "field 'wjbCouponsList'", LinearLayout.class);
    target.wjbCouponLine = Utils.findRequiredView(source, R.id.wjb_coupon_line, "field 'wjbCouponLine'");
    target.wjbCouponThird = Utils.findRequiredViewAsType(source, R.id.wjb_coupon_third, "field 'wjbCouponThird'", TextView.class);
    target.wjbCouponSecond = Utils.findRequiredViewAsType(source, R.id.wjb_coupon_second, "field 'wjbCouponSecond'", TextView.class);
    target.wjbCouponFirst = Utils.findRequiredViewAsType(source, R.id.wjb_coupon_first, "field 'wjbCouponFirst'", TextView.class);
    target.wjbCouponListLayout = Utils.findRequiredViewAsType(source, R.id.wjb_coupon_list_layout, "field 'wjbCouponListLayout'", LinearLayout.class);
    target.wjbGoodsCouponsListView = Utils.findRequiredViewAsType(source, R.id.wjb_goods_coupons_list_view, "field 'wjbGoodsCouponsListView'", RecyclerView.class);
    target.wjbComplete = Utils.findRequiredViewAsType(source, R.id.wjb_complete, "field 'wjbComplete'", TextView.class);
    target.wjbLookAllComment = Utils.findRequiredViewAsType(source, R.id.wjb_look_all_comment, "field 'wjbLookAllComment'", LinearLayout.class);
    // LuRecyclerView comes from the library's recycler package. Because the check demands that
    // class or a subclass, a plain RecyclerView declared under this ID would throw here.
    target.wjbCommentList = Utils.findRequiredViewAsType(source, R.id.wjb_comment_list, "field 'wjbCommentList'", LuRecyclerView.class);
    target.wjbEmptyNotice = Utils.findRequiredViewAsType(source, R.id.wjb_empty_notice, "field 'wjbEmptyNotice'", TextView.class);
    target.wjbNormalLayout = Utils.findRequiredViewAsType(source, R.id.wjb_normal_layout, "field 'wjbNormalLayout'", RelativeLayout.class);
    target.wjbNoSpecLayout = Utils.findRequiredViewAsType(source, R.id.wjb_no_spec_layout, "field 'wjbNoSpecLayout'", RelativeLayout.class);
    target.wjbNoSpecClose = Utils.findRequiredViewAsType(source, R.id.wjb_no_spec_close, "field 'wjbNoSpecClose'", ImageView.class);
    target.wjbPeriodDes = Utils.findRequiredViewAsType(source, R.id.wjb_period_des, "field 'wjbPeriodDes'", TextView.class);
    target.wjbPeriodWelfare = Utils.findRequiredViewAsType(source, R.id.wjb_period_welfare, "field 'wjbPeriodWelfare'", RelativeLayout.class);
    target.wjbSpellLayout = Utils.findRequiredViewAsType(source, R.id.wjb_spell_layout, "field 'wjbSpellLayout'", LinearLayout.class);
    target.wjbSpellLayoutLine = Utils.findRequiredView(source, R.id.wjb_spell_layout_line, "field 'wjbSpellLayoutLine'");
    target.wjbSpellTitle = Utils.findRequiredViewAsType(source, R.id.wjb_spell_title, "field 'wjbSpellTitle'", LinearLayout.class);
    target.wjbViewOne = Utils.findRequiredView(source, R.id.wjb_view_one, "field 'wjbViewOne'");
    target.wjbSpellPersonNum = Utils.findRequiredViewAsType(source, R.id.wjb_spell_person_num, "field 'wjbSpellPersonNum'", TextView.class);
    target.wjbSpellInfoList = Utils.findRequiredViewAsType(source, R.id.wjb_spell_info_list, "field 'wjbSpellInfoList'", RecyclerView.class);
    target.wjbViewTwo = Utils.findRequiredView(source, R.id.wjb_view_two, "field 'wjbViewTwo'");
    target.wjbSpellImgInfo = Utils.findRequiredViewAsType(source, R.id.wjb_spell_img_info, "field 'wjbSpellImgInfo'", ImageView.class);
    target.wjbStoreLocationMap = Utils.findRequiredViewAsType(source, R.id.wjb_store_location_map, "field 'wjbStoreLocationMap'", LinearLayout.class);
    // The field name is used exactly as the activity declares it. The lookup depends only on
    // R.id.wjb_group_alone_bug.
    target.wjbGroupAloneBug = Utils.findRequiredViewAsType(source, R.id.wjb_group_alone_bug, "field 'wjbGroupAloneBug'", TextView.class);
    target.wjbGroupBuy = Utils.findRequiredViewAsType(source, R.id.wjb_group_buy, "field 'wjbGroupBuy'", TextView.class);
    // This is the final lookup, and no click or text listeners are registered in the constructor.
    // Once it returns, the target's fields are simply populated.
    target.wjbGroupRules = Utils.findRequiredViewAsType(source, R.id.wjb_group_rules, "field 'wjbGroupRules'", FixTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // A local copy lets the guard and every assignment below work on one reference. this.target is
    // only cleared after all of them have run.
    T target = this.target;
    // After a completed unbind the target is null, so a second call throws instead of silently
    // doing nothing. Callers must unbind exactly once per binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // The nulled fields match the constructor's list one to one, in the same order. A view added
    // to or removed from the constructor needs the matching line here too. After this runs,
    // activity code that reads any of these fields gets null, so it must not touch them past
    // unbind.
    target.wjbPullToLoadMore = null;
    target.wjbScrollTop = null;
    target.wjbMarginTop = null;
    target.wjbGoodsSpecBanner = null;
    target.wjbProductName = null;
    target.wjbProductDescription = null;
    target.wjbProductPrice = null;
    target.wjbMarketPrice = null;
    target.wjbProductSales = null;
    target.wjbProductDetail = null;
    target.wjbBack = null;
    target.wjbBackNew = null;
    target.wjbGoodsDetailTitle = null;
    target.wjbTopTitle = null;
    target.wjbBuyProduct = null;
    target.wjbBuyProductLine = null;
    target.wjbGoodsSpecOperation = null;
    target.wjbBuyProductClean = null;
    target.wjbSubtract = null;
    target.wjbAdd = null;
    target.wjbNumber = null;
    target.wjbGoodsSpecSelectList = null;
    target.wjbSpecSelectImage = null;
    target.wjbSpecSelectPrice = null;
    target.wjbBottomOperation = null;
    target.wjbShape = null;
    target.wjbBigImgLayout = null;
    target.wjbSpecBigImage = null;
    target.wjbProductDetailDefaultImg = null;
    target.wjbFollow = null;
    target.wjbFollowImg = null;
    target.wjbGoodsAddShop = null;
    target.wjbGoodsSpecAddShop = null;
    target.wjbAddShopConfirm = null;
    target.wjbGoodsBuyNow = null;
    target.wjbGoodsSpecBuyNow = null;
    target.wjbBuyNowConfirm = null;
    target.wjbBusinessDetail = null;
    target.wjbGoodsMsg = null;
    target.wjbShopCar = null;
    target.wjbToShopCart = null;
    target.wjbShopGoodsNum = null;
    target.wjbSelectStoreProduct = null;
    target.wjbSelectStoreProductLine = null;
    target.wjbTranMenu = null;
    target.wjbRedMenu = null;
    target.wjbMenuBg = null;
    target.wjbJumpToMain = null;
    target.wjbJumpToNotice = null;
    target.wjbJumpToSearch = null;
    target.wjbJumpToCollect = null;
    target.wjbJumpToMine = null;
    target.wjbCouponsList = null;
    target.wjbCouponLine = null;
    target.wjbCouponThird = null;
    target.wjbCouponSecond = null;
    target.wjbCouponFirst = null;
    target.wjbCouponListLayout = null;
    target.wjbGoodsCouponsListView = null;
    target.wjbComplete = null;
    target.wjbLookAllComment = null;
    target.wjbCommentList = null;
    target.wjbEmptyNotice = null;
    target.wjbNormalLayout = null;
    target.wjbNoSpecLayout = null;
    target.wjbNoSpecClose = null;
    target.wjbPeriodDes = null;
    target.wjbPeriodWelfare = null;
    target.wjbSpellLayout = null;
    target.wjbSpellLayoutLine = null;
    target.wjbSpellTitle = null;
    target.wjbViewOne = null;
    target.wjbSpellPersonNum = null;
    target.wjbSpellInfoList = null;
    target.wjbViewTwo = null;
    target.wjbSpellImgInfo = null;
    target.wjbStoreLocationMap = null;
    target.wjbGroupAloneBug = null;
    target.wjbGroupBuy = null;
    target.wjbGroupRules = null;

    // Cleared last, after all the view fields, so the guard above rejects every later call on this
    // binding.
    this.target = null;
  }
}
