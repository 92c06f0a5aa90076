/*
 * Implements an Android product detail page that loads one goods item by the id passed in its
 * Intent and renders it in a single scrolling layout. It shows the banner, price, instalment hint,
 * coupons, services, the first comment, the detail images and, for group items, a group section
 * with a countdown. Control runs from initData through the presenter to getGoodsDetailSuccess,
 * which stores mWjbGoodsData, picks defaultSpecData and calls updateGoodsInfo to redraw. Choosing
 * another spec only swaps defaultSpecData and redraws. Orders take two presenter round trips,
 * queryMaxPeriod and then createOrder, linked by the shared wjbListParam field. Group orders go
 * through queryWechatBinding or chekGroup before createGroupOrder.
 */
package com.privarix.ui.activity.product;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.Selection;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.privarix.R;
import com.privarix.WjbConstants;
import com.privarix.base.BaseMvpActivity;
import com.privarix.base.BaseRecyclerAdapter;
import com.privarix.entity.collect.WjbCollectData;
import com.privarix.entity.comment.WjbCommentData;
import com.privarix.entity.comment.WjbQueryCommentParam;
import com.privarix.entity.coupon.WjbCouponsData;
import com.privarix.entity.coupon.WjbUserCouponsResultData;
import com.privarix.entity.order.WjbCreateOrderData;
import com.privarix.entity.product.WjbCheckGroupData;
import com.privarix.entity.product.WjbCheckPeriodData;
import com.privarix.entity.product.WjbGoodsData;
import com.privarix.entity.product.WjbGoodsServeData;
import com.privarix.entity.product.WjbGoodsSpecData;
import com.privarix.entity.product.WjbGroupOrderData;
import com.privarix.entity.system.WjbIdData;
import com.privarix.entity.system.WjbListParam;
import com.privarix.entity.system.WjbPageDto;
import com.privarix.entity.user.WjbLoginUserData;
import com.privarix.entity.user.WjbShopCarData;
import com.privarix.frame.contract.product.WjbGoodsDetailContract;
import com.privarix.frame.model.product.WjbGoodsDetailModel;
import com.privarix.frame.presenter.product.WjbGoodsDetailPresenter;
import com.privarix.library.DateInfo;
import com.privarix.library.utils.CommUtils;
import com.privarix.library.utils.DensityUtils;
import com.privarix.library.utils.GlideImageUtils;
import com.privarix.library.utils.ToastUtils;
import com.privarix.library.utils.WjbStringUtils;
import com.privarix.library.utils.WjbTimeFormatUtil;
import com.privarix.library.widget.wjb_bannerview.BannerView;
import com.privarix.library.widget.wjb_bannerview.loader.GlideImageLoader;
import com.privarix.library.widget.wjb_bannerview.transformer.Transformer;
import com.privarix.library.widget.wjb_lrecycleview.recyclerview.LuRecyclerView;
import com.privarix.library.widget.wjb_lrecycleview.recyclerview.LuRecyclerViewAdapter;
import com.privarix.library.widget.wjb_onclicklistener.OnClickFastListener;
import com.privarix.library.widget.wjb_photo_pick.utils.ScreenUtils;
import com.privarix.library.widget.wjb_photoview.ImagePreviewActivity;
import com.privarix.library.widget.wjb_photoview.NineImageData;
import com.privarix.library.widget.wjb_recycleview_lunbo.AutoPollRecyclerView;
import com.privarix.library.widget.wjb_recycleview_lunbo.ScrollSpeedLinearLayoutManger;
import com.privarix.library.widget.wjb_widget.FixTextView;
import com.privarix.net.ResponseData;
import com.privarix.ui.activity.order.WjbConfirmGroupOrderActivity;
import com.privarix.ui.activity.store.WjbBusinessDetailActivity;
import com.privarix.ui.activity.store.WjbStoreLocationMapActivity;
import com.privarix.ui.activity.system.MainActivity;
import com.privarix.ui.activity.system.WjbHomeSearchActivity;
import com.privarix.ui.activity.user.ShopCartActivityNew;
import com.privarix.ui.activity.user.WjbLoginActivity;
import com.privarix.ui.activity.user.WjbMessageTypeActivity;
import com.privarix.ui.activity.user.WjbMyFavoritesActivity;
import com.privarix.ui.adapter.comment.WjbProductCommentListAdapter;
import com.privarix.ui.adapter.product.WjbGoodsDetailSpellInfoAdapter;
import com.privarix.ui.dialog.AlertDialog;
import com.privarix.ui.dialog.GoodsServeDialog;
import com.privarix.ui.widget.DrawLineTextView;
import com.privarix.utils.JMessageClientUtils;
import com.privarix.utils.ScreenUtil;
import com.privarix.utils.SharedPrefUtil;
import com.privarix.utils.WjbUtils;
import com.privarix.utils.WjbWxUtils;
import com.google.android.flexbox.AlignItems;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.scwang.smartrefresh.layout.util.DensityUtil;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.simple.eventbus.Subscriber;

/**
 * The MVP view for the goods detail contract: presenter callbacks such as getGoodsDetailSuccess,
 * queryMaxPeriodSuccess and createOrderSuccess land here and update the views. The same activity
 * also listens for comment-list and group-list adapter events and routes every plain click to
 * onClick.
 */
