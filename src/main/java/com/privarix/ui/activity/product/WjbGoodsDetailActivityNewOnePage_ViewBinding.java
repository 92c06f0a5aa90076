/*
 * Binds the views of one inflated layout to fields of a goods detail activity and later releases
 * them. The constructor looks up each id inside the given root view, checks that it exists and,
 * for most fields, casts it to the declared widget class, then writes it straight into the
 * activity's field. unbind clears those same fields to null and then drops its reference to the
 * activity. The two calls must run in order: construct once after the layout exists, and unbind
 * once at teardown. The activity held in target is the only state the two methods share.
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
import com.privarix.library.widget.wjb_recycleview_lunbo.AutoPollRecyclerView;
import com.privarix.library.widget.wjb_widget.FixTextView;
import com.privarix.ui.widget.DrawLineTextView;

/**
 * The type parameter only requires T to extend the activity, so a subclass of the activity can be
 * passed and the same assignments reach the inherited fields. The fields are written directly
 * rather than through setters, so each must be visible to this class from its package, which rules
 * out private fields.
 */
public class WjbGoodsDetailActivityNewOnePage_ViewBinding<T extends WjbGoodsDetailActivityNewOnePage> implements Unbinder {
  /**
   * Holds the activity whose fields were filled; it is non-null from construction until unbind,
   * and null afterward is the marker that the bindings were cleared. Being protected, it is
   * readable from a subclass binding.
   */
  protected T target;

