/*
 * Shows one product's detail page and runs its purchase flows. The product id from the launching
 * intent goes to the presenter. getGoodsDetailSuccess then picks the spec held in defaultSpecData
 * and stores the coupons, and updateGoodsInfo redraws the price, installment text, banner, detail
 * images and, for group-buy products, the group section. That selected spec is shared state: the
 * spec chips, add-to-cart, buy-now and the order-period code all read it. Buying takes two server
 * round trips in a fixed order: createOrder asks for queryMaxPeriod, then queryMaxPeriodSuccess
 * writes pay type and period into the shared wjbListParam before it calls the presenter's
 * createOrder.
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
import com.privarix.entity.product.WjbGroupOrderData;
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
import com.privarix.ui.widget.DrawLineTextView;
import com.privarix.utils.JMessageClientUtils;
import com.privarix.utils.ScreenUtil;
import com.privarix.utils.SharedPrefUtil;
import com.privarix.utils.WjbUtils;
import com.google.android.flexbox.AlignItems;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayoutManager;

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
 * 商品详情
 */
public class WjbGoodsDetailActivityNew extends BaseMvpActivity<WjbGoodsDetailPresenter, WjbGoodsDetailModel>
		implements WjbGoodsDetailContract.View, View.OnClickListener,
		PullUpToLoadMore.TouchEventListener, WjbProductCommentListAdapter.PresenterListener, WjbGoodsDetailSpellInfoAdapter.SpellListener {

	/**
	 * Title bar that fades in as the upper page scrolls (see topScrollListener), is forced fully
	 * visible on the detail page, and is hidden again by the scroll-to-top button.
	 */
	@BindView(R.id.wjb_top_title)
	LinearLayout wjbTopTitle;
	@BindView(R.id.wjb_back)
	LinearLayout wjbBack;

	@BindView(R.id.wjb_back_new)
	LinearLayout wjbBackNew;
	@BindView(R.id.wjb_goods_detail_title)
	TextView wjbGoodsDetailTitle;
	/**
	 * Shows the selected spec's images, split from its ";"-separated thumbnail string; a tap opens
	 * the preview over goodTopUrls.
	 */
	@BindView(R.id.wjb_goods_spec_banner)
	BannerView wjbGoodsSpecBanner;
	@BindView(R.id.wjb_product_name)
	FixTextView wjbProductName;
	@BindView(R.id.wjb_product_description)
	TextView wjbProductDescription;
	@BindView(R.id.wjb_product_price)
	TextView wjbProductPrice;
	/**
	 * Struck-through market price, shown only when it is higher than the price written into
	 * wjbProductPrice.
	 */
	@BindView(R.id.wjb_market_price)
	DrawLineTextView wjbMarketPrice;
	@BindView(R.id.wjb_product_sales)
	TextView wjbProductSales;
	@BindView(R.id.wjb_coupons_list)
	LinearLayout wjbCouponsList;

	@BindView(R.id.wjb_coupon_line)
	View wjbCouponLine;
	@BindView(R.id.wjb_bottom_operation)
	LinearLayout wjbBottomOperation;

	@BindView(R.id.wjb_spec_select_image)
	ImageView wjbSpecSelectImage;
	@BindView(R.id.wjb_spec_select_price)
	TextView wjbSpecSelectPrice;
	@BindView(R.id.wjb_product_detail)
	RecyclerView wjbProductDetail;
	@BindView(R.id.wjb_follow_img)
	ImageView wjbFollowImg;

	/**
	 * Spec and quantity panel. It opens together with wjbShape and wjbBottomOperation, and every
	 * close path hides those three plus the four action/confirm buttons, so the next opening
	 * starts from a known state.
	 */
	@BindView(R.id.wjb_goods_spec_operation)
	NestedScrollView wjbGoodsSpecOperation;

	@BindView(R.id.wjb_goods_spec_select_list)
	RecyclerView wjbGoodsSpecSelectList;

	@BindView(R.id.wjb_subtract)
	TextView wjbSubtract;

	@BindView(R.id.wjb_add)
	TextView wjbAdd;
	/**
	 * Dim layer behind the spec panel; tapping it runs the same close sequence as the panel's X
	 * button.
	 */
	@BindView(R.id.wjb_shade)
	RelativeLayout wjbShape;

	/**
	 * Lists the open group orders; its timers are cancelled in onDestroy, so it must exist before
	 * any of them start.
	 */
	private WjbGoodsDetailSpellInfoAdapter wjbGoodsDetailSpellInfoAdapter;

	@BindView(R.id.wjb_spec_big_image)
	ImageView wjbSpecBigImage;

	@BindView(R.id.wjb_follow)
	LinearLayout wjbFollow;

	@BindView(R.id.wjb_go_shop_cart)
	ImageView wjbToShopCart;

	@BindView(R.id.wjb_goods_add_shop)
	TextView wjbGoodsAddShop;
	@BindView(R.id.wjb_goods_buy_now)
	TextView wjbGoodsBuyNow;

	@BindView(R.id.wjb_goods_spec_add_shop)
	TextView wjbGoodsSpecAddShop;
	@BindView(R.id.wjb_goods_spec_buy_now)
	TextView wjbGoodsSpecBuyNow;
	@BindView(R.id.wjb_add_shop_confirm)
	TextView wjbAddShopConfirm;
	@BindView(R.id.wjb_buy_now_confirm)
	TextView wjbBuyNowConfirm;
	/**
	 * Quantity field. The TextWatcher in initView keeps its text from being "0" or longer than
	 * three digits, and addToShopCar and createOrder both parse it.
	 */
	@BindView(R.id.wjb_number)
	EditText wjbNumber;
	@BindView(R.id.wjb_big_img_layout)
	LinearLayout wjbBigImgLayout;
	@BindView(R.id.wjb_business_detail)
	LinearLayout wjbBusinessDetail;
	@BindView(R.id.wjb_select_store_product)
	LinearLayout wjbSelectStoreProduct;
	@BindView(R.id.wjb_tran_menu)
	ImageView wjbTranMenu;
	@BindView(R.id.wjb_red_menu)
	ImageView wjbRedMenu;

	/**
	 * Dropdown menu layer, toggled by both menu icons and closed by a tap on itself or by the back
	 * key.
	 */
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
	/**
	 * Shown when a spec id was found; updateGoodsInfo swaps it with wjbNoSpecLayout.
	 */
	@BindView(R.id.wjb_normal_layout)
	RelativeLayout wjbNormalLayout;
	/**
	 * Shown instead of the normal page when no spec is available; its close button leaves the
	 * screen.
	 */
	@BindView(R.id.wjb_no_spec_layout)
	RelativeLayout wjbNoSpecLayout;
	@BindView(R.id.wjb_no_spec_close)
	ImageView wjbNoSpecClose;
	@BindView(R.id.wjb_goods_msg)
	LinearLayout wjbGoodsMsg;
	@BindView(R.id.wjb_store_location_map)
	LinearLayout wjbStoreLocationMap;

	/**
	 * Full coupon list overlay, filled by wjbGoodsCouponListAdapter and opened from the three-chip
	 * coupon row.
	 */
	@BindView(R.id.wjb_coupon_list_layout)
	LinearLayout wjbCouponListLayout;

	@BindView(R.id.wjb_complete)
	TextView wjbComplete;

	@BindView(R.id.wjb_goods_coupons_list_view)
	RecyclerView wjbGoodsCouponsListView;

	@BindView(R.id.wjb_buy_product)
	LinearLayout wjbBuyProduct;

	@BindView(R.id.wjb_buy_product_line)
	View wjbBuyProductLine;

	@BindView(R.id.wjb_select_store_product_line)
	View wjbSelectStoreProductLine;

	@BindView(R.id.wjb_shop_car)
	RelativeLayout wjbShopCar;

	@BindView(R.id.wjb_shop_goods_num)
	TextView wjbShopGoodsNum;

	@BindView(R.id.wjb_period_des)
	TextView wjbPeriodDes;

	@BindView(R.id.wjb_coupon_first)
	TextView wjbCouponFirst;


	@BindView(R.id.wjb_coupon_second)
	TextView wjbCouponSecond;

	@BindView(R.id.wjb_coupon_third)
	TextView wjbCouponThird;
	/**
	 * Two-page container: product info above, detail images below. The scroll listeners at the end
	 * of the class report the edge positions it needs to decide when a pull can switch pages.
	 */
	@BindView(R.id.wjb_pull_up_to_load_more)
	PullUpToLoadMore wjbPullToLoadMore;

	@BindView(R.id.wjb_buy_product_clean)
	ImageView wjbBuyProductClean;

	@BindView(R.id.wjb_margin_top)
	View wjbMarginTop;
	/**
	 * Installment banner, visible only when the spec allows more than one period.
	 */
	@BindView(R.id.wjb_period_welfare)
	RelativeLayout wjbPeriodWelfare;

	@BindView(R.id.wjb_scroll_top)
	ImageView wjbScrollTop;

	@BindView(R.id.wjb_group_buy)
	TextView wjbGroupBuy;
	@BindView(R.id.wjb_group_alone_bug)
	TextView wjbGroupAloneBug;

	@BindView(R.id.wjb_spell_title)
	LinearLayout wjbSpellTitle;

	@BindView(R.id.wjb_spell_person_num)
	TextView wjbSpellPersonNum;

	@BindView(R.id.wjb_spell_info_list)
	RecyclerView wjbSpellInfoList;

	@BindView(R.id.wjb_spell_img_info)
	ImageView wjbSpellImgInfo;

	@BindView(R.id.wjb_group_rules)
	FixTextView wjbGroupRules;

	@BindView(R.id.wjb_spell_layout)
	LinearLayout wjbSpellLayout;

	@BindView(R.id.wjb_spell_layout_line)
	View wjbSpellLayoutLine;

	@BindView(R.id.wjb_view_one)
	View wjbViewOne;

	@BindView(R.id.wjb_view_two)
	View wjbViewTwo;

	@BindView(R.id.wjb_comment_list)
	LuRecyclerView wjbCommentList;

	@BindView(R.id.wjb_look_all_comment)
	LinearLayout wjbLookAllComment;

	/**
	 * Placeholder detail image; tapping it opens the same drawable full screen in wjbBigImgLayout.
	 */
	@BindView(R.id.wjb_product_detail_default_img)
	ImageView wjbProductDetailDefaultImg;

	@BindView(R.id.wjb_empty_notice)
	TextView wjbEmptyNotice;


	/**
	 * Wraps the comment adapter for the LuRecyclerView; load-more is turned off, so only the
	 * preview page shows.
	 */
	LuRecyclerViewAdapter mLuRecycleViewAdapter;
	private WjbProductCommentListAdapter wjbProductCommentListAdapter;
	GlideImageLoader imageLoader;
	WjbSpecSelectAdapter wjbSpecSelectAdapter;

	WjbGoodsDetailAdapter wjbGoodsDetailAdapter;

	WjbGoodsCouponListAdapter wjbGoodsCouponListAdapter;
	//轮播数据集合
	List<String> bannerImages = new ArrayList<>();
	/**
	 * Detail-image URLs from the product thumbnail string, fed to wjbGoodsDetailAdapter.
	 */
	private List<String> wjbGoodsDetailImageList = new ArrayList<>();
	/**
	 * Holds the product id from the intent and is reused by every refresh.
	 */
	WjbIdData idData;
	WjbGoodsData mWjbGoodsData = new WjbGoodsData();

	/**
	 * The spec every price, image and order call uses. It is replaced on each page load and on
	 * each chip tap; an empty id means no spec was found.
	 */
	WjbGoodsSpecData defaultSpecData = new WjbGoodsSpecData();

	List<WjbGoodsSpecData> wjbGoodsSpecDataList = new ArrayList<>();

	/**
	 * Coupons from the latest page load. receiveUserCouponsSuccess updates one entry by index.
	 */
	List<WjbCouponsData> couponsList = new ArrayList<>();
	/**
	 * The first three coupons shown as short text chips; each is set only when the list is long
	 * enough.
	 */
	WjbCouponsData couponFirst = null;
	WjbCouponsData couponSecond = null;
	WjbCouponsData couponThird = null;

	/**
	 * Index of the coupon whose receive request is in flight; -1 means none.
	 */
	private int receiveCouponPosition = -1;

	/**
	 * True until the first onResume, so that the load started in initData is not repeated.
	 */
	boolean isFirst = true;

	/**
	 * Set just before opening the image preview, so coming back from it skips the refresh in
	 * onResume.
	 */
	boolean isLookGoodsImg = false;
	/**
	 * Preview data for the banner images, rebuilt with bannerImages in updateGoodsInfo.
	 */
	ArrayList<NineImageData> goodTopUrls = new ArrayList<>();

	/**
	 * Preview data for the detail images, index-aligned with wjbGoodsDetailImageList so a tapped
	 * position matches.
	 */
	ArrayList<NineImageData> goodBottomUrls = new ArrayList<>();

	/**
	 * Checked by spec id before add-to-cart; a present key shows the add-to-cart tip and stops the
	 * add.
	 */
	Map<String, Object> localProductJsonData = new HashMap<>();

	/**
	 * Period and pay-type result of the last queryMaxPeriod call, passed on to the order
	 * confirmation screen.
	 */
	private WjbCheckPeriodData mWjbCheckPeriodData = new WjbCheckPeriodData();

	/**
	 * The single-item order list built by createOrder and finished by queryMaxPeriodSuccess; both
	 * must work on the same instance.
	 */
	WjbListParam<WjbShopCarData> wjbListParam = new WjbListParam<>();

	@Override
	protected int initLayout() {
		return R.layout.wjb_goods_detail_new;
	}

	@Override
	protected void onBeforeSetContentView() {
		// Loading dialog opened before the layout exists; updateGoodsInfo, handleSpellInfo or an
		// error toast close it once data arrives.
		showDialogLoading(R.string.loading);
	}

	@Override
	protected void initView(Bundle savedInstanceState) {
		// Built first because its listener is attached further down, and onDestroy relies on it
		// being non-null.
		wjbGoodsDetailSpellInfoAdapter = new WjbGoodsDetailSpellInfoAdapter(this);

		//上下监听事件
		wjbPullToLoadMore.setTopScrollListener(topScrollListener);
		//设置底部ScrollView的滑动监听
		wjbPullToLoadMore.setBottomScrollListener(bottomScrollListener);
		// Makes this activity receive scrollToFirst and scrollToSecond when the container changes
		// page.
		wjbPullToLoadMore.setmTouchEventListener(this);
		//顶部置顶按钮
		wjbScrollTop.setOnClickListener(new OnClickFastListener() {
			@Override
			public void onFastClick(View v) {
				wjbTopTitle.setVisibility(View.GONE);
				wjbPullToLoadMore.scrollToTop(true);
				wjbScrollTop.setVisibility(View.GONE);
			}
		});

		WjbUtils.setViewLayoutParam(wjbGoodsSpecBanner);
		wjbGoodsSpecBanner.setBannerAnimation(Transformer.DepthPage);
		// Placeholder drawable shown while each banner image loads.
		imageLoader = new GlideImageLoader(R.mipmap.wjb_image_loading);
		wjbGoodsSpecBanner.setImageLoader(imageLoader);
		wjbGoodsSpecBanner.setMarginDimensId(0);
		//设置点击监听事件
		wjbGoodsSpecBanner.setOnBannerListener(showBigBannerListener);
		//设置圆角角度
		wjbGoodsSpecBanner.setRound(0);
		//设置是否显示指示器（未选中和选中状态的小黑点）
		wjbGoodsSpecBanner.setShowIndicator(true);
		//商品详情适配器
		wjbGoodsDetailAdapter = new WjbGoodsDetailAdapter(this);
		// Nested scrolling is off so that the outer two-page container, not this list, takes the
		// scroll gestures.
		wjbProductDetail.setLayoutManager(new LinearLayoutManager(this));
		wjbProductDetail.setNestedScrollingEnabled(false);
		wjbProductDetail.setHasFixedSize(true);
		wjbProductDetail.setFocusable(false);
		// Every view registered here with this is routed through the id switch in onClick.
		wjbBack.setOnClickListener(this);
		wjbBackNew.setOnClickListener(this);
		wjbTopTitle.setOnClickListener(this);
		wjbBuyProduct.setOnClickListener(this);
		wjbBuyProductClean.setOnClickListener(this);
		wjbSubtract.setOnClickListener(this);
		wjbNumber.setOnClickListener(this);
		wjbAdd.setOnClickListener(this);
		wjbShape.setOnClickListener(this);
		wjbBigImgLayout.setOnClickListener(this);
		wjbProductDetailDefaultImg.setOnClickListener(this);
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
		// Rows that wrap and stretch, so spec chips of different widths flow onto new lines.
		FlexboxLayoutManager flexboxLayoutManager = new FlexboxLayoutManager(this);
		flexboxLayoutManager.setFlexDirection(FlexDirection.ROW);
		flexboxLayoutManager.setFlexWrap(FlexWrap.WRAP);
		flexboxLayoutManager.setAlignItems(AlignItems.STRETCH);
		wjbSpecSelectAdapter = new WjbSpecSelectAdapter(this);
		wjbGoodsSpecSelectList.setLayoutManager(flexboxLayoutManager);
		wjbGoodsSpecSelectList.setAdapter(wjbSpecSelectAdapter);
		wjbNumber.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after)
			{

			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count)
			{
				// Reads the whole field rather than the changed span, so the checks below look at
				// the final text.
				String value = wjbNumber.getText().toString();
				// A lone "0" becomes "1" with the cursor at the end; the setText re-enters this
				// method with "1", which passes every check.
				if(WjbStringUtils.equals(value,"0")){
					wjbNumber.setText("1");
					Editable etext = wjbNumber.getText();
					Spannable spanText = (Spannable) etext;
					int position = etext.length();
					Selection.setSelection(spanText, position);
					return;
				}
				// Exactly "999" shows the maximum toast. This is also reached on re-entry after
				// the three-digit clamp below.
				if(WjbStringUtils.equals(value,"999")){
					showErrorMsg("已是最大数量");
					return;
				}
				int length = value.length();
				// More than three characters are clamped: typing "1000", or tapping + at 999, sets
				// "999", and the re-entry shows the maximum toast.
				if(length > 3){
					wjbNumber.setText("999");
					Editable etext = wjbNumber.getText();
					Spannable spanText = (Spannable) etext;
					int position = etext.length();
					Selection.setSelection(spanText, position);
				}
			}

			@Override
			public void afterTextChanged(Editable s)
			{

			}
		});
		// Backs the full coupon overlay; its data is set in getGoodsDetailSuccess.
		wjbGoodsCouponListAdapter = new WjbGoodsCouponListAdapter(this);
		wjbGoodsCouponsListView.setAdapter(wjbGoodsCouponListAdapter);
		wjbGoodsCouponsListView.setLayoutManager(new LinearLayoutManager(this));
		wjbGoodsCouponsListView.setNestedScrollingEnabled(false);
		wjbGoodsCouponsListView.setHasFixedSize(true);
		wjbGoodsCouponsListView.setFocusable(false);

		//初始化评论数据
		wjbProductCommentListAdapter = new WjbProductCommentListAdapter(this);
		mLuRecycleViewAdapter = new LuRecyclerViewAdapter(wjbProductCommentListAdapter);
		wjbCommentList.setLayoutManager(new LinearLayoutManager(this));
		wjbCommentList.setAdapter(mLuRecycleViewAdapter);
		wjbCommentList.setLoadMoreEnabled(false);
		wjbCommentList.setNestedScrollingEnabled(false);

		// Shows the placeholder detail drawable scaled to the screen width.
		GlideImageUtils.loadImageSelfAdaption(null, R.mipmap.wjb_product_detail, wjbProductDetailDefaultImg,ScreenUtil.getScreenWidth());
		wjbNoSpecClose.setOnClickListener(this);
		wjbStoreLocationMap.setOnClickListener(new OnClickFastListener() {
			@Override
			public void onFastClick(View v) {
				// Opens the map screen with the business name passed as its search text.
				Intent intent = new Intent(getActivity(),WjbStoreLocationMapActivity.class);
				intent.putExtra("defaultSearchStr",mWjbGoodsData.getBusinessName());
				startActivity(intent);
			}
		});


		// Group-order list inside the scrolling page, so its own nested scrolling is off.
		wjbSpellInfoList.setNestedScrollingEnabled(false);
		wjbSpellInfoList.setLayoutManager(new LinearLayoutManager(getActivity()));
		wjbGoodsDetailSpellInfoAdapter.setmSpellListener(this);
		wjbSpellInfoList.setAdapter(wjbGoodsDetailSpellInfoAdapter);


	}

	@Override
	protected void initData() {
		// First load of the page. isFirst then keeps the first onResume from loading it again.
		super.initData();
		// Starts empty on each initData; refreshData leaves it as it is.
		localProductJsonData = new HashMap<>();
		String id = getIntent().getStringExtra("id");
		idData = new WjbIdData();
		idData.setId(id);
		// The detail arrives in getGoodsDetailSuccess, which starts the rest of the page set-up.
		mPresenter.getGoodsDetail(idData);
		getShopCarCheckNum();
	}

	private void refreshData(){
		// Same two calls as initData, used after returning to the page, after a spell update and
		// after most server errors.
		mPresenter.getGoodsDetail(idData);
		getShopCarCheckNum();
	}

	private void getShopCarCheckNum(){
		// Reads the cached list of checked cart items stored under SHOP_CAR_CHECK; no cached value
		// counts as an empty list.
		Object obj = SharedPrefUtil.getObject(getActivity(), WjbConstants.SHOP_CAR_CHECK);
		List<WjbShopCarData> wjbShopCarData = new ArrayList<>();
		if (WjbStringUtils.isNotNull(obj)) {
			wjbShopCarData = (List<WjbShopCarData>) obj;
		}
		if(WjbStringUtils.isNotEmpty(wjbShopCarData)){
			String num = String.valueOf(wjbShopCarData.size());
			// The badge shows at most "99": 120 checked items still display "99", and zero items
			// hide the badge.
			if(wjbShopCarData.size() > 99){
				num = "99";
			}
			wjbShopGoodsNum.setText(num);
			wjbShopGoodsNum.setVisibility(View.VISIBLE);
		}else{
			wjbShopGoodsNum.setVisibility(View.GONE);
		}
	}

	/**
	 * EventBus hook, so that a cart change elsewhere updates the badge at once.
	 */
	@Subscriber(tag = "UPDATE_SHOP_CAR_CHECK")
	public void updateShopCarCheck(String msg) {
		getShopCarCheckNum();
	}

	@Override
	protected void onResume() {
		super.onResume();
		//第一次进入页面不需要执行
		if (!isFirst && !isLookGoodsImg) {
			refreshData();
		}
		isFirst = false;
		isLookGoodsImg = false;
	}

	private BannerView.OnBannerListener showBigBannerListener = new BannerView.OnBannerListener() {
		@Override
		public void OnBannerClick(int position) {

			// Marks the preview trip so onResume does not reload the page and reset the banner.
			isLookGoodsImg = true;
			Intent intent = new Intent(getActivity(), ImagePreviewActivity.class);
			intent.putExtra("args_list", goodTopUrls);
			intent.putExtra("args_position", position);
			startActivity(intent);
		}
	};

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.wjb_back:
			case R.id.wjb_back_new:
			case R.id.wjb_no_spec_close:
				// Any failure while hiding the keyboard is ignored, so closing goes on.
				try {
					hidePhoneInput();
				} catch (Exception e) {
				}
				// super.finish() is called because this class overrides finish() with an empty
				// body.
				super.finish();
				break;
			case R.id.wjb_follow:
				// Actions that need an account open the login screen and return; the loading
				// dialog is hidden in case one is showing.
				if(!checkLogin()){
					Intent intent;
					intent = new Intent(getActivity(), WjbLoginActivity.class);
					startActivity(intent);
					hideDialogLoading();
					return;
				}
				WjbCollectData wjbCollectData = new WjbCollectData();
				wjbCollectData.setCollectId(mWjbGoodsData.getId());
				wjbCollectData.setType(1);
				// favorite == 1 means already collected, so the same button removes it; the
				// success callbacks flip the flag and the star icon.
				if(mWjbGoodsData.getFavorite() == 1){
					mPresenter.cleanCollectGoods(wjbCollectData);
				}else{
					mPresenter.collectGoods(wjbCollectData);
				}
				break;
			case R.id.wjb_goods_msg:
				if(!checkLogin()){
					Intent intent;
					intent = new Intent(getActivity(), WjbLoginActivity.class);
					startActivity(intent);
					hideDialogLoading();
					return;
				}
				// The logged-in user is cached under "LOGIN_USER"; its data, the goods account id
				// and the business name open a customer-service chat.
				WjbLoginUserData loginUserData = (WjbLoginUserData) SharedPrefUtil.getObject(getActivity(), "LOGIN_USER");
				JMessageClientUtils.connectCustomerService(loginUserData,getActivity(),mWjbGoodsData.getAccountId(),"YOUR_JMESSAGE_APP_KEY",mWjbGoodsData.getBusinessName());
				break;
			case R.id.wjb_add:
				// An empty field counts as 0, so + gives 1; there is no upper bound here, and the
				// TextWatcher clamps 1000 back to 999.
				int value = 0;
				if(WjbStringUtils.isNotNull(wjbNumber.getText()) && WjbStringUtils.isNotEmpty(wjbNumber.getText().toString())){
					value = Integer.parseInt(wjbNumber.getText().toString());
				}
				int result = value + 1;
				wjbNumber.setText(String.valueOf(result));
				Editable etext = wjbNumber.getText();
				Spannable spanText = (Spannable) etext;
				// Keeps the cursor after the last digit after the programmatic setText.
				int position = etext.length();
				Selection.setSelection(spanText, position);
				break;
			case R.id.wjb_subtract:
				// An empty field counts as 1, and the count never goes below 1: "1" stays "1" and
				// "3" becomes "2".
				int two = 1;
				if(WjbStringUtils.isNotNull(wjbNumber.getText()) && WjbStringUtils.isNotEmpty(wjbNumber.getText().toString())){
					two = Integer.parseInt(wjbNumber.getText().toString());
				}
				if(two > 1){
					two = two - 1;
				}
				wjbNumber.setText(String.valueOf(two));
				Editable editable = wjbNumber.getText();
				Spannable spannable = (Spannable) editable;
				int editableLength = editable.length();
				Selection.setSelection(spannable, editableLength);
				break;
			case R.id.wjb_shade:
				try {
					hidePhoneInput();
				} catch (Exception e) {
				}
				// Closes the spec panel and resets all its action buttons to hidden.
				wjbGoodsSpecOperation.setVisibility(View.GONE);
				wjbShape.setVisibility(View.GONE);
				wjbBottomOperation.setVisibility(View.GONE);
				wjbGoodsSpecAddShop.setVisibility(View.GONE);
				wjbGoodsSpecBuyNow.setVisibility(View.GONE);
				wjbAddShopConfirm.setVisibility(View.GONE);
				wjbBuyNowConfirm.setVisibility(View.GONE);
				break;
			case R.id.wjb_goods_add_shop:
				if(!checkLogin()){
					Intent intent;
					intent = new Intent(getActivity(), WjbLoginActivity.class);
					startActivity(intent);
					hideDialogLoading();
					return;
				}
				// A spec id already present in localProductJsonData shows the add-to-cart tip
				// instead of opening the panel.
				if(localProductJsonData.containsKey(defaultSpecData.getId())){
					ToastUtils.showShortToast(this, R.string.wjb_add_shop_tips);
					return;
				}
				// Opens the panel in add-to-cart mode: only the add-to-cart confirm button is
				// visible.
				wjbGoodsSpecOperation.setVisibility(View.VISIBLE);
				wjbShape.setVisibility(View.VISIBLE);
				wjbBottomOperation.setVisibility(View.VISIBLE);
				wjbAddShopConfirm.setVisibility(View.VISIBLE);
				wjbGoodsSpecAddShop.setVisibility(View.GONE);
				wjbGoodsSpecBuyNow.setVisibility(View.GONE);
				wjbBuyNowConfirm.setVisibility(View.GONE);
				break;
			case R.id.wjb_goods_spec_add_shop:
				if(localProductJsonData.containsKey(defaultSpecData.getId())){
					ToastUtils.showShortToast(this, R.string.wjb_add_shop_tips);
					return;
				}
				// The panel's own add button sends the request at once, with the current quantity.
				addToShopCar();
				break;
			case R.id.wjb_goods_buy_now:
			// No break after the login check: a logged-in tap falls through to the buy-now case
			// below.
			case R.id.wjb_group_alone_bug:
				if(!checkLogin()){
					Intent intent;
					intent = new Intent(getActivity(), WjbLoginActivity.class);
					startActivity(intent);
					hideDialogLoading();
					return;
				}
			case R.id.wjb_goods_spec_buy_now:
				// The bottom-bar and single-buy buttons only open the panel in buy-now mode; only
				// the panel's own buy button starts the order.
				if(v.getId() == R.id.wjb_goods_buy_now || v.getId() ==  R.id.wjb_group_alone_bug){
					wjbGoodsSpecOperation.setVisibility(View.VISIBLE);
					wjbShape.setVisibility(View.VISIBLE);
					wjbBottomOperation.setVisibility(View.VISIBLE);
					wjbBuyNowConfirm.setVisibility(View.VISIBLE);
					wjbAddShopConfirm.setVisibility(View.GONE);
					wjbGoodsSpecAddShop.setVisibility(View.GONE);
					wjbGoodsSpecBuyNow.setVisibility(View.GONE);
				}else{
					createOrder();
				}
				break;
			//结算
			case R.id.wjb_buy_now_confirm:
				// Starts the two-step order flow: period query first, order creation in
				// queryMaxPeriodSuccess.
				createOrder();
				break;
			case R.id.wjb_add_shop_confirm:
				addToShopCar();
				break;
			case R.id.wjb_big_img_layout:
			case R.id.wjb_spec_big_image:
				wjbBigImgLayout.setVisibility(View.GONE);
				break;
			case R.id.wjb_business_detail:
				Intent intent = new Intent(getActivity(), WjbBusinessDetailActivity.class);
				intent.putExtra("id", mWjbGoodsData.getBusinessId());
				startActivity(intent);
				break;
			//选规格
			case R.id.wjb_buy_product:
				// Opens the panel in selection mode with both add and buy buttons. Add-to-cart
				// stays hidden for specs with an assigned period, as in updateGoodsInfo.
				wjbGoodsSpecOperation.setVisibility(View.VISIBLE);
				wjbShape.setVisibility(View.VISIBLE);
				wjbBottomOperation.setVisibility(View.VISIBLE);
				if(WjbStringUtils.isNotNull(defaultSpecData.getAssignPeriod()) && defaultSpecData.getAssignPeriod() > 0){
					wjbGoodsSpecAddShop.setVisibility(View.GONE);
				}else{
					wjbGoodsSpecAddShop.setVisibility(View.VISIBLE);
				}
				wjbGoodsSpecBuyNow.setVisibility(View.VISIBLE);
				wjbAddShopConfirm.setVisibility(View.GONE);
				wjbBuyNowConfirm.setVisibility(View.GONE);
				break;
			//选规格X按钮
			case R.id.wjb_buy_product_clean:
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
			//点击选择该商品所属商家
			case R.id.wjb_select_store_product:
				// Opens the store's product list for the business that owns this product.
				Intent productIntent = new Intent(getActivity(), WjbStoreProductActivity.class);
				productIntent.putExtra("id", mWjbGoodsData.getBusinessId());
				startActivity(productIntent);
				break;
			//三条杠
			case R.id.wjb_tran_menu:
			case R.id.wjb_red_menu:
				// Both menu icons toggle the same dropdown.
				if (wjbMenuBg.getVisibility() == View.VISIBLE) {
					wjbMenuBg.setVisibility(View.GONE);
				} else {
					wjbMenuBg.setVisibility(View.VISIBLE);
				}
				break;
			case R.id.wjb_menu_bg:
				wjbMenuBg.setVisibility(View.GONE);
				break;
			//跳转到主页
			case R.id.wjb_jump_to_main:
				// Returns to the main screen with the home tab selected through the
				// tab_main_change extra.
				intent = new Intent(getActivity(), MainActivity.class);
				intent.putExtra("tab_main_change", new String[]{"tab_home"});
				startActivity(intent);
				finish();
				break;
			//跳转到消息
			case R.id.wjb_jump_to_notice:
				if(!checkLogin()){
					intent = new Intent(getActivity(), WjbLoginActivity.class);
					startActivity(intent);
					hideDialogLoading();
					return;
				}
				startActivity(new Intent(getActivity(), WjbMessageTypeActivity.class));
				break;
			//跳转到搜索
			case R.id.wjb_jump_to_search:
				startActivity(new Intent(getActivity(), WjbHomeSearchActivity.class));
				break;
			//点击跳转到购物车
			case R.id.wjb_go_shop_cart:
				if(!checkLogin()){
					intent = new Intent(getActivity(), WjbLoginActivity.class);
					startActivity(intent);
					hideDialogLoading();
					return;
				}
				startActivity(new Intent(getActivity(), ShopCartActivityNew.class));
				break;
			//跳转到收藏
			case R.id.wjb_jump_to_collect:
				if(!checkLogin()){
					intent = new Intent(getActivity(), WjbLoginActivity.class);
					startActivity(intent);
					hideDialogLoading();
					return;
				}
				startActivity(new Intent(getActivity(), WjbMyFavoritesActivity.class));
				break;
			//跳转到我的
			case R.id.wjb_jump_to_mine:
				if(!checkLogin()){
					intent = new Intent(getActivity(), WjbLoginActivity.class);
					startActivity(intent);
					hideDialogLoading();
					return;
				}
				// Returns to the main screen with the "mine" tab selected.
				intent = new Intent(getActivity(), MainActivity.class);
				intent.putExtra("tab_main_change", new String[]{"tab_mine"});
				startActivity(intent);
				finish();
				break;
			//点击领取优惠券
			case R.id.wjb_coupons_list:
				// The coupon row opens the full list; the overlay background and its done button
				// close it.
				wjbCouponListLayout.setVisibility(View.VISIBLE);
				break;
			case R.id.wjb_coupon_list_layout:
			case R.id.wjb_complete:
				wjbCouponListLayout.setVisibility(View.GONE);
				break;
			case R.id.wjb_look_all_comment:
				// Opens the full comment list for this product; this button is disabled when the
				// preview found no comments.
				Intent intentComment = new Intent(getActivity(),WjbCommentListActivity.class);
				intentComment.putExtra("goodsId",mWjbGoodsData.getId());
				startActivity(intentComment);
				break;
			case R.id.wjb_product_detail_default_img:
				// No break, so execution falls into default and simply ends.
				wjbBigImgLayout.setVisibility(View.VISIBLE);
				GlideImageUtils.loadImageSelfAdaption(null, R.mipmap.wjb_product_detail, wjbSpecBigImage,ScreenUtil.getScreenWidth());
			default:
				break;
		}
	}


	@Override
	protected void onPause() {
		super.onPause();
		// Closes any loading dialog left open when the screen goes to the background.
		hideDialogLoading();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Stops the group-order adapter's timers when the screen is destroyed.
		wjbGoodsDetailSpellInfoAdapter.cancelAllTimers();
		hideDialogLoading();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back closes one layer per press, in a fixed order: spec panel, big image, coupon list,
		// menu. Only when none of them is open does it close the screen.
		switch (keyCode) {
			case KeyEvent.KEYCODE_BACK:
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
				} else if(wjbMenuBg.getVisibility() == View.VISIBLE){
					wjbMenuBg.setVisibility(View.GONE);
				} else {
					super.finish();
				}
				break;
		}
		return false;
	}

	@Override
	public void getGoodsDetailSuccess(WjbGoodsData response) {
		//评论话题
		WjbQueryCommentParam wjbQueryCommentParam = new WjbQueryCommentParam();
		// Asks for page 1 with a page size of one, so the page shows a single comment preview.
		wjbQueryCommentParam.setGoodsId(response.getId());
		wjbQueryCommentParam.setCurPage(1);
		wjbQueryCommentParam.setPageSize(1);
		mPresenter.queryCommentTopic(wjbQueryCommentParam);

		this.mWjbGoodsData = response;
		// The store map entry is shown only when the product allows its address to be shown.
		if(mWjbGoodsData.isShowAddress()){
			wjbStoreLocationMap.setVisibility(View.VISIBLE);
		}else{
			wjbStoreLocationMap.setVisibility(View.GONE);
		}
		wjbGoodsSpecDataList = mWjbGoodsData.getSpecificationList();
		// Saves the current selection before defaultSpecData is reset, so a refresh keeps the
		// user's choice.
		String selectedSpecId = defaultSpecData.getId();
		defaultSpecData = new WjbGoodsSpecData();
		// Takes the spec flagged isDefault == 1; if several are flagged, the last one in the list
		// wins.
		for (WjbGoodsSpecData specData : wjbGoodsSpecDataList) {
			if (specData.getIsDefault() == 1) {
				defaultSpecData = specData;
			}
		}
		// A spec picked before a refresh is looked up again by id in the new list.
		for (WjbGoodsSpecData specData : wjbGoodsSpecDataList) {
			if (WjbStringUtils.isNotEmpty(selectedSpecId) && WjbStringUtils.equals(selectedSpecId, specData.getId())) {
				defaultSpecData = specData;
			}
		}
		// Clears the tapped chip index so that the chip highlight follows defaultSpecData again.
		wjbSpecSelectAdapter.setmPosition(-1);
		// The fallback is only used while the id is still empty.
		if (WjbStringUtils.isEmpty(defaultSpecData.getId()) && WjbStringUtils.isNotEmpty(wjbGoodsSpecDataList)) {
			defaultSpecData = wjbGoodsSpecDataList.get(0);
		}
		// Coupons are shown only for non-empty lists, and each of the three chips only for coupons
		// that exist.
		couponsList = mWjbGoodsData.getCouponsList();
		if (WjbStringUtils.isNotEmpty(couponsList)) {
			wjbCouponsList.setVisibility(View.VISIBLE);
			wjbCouponLine.setVisibility(View.VISIBLE);
			// A list of five fills all three chips; a list of two fills the first two.
			if (couponsList.size() >= 3) {
				couponFirst = couponsList.get(0);
				couponSecond = couponsList.get(1);
				couponThird = couponsList.get(2);
			}else if(couponsList.size() >= 2){
				couponFirst = couponsList.get(0);
				couponSecond = couponsList.get(1);
			}else {
				couponFirst = couponsList.get(0);
			}
			if (WjbStringUtils.isNotNull(couponFirst)) {
				wjbCouponFirst.setVisibility(View.VISIBLE);
				// "AMOUNT" coupons read as spend-and-reduce text, for example conditional 100 and
				// discounts 10 give "满100减10元". Other types read as a count-and-discount text.
				// toPlainString keeps BigDecimal values out of exponent form.
				if (WjbStringUtils.equals(couponFirst.getCouponsType(), "AMOUNT")) {
					wjbCouponFirst.setText("满" + couponFirst.getConditional().toPlainString() +"减"+couponFirst.getDiscounts().toPlainString()+"元");
				} else {
					wjbCouponFirst.setText("满" + couponFirst.getConditional().toPlainString() +"件享"+couponFirst.getDiscounts().toPlainString()+"折");
				}
			}
			if (WjbStringUtils.isNotNull(couponSecond)) {
				wjbCouponSecond.setVisibility(View.VISIBLE);
				if (WjbStringUtils.equals(couponSecond.getCouponsType(), "AMOUNT")) {
					wjbCouponSecond.setText("满" + couponSecond.getConditional().toPlainString() +"减"+couponSecond.getDiscounts().toPlainString()+"元");
				} else {
					wjbCouponSecond.setText("满" + couponSecond.getConditional().toPlainString() +"件享"+couponSecond.getDiscounts().toPlainString()+"折");
				}
			}
			if (WjbStringUtils.isNotNull(couponThird)) {
				wjbCouponThird.setVisibility(View.VISIBLE);
				if (WjbStringUtils.equals(couponThird.getCouponsType(), "AMOUNT")) {
					wjbCouponThird.setText("满" + couponThird.getConditional().toPlainString() +"减"+couponThird.getDiscounts().toPlainString()+"元");
				} else {
					wjbCouponThird.setText("满" + couponThird.getConditional().toPlainString() +"件享"+couponThird.getDiscounts().toPlainString()+"折");
				}
			}
			// The full overlay list gets every coupon, not only the three on the chips.
			wjbGoodsCouponListAdapter.setData(couponsList);
		} else {
			wjbCouponsList.setVisibility(View.GONE);
			wjbCouponLine.setVisibility(View.GONE);
			wjbCouponFirst.setVisibility(View.GONE);
			wjbCouponSecond.setVisibility(View.GONE);
			wjbCouponThird.setVisibility(View.GONE);
		}
		// Every later part of the page depends on the spec chosen above.
		updateGoodsInfo();
	}

	public void updateGoodsInfo(){
		// With no spec id the page switches to the no-spec layout and closes the loading dialog;
		// nothing else is drawn.
		if (WjbStringUtils.isEmpty(defaultSpecData.getId())) {
			wjbNormalLayout.setVisibility(View.GONE);
			wjbNoSpecLayout.setVisibility(View.VISIBLE);
			hideDialogLoading();
			return;
		}
		wjbNormalLayout.setVisibility(View.VISIBLE);
		wjbNoSpecLayout.setVisibility(View.GONE);

		// An assigned period hides both add-to-cart buttons. A value of 1 means no installments; a
		// larger value shows the monthly amount.
		if (WjbStringUtils.isNotNull(defaultSpecData.getAssignPeriod()) && defaultSpecData.getAssignPeriod() > 0) {
			wjbGoodsAddShop.setVisibility(View.GONE);
			wjbGoodsSpecAddShop.setVisibility(View.GONE);
			if (defaultSpecData.getAssignPeriod() == 1) {
				wjbPeriodWelfare.setVisibility(View.GONE);
				wjbPeriodDes.setText("该商品暂不支持分期");
			} else {
				wjbPeriodWelfare.setVisibility(View.VISIBLE);
				// Monthly amount = promotion price / period; for example 1200 over 12 periods
				// shows 100 per month.
				wjbPeriodDes.setText("最高可分" + String.valueOf(defaultSpecData.getAssignPeriod()) + "期，月供"+ CommUtils.decimalFormat(String.valueOf(defaultSpecData.getPromotionPrice()/ (double)(defaultSpecData.getAssignPeriod())))+"元");
			}
		}else if (WjbStringUtils.isNotNull(defaultSpecData.getMaxPeriod()) && defaultSpecData.getMaxPeriod() > 0) {
			wjbGoodsAddShop.setVisibility(View.VISIBLE);
			wjbGoodsSpecAddShop.setVisibility(View.VISIBLE);
			if (defaultSpecData.getMaxPeriod() == 1) {
				wjbPeriodWelfare.setVisibility(View.GONE);
				wjbPeriodDes.setText("该商品暂不支持分期");
			} else {
				wjbPeriodWelfare.setVisibility(View.VISIBLE);
				wjbPeriodDes.setText("最高可分" + String.valueOf(defaultSpecData.getMaxPeriod()) + "期，月供"+ CommUtils.decimalFormat(String.valueOf(defaultSpecData.getPromotionPrice()/ (double)(defaultSpecData.getMaxPeriod())))+"元");
			}
		}else {
			wjbPeriodWelfare.setVisibility(View.GONE);
			wjbPeriodDes.setText("该商品暂不支持分期");
			wjbGoodsAddShop.setVisibility(View.VISIBLE);
			wjbGoodsSpecAddShop.setVisibility(View.VISIBLE);
		}

		// All four image lists are rebuilt on every spec change, so stale URLs from the previous
		// spec are dropped.
		bannerImages.clear();
		wjbGoodsDetailImageList.clear();
		goodTopUrls.clear();
		goodBottomUrls.clear();
		if (WjbStringUtils.isNotEmpty(defaultSpecData.getThumbnail())) {
			// Spec images come from a ";"-separated string, and each URL also gets a preview entry
			// at the same index.
			bannerImages.addAll(Arrays.asList(defaultSpecData.getThumbnail().split(";")));
			for(String imgUrl:bannerImages){
				NineImageData nineImageData = new NineImageData();
				nineImageData.setHostPath(imgUrl);
				goodTopUrls.add(nineImageData);
			}
		}
		wjbGoodsSpecBanner.setImages(bannerImages);
		wjbGoodsSpecBanner.start();
		// Name and spec text are joined with a space; a missing sales volume shows as 0.
		wjbProductName.setSourceText(mWjbGoodsData.getName() + " " + defaultSpecData.getSpecification());
		wjbProductDescription.setText(defaultSpecData.getIntroduction());
		wjbProductSales.setText(defaultSpecData.getSalesVolume() == null ? "销量 0" : "销量 " + defaultSpecData.getSalesVolume().toString());
		if (WjbStringUtils.isNotEmpty(mWjbGoodsData.getThumbnail())) {
			// Detail images belong to the product, not the spec, so they are the same for every
			// spec.
			wjbGoodsDetailImageList.addAll(Arrays.asList(mWjbGoodsData.getThumbnail().split(";")));
			for(int i = 0 ; i < wjbGoodsDetailImageList.size() ; i++){
				NineImageData nineImageData = new NineImageData();
				nineImageData.setHostPath(wjbGoodsDetailImageList.get(i));
				goodBottomUrls.add(nineImageData);
			}
		}

		wjbProductDetail.setAdapter(wjbGoodsDetailAdapter);
		wjbGoodsDetailAdapter.setData(wjbGoodsDetailImageList);
		// Half a second after the adapter gets its data, the list is redrawn once more. TimerTask
		// runs off the UI thread, so the redraw is posted with runOnUiThread.
		Timer timer = new Timer();
		timer.schedule(new TimerTask() {
			@Override
			public void run() {
				if(WjbStringUtils.isNotNull(getActivity())){
					getActivity().runOnUiThread(new Runnable() {
						@Override
						public void run() {
							wjbGoodsDetailAdapter.notifyDataSetChanged();
						}
					});
				}
			}
		}, 500);
		wjbGoodsDetailTitle.setText(mWjbGoodsData.getName());
		// Chips are redrawn so that the highlight matches the new defaultSpecData.
		wjbSpecSelectAdapter.setData(wjbGoodsSpecDataList);
		wjbSpecSelectAdapter.notifyDataSetChanged();
		// The [0] index always exists, because split returns at least one element.
		if (WjbStringUtils.isNotEmpty(defaultSpecData.getThumbnail())) {
			// The panel thumbnail uses the first URL of the spec's image list.
			GlideImageUtils.loadImageFit(defaultSpecData.getThumbnail().split(";")[0], wjbSpecSelectImage);
		} else {
			wjbSpecSelectImage.setImageDrawable(null);
		}
		// The panel always shows the promotion price, also for group-buy products.
		wjbSpecSelectPrice.setText("¥" + CommUtils.decimalFormat(String.valueOf(defaultSpecData.getPromotionPrice())));
		if (WjbStringUtils.isNotNull(mWjbGoodsData) && mWjbGoodsData.getFavorite() == 1) {
			wjbFollowImg.setImageResource(R.mipmap.wjb_red_star);
		} else {
			wjbFollowImg.setImageResource(R.mipmap.wjb_collect_icon);
		}

		//如果该商品是拼团商品
		if(WjbStringUtils.equals("Y",mWjbGoodsData.getGroupFlag())){
			// handleSpellInfo closes the loading dialog on this branch; the other branch closes it
			// at its end.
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
			wjbGroupAloneBug.setText("单独购买\n¥ "+ CommUtils.decimalFormat(String.valueOf(defaultSpecData.getPromotionPrice())));
			wjbGroupBuy.setVisibility(View.VISIBLE);
			wjbGroupBuy.setText("我要开团\n¥ "+ CommUtils.decimalFormat(defaultSpecData.getGroupPrice()));
			wjbGroupBuy.setOnClickListener(new OnClickFastListener() {
				@Override
				public void onFastClick(View v) {
					// The group order uses a count of 1, the group price parsed from its string,
					// the group activity id and WX_QUICK as pay type; the result arrives in
					// createGroupOrderSuccess.
					showDialogLoading(R.string.loading);
					if (!checkLogin()) {
						Intent intent = new Intent(getActivity(), WjbLoginActivity.class);
						startActivity(intent);
						hideDialogLoading();
						return;
					}
					WjbShopCarData wjbShopCarData = new WjbShopCarData();
					wjbShopCarData.setGoodsCount(1);
					wjbShopCarData.setGoodsId(defaultSpecData.getId());
					wjbShopCarData.setGoodsPrice(Double.parseDouble(defaultSpecData.getGroupPrice()));
					wjbShopCarData.setActivityId(mWjbGoodsData.getGroupGoodsId());
					wjbShopCarData.setActivityType(WjbConstants.ACTIVITY_TYPE_GROUP);
					wjbShopCarData.setPayType(WjbConstants.WX_QUICK);
					mPresenter.createGroupOrder(wjbShopCarData);
				}
			});
			wjbGoodsAddShop.setVisibility(View.GONE);
			wjbGoodsBuyNow.setVisibility(View.GONE);
			wjbProductPrice.setText("¥ " + CommUtils.decimalFormat(String.valueOf(defaultSpecData.getGroupPrice())));
			// Group price is a string, so it goes through BigDecimal before the comparison; a
			// market price equal to or below it hides the strikethrough.
			if (defaultSpecData.getMarketPrice() <= new BigDecimal(defaultSpecData.getGroupPrice()).doubleValue()) {
				wjbMarketPrice.setVisibility(View.GONE);
			} else {
				wjbMarketPrice.setVisibility(View.VISIBLE);
				wjbMarketPrice.setText("¥ " + CommUtils.decimalFormat(String.valueOf(defaultSpecData.getMarketPrice())));
			}
		}else{
			wjbSpellLayout.setVisibility(View.GONE);
			wjbSpellLayoutLine.setVisibility(View.GONE);
			wjbProductPrice.setText("¥ " + CommUtils.decimalFormat(String.valueOf(defaultSpecData.getPromotionPrice())));
			// For example market 199 against promotion 159 shows the struck price; 159 against 159
			// hides it.
			if (defaultSpecData.getMarketPrice() <= defaultSpecData.getPromotionPrice()) {
				wjbMarketPrice.setVisibility(View.GONE);
			} else {
				wjbMarketPrice.setVisibility(View.VISIBLE);
				wjbMarketPrice.setText("¥ " + CommUtils.decimalFormat(String.valueOf(defaultSpecData.getMarketPrice())));
			}
			hideDialogLoading();
		}
	}

	@Override
	public void collectGoodsSuccess(ResponseData responseData) {
		if (responseData.getSuccess()) {
			// Local flag and icon change only when the server reports success, so the next tap on
			// the star picks the right call.
			mWjbGoodsData.setFavorite(1);
			wjbFollowImg.setImageResource(R.mipmap.wjb_red_star);
			showErrorMsg("收藏成功");
		}
	}

	@Override
	public void cleanCollectGoodsSuccess(ResponseData responseData) {
		if (responseData.getSuccess()) {
			mWjbGoodsData.setFavorite(0);
			wjbFollowImg.setImageResource(R.mipmap.wjb_collect_icon);
			showErrorMsg("取消收藏");
		}
	}

	public void addToShopCar() {

		// Checks login again because the panel's add button can reach here without the bottom-bar
		// check.
		if(!checkLogin()){
			Intent intent = new Intent(getActivity(),WjbLoginActivity.class);
			startActivity(intent);
			hideDialogLoading();
			return;
		}
		showDialogLoading(R.string.loading);
		WjbShopCarData wjbShopCarData = new WjbShopCarData();
		wjbShopCarData.setGoodsId(defaultSpecData.getId());
		// An empty quantity is sent as 1 and written back into the field; the TextWatcher keeps
		// non-empty text from being "0".
		String number = wjbNumber.getText().toString();
		int value = 1;
		if(WjbStringUtils.isNotEmpty(number)){
			value = Integer.parseInt(number);
		}else{
			wjbNumber.setText(String.valueOf(1));
			Editable etext = wjbNumber.getText();
			Spannable spanText = (Spannable) etext;
			int position = etext.length();
			Selection.setSelection(spanText, position);
		}
		wjbShopCarData.setGoodsCount(value);

		// 添加bussinessid
		WjbLoginUserData loginUser = (WjbLoginUserData) SharedPrefUtil.getObject(getActivity(), "LOGIN_USER");
		wjbShopCarData.setCustomerId(loginUser.getBusinessObjectId());
		mPresenter.addToShopCar(wjbShopCarData);
	}

	@Override
	public void addToShopCarSuccess(ResponseData responseData) {
		// Only a successful add closes the panel; the loading dialog is closed in both cases.
		if (responseData.getSuccess()) {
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

	public void createOrder() {
		// Loading is shown before the login check, which is why the not-logged-in path hides it
		// again.
		showDialogLoading(R.string.loading);
		if(!checkLogin()){
			Intent intent = new Intent(getActivity(), WjbLoginActivity.class);
			startActivity(intent);
			hideDialogLoading();
			return;
		}
		List<WjbShopCarData> shopCarDataList = new ArrayList<>();
		WjbShopCarData wjbShopCarData = new WjbShopCarData();
		wjbShopCarData.setGoodsId(defaultSpecData.getId());
		String num = wjbNumber.getText().toString();
		int value = 0;
		if (WjbStringUtils.isNotEmpty(num)) {
			value = Integer.parseInt(num);
		} else {
			wjbNumber.setText("1");
			Editable etext = wjbNumber.getText();
			Spannable spanText = (Spannable) etext;
			int position = etext.length();
			Selection.setSelection(spanText, position);
			value = 1;
		}
		// A count of 0 is sent as 1, so the order never carries zero items.
		wjbShopCarData.setGoodsCount(value == 0 ? 1 : value);
		shopCarDataList.add(wjbShopCarData);
		// A new list param replaces the old one; queryMaxPeriodSuccess reads its first item, so it
		// must not change before that callback.
		wjbListParam = new WjbListParam<>();
		wjbListParam.setList(shopCarDataList);
		// Asks the server for the allowed periods; order creation continues in
		// queryMaxPeriodSuccess.
		mPresenter.queryMaxPeriod(wjbListParam);
	}

	@Override
	public void createOrderSuccess(WjbCreateOrderData response) {
		// Passes both the order and the period data worked out in queryMaxPeriodSuccess to the
		// confirmation screen, then closes the panel.
		Intent intent = new Intent(this, WjbConfirmGroupOrderActivity.class);
		intent.putExtra("wjbCreateOrderData", response);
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

	/**
	 * Called by the container when the info page is shown: hides the top button and spacer and
	 * restores the product name as title.
	 */
	@Override
	public void scrollToFirst() {
		//第一次出现
		wjbScrollTop.setVisibility(View.GONE);
		wjbMarginTop.setVisibility(View.GONE);
		wjbGoodsDetailTitle.setText(mWjbGoodsData.getName());
	}

	/**
	 * Called when the detail page is shown: the title bar becomes fully opaque and reads "商品详情".
	 */
	@Override
	public void scrollToSecond() {
		//第二次出现
		wjbTopTitle.setVisibility(View.VISIBLE);
		wjbTopTitle.setAlpha(1);

		wjbScrollTop.setVisibility(View.VISIBLE);
		wjbMarginTop.setVisibility(View.VISIBLE);
		wjbGoodsDetailTitle.setText("商品详情");
	}

	@Override
	public void doPresenterMethod(String content,int position) {

	}

	@Override
	public void clickPosition(int position) {

	}

	@Override
	public void showErrorMsg(String msg) {
		hideDialogLoading();
		ToastUtils.showShortToast(this, msg);
	}

	@Override
	public void showErrorMsg(ResponseData data) {
		hideDialogLoading();
		ToastUtils.showShortToast(this, data.getMessage());
		//不能领取或者未登录
		if(!WjbStringUtils.equals("0", data.getErrorCode())){
			refreshData();
		}
	}

	@Override
	public void chekGroupSuccess(ResponseData data) {

	}

	@Override
	public void receiveUserCouponsSuccess(WjbUserCouponsResultData response) {
		// Updates only the coupon whose receive request was in flight, then clears the index.
		showErrorMsg("领取成功");
		if (receiveCouponPosition >= 0) {
			couponsList.get(receiveCouponPosition).setReceive(response.isReceive());
			wjbGoodsCouponListAdapter.setData(couponsList);
			receiveCouponPosition = -1;
		}
	}

	@Override
	public void queryCommentTopicSuccess(WjbPageDto<WjbCommentData> response) {
		// The preview is rebuilt on each load. An empty result disables the view-all button and
		// shows the empty notice instead of the list.
		wjbProductCommentListAdapter.clear();
		if(WjbStringUtils.isEmpty(response.getList())){
			wjbLookAllComment.setEnabled(false);
			wjbEmptyNotice.setVisibility(View.VISIBLE);
			wjbCommentList.setVisibility(View.GONE);
		}else{
			wjbLookAllComment.setEnabled(true);
			wjbEmptyNotice.setVisibility(View.GONE);
			wjbCommentList.setVisibility(View.VISIBLE);
			wjbProductCommentListAdapter.addData(response.getList());
			mLuRecycleViewAdapter.notifyDataSetChanged();
		}

	}

	@Override
	public void setCommentFavourSuccess() {

	}

	@Override
	public void queryWechatBindingSuccess(ResponseData responseData) {

	}

	@Override
	public void queryWechatBindingFail() {

	}

	@Override
	public void queryMaxPeriodSuccess(WjbCheckPeriodData response) {
		mWjbCheckPeriodData = response;
		// Pay price = quantity × promotion price; for example 2 items at 300 give 600.
		double computeAmount = ((WjbShopCarData)wjbListParam.getList().get(0)).getGoodsCount() * (double)defaultSpecData.getPromotionPrice();
		mWjbCheckPeriodData.setPayPrice(computeAmount);
		if(WjbStringUtils.isNotNull(mWjbCheckPeriodData.getDefault_pay_type()) && WjbStringUtils.isNotEmpty(mWjbCheckPeriodData.getDefault_pay_type())){

		}else{
			// A missing default pay type falls back to WX_QUICK before it is copied onto the order
			// item.
			mWjbCheckPeriodData.setDefault_pay_type(WjbConstants.WX_QUICK);
		}
		((WjbShopCarData)wjbListParam.getList().get(0)).setPayType(mWjbCheckPeriodData.getDefault_pay_type());
		double price  = ((WjbShopCarData)wjbListParam.getList().get(0)).getGoodsCount() * (double)defaultSpecData.getPromotionPrice();
		// An assigned period sets ICBC_INTEREST to it. The ABC period is 1 below a price of 500,
		// otherwise the assigned value.
		if(WjbStringUtils.isNotNull(defaultSpecData.getAssignPeriod()) && defaultSpecData.getAssignPeriod() > 0){
			mWjbCheckPeriodData.setICBC_INTEREST(defaultSpecData.getAssignPeriod());
			if(price < 500){
				mWjbCheckPeriodData.setABC_INTEREST(1);
				((WjbShopCarData)wjbListParam.getList().get(0)).setPeriod("1");
			}else{
				mWjbCheckPeriodData.setABC_INTEREST(defaultSpecData.getAssignPeriod());
				((WjbShopCarData)wjbListParam.getList().get(0)).setPeriod(defaultSpecData.getAssignPeriod().toString());
			}
			//指定18期时按12期处理
			if(defaultSpecData.getAssignPeriod() == 18){
				mWjbCheckPeriodData.setABC_INTEREST(12);
				((WjbShopCarData)wjbListParam.getList().get(0)).setPeriod("12");
			}
		}else if(WjbStringUtils.isNotNull(defaultSpecData.getMaxPeriod()) && defaultSpecData.getMaxPeriod() > 0){
			// With only a max period, the period follows the default pay type: ICBC_INTEREST takes
			// the server value; any other type uses ABC_INTEREST.
			if(WjbStringUtils.equals(mWjbCheckPeriodData.getDefault_pay_type(),WjbConstants.ICBC_INTEREST)){
				((WjbShopCarData)wjbListParam.getList().get(0)).setPeriod(String.valueOf(mWjbCheckPeriodData.getICBC_INTEREST()));
			}else{
				// Below a price of 500 the ABC period is forced to 1; a server value of 18 is sent
				// as 12.
				if(price < 500){
					mWjbCheckPeriodData.setABC_INTEREST(1);
				}
				//18期按12期处理
				if(mWjbCheckPeriodData.getABC_INTEREST() == 18){
					mWjbCheckPeriodData.setABC_INTEREST(12);
					((WjbShopCarData)wjbListParam.getList().get(0)).setPeriod("12");
				}else{
					((WjbShopCarData)wjbListParam.getList().get(0)).setPeriod(String.valueOf(mWjbCheckPeriodData.getABC_INTEREST()));
				}

			}
		}else{
			((WjbShopCarData)wjbListParam.getList().get(0)).setPeriod("1");
			// Specs without installments always order with a single period on both fields.
			mWjbCheckPeriodData.setICBC_INTEREST(1);
			mWjbCheckPeriodData.setABC_INTEREST(1);
		}
		// The order is created only now, with pay type and period set on the one item.
		mPresenter.createOrder(wjbListParam);
	}

	//处理拼团信息
	private void handleSpellInfo(){

		//如果商品拼团信息为空，隐藏拼团信息
		if(WjbStringUtils.isNull(mWjbGoodsData.getGroupOrderDto()) && WjbStringUtils.isEmpty(mWjbGoodsData.getGroupOrderDto())){
			wjbSpellTitle.setVisibility(View.GONE);
			wjbViewOne.setVisibility(View.GONE);
			wjbSpellInfoList.setVisibility(View.GONE);
			wjbViewTwo.setVisibility(View.GONE);
		}else{
			wjbSpellTitle.setVisibility(View.VISIBLE);
			wjbViewOne.setVisibility(View.VISIBLE);
			wjbSpellInfoList.setVisibility(View.VISIBLE);
			wjbViewTwo.setVisibility(View.VISIBLE);
			// Counts avatars across all group orders: two orders with 2 and 3 avatars show
			// "5人正在拼团".
			int spellNumber = 0;
			for(WjbGroupOrderData groupOrderData : mWjbGoodsData.getGroupOrderDto()){
				if(WjbStringUtils.isNotNull(groupOrderData.getAvatar()) && WjbStringUtils.isNotEmpty(groupOrderData.getAvatar())){
					spellNumber += groupOrderData.getAvatar().size();
				}
			}
			wjbSpellPersonNum.setText(spellNumber+"人正在拼团");
			wjbGoodsDetailSpellInfoAdapter.clear();
			//如果大于两条显示两条
			if(mWjbGoodsData.getGroupOrderDto().size() > 2){
				wjbGoodsDetailSpellInfoAdapter.setData(mWjbGoodsData.getGroupOrderDto().subList(0,2));
			}else{
				wjbGoodsDetailSpellInfoAdapter.setData(mWjbGoodsData.getGroupOrderDto());
			}

		}
		LinearLayout.LayoutParams params = (LinearLayout.LayoutParams)wjbSpellImgInfo.getLayoutParams();
		//获取手机屏幕宽度
		int screenWidth = ScreenUtil.getScreenWidth();
		//获取imageview的宽高
		int imageViewWidth = wjbSpellImgInfo.getWidth();//获取imageview的宽
		int imageViewHeight = wjbSpellImgInfo.getHeight();//获取imageview的高
		//设置imageview的宽=手机宽-2*左右间距
		params.width = screenWidth - 2 * DensityUtils.dp2px(getActivity(),18);
		//按原宽高比例计算imageview的高
		params.height = imageViewHeight * params.width / imageViewWidth;
		wjbSpellImgInfo.setLayoutParams(params);
		// Group rules are set only when a description exists; otherwise the previous text stays.
		if(WjbStringUtils.isNotEmpty(mWjbGoodsData.getDescribe())){
			wjbGroupRules.setSourceText(mWjbGoodsData.getDescribe());
		}
		hideDialogLoading();
	}

	@Override
	public void createGroupOrderSuccess(WjbCreateOrderData response) {
		Intent intent = new Intent(this, WjbConfirmGroupOrderActivity.class);
		intent.putExtra("wjbCreateOrderData", response);
		// The group size is passed as a string and only when the product has one.
		if(WjbStringUtils.isNotNull(mWjbGoodsData.getGroupNum())){
			intent.putExtra("groupNum",mWjbGoodsData.getGroupNum().toString());
		}
		startActivity(intent);
		hideDialogLoading();
		try {
			hidePhoneInput();
		} catch (Exception e) {
		}
	}

	@Override
	public void updateGoodsInfoBySpell() {
		// A change in the group list reloads the whole page.
		refreshData();
	}

	@Override
	public void alertErrorMsg(String content) {

	}

	/**
	 * Left empty, so calls to finish() on this activity do nothing; the close paths above call
	 * super.finish() directly.
	 */
	@Override
	public void finish() {

	}

	/**
	 * Spec chips. mPosition is -1 until the user taps a chip, and again after each page load. Then the highlight follows
	 * defaultSpecData.
	 */
	public class WjbSpecSelectAdapter extends BaseRecyclerAdapter<WjbGoodsSpecData> {

		private Context mContext;

		private int mPosition = -1;

		public int getmPosition() {
			return mPosition;
		}

		public void setmPosition(int mPosition) {
			this.mPosition = mPosition;
		}

		public WjbSpecSelectAdapter(Context context) {
			super(context);
			mContext = context;
		}

		@Override
		protected void onBindData(final RecyclerView.ViewHolder holder, final int position, final WjbGoodsSpecData data) {
			final WjbSpecSelectViewHolder wjbSpecSelectViewHolder = (WjbSpecSelectViewHolder) holder;
			wjbSpecSelectViewHolder.specSelectItem.setText(data.getSpecification());
			holder.itemView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					setmPosition(position);
					notifyDataSetChanged();
					defaultSpecData = data;
					updateGoodsInfo();
				}
			});

			// Before any tap the chip whose id matches defaultSpecData is highlighted; after a tap
			// only the tapped position is highlighted.
			if (mPosition == -1 && WjbStringUtils.equals(defaultSpecData.getId(), data.getId())) {
				wjbSpecSelectViewHolder.specSelectItem.setTextColor(mContext.getResources().getColor(R.color.wjb_spec_select));
				wjbSpecSelectViewHolder.specSelectItem.setBackground(mContext.getResources().getDrawable(R.drawable.wjb_spec_select_round));
			} else {
				if (position == getmPosition()) {
					wjbSpecSelectViewHolder.specSelectItem.setTextColor(mContext.getResources().getColor(R.color.wjb_spec_select));
					wjbSpecSelectViewHolder.specSelectItem.setBackground(mContext.getResources().getDrawable(R.drawable.wjb_spec_select_round));
				} else {
					wjbSpecSelectViewHolder.specSelectItem.setTextColor(mContext.getResources().getColor(R.color.wjb_spec_no_select));
					wjbSpecSelectViewHolder.specSelectItem.setBackground(mContext.getResources().getDrawable(R.drawable.wjb_spec_no_select_round));
				}
			}
		}

		@Override
		public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
			View view = mInflater.inflate(R.layout.wjb_goods_detail_select_spec, parent, false);
			return new WjbSpecSelectViewHolder(view);
		}

		public class WjbSpecSelectViewHolder extends RecyclerView.ViewHolder {

			@BindView(R.id.wjb_spec_select_item)
			TextView specSelectItem;

			public WjbSpecSelectViewHolder(View itemView) {
				super(itemView);
				ButterKnife.bind(this, itemView);
			}

		}
	}


	public class WjbGoodsDetailAdapter extends BaseRecyclerAdapter<String> {

		public WjbGoodsDetailAdapter(Context context) {
			super(context);
		}

		@Override
		protected void onBindData(RecyclerView.ViewHolder holder, final int position, String url) {
			// Each detail image is loaded scaled to the screen width, with no placeholder.
			GlideImageUtils.loadImageSelfAdaption(url,null,((WjbImageHolder) holder).wjbImage,ScreenUtil.getScreenWidth());

			holder.itemView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Opens the preview over goodBottomUrls at the tapped position and marks the
					// trip so onResume skips the reload.
					isLookGoodsImg = true;
					Intent intent = new Intent(getActivity(), ImagePreviewActivity.class);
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

			public WjbImageHolder(View itemView) {
				super(itemView);
				ButterKnife.bind(this, itemView);
			}

		}
	}


	public class WjbGoodsCouponListAdapter extends BaseRecyclerAdapter<WjbCouponsData> {
		private Context mContext;

		public WjbGoodsCouponListAdapter(Context context) {
			super(context);
			mContext = context;
		}

		@Override
		protected void onBindData(RecyclerView.ViewHolder holder,final int position, final WjbCouponsData data) {
			final WjbGoodsCouponItemHolder wjbGoodsCouponItemHolder = (WjbGoodsCouponItemHolder) holder;
			// "AMOUNT" coupons show a value in yuan with a spend threshold; other types show a
			// discount with an item-count threshold.
			if(WjbStringUtils.equals(data.getCouponsType(), "AMOUNT")){
				wjbGoodsCouponItemHolder.wjbUnit.setText("元");
				wjbGoodsCouponItemHolder.wjbDiscounts.setText(data.getDiscounts().toPlainString());
				wjbGoodsCouponItemHolder.wjbConditional.setText("满"+data.getConditional().toPlainString() + "可用");
			}else{
				wjbGoodsCouponItemHolder.wjbUnit.setText("折");
				wjbGoodsCouponItemHolder.wjbUnit.setVisibility(View.VISIBLE);
				wjbGoodsCouponItemHolder.wjbDiscounts.setText(data.getDiscounts().toPlainString());
				wjbGoodsCouponItemHolder.wjbConditional.setText("满"+data.getConditional().toPlainString() + "件可用");
			}
			// A goods-id value of "*" means the coupon applies to all goods.
			if(WjbStringUtils.equals(data.getGoodsIds(),"*")){
				wjbGoodsCouponItemHolder.wjbCouponDes.setText("可购买全部商品");
			}else{
				wjbGoodsCouponItemHolder.wjbCouponDes.setText("可购买部分商品");
			}
			// Keeps the first ten characters of each date and turns dashes into dots, so a
			// year-month-day value reads with dots; shorter strings throw.
			wjbGoodsCouponItemHolder.wjbCouponTime.setText(data.getBeginDate().substring(0,10).replace("-",".")+"~"+data.getEndDate().substring(0,10).replace("-","."));
			wjbGoodsCouponItemHolder.wjbCouponReceive.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (!checkLogin()) {
						Intent intent = new Intent(getActivity(), WjbLoginActivity.class);
						startActivity(intent);
						hideDialogLoading();
						return;
					}
					// Records the row index for receiveUserCouponsSuccess and disables the button,
					// so it cannot be tapped twice before the result comes back.
					WjbIdData wjbIdData = new WjbIdData();
					wjbIdData.setId(data.getCouponsId());
					mPresenter.receiveUserCoupons(wjbIdData);
					receiveCouponPosition = position;
					wjbGoodsCouponItemHolder.wjbCouponReceive.setClickable(false);
				}
			});
			// Receivable coupons that are not used up (cashNum below total) get a red background
			// and stay tappable; all others are gray and disabled.
			if (data.isReceive()) {
				if (data.getCashNum() >= data.getTotal()) {
					wjbGoodsCouponItemHolder.wjbItemLayout.setBackground(getResources().getDrawable(R.mipmap.wjb_business_coupon_list_gray_bg));
					wjbGoodsCouponItemHolder.wjbCouponReceive.setClickable(false);
				} else {
					wjbGoodsCouponItemHolder.wjbItemLayout.setBackground(getResources().getDrawable(R.mipmap.wjb_business_coupon_list_red_bg));
					wjbGoodsCouponItemHolder.wjbCouponReceive.setClickable(true);
				}
			} else {
				wjbGoodsCouponItemHolder.wjbItemLayout.setBackground(getResources().getDrawable(R.mipmap.wjb_business_coupon_list_gray_bg));
				wjbGoodsCouponItemHolder.wjbCouponReceive.setClickable(false);
			}
		}

		@Override
		public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
			View view = mInflater.inflate(R.layout.wjb_business_coupons_list_item, parent, false);
			return new WjbGoodsCouponItemHolder(view);
		}

		public class WjbGoodsCouponItemHolder extends RecyclerView.ViewHolder {

			@BindView(R.id.wjb_discounts)
			TextView wjbDiscounts;
			@BindView(R.id.wjb_unit)
			TextView wjbUnit;
			@BindView(R.id.wjb_conditional)
			TextView wjbConditional;
			@BindView(R.id.wjb_coupon_des)
			TextView wjbCouponDes;
			@BindView(R.id.wjb_item_layout)
			LinearLayout wjbItemLayout;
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


	public MyScrollView.ScrollListener topScrollListener = new MyScrollView.ScrollListener() {
		@Override
		public void onScrollToBottom() {
			// Tells the container that the info page has reached its bottom, so an upward pull can
			// move to the detail page.
			wjbPullToLoadMore.setTopScrollViewIsBottom(true);
		}

		@Override
		public void onScroll(int scrollY) {
			// The title fades in over the first 50dp of scrolling. At density 3 the distance is
			// 150 px, so scrollY 75 gives alpha 0.5; at 0 the bar is hidden, and from 150 on it
			// stays opaque.
			int dist = DensityUtils.dp2px(getActivity(), 50f);
			float alpha = 1;
			if (scrollY < dist) {
				if (scrollY == 0) {
					wjbTopTitle.setVisibility(View.GONE);
					alpha = 0;
				} else {
					wjbTopTitle.setVisibility(View.VISIBLE);
					alpha = scrollY / (dist * 1.0f);
				}
			}
			wjbTopTitle.setAlpha(alpha);
		}

		@Override
		public void notBottom() {
			// Clears the bottom flag as soon as the info page leaves its end.
			wjbPullToLoadMore.setTopScrollViewIsBottom(false);
		}

		@Override
		public void onScrollToTop() {

		}
	};

	public MyScrollView.ScrollListener bottomScrollListener = new MyScrollView.ScrollListener() {

		@Override
		public void onScroll(int scrollY) {
			// Tells the container whether the detail page is at its top, which decides if a
			// downward pull can go back to the info page.
			if (scrollY == 0) {
				wjbPullToLoadMore.setBottomScrollVIewIsInTop(true);
			} else {
				wjbPullToLoadMore.setBottomScrollVIewIsInTop(false);
			}
		}

		@Override
		public void notBottom() {

		}

		@Override
		public void onScrollToBottom() {

		}

		@Override
		public void onScrollToTop() {

		}
	};
}
