/*
 * Shows one product's detail screen, reading the goods id from the launching Intent's "id" extra
 * and asking the presenter for the goods, its comments, favourite state and coupons.
 * getGoodsDetailSuccess stores the goods, picks the spec to show in defaultSpecData, and calls
 * updateGoodsInfo to fill the banner, texts, detail images and spec chips. Changing a spec chip
 * swaps defaultSpecData and calls updateGoodsInfo again. Cart, buy-now, favourite and coupon
 * actions check login first, read the quantity box and hand a request to the presenter; its
 * success callbacks update the views. onResume reloads everything unless the user is coming back
 * from the image preview.
 */
package com.privarix.ui.activity.product;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.Selection;
import android.text.Spannable;
import android.text.TextWatcher;
import android.view.KeyEvent;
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
import com.privarix.entity.product.WjbCheckPeriodData;
import com.privarix.entity.product.WjbGoodsData;
import com.privarix.entity.product.WjbGoodsSpecData;
import com.privarix.entity.system.WjbIdData;
import com.privarix.entity.system.WjbListParam;
import com.privarix.entity.system.WjbPageDto;
import com.privarix.entity.user.WjbLoginUserData;
import com.privarix.entity.user.WjbShopCarData;
import com.privarix.frame.contract.product.WjbGoodsDetailContract;
import com.privarix.frame.model.product.WjbGoodsDetailModel;
import com.privarix.frame.presenter.product.WjbGoodsDetailPresenter;
import com.privarix.library.utils.CommUtils;
import com.privarix.library.utils.DensityUtils;
import com.privarix.library.utils.GlideImageUtils;
import com.privarix.library.utils.ToastUtils;
import com.privarix.library.utils.WjbStringUtils;
import com.privarix.library.widget.wjb_bannerview.BannerView;
import com.privarix.library.widget.wjb_bannerview.loader.GlideImageLoader;
import com.privarix.library.widget.wjb_bannerview.transformer.Transformer;
import com.privarix.library.widget.wjb_lrecycleview.recyclerview.LuRecyclerView;
import com.privarix.library.widget.wjb_lrecycleview.recyclerview.LuRecyclerViewAdapter;
import com.privarix.library.widget.wjb_onclicklistener.OnClickFastListener;
import com.privarix.library.widget.wjb_photoview.ImagePreviewActivity;
import com.privarix.library.widget.wjb_photoview.NineImageData;
import com.privarix.library.widget.wjb_scroll.MyScrollView;
import com.privarix.library.widget.wjb_scroll.PullUpToLoadMore;
import com.privarix.net.ResponseData;
import com.privarix.ui.activity.order.WjbConfirmOrderActivity;
import com.privarix.ui.activity.store.WjbBusinessDetailActivity;
import com.privarix.ui.activity.system.MainActivity;
import com.privarix.ui.activity.system.WjbHomeSearchActivity;
import com.privarix.ui.activity.user.ShopCartActivity;
import com.privarix.ui.activity.user.WjbLoginActivity;
import com.privarix.ui.activity.user.WjbMessageTypeActivity;
import com.privarix.ui.activity.user.WjbMyFavoritesActivity;
import com.privarix.ui.adapter.comment.WjbProductCommentListAdapter;
import com.privarix.utils.JMessageClientUtils;
import com.privarix.utils.ScreenUtil;
import com.privarix.utils.SharedPrefUtil;
import com.privarix.utils.WjbUtils;
import com.google.android.flexbox.AlignItems;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayoutManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.simple.eventbus.Subscriber;

/**
 * 商品详情
 */
