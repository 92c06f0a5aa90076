/*
 * Finds every view the goods detail screen uses inside a given root view and stores each one in a
 * field of the activity, then sets those fields back to null when the views are released. The
 * constructor resolves each id against source with ButterKnife's Utils helpers. When an id is
 * missing or the view has the wrong type, findRequiredViewAsType throws an IllegalStateException
 * that names the field. The binding keeps the activity in target between the two phases. unbind
 * must follow construction and may run only once, because a second call finds target null and
 * throws.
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

/**
 * Generic over T, so the same binding also serves subclasses of WjbGoodsDetailActivity. Because
 * this class writes the activity's fields directly from the same package, those fields cannot be
 * private.
 */
public class WjbGoodsDetailActivity_ViewBinding<T extends WjbGoodsDetailActivity> implements Unbinder {
  /**
   * Set in the constructor and kept until unbind. A null value is what unbind checks to reject a
   * repeated call.
   */
  protected T target;

  /**
   * Touches views, so it is meant to run on the main thread. The lookups run one after another,
   * and the first missing id aborts the constructor. Fields assigned before that point stay set,
   * and the later ones are never assigned.
   */
  @UiThread
  public WjbGoodsDetailActivity_ViewBinding(T target, View source) {
    this.target = target;
    // The quoted description is used only to build the error message when the lookup fails, so it
    // should match the field it fills.
    target.wjbPullToLoadMore = Utils.findRequiredViewAsType(source, R.id.wjb_pull_up_to_load_more, "field 'wjbPullToLoadMore'", PullUpToLoadMore.class);
    //置顶
    target.wjbScrollTop = Utils.findRequiredViewAsType(source, R.id.wjb_scroll_top, "field 'wjbScrollTop'", ImageView.class);
    //上边距
    target.wjbMarginTop = Utils.findRequiredView(source, R.id.wjb_margin_top, "field 'wjbMarginTop'");
    //轮播图
    target.wjbGoodsSpecBanner = Utils.findRequiredViewAsType(source, R.id.wjb_goods_spec_banner, "field 'wjbGoodsSpecBanner'", BannerView.class);
    //商品名称
    target.wjbProductName = Utils.findRequiredViewAsType(source, R.id.wjb_product_name, "field 'wjbProductName'", TextView.class);
    //商品描述
    target.wjbProductDescription = Utils.findRequiredViewAsType(source, R.id.wjb_product_description, "field 'wjbProductDescription'", TextView.class);
    //商品价格
    target.wjbProductPrice = Utils.findRequiredViewAsType(source, R.id.wjb_product_price, "field 'wjbProductPrice'", TextView.class);
    //商品销量
    target.wjbProductSales = Utils.findRequiredViewAsType(source, R.id.wjb_product_sales, "field 'wjbProductSales'", TextView.class);
    //商品图片详情列表
    target.wjbProductDetail = Utils.findRequiredViewAsType(source, R.id.wjb_product_detail, "field 'wjbProductDetail'", RecyclerView.class);
    //返回按钮
    target.wjbBack = Utils.findRequiredViewAsType(source, R.id.wjb_back, "field 'wjbBack'", LinearLayout.class);
    // A second back control, bound separately from wjbBack. Both are required lookups, so the
    // layout must contain both ids.
    target.wjbBackNew = Utils.findRequiredViewAsType(source, R.id.wjb_back_new, "field 'wjbBackNew'", LinearLayout.class);
    //页面标题
    target.wjbGoodsDetailTitle = Utils.findRequiredViewAsType(source, R.id.wjb_goods_detail_title, "field 'wjbGoodsDetailTitle'", TextView.class);
    //title布局
    target.wjbTopTitle = Utils.findRequiredViewAsType(source, R.id.wjb_top_title, "field 'wjbTopTitle'", LinearLayout.class);
    //规格选择布局
    target.wjbBuyProduct = Utils.findRequiredViewAsType(source, R.id.wjb_buy_product, "field 'wjbBuyProduct'", LinearLayout.class);
    // Bound as a NestedScrollView. If the view with this id is some other class, the type check
    // inside findRequiredViewAsType throws here instead of failing later where the field is used.
    target.wjbGoodsSpecOperation = Utils.findRequiredViewAsType(source, R.id.wjb_goods_spec_operation, "field 'wjbGoodsSpecOperation'", NestedScrollView.class);
    //关闭按钮
    target.wjbBuyProductClean = Utils.findRequiredViewAsType(source, R.id.wjb_buy_product_clean, "field 'wjbBuyProductClean'", ImageView.class);
    //减
    target.wjbSubtract = Utils.findRequiredViewAsType(source, R.id.wjb_subtract, "field 'wjbSubtract'", TextView.class);
    //加
    target.wjbAdd = Utils.findRequiredViewAsType(source, R.id.wjb_add, "field 'wjbAdd'", TextView.class);
    // Bound as EditText, unlike the TextView subtract and add controls around it, so its text can
    // be typed by the user as well as set in code.
    target.wjbNumber = Utils.findRequiredViewAsType(source, R.id.wjb_number, "field 'wjbNumber'", EditText.class);
    target.wjbGoodsSpecSelectList = Utils.findRequiredViewAsType(source, R.id.wjb_goods_spec_select_list, "field 'wjbGoodsSpecSelectList'", RecyclerView.class);
    target.wjbSpecSelectImage = Utils.findRequiredViewAsType(source, R.id.wjb_spec_select_image, "field 'wjbSpecSelectImage'", ImageView.class);
    target.wjbSpecSelectPrice = Utils.findRequiredViewAsType(source, R.id.wjb_spec_select_price, "field 'wjbSpecSelectPrice'", TextView.class);
    target.wjbBottomOperation = Utils.findRequiredViewAsType(source, R.id.wjb_bottom_operation, "field 'wjbBottomOperation'", LinearLayout.class);
    // The field is named wjbShape and the id is wjb_shade. The view is found by the id, and the
    // field name appears only in the error text.
    target.wjbShape = Utils.findRequiredViewAsType(source, R.id.wjb_shade, "field 'wjbShape'", RelativeLayout.class);
    //查看大图布局
    target.wjbBigImgLayout = Utils.findRequiredViewAsType(source, R.id.wjb_big_img_layout, "field 'wjbBigImgLayout'", LinearLayout.class);
    //商品大图显示
    target.wjbSpecBigImage = Utils.findRequiredViewAsType(source, R.id.wjb_spec_big_image, "field 'wjbSpecBigImage'", ImageView.class);
    //商品详情占位图
    target.wjbProductDefaultImg = Utils.findRequiredViewAsType(source, R.id.wjb_product_detail_default_img, "field 'wjbProductDefaultImg'", ImageView.class);
    target.wjbFollow = Utils.findRequiredViewAsType(source, R.id.wjb_follow, "field 'wjbFollow'", LinearLayout.class);
    target.wjbFollowImg = Utils.findRequiredViewAsType(source, R.id.wjb_follow_img, "field 'wjbFollowImg'", ImageView.class);
    // Add-to-shop and buy-now are each bound three times, through separate plain, spec and confirm
    // ids. Each of the six is its own required view.
    target.wjbGoodsAddShop = Utils.findRequiredViewAsType(source, R.id.wjb_goods_add_shop, "field 'wjbGoodsAddShop'", TextView.class);
    target.wjbGoodsSpecAddShop = Utils.findRequiredViewAsType(source, R.id.wjb_goods_spec_add_shop, "field 'wjbGoodsSpecAddShop'", TextView.class);
    target.wjbAddShopConfirm = Utils.findRequiredViewAsType(source, R.id.wjb_add_shop_confirm, "field 'wjbAddShopConfirm'", TextView.class);
    target.wjbGoodsBuyNow = Utils.findRequiredViewAsType(source, R.id.wjb_goods_buy_now, "field 'wjbGoodsBuyNow'", TextView.class);
    target.wjbGoodsSpecBuyNow = Utils.findRequiredViewAsType(source, R.id.wjb_goods_spec_buy_now, "field 'wjbGoodsSpecBuyNow'", TextView.class);
    //选择规格立即购买
    target.wjbBuyNowConfirm = Utils.findRequiredViewAsType(source, R.id.wjb_buy_now_confirm, "field 'wjbBuyNowConfirm'", TextView.class);
    //去店铺
    target.wjbBusinessDetail = Utils.findRequiredViewAsType(source, R.id.wjb_business_detail, "field 'wjbBusinessDetail'", LinearLayout.class);
    //消息
    target.wjbGoodsMsg = Utils.findRequiredViewAsType(source, R.id.wjb_goods_msg, "field 'wjbGoodsMsg'", LinearLayout.class);
    //购物车
    target.wjbToShopCart = Utils.findRequiredViewAsType(source, R.id.wjb_go_shop_cart, "field 'wjbToShopCart'", ImageView.class);
    // A TextView looked up separately from the cart image above it, so both ids must be present.
    target.wjbShopGoodsNum = Utils.findRequiredViewAsType(source, R.id.wjb_shop_goods_num, "field 'wjbShopGoodsNum'", TextView.class);
    target.wjbSelectStoreProduct = Utils.findRequiredViewAsType(source, R.id.wjb_select_store_product, "field 'wjbSelectStoreProduct'", LinearLayout.class);
    //菜单
    target.wjbTranMenu = Utils.findRequiredViewAsType(source, R.id.wjb_tran_menu, "field 'wjbTranMenu'", ImageView.class);
    // Both menu images and the menu background are required lookups. None of them may be absent
    // from the layout.
    target.wjbRedMenu = Utils.findRequiredViewAsType(source, R.id.wjb_red_menu, "field 'wjbRedMenu'", ImageView.class);
    target.wjbMenuBg = Utils.findRequiredViewAsType(source, R.id.wjb_menu_bg, "field 'wjbMenuBg'", LinearLayout.class);
    target.wjbJumpToMain = Utils.findRequiredViewAsType(source, R.id.wjb_jump_to_main, "field 'wjbJumpToMain'", LinearLayout.class);
    target.wjbJumpToNotice = Utils.findRequiredViewAsType(source, R.id.wjb_jump_to_notice, "field 'wjbJumpToNotice'", LinearLayout.class);
    target.wjbJumpToSearch = Utils.findRequiredViewAsType(source, R.id.wjb_jump_to_search, "field 'wjbJumpToSearch'", LinearLayout.class);
    target.wjbJumpToCollect = Utils.findRequiredViewAsType(source, R.id.wjb_jump_to_collect, "field 'wjbJumpToCollect'", LinearLayout.class);
    target.wjbJumpToMine = Utils.findRequiredViewAsType(source, R.id.wjb_jump_to_mine, "field 'wjbJumpToMine'", LinearLayout.class);
    target.wjbCouponsList = Utils.findRequiredViewAsType(source, R.id.wjb_coupons_list, "field 'wjbCouponsList'", LinearLayout.class);
    // Uses findRequiredView without a type, like wjbMarginTop. The field receives a plain View,
    // and any widget class with this id is accepted.
    target.wjbCouponLine = Utils.findRequiredView(source, R.id.wjb_coupon_line, "field 'wjbCouponLine'");
    //优惠券
    target.wjbCouponThird = Utils.findRequiredViewAsType(source, R.id.wjb_coupon_third, "field 'wjbCouponThird'", TextView.class);
    // Coupon slots are looked up in third, second, first order. The order only decides which
    // missing id is reported, because the first failure stops the rest.
    target.wjbCouponSecond = Utils.findRequiredViewAsType(source, R.id.wjb_coupon_second, "field 'wjbCouponSecond'", TextView.class);
    target.wjbCouponFirst = Utils.findRequiredViewAsType(source, R.id.wjb_coupon_first, "field 'wjbCouponFirst'", TextView.class);
    target.wjbCouponListLayout = Utils.findRequiredViewAsType(source, R.id.wjb_coupon_list_layout, "field 'wjbCouponListLayout'", LinearLayout.class);
    // Only the reference is stored. The binding sets no adapter, layout manager or listener on
    // this or any other list.
    target.wjbGoodsCouponsListView = Utils.findRequiredViewAsType(source, R.id.wjb_goods_coupons_list_view, "field 'wjbGoodsCouponsListView'", RecyclerView.class);
    target.wjbComplete = Utils.findRequiredViewAsType(source, R.id.wjb_complete, "field 'wjbComplete'", TextView.class);
    //评论
    target.wjbLookAllComment = Utils.findRequiredViewAsType(source, R.id.wjb_look_all_comment, "field 'wjbLookAllComment'", LinearLayout.class);
    // Typed as the library's LuRecyclerView, not the support RecyclerView. The view with this id
    // must be that class or a subclass.
    target.wjbCommentList = Utils.findRequiredViewAsType(source, R.id.wjb_comment_list, "field 'wjbCommentList'", LuRecyclerView.class);
    target.wjbEmptyNotice = Utils.findRequiredViewAsType(source, R.id.wjb_empty_notice, "field 'wjbEmptyNotice'", TextView.class);
    //选择规格布局
    target.wjbNormalLayout = Utils.findRequiredViewAsType(source, R.id.wjb_normal_layout, "field 'wjbNormalLayout'", RelativeLayout.class);
    // The no-spec layout and its close button are bound next to wjbNormalLayout, so the layout
    // must contain both variants at the same time.
    target.wjbNoSpecLayout = Utils.findRequiredViewAsType(source, R.id.wjb_no_spec_layout, "field 'wjbNoSpecLayout'", RelativeLayout.class);
    target.wjbNoSpecClose = Utils.findRequiredViewAsType(source, R.id.wjb_no_spec_close, "field 'wjbNoSpecClose'", ImageView.class);
  }