  /**
   * Must run on the main thread, and source must be the root of the already inflated layout,
   * otherwise the lookups find nothing. Lookups run top to bottom, and a missing id or a widget of
   * another class stops the constructor with an exception at that line; fields assigned before it
   * stay set, and those after keep their previous values. For example, if the layout had no view
   * with id wjb_back_new, wjbBack would already be bound but wjbBackNew and everything after it
   * would not.
   */
  @UiThread
  public WjbGoodsDetailActivityNewOnePage_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType searches source for the id, throws IllegalStateException if it is
    // absent, and casts the match to the class given last. The quoted text names the field in that
    // exception's message, so keep it in step with the field name when either changes.
    target.wjbNestScrollView = Utils.findRequiredViewAsType(source, R.id.wjb_nest_scroll_view, "field 'wjbNestScrollView'", NestedScrollView.class);
    target.wjbScrollTop = Utils.findRequiredViewAsType(source, R.id.wjb_scroll_top, "field 'wjbScrollTop'", ImageView.class);
    // This form skips the cast and yields a plain View, so the field can be of type View and the
    // layout may use any widget class for this id; only its presence is checked.
    target.wjbMarginTop = Utils.findRequiredView(source, R.id.wjb_margin_top, "field 'wjbMarginTop'");
    // Custom widgets such as this banner are cast to their own class, so the layout element must
    // be that class or a subclass, not merely some container carrying the same id.
    target.wjbGoodsSpecBanner = Utils.findRequiredViewAsType(source, R.id.wjb_goods_spec_banner, "field 'wjbGoodsSpecBanner'", BannerView.class);
    target.wjbProductName = Utils.findRequiredViewAsType(source, R.id.wjb_product_name, "field 'wjbProductName'", FixTextView.class);
    target.wjbProductDescription = Utils.findRequiredViewAsType(source, R.id.wjb_product_description, "field 'wjbProductDescription'", TextView.class);
    target.wjbProductPrice = Utils.findRequiredViewAsType(source, R.id.wjb_product_price, "field 'wjbProductPrice'", TextView.class);
    // DrawLineTextView is checked separately from TextView; if the layout declared a plain
    // TextView here, the cast check would throw even though the id exists.
    target.wjbMarketPrice = Utils.findRequiredViewAsType(source, R.id.wjb_market_price, "field 'wjbMarketPrice'", DrawLineTextView.class);
    target.wjbProductSales = Utils.findRequiredViewAsType(source, R.id.wjb_product_sales, "field 'wjbProductSales'", TextView.class);
    target.wjbProductDetail = Utils.findRequiredViewAsType(source, R.id.wjb_product_detail, "field 'wjbProductDetail'", RecyclerView.class);
    target.wjbBack = Utils.findRequiredViewAsType(source, R.id.wjb_back, "field 'wjbBack'", LinearLayout.class);
    target.wjbBackNew = Utils.findRequiredViewAsType(source, R.id.wjb_back_new, "field 'wjbBackNew'", LinearLayout.class);
    target.wjbGoodsDetailTitle = Utils.findRequiredViewAsType(source, R.id.wjb_goods_detail_title, "field 'wjbGoodsDetailTitle'", TextView.class);
    target.wjbTopTitle = Utils.findRequiredViewAsType(source, R.id.wjb_top_title, "field 'wjbTopTitle'", LinearLayout.class);
    target.wjbBuyProduct = Utils.findRequiredViewAsType(source, R.id.wjb_buy_product, "field 'wjbBuyProduct'", LinearLayout.class);
    target.wjbBuyProductLine = Utils.findRequiredView(source, R.id.wjb_buy_product_line, "field 'wjbBuyProductLine'");
    target.wjbGoodsSpecOperation = Utils.findRequiredViewAsType(source, R.id.wjb_goods_spec_operation, "field 'wjbGoodsSpecOperation'", NestedScrollView.class);
    target.wjbBuyProductClean = Utils.findRequiredViewAsType(source, R.id.wjb_buy_product_clean, "field 'wjbBuyProductClean'", ImageView.class);
    target.wjbSubtract = Utils.findRequiredViewAsType(source, R.id.wjb_subtract, "field 'wjbSubtract'", TextView.class);
    target.wjbAdd = Utils.findRequiredViewAsType(source, R.id.wjb_add, "field 'wjbAdd'", TextView.class);
    // The quantity field is bound as EditText, so the layout must supply an editable text view at
    // this id; a plain TextView would fail the type check.
    target.wjbNumber = Utils.findRequiredViewAsType(source, R.id.wjb_number, "field 'wjbNumber'", EditText.class);
    target.wjbGoodsSpecSelectList = Utils.findRequiredViewAsType(source, R.id.wjb_goods_spec_select_list, "field 'wjbGoodsSpecSelectList'", RecyclerView.class);
    target.wjbSpecSelectImage = Utils.findRequiredViewAsType(source, R.id.wjb_spec_select_image, "field 'wjbSpecSelectImage'", ImageView.class);
    target.wjbSpecSelectPrice = Utils.findRequiredViewAsType(source, R.id.wjb_spec_select_price, "field 'wjbSpecSelectPrice'", TextView.class);
    target.wjbBottomOperation = Utils.findRequiredViewAsType(source, R.id.wjb_bottom_operation, "field 'wjbBottomOperation'", LinearLayout.class);
    // The field name and the id differ here: the field is wjbShape while the layout id is
    // wjb_shade. Renaming either side means updating this line and its message text separately.
    target.wjbShape = Utils.findRequiredViewAsType(source, R.id.wjb_shade, "field 'wjbShape'", RelativeLayout.class);
    target.wjbBigImgLayout = Utils.findRequiredViewAsType(source, R.id.wjb_big_img_layout, "field 'wjbBigImgLayout'", LinearLayout.class);
    target.wjbSpecBigImage = Utils.findRequiredViewAsType(source, R.id.wjb_spec_big_image, "field 'wjbSpecBigImage'", ImageView.class);
    // The id wjb_product_detail_default_img does not follow the field name either, so searching
    // the layout by field name alone will not find this entry.
    target.wjbProductDefaultImg = Utils.findRequiredViewAsType(source, R.id.wjb_product_detail_default_img, "field 'wjbProductDefaultImg'", ImageView.class);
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
    // Same mismatch: field wjbToShopCart is bound from id wjb_go_shop_cart.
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
    // The comment list is cast to LuRecyclerView from the app's own widget library rather than to
    // the RecyclerView used for the other lists, so the layout must declare that specific class at
    // this id.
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
    // Likewise the spell info list must be an AutoPollRecyclerView from the library's carousel
    // package; the class is checked here at bind time, not when the activity first uses the field.
    target.wjbSpellInfoList = Utils.findRequiredViewAsType(source, R.id.wjb_spell_info_list, "field 'wjbSpellInfoList'", AutoPollRecyclerView.class);
    target.wjbViewTwo = Utils.findRequiredView(source, R.id.wjb_view_two, "field 'wjbViewTwo'");
    target.wjbSpellImgInfo = Utils.findRequiredViewAsType(source, R.id.wjb_spell_img_info, "field 'wjbSpellImgInfo'", ImageView.class);
    target.wjbStoreLocationMap = Utils.findRequiredViewAsType(source, R.id.wjb_store_location_map, "field 'wjbStoreLocationMap'", LinearLayout.class);
    target.wjbGroupAloneBug = Utils.findRequiredViewAsType(source, R.id.wjb_group_alone_bug, "field 'wjbGroupAloneBug'", TextView.class);
    target.wjbGroupBuy = Utils.findRequiredViewAsType(source, R.id.wjb_group_buy, "field 'wjbGroupBuy'", TextView.class);
    target.wjbGroupRules = Utils.findRequiredViewAsType(source, R.id.wjb_group_rules, "field 'wjbGroupRules'", FixTextView.class);
    target.wjbBusinessAddress = Utils.findRequiredViewAsType(source, R.id.wjb_business_address, "field 'wjbBusinessAddress'", TextView.class);
    target.wjbGoodsServeView = Utils.findRequiredView(source, R.id.wjb_goods_serve_view, "field 'wjbGoodsServeView'");
    target.wjbGoodsServeLayout = Utils.findRequiredViewAsType(source, R.id.wjb_goods_serve_layout, "field 'wjbGoodsServeLayout'", LinearLayout.class);
    target.wjbGoodsServe = Utils.findRequiredViewAsType(source, R.id.wjb_goods_serve, "field 'wjbGoodsServe'", LinearLayout.class);
    target.wjbGroupInfoLayout = Utils.findRequiredViewAsType(source, R.id.wjb_group_info_layout, "field 'wjbGroupInfoLayout'", LinearLayout.class);
    target.wjbGroupRule = Utils.findRequiredViewAsType(source, R.id.wjb_group_rule, "field 'wjbGroupRule'", LinearLayout.class);
    target.wjbGroupSuccessNum = Utils.findRequiredViewAsType(source, R.id.wjb_group_success_num, "field 'wjbGroupSuccessNum'", TextView.class);
    target.wjbGroupCountDown = Utils.findRequiredViewAsType(source, R.id.wjb_group_count_down, "field 'wjbGroupCountDown'", LinearLayout.class);
    // The four countdown fields drop the wjb prefix in their names, but their ids keep the
    // wjb_group_count_down_ prefix, with one id per unit from day down to second.
    target.countDownDay = Utils.findRequiredViewAsType(source, R.id.wjb_group_count_down_day, "field 'countDownDay'", TextView.class);
    target.countDownHour = Utils.findRequiredViewAsType(source, R.id.wjb_group_count_down_hour, "field 'countDownHour'", TextView.class);
    target.countDownMinute = Utils.findRequiredViewAsType(source, R.id.wjb_group_count_down_minute, "field 'countDownMinute'", TextView.class);
    target.countDownSecond = Utils.findRequiredViewAsType(source, R.id.wjb_group_count_down_second, "field 'countDownSecond'", TextView.class);
  }

  /**
   * Subclasses that override unbind must call this version, as CallSuper requires, so that the
   * fields listed here are also cleared. Nulling the fields drops the activity's references to the
   * views, and any later use of a view field then fails with a NullPointerException instead of
   * reaching a view from the old layout.
   */
  @CallSuper
  @Override
  public void unbind() {
    // Reads the field once into a local so every assignment below works on the same reference,
    // which is cleared only at the very end.
    T target = this.target;
    // A second call finds target already null and throws, so each binding must be unbound exactly
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clears the same fields in the same order the constructor assigned them. A field added to the
    // constructor has to be added here too, or the activity keeps holding that view after
    // unbinding.
    target.wjbNestScrollView = null;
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
    target.wjbProductDefaultImg = null;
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
    target.wjbBusinessAddress = null;
    target.wjbGoodsServeView = null;
    target.wjbGoodsServeLayout = null;
    target.wjbGoodsServe = null;
    target.wjbGroupInfoLayout = null;
    target.wjbGroupRule = null;
    target.wjbGroupSuccessNum = null;
    target.wjbGroupCountDown = null;
    target.countDownDay = null;
    target.countDownHour = null;
    target.countDownMinute = null;
    target.countDownSecond = null;

    // Dropped last, after every field is cleared; this null is what the check at the top tests, so
    // from here on any further unbind call throws.
    this.target = null;
  }
}