public class WjbGoodsDetailActivity extends BaseMvpActivity<WjbGoodsDetailPresenter, WjbGoodsDetailModel>
        implements View.OnClickListener, WjbGoodsDetailContract.View, PullUpToLoadMore.TouchEventListener,
        WjbProductCommentListAdapter.PresenterListener {
    @BindView(R.id.wjb_back)
    LinearLayout wjbBack;

    @BindView(R.id.wjb_tran_menu)
    ImageView wjbTranMenu;
    @BindView(R.id.wjb_red_menu)
    ImageView wjbRedMenu;

    @BindView(R.id.wjb_menu_bg)
    LinearLayout wjbMenuBg;

    @BindView(R.id.wjb_jump_to_main)
    LinearLayout wjbJumpToMain;
    @BindView(R.id.wjb_jump_to_notice)
    LinearLayout wjbJumpToNotice;
    @BindView(R.id.wjb_jump_to_search)
    LinearLayout wjbJumpToSearch;
    @BindView(R.id.wjb_jump_to_collect)
    LinearLayout wjbJumpToCollect;
    @BindView(R.id.wjb_jump_to_mine)
    LinearLayout wjbJumpToMine;

    @BindView(R.id.wjb_margin_top)
    View wjbMarginTop;
    @BindView(R.id.wjb_top_title)
    LinearLayout wjbTopTitle;
    @BindView(R.id.wjb_back_new)
    LinearLayout wjbBackNew;
    @BindView(R.id.wjb_goods_msg)
    LinearLayout wjbGoodsMsg;
    @BindView(R.id.wjb_go_shop_cart)
    ImageView wjbToShopCart;
    @BindView(R.id.wjb_shop_goods_num)
    TextView wjbShopGoodsNum;
    @BindView(R.id.wjb_pull_up_to_load_more)
    PullUpToLoadMore wjbPullToLoadMore;
    @BindView(R.id.wjb_goods_detail_title)
    TextView wjbGoodsDetailTitle;
    @BindView(R.id.wjb_scroll_top)
    ImageView wjbScrollTop;

    @BindView(R.id.wjb_normal_layout)
    RelativeLayout wjbNormalLayout;
    @BindView(R.id.wjb_no_spec_layout)
    RelativeLayout wjbNoSpecLayout;
    /**
     * Semi-transparent shade behind the spec panel; tapping it runs the same close branch as the
     * panel's clean button.
     */
    @BindView(R.id.wjb_shade)
    RelativeLayout wjbShape;
    @BindView(R.id.wjb_no_spec_close)
    ImageView wjbNoSpecClose;
    @BindView(R.id.wjb_bottom_operation)
    LinearLayout wjbBottomOperation;
    @BindView(R.id.wjb_goods_add_shop)
    TextView wjbGoodsAddShop;
    @BindView(R.id.wjb_goods_buy_now)
    TextView wjbGoodsBuyNow;

    @BindView(R.id.wjb_big_img_layout)
    LinearLayout wjbBigImgLayout;
    @BindView(R.id.wjb_spec_big_image)
    ImageView wjbSpecBigImage;

    @BindView(R.id.wjb_goods_spec_banner)
    BannerView wjbGoodsSpecBanner;
    /**
     * One entry per ';'-separated thumbnail of the current spec; refilled by updateGoodsInfo on
     * every spec change.
     */
    GlideImageLoader imageLoader;
    List<String> bannerImages = new ArrayList<>();

    @BindView(R.id.wjb_product_description)
    TextView wjbProductDescription;//描述
    @BindView(R.id.wjb_product_name)
    TextView wjbProductName;//名称
    @BindView(R.id.wjb_product_price)
    TextView wjbProductPrice;//价格
    @BindView(R.id.wjb_product_sales)
    TextView wjbProductSales;//销量

    @BindView(R.id.wjb_buy_product)
    LinearLayout wjbBuyProduct;
    @BindView(R.id.wjb_buy_product_clean)
    ImageView wjbBuyProductClean;

    @BindView(R.id.wjb_subtract)
    TextView wjbSubtract;
    @BindView(R.id.wjb_add)
    TextView wjbAdd;
    @BindView(R.id.wjb_number)
    EditText wjbNumber;

    @BindView(R.id.wjb_select_store_product)
    LinearLayout wjbSelectStoreProduct;
    @BindView(R.id.wjb_business_detail)
    LinearLayout wjbBusinessDetail;

    @BindView(R.id.wjb_product_detail)
    RecyclerView wjbProductDetail;
    @BindView(R.id.wjb_product_detail_default_img)
    ImageView wjbProductDefaultImg;
    /**
     * Detail images from the goods' own thumbnail field, shared by reference with
     * wjbGoodsDetailAdapter through setData.
     */
    private List<String> wjbGoodsDetailImageList = new ArrayList<>();
    WjbGoodsDetailAdapter wjbGoodsDetailAdapter;

    @BindView(R.id.wjb_goods_spec_select_list)
    RecyclerView wjbGoodsSpecSelectList;
    WjbSpecSelectAdapter wjbSpecSelectAdapter;
    @BindView(R.id.wjb_spec_select_image)
    ImageView wjbSpecSelectImage;
    @BindView(R.id.wjb_spec_select_price)
    TextView wjbSpecSelectPrice;

    @BindView(R.id.wjb_goods_spec_operation)
    NestedScrollView wjbGoodsSpecOperation;
    @BindView(R.id.wjb_goods_spec_add_shop)
    TextView wjbGoodsSpecAddShop;
    @BindView(R.id.wjb_goods_spec_buy_now)
    TextView wjbGoodsSpecBuyNow;

    @BindView(R.id.wjb_add_shop_confirm)
    TextView wjbAddShopConfirm;
    @BindView(R.id.wjb_buy_now_confirm)
    TextView wjbBuyNowConfirm;

    @BindView(R.id.wjb_follow)
    LinearLayout wjbFollow;
    @BindView(R.id.wjb_follow_img)
    ImageView wjbFollowImg;

    @BindView(R.id.wjb_coupons_list)
    LinearLayout wjbCouponsList;

    @BindView(R.id.wjb_coupon_first)
    TextView wjbCouponFirst;
    @BindView(R.id.wjb_coupon_second)
    TextView wjbCouponSecond;
    @BindView(R.id.wjb_coupon_third)
    TextView wjbCouponThird;
    @BindView(R.id.wjb_coupon_line)
    View wjbCouponLine;

    @BindView(R.id.wjb_coupon_list_layout)
    LinearLayout wjbCouponListLayout;
    @BindView(R.id.wjb_goods_coupons_list_view)
    RecyclerView wjbGoodsCouponsListView;
    @BindView(R.id.wjb_complete)
    TextView wjbComplete;
    WjbGoodsCouponListAdapter wjbGoodsCouponListAdapter;

    /**
     * Replaced wholesale by the list from each detail reply and passed to the spec chip adapter.
     */
    List<WjbGoodsSpecData> wjbGoodsSpecDataList = new ArrayList<>();
    /**
     * The spec whose price, images and id drive the page and the cart or order requests; an empty
     * id means the goods has no usable spec and the no-spec layout is shown.
     */
    WjbGoodsSpecData defaultSpecData = new WjbGoodsSpecData();
    WjbGoodsData mWjbGoodsData = new WjbGoodsData();
    /**
     * Full coupon list of the goods; receiveUserCouponsSuccess flips the receive flag of one entry
     * here by index, so it must stay in the same order as the adapter's data.
     */
    List<WjbCouponsData> couponsList = new ArrayList<>();//商品的优惠券
    /**
     * These three fields feed the short coupon summary row and are only assigned when the list has
     * enough entries.
     */
    WjbCouponsData couponFirst = null;//第一张优惠券
    WjbCouponsData couponSecond = null;//第二张优惠券
    WjbCouponsData couponThird = null;//第三张优惠券
    /**
     * Index in couponsList of the coupon whose claim request is in flight; -1 means none is
     * pending.
     */
    private int receiveCouponPosition = -1;

    @BindView(R.id.wjb_comment_list)
    LuRecyclerView wjbCommentList;
    private WjbProductCommentListAdapter wjbProductCommentListAdapter;
    LuRecyclerViewAdapter mLuRecycleViewAdapter;
    @BindView(R.id.wjb_look_all_comment)
    LinearLayout wjbLookAllComment;
    @BindView(R.id.wjb_empty_notice)
    TextView wjbEmptyNotice;
    /**
     * True only until the first onResume, so that first resume does not trigger initData.
     */
    boolean isFirst = true;

    /**
     * Set just before opening the image preview so the onResume that follows the preview does not
     * reload the whole page.
     */
    boolean isLookGoodsImg = false;
    /**
     * Preview data built from the banner images (top) and the detail images (bottom), handed to
     * ImagePreviewActivity as "args_list".
     */
    ArrayList<NineImageData> goodTopUrls = new ArrayList<>();
    ArrayList<NineImageData> goodBottomUrls = new ArrayList<>();
    /**
     * Keyed by spec id; containsKey on it decides whether the add-to-cart buttons show the
     * wjb_add_shop_tips toast instead of going on. initData resets it to an empty map.
     */
    Map<String, Object> localProductJsonData = new HashMap<>();

    @Override
    protected int initLayout() {
        return R.layout.wjb_goods_detail;
    }

    @Override
    protected void onBeforeSetContentView() {
        showDialogLoading(R.string.loading);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // The pull-up container holds two scroll areas; these listeners report each area's edge
        // state back to it, and this activity receives the page switch through scrollToFirst and
        // scrollToSecond.
        wjbPullToLoadMore.setTopScrollListener(topScrollListener);
        wjbPullToLoadMore.setBottomScrollListener(bottomScrollListener);
        wjbPullToLoadMore.setmTouchEventListener(this);
        // Jumps back to the first page and hides the title bar and this button at once, without
        // waiting for scroll callbacks.
        wjbScrollTop.setOnClickListener(new OnClickFastListener() {
            @Override
            public void onFastClick(View v) {
                wjbTopTitle.setVisibility(View.GONE);
                wjbPullToLoadMore.scrollToTop(true);
                wjbScrollTop.setVisibility(View.GONE);
            }
        });

        // The banner layout params are set by WjbUtils before the banner is configured; it is a
        // non-rounded DepthPage carousel with an indicator, and tapping it opens the preview.
        WjbUtils.setViewLayoutParam(wjbGoodsSpecBanner);
        wjbGoodsSpecBanner.setBannerAnimation(Transformer.DepthPage);
        imageLoader = new GlideImageLoader(R.mipmap.wjb_image_loading);
        wjbGoodsSpecBanner.setImageLoader(imageLoader);
        wjbGoodsSpecBanner.setMarginDimensId(0);
        wjbGoodsSpecBanner.setOnBannerListener(showBigBannerListener);
        wjbGoodsSpecBanner.setRound(0);
        wjbGoodsSpecBanner.setShowIndicator(true);

        wjbGoodsDetailAdapter = new WjbGoodsDetailAdapter(this);
        wjbProductDetail.setLayoutManager(new LinearLayoutManager(this));
        // Nested scrolling is off and the list is not focusable, so the outer scroll container
        // alone moves the detail images and the list cannot grab focus and jump the page.
        wjbProductDetail.setNestedScrollingEnabled(false);
        wjbProductDetail.setHasFixedSize(true);
        wjbProductDetail.setFocusable(false);
        //返回键
        wjbBack.setOnClickListener(this);
        wjbBackNew.setOnClickListener(this);
        wjbTopTitle.setOnClickListener(this);
        //购买商品
        wjbBuyProduct.setOnClickListener(this);
        wjbBuyProductClean.setOnClickListener(this);
        //处理商品数量的变化
        wjbSubtract.setOnClickListener(this);
        wjbNumber.setOnClickListener(this);
        wjbAdd.setOnClickListener(this);
        //遮罩点击
        wjbShape.setOnClickListener(this);
        wjbBigImgLayout.setOnClickListener(this);
        wjbProductDefaultImg.setOnClickListener(this);
        //收藏
        wjbFollow.setOnClickListener(this);
        //加入购物车
        wjbGoodsAddShop.setOnClickListener(this);
        wjbGoodsSpecAddShop.setOnClickListener(this);
        //立即购买
        wjbGoodsBuyNow.setOnClickListener(this);
        wjbGoodsSpecBuyNow.setOnClickListener(this);
        //选择并加入购物车
        wjbAddShopConfirm.setOnClickListener(this);
        //选择并立即购买
        wjbBuyNowConfirm.setOnClickListener(this);
        //商户详情
        wjbBusinessDetail.setOnClickListener(this);
        //店内商品
        wjbSelectStoreProduct.setOnClickListener(this);

        //菜单
        wjbTranMenu.setOnClickListener(this);
        wjbRedMenu.setOnClickListener(this);
        wjbMenuBg.setOnClickListener(this);
        //菜单
        wjbJumpToMain.setOnClickListener(this);
        wjbJumpToNotice.setOnClickListener(this);
        wjbJumpToSearch.setOnClickListener(this);
        wjbJumpToCollect.setOnClickListener(this);
        wjbJumpToMine.setOnClickListener(this);
        //商品消息
        wjbGoodsMsg.setOnClickListener(this);

        wjbToShopCart.setOnClickListener(this);

        //优惠券
        wjbCouponsList.setOnClickListener(this);
        wjbCouponListLayout.setOnClickListener(this);
        wjbComplete.setOnClickListener(this);
        wjbLookAllComment.setOnClickListener(this);

        // Spec chips flow left to right and wrap onto new lines, so specs with long names still
        // fit the panel width.
        FlexboxLayoutManager flexboxLayoutManager = new FlexboxLayoutManager(this);
        flexboxLayoutManager.setFlexDirection(FlexDirection.ROW);//设置主轴排列方式
        flexboxLayoutManager.setFlexWrap(FlexWrap.WRAP);//设置是否换行
        flexboxLayoutManager.setAlignItems(AlignItems.STRETCH);//设置项目对齐方式
        wjbSpecSelectAdapter = new WjbSpecSelectAdapter(this);

        wjbGoodsSpecSelectList.setLayoutManager(flexboxLayoutManager);
        wjbGoodsSpecSelectList.setAdapter(wjbSpecSelectAdapter);
        // Keeps the quantity box within 1..999 while typing. Each setText here fires the watcher
        // again: typing "1234" has length 4, so the text becomes "999", and the second pass
        // matches "999" and shows the maximum toast.
        wjbNumber.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String number = wjbNumber.getText().toString();
                // A lone "0" is turned into "1" and the cursor is moved to the end so typing goes
                // on after the digit; "1" does not match any branch, so the rewrite does not loop.
                if (WjbStringUtils.equals(number, "0")) {
                    wjbNumber.setText("1");
                    CharSequence text = wjbNumber.getText();
                    if (text instanceof Spannable) {
                        Spannable spanText = (Spannable) text;
                        Selection.setSelection(spanText, text.length());
                    }
                } else if (WjbStringUtils.equals(number, "999")) {
                    showErrorMsg("已是最大数量");
                } else if (number.length() > 3) {
                    wjbNumber.setText("999");
                    CharSequence text = wjbNumber.getText();
                    if (text instanceof Spannable) {
                        Spannable spanText = (Spannable) text;
                        Selection.setSelection(spanText, text.length());
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // Coupon list shown in the pop-up layer; filled by getGoodsDetailSuccess and refreshed
        // after a coupon is claimed.
        wjbGoodsCouponListAdapter = new WjbGoodsCouponListAdapter(this);
        wjbGoodsCouponsListView.setAdapter(wjbGoodsCouponListAdapter);
        wjbGoodsCouponsListView.setLayoutManager(new LinearLayoutManager(this));
        wjbGoodsCouponsListView.setNestedScrollingEnabled(false);
        wjbGoodsCouponsListView.setHasFixedSize(true);
        wjbGoodsCouponsListView.setFocusable(false);

        //评论列表
        wjbProductCommentListAdapter = new WjbProductCommentListAdapter(this);
        // The comment adapter is wrapped for LuRecyclerView; load-more is off because the page
        // only shows the single comment fetched with page size 1.
        mLuRecycleViewAdapter = new LuRecyclerViewAdapter(wjbProductCommentListAdapter);
        wjbCommentList.setLayoutManager(new LinearLayoutManager(this));
        wjbCommentList.setAdapter(mLuRecycleViewAdapter);
        wjbCommentList.setLoadMoreEnabled(false);
        wjbCommentList.setNestedScrollingEnabled(false);

        // Placeholder detail image drawn from a local resource at full screen width, tapped to
        // open it large.
        GlideImageUtils.loadImageSelfAdaption(null, R.mipmap.wjb_product_detail, wjbProductDefaultImg, ScreenUtil.getScreenWidth());
        wjbNoSpecClose.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        super.initData();
        // Cleared on every reload, so cart-tip state kept under earlier spec ids does not carry
        // over.
        localProductJsonData = new HashMap<>();
        // The goods id comes from the "id" extra; the same path runs again from onResume after the
        // screen comes back to the front.
        String id = getIntent().getStringExtra("id");
        WjbIdData wjbIdData = new WjbIdData();
        wjbIdData.setId(id);
        mPresenter.getGoodsDetail(wjbIdData);
        // The cart badge is read from local storage, not from the detail request, so it is
        // refreshed on every load.
        getShopCarCheckNum();
    }

    private void getShopCarCheckNum() {
        // The stored object is cast to a list of cart entries without a check; when nothing is
        // stored the list stays empty and the badge is hidden.
        Object shopCarCheck = SharedPrefUtil.getObject(getActivity(), WjbConstants.SHOP_CAR_CHECK);
        List<WjbShopCarData> dataList = new ArrayList<>();
        //判断购物车里是否有商品
        if (WjbStringUtils.isNotNull(shopCarCheck)) {
            dataList = (List<WjbShopCarData>) shopCarCheck;
        }
        if (WjbStringUtils.isNotEmpty(dataList)) {//获取到数据，显示数字
            String shopGoodsNum = String.valueOf(dataList.size());
            // The badge shows at most two digits: 150 stored entries display as "99".
            if (dataList.size() > 99) {
                shopGoodsNum = "99";
            }
            wjbShopGoodsNum.setText(shopGoodsNum);
            wjbShopGoodsNum.setVisibility(View.VISIBLE);
        } else {
            wjbShopGoodsNum.setVisibility(View.GONE);
        }
    }

    /**
     * Runs the badge refresh whenever an event with this tag is posted, so cart changes made
     * elsewhere show up without a reload.
     */
    @Subscriber(tag = "UPDATE_SHOP_CAR_CHECK")
    public void updateShopCarCheck(String s) {
        getShopCarCheckNum();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Example: first resume has isFirst true and skips; returning from the cart later reloads;
        // returning from the image preview skips because isLookGoodsImg was set. Both flags are
        // cleared every time.
        if (!isFirst && !isLookGoodsImg) {
            initData();
        }
        isFirst = false;
        isLookGoodsImg = false;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.wjb_back:
            case R.id.wjb_back_new:
            case R.id.wjb_no_spec_close: {//返回键
                // Exceptions from hiding the keyboard are swallowed so closing the screen always
                // goes on.
                try {
                    hidePhoneInput();
                } catch (Exception e) {
                }
                // super.finish() is called directly because this class overrides finish() with an
                // empty body.
                super.finish();
                break;
            }
            case R.id.wjb_tran_menu:
            case R.id.wjb_red_menu: {//菜单
                // The two menu icons toggle the same drop-down; tapping its background closes it.
                if (wjbMenuBg.getVisibility() == View.VISIBLE) {
                    wjbMenuBg.setVisibility(View.GONE);
                } else {
                    wjbMenuBg.setVisibility(View.VISIBLE);
                }
                break;
            }
            case R.id.wjb_menu_bg: {//菜单
                wjbMenuBg.setVisibility(View.GONE);
                break;
            }
            case R.id.wjb_jump_to_main: {//菜单
                Intent intentMain = new Intent(getActivity(), MainActivity.class);
                // MainActivity receives the tab to select as a one-element String array under
                // "tab_main_change".
                intentMain.putExtra("tab_main_change", new String[]{"tab_home"});
                startActivity(intentMain);
                finish();
                break;
            }
            case R.id.wjb_jump_to_notice: {//菜单
                // Each login-guarded entry opens the login screen and returns early without
                // starting the target screen; the next visit after login reloads the page through
                // onResume.
                if (!checkLogin()) {//未登录跳转login
                    Intent goLogin = new Intent(getActivity(), WjbLoginActivity.class);
                    startActivity(goLogin);
                    hideDialogLoading();
                    return;
                }
                Intent intent = new Intent(getActivity(), WjbMessageTypeActivity.class);
                startActivity(intent);
                break;
            }
            case R.id.wjb_jump_to_search: {//菜单
                startActivity(new Intent(getActivity(), WjbHomeSearchActivity.class));
                break;
            }
            case R.id.wjb_jump_to_collect: {//菜单
                if (!checkLogin()) {//未登录跳转login
                    Intent goLogin = new Intent(getActivity(), WjbLoginActivity.class);
                    startActivity(goLogin);
                    hideDialogLoading();
                    return;
                }
                Intent shopCar = new Intent(getActivity(), WjbMyFavoritesActivity.class);
                startActivity(shopCar);
                break;
            }
            case R.id.wjb_jump_to_mine: {//菜单
                if (!checkLogin()) {//未登录跳转login
                    Intent goLogin = new Intent(getActivity(), WjbLoginActivity.class);
                    startActivity(goLogin);
                    hideDialogLoading();
                    return;
                }
                Intent intentMine = new Intent(getActivity(), MainActivity.class);
                intentMine.putExtra("tab_main_change", new String[]{"tab_mine"});
                startActivity(intentMine);
                finish();
                break;
            }
            case R.id.wjb_look_all_comment: {//查看全部评论
                Intent lookAllComment = new Intent(getActivity(), WjbCommentListActivity.class);
                // Hands only the goods id to the full comment list; the detail must have loaded,
                // otherwise mWjbGoodsData is the empty object created with the field.
                lookAllComment.putExtra("goodsId", mWjbGoodsData.getId());
                startActivity(lookAllComment);
                break;
            }
            case R.id.wjb_spec_big_image:
            case R.id.wjb_big_img_layout: {//关闭图片预览
                wjbBigImgLayout.setVisibility(View.GONE);
                break;
            }
            case R.id.wjb_product_detail_default_img: {//默认商品详情图片
                // Shows the large-image overlay with the same local placeholder; tapping the
                // overlay or back hides it again.
                wjbBigImgLayout.setVisibility(View.VISIBLE);
                GlideImageUtils.loadImageSelfAdaption(null, R.mipmap.wjb_product_detail, wjbSpecBigImage, ScreenUtil.getScreenWidth());
                break;
            }
            case R.id.wjb_buy_product: {
                // The plain buy row opens the spec panel in its combined mode, showing both the
                // in-panel add and buy buttons and hiding the single confirm buttons.
                wjbGoodsSpecOperation.setVisibility(View.VISIBLE);
                wjbShape.setVisibility(View.VISIBLE);
                wjbBottomOperation.setVisibility(View.VISIBLE);
                wjbGoodsSpecAddShop.setVisibility(View.VISIBLE);
                wjbGoodsSpecBuyNow.setVisibility(View.VISIBLE);

                wjbAddShopConfirm.setVisibility(View.GONE);
                wjbBuyNowConfirm.setVisibility(View.GONE);
                break;
            }
            case R.id.wjb_buy_product_clean:
            case R.id.wjb_shade: {
                // The panel close branch hides the keyboard first, because the quantity box inside
                // the panel may still hold focus.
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
            }
            case R.id.wjb_select_store_product: {//店内商品
                Intent businessDetail = new Intent(getActivity(), WjbStoreProductActivity.class);
                businessDetail.putExtra("id", mWjbGoodsData.getBusinessId());
                startActivity(businessDetail);
                break;
            }
            case R.id.wjb_business_detail: {//商户详情
                Intent businessDetail = new Intent(getActivity(), WjbBusinessDetailActivity.class);
                businessDetail.putExtra("id", mWjbGoodsData.getBusinessId());
                startActivity(businessDetail);
                break;
            }
            case R.id.wjb_subtract: {//减
                int number = 1;
                // An empty box counts as 1, so minus on empty shows "1"; the value never goes
                // below 1.
                if (WjbStringUtils.isNotNull(wjbNumber.getText()) && WjbStringUtils.isNotEmpty(wjbNumber.getText().toString())) {
                    number = Integer.parseInt(wjbNumber.getText().toString());
                }
                // Parsing is safe here only because the watcher keeps the box to digits it has
                // capped at three characters.
                if (number > 1) {
                    number--;
                }
                wjbNumber.setText(String.valueOf(number));
                CharSequence text = wjbNumber.getText();
                if (text instanceof Spannable) {
                    Spannable spanText = (Spannable) text;
                    Selection.setSelection(spanText, text.length());
                }
                break;
            }
            case R.id.wjb_add: {//加
                // An empty box counts as 0, so plus on empty yields "1"; going past 999 is cut
                // back by the watcher.
                int number = 0;
                if (WjbStringUtils.isNotNull(wjbNumber.getText()) && WjbStringUtils.isNotEmpty(wjbNumber.getText().toString())) {
                    number = Integer.parseInt(wjbNumber.getText().toString());
                }
                number++;
                wjbNumber.setText(String.valueOf(number));
                CharSequence text = wjbNumber.getText();
                if (text instanceof Spannable) {
                    Spannable spanText = (Spannable) text;
                    Selection.setSelection(spanText, text.length());
                }
                break;
            }
            case R.id.wjb_follow: {//收藏
                if (!checkLogin()) {//未登录跳转login
                    Intent goLogin = new Intent(getActivity(), WjbLoginActivity.class);
                    startActivity(goLogin);
                    hideDialogLoading();
                    return;
                }
                WjbCollectData wjbCollectData = new WjbCollectData();
                wjbCollectData.setCollectId(mWjbGoodsData.getId());
                wjbCollectData.setType(1);
                // The favourite flag from the detail decides the call: 1 removes the favourite,
                // anything else adds it; type 1 is sent with the goods id in both cases.
                if (mWjbGoodsData.getFavorite() == 1) {//商品已收藏 调去取消收藏接口
                    mPresenter.cleanCollectGoods(wjbCollectData);
                } else {//商品没有收藏 调去收藏接口
                    mPresenter.collectGoods(wjbCollectData);
                }
                break;
            }
            case R.id.wjb_goods_add_shop: {//选择规格加入购物车
                if (!checkLogin()) {//未登录跳转login
                    Intent goLogin = new Intent(getActivity(), WjbLoginActivity.class);
                    startActivity(goLogin);
                    hideDialogLoading();
                    return;
                }
                // If this spec id is already marked in localProductJsonData only a tip toast is
                // shown; otherwise the panel opens in add-to-cart mode with only the add confirm
                // button.
                if (localProductJsonData.containsKey(defaultSpecData.getId())) {
                    ToastUtils.showShortToast(this, R.string.wjb_add_shop_tips);
                } else {
                    wjbGoodsSpecOperation.setVisibility(View.VISIBLE);
                    wjbShape.setVisibility(View.VISIBLE);
                    wjbBottomOperation.setVisibility(View.VISIBLE);

                    wjbAddShopConfirm.setVisibility(View.VISIBLE);
                    wjbGoodsSpecAddShop.setVisibility(View.GONE);
                    wjbGoodsSpecBuyNow.setVisibility(View.GONE);

                    wjbBuyNowConfirm.setVisibility(View.GONE);
                }
                break;
            }
            case R.id.wjb_goods_spec_add_shop: {//加入购物车
                // The in-panel add button repeats the same marker check as the bottom button, then
                // sends the cart request.
                if (localProductJsonData.containsKey(defaultSpecData.getId())) {
                    ToastUtils.showShortToast(this, R.string.wjb_add_shop_tips);
                    return;
                }
                addToShopCar();
                break;
            }
            case R.id.wjb_goods_buy_now: {//选择规格立即购买
                if (!checkLogin()) {//未登录跳转login
                    Intent goLogin = new Intent(getActivity(), WjbLoginActivity.class);
                    startActivity(goLogin);
                    hideDialogLoading();
                    return;
                }
                wjbGoodsSpecOperation.setVisibility(View.VISIBLE);
                wjbShape.setVisibility(View.VISIBLE);
                wjbBottomOperation.setVisibility(View.VISIBLE);

                // Buy-now mode: only the buy confirm button is visible in the panel; the order
                // itself is created when that button is tapped.
                wjbBuyNowConfirm.setVisibility(View.VISIBLE);
                wjbAddShopConfirm.setVisibility(View.GONE);
                wjbGoodsSpecAddShop.setVisibility(View.GONE);
                wjbGoodsSpecBuyNow.setVisibility(View.GONE);
                break;
            }
            case R.id.wjb_add_shop_confirm: {//选择并加入购物车
                addToShopCar();
                break;
            }
            case R.id.wjb_goods_spec_buy_now:
            case R.id.wjb_buy_now_confirm: {//选择并立即购买
                // Both the combined-mode buy button and the buy-now confirm button create an order
                // for the current spec and quantity.
                createOrder();
                break;
            }
            case R.id.wjb_go_shop_cart: {//进入购物车
                if (!checkLogin()) {//未登录跳转login
                    Intent goLogin = new Intent(getActivity(), WjbLoginActivity.class);
                    startActivity(goLogin);
                    hideDialogLoading();
                    return;
                }
                Intent shopCar = new Intent(getActivity(), ShopCartActivity.class);
                startActivity(shopCar);
                break;
            }
            case R.id.wjb_goods_msg: {
                if (!checkLogin()) {//未登录跳转login
                    Intent goLogin = new Intent(getActivity(), WjbLoginActivity.class);
                    startActivity(goLogin);
                    hideDialogLoading();
                    return;
                }
                // The stored login user, the goods' account id and business name are passed to the
                // chat helper to start a conversation.
                WjbLoginUserData user = (WjbLoginUserData) SharedPrefUtil.getObject(getActivity(), "LOGIN_USER");//获取用户信息
                JMessageClientUtils.connectCustomerService(user, getActivity(), mWjbGoodsData.getAccountId(), "YOUR_JMESSAGE_APP_KEY", mWjbGoodsData.getBusinessName());
                break;
            }
            case R.id.wjb_coupons_list: {
                // Opens the coupon list layer; the complete button or a tap on the layer's
                // background closes it.
                wjbCouponListLayout.setVisibility(View.VISIBLE);
                break;
            }
            case R.id.wjb_complete:
            case R.id.wjb_coupon_list_layout: {
                wjbCouponListLayout.setVisibility(View.GONE);
                break;
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        hideDialogLoading();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        hideDialogLoading();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK: {
                // Back closes the topmost layer first, in this order: spec panel, large image,
                // coupon list, menu; only when none is open does it close the screen.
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
        }
        return false;
    }

    @Override
    public void doPresenterMethod(String methodName, int code) {

    }

    //获取商品详情
    @Override
    public void getGoodsDetailSuccess(WjbGoodsData data) {
        // Comments are requested with page 1 and size 1, so the detail page previews one comment
        // at most.
        WjbQueryCommentParam wjbQueryCommentParam = new WjbQueryCommentParam();
        wjbQueryCommentParam.setGoodsId(data.getId());
        wjbQueryCommentParam.setCurPage(1);
        wjbQueryCommentParam.setPageSize(1);
        mPresenter.queryCommentTopic(wjbQueryCommentParam);

        this.mWjbGoodsData = data;
        wjbGoodsSpecDataList = this.mWjbGoodsData.getSpecificationList();
        // There is no break, so if several specs are flagged default the last one wins; a spec
        // chosen before stays when none is flagged.
        for (WjbGoodsSpecData wjbGoodsSpecData : wjbGoodsSpecDataList) {
            if (wjbGoodsSpecData.getIsDefault() == 1) {
                defaultSpecData = wjbGoodsSpecData;
            }
        }
        // Fallback: with no id on the chosen spec, the first spec in the list is used; with an
        // empty list the id stays empty and updateGoodsInfo shows the no-spec layout.
        if (WjbStringUtils.isEmpty(defaultSpecData.getId()) && WjbStringUtils.isNotEmpty(wjbGoodsSpecDataList)) {
            defaultSpecData = wjbGoodsSpecDataList.get(0);
        }
        // Position -1 makes the chip adapter highlight by defaultSpecData id instead of by a
        // tapped position.
        wjbSpecSelectAdapter.setmPosition(-1);
        updateGoodsInfo();
        //优惠券信息
        couponsList = data.getCouponsList();
        if (WjbStringUtils.isNotEmpty(couponsList)) {
            wjbCouponsList.setVisibility(View.VISIBLE);
            wjbCouponLine.setVisibility(View.VISIBLE);
            // Up to three coupons are copied to the summary row, in list order; with one coupon
            // only the first slot is set.
            if (couponsList.size() >= 3) {
                couponFirst = couponsList.get(0);
                couponSecond = couponsList.get(1);
                couponThird = couponsList.get(2);
            } else if (couponsList.size() >= 2) {
                couponFirst = couponsList.get(0);
                couponSecond = couponsList.get(1);
            } else {
                couponFirst = couponsList.get(0);
            }
            if (WjbStringUtils.isNotNull(couponFirst)) {
                wjbCouponFirst.setVisibility(View.VISIBLE);
                // "AMOUNT" coupons read as spend X get Y off, for example conditional 100 and
                // discounts 10 give "满100减10元"; any other type reads as X items at Y discount.
                if (WjbStringUtils.equals(couponFirst.getCouponsType(), "AMOUNT")) {
                    wjbCouponFirst.setText("满" + couponFirst.getConditional().toPlainString() + "减" + couponFirst.getDiscounts().toPlainString() + "元");
                } else {
                    wjbCouponFirst.setText("满" + couponFirst.getConditional().toPlainString() + "件享" + couponFirst.getDiscounts().toPlainString() + "折");
                }
            }
            if (WjbStringUtils.isNotNull(couponSecond)) {
                wjbCouponSecond.setVisibility(View.VISIBLE);
                if (WjbStringUtils.equals(couponSecond.getCouponsType(), "AMOUNT")) {
                    wjbCouponSecond.setText("满" + couponSecond.getConditional().toPlainString() + "减" + couponSecond.getDiscounts().toPlainString() + "元");
                } else {
                    wjbCouponSecond.setText("满" + couponSecond.getConditional().toPlainString() + "件享" + couponSecond.getDiscounts().toPlainString() + "折");
                }
            }
            if (WjbStringUtils.isNotNull(couponThird)) {
                wjbCouponThird.setVisibility(View.VISIBLE);
                if (WjbStringUtils.equals(couponThird.getCouponsType(), "AMOUNT")) {
                    wjbCouponThird.setText("满" + couponThird.getConditional().toPlainString() + "减" + couponThird.getDiscounts().toPlainString() + "元");
                } else {
                    wjbCouponThird.setText("满" + couponThird.getConditional().toPlainString() + "件享" + couponThird.getDiscounts().toPlainString() + "折");
                }
            }
            // The pop-up list gets the whole coupon list, not only the three summary entries.
            wjbGoodsCouponListAdapter.setData(couponsList);
        } else {
            // No coupons: the summary row, its divider and all three slots are hidden.
            wjbCouponsList.setVisibility(View.GONE);
            wjbCouponLine.setVisibility(View.GONE);
            wjbCouponFirst.setVisibility(View.GONE);
            wjbCouponSecond.setVisibility(View.GONE);
            wjbCouponThird.setVisibility(View.GONE);
        }
    }

    public void updateGoodsInfo() {
        // Without a spec id there is nothing to price or show, so the no-spec layout replaces the
        // normal one and loading is dismissed here.
        if (WjbStringUtils.isEmpty(defaultSpecData.getId())) {
            wjbNormalLayout.setVisibility(View.GONE);
            wjbNoSpecLayout.setVisibility(View.VISIBLE);
            hideDialogLoading();
            return;
        }
        wjbNormalLayout.setVisibility(View.VISIBLE);
        wjbNoSpecLayout.setVisibility(View.GONE);
        // All four lists are cleared before refilling, because this runs again on every spec
        // change and reload.
        bannerImages.clear();
        wjbGoodsDetailImageList.clear();
        goodTopUrls.clear();
        goodBottomUrls.clear();
        //商品规格轮播图片
        if (WjbStringUtils.isNotEmpty(defaultSpecData.getThumbnail())) {
            // Thumbnail fields hold ';'-separated URLs; "a;b" becomes two banner pages and two top
            // preview entries in the same order, so banner index and preview index match.
            bannerImages.addAll(Arrays.asList(defaultSpecData.getThumbnail().split(";")));
            for (String string : bannerImages) {
                NineImageData nineImageData = new NineImageData();
                nineImageData.setHostPath(string);
                goodTopUrls.add(nineImageData);
            }
        }
        // The banner is reset and restarted with the new images even when the list is empty.
        wjbGoodsSpecBanner.setImages(bannerImages);
        wjbGoodsSpecBanner.start();

        wjbProductName.setText(mWjbGoodsData.getName() + " " + defaultSpecData.getSpecification());//商品名
        wjbProductDescription.setText(defaultSpecData.getIntroduction());//商品介绍
        // Both price labels show the spec's promotion price, formatted by CommUtils with a "¥"
        // prefix.
        wjbProductPrice.setText("¥" + CommUtils.decimalFormat(String.valueOf(defaultSpecData.getPromotionPrice())));//商品销售价
        // A missing sales count is shown as "销量 0" instead of throwing on the null.
        wjbProductSales.setText(defaultSpecData.getSalesVolume() == null ? "销量 0" : "销量 " + defaultSpecData.getSalesVolume().toString());//商品销量

        //商品详情图片
        if (WjbStringUtils.isNotEmpty(mWjbGoodsData.getThumbnail())) {
            // Detail images come from the goods, not the spec, so they stay the same across spec
            // changes; goodBottomUrls follows the same order for the preview.
            wjbGoodsDetailImageList.addAll(Arrays.asList(mWjbGoodsData.getThumbnail().split(";")));
            for (String string : wjbGoodsDetailImageList) {
                NineImageData nineImageData = new NineImageData();
                nineImageData.setHostPath(string);
                goodBottomUrls.add(nineImageData);
            }
        }

        wjbProductDetail.setAdapter(wjbGoodsDetailAdapter);
        wjbGoodsDetailAdapter.setData(wjbGoodsDetailImageList);
        // Half a second after setting the data the adapter is told again that its data changed,
        // run on the UI thread; the activity check keeps the task from posting once getActivity()
        // returns null.
        Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                if (WjbStringUtils.isNotNull(getActivity())) {
                    getActivity().runOnUiThread(new Runnable() {
                        public void run() {
                            wjbGoodsDetailAdapter.notifyDataSetChanged();
                        }
                    });
                }
            }
        }, 500);
        wjbGoodsDetailTitle.setText(mWjbGoodsData.getName());

        // The chip list is the goods' full spec list; highlighting follows the adapter's mPosition
        // rule.
        wjbSpecSelectAdapter.setData(wjbGoodsSpecDataList);
        wjbSpecSelectAdapter.notifyDataSetChanged();

        if (WjbStringUtils.isNotEmpty(defaultSpecData.getThumbnail())) {
            // The panel's small image is the first ';'-separated thumbnail of the spec.
            GlideImageUtils.loadImageFit(defaultSpecData.getThumbnail().split(";")[0], wjbSpecSelectImage);
        }
        wjbSpecSelectPrice.setText("¥" + CommUtils.decimalFormat(String.valueOf(defaultSpecData.getPromotionPrice())));

        // The star icon mirrors the favourite flag; 1 means favourited, anything else shows the
        // plain icon.
        if (WjbStringUtils.isNotNull(mWjbGoodsData) && mWjbGoodsData.getFavorite() == 1) {
            wjbFollowImg.setImageResource(R.mipmap.wjb_red_star);
        } else {
            wjbFollowImg.setImageResource(R.mipmap.wjb_collect_icon);
        }
        // Loading is dismissed only here and in the early return, so the dialog opened before the
        // content view stays up until the goods are shown.
        hideDialogLoading();
    }

    //收藏
    @Override
    public void collectGoodsSuccess(ResponseData data) {
        // The local flag is updated on success so the next tap on the star sends the opposite
        // request.
        if (data.getSuccess()) {
            mWjbGoodsData.setFavorite(1);
            wjbFollowImg.setImageResource(R.mipmap.wjb_red_star);
            showErrorMsg("收藏成功");
        }
    }

    //取消收藏
    @Override
    public void cleanCollectGoodsSuccess(ResponseData data) {
        // Setting the flag to 0 makes the next tap call the add-favourite request again.
        if (data.getSuccess()) {
            mWjbGoodsData.setFavorite(0);
            wjbFollowImg.setImageResource(R.mipmap.wjb_collect_icon);
            showErrorMsg("取消收藏");
        }
    }

    public void addToShopCar() {
        if (!checkLogin()) {//未登录跳转login
            Intent goLogin = new Intent(getActivity(), WjbLoginActivity.class);
            startActivity(goLogin);
            hideDialogLoading();
            return;
        }
        // The loading dialog opened here is closed by addToShopCarSuccess or by either
        // showErrorMsg overload.
        showDialogLoading(R.string.loading);
        WjbShopCarData wjbShopCarData = new WjbShopCarData();
        wjbShopCarData.setGoodsId(defaultSpecData.getId());
        String goodCount = wjbNumber.getText().toString();
        int number = 1;
        // An empty box sends 1 and writes "1" back into the box, cursor at the end, so what is
        // shown matches what was sent.
        if (WjbStringUtils.isNotEmpty(goodCount)) {
            number = Integer.parseInt(goodCount);
        } else {
            wjbNumber.setText(String.valueOf(number));
            CharSequence text = wjbNumber.getText();
            if (text instanceof Spannable) {
                Spannable spanText = (Spannable) text;
                Selection.setSelection(spanText, text.length());
            }
        }
        wjbShopCarData.setGoodsCount(number);

        // The customer id is the business object id of the stored login user; login was checked
        // above.
        WjbLoginUserData wjbBusinessUserData = (WjbLoginUserData) SharedPrefUtil.getObject(getActivity(), "LOGIN_USER");
        String customerId = wjbBusinessUserData.getBusinessObjectId();
        wjbShopCarData.setCustomerId(customerId);

        // One cart request per tap, for the current spec id only.
        mPresenter.addToShopCar(wjbShopCarData);
    }

    //加入购物车成功
    @Override
    public void addToShopCarSuccess(ResponseData data) {
        if (data.getSuccess()) {
            // On success the toast goes through showErrorMsg, which also hides loading, and then
            // the whole spec panel is closed.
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

    @Override
    public void createGroupOrderSuccess(WjbCreateOrderData data) {

    }

    //创建订单
    public void createOrder() {
        // Loading is shown before the login check, which is why the not-logged-in path hides it
        // again before leaving.
        showDialogLoading(R.string.loading);
        if (!checkLogin()) {//未登录跳转login
            Intent goLogin = new Intent(getActivity(), WjbLoginActivity.class);
            startActivity(goLogin);
            hideDialogLoading();
            return;
        }
        List<WjbShopCarData> dataList = new ArrayList<>();
        WjbShopCarData wjbShopCarData = new WjbShopCarData();
        wjbShopCarData.setGoodsId(defaultSpecData.getId());
        String goodCount = wjbNumber.getText().toString();
        int number = 1;
        if (WjbStringUtils.isNotEmpty(goodCount)) {
            number = Integer.parseInt(goodCount);
        } else {
            wjbNumber.setText(String.valueOf(number));
            CharSequence text = wjbNumber.getText();
            if (text instanceof Spannable) {
                Spannable spanText = (Spannable) text;
                Selection.setSelection(spanText, text.length());
            }
        }
        // A count of 0 is sent as 1, so the order always asks for at least one item.
        wjbShopCarData.setGoodsCount(number == 0 ? 1 : number);
        dataList.add(wjbShopCarData);
        // The order request carries a list that holds just this one spec and count.
        WjbListParam<WjbShopCarData> wjbListParam = new WjbListParam<>();
        wjbListParam.setList(dataList);
        mPresenter.createOrder(wjbListParam);
    }

    //创建订单成功
    @Override
    public void createOrderSuccess(WjbCreateOrderData data) {
        // The created order is passed on as an extra to the confirm screen.
        Intent intent = new Intent(this, WjbConfirmOrderActivity.class);
        intent.putExtra("wjbCreateOrderData", data);
        startActivity(intent);
        hideDialogLoading();
    }

    /**
     * Called from the pull-up container when the first page is back in view: the scroll-top button
     * and the top margin go away and the title returns to the goods name.
     */
    @Override
    public void scrollToFirst() {
        wjbScrollTop.setVisibility(View.GONE);
        wjbMarginTop.setVisibility(View.GONE);
        wjbGoodsDetailTitle.setText(mWjbGoodsData.getName());
    }

    @Override
    public void scrollToSecond() {
        // Second page in view: the title bar is forced fully opaque, its text becomes "商品详情", and
        // the scroll-top button appears.
        wjbTopTitle.setVisibility(View.VISIBLE);
        wjbTopTitle.setAlpha(1);
        wjbScrollTop.setVisibility(View.VISIBLE);
        wjbMarginTop.setVisibility(View.VISIBLE);
        wjbGoodsDetailTitle.setText("商品详情");
    }

    /**
     * Tracks the first page's scroll to fade the title bar and to tell the container when the
     * first page has hit bottom, which lets a further pull move to the detail page.
     */
    public MyScrollView.ScrollListener topScrollListener = new MyScrollView.ScrollListener() {
        @Override
        public void onScrollToBottom() {
            wjbPullToLoadMore.setTopScrollViewIsBottom(true);
        }

        @Override
        public void onScroll(int mtop) {
            // The fade runs over the first 50dp of scroll.
            float minProportion = 50.0f;//渐变标题栏的高度
            int height = DensityUtils.dp2px(getActivity(), minProportion);
            float alpha = 1.0f;
            // 标题栏随滚动渐变
            if (mtop < height) {
                // At the very top the bar is hidden, not just transparent, so it cannot catch
                // taps.
                if (mtop == 0) {
                    alpha = 0f;
                    wjbTopTitle.setVisibility(View.GONE);
                } else {
                    // Example: if 50dp comes to 150px, scrolling 75px gives alpha 0.5; from 150px
                    // on alpha stays 1.
                    alpha = (mtop * 1.0f / (height * 1.0f));
                    wjbTopTitle.setVisibility(View.VISIBLE);
                }
            }
            wjbTopTitle.setAlpha(alpha);
        }

        @Override
        public void onScrollToTop() {

        }

        @Override
        public void notBottom() {
            // Clears the bottom flag as soon as the first page leaves its bottom edge, so the
            // container stops switching pages.
            wjbPullToLoadMore.setTopScrollViewIsBottom(false);
        }
    };

    /**
     * Only reports whether the detail page is scrolled to its very top; the container uses this to
     * allow pulling back down to the first page.
     */
    public MyScrollView.ScrollListener bottomScrollListener = new MyScrollView.ScrollListener() {
        @Override
        public void onScrollToBottom() {

        }

        @Override
        public void onScroll(int mtop) {
            // Any offset other than 0 counts as not at top, even one pixel.
            if (mtop == 0) {
                wjbPullToLoadMore.setBottomScrollVIewIsInTop(true);
            } else {
                wjbPullToLoadMore.setBottomScrollVIewIsInTop(false);
            }
        }

        @Override
        public void onScrollToTop() {

        }

        @Override
        public void notBottom() {

        }
    };

    @Override
    public void showErrorMsg(String msg) {
        // Used for success messages as well as errors, and it always hides the loading dialog
        // first.
        hideDialogLoading();
        ToastUtils.showShortToast(this, msg);
    }

    @Override
    public void showErrorMsg(ResponseData data) {
        hideDialogLoading();
        ToastUtils.showShortToast(this, data.getMessage());
    }

    /**
     * Empty body: finish() on this activity has no effect; the back paths close it through
     * super.finish().
     */
    @Override
    public void finish() {

    }

    @Override
    public void chekGroupSuccess(ResponseData data) {

    }

    @Override
    public void alertErrorMsg(String msg) {

    }

    @Override
    public void queryMaxPeriodSuccess(WjbCheckPeriodData data) {

    }

    //商品优惠券列表
    public class WjbGoodsCouponListAdapter extends BaseRecyclerAdapter<WjbCouponsData> {
        /**
         * The context passed in is stored, while the activity's own resources are used for the
         * backgrounds in onBindData.
         */
        private Context mContext;

        public WjbGoodsCouponListAdapter(Context context) {
            super(context);
            this.mContext = context;
        }

        @Override
        protected void onBindData(final RecyclerView.ViewHolder holder, final int position, final WjbCouponsData item) {
            final WjbGoodsCouponItemHolder itemHolder = (WjbGoodsCouponItemHolder) holder;

            // For amount coupons the unit is "元"; other types show "折" and make the unit visible,
            // and the condition counts items instead of money.
            if (WjbStringUtils.equals(item.getCouponsType(), "AMOUNT")) {
                itemHolder.wjbUnit.setText("元");
                itemHolder.wjbDiscounts.setText(item.getDiscounts().toPlainString());
                itemHolder.wjbConditional.setText("满" + item.getConditional().toPlainString() + "可用");
            } else {
                itemHolder.wjbUnit.setText("折");
                itemHolder.wjbUnit.setVisibility(View.VISIBLE);
                itemHolder.wjbDiscounts.setText(item.getDiscounts().toPlainString());
                itemHolder.wjbConditional.setText("满" + item.getConditional().toPlainString() + "件可用");
            }
            // A goods id field of "*" marks a coupon valid for all goods; any other value is shown
            // as valid for some goods.
            if (WjbStringUtils.equals(item.getGoodsIds(), "*")) {
                itemHolder.wjbCouponDes.setText("可购买全部商品");
            } else {
                itemHolder.wjbCouponDes.setText("可购买部分商品");
            }
            // Both dates must be at least ten characters long or substring throws; the first ten
            // characters are shown with hyphens turned into dots.
            itemHolder.wjbCouponTime
                    .setText(item.getBeginDate().substring(0, 10).replace("-", ".")
                            + "~" + item.getEndDate().substring(0, 10).replace("-", "."));

            // The claim button is bound afresh on every bind, capturing this row's position and
            // coupon.
            itemHolder.wjbCouponReceive.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!checkLogin()) {
                        Intent intent = new Intent(WjbGoodsDetailActivity.this.getActivity(), WjbLoginActivity.class);
                        startActivity(intent);
                        hideDialogLoading();
                    } else {
                        WjbIdData wjbIdData = new WjbIdData();
                        wjbIdData.setId(item.getCouponsId());
                        mPresenter.receiveUserCoupons(wjbIdData);
                        // The position is remembered so the success callback can update the right
                        // coupon; the button is disabled right away so the same coupon is not
                        // claimed twice while waiting.
                        receiveCouponPosition = position;
                        itemHolder.wjbCouponReceive.setClickable(false);
                    }
                }
            });
            // Styling rules: receive flag set and claimed count below total gives a red clickable
            // row; count at or above total, or flag false, gives a gray row whose button cannot be
            // clicked.
            if (item.isReceive()) {
                if (item.getCashNum() >= item.getTotal()) {
                    itemHolder.wjbItemLayout.setBackground(WjbGoodsDetailActivity.this.getResources().getDrawable(R.mipmap.wjb_business_coupon_list_gray_bg));
                    itemHolder.wjbCouponReceive.setClickable(false);
                } else {
                    itemHolder.wjbItemLayout.setBackground(WjbGoodsDetailActivity.this.getResources().getDrawable(R.mipmap.wjb_business_coupon_list_red_bg));
                    itemHolder.wjbCouponReceive.setClickable(true);
                }
            } else {
                itemHolder.wjbItemLayout.setBackground(WjbGoodsDetailActivity.this.getResources().getDrawable(R.mipmap.wjb_business_coupon_list_gray_bg));
                itemHolder.wjbCouponReceive.setClickable(false);
            }
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
            View contentView = mInflater.inflate(R.layout.wjb_business_coupons_list_item, parent, false);
            return new WjbGoodsCouponItemHolder(contentView);
        }

        //商品优惠券列表管理
        public class WjbGoodsCouponItemHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.wjb_item_layout)
            LinearLayout wjbItemLayout;
            @BindView(R.id.wjb_unit)
            TextView wjbUnit;
            @BindView(R.id.wjb_discounts)
            TextView wjbDiscounts;
            @BindView(R.id.wjb_conditional)
            TextView wjbConditional;
            @BindView(R.id.wjb_coupon_des)
            TextView wjbCouponDes;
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

    @Override
    public void receiveUserCouponsSuccess(WjbUserCouponsResultData userCoupons) {
        showErrorMsg("领取成功");
        // Only an update with a pending position is applied; the index is then reset to -1 so
        // later replies cannot touch this row.
        if (receiveCouponPosition >= 0) {
            // The returned receive flag is copied into the shared list, and setData re-binds the
            // rows so the row picks up the new colour and clickability.
            couponsList.get(receiveCouponPosition).setReceive(userCoupons.isReceive());
            wjbGoodsCouponListAdapter.setData(couponsList);
            receiveCouponPosition = -1;
        }
    }

    //商品详情图片
    public class WjbGoodsDetailAdapter extends BaseRecyclerAdapter<String> {

        public WjbGoodsDetailAdapter(Context context) {
            super(context);
        }

        @Override
        protected void onBindData(RecyclerView.ViewHolder holder, final int position, final String item) {
            WjbImageHolder wjbImageHolder = (WjbImageHolder) holder;
            // Each detail image is loaded at full screen width, its height following the image.
            GlideImageUtils.loadImageSelfAdaption(item, null, wjbImageHolder.wjbImage, ScreenUtil.getScreenWidth());
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Marks the preview trip so onResume skips the reload when the user comes
                    // back.
                    isLookGoodsImg = true;
                    Intent intent = new Intent(WjbGoodsDetailActivity.this.getActivity(), ImagePreviewActivity.class);
                    intent.putExtra("args_list", goodBottomUrls);
                    intent.putExtra("args_position", position);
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
            @BindView(R.id.wjb_image)
            ImageView wjbImage;

            public WjbImageHolder(View view) {
                super(view);
                ButterKnife.bind(this, view);
            }
        }
    }

    /**
     * Opens the tapped banner page in the preview with the top list; its index matches because
     * both lists are built from the same split.
     */
    private BannerView.OnBannerListener showBigBannerListener = new BannerView.OnBannerListener() {
        @Override
        public void OnBannerClick(int position) {
            isLookGoodsImg = true;
            Intent intent = new Intent(getActivity(), ImagePreviewActivity.class);
            intent.putExtra("args_list", goodTopUrls);
            intent.putExtra("args_position", position);
            startActivity(intent);
        }
    };

    @Override
    public void queryCommentTopicSuccess(WjbPageDto<WjbCommentData> pageDto) {
        // The adapter is cleared first so a reload does not stack a second copy of the comment.
        wjbProductCommentListAdapter.clear();
        // With no comments the "view all" row is disabled and an empty notice replaces the list.
        if (WjbStringUtils.isEmpty(pageDto.getList())) {
            wjbLookAllComment.setEnabled(false);
            wjbEmptyNotice.setVisibility(View.VISIBLE);
            wjbCommentList.setVisibility(View.GONE);
        } else {
            wjbLookAllComment.setEnabled(true);
            wjbEmptyNotice.setVisibility(View.GONE);
            wjbCommentList.setVisibility(View.VISIBLE);
            wjbProductCommentListAdapter.addData(pageDto.getList());
            mLuRecycleViewAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void setCommentFavourSuccess() {

    }

    @Override
    public void clickPosition(int position) {

    }

    @Override
    public void queryWechatBindingSuccess(ResponseData responseData) {

    }

    @Override
    public void queryWechatBindingFail() {

    }

    //规格选择列表管理
    public class WjbSpecSelectAdapter extends BaseRecyclerAdapter<WjbGoodsSpecData> {
        private Context mContext;
        /**
         * -1 means no chip has been tapped since the last detail load; otherwise it is the adapter
         * position of the tapped chip.
         */
        private int mPosition = -1;

        public WjbSpecSelectAdapter(Context context) {
            super(context);
            this.mContext = context;
        }

        public int getmPosition() {
            return mPosition;
        }

        public void setmPosition(int mPosition) {
            this.mPosition = mPosition;
        }

        @Override
        protected void onBindData(final RecyclerView.ViewHolder holder, final int position, final WjbGoodsSpecData item) {
            final WjbSpecSelectViewHolder itemHolder = (WjbSpecSelectViewHolder) holder;

            itemHolder.specSelectItem.setText(item.getSpecification());
            itemHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Tapping a chip records its position, redraws the chip list and makes this
                    // spec the page's current spec before updateGoodsInfo refreshes the page.
                    setmPosition(position);
                    notifyDataSetChanged();
                    // updateGoodsInfo sets the adapter data again, so the chip list is rebuilt
                    // after every tap.
                    defaultSpecData = item;
                    updateGoodsInfo();
                }
            });
            // Before any tap the chip whose id equals defaultSpecData's id is highlighted, which
            // follows the default chosen in getGoodsDetailSuccess.
            if (mPosition == -1) {
                if (WjbStringUtils.equals(defaultSpecData.getId(), item.getId())) {
                    itemHolder.specSelectItem.setTextColor(mContext.getResources().getColor(R.color.wjb_spec_select));
                    itemHolder.specSelectItem.setBackground(mContext.getResources().getDrawable(R.drawable.wjb_spec_select_round));
                } else {
                    itemHolder.specSelectItem.setTextColor(mContext.getResources().getColor(R.color.wjb_spec_no_select));
                    itemHolder.specSelectItem.setBackground(mContext.getResources().getDrawable(R.drawable.wjb_spec_no_select_round));
                }
            } else {
                // After a tap only the chip at the stored position is highlighted, whatever
                // defaultSpecData holds.
                if (position == getmPosition()) {
                    itemHolder.specSelectItem.setTextColor(mContext.getResources().getColor(R.color.wjb_spec_select));
                    itemHolder.specSelectItem.setBackground(mContext.getResources().getDrawable(R.drawable.wjb_spec_select_round));
                } else {
                    itemHolder.specSelectItem.setTextColor(mContext.getResources().getColor(R.color.wjb_spec_no_select));
                    itemHolder.specSelectItem.setBackground(mContext.getResources().getDrawable(R.drawable.wjb_spec_no_select_round));
                }
            }
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
            View contentView = mInflater.inflate(R.layout.wjb_goods_detail_select_spec, parent, false);
            return new WjbSpecSelectViewHolder(contentView);
        }

        //商品规格管理
        public class WjbSpecSelectViewHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.wjb_spec_select_item)
            TextView specSelectItem;

            public WjbSpecSelectViewHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }
        }
    }
}