  /**
   * Clears every reference the constructor set, so the activity no longer holds its views after
   * unbind. Because of CallSuper, a subclass that overrides this must call super.
   */
  @Override
  @CallSuper
  public void unbind() {
    // Copied to a local so that the null check and all the clearing act on the same reference.
    T target = this.target;
    // target is null only after an earlier unbind. A second call therefore fails here instead of
    // doing nothing without notice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Cleared in the same order the fields were bound; the order has no effect. Every field
    // assigned in the constructor needs a matching line here, or it keeps its view after unbind.
    target.wjbPullToLoadMore = null;
    target.wjbScrollTop = null;
    target.wjbMarginTop = null;
    target.wjbGoodsSpecBanner = null;
    target.wjbProductName = null;
    target.wjbProductDescription = null;
    target.wjbProductPrice = null;
    target.wjbProductSales = null;
    target.wjbProductDetail = null;
    target.wjbBack = null;
    target.wjbBackNew = null;
    target.wjbGoodsDetailTitle = null;
    target.wjbTopTitle = null;
    target.wjbBuyProduct = null;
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
    target.wjbToShopCart = null;
    target.wjbShopGoodsNum = null;
    target.wjbSelectStoreProduct = null;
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

    // Cleared last, so the binding no longer refers to the activity even if the binding object
    // itself is still reachable. It also makes the check above reject any later unbind call.
    this.target = null;
  }
}