public class WjbGoodsDetailActivityNewOnePage extends
        BaseMvpActivity<WjbGoodsDetailPresenter, WjbGoodsDetailModel>
        implements View.OnClickListener , WjbProductCommentListAdapter.PresenterListener,
        WjbGoodsDetailSpellInfoAdapter.SpellListener,WjbGoodsDetailContract.View {

    GlideImageLoader imageLoader;
    /**
     * Top banner URLs, taken by splitting the selected spec's thumbnail on ";". It is cleared and
     * refilled on every updateGoodsInfo call, and goodTopUrls is filled from the same list so a
     * banner click previews the same images at the same positions.
     */
    List<String> bannerImages = new ArrayList<>(); // 商品详情顶部轮播图

    @BindView(R.id.wjb_back) LinearLayout wjbBack; // 返回
    @BindView(R.id.wjb_top_title) LinearLayout wjbTopTitle; // 顶部title
    @BindView(R.id.wjb_goods_detail_title)
    TextView wjbGoodsDetailTitle; // 顶部title
    @BindView(R.id.wjb_goods_spec_banner) BannerView wjbGoodsSpecBanner; // 顶部轮播图
    @BindView(R.id.wjb_go_shop_cart) ImageView wjbToShopCart; // 到购物车页面
    @BindView(R.id.wjb_shop_goods_num) TextView wjbShopGoodsNum; // 购物车商品数量
    @BindView(R.id.wjb_spec_select_price) TextView wjbSpecSelectPrice; // 选购商品价格
    @BindView(R.id.wjb_product_name) FixTextView wjbProductName; // 商品名称
    @BindView(R.id.wjb_product_description) TextView wjbProductDescription; // 商品描述
    @BindView(R.id.wjb_product_sales) TextView wjbProductSales; // 商品销量
    @BindView(R.id.wjb_period_welfare) RelativeLayout wjbPeriodWelfare; // 分期福利
    @BindView(R.id.wjb_period_des) TextView wjbPeriodDes;  // 分期福利描述
    /**
     * Close icon on the no-spec layout; onClick treats it like the back buttons and leaves the
     * page.
     */
    @BindView(R.id.wjb_no_spec_close) ImageView wjbNoSpecClose; // 关闭暂无规格提示


    @BindView(R.id.wjb_view_one) View wjbViewOne; // 线
    @BindView(R.id.wjb_view_two)  View wjbViewTwo; // 线

    // 商户列表
    @BindView(R.id.wjb_business_detail) LinearLayout wjbBusinessDetail; // 商铺详情
    @BindView(R.id.wjb_business_address) TextView wjbBusinessAddress; // 商户位置
    @BindView(R.id.wjb_select_store_product) LinearLayout wjbSelectStoreProduct; // 查看商户商品
    @BindView(R.id.wjb_select_store_product_line) View wjbSelectStoreProductLine; // 线

    @BindView(R.id.wjb_coupons_list) LinearLayout wjbCouponsList; // 券信息
    @BindView(R.id.wjb_coupon_line) View wjbCouponLine; // 线
    @BindView(R.id.wjb_coupon_first) TextView wjbCouponFirst; // 券信息
    @BindView(R.id.wjb_coupon_second) TextView wjbCouponSecond; // 券信息
    @BindView(R.id.wjb_coupon_third) TextView wjbCouponThird; // 券信息
    @BindView(R.id.wjb_coupon_list_layout) LinearLayout wjbCouponListLayout; // 优惠券选择
    @BindView(R.id.wjb_goods_coupons_list_view)
    RecyclerView wjbGoodsCouponsListView; // 优惠券列表
    @BindView(R.id.wjb_complete) TextView wjbComplete; // 优惠券完成

    @BindView(R.id.wjb_product_detail) RecyclerView wjbProductDetail; // 商品详情
    @BindView(R.id.wjb_buy_product) LinearLayout wjbBuyProduct; // 选择商品
    @BindView(R.id.wjb_buy_product_line)  View wjbBuyProductLine; // 线

    // 评论tag相关
    @BindView(R.id.wjb_comment_list) LuRecyclerView wjbCommentList; // 评论下的tag数据列表

    @BindView(R.id.wjb_look_all_comment) LinearLayout wjbLookAllComment; // 查看更多评论
    @BindView(R.id.wjb_empty_notice) TextView wjbEmptyNotice;
    @BindView(R.id.wjb_goods_serve)
    LinearLayout wjbGoodsServe;

    /**
     * Built at the end of initView and filled in updateGoodsServe. Its click listener only opens
     * it once the services row has been made visible.
     */
    private GoodsServeDialog goodsServeDialog;

    @BindView(R.id.wjb_goods_serve_view)
    /* 服务 */
    View wjbGoodsServeView;
    @BindView(R.id.wjb_goods_serve_layout) LinearLayout wjbGoodsServeLayout;

    private WjbProductCommentListAdapter wjbProductCommentListAdapter;
    LuRecyclerViewAdapter mLuRecycleViewAdapter;

    // 拼团
    @BindView(R.id.wjb_spell_title) LinearLayout wjbSpellTitle; // 正在拼团
    @BindView(R.id.wjb_spell_person_num) TextView wjbSpellPersonNum; // 正在拼团人数
    @BindView(R.id.wjb_spell_info_list) AutoPollRecyclerView wjbSpellInfoList; // 拼团列表
    private WjbGoodsDetailSpellInfoAdapter wjbGoodsDetailSpellInfoAdapter;
    @BindView(R.id.wjb_spell_img_info) ImageView wjbSpellImgInfo; // 拼团说明图片
    @BindView(R.id.wjb_spell_layout) LinearLayout wjbSpellLayout; // 拼团总布局
    @BindView(R.id.wjb_spell_layout_line) View wjbSpellLayoutLine; // 线
    @BindView(R.id.wjb_group_info_layout) LinearLayout wjbGroupInfoLayout; // 拼团有关的信息总布局
    @BindView(R.id.wjb_group_success_num) TextView wjbGroupSuccessNum; // 拼团成功人数
    @BindView(R.id.wjb_group_rule) LinearLayout wjbGroupRule; // 拼团规则
    @BindView(R.id.wjb_group_rules) FixTextView wjbGroupRules; // 拼团规则说明

    // 拼团倒计时相关
    @BindView(R.id.wjb_group_count_down) LinearLayout wjbGroupCountDown;
    @BindView(R.id.wjb_group_count_down_day) TextView countDownDay; // 倒计时天
    @BindView(R.id.wjb_group_count_down_hour) TextView countDownHour; // 倒计时小时
    @BindView(R.id.wjb_group_count_down_minute) TextView countDownMinute; // 倒计时分钟
    @BindView(R.id.wjb_group_count_down_second) TextView countDownSecond; // 倒计时秒
    public CountDownTimer countDownTimer;

    @BindView(R.id.wjb_follow) LinearLayout wjbFollow; // 关注
    @BindView(R.id.wjb_follow_img) ImageView wjbFollowImg; // 关注图片
    @BindView(R.id.wjb_goods_add_shop) TextView wjbGoodsAddShop; // 详情里面的加入购物车
    @BindView(R.id.wjb_goods_buy_now) TextView wjbGoodsBuyNow; // 详情里面的立即购买
    @BindView(R.id.wjb_group_alone_bug) TextView wjbGroupAloneBug; // 单独购买
    @BindView(R.id.wjb_group_buy) TextView wjbGroupBuy; // 我要开团

    // 规格选择相关
    @BindView(R.id.wjb_shade) RelativeLayout wjbShape; // 点击部分显示半透明
    @BindView(R.id.wjb_goods_spec_operation) NestedScrollView wjbGoodsSpecOperation; // 商品规则选择
    @BindView(R.id.wjb_product_detail_default_img) ImageView wjbProductDefaultImg; // 底部图片
    @BindView(R.id.wjb_spec_big_image) ImageView wjbSpecBigImage; // 查看放大图片
    @BindView(R.id.wjb_big_img_layout) LinearLayout wjbBigImgLayout; // 查看大图
    @BindView(R.id.wjb_buy_product_clean) ImageView wjbBuyProductClean; // 关闭选择商品
    @BindView(R.id.wjb_spec_select_image) ImageView wjbSpecSelectImage; // 选择商品图
    @BindView(R.id.wjb_goods_spec_select_list) RecyclerView wjbGoodsSpecSelectList; // 规则选择列表
    @BindView(R.id.wjb_subtract) TextView wjbSubtract; // 减法
    @BindView(R.id.wjb_add) TextView wjbAdd; // 加法
    @BindView(R.id.wjb_bottom_operation)
    LinearLayout wjbBottomOperation; // 规格选择底部操作
    @BindView(R.id.wjb_goods_spec_add_shop) TextView wjbGoodsSpecAddShop; // 加入购物车
    @BindView(R.id.wjb_goods_spec_buy_now) TextView wjbGoodsSpecBuyNow; // 立即购买
    @BindView(R.id.wjb_add_shop_confirm)  TextView wjbAddShopConfirm; // 加入购物车的确定按钮
    @BindView(R.id.wjb_buy_now_confirm)  TextView wjbBuyNowConfirm; // 立即购买的确定按钮
    @BindView(R.id.wjb_number) EditText wjbNumber; // 条目数

    // 底部操作
    @BindView(R.id.wjb_goods_msg) LinearLayout wjbGoodsMsg; // 商品的客服
    @BindView(R.id.wjb_shop_car) RelativeLayout wjbShopCar; // 购物车

    // 价格、原价
    @BindView(R.id.wjb_product_price) TextView wjbProductPrice; // 现价
    @BindView(R.id.wjb_market_price) DrawLineTextView wjbMarketPrice; // 原价

    @BindView(R.id.wjb_menu_bg) LinearLayout wjbMenuBg; // 菜单背景
    @BindView(R.id.wjb_red_menu) ImageView wjbRedMenu;
    @BindView(R.id.wjb_tran_menu) ImageView wjbTranMenu;
    @BindView(R.id.wjb_jump_to_main) LinearLayout wjbJumpToMain;
    @BindView(R.id.wjb_jump_to_notice) LinearLayout wjbJumpToNotice;
    @BindView(R.id.wjb_jump_to_search) LinearLayout wjbJumpToSearch;
    @BindView(R.id.wjb_jump_to_collect) LinearLayout wjbJumpToCollect;
    @BindView(R.id.wjb_jump_to_mine) LinearLayout wjbJumpToMine;
    @BindView(R.id.wjb_scroll_top)
    ImageView wjbScrollTop; // 滚动到顶部
    @BindView(R.id.wjb_nest_scroll_view)
    NestedScrollView wjbNestScrollView; // 页面滚动容器

    // 查看门店地图
    @BindView(R.id.wjb_store_location_map) LinearLayout wjbStoreLocationMap;

    @BindView(R.id.wjb_margin_top) View wjbMarginTop;
    @BindView(R.id.wjb_back_new)
    LinearLayout wjbBackNew;

    @BindView(R.id.wjb_normal_layout) RelativeLayout wjbNormalLayout; // 选择规则总布局
    @BindView(R.id.wjb_no_spec_layout) RelativeLayout wjbNoSpecLayout; // 暂无规格布局

    /**
     * Detail image URLs, split from the goods thumbnail (not the spec's). They feed
     * wjbGoodsDetailAdapter, and goodBottomUrls mirrors them for the image preview screen.
     */
    private List<String> wjbGoodsDetailImageList = new ArrayList<>(); // 商品图片详情
    /**
     * Replaced wholesale by getGoodsDetailSuccess. Until then it is an empty object, so getters
     * such as getBusinessId or getName return whatever an unfilled WjbGoodsData holds.
     */
    WjbGoodsData mWjbGoodsData = new WjbGoodsData(); // 商品对象
    /**
     * The spec every price, image, period and order call reads from. It starts as an empty object,
     * and an empty getId() is the signal, checked in updateGoodsInfo and showErrorMsg, that the
     * goods has no usable spec. Spec clicks in WjbSpecSelectAdapter replace it.
     */
    WjbGoodsSpecData defaultSpecData = new WjbGoodsSpecData(); // 默认选中值
    List<WjbGoodsSpecData> wjbGoodsSpecDataList = new ArrayList<>();
    WjbSpecSelectAdapter wjbSpecSelectAdapter;
    // 优惠券选择
    List<WjbCouponsData> couponsList = new ArrayList<WjbCouponsData>();
    /**
     * Up to three coupons shown as summary text in the coupon row, taken from the first three
     * entries of couponsList in getGoodsDetailSuccess.
     */
    WjbCouponsData couponFirst = null, couponSecond = null, couponThird = null;

    /**
     * Index in couponsList of the coupon whose receive request is in flight, or -1 when none is
     * pending. receiveUserCouponsSuccess uses it to mark that entry and then resets it to -1.
     */
    private int receiveCouponPosition = -1;
    WjbGoodsCouponListAdapter wjbGoodsCouponListAdapter;

    /**
     * isFirst lets onResume skip a reload on the first resume, because initData already requested
     * the detail. isLookGoodsImg is set before opening the image preview so that coming back from
     * it does not reload the page either.
     */
    boolean isFirst = true, isLookGoodsImg = false; // 是否预览商品图片
    ArrayList<NineImageData> goodTopUrls = new ArrayList<>();
    ArrayList<NineImageData> goodBottomUrls = new ArrayList<>();
    WjbGoodsDetailAdapter wjbGoodsDetailAdapter;

    /**
     * Keyed by spec id. Both add-to-cart entry points refuse with a toast when the selected spec
     * id is already a key. initData resets it to an empty map.
     */
    Map<String, Object> localProductJsonData = new HashMap<>(); // 存储添加过购物车的信息

    private AlertDialog alertDialog;

    // 分期支付数据
    private WjbCheckPeriodData mWjbCheckPeriodData = new WjbCheckPeriodData();
    /**
     * Single-item order request built by createOrder and read back at index 0 in
     * queryMaxPeriodSuccess. createOrder must run first, because the success callback assumes the
     * list holds exactly the item it built.
     */
    WjbListParam<WjbShopCarData> wjbListParam = new WjbListParam<>();

    /**
     * Built once in initData from the "id" extra and reused by refreshData, so every reload asks
     * for the same goods.
     */
    WjbIdData idData;

    // 参团使用
    private WjbShopCarData wjbShopCarData = null;

    /**
     * True until the first detail response arrives. While it is true, both showErrorMsg overloads
     * also switch between the normal and no-spec layouts, so a failing first load still leaves a
     * sensible screen.
     */
    private boolean isFirstGetDetail = true; // 是否是第一次获取商品详情


    @Override
    protected void onBeforeSetContentView() {
        // The loading dialog opened here is closed by whichever path finishes first: the early
        // return or the end of updateGoodsInfo, handleSpellInfo, showErrorMsg, or onPause.
        showDialogLoading(R.string.loading);

    }

    @Override
    protected int initLayout() {

        return R.layout.wjb_goods_detail_new_one_page;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Created before any view is wired because initView later registers this activity as its
        // spell listener and sets it on the spell list.
        wjbGoodsDetailSpellInfoAdapter = new WjbGoodsDetailSpellInfoAdapter(this);

        // Scroll-to-top arrow: hides the title bar and the arrow itself right away instead of
        // waiting for the scroll listener to react to the smooth scroll.
        wjbScrollTop.setOnClickListener(new OnClickFastListener() {
            @Override
            public void onFastClick(View v) {
                // 隐藏顶部title
                wjbTopTitle.setVisibility(View.GONE);
                wjbNestScrollView.smoothScrollTo(0, 0);
                wjbScrollTop.setVisibility(View.GONE);
            }
        });

        // The scroll listener fades the top title in over the first 50 dp of scrolling and shows
        // the arrow after one screen height.
        wjbNestScrollView.setOnScrollChangeListener(scrollChangeListener);

        // 顶部轮播图
        WjbUtils.setViewLayoutParam(wjbGoodsSpecBanner);
        // Banner setup: depth-page transition, placeholder image while loading, no margin or
        // corner rounding, indicator dots on, and a click listener that opens the top images in
        // the preview screen.
        wjbGoodsSpecBanner.setBannerAnimation(Transformer.DepthPage);
        imageLoader = new GlideImageLoader(R.mipmap.wjb_image_loading);
        wjbGoodsSpecBanner.setImageLoader(imageLoader);
        wjbGoodsSpecBanner.setMarginDimensId(0);
        wjbGoodsSpecBanner.setOnBannerListener(showBigBannerListener);
        wjbGoodsSpecBanner.setRound(0);
        wjbGoodsSpecBanner.setShowIndicator(true);

        wjbGoodsDetailAdapter = new WjbGoodsDetailAdapter(this);
        wjbProductDetail.setLayoutManager(new LinearLayoutManager(this));
        // Nested scrolling is turned off so the outer NestedScrollView scrolls the detail images
        // together with the rest of the page.
        wjbProductDetail.setNestedScrollingEnabled(false);
        wjbProductDetail.setHasFixedSize(true);
        wjbProductDetail.setFocusable(false);

        // Every view registered here with this activity is handled by the switch in onClick. Views
        // with their own listeners (services row, store map, group buttons) are wired separately.
        wjbBack.setOnClickListener(this);
        wjbBackNew.setOnClickListener(this);
        wjbTopTitle.setOnClickListener(this);
        wjbBuyProduct.setOnClickListener(this);
        wjbBuyProductClean.setOnClickListener(this);
        wjbSubtract.setOnClickListener(this);
        wjbNumber.setOnClickListener(this);
        wjbAdd.setOnClickListener(this);
        wjbShape.setOnClickListener(this); // 隐藏半透明部分
        wjbBigImgLayout.setOnClickListener(this);
        wjbProductDefaultImg.setOnClickListener(this);
        wjbFollow.setOnClickListener(this);
        wjbGoodsAddShop.setOnClickListener(this);
        wjbGoodsSpecAddShop.setOnClickListener(this);
        wjbGoodsBuyNow.setOnClickListener(this);
        wjbGoodsSpecBuyNow.setOnClickListener(this);
        wjbAddShopConfirm.setOnClickListener(this);
        wjbBuyNowConfirm.setOnClickListener(this);
        wjbBusinessDetail.setOnClickListener(this);
        wjbSelectStoreProduct.setOnClickListener(this);
        wjbTranMenu.setOnClickListener(this);
        wjbRedMenu.setOnClickListener(this);
        wjbMenuBg.setOnClickListener(this);
        wjbJumpToMain.setOnClickListener(this);
        wjbJumpToNotice.setOnClickListener(this);
        wjbJumpToSearch.setOnClickListener(this);
        wjbJumpToCollect.setOnClickListener(this);
        wjbJumpToMine.setOnClickListener(this);
        wjbGoodsMsg.setOnClickListener(this);
        wjbToShopCart.setOnClickListener(this);
        wjbCouponsList.setOnClickListener(this);
        wjbCouponListLayout.setOnClickListener(this);
        wjbComplete.setOnClickListener(this);
        wjbLookAllComment.setOnClickListener(this);
        wjbGoodsServeLayout
                .setOnClickListener(new OnClickFastListener() {
                    @Override
                    public void onFastClick(View v) {
                        goodsServeDialog.show();
                    }
                });

        // Flexbox rows with wrapping let spec chips of different text widths flow onto as many
        // lines as needed inside the spec sheet.
        FlexboxLayoutManager manager = new FlexboxLayoutManager(this);
        manager.setFlexDirection(FlexDirection.ROW);
        manager.setFlexWrap(FlexWrap.WRAP);
        manager.setAlignItems(AlignItems.STRETCH);

        wjbSpecSelectAdapter = new WjbSpecSelectAdapter(this);
        wjbGoodsSpecSelectList.setLayoutManager(manager);
        wjbGoodsSpecSelectList.setAdapter(wjbSpecSelectAdapter);

        // Clamps the typed quantity to 1..999. Because setText triggers this watcher again, each
        // branch sets text that no branch changes a second time, so the loop stops.
        wjbNumber.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Examples: typing "0" turns it into "1"; reaching exactly "999" only shows a
                // toast; a fourth digit such as "1000" is replaced by "999". After each
                // replacement the cursor is moved to the end.
                String finalStr = wjbNumber.getText().toString();
                if (WjbStringUtils.equals(finalStr, "0")) {
                    wjbNumber.setText("1");
                    CharSequence charSequence = wjbNumber.getText();
                    if (charSequence instanceof Spannable) {
                        Spannable spannable = (Spannable) charSequence;
                        Selection.setSelection(spannable, charSequence.length());
                    }
                } else if (WjbStringUtils.equals(finalStr, "999")) {
                    showErrorMsg("已是最大数量");
                } else if (finalStr.length() > 3) {
                    wjbNumber.setText("999");
                    CharSequence charSequence = wjbNumber.getText();
                    if (charSequence instanceof Spannable) {
                        Spannable spannable = (Spannable) charSequence;
                        Selection.setSelection(spannable, charSequence.length());
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        wjbGoodsCouponListAdapter = new WjbGoodsCouponListAdapter(this);
        wjbGoodsCouponsListView.setAdapter(wjbGoodsCouponListAdapter);
        wjbGoodsCouponsListView.setLayoutManager(new LinearLayoutManager(this));
        wjbGoodsCouponsListView.setNestedScrollingEnabled(false);
        wjbGoodsCouponsListView.setHasFixedSize(true);
        wjbGoodsCouponsListView.setFocusable(false);

        // 初始化商品评论列表
        wjbProductCommentListAdapter = new WjbProductCommentListAdapter(this);
        // The comment adapter is wrapped by LuRecyclerViewAdapter, and the list holds the wrapper.
        // That is why queryCommentTopicSuccess calls notifyDataSetChanged on the wrapper and not
        // on the inner adapter.
        mLuRecycleViewAdapter = new LuRecyclerViewAdapter(wjbProductCommentListAdapter);
        wjbCommentList.setLayoutManager(new LinearLayoutManager(this));
        wjbCommentList.setAdapter(mLuRecycleViewAdapter);
        wjbCommentList.setLoadMoreEnabled(false);
        wjbCommentList.setNestedScrollingEnabled(false);

        // 设置底部图片
        GlideImageUtils.loadImageSelfAdaption(null, R.mipmap.wjb_product_detail,
                wjbProductDefaultImg, ScreenUtil.getScreenWidth());
        wjbNoSpecClose.setOnClickListener(this);

        // Opens the store map screen, searching by the business name of the loaded goods.
        wjbStoreLocationMap.setOnClickListener(new OnClickFastListener() {
            @Override
            public void onFastClick(View v) {
                Intent intent = new Intent(getActivity(),
                        WjbStoreLocationMapActivity.class);
                intent.putExtra("defaultSearchStr", mWjbGoodsData.getBusinessName()); // 定位商户
                startActivity(intent);
            }
        });
        // The group list uses a speed-adjusted layout manager. handleSpellInfo later decides
        // whether the list auto-scrolls.
        wjbSpellInfoList.setLayoutManager(new ScrollSpeedLinearLayoutManger(this));
        wjbGoodsDetailSpellInfoAdapter.setmSpellListener(this);
        wjbSpellInfoList.setAdapter(wjbGoodsDetailSpellInfoAdapter);

        //构造对象
        goodsServeDialog = new GoodsServeDialog(this, R.style.ActionSheetDialogStyle);
    }

    @Override
    protected void initData() {
        // Two independent requests start here: the goods detail through the presenter, and the
        // cart badge read from local storage. The order of their results does not matter.
        super.initData();
        localProductJsonData = new HashMap<>();
        String id = getIntent().getStringExtra("id");
        idData = new WjbIdData();
        idData.setId(id);
        mPresenter.getGoodsDetail(idData);

        // Records a view event for the goods id, tagged "groupshop" or "goods" depending on the
        // "isGroup" Intent extra, which defaults to false.
        boolean isGroup = getIntent().getBooleanExtra("isGroup", false);
        if (isGroup) {
            WjbUtils.buryingPointEvent("groupshop", id);
        } else {
            WjbUtils.buryingPointEvent("goods", id);
        }

        getShopCarCheckNum();

    }

    /** 刷新数据 */
    private void refreshData() {
        // Re-requests the same goods through idData. The success callback then redraws everything,
        // including restarting the group countdown.
        mPresenter.getGoodsDetail(idData);
        getShopCarCheckNum();
    }

    /**
     * 获取购物车选中数量
     */
    private void getShopCarCheckNum() {
        // Reads the cached checked-cart list stored under SHOP_CAR_CHECK and shows its size on the
        // cart badge, capped at "99" (150 entries show "99"). A missing or empty list hides the
        // badge.
        List<WjbShopCarData> chekcNumList = new ArrayList<>();
        Object obj = SharedPrefUtil.getObject(getActivity(), WjbConstants.SHOP_CAR_CHECK);
        if (WjbStringUtils.isNotNull(obj)) {
            chekcNumList = (List<WjbShopCarData>) obj;
        }
        if (WjbStringUtils.isNotEmpty(chekcNumList)) {
            String displayNum = String.valueOf(chekcNumList.size());
            if (chekcNumList.size() > 99) {
                displayNum = "99";
            }
            wjbShopGoodsNum.setText(displayNum);
            wjbShopGoodsNum.setVisibility(View.VISIBLE);
        } else {
            wjbShopGoodsNum.setVisibility(View.GONE);
        }
    }

    // 更新选择的主商品数量
    @Subscriber(tag = "UPDATE_SHOP_CAR_CHECK")
    public void updateShopCarCheck(String refresh) {
        // EventBus subscriber for the "UPDATE_SHOP_CAR_CHECK" tag. The string argument is ignored
        // and the badge is only recounted from local storage.
        getShopCarCheckNum();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads the detail when coming back from another screen, except on the first resume and
        // when returning from the image preview. Both flags are cleared afterwards, so each one
        // suppresses only one resume.
        if (!isFirst && !isLookGoodsImg) {
            refreshData();
        }
        isFirst = false;
        isLookGoodsImg = false;
    }

    @Override
    public void onClick(View command) {
        // One switch for all views registered in initView. Several branches push the login screen
        // when checkLogin fails and hide the loading dialog, so a dialog opened earlier does not
        // stay behind the login page.
        switch (command.getId()) {
            case R.id.wjb_back: // 返回
            case R.id.wjb_back_new:
            case R.id.wjb_no_spec_close:
                // hidePhoneInput is wrapped in try/catch everywhere in this class, so a failure to
                // hide the keyboard never blocks closing the page or the sheet.
                try {
                    hidePhoneInput();
                } catch (Exception e) {

                }
                // 点击返回之前要先隐藏软键盘
                super.finish();
                break;
            // The shaded backdrop, the sheet's close icon, the back key, and successful cart or
            // order calls all reset the same seven views to GONE, returning the spec sheet to its
            // closed state.
            case R.id.wjb_shade: // 隐藏整个半透明遮罩
                // 隐藏规则选择框
                try {
                    hidePhoneInput();
                } catch (Exception e) {

                }
                wjbGoodsSpecOperation.setVisibility(View.GONE);
                wjbShape.setVisibility(View.GONE);
                wjbBottomOperation.setVisibility(View.GONE);
                wjbGoodsSpecAddShop.setVisibility(View.GONE);
                wjbGoodsSpecBuyNow.setVisibility(View.GONE);
                wjbAddShopConfirm.setVisibility(View.GONE);
                wjbBuyNowConfirm.setVisibility(View.GONE);
                break;
            // The spec row opens the sheet in its general mode, with both the add-to-cart and
            // buy-now buttons. Add-to-cart is hidden when the selected spec has a fixed instalment
            // period above zero, matching how updateGoodsInfo hides the page's own add button for
            // such specs.
            case R.id.wjb_buy_product: // 选择规则产品
                wjbGoodsSpecOperation.setVisibility(View.VISIBLE);
                wjbShape.setVisibility(View.VISIBLE);
                wjbBottomOperation.setVisibility(View.VISIBLE);
                if (WjbStringUtils.isNotNull(defaultSpecData.getAssignPeriod())
                        && defaultSpecData.getAssignPeriod() > 0) {
                    wjbGoodsSpecAddShop.setVisibility(View.GONE);
                } else {
                    wjbGoodsSpecAddShop.setVisibility(View.VISIBLE);
                }
                wjbGoodsSpecBuyNow.setVisibility(View.VISIBLE);
                wjbAddShopConfirm.setVisibility(View.GONE);
                wjbBuyNowConfirm.setVisibility(View.GONE);
                break;
            case R.id.wjb_buy_product_clean: // 关闭元素
                try {
                    hidePhoneInput();
                } catch (Exception e) {

                }
                wjbGoodsSpecOperation.setVisibility(View.GONE);
                wjbShape.setVisibility(View.GONE);
                wjbBottomOperation.setVisibility(View.GONE);
                wjbGoodsSpecAddShop.setVisibility(View.GONE);
                wjbGoodsSpecBuyNow.setVisibility(View.GONE);
                wjbAddShopConfirm.setVisibility(View.GONE);
                wjbBuyNowConfirm.setVisibility(View.GONE);
                break;
            case R.id.wjb_subtract: // 数量减少
                // Decrements but never below 1. An empty field counts as 1 and stays 1.
                int count = 1;
                if (WjbStringUtils.isNotNull(wjbNumber.getText())
                        && WjbStringUtils.isNotEmpty(wjbNumber.getText().toString())) {
                    count = Integer.parseInt(wjbNumber.getText().toString());
                }
                if (count > 1) {
                    count -= 1;
                }
                wjbNumber.setText(String.valueOf(count));
                CharSequence text1 = wjbNumber.getText();
                if (text1 instanceof Spannable) {
                    Spannable spanText1 = (Spannable) text1;
                    Selection.setSelection(spanText1, text1.length());
                }
                break;
            case R.id.wjb_add: // 数量加1
                // An empty field counts as 0, so one tap gives "1". From "999" the result is
                // "1000", which the text watcher immediately trims back to "999".
                int count2 = 0;
                if (WjbStringUtils.isNotNull(wjbNumber.getText()) && WjbStringUtils.isNotEmpty(wjbNumber.getText().toString())) {
                    count2 = Integer.parseInt(wjbNumber.getText().toString());
                }
                count2 += 1;
                wjbNumber.setText(String.valueOf(count2));
                CharSequence text2 = wjbNumber.getText();
                if (text2 instanceof Spannable) {
                    Spannable spanText1 = (Spannable) text2;
                    Selection.setSelection(spanText1, text2.length());
                }
                break;
            case R.id.wjb_product_detail_default_img:
                wjbBigImgLayout.setVisibility(View.VISIBLE);
                GlideImageUtils.loadImageSelfAdaption(null, R.mipmap.wjb_product_detail,
                        wjbSpecBigImage, ScreenUtil.getScreenWidth());
                // 查看商品详情大图
                break;
            case R.id.wjb_spec_big_image:
            case R.id.wjb_big_img_layout:
                wjbBigImgLayout.setVisibility(View.GONE);
                break;
            case R.id.wjb_follow: // 关注
                if (checkLogin()) {
                    WjbCollectData collectData = new WjbCollectData();
                    collectData.setCollectId(mWjbGoodsData.getId());
                    // Type 1 marks a goods favourite. The current favourite flag decides between
                    // removing and adding, and the success callbacks flip the flag and the star
                    // icon.
                    collectData.setType(1); // 1为收藏商品
                    if (mWjbGoodsData.getFavorite() == 1) { // 取消收藏
                        mPresenter.cleanCollectGoods(collectData);
                    } else {
                        mPresenter.collectGoods(collectData);
                    }
                } else {
                    startActivity(new Intent(getActivity(), WjbLoginActivity.class));
                    hideDialogLoading();
                }
                break;
            // Buy-now and alone-buy open the sheet in buy mode, showing only the buy confirm
            // button. The confirm then calls createOrder with the chosen spec and quantity.
            case R.id.wjb_goods_buy_now: // 立即购买，填写购买规格
            case R.id.wjb_group_alone_bug: // 单独购买
                if (checkLogin()) {
                    wjbGoodsSpecOperation.setVisibility(View.VISIBLE);
                    wjbShape.setVisibility(View.VISIBLE);
                    wjbBottomOperation.setVisibility(View.VISIBLE);
                    wjbBuyNowConfirm.setVisibility(View.VISIBLE);
                    wjbAddShopConfirm.setVisibility(View.GONE);
                    wjbGoodsSpecAddShop.setVisibility(View.GONE);
                    wjbGoodsSpecBuyNow.setVisibility(View.GONE);
                } else {
                    startActivity(new Intent(getActivity(), WjbLoginActivity.class));
                    hideDialogLoading();
                }
                break;
            case R.id.wjb_goods_add_shop: // 增加到购物车
                if (checkLogin()) {
                    // If this spec id is already recorded in localProductJsonData, the sheet is
                    // not opened and only a toast is shown. Otherwise the sheet opens in add mode
                    // with only the add confirm button.
                    if (localProductJsonData.containsKey(defaultSpecData.getId())) {
                        ToastUtils.showShortToast(this, R.string.wjb_add_shop_tips);
                        return;
                    }
                    wjbGoodsSpecOperation.setVisibility(View.VISIBLE);
                    wjbShape.setVisibility(View.VISIBLE);
                    wjbBottomOperation.setVisibility(View.VISIBLE);
                    wjbAddShopConfirm.setVisibility(View.VISIBLE);
                    wjbGoodsSpecAddShop.setVisibility(View.GONE);
                    wjbGoodsSpecBuyNow.setVisibility(View.GONE);
                    wjbBuyNowConfirm.setVisibility(View.GONE);
                } else {
                    startActivity(new Intent(getActivity(), WjbLoginActivity.class));
                    hideDialogLoading();
                }
                break;
            case R.id.wjb_goods_spec_buy_now: // 规格选择的立即购买
            case R.id.wjb_buy_now_confirm: // 立即购买的确定按钮
                // Both buy buttons start the two-step order flow: createOrder asks for the period
                // data, and queryMaxPeriodSuccess then submits the order.
                createOrder();
                break;
            case R.id.wjb_add_shop_confirm: // 改变数量和规格后，点击添加到购物车
                addToShopCar();
                break;
            // The sheet's own add button repeats the duplicate-spec check before adding, since it
            // can be reached from the general-mode sheet without passing through the page's add
            // button.
            case R.id.wjb_goods_spec_add_shop: // 规格选择中的为加入购物车
                if (localProductJsonData.containsKey(defaultSpecData.getId())) {
                    ToastUtils.showShortToast(this, R.string.wjb_add_shop_tips);
                    return;
                }
                addToShopCar();
                break;
            case R.id.wjb_business_detail: // 商户详情页
                Intent busIntent = new Intent(getActivity(), WjbBusinessDetailActivity.class);
                busIntent.putExtra("id", mWjbGoodsData.getBusinessId());
                startActivity(busIntent);
                break;
            case R.id.wjb_select_store_product: // 此商户的其它商品
                Intent busProductIntent = new Intent(getActivity(),
                        WjbStoreProductActivity.class);
                busProductIntent.putExtra("id", mWjbGoodsData.getBusinessId());
                startActivity(busProductIntent);
                break;
            case R.id.wjb_goods_msg: // 客服功能
                if (checkLogin()) {
                    // Starts a customer-service chat using the stored login user, the goods'
                    // account id and business name.
                    JMessageClientUtils.connectCustomerService((WjbLoginUserData) SharedPrefUtil.getObject(getActivity(), "LOGIN_USER"),
                            getActivity(),
                            mWjbGoodsData.getAccountId(), "YOUR_JMESSAGE_APP_KEY", mWjbGoodsData.getBusinessName());
                } else {
                    startActivity(new Intent(getActivity(), WjbLoginActivity.class));
                    hideDialogLoading();
                    return;
                }
                break;
            case R.id.wjb_tran_menu: // 菜单
            case R.id.wjb_red_menu: // 菜单
                // Both menu icons toggle the dropdown, and tapping its background closes it.
                if (wjbMenuBg.getVisibility() == View.VISIBLE) {
                    wjbMenuBg.setVisibility(View.GONE);
                } else {
                    wjbMenuBg.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.wjb_menu_bg:
                wjbMenuBg.setVisibility(View.GONE);
                break;
            case R.id.wjb_jump_to_main: // 去首页
                Intent intent = new Intent(getActivity(), MainActivity.class);
                // Returns to the main screen with a tab hint array, then closes this page through
                // the empty finish(). Any closing here therefore depends on how MainActivity is
                // launched, not on this call.
                intent.putExtra("tab_main_change", new String[] {"tab_home"});
                startActivity(intent);
                finish();
                break;
            case R.id.wjb_jump_to_notice: // 去消息
                if (checkLogin()) {
                    startActivity(new Intent(getActivity(), WjbMessageTypeActivity.class));
                } else {
                    startActivity(new Intent(getActivity(), WjbLoginActivity.class));
                    hideDialogLoading();
                    return;
                }
                break;
            case R.id.wjb_jump_to_search: // 去搜索
                startActivity(new Intent(getActivity(), WjbHomeSearchActivity.class));
                break;
            case R.id.wjb_jump_to_collect: // 去收藏
                if (checkLogin()) {
                    startActivity(new Intent(getActivity(), WjbMyFavoritesActivity.class));
                } else {
                    startActivity(new Intent(getActivity(), WjbLoginActivity.class));
                    hideDialogLoading();
                    return;
                }
                break;
            case R.id.wjb_jump_to_mine: // 去我的
                if (checkLogin()) {
                    Intent intent2 = new Intent(getActivity(), MainActivity.class);
                    intent2.putExtra("tab_main_change", new String[] {"tab_mine"});
                    startActivity(intent2);
                    finish();
                } else {
                    startActivity(new Intent(getActivity(), WjbLoginActivity.class));
                    hideDialogLoading();
                    return;
                }
                break;
            case R.id.wjb_go_shop_cart: // 到购物车页面
                if (checkLogin()) {
                    startActivity(new Intent(getActivity(), ShopCartActivityNew.class));
                } else {
                    startActivity(new Intent(getActivity(), WjbLoginActivity.class));
                    hideDialogLoading();
                    return;
                }
                break;
            case R.id.wjb_coupons_list: // 领券列表
                // Opens the coupon picker overlay. It is closed by tapping its backdrop, by the
                // done button, or by the back key.
                wjbCouponListLayout.setVisibility(View.VISIBLE);
                break;
            case R.id.wjb_coupon_list_layout: // 关闭领券界面
            case R.id.wjb_complete: // 完成，关闭领券界面
                wjbCouponListLayout.setVisibility(View.GONE);
                break;
            case R.id.wjb_look_all_comment: // 查看商品评论
                Intent commentIntent = new Intent(getActivity(), WjbCommentListActivity.class);
                // The comment list screen is opened with the goods id only.
                commentIntent.putExtra("goodsId", mWjbGoodsData.getId());
                startActivity(commentIntent);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Any loading dialog still open is closed when the page leaves the foreground, for example
        // when the login or preview screen opens on top.
        hideDialogLoading();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the per-row timers in the group list adapter and the page-level group countdown,
        // so neither keeps ticking against views of a destroyed activity.
        wjbGoodsDetailSpellInfoAdapter.cancelAllTimers();
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        hideDialogLoading();
    }

    /**
     * 回退按钮的点击事件，隐藏规格选择界面
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back closes the topmost overlay first, in this order: spec sheet, enlarged image, coupon
        // picker, dropdown menu. The page itself closes only when none of them is visible.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (wjbGoodsSpecOperation.getVisibility() == View.VISIBLE) {
                try {
                    hidePhoneInput();
                } catch (Exception e) {

                }
                wjbGoodsSpecOperation.setVisibility(View.GONE);
                wjbShape.setVisibility(View.GONE);
                wjbBottomOperation.setVisibility(View.GONE);
                wjbGoodsSpecAddShop.setVisibility(View.GONE);
                wjbGoodsSpecBuyNow.setVisibility(View.GONE);
                wjbAddShopConfirm.setVisibility(View.GONE);
                wjbBuyNowConfirm.setVisibility(View.GONE);
            } else if (wjbBigImgLayout.getVisibility() == View.VISIBLE) {
                wjbBigImgLayout.setVisibility(View.GONE);
            } else if (wjbCouponListLayout.getVisibility() == View.VISIBLE) {
                wjbCouponListLayout.setVisibility(View.GONE);
            } else if (wjbMenuBg.getVisibility() == View.VISIBLE) {
                wjbMenuBg.setVisibility(View.GONE);
            } else {
                super.finish();
            }
        }
        return false;
    }

    // 空实现，关闭页面统一使用 super.finish()
    @Override
    public void finish() {
    }

    @Override
    public void getGoodsDetailSuccess(WjbGoodsData goodsData) {
        // Cleared before anything else, so later errors only toast and no longer switch between
        // the normal and no-spec layouts.
        isFirstGetDetail = false;

        // 评论查询
        WjbQueryCommentParam queryComment = new WjbQueryCommentParam();
        // Only page 1 with page size 1 is requested, so the page shows at most one comment. The
        // full list is on the comment screen.
        queryComment.setGoodsId(goodsData.getId());
        queryComment.setCurPage(1);
        queryComment.setPageSize(1);
        mPresenter.queryCommentTopic(queryComment);


        mWjbGoodsData = goodsData; // 商品数据

        // Store map row visibility follows the goods' showAddress flag. It also counts toward
        // whether the group info block stays visible at the end of updateGoodsInfo.
        if (mWjbGoodsData.isShowAddress()) {
            wjbStoreLocationMap.setVisibility(View.VISIBLE);
        } else {
            wjbStoreLocationMap.setVisibility(View.GONE);
        }
        wjbBusinessAddress.setText(mWjbGoodsData.getAddress());

        // The last spec with isDefault == 1 wins. If none is flagged and the list is non-empty,
        // the first spec is used. If the list is empty, defaultSpecData keeps its previous value,
        // which is the empty object on the first load.
        wjbGoodsSpecDataList = mWjbGoodsData.getSpecificationList();
        for (WjbGoodsSpecData data : wjbGoodsSpecDataList) {
            if (data.getIsDefault() == 1) {
                defaultSpecData = data;
            }
        }
        if (WjbStringUtils.isEmpty(defaultSpecData.getId())
                && WjbStringUtils.isNotEmpty(wjbGoodsSpecDataList)) {
            defaultSpecData = wjbGoodsSpecDataList.get(0);
        }
        // 优惠劵信息
        couponsList = mWjbGoodsData.getCouponsList();


        // Coupon summary: with 5 coupons only the first three fill the labels; with 1 coupon only
        // couponFirst is set. The full list goes to the picker adapter.
        if (WjbStringUtils.isNotEmpty(couponsList)) {
            wjbCouponsList.setVisibility(View.VISIBLE);
            wjbCouponLine.setVisibility(View.VISIBLE);
            if (couponsList.size() >= 3) {
                couponFirst = couponsList.get(0);
                couponSecond = couponsList.get(1);
                couponThird = couponsList.get(2);
            } else if (couponsList.size() >= 2){
                couponFirst = couponsList.get(0);
                couponSecond = couponsList.get(1);
            } else {
                couponFirst = couponsList.get(0);
            }
            if (WjbStringUtils.isNotNull(couponFirst)) {
                wjbCouponFirst.setVisibility(View.VISIBLE);
                // AMOUNT coupons read as "spend X, save Y yuan" (conditional 100, discounts 10
                // gives "满100减10元"). Any other type reads as a count-based discount (conditional
                // 3, discounts 8 gives "满3件享8折").
                if (WjbStringUtils.equals(couponFirst.getCouponsType(), "AMOUNT")) {
                    wjbCouponFirst.setText("满" + couponFirst.getConditional()
                            .toPlainString() + "减"
                            + couponFirst.getDiscounts().toPlainString() + "元");
                } else {
                    wjbCouponFirst.setText("满" + couponFirst.getConditional()
                            .toPlainString() + "件享" + couponFirst.getDiscounts().toPlainString() + "折");
                }
            }
            if (WjbStringUtils.isNotNull(couponSecond)) {
                wjbCouponSecond.setVisibility(View.VISIBLE);
                if (WjbStringUtils.equals(couponSecond.getCouponsType(), "AMOUNT")) {
                    wjbCouponSecond.setText("满" + couponSecond.getConditional()
                            .toPlainString() + "减"
                            + couponSecond.getDiscounts().toPlainString() + "元");
                } else {
                    wjbCouponSecond.setText("满" + couponSecond.getConditional()
                            .toPlainString() + "件享" + couponSecond.getDiscounts().toPlainString() + "折");
                }
            }
            if (WjbStringUtils.isNotNull(couponThird)) {
                wjbCouponThird.setVisibility(View.VISIBLE);
                if (WjbStringUtils.equals(couponThird.getCouponsType(), "AMOUNT")) {
                    wjbCouponThird.setText("满" + couponThird.getConditional()
                            .toPlainString() + "减"
                            + couponThird.getDiscounts().toPlainString() + "元");
                } else {
                    wjbCouponThird.setText("满" + couponThird.getConditional()
                            .toPlainString() + "件享" + couponThird.getDiscounts().toPlainString() + "折");
                }
            }
            wjbGoodsCouponListAdapter.setData(couponsList);
        } else {
            wjbCouponsList.setVisibility(View.GONE);
            wjbCouponLine.setVisibility(View.GONE);
            wjbCouponFirst.setVisibility(View.GONE);
            wjbCouponSecond.setVisibility(View.GONE);
            wjbCouponThird.setVisibility(View.GONE);
        }

        // Drawn only after defaultSpecData and the coupon rows are set, because updateGoodsInfo
        // may hide the coupon row again for group goods.
        updateGoodsInfo();
        updateGoodsServe(goodsData.getGoodsServeList());
    }

    /**
     * Redraws every spec-dependent part of the page from defaultSpecData and mWjbGoodsData. It is
     * called after each detail load and after each spec click, so it must stay idempotent. That is
     * why lists are cleared before they are refilled and the countdown is cancelled before a new
     * one starts.
     */
    public void updateGoodsInfo() {
        // With no spec id, only the no-spec layout is shown and the method returns early, skipping
        // banner, prices and the group section.
        if (WjbStringUtils.isEmpty(defaultSpecData.getId())) {
            wjbNormalLayout.setVisibility(View.GONE);
            wjbNoSpecLayout.setVisibility(View.VISIBLE);
            hideDialogLoading();
            return;
        } else {
            wjbNormalLayout.setVisibility(View.VISIBLE);
            wjbNoSpecLayout.setVisibility(View.GONE);
        }

        // A fixed instalment period above zero removes both add-to-cart buttons, and such a spec
        // can only be bought now. A maximum period above zero keeps them. A period of exactly 1 in
        // either case hides the instalment row and sets the "no instalments" text.
        if (WjbStringUtils.isNotNull(defaultSpecData.getAssignPeriod())
                && defaultSpecData.getAssignPeriod() > 0) { // 指定分期
            wjbGoodsAddShop.setVisibility(View.GONE);
            wjbGoodsSpecAddShop.setVisibility(View.GONE);
            if (defaultSpecData.getAssignPeriod() != 1) {
                wjbPeriodWelfare.setVisibility(View.VISIBLE);
                // Monthly amount is promotion price divided by the period. For example, 1200 over
                // 12 periods gives 100.0, which is passed as a string to CommUtils.decimalFormat
                // and shown after "月供".
                wjbPeriodDes.setText("最高可分" + defaultSpecData.getAssignPeriod() + "期，月供"
                        + CommUtils.decimalFormat(String.valueOf(defaultSpecData.getPromotionPrice()
                        / (double)defaultSpecData.getAssignPeriod().intValue())) + "元");
            } else {
                wjbPeriodWelfare.setVisibility(View.GONE);
                wjbPeriodDes.setText("该商品暂不支持分期");
            }
        } else if (WjbStringUtils.isNotNull(defaultSpecData.getMaxPeriod()) && defaultSpecData.getMaxPeriod() > 0) { // 最大分期
            wjbGoodsAddShop.setVisibility(View.VISIBLE);
            wjbGoodsSpecAddShop.setVisibility(View.VISIBLE);
            if (defaultSpecData.getMaxPeriod() != 1) {
                wjbPeriodWelfare.setVisibility(View.VISIBLE);
                wjbPeriodDes.setText("最高可分" + defaultSpecData.getMaxPeriod() + "期，月供"
                        + CommUtils.decimalFormat(String.valueOf(defaultSpecData.getPromotionPrice()
                        / (double)defaultSpecData.getMaxPeriod().intValue())) + "元");
            } else {
                wjbPeriodWelfare.setVisibility(View.GONE);
                wjbPeriodDes.setText("该商品暂不支持分期");
            }
        } else {
            wjbPeriodWelfare.setVisibility(View.GONE);
            wjbPeriodDes.setText("该商品暂不支持分期");
            wjbGoodsAddShop.setVisibility(View.VISIBLE);
            wjbGoodsSpecAddShop.setVisibility(View.VISIBLE);
        }
        // The four image lists are cleared together so that banner, detail images and their
        // preview copies always describe the same spec and goods. A spec without thumbnails leaves
        // the banner empty.
        bannerImages.clear();
        wjbGoodsDetailImageList.clear();
        goodTopUrls.clear();
        goodBottomUrls.clear();
        if (WjbStringUtils.isNotEmpty(defaultSpecData.getThumbnail())) {
            bannerImages.addAll(Arrays.asList(defaultSpecData.getThumbnail().split(";")));

            // 预览图片的路径
            for (String imageUrl : bannerImages) {
                NineImageData data = new NineImageData();
                data.setHostPath(imageUrl);
                goodTopUrls.add(data);
            }
        }
        wjbGoodsSpecBanner.setImages(bannerImages);
        wjbGoodsSpecBanner.start();
        // The title joins the goods name and the spec label with a space. For example, "Tea" and
        // "500g" give "Tea 500g".
        wjbProductName.setSourceText(mWjbGoodsData.getName() + " " + defaultSpecData.getSpecification());
        // 设置商品的描述
        if (WjbStringUtils.isEmpty(defaultSpecData.getIntroduction())) {
            wjbProductDescription.setVisibility(View.GONE);
        } else {
            wjbProductDescription.setVisibility(View.VISIBLE);
            wjbProductDescription.setText(defaultSpecData.getIntroduction());
        }

        // 设置销量
        wjbProductSales.setText(defaultSpecData.getSalesVolume() == null ? "销量 0" :
                "销量 " + defaultSpecData.getSalesVolume().toString());

        // The detail images come from the goods thumbnail string, not the spec's, so they stay the
        // same across spec changes.
        if (WjbStringUtils.isNotEmpty(mWjbGoodsData.getThumbnail())) {
            wjbGoodsDetailImageList.addAll(Arrays.asList(mWjbGoodsData.getThumbnail().split(";")));

            // 预览图片的路径
            for (String imageUrl : wjbGoodsDetailImageList) {
                NineImageData data = new NineImageData();
                data.setHostPath(imageUrl);
                goodBottomUrls.add(data);
            }
        }
        wjbProductDetail.setAdapter(wjbGoodsDetailAdapter);
        wjbGoodsDetailAdapter.setData(wjbGoodsDetailImageList);

        // A one-shot timer asks the detail image adapter to rebind 500 ms after this call. The
        // rebind is posted to the UI thread because the task runs on the timer's own thread.
        Timer timer = new Timer();
        TimerTask timerTask= new TimerTask(){
            @Override
            public void run() {
                if(WjbStringUtils.isNotNull(getActivity()))    {
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {

                            wjbGoodsDetailAdapter.notifyDataSetChanged();
                        }});
                }

            }};
        timer.schedule(timerTask, 500);

        wjbGoodsDetailTitle.setText(mWjbGoodsData.getName());
        // 规格选择,顶部预览图
        wjbSpecSelectAdapter.setData(wjbGoodsSpecDataList);
        // The spec chips are rebound on every redraw. The chip highlighted is decided in
        // WjbSpecSelectAdapter from mPosition or, before any click, from defaultSpecData.
        wjbSpecSelectAdapter.notifyDataSetChanged();

        // The spec sheet image uses only the first URL of the spec's thumbnail list.
        if (WjbStringUtils.isNotEmpty(defaultSpecData.getThumbnail())) {
            GlideImageUtils.loadImageFit(defaultSpecData.getThumbnail().split(";")[0],
                    wjbSpecSelectImage);
        }

        // 设置商品价格
        wjbSpecSelectPrice.setText("¥" + CommUtils.decimalFormat(String.valueOf(defaultSpecData.getPromotionPrice())));
        // 是否收藏
        if (WjbStringUtils.isNotNull(mWjbGoodsData)
                && mWjbGoodsData.getFavorite() == 1) {
            wjbFollowImg.setImageResource(R.mipmap.wjb_red_star);
        } else {
            wjbFollowImg.setImageResource(R.mipmap.wjb_collect_icon);
        }

        // A group flag of "Y" switches to the group layout: the group section shows, and
        // shop-products, coupons, spec row, instalment row, follow and cart are hidden. The bottom
        // bar swaps buy-now and add-to-cart for the alone-buy and open-group buttons.
        if (WjbStringUtils.equals("Y", mWjbGoodsData.getGroupFlag())) { // 拼团
            // 处理拼团信息
            handleSpellInfo();
            wjbSpellLayout.setVisibility(View.VISIBLE);
            wjbSpellLayoutLine.setVisibility(View.VISIBLE);
            wjbSelectStoreProduct.setVisibility(View.GONE);
            wjbSelectStoreProductLine.setVisibility(View.GONE);
            wjbCouponsList.setVisibility(View.GONE);
            wjbCouponLine.setVisibility(View.GONE);
            wjbBuyProduct.setVisibility(View.GONE);
            wjbBuyProductLine.setVisibility(View.GONE);
            wjbPeriodWelfare.setVisibility(View.GONE);
            wjbFollow.setVisibility(View.GONE);
            wjbShopCar.setVisibility(View.GONE);
            wjbGroupAloneBug.setVisibility(View.VISIBLE);
            wjbGroupAloneBug.setOnClickListener(this);
            wjbGroupAloneBug.setText("单独购买\n¥ " + CommUtils.decimalFormat(String.valueOf(defaultSpecData.getPromotionPrice())));
            wjbGroupBuy.setVisibility(View.VISIBLE);
            // The group price is a string here and is formatted directly, while the alone-buy
            // button shows the promotion price.
            wjbGroupBuy.setText("我要开团\n¥ " + CommUtils.decimalFormat(defaultSpecData.getGroupPrice()));
            // Opening a group requires login. Without it a login flow starts instead. With a
            // stored account, the binding check runs, and its success callback builds and submits
            // the group order.
            wjbGroupBuy.setOnClickListener(new OnClickFastListener() {
                @Override
                public void onFastClick(View v) {
                    showDialogLoading(R.string.loading);
                    if (!checkLogin()) {
                        WjbWxUtils.WxLogin(getActivity());
                        hideDialogLoading();
                        return;
                    }
                    WjbLoginUserData wjbLoginUserData = (WjbLoginUserData)
                            SharedPrefUtil.getObject(getActivity(), "LOGIN_USER");
                    if (WjbStringUtils.isNotNull(wjbLoginUserData) && WjbStringUtils.isNotEmpty(wjbLoginUserData.getAccount())) {
                        Map<String, String> query = new HashMap<String, String>();
                        query.put("mobile", wjbLoginUserData.getAccount());
                        mPresenter.queryWechatBinding(query);
                    }
                }
            });
            wjbGoodsAddShop.setVisibility(View.GONE);
            wjbGoodsBuyNow.setVisibility(View.GONE);

            wjbProductPrice.setText("¥ " + CommUtils.decimalFormat(String.valueOf(defaultSpecData.getGroupPrice())));
            // The crossed-out market price is shown only when it is higher than the group price.
            // For example, a market price of 99 against a group price of 129 hides it.
            if (defaultSpecData.getMarketPrice() <= new BigDecimal(defaultSpecData.getGroupPrice()).doubleValue()) {
                wjbMarketPrice.setVisibility(View.GONE);
            } else {
                wjbMarketPrice.setVisibility(View.VISIBLE);
                wjbMarketPrice.setText("¥ " + CommUtils.decimalFormat(String.valueOf(defaultSpecData.getMarketPrice())));
            }

            // The rule row is shown only when the goods' rule field is "1". Its text comes from
            // getDescribe in handleSpellInfo.
            if (WjbStringUtils.equals(mWjbGoodsData.getRule(), "1")) {
                wjbGroupRule.setVisibility(View.VISIBLE);
            } else {
                wjbGroupRule.setVisibility(View.GONE);
            }

            wjbGroupSuccessNum.setVisibility(View.VISIBLE);

            // Colors only the leading digits of the sales text. For sales "25", the string is
            // "25人已拼" and the span covers the first 2 characters.
            int payNumLength = mWjbGoodsData.getSales().length();
            SpannableStringBuilder builder = new SpannableStringBuilder(mWjbGoodsData.getSales() + "人已拼");
            ForegroundColorSpan blackSpan = new ForegroundColorSpan(Color.parseColor("#A61D32"));
            builder.setSpan(blackSpan, 0, payNumLength, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            wjbGroupSuccessNum.setText(builder);

            // The countdown length is the group end time minus the time sent with the goods, not
            // the device clock. For example, 90,061,000 ms is shown as 1 day 1 hour 1 minute 1
            // second on the first tick.
            long diff = mWjbGoodsData.getGroupEndTime().getTime() - mWjbGoodsData.getGroupThisTime().getTime();
            // Any timer from an earlier redraw is cancelled first, so two countdowns never write
            // to the same four labels.
            if (countDownTimer != null) {
                countDownTimer.cancel();
            }
            if (diff > 0) {
                wjbGroupCountDown.setVisibility(View.VISIBLE);
                countDownTimer = new CountDownTimer(diff, 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        // The remaining milliseconds are converted to whole seconds and split into
                        // day, hour, minute and second strings by the "dhms" pattern.
                        DateInfo dateInt = WjbTimeFormatUtil.formatLongToHourMinSeWithData((int) (millisUntilFinished / 1000), "dhms");
                        countDownDay.setText(dateInt.getDays());
                        countDownHour.setText(dateInt.getHours());
                        countDownMinute.setText(dateInt.getMinutes());
                        countDownSecond.setText(dateInt.getSecond());
                    }

                    @Override
                    public void onFinish() {
                        // When the countdown ends, the page reloads from the server to pick up the
                        // group's new state.
                        refreshData();
                    }
                }.start();
            } else {
                wjbGroupCountDown.setVisibility(View.GONE);
            }
        } else { // 非拼团
            wjbGroupCountDown.setVisibility(View.GONE);
            wjbGroupRule.setVisibility(View.GONE);
            wjbGroupSuccessNum.setVisibility(View.GONE);
            wjbSpellLayout.setVisibility(View.GONE);
            wjbSpellLayoutLine.setVisibility(View.GONE);

            wjbProductPrice.setText("¥ " + CommUtils.decimalFormat(String.valueOf(defaultSpecData.getPromotionPrice())));
            if (defaultSpecData.getMarketPrice() <= defaultSpecData.getPromotionPrice()) {
                wjbMarketPrice.setVisibility(View.GONE);
            } else {
                wjbMarketPrice.setVisibility(View.VISIBLE);
                wjbMarketPrice.setText("¥ " + CommUtils.decimalFormat(String.valueOf
                        (defaultSpecData.getMarketPrice())));
            }
            hideDialogLoading();
            // A page opened as a group item that now comes back without the group flag shows a
            // toast saying the group activity has ended.
            boolean isGroup = getIntent().getBooleanExtra("isGroup", false);
            if (isGroup) {
                ToastUtils.showShortToast(this, "该拼团活动已结束");
            }
        }
        // The group info block is collapsed only when all three of its rows (rules, success count,
        // store map) are GONE. This also covers non-group goods that still show the map row.
        if (wjbGroupRule.getVisibility() == View.GONE &&
                wjbGroupSuccessNum.getVisibility() == View.GONE
                && wjbStoreLocationMap.getVisibility() == View.GONE) {
            wjbGroupInfoLayout.setVisibility(View.GONE);
        } else {
            wjbGroupInfoLayout.setVisibility(View.VISIBLE);
        }
    }

    /** 服务 */
    private void updateGoodsServe(List<WjbGoodsServeData> goodsServeList) {
        // An empty service list hides the row and its divider. Otherwise the dialog gets the full
        // list while the row shows only as many tags as fit on one line.
        if (WjbStringUtils.isEmpty(goodsServeList)) {
            wjbGoodsServeView.setVisibility(View.GONE);
            wjbGoodsServeLayout.setVisibility(View.GONE);
            return;
        } else {
            wjbGoodsServeView.setVisibility(View.VISIBLE);
            wjbGoodsServeLayout.setVisibility(View.VISIBLE);
        }
        goodsServeDialog.setGoodsServeDataList(goodsServeList);

        // Available width is the screen width minus 56 dp. Each tag uses its text width plus 30
        // dp. For example, with 300 dp free and tags of 120, 100 and 40 dp, the third tag drives
        // the total below zero and is skipped.
        int realWidth = ScreenUtils.getScreenWidth(this) - DensityUtils.dp2px(this, 56);
        wjbGoodsServe.removeAllViews();
        for (WjbGoodsServeData serveData: goodsServeList) {
            View serveView = LayoutInflater.from(this).inflate(R.layout.wjb_goods_serve_layout, null);
            TextView textView = (TextView) serveView.findViewById(R.id.wjb_goods_serve_des);
            textView.setText(serveData.getTitle());
            realWidth -= WjbUtils.getRealTextWidth(serveData.getTitle(), textView)
                    + DensityUtils.dp2px(this, 30);

            // Because realWidth only ever decreases, once a tag overflows every later tag is
            // skipped too. A list with a single service always keeps its tag even when it
            // overflows.
            if (realWidth >= 0 || goodsServeList.size() == 1){
                wjbGoodsServe.addView(serveView);
            }
        }
    }

    @Override
    public void collectGoodsSuccess(ResponseData data) {
        // Only a successful response updates the favourite flag and icon. The "success" toast goes
        // through showErrorMsg, which also closes the loading dialog.
        if (data.getSuccess()) {
            mWjbGoodsData.setFavorite(1);
            wjbFollowImg.setImageResource(R.mipmap.wjb_red_star);
            showErrorMsg("收藏成功");
        }
    }

    @Override
    public void cleanCollectGoodsSuccess(ResponseData data) {
        if (data.getSuccess()) {
            mWjbGoodsData.setFavorite(0);
            wjbFollowImg.setImageResource(R.mipmap.wjb_collect_icon);
            showErrorMsg("取消收藏");
        }
    }

    /**
     * Adds the selected spec and typed quantity to the server-side cart for the stored login user.
     * An empty quantity field is treated as 1 and written back as "1". The result arrives in
     * addToShopCarSuccess.
     */
    public void addToShopCar() {
        if (!checkLogin()) {
            startActivity(new Intent(getActivity(), WjbLoginActivity.class));
            hideDialogLoading();
            return;
        }
        showDialogLoading(R.string.loading);
        WjbShopCarData shopCarData = new WjbShopCarData();
        shopCarData.setGoodsId(defaultSpecData.getId());
        String countStr = wjbNumber.getText().toString();
        int count = 1;
        if (WjbStringUtils.isNotEmpty(countStr)) {
            count = Integer.parseInt(countStr);
        } else {
            wjbNumber.setText("1");
            CharSequence text2 = wjbNumber.getText();
            if (text2 instanceof Spannable) {
                Spannable spanText1 = (Spannable) text2;
                Selection.setSelection(spanText1, text2.length());
            }
        }
        shopCarData.setGoodsCount(count);
        // After checkLogin passes, the stored LOGIN_USER object is read for its business object
        // id, which becomes the cart's customer id.
        WjbLoginUserData userData = (WjbLoginUserData) SharedPrefUtil.getObject(getActivity(), "LOGIN_USER");
        shopCarData.setCustomerId(userData.getBusinessObjectId());
        mPresenter.addToShopCar(shopCarData);
    }

    @Override
    public void addToShopCarSuccess(ResponseData data) {
        // On success, the sheet is closed with the same seven-view reset used elsewhere. The
        // loading dialog is hidden whether or not the call succeeded.
        if (data.getSuccess()) {
            showErrorMsg("加入购物车成功");
            try {
                hidePhoneInput();
            } catch (Exception e) {

            }
            wjbGoodsSpecOperation.setVisibility(View.GONE);
            wjbShape.setVisibility(View.GONE);
            wjbBottomOperation.setVisibility(View.GONE);
            wjbGoodsSpecAddShop.setVisibility(View.GONE);
            wjbGoodsSpecBuyNow.setVisibility(View.GONE);
            wjbAddShopConfirm.setVisibility(View.GONE);
            wjbBuyNowConfirm.setVisibility(View.GONE);
        }
        hideDialogLoading();
    }

    /**
     * Step one of an order: builds a one-item list with the selected spec and quantity, where an
     * empty field or "0" becomes 1, and asks the presenter for period data. queryMaxPeriodSuccess
     * continues from the stored wjbListParam.
     */
    public void createOrder() {
        showDialogLoading(R.string.loading);
        if (!checkLogin()) {
            startActivity(new Intent(getActivity(), WjbLoginActivity.class));
            hideDialogLoading();
            return;
        }
        List<WjbShopCarData> shopCarList = new ArrayList<WjbShopCarData>();
        WjbShopCarData shopCarData = new WjbShopCarData();
        shopCarData.setGoodsId(defaultSpecData.getId());
        String countStr = wjbNumber.getText().toString();
        int count = 1;
        if (WjbStringUtils.isNotEmpty(countStr)) {
            count = Integer.parseInt(countStr);
        } else {
            wjbNumber.setText("1");
            CharSequence text2 = wjbNumber.getText();
            if (text2 instanceof Spannable) {
                Spannable spanText1 = (Spannable) text2;
                Selection.setSelection(spanText1, text2.length());
            }
        }
        count = count == 0 ? 1 : count;
        shopCarData.setGoodsCount(count);
        shopCarList.add(shopCarData);

        // Replaced on each call so that queryMaxPeriodSuccess always reads the item from the
        // latest request.
        wjbListParam = new WjbListParam<WjbShopCarData>();
        wjbListParam.setList(shopCarList);
        mPresenter.queryMaxPeriod(wjbListParam);
    }

    @Override
    public void createOrderSuccess(WjbCreateOrderData orderData) {
        // The order result and the period data prepared in queryMaxPeriodSuccess are passed on
        // together. The spec sheet is closed after the confirm screen is started.
        Intent intent = new Intent(WjbGoodsDetailActivityNewOnePage.this,
                WjbConfirmGroupOrderActivity.class);
        intent.putExtra("wjbCreateOrderData", orderData);
        intent.putExtra("mWjbCheckPeriodData", mWjbCheckPeriodData);
        startActivity(intent);
        hideDialogLoading();
        try {
            hidePhoneInput();
        } catch (Exception e) {

        }
        wjbGoodsSpecOperation.setVisibility(View.GONE);
        wjbShape.setVisibility(View.GONE);
        wjbBottomOperation.setVisibility(View.GONE);
        wjbGoodsSpecAddShop.setVisibility(View.GONE);
        wjbGoodsSpecBuyNow.setVisibility(View.GONE);
        wjbAddShopConfirm.setVisibility(View.GONE);
        wjbBuyNowConfirm.setVisibility(View.GONE);
    }

    @Override
    public void showErrorMsg(String msg) {
        // Shared error and toast path. Before the first detail arrives it also sets the layout:
        // with no spec id only the no-spec layout is shown and the message is not toasted.
        if (isFirstGetDetail) {
            if (WjbStringUtils.isEmpty(defaultSpecData.getId())) {
                wjbNormalLayout.setVisibility(View.GONE);
                wjbNoSpecLayout.setVisibility(View.VISIBLE);
                hideDialogLoading();
                return;
            } else {
                wjbNormalLayout.setVisibility(View.VISIBLE);
                wjbNoSpecLayout.setVisibility(View.GONE);
            }
        }
        hideDialogLoading();
        ToastUtils.showShortToast(this, msg);
    }

    @Override
    public void showErrorMsg(ResponseData data) {
        if (isFirstGetDetail) {
            if (WjbStringUtils.isEmpty(defaultSpecData.getId())) {
                wjbNormalLayout.setVisibility(View.GONE);
                wjbNoSpecLayout.setVisibility(View.VISIBLE);
                hideDialogLoading();
                return;
            } else {
                wjbNormalLayout.setVisibility(View.VISIBLE);
                wjbNoSpecLayout.setVisibility(View.GONE);
            }
        }
        hideDialogLoading();
        ToastUtils.showShortToast(this, data.getMessage());
        // Any error code other than "0" triggers a full reload, so the page redraws from fresh
        // server data after a failed action.
        if (!WjbStringUtils.equals("0", data.getErrorCode())) {
            refreshData();
        }
    }

    @Override
    public void alertErrorMsg(String msg) {
        // Shows a one-button dialog. Its button dismisses the dialog and calls this class's empty
        // finish().
        alertDialog = AlertDialog.newInstance(this, 1)
                .setTitleText("提示")
                .setContentText(msg, Gravity.CENTER, 0)
                .setButtonAlertText("确定")
                .setOnAlertDialogListener(new AlertDialog.OnAlertDialogListener() {
                    @Override
                    public void onAlertButton(AlertDialog dialog) {
                        dialog.dismiss();
                        finish();
                    }
                });
        alertDialog.show();
    }

    @Override
    public void receiveUserCouponsSuccess(WjbUserCouponsResultData couponsResultData) {
        // Coupon receive success: the stored position marks that coupon with the returned receive
        // flag and the picker is rebound. The -1 guard skips the update when no request was
        // recorded.
        showErrorMsg("领取成功");
        if (receiveCouponPosition >= 0) {
            couponsList.get(receiveCouponPosition).setReceive(couponsResultData.isReceive());
            wjbGoodsCouponListAdapter.setData(couponsList);
            receiveCouponPosition = -1;
        }
    }

    @Override
    public void queryCommentTopicSuccess(WjbPageDto<WjbCommentData> commentDataList) {
        // The comment list is cleared first, so a reload never shows a stale comment. An empty
        // page swaps the list for the empty notice.
        wjbProductCommentListAdapter.clear();
        if (WjbStringUtils.isEmpty(commentDataList.getList())) {
            wjbEmptyNotice.setVisibility(View.VISIBLE);
            wjbCommentList.setVisibility(View.GONE);
        } else {
            wjbEmptyNotice.setVisibility(View.GONE);
            wjbCommentList.setVisibility(View.VISIBLE);
            wjbProductCommentListAdapter.addData(commentDataList.getList());
            mLuRecycleViewAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Comment-like, click and presenter-method callbacks from the adapters need no action on this
     * page.
     */
    @Override
    public void setCommentFavourSuccess() {

    }

    @Override
    public void clickPosition(int position) {

    }

    @Override
    public void doPresenterMethod(String methodName, int position) {

    }

    /**
     * Step two of an order: fills pay price, pay type and period on the stored request, then
     * submits it with createOrder. It reads index 0 of wjbListParam, so it depends on createOrder
     * having built that one-item list.
     */
    @Override
    public void queryMaxPeriodSuccess(WjbCheckPeriodData checkPeriodData) {
        mWjbCheckPeriodData = checkPeriodData;
        // Total is quantity times promotion price. For example, 2 × 300 gives 600, which is also
        // used for the 500 threshold below.
        double totalPrice = wjbListParam.getList().get(0).getGoodsCount()
                * defaultSpecData.getPromotionPrice();
        mWjbCheckPeriodData.setPayPrice(totalPrice);

        // A missing or empty default pay type falls back to WX_QUICK, and the item always carries
        // the resulting pay type.
        if (!(WjbStringUtils.isNotNull(mWjbCheckPeriodData.getDefault_pay_type()) &&
                WjbStringUtils.isNotEmpty(mWjbCheckPeriodData.getDefault_pay_type()))) {
            mWjbCheckPeriodData.setDefault_pay_type(WjbConstants.WX_QUICK);
        }
        wjbListParam.getList().get(0).setPayType(mWjbCheckPeriodData.getDefault_pay_type());

        // For a fixed-period spec, ICBC_INTEREST takes the spec's period. ABC_INTEREST and the
        // item period become 1 when the total is under 500, and the spec period otherwise.
        if (WjbStringUtils.isNotNull(defaultSpecData.getAssignPeriod())
                && defaultSpecData.getAssignPeriod() > 0) { // 指定分期
            mWjbCheckPeriodData.setICBC_INTEREST(defaultSpecData.getAssignPeriod());
            if (totalPrice < 500) {
                mWjbCheckPeriodData.setABC_INTEREST(1);
                wjbListParam.getList().get(0).setPeriod("1");
            } else {
                mWjbCheckPeriodData.setABC_INTEREST(defaultSpecData.getAssignPeriod());
                wjbListParam.getList().get(0).setPeriod(defaultSpecData.getAssignPeriod().toString());
            }

            // A fixed period of 18 is lowered to 12 for ABC_INTEREST and the item period, whatever
            // the total. For example, with a total of 600 it ends at "12".
            if (defaultSpecData.getAssignPeriod().intValue() == 18) {
                mWjbCheckPeriodData.setABC_INTEREST(12);
                wjbListParam.getList().get(0).setPeriod("12");
            }

            // With a WX_QUICK pay type the item period is forced back to "1", overriding the
            // values set above. ABC_INTEREST keeps its adjusted value.
            if (WjbStringUtils.equals(WjbConstants.WX_QUICK, mWjbCheckPeriodData.getDefault_pay_type())) {
                wjbListParam.getList().get(0).setPeriod("1");
            }
        } else if (WjbStringUtils.isNotNull(defaultSpecData.getMaxPeriod())
                && defaultSpecData.getMaxPeriod() > 0) { // 最大分期
            // For a spec with only a maximum period, the item period follows the default pay type:
            // ICBC_INTEREST uses the returned ICBC value. ABC_INTEREST uses the returned ABC
            // value, set to 1 under a 500 total and lowered from 18 to 12. Every other type uses
            // "1".
            if (WjbStringUtils.equals(mWjbCheckPeriodData.getDefault_pay_type(),
                    WjbConstants.ICBC_INTEREST)) {
                wjbListParam.getList().get(0).setPeriod(String.valueOf(mWjbCheckPeriodData.getICBC_INTEREST()));
            } else if (WjbStringUtils.equals(mWjbCheckPeriodData.getDefault_pay_type(),
                    WjbConstants.ABC_INTEREST)) {
                if (totalPrice < 500) {
                    mWjbCheckPeriodData.setABC_INTEREST(1);
                }

                if (mWjbCheckPeriodData.getABC_INTEREST() == 18) {
                    mWjbCheckPeriodData.setABC_INTEREST(12);
                    wjbListParam.getList().get(0).setPeriod("12");
                } else {
                    wjbListParam.getList().get(0).setPeriod(String.valueOf(mWjbCheckPeriodData.getABC_INTEREST()));
                }
            } else {
                wjbListParam.getList().get(0).setPeriod("1");
            }
        } else { // 不支持分期
            // Specs without any period get "1" everywhere, so the confirm screen sees
            // single-payment values.
            wjbListParam.getList().get(0).setPeriod("1");
            mWjbCheckPeriodData.setICBC_INTEREST(1);
            mWjbCheckPeriodData.setABC_INTEREST(1);
        }

        mPresenter.createOrder(wjbListParam);
    }

    // 商品详情图片
    public class WjbGoodsDetailAdapter extends BaseRecyclerAdapter<String> {

        public WjbGoodsDetailAdapter(Context context) {
            super(context);
        }

        /**
         * Detail image rows: each row loads its URL at full screen width. A tap opens the preview
         * at that index over goodBottomUrls, which updateGoodsInfo keeps aligned with the
         * adapter's list.
         */
        @Override
        protected void onBindData(RecyclerView.ViewHolder viewHolder, final int position, final String data) {
            final WjbImageHolder holder = (WjbImageHolder) viewHolder;
            GlideImageUtils.loadImageSelfAdaption(data, null,  holder.wjbImage, ScreenUtil.getScreenWidth());
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Set before leaving so onResume does not reload the whole page on return from
                    // the preview.
                    isLookGoodsImg = true;
                    Intent intent = new Intent(getActivity(), ImagePreviewActivity.class);
                    //将数据传入intent
                    intent.putExtra("args_list", goodBottomUrls);
                    intent.putExtra("args_position", position);
                    //启动activity
                    startActivity(intent);
                }
            });
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = mInflater.inflate(R.layout.wjb_image_item, parent, false);
            return new WjbImageHolder(view);
        }

        public class WjbImageHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.wjb_image) ImageView wjbImage;

            public WjbImageHolder(View view) {
                super(view);
                ButterKnife.bind(this, view);
            }
        }
    }

    /**
     * 优惠券列表
     */
    public class WjbGoodsCouponListAdapter extends
            BaseRecyclerAdapter<WjbCouponsData> {
        private Context mContext;

        public WjbGoodsCouponListAdapter(Context context) {
            super(context);
            this.mContext = context;
        }

        @Override
        protected void onBindData(RecyclerView.ViewHolder viewHolder,
                                  final int position, final WjbCouponsData data) {
            final WjbGoodsCouponItemHolder couponItemHolder = (WjbGoodsCouponItemHolder) viewHolder;

            // AMOUNT coupons show a yuan value and a spend threshold. Other types show a discount
            // figure and an item-count threshold. Only the second branch sets the unit view
            // visible, so a recycled holder keeps whatever visibility it had.
            if (WjbStringUtils.equals(data.getCouponsType(), "AMOUNT")) {
                couponItemHolder.wjbUnit.setText("元");
                couponItemHolder.wjbDiscounts.setText(data.getDiscounts()
                        .toPlainString());
                couponItemHolder.wjbConditional.setText("满"
                        + data.getConditional().toPlainString() + "可用");
            } else {
                couponItemHolder.wjbUnit.setText("折");
                couponItemHolder.wjbUnit.setVisibility(View.VISIBLE);
                couponItemHolder.wjbDiscounts.setText(data.getDiscounts()
                        .toPlainString());
                couponItemHolder.wjbConditional.setText("满"
                        + data.getConditional().toPlainString() + "件可用");
            }
            // A goods-id value of "*" means the coupon covers all goods; anything else is shown as
            // covering some goods.
            if (WjbStringUtils.equals(data.getGoodsIds(),"*")) {
                couponItemHolder.wjbCouponDes.setText("可购买全部商品");
            } else {
                couponItemHolder.wjbCouponDes.setText("可购买部分商品");
            }
            // Validity is the first ten characters of each date with dashes turned into dots, for
            // example "YYYY-MM-DD…" becomes "YYYY.MM.DD", joined by "~". Shorter date strings
            // would make substring throw.
            couponItemHolder.wjbCouponTime.setText(data.getBeginDate()
                    .substring(0, 10).replace("-", ".")
                    + "~"
                    + data.getEndDate().substring(0, 10).replace("-", "."));

            couponItemHolder.wjbCouponReceive
                    .setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            // Not logged in: the login screen opens and no request is sent.
                            // Otherwise the request goes out, the row index is remembered for the
                            // success callback, and the button is disabled to stop repeat taps.
                            if (!checkLogin()) {
                                Intent intent = new Intent(getActivity(), WjbLoginActivity.class);
                                startActivity(intent);
                                hideDialogLoading();
                                return;
                            }
                            WjbIdData id = new WjbIdData();
                            id.setId(data.getCouponsId());
                            mPresenter.receiveUserCoupons(id);

                            receiveCouponPosition = position;
                            couponItemHolder.wjbCouponReceive.setClickable(false);

                        }
                    });

            // 是否领券
            if (data.isReceive()) {
                // Red and clickable only when the receive flag is true and the cash count is below
                // the total. Every other combination shows the gray background and disables the
                // button.
                if (data.getCashNum() >= data.getTotal()) {
                    couponItemHolder.wjbItemLayout
                            .setBackground(getResources().getDrawable(
                                    R.mipmap.wjb_business_coupon_list_gray_bg));
                    couponItemHolder.wjbCouponReceive.setClickable(false);
                } else {
                    couponItemHolder.wjbCouponReceive.setClickable(true);
                    couponItemHolder.wjbItemLayout
                            .setBackground(getResources().getDrawable(
                                    R.mipmap.wjb_business_coupon_list_red_bg));
                }
            } else {
                couponItemHolder.wjbItemLayout.setBackground(getResources()
                        .getDrawable(
                                R.mipmap.wjb_business_coupon_list_gray_bg));
                couponItemHolder.wjbCouponReceive.setClickable(false);
            }
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent,
                                                          int viewType) {
            View view = mInflater.inflate(
                    R.layout.wjb_business_coupons_list_item, parent, false);
            return new WjbGoodsCouponItemHolder(view);
        }

        public class WjbGoodsCouponItemHolder extends RecyclerView.ViewHolder {

            @BindView(R.id.wjb_item_layout)
            LinearLayout wjbItemLayout;
            @BindView(R.id.wjb_unit)
            TextView wjbUnit;
            @BindView(R.id.wjb_discounts)
            TextView wjbDiscounts;
            @BindView(R.id.wjb_coupon_des)
            TextView wjbCouponDes;
            @BindView(R.id.wjb_conditional)
            TextView wjbConditional;
            @BindView(R.id.wjb_coupon_time)
            TextView wjbCouponTime;
            @BindView(R.id.wjb_coupon_receive)
            LinearLayout wjbCouponReceive;

            public WjbGoodsCouponItemHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }
        }
    }

    // 左右选规则
    public class WjbSpecSelectAdapter extends BaseRecyclerAdapter<WjbGoodsSpecData> {
        private Context mContext;
        /**
         * Index of the chip the user last tapped, or -1 before any tap. While it is -1, the
         * highlight follows defaultSpecData's id instead.
         */
        private int mPosition = -1;

        public int getmPosition() {
            return mPosition;
        }

        public void setmPosition(int mPosition) {
            this.mPosition = mPosition;
        }
        public WjbSpecSelectAdapter(Context context) {
            super(context);
            this.mContext = context;
        }

        @Override
        protected void onBindData(RecyclerView.ViewHolder viewHolder, final int position, final WjbGoodsSpecData data) {
            final WjbSpecSelectViewHolder specSelectViewHolder = (WjbSpecSelectViewHolder)viewHolder;
            specSelectViewHolder.specSelectItem.setText(data.getSpecification());

            specSelectViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A tap records the position, rebinds all chips, makes this spec the selected
                    // one and redraws the page. updateGoodsInfo passes the same list back through
                    // setData.
                    setmPosition(position);
                    notifyDataSetChanged();

                    defaultSpecData = data;
                    updateGoodsInfo();
                }
            });

            // Before any tap, the chip whose id matches the selected spec is highlighted. After a
            // tap, only the chip at the stored position is, even if the list is rebound later.
            if (mPosition == -1) { // 首次显示
                if (WjbStringUtils.equals(defaultSpecData.getId(), data.getId())) {
                    specSelectViewHolder.specSelectItem.setTextColor(mContext.getResources()
                            .getColor(R.color.wjb_spec_select));
                    specSelectViewHolder.specSelectItem.
                            setBackground(mContext.getResources().
                                    getDrawable(R.drawable.wjb_spec_select_round));
                } else {
                    specSelectViewHolder.specSelectItem.setTextColor(mContext.getResources()
                            .getColor(R.color.wjb_spec_no_select));
                    specSelectViewHolder.specSelectItem.
                            setBackground(mContext.getResources().
                                    getDrawable(R.drawable.wjb_spec_no_select_round));
                }
            } else {
                if (position == getmPosition()) {
                    specSelectViewHolder.specSelectItem.setTextColor(mContext.getResources()
                            .getColor(R.color.wjb_spec_select));
                    specSelectViewHolder.specSelectItem.
                            setBackground(mContext.getResources().
                                    getDrawable(R.drawable.wjb_spec_select_round));
                } else {
                    specSelectViewHolder.specSelectItem.setTextColor(mContext.getResources()
                            .getColor(R.color.wjb_spec_no_select));
                    specSelectViewHolder.specSelectItem.
                            setBackground(mContext.getResources().
                                    getDrawable(R.drawable.wjb_spec_no_select_round));
                }
            }
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = mInflater.inflate(R.layout.wjb_goods_detail_select_spec, parent, false);
            return new WjbSpecSelectViewHolder(view);
        }

        public class WjbSpecSelectViewHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.wjb_spec_select_item) TextView specSelectItem;

            public WjbSpecSelectViewHolder(View view) {
                super(view);
                ButterKnife.bind(this, view);
            }
        }
    }


    /**
     * Title alpha rises linearly over the first 50 dp of scroll and stays 1 after that. At scrollY
     * 0 the title is hidden. For example, if 50 dp is 150 px, scrollY 75 gives alpha 0.5.
     */
    private NestedScrollView.OnScrollChangeListener scrollChangeListener =
            new NestedScrollView.OnScrollChangeListener() {
                @Override
                public void onScrollChange(NestedScrollView v, int scrollX, int scrollY,
                                           int oldScrollX, int oldScrollY) {
                    // 计算alpha值，顶部title从透明过渡到不透明
                    float alt;
                    int top = DensityUtil.dp2px(50.0F);
                    if (scrollY < top) {
                        alt = 1f;
                        if (scrollY == 0) {
                            alt = 0f;
                            wjbTopTitle.setVisibility(View.GONE);
                        } else {
                            wjbTopTitle.setVisibility(View.VISIBLE);
                            alt = scrollY / (top * 1f);
                        }
                    } else  {
                        alt = 1f;
                    }
                    wjbTopTitle.setAlpha(alt);

                    // 设置显示顶部向上滚动的箭头
                    if (scrollY >= getResources().getDisplayMetrics().heightPixels) {
                        // The scroll-to-top arrow appears only once the page has scrolled at least
                        // one full screen height.
                        wjbScrollTop.setVisibility(View.VISIBLE);
                    } else {
                        wjbScrollTop.setVisibility(View.GONE);
                    }
                }
            };

    /**
     * Banner taps preview goodTopUrls at the tapped index. The flag stops the next onResume from
     * reloading.
     */
    private BannerView.OnBannerListener showBigBannerListener = new BannerView.OnBannerListener() {
        @Override
        public void OnBannerClick(int position) {
            isLookGoodsImg = true;
            Intent intent = new Intent(getActivity(), ImagePreviewActivity.class);
            //将数据传入intent
            intent.putExtra("args_list", goodTopUrls);
            intent.putExtra("args_position", position);
            //启动activity
            startActivity(intent);
        }
    };

    /**
     * Fills the group section: the list of open groups with a participant count, the list height
     * and auto-scroll, the size of the explanation image and the rule text. When
     * getGroupOrderDto() returns null, the four list rows are hidden.
     */
    private void handleSpellInfo() {
        if (WjbStringUtils.isNull(mWjbGoodsData.getGroupOrderDto()) &&
                WjbStringUtils.isEmpty(mWjbGoodsData.getGroupOrderDto())) {
            wjbSpellTitle.setVisibility(View.GONE);
            wjbViewOne.setVisibility(View.GONE);
            wjbSpellInfoList.setVisibility(View.GONE);
            wjbViewTwo.setVisibility(View.GONE);
        } else {
            wjbSpellTitle.setVisibility(View.VISIBLE);
            wjbViewOne.setVisibility(View.VISIBLE);
            wjbSpellInfoList.setVisibility(View.VISIBLE);
            wjbViewTwo.setVisibility(View.VISIBLE);

            // The participant count is the total number of avatars across all groups. For example,
            // groups with 2 and 3 avatars show "5人正在拼团".
            int avatarNum = 0;
            for (WjbGroupOrderData data : mWjbGoodsData.getGroupOrderDto()) {
                if (WjbStringUtils.isNotNull(data.getAvatar()) &&
                        WjbStringUtils.isNotEmpty(data.getAvatar())) {
                    avatarNum += data.getAvatar().size();
                }
            }
            wjbSpellPersonNum.setText(avatarNum + "人正在拼团");

            wjbGoodsDetailSpellInfoAdapter.clear();
            // The list height fits the row count: 70 dp for one group, 140 dp for two or more.
            // Auto-scroll runs only when there are three or more groups, since fewer already fit
            // in the visible height.
            if (mWjbGoodsData.getGroupOrderDto().size() == 1) {
                // 一条数据不滚动
                wjbSpellInfoList.setLayoutParams(new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.FILL_PARENT, DensityUtils.dp2px(this, 70)));
                wjbSpellInfoList.setCanRun(false);
                wjbSpellInfoList.stop();
            } else if (mWjbGoodsData.getGroupOrderDto().size() == 2) {
                wjbSpellInfoList.setLayoutParams(new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.FILL_PARENT, DensityUtils.dp2px(this, 140)));
                wjbSpellInfoList.setCanRun(false);
                wjbSpellInfoList.stop();
            } else {
                wjbSpellInfoList.setLayoutParams(new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.FILL_PARENT, DensityUtils.dp2px(this, 140)));
                wjbSpellInfoList.setCanRun(true);
                wjbSpellInfoList.start();
            }
            wjbGoodsDetailSpellInfoAdapter.setData(mWjbGoodsData.getGroupOrderDto());
        }

        // 拼团图片设置
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams)wjbSpellImgInfo.getLayoutParams();
        // The explanation image is stretched to screen width minus 18 dp on each side, and its
        // height is scaled from its currently measured size to keep the ratio. For example,
        // measured 300×150 with a new width of 600 gives 300.
        int imgWidth = wjbSpellImgInfo.getWidth();
        int imgHeight = wjbSpellImgInfo.getHeight();
        int marginDp = 18;
        lp.width = ScreenUtil.getScreenWidth() - DensityUtils.dp2px(getActivity(), marginDp) * 2;
        lp.height = imgHeight*lp.width/imgWidth;
        wjbSpellImgInfo.setLayoutParams(lp);

        if (WjbStringUtils.isNotEmpty(mWjbGoodsData.getDescribe())) {
            wjbGroupRules.setSourceText(mWjbGoodsData.getDescribe());
        }

        hideDialogLoading();
    }

    @Override
    public void createGroupOrderSuccess(WjbCreateOrderData orderData) {
        // The group confirm screen also gets the group size as a string when the goods provides
        // one.
        Intent intent = new Intent(WjbGoodsDetailActivityNewOnePage.this,
                WjbConfirmGroupOrderActivity.class);
        intent.putExtra("wjbCreateOrderData", orderData);
        if (WjbStringUtils.isNotNull(mWjbGoodsData.getGroupNum())) {
            intent.putExtra("groupNum", mWjbGoodsData.getGroupNum().toString());
        }

        startActivity(intent);
        hideDialogLoading();
        try {
            hidePhoneInput();
        } catch (Exception e) {

        }
    }

    @Override
    public void chekGroupSuccess(ResponseData data) {
        // Continues the join-group flow started by openGroupToSpell. The pending wjbShopCarData is
        // submitted only if that event has built it.
        if (WjbStringUtils.isNotNull(wjbShopCarData)) {
            mPresenter.createGroupOrder(wjbShopCarData);
        }
    }

    @Override
    public void updateGoodsInfoBySpell() {
        // Called by the group list adapter, for example when a row's state changes. The page is
        // reloaded from the server.
        refreshData();
    }

    @Override
    public void queryWechatBindingSuccess(ResponseData data) {
        // Binding confirmed: builds a single-unit group order at the group price under this goods'
        // group activity, with WX_QUICK pay type, and submits it.
        WjbShopCarData shopCarData = new WjbShopCarData();
        shopCarData.setGoodsCount(1);
        shopCarData.setGoodsId(defaultSpecData.getId());
        shopCarData.setGoodsPrice(Double.parseDouble(defaultSpecData.getGroupPrice()));
        shopCarData.setActivityId(mWjbGoodsData.getGroupGoodsId());
        shopCarData.setActivityType(WjbConstants.ACTIVITY_TYPE_GROUP);
        shopCarData.setPayType(WjbConstants.WX_QUICK);
        mPresenter.createGroupOrder(shopCarData);
    }

    @Override
    public void queryWechatBindingFail() {
        // Binding missing: a new login through WjbWxUtils is started instead of creating the
        // order.
        WjbWxUtils.WxLogin(getActivity());
    }

    @Subscriber(tag = "EVENT_GROUP_OPEN_TO_SPELL")
    public void openGroupToSpell(WjbGroupOrderData orderData) {
        // Triggered by the "EVENT_GROUP_OPEN_TO_SPELL" event for one listed group. It builds a
        // one-unit join request at the group price, with that group's order id as the activity
        // code and this goods' sales text as the group number.
        wjbShopCarData = new WjbShopCarData();
        wjbShopCarData.setGoodsPrice(new BigDecimal(defaultSpecData.getGroupPrice()).doubleValue());
        wjbShopCarData.setActivityCode(orderData.getGroupOrderId());
        wjbShopCarData.setActivityId(mWjbGoodsData.getGroupGoodsId());
        wjbShopCarData.setGroupNum(mWjbGoodsData.getSales() + "");
        wjbShopCarData.setGoodsId(defaultSpecData.getId());
        wjbShopCarData.setGoodsCount(1);
        wjbShopCarData.setActivityType(WjbConstants.ACTIVITY_TYPE_GROUP);
        wjbShopCarData.setPayType(WjbConstants.WX_QUICK);

        if (checkLogin()) {
            WjbLoginUserData loginUserData = (WjbLoginUserData) SharedPrefUtil
                    .getObject(this, "LOGIN_USER");

            // Only a logged-in user whose session came from isWxLogin goes straight to the group
            // check. Its success callback submits the request.
            if(loginUserData.isWxLogin()){
                WjbCheckGroupData wjbCheckGroupData = new WjbCheckGroupData();
                wjbCheckGroupData.setUserId(loginUserData.getUserId());
                wjbCheckGroupData.setGroupId(wjbShopCarData.getActivityId());
                mPresenter.chekGroup(wjbCheckGroupData);
            }else {
                // In both other cases the pending request is saved under "SP_JOIN_GROUP_DATA"
                // before the login starts, so it is kept while the login runs.
                SharedPrefUtil.putObject(getApplicationContext(), "SP_JOIN_GROUP_DATA", wjbShopCarData);
                WjbWxUtils.WxLogin(getActivity());
            }
        } else {
            SharedPrefUtil.putObject(getApplicationContext(), "SP_JOIN_GROUP_DATA", wjbShopCarData);
            WjbWxUtils.WxLogin(getActivity());
        }
    }
}
