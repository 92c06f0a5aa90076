/*
 * Drives an order confirmation screen for one or more per-business orders: it shows the address,
 * goods, business and platform coupons, invoice, remark, pay type and period, and for group-buy
 * orders the group members, then submits the orders and routes to payment. initData reads the
 * intent's WjbCreateOrderData, normalises the first order's period, sets up the address and group
 * or period views, and computes defaults through updateOrderInfo. Coupon choices flow through
 * updateCouponInfo and updatePlatformInfo, which rewrite discount and payable amounts on the
 * shared mDataList and on each detail line, while orderTotal holds the payable sum. The confirm
 * button writes remarks, identity data, address and pay choice into mDataList and calls the
 * presenter; confirmOrderSuccess and unifiedOrderSuccess then pick the payment route. Once
 * isPayFinish is set, finishing, destroying or an error empties the saved cart selection and posts
 * UPDATE_SHOP_CAR_CHECK.
 */
package com.privarix.ui.activity.order;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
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
import com.privarix.entity.WxEntity;
import com.privarix.entity.coupon.WjbPlatformCouponsData;
import com.privarix.entity.coupon.WjbPlatformInfoData;
import com.privarix.entity.order.WjbConfirmData;
import com.privarix.entity.order.WjbCreateOrderData;
import com.privarix.entity.order.WjbInvoiceData;
import com.privarix.entity.order.WjbOrderCouponsData;
import com.privarix.entity.order.WjbOrderData;
import com.privarix.entity.order.WjbOrderDetailData;
import com.privarix.entity.payment.WjbPayOrderData;
import com.privarix.entity.payment.WjbPayOrderResultData;
import com.privarix.entity.product.WjbCheckPeriodData;
import com.privarix.entity.product.WjbGroupItemInfo;
import com.privarix.entity.product.WjbGroupOrderData;
import com.privarix.entity.system.WjbIdData;
import com.privarix.entity.system.WjbListParam;
import com.privarix.entity.user.WjbCustomerAddressData;
import com.privarix.entity.user.WjbLoginUserData;
import com.privarix.entity.user.WjbShopCarData;
import com.privarix.frame.contract.order.WjbConfirmOrderContract;
import com.privarix.frame.model.order.WjbConfirmOrderModel;
import com.privarix.frame.presenter.order.WjbConfirmOrderPresenter;
import com.privarix.library.utils.CommUtils;
import com.privarix.library.utils.DensityUtils;
import com.privarix.library.utils.GlideImageUtils;
import com.privarix.library.utils.JsonUtils;
import com.privarix.library.utils.ToastUtils;
import com.privarix.library.utils.WjbStringUtils;
import com.privarix.library.widget.wjb_onclicklistener.OnClickFastListener;
import com.privarix.library.widget.wjb_rclayout.RCImageView;
import com.privarix.library.widget.wjb_widget.FixTextView;
import com.privarix.net.ResponseData;
import com.privarix.ui.activity.product.WjbGoodsDetailActivityNewOnePage;
import com.privarix.ui.activity.user.WjbCustomerAddressActivity;
import com.privarix.ui.activity.user.WjbLoginActivity;
import com.privarix.ui.adapter.product.WjbOrderCouponsAdapter;
import com.privarix.ui.dialog.AlertDialog;
import com.privarix.ui.dialog.ChoosePeriodDialog;
import com.privarix.utils.LogUtil;
import com.privarix.utils.SharedPrefUtil;
import com.privarix.utils.WjbUtils;
import com.privarix.utils.WjbWxUtils;
import com.example.caller.BankABCCaller;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

/**
 * Acts as the contract's view (confirmOrderSuccess, unifiedOrderSuccess, queryGroupOrderDtoSuccess
 * and the config callbacks), as the period dialog's listener through createOrder, and as the
 * platform coupon adapter's listener through getCouponsInfo.
 */
public class WjbConfirmGroupOrderActivity extends BaseMvpActivity<WjbConfirmOrderPresenter, WjbConfirmOrderModel> implements WjbConfirmOrderContract.View
		, View.OnClickListener, ChoosePeriodDialog.OperationListener, WjbOrderCouponsAdapter.CouponsListener{
	@BindView(R.id.wjb_back_new)
	LinearLayout wjbBackNew;
	@BindView(R.id.wjb_address_default)
	TextView wjbAddressDefault;
	@BindView(R.id.wjb_customer_name)
	TextView wjbCustomerName;
	@BindView(R.id.wjb_customer_mobile)
	TextView wjbCustomerMobile;
	@BindView(R.id.wjb_customer_address)
	TextView wjbCustomerAddress;
	@BindView(R.id.wjb_address_not_null)
	LinearLayout addressNotNull;
	@BindView(R.id.wjb_address_null)
	LinearLayout addressNull;
	@BindView(R.id.wjb_select_customer_address)
	LinearLayout wjbSelectCustomerAddress;
	@BindView(R.id.wjb_order_list_view)
	RecyclerView wjbOrderListView;
	@BindView(R.id.wjb_platform_coupons_list_view)
	RecyclerView wjbPlatformCouponsListView;
	@BindView(R.id.wjb_order_coupons_list_view)
	RecyclerView wjbOrderCouponsListView;
	@BindView(R.id.wjb_coupon_list_layout)
	LinearLayout wjbCouponListLayout;
	@BindView(R.id.wjb_use)
	TextView wjbUse;
	@BindView(R.id.wjb_confirm_order)
	TextView wjbConfirmOrder;
	@BindView(R.id.wjb_order_total)
	TextView wjbOrderTotal;
	@BindView(R.id.wjb_platform_coupon_list_layout)
	LinearLayout wjbPlatformCouponListLayout;
	@BindView(R.id.wjb_platform_discount_layout)
	LinearLayout wjbPlatformDiscountLayout;
	@BindView(R.id.wjb_platform_use)
	TextView wjbPlatformUse;
	@BindView(R.id.wjb_platform_discount_amount)
	TextView wjbPlatformDiscountAmount;
	@BindView(R.id.wjb_zhan_wei)
	View wjbZhanWei;
	@BindView(R.id.wjb_real_name)
	EditText wjbRealName;
	@BindView(R.id.wjb_card_no)
	EditText wjbCardNo;
	@BindView(R.id.wjb_cross_state)
	LinearLayout wjbCrossState;
	
	/**
	 * Replaced in initData by wjbCreateOrderData.getList() itself, so a change to an order here is
	 * also a change to the create-order data, and index i is the i-th row of the order list.
	 */
	List<WjbOrderData> mDataList = new ArrayList<>();
	
	/**
	 * 订单总金额
	 */
	private double orderTotal = 0d;
	/**
	 * 优惠券Item位置
	 */
	private int selectCouponItemPosition = -1;
	/**
	 * 优惠券位置
	 */
	private int selectCouponPosition = -1;
	/**
	 * 当前被选中的优惠券
	 */
	WjbOrderCouponsData isCheckedData = new WjbOrderCouponsData();
	/**
	 * 上次被选中的优惠券
	 */
	private WjbOrderCouponsData oldPlatformCouponsData = null;
	/**
	 * 被选中的优惠券
	 */
	private WjbOrderCouponsData platformCouponsData = null;
	/**
	 * 购买期数
	 */
	private int lastSelectPeriod;
	/**
	 * 支付方式
	 */
	private String lastSelectPayType;
	
	/**
	 * Set to this in initView.
	 */
	WjbConfirmGroupOrderActivity wjbConfirmOrderActivity;
	/**
	 * Rows of per-business orders; every updateCouponInfo hands it mDataList again.
	 */
	WjbOrderListAdapter wjbOrderListAdapter;
	/**
	 * Platform coupon list drawn in wjbPlatformCouponsListView; choices come back through
	 * getCouponsInfo.
	 */
	WjbOrderCouponsAdapter wjbOrderCouponsAdapter;
	/**
	 * Business coupon popup list in wjbOrderCouponsListView; it is refilled with one order's
	 * coupons each time that order's discount row is tapped.
	 */
	WjbOrderCouponAdapter wjbOrderCouponAdapter;
	
	@BindView(R.id.wjb_spell_header_img_layout)
	LinearLayout wjbSpellHeaderImgLayout;
	@BindView(R.id.wjb_default_select_pay)
	TextView wjbDefaultSelectPay;
	@BindView(R.id.wjb_group_info_title)
	TextView wjbGroupInfoTitle;
	@BindView(R.id.wjb_group_info_layout)
	LinearLayout wjbGroupInfoLayout;
	
	/**
	 * 购买期数
	 */
	@BindView(R.id.rel_choose_period)
	RelativeLayout mChoosePeriod;
	
	/**
	 * 确认订单数据
	 */
	WjbCreateOrderData wjbCreateOrderData;
	
	/**
	 * 地址数据
	 */
	WjbCustomerAddressData customerAddressData;
	
	/**
	 * Built only in the non-group branch of initData; both config callbacks call show on it.
	 */
	private ChoosePeriodDialog periodDialog;
	
	@BindView(R.id.wjb_scroll_view)
	NestedScrollView wjbScrollView;
	/**
	 * 支付期数数据
	 */
	private WjbCheckPeriodData mWjbCheckPeriodData = null;
	
	/**
	 * Set when an order with a positive total is created or a payment order comes back; from then
	 * on showErrorMsg, finish and onDestroy empty the saved cart selection.
	 */
	private boolean isPayFinish = false;
	
	/**
	 * 购物车选中商品
	 */
	private ArrayList<WjbShopCarData> selectList = null;
	/**
	 * Group size as text; addAvatarView parses it with Integer.parseInt, so it must hold digits
	 * whenever group members are drawn. It comes from the intent and, when joining, from
	 * queryGroupOrderDtoSuccess.
	 */
	private String groupNum = "";
	/**
	 * Logged-in user read from shared preferences under LOGIN_USER; its avatar, id and nickname
	 * fill the group member views.
	 */
	WjbLoginUserData loginUserData;
	
	/**
	 * 是否为线下专享
	 */
	private boolean isUnderLine;
	
	@Override
	protected void onBeforeSetContentView() {
		super.onBeforeSetContentView();
		// Loading is shown before the layout is set; initData hides it once setup is done.
		showDialogLoading(R.string.loading);
	}
	
	@Override
	protected int initLayout() {
		return R.layout.wjb_confirm_order_new;
	}
	
	@Override
	protected void initView(Bundle savedInstanceState) {
		wjbConfirmOrderActivity = this;
		
		wjbBackNew.setOnClickListener(this);
		wjbSelectCustomerAddress.setOnClickListener(this);
		wjbCouponListLayout.setOnClickListener(this);
		wjbUse.setOnClickListener(this);
		wjbPlatformDiscountLayout.setOnClickListener(this);
		wjbPlatformCouponListLayout.setOnClickListener(this);
		wjbPlatformUse.setOnClickListener(this);
		
		// The period row asks the presenter about the orders' businesses before any dialog
		// appears; queryAbcBusinessSuccess then opens the dialog.
		mChoosePeriod.setOnClickListener(new OnClickFastListener() {
			@Override
			public void onFastClick(View v) {
				WjbIdData data = new WjbIdData();
				String business = "";
				int num = 0;
				// Builds a comma-separated id list, skipping any business whose id already appears
				// in the string. For businesses A, B, A the result is "A,B" and num is 2.
				for (WjbOrderData orderData : mDataList) {
					//判断是单个商家还是多个商家，多个商家逗号分隔
					if (!business.contains(orderData.getBusiness())){
						if (WjbStringUtils.isEmpty(business)){
							business = orderData.getBusiness();
						}else {
							business += "," + orderData.getBusiness();
						}
						num += 1;
					}
				}
				data.setId(business);
				data.setNumId(num);
				mPresenter.queryAbcBusiness(data);
			}
		});
		
		// Nested scrolling is turned off on each list so the enclosing page scroll moves them
		// together.
		wjbOrderListAdapter = new WjbOrderListAdapter(this);
		wjbOrderListView.setAdapter(wjbOrderListAdapter);
		wjbOrderListView.setLayoutManager(new LinearLayoutManager(this));
		wjbOrderListView.setNestedScrollingEnabled(false);
		wjbOrderListView.setHasFixedSize(true);
		wjbOrderListView.setFocusable(false);
		
		wjbOrderCouponAdapter = new WjbOrderCouponAdapter(this);
		wjbOrderCouponsListView.setAdapter(wjbOrderCouponAdapter);
		wjbOrderCouponsListView.setLayoutManager(new LinearLayoutManager(this));
		wjbOrderCouponsListView.setNestedScrollingEnabled(false);
		wjbOrderCouponsListView.setHasFixedSize(true);
		wjbOrderCouponsListView.setFocusable(false);
		
		
		wjbOrderCouponsAdapter = new WjbOrderCouponsAdapter(this);
		// The adapter reports platform coupon choices to this activity and is given the list view
		// it draws into.
		wjbOrderCouponsAdapter.setmCouponsListener(this);
		wjbOrderCouponsAdapter.setWjbOrderCouponsListView(wjbPlatformCouponsListView);
		wjbPlatformCouponsListView.setAdapter(wjbOrderCouponsAdapter);
		wjbPlatformCouponsListView.setLayoutManager(new LinearLayoutManager(this));
		wjbPlatformCouponsListView.setNestedScrollingEnabled(false);
		wjbPlatformCouponsListView.setHasFixedSize(true);
		wjbPlatformCouponsListView.setFocusable(false);
		
	}
	
	@Override
	protected void initData() {
		super.initData();
		loginUserData = (WjbLoginUserData) SharedPrefUtil.getObject(WjbConfirmGroupOrderActivity.this, "LOGIN_USER");
		
		Intent intent = getIntent();
		// The extra must be present with at least one order, since the first order's period, pay
		// type, activity type and first goods spec steer the whole screen.
		wjbCreateOrderData = (WjbCreateOrderData) intent.getSerializableExtra("wjbCreateOrderData");
		/**默认值为1**/
		if (WjbStringUtils.isNull(wjbCreateOrderData.getList().get(0).getPeriod()) ||
				WjbStringUtils.equals(wjbCreateOrderData.getList().get(0).getPeriod(), "0") ||
				WjbStringUtils.equals(wjbCreateOrderData.getList().get(0).getPeriod(), "null")){
			wjbCreateOrderData.getList().get(0).setPeriod("1");
		}
		// Parsed after null, "0" or "null" was replaced by "1". For pay types starting with ABC_,
		// any period other than 1 is moved to 6 or 12: 3 becomes 6, 24 becomes 12, and 12 stays
		// 12. getPayType must not be null here.
		int period = Integer.parseInt(wjbCreateOrderData.getList().get(0).getPeriod());
		if (wjbCreateOrderData.getList().get(0).getPayType().startsWith("ABC_")){
			/**农行分期：小于12期取6期，大于12期取12期**/
			if (period != 1){
				if (period < 12){
					period = 6;
				}else if (period> 12){
					period = 12;
				}
			}
		}
		// Writes the normalised period back as text, so every later getPeriod sees it.
		wjbCreateOrderData.getList().get(0).setPeriod(String.valueOf(period));
		
		selectList = (ArrayList<WjbShopCarData>) intent.getSerializableExtra("selectList");
		groupNum = intent.getStringExtra("groupNum");
		customerAddressData = wjbCreateOrderData.getCustomerAddressDto();
		// From here mDataList is the same list object as wjbCreateOrderData.getList().
		mDataList = wjbCreateOrderData.getList();
		isUnderLine = intent.getBooleanExtra("isUnderLine",false);
		//线下专享不需要收货地址
		if (WjbStringUtils.equals(wjbCreateOrderData.getList().get(0).getDetailDtoList().get(0).getGoodsSpecId(),"GSP_c9b0be80818044099b69007aadb8ef25")||isUnderLine){
			customerAddressData = new WjbCustomerAddressData();
			customerAddressData.setId("CAD_wujinbao_default");
			//不需要收货地址时隐藏地址选择
			addressNull.setVisibility(View.GONE);
			addressNotNull.setVisibility(View.GONE);
			wjbSelectCustomerAddress.setVisibility(View.GONE);
		} else {
			wjbSelectCustomerAddress.setVisibility(View.VISIBLE);
			// With an address from the create-order data the filled address view is drawn; without
			// one the empty prompt shows and confirm will ask for an address.
			if (WjbStringUtils.isNotNull(customerAddressData)) {
				updateOrderAddress();
			} else {
				addressNull.setVisibility(View.VISIBLE);
				addressNotNull.setVisibility(View.GONE);
			}
		}
		
		// Group buys hide the period row and set fixed button text; the orders keep their own pay
		// type, since the confirm loop skips the pay choice for group buys. A non-empty activity
		// code means joining an existing group, so its data is queried and updateOrderInfo waits
		// for queryGroupOrderDtoSuccess; otherwise a new group is shown with the current user
		// alone.
		if (WjbStringUtils.equals(wjbCreateOrderData.getList().get(0).getActivityType(), WjbConstants.ACTIVITY_TYPE_GROUP)){
			//拼团隐藏购买期数
			mChoosePeriod.setVisibility(View.GONE);
			wjbConfirmOrder.setText("微信支付");
			
			if (WjbStringUtils.isNotNull(wjbCreateOrderData.getList().get(0).getActivityCode()) &&
					WjbStringUtils.isNotEmpty(wjbCreateOrderData.getList().get(0).getActivityCode())){
				//参团
				WjbIdData data = new WjbIdData();
				data.setGroupOrderId(wjbCreateOrderData.getList().get(0).getActivityCode());
				mPresenter.queryGroupOrderDto(data);
				joinFlag = true;
			}else {
				//开团
				openGroupInfo();
			}
		}else {
			// Records the first order's pay type and period as the current choice; a period of 1
			// on an installment type is stored as the matching quick type.
			updateSelectPayTypeAndPeriod(Integer.parseInt(wjbCreateOrderData.getList().get(0).getPeriod()), wjbCreateOrderData.getList().get(0).getPayType());
			// When no period data was passed, one is built from the first order. orderTotal is
			// still 0 here, because updateOrderInfo runs later, so payPrice is set again after it.
			mWjbCheckPeriodData = (WjbCheckPeriodData) intent.getSerializableExtra("mWjbCheckPeriodData");
			if (WjbStringUtils.isNull(mWjbCheckPeriodData)){
				mWjbCheckPeriodData = new WjbCheckPeriodData();
				mWjbCheckPeriodData.setPayPrice(orderTotal);
				mWjbCheckPeriodData.setDefault_pay_type(mDataList.get(0).getPayType());
				mWjbCheckPeriodData.setICBC_INTEREST(Integer.parseInt(mDataList.get(0).getPeriod()));
				mWjbCheckPeriodData.setABC_INTEREST(Integer.parseInt(mDataList.get(0).getPeriod()));
				
			}else {
				if (mWjbCheckPeriodData.getPayPrice() <= 0){
					mWjbCheckPeriodData.setPayPrice(orderTotal);
				}
			}
			
			
			// The dialog starts on the first order's pay type and period; the cart selection is
			// handed over when the order came from the cart.
			periodDialog = new ChoosePeriodDialog(this, R.style.ActionSheetDialogStyle, mWjbCheckPeriodData, "confirmOrder");
			periodDialog.setmOperationListener(this);
			periodDialog.setSelectPayType(wjbCreateOrderData.getList().get(0).getPayType());
			periodDialog.setSelectPeriod(Integer.parseInt(wjbCreateOrderData.getList().get(0).getPeriod()));
			
			//	fromCart
			if (WjbStringUtils.isNotNull(selectList) && WjbStringUtils.isNotEmpty(selectList)){
				periodDialog.setSelectList(selectList);
			}
		}
		// Runs now only when not joining; a joining order gets its coupons and total in
		// queryGroupOrderDtoSuccess.
		if (!joinFlag){
			updateOrderInfo();
		}
		// With updateOrderInfo done, a missing pay price takes the computed total. For group buys
		// mWjbCheckPeriodData stays null and this is skipped.
		if (WjbStringUtils.isNotNull(mWjbCheckPeriodData) && mWjbCheckPeriodData.getPayPrice() <= 0){
			mWjbCheckPeriodData.setPayPrice(orderTotal);
		}
		
		wjbConfirmOrder.setOnClickListener(new OnClickFastListener() {
			@Override
			public void onFastClick(View v) {
				// Loading is shown first, so each early return below must hide it: showErrorMsg
				// does so, and the login branch hides it itself.
				showDialogLoading(R.string.loading);
				if (WjbStringUtils.isNull(customerAddressData) || WjbStringUtils.isEmpty(customerAddressData.getId())) {
					showErrorMsg("请选择地址");
					return;
				}
				
				if (!checkLogin()) {
					Intent intent2 = new Intent(getActivity(), WjbLoginActivity.class);
					startActivity(intent2);
					hideDialogLoading();
					return;
				}
				
				// Child i of the order list must be the row of order i, since each order's remark
				// is read from that child's holder.
				for (int i = 0; i < mDataList.size(); i++) {
					WjbOrderListAdapter.WjbOrderListHolder holder =
							(WjbOrderListAdapter.WjbOrderListHolder) wjbOrderListView.getChildViewHolder(wjbOrderListView.getChildAt(i));
					String remark = holder.wjbOrderListItemRemark.getText().toString();
					if (WjbStringUtils.isNotEmpty(remark)) {
						mDataList.get(i).setRemark(remark);
					}
					// Each order reached here gets the current address id, including the fixed id
					// used for offline-exclusive orders.
					mDataList.get(i).setAddressId(customerAddressData.getId());
					
					// Cross-border orders need both a real name and a card number; a missing one
					// stops the loop, leaving earlier orders with the remark and address already
					// written.
					if (WjbStringUtils.equals(mDataList.get(i).getCrossState(), "Y")) {
						String realName = wjbRealName.getText().toString();
						if (WjbStringUtils.isEmpty(realName)) {
							showErrorMsg("因存在跨境商品，请输入实名信息");
							return;
						}
						String cardNo = wjbCardNo.getText().toString();
						if (WjbStringUtils.isEmpty(cardNo)) {
							showErrorMsg("因存在跨境商品，请输入实名信息");
							return;
						}
						mDataList.get(i).setIdNo(cardNo);
						mDataList.get(i).setRealName(realName);
					}
					// Outside group buys, the most recent picker choice replaces the order's pay
					// type. The period is copied for the installment types, and for period 1 so
					// a quick type does not keep an old installment period.
					if (!WjbStringUtils.equals(wjbCreateOrderData.getList().get(0).getActivityType(), WjbConstants.ACTIVITY_TYPE_GROUP)){
						//支付方式或期数与所选不一致时，使用所选的支付方式
						if (!WjbStringUtils.equals(mDataList.get(i).getPayType(), lastSelectPayType) ||
						!WjbStringUtils.equals(mDataList.get(i).getPeriod(), String.valueOf(lastSelectPeriod))){
							mDataList.get(i).setPayType(lastSelectPayType);
							if (WjbStringUtils.equals(lastSelectPayType, WjbConstants.ICBC_INTEREST) || WjbStringUtils.equals(lastSelectPayType, WjbConstants.ABC_INTEREST) || lastSelectPeriod == 1) {
								mDataList.get(i).setPeriod(String.valueOf(lastSelectPeriod));
							}
						}
					}
					
				}
				
				// Reapplying each business coupon first resets discount, payable amount and detail
				// pay amounts, so the platform share that updatePlatformInfo adds on top is
				// counted once even when confirm is tapped again after an error.
				resetBusinessCoupon();
				if (WjbStringUtils.isNotNull(platformCouponsData) && WjbStringUtils.isNotEmpty(platformCouponsData.getUserCouponsId())) {
					updatePlatformInfo(platformCouponsData);
				}
				
				// All orders go in one request. A positive total goes straight to the presenter; a
				// total of 0 or less asks the user first through confirmOrderDialog.
				WjbListParam<WjbOrderData> listParam = new WjbListParam<>();
				listParam.setList(mDataList);
				if (orderTotal > 0) {
					mPresenter.confirmOrder(listParam);
				} else {
					confirmOrderDialog(listParam);
				}
				
			}
		});
		hideDialogLoading();
	}
	
	/**
	 * 订单UI更新信息
	 */
	private void updateOrderInfo() {
		//更新UI显示信息
		//更新订单优惠券数据信息
		for (int i = 0; i < mDataList.size(); i++) {
			// For each order the first usable coupon is marked default and applied; when none is
			// usable, or the list is empty, the blank entry appended below becomes the default,
			// and updateCouponInfo receives an empty coupon with no discount.
			WjbOrderCouponsData defaultOrderCoupon = new WjbOrderCouponsData();
			WjbOrderCouponsData defaultCoupon = new WjbOrderCouponsData();
			if (WjbStringUtils.isNotEmpty(mDataList.get(i).getCouponsList())) {
				boolean isCouponDefault = false;
				for (WjbOrderCouponsData coupon : mDataList.get(i).getCouponsList()) {
					if (coupon.isCanUsed()) {
						coupon.setDefault(true);
						defaultCoupon = coupon;
						isCouponDefault = true;
						break;
					}
				}
				if (!isCouponDefault) {
					defaultOrderCoupon.setDefault(true);
					defaultOrderCoupon.setCanUsed(true);
				}
			} else {
				defaultOrderCoupon.setDefault(true);
				defaultOrderCoupon.setCanUsed(true);
			}
			//追加不使用优惠券选项
			mDataList.get(i).getCouponsList().add(defaultOrderCoupon);
			
			//更新优惠券数据显示
			updateCouponInfo(i, defaultCoupon);
		}
		//更新平台优惠券数据信息
		boolean isDefault = false;
		// The platform coupon row shows only when the create-order data has platform coupons;
		// otherwise a spacer view takes its place.
		if (WjbStringUtils.isNotNull(wjbCreateOrderData.getList()) && WjbStringUtils.isNotEmpty(wjbCreateOrderData.getCouponsList())) {
			wjbPlatformDiscountLayout.setVisibility(View.VISIBLE);
			wjbZhanWei.setVisibility(View.GONE);
		} else {
			wjbPlatformDiscountLayout.setVisibility(View.GONE);
			wjbZhanWei.setVisibility(View.VISIBLE);
			
		}
		// Same defaulting for platform coupons: the first usable one becomes platformCouponsData;
		// with none, the blank entry is the default and platformCouponsData keeps its earlier
		// value, null on first use.
		WjbOrderCouponsData defaultOrderCoupon = new WjbOrderCouponsData();
		if (WjbStringUtils.isNotEmpty(wjbCreateOrderData.getCouponsList())) {
			for (WjbOrderCouponsData data : wjbCreateOrderData.getCouponsList()) {
				if (data.isCanUsed()) {
					data.setDefault(true);
					platformCouponsData = data;
					isDefault = true;
					break;
				}
			}
			if (!isDefault) {
				defaultOrderCoupon.setDefault(true);
				defaultOrderCoupon.setCanUsed(true);
			}
		} else {
			defaultOrderCoupon.setDefault(true);
			defaultOrderCoupon.setCanUsed(true);
		}
		wjbCreateOrderData.getCouponsList().add(defaultOrderCoupon);
		
		//更新平台优惠券显示数据
		wjbOrderCouponsAdapter.setData(wjbCreateOrderData.getCouponsList());
		
		//更新默认平台优惠券显示数据
		getCouponsInfo(platformCouponsData);
		
		//更新应付金额
		for (WjbOrderData item : mDataList) {
			// Adds to the existing orderTotal, which starts at 0 and is reset only when a
			// coupon choice is confirmed (updateOrderTotal).
			orderTotal += item.getPayableAmount();
		}
		// Only a real coupon, one with a user coupon id, is subtracted. Payable amounts of 100 and
		// 50 with a platform discount of 20 give 130; a negative total is shown as 0 but kept as
		// is in orderTotal.
		orderTotal = orderTotal - (WjbStringUtils.isNotNull(platformCouponsData) && WjbStringUtils.isNotEmpty(platformCouponsData.getUserCouponsId()) ? platformCouponsData.getDiscountAmount().doubleValue() : 0d);
		wjbOrderTotal.setText("应付：¥" + CommUtils.decimalFormat((String.valueOf(orderTotal > 0 ? orderTotal : 0d))));
		
	}
	
	/**
	 * 更新UI更新优惠券
	 */
	private void updateBusinessCoupon() {
		// For each order that carries a platform coupon id, finds the coupon matching its user
		// coupon id and applies it again. index advances only for orders that were applied, and
		// that count is the position passed to updateCouponInfo.
		int index = 0;
		for (WjbOrderData item : mDataList) {
			//判断是否使用了全场优惠券
			if (WjbStringUtils.isNull(item.getPlatformCouponsId())) {
				continue;
			}
			
			WjbOrderCouponsData defaultCoupon = null;
			for (WjbOrderCouponsData couponsData : item.getCouponsList()) {
				//选中的优惠券
				if (WjbStringUtils.equals(couponsData.getUserCouponsId(), item.getUserCouponsId())) {
					defaultCoupon = couponsData;
					break;
				}
			}
			
			if (WjbStringUtils.isNull(defaultCoupon)) {
				continue;
			}
			
			//更新优惠券UI数据
			updateCouponInfo(index, defaultCoupon);
			index++;
		}
		
	}
	
	private void resetBusinessCoupon() {
		for (int i = 0; i < mDataList.size(); i++) {
			// Starts from an empty coupon, so an order with no user coupon id, or whose id matches
			// nothing in its list, is reset to no discount.
			WjbOrderCouponsData applied = new WjbOrderCouponsData();
			String id = mDataList.get(i).getUserCouponsId();
			if (WjbStringUtils.isNotEmpty(id)) {
				for (WjbOrderCouponsData coupon : mDataList.get(i).getCouponsList()) {
					if (WjbStringUtils.equals(coupon.getUserCouponsId(), id)) {
						applied = coupon;
						break;
					}
				}
			}
			updateCouponInfo(i, applied);
		}
	}
	
	/**
	 * The payable total: the orders' payable amounts less the selected platform discount, shown
	 * clamped at 0.
	 */
	private void updateOrderTotal() {
		// Starts from zero, unlike the loop in updateOrderInfo, so it can run after each coupon
		// change.
		orderTotal = 0d;
		for (WjbOrderData item : mDataList) {
			orderTotal += item.getPayableAmount();
		}
		orderTotal = orderTotal - (WjbStringUtils.isNotNull(platformCouponsData) && WjbStringUtils.isNotEmpty(platformCouponsData.getUserCouponsId()) ? platformCouponsData.getDiscountAmount().doubleValue() : 0d);
		
		wjbOrderTotal.setText("应付：¥" + CommUtils.decimalFormat(String.valueOf(orderTotal > 0 ? orderTotal : 0d)));
	}
	
	/**
	 * customerAddressData must not be null here. An address with defaultAdd 1 shows its tag;
	 * otherwise the tag is hidden but keeps its space. The address line joins province, city,
	 * district and street with single spaces.
	 */
	public void updateOrderAddress() {
		wjbCustomerName.setText(customerAddressData.getName());
		wjbCustomerMobile.setText(customerAddressData.getMobile());
		if (customerAddressData.getDefaultAdd() == 1) {
			wjbAddressDefault.setVisibility(View.VISIBLE);
		} else {
			wjbAddressDefault.setVisibility(View.INVISIBLE);
		}
		wjbCustomerAddress.setText(customerAddressData.getProvinceName() + " " + customerAddressData.getCityName() + " " + customerAddressData.getDistrictName() + " " + customerAddressData.getAddress());
	}
	
	/**
	 * 地址选择
	 *
	 * @param data
	 */
	@Subscriber(tag = "EVENT_UPDATE_ORDER_ADDRESS")
	public void eventUpdateOrderAddress(WjbCustomerAddressData data) {
		//如果不是当前订单要更新的地址，不处理数据
		if (WjbStringUtils.isNull(data) || WjbStringUtils.isNull(customerAddressData)
				|| !WjbStringUtils.equals(data.getId(), customerAddressData.getId())) {
			// Events for any address other than the one this order uses are ignored, as are events
			// when no address is set.
			return;
		}
		
		//判断当前操作是否为删除地址，如果是则隐藏默认地址显示删除显示，其他状态则进行地址更新
		if (WjbStringUtils.equals(WjbConstants.OPERATION_DELETE, data.getOperation())) {
			// Deleting the current address clears customerAddressData, so confirm then stops with
			// the address prompt.
			addressNull.setVisibility(View.VISIBLE);
			addressNotNull.setVisibility(View.GONE);
			customerAddressData = null;
		} else {
			customerAddressData = data;
			updateOrderAddress();
		}
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.wjb_back_new:
				try{
					// Any exception from hidePhoneInput is ignored so the page still closes.
					hidePhoneInput();
				}catch (Exception e){}
				
				finish();
				break;
			case R.id.wjb_coupon_list_layout:
			case R.id.wjb_use:
				// Tapping the popup background or its button applies isCheckedData to the order at
				// selectCouponItemPosition, then recomputes the total. isCheckedData is set by the
				// popup's binder when the default row is drawn, or by a checkbox tap.
				wjbCouponListLayout.setVisibility(View.GONE);
				
				//更新优惠券数据显示
				updateCouponInfo(selectCouponItemPosition, isCheckedData);
				
				//更新应付金额
				updateOrderTotal();
				
				break;
			case R.id.wjb_platform_discount_layout:
				// Opens the platform coupon list; the adapter reports picks through
				// getCouponsInfo.
				wjbPlatformCouponListLayout.setVisibility(View.VISIBLE);
				break;
			case R.id.wjb_platform_coupon_list_layout:
			case R.id.wjb_platform_use:
				// Closing the platform list only updates orderTotal; the platform share is spread
				// over orders by updatePlatformInfo on confirm.
				wjbPlatformCouponListLayout.setVisibility(View.GONE);
				// Changing the platform coupon recomputes the total, as a shop coupon change does.
				updateOrderTotal();
				
				break;
			case R.id.wjb_select_customer_address:
				// A logged-out user is sent to login; otherwise the address picker opens with
				// request code 1 and the "order" flag, and onActivityResult takes its answer.
				if (!checkLogin()) {
					Intent intent2 = new Intent(getActivity(), WjbLoginActivity.class);
					startActivity(intent2);
					hideDialogLoading();
					return;
				}
				Intent intent = new Intent(this, WjbCustomerAddressActivity.class);
				/**区分是否点击地址选择，还是确认订单点击默认地址***/
				intent.putExtra("jumpIntentFlag", "order");
				startActivityForResult(intent, 1);
				break;
		}
	}
	
	@Override
	public void confirmOrderSuccess(WjbConfirmData data) {
		//创建订单成功之后直接调用统一下单接口
		if (orderTotal > 0) {
			isPayFinish = true;
			WjbPayOrderData payOrderData = new WjbPayOrderData();
			payOrderData.setOrderCode(data.getId());
			payOrderData.setPeriod(mDataList.get(0).getPeriod());
			payOrderData.setPayType(mDataList.get(0).getPayType());
			mPresenter.unifiedOrder(payOrderData);
		} else {
			Intent intent = new Intent(this, WjbOrderActivity.class);
			startActivity(intent);
		}
	}
	
	@Override
	public void unifiedOrderSuccess(WjbPayOrderResultData data) {
		isPayFinish = true;
		// For this quick type the payment URL carries JSON, parsed into a WxEntity and handed to
		// WjbWxUtils. toWeiXin makes onStart open the order list when the user comes back.
		if (WjbStringUtils.equals(WjbConstants.WX_QUICK, data.getPayType())){
			WxEntity wxEntity = JsonUtils.fromJson(data.getPaymentUrl(), WxEntity.class);
			hideDialogLoading();
			WjbWxUtils.WxPay(this, wxEntity);
			toWeiXin = true;
		} else if (data.getPaymentUrl().startsWith("ABC_URL##")
				&& BankABCCaller.isBankABCAvaiable(this)) {
			toAbc = true;
			BankABCCaller.startBankABC (this,
					"com.privarix",
					"com.privarix.WjbConfirmGroupOrderActivity",
					"pay",
					WjbUtils.getParam(data.getPaymentUrl().split("##")[1], "TOKEN") );
		}else {
			Intent intent = new Intent(this,WjbPaymentThirdActivity.class);
			intent.putExtra("wjbPayOrderResultData",data);
			startActivity(intent);
			finish();
			hideDialogLoading();
		}
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// After the bank app returns, any data it passed is only logged and the user goes to the
		// order list; clearing the flag keeps this to one time.
		if (toAbc){
			/**商城不接收数据 直接跳转我的订单，有需要可在此处获取农行返回的交易数据**/
			String data = getIntent().getStringExtra("from_bankabc_param");
			LogUtil.e(data);
			Intent intent = new Intent(this,WjbOrderActivity.class);
			startActivity(intent);
			toAbc = false;
		}
	}
	
	@Override
	public void showErrorMsg(String resId) {
		// Used both for local validation messages and for presenter errors, so it always hides the
		// loading shown by the confirm click.
		hideDialogLoading();
		ToastUtils.showShortToast(this, resId);
		
		// Once a payment has started, the cart selection saved under SHOP_CAR_CHECK is emptied and
		// the cart page is told to refresh.
		if (isPayFinish) {
			ArrayList<WjbShopCarData> selectList = new ArrayList<>();
			SharedPrefUtil.putObject(getActivity(), WjbConstants.SHOP_CAR_CHECK, selectList);
			
			//购物车页面提交数据后，处理界面显示数据需要更新
			EventBus.getDefault().post("update", "UPDATE_SHOP_CAR_CHECK");
		}
	}
	
	@Override
	public void showErrorMsg(ResponseData data) {
		hideDialogLoading();
		// Error code "0" gets a short toast; any other code gets a one-button dialog, which for
		// group buys returns to the goods page of the first order's first spec and closes this
		// page.
		if (WjbStringUtils.equals(data.getErrorCode(), "0")) {
			ToastUtils.showShortToast(this, data.getMessage());
		} else {
			AlertDialog alertDialog = AlertDialog.newInstance(getActivity(), 1)
					.setTitleText("提示")
					.setContentText(data.getMessage(), Gravity.CENTER, 0);
			alertDialog.setButtonAlertText("确定")
					.setOnAlertDialogListener(new AlertDialog.OnAlertDialogListener() {
						@Override
						public void onAlertButton(AlertDialog alertDialog) {
							if (WjbStringUtils.equals(WjbConstants.ACTIVITY_TYPE_GROUP,
									wjbCreateOrderData.getList().get(0).getActivityType())){
								Intent intent = new Intent(getApplicationContext(), WjbGoodsDetailActivityNewOnePage.class);
								intent.putExtra("id", mDataList.get(0).getDetailDtoList().get(0).getGoodsSpecId());
								getActivity().startActivity(intent);
								alertDialog.dismiss();
								finish();
							}else {
								alertDialog.dismiss();
							}
						}
					}).show();
			
			
		}
		
		if (isPayFinish) {
			ArrayList<WjbShopCarData> selectList = new ArrayList<>();
			SharedPrefUtil.putObject(getActivity(), WjbConstants.SHOP_CAR_CHECK, selectList);
			//购物车页面提交数据后，处理界面显示数据需要更新
			EventBus.getDefault().post("update", "UPDATE_SHOP_CAR_CHECK");
		}
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only successful results are used; code 1 is the address picker and code 2 the invoice
		// page.
		if (resultCode == RESULT_OK) {
			//切换地址回调
			if (requestCode == 1) {
				addressNull.setVisibility(View.GONE);
				addressNotNull.setVisibility(View.VISIBLE);
				customerAddressData = (WjbCustomerAddressData) data.getExtras().getSerializable("customerAddressData");
				updateOrderAddress();
			} else if (requestCode == 2 && lastSelectInvoicePosition >= 0) {
				WjbInvoiceData wjbInvoiceData = (WjbInvoiceData) data.getExtras().getSerializable("wjbInvoiceData");
				//更新当前发票数据
				if (WjbStringUtils.isNotEmpty(wjbOrderListAdapter.getData())) {
					WjbOrderData itemData = wjbOrderListAdapter.getData().get(lastSelectInvoicePosition);
					itemData.setInvoice(wjbInvoiceData);
					if (WjbStringUtils.isNotEmpty(wjbInvoiceData.getLogisticsId())){
						itemData.setLogisticsId(wjbInvoiceData.getLogisticsId());
					}
					wjbOrderListAdapter.getData().set(lastSelectInvoicePosition, itemData);
					
					//更新UI显示
					mDataList.set(lastSelectInvoicePosition, itemData);
					
				}
				wjbOrderListAdapter.notifyItemChanged(lastSelectInvoicePosition, "invoice");
			}
		}
	}
	
	
	/**
	 * Row whose invoice page was opened last; it stays -1 until one is opened, and invoice results
	 * are ignored while it does.
	 */
	private int lastSelectInvoicePosition = -1;
	
	/**
	 * One row per business order with store name, goods, amounts, invoice, remark and coupon row;
	 * clicks use the row position to reach mDataList.
	 */
	public class WjbOrderListAdapter extends BaseRecyclerAdapter<WjbOrderData> {
		
		private Context mContext;
		
		public WjbOrderListAdapter(Context context) {
			super(context);
			this.mContext = context;
		}
		
		@Override
		protected void onBindData(RecyclerView.ViewHolder viewHolder, int position, WjbOrderData item) {
			WjbOrderListHolder holder = (WjbOrderListHolder) viewHolder;
			
			// Shows the real-name block once any bound order is cross-border; nothing here hides
			// it again.
			if (WjbStringUtils.equals(item.getCrossState(), "Y") && wjbCrossState.getVisibility() == View.GONE) {
				wjbCrossState.setVisibility(View.VISIBLE);
			}
			
			holder.wjbStoreName.setText(item.getBusinessName());
			holder.wjbOrderDetailGoodsAmount.setText("¥ " + CommUtils.decimalFormat(String.valueOf(item.getAmount())));
			holder.wjbGoodsFreightAmount.setText("¥ " + CommUtils.decimalFormat(String.valueOf(item.getAdditionalAmount())));
			holder.wjbOrderDetailAmount.setText("¥ " + CommUtils.decimalFormat(String.valueOf(item.getPayableAmount())));
			holder.wjbGoodsDiscountAmount.setText("-¥ " + CommUtils.decimalFormat(String.valueOf(item.getDiscountAmount())));
			
			//订单商品详情列表
			WjbOrderDetailGoodsAdapter goodsListAdapter = new WjbOrderDetailGoodsAdapter(getActivity());
			holder.wjbOrderDetailGoodsList.setHasFixedSize(true);
			holder.wjbOrderDetailGoodsList.setAdapter(goodsListAdapter);
			holder.wjbOrderDetailGoodsList.setLayoutManager(new LinearLayoutManager(getActivity()));
			goodsListAdapter.setData(item.getDetailDtoList());
			
			holder.wjbInvoiceLayout.setOnClickListener(new OnClickFastListener() {
				@Override
				public void onFastClick(View v) {
					// Login is required before editing the invoice; the position is stored so
					// onActivityResult knows which row to update.
					if (!checkLogin()) {
						Intent intent2 = new Intent(getActivity(), WjbLoginActivity.class);
						startActivity(intent2);
						hideDialogLoading();
						return;
					}
					
					Intent intent = new Intent(getActivity(), WjbOrderInvoiceActivity.class);
					intent.putExtra("customerAddressData", customerAddressData);
					intent.putExtra("wjbInvoiceData", item.getInvoice());
					startActivityForResult(intent, 2);
					lastSelectInvoicePosition = position;
				}
			});
			
			holder.wjbDiscountLayout.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					
					try{
						hidePhoneInput();
					}catch (Exception e){}
					
					// Opening a business coupon popup clears the previous pick; the popup's binder
					// then sets isCheckedData and selectCouponPosition from the row marked
					// default.
					isCheckedData = null;
					selectCouponItemPosition = position;
					selectCouponPosition = -1;
					wjbCouponListLayout.setVisibility(View.VISIBLE);
					wjbOrderCouponAdapter.setData(item.getCouponsList());
				}
			});
			
			
			//线下专享
			if (WjbStringUtils.equals(item.getDetailDtoList().get(0).getGoodsSpecId(),"GSP_c9b0be80818044099b69007aadb8ef25")||isUnderLine){
				//当线下专享，订单无收货地址
				holder.wjbInvoiceLayout.setVisibility(View.GONE);
				// Same offline-exclusive test as initData, per row: such orders show no invoice
				// row or divider.
				holder.wjbInvoiceLine.setVisibility(View.GONE);
			}else {
				holder.wjbInvoiceLayout.setVisibility(View.VISIBLE);
				holder.wjbInvoiceLine.setVisibility(View.VISIBLE);
			}
			
		}
		
		@Override
		public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position, @NonNull List<Object> payloads) {
			// The invoice label is built from mDataList at this position after the base bind.
			// Title type "0" gives personal and other values company; invoice type "0" gives
			// electronic, "1" paper, and other values special VAT. Title type "1" with invoice
			// type "1" shows "企业纸质普通发票".
			super.onBindViewHolder(holder, position, payloads);
			WjbOrderData data = mDataList.get(position);
			if (WjbStringUtils.isNotNull(data.getInvoice())) {
				WjbOrderListHolder myHolder = (WjbOrderListHolder) holder;
				
				String invoiceService = "个人";
				if (WjbStringUtils.equals("0", data.getInvoice().getTitleType())) {
					invoiceService = "个人";
				} else {
					invoiceService = "企业";
				}
				
				String service = "电子普通发票";
				if (WjbStringUtils.equals("0", data.getInvoice().getInvoiceType())) {
					service = "电子普通发票";
				} else if (WjbStringUtils.equals("1", data.getInvoice().getInvoiceType())) {
					service = "纸质普通发票";
				} else {
					service = "增值税专用发票";
				}
				
				myHolder.wjbInvoiceName.setText(invoiceService + service);
			}
		}
		
		@Override
		public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
			View itemView = mInflater.inflate(R.layout.wjb_confirm_order_item, parent, false);
			return new WjbOrderListHolder(itemView);
		}
		
		public class WjbOrderListHolder extends RecyclerView.ViewHolder {
			@BindView(R.id.wjb_store_name)
			TextView wjbStoreName;
			@BindView(R.id.wjb_order_detail_goods_list)
			RecyclerView wjbOrderDetailGoodsList;
			@BindView(R.id.wjb_order_detail_goods_amount)
			TextView wjbOrderDetailGoodsAmount;
			@BindView(R.id.wjb_goods_freight_amount)
			TextView wjbGoodsFreightAmount;
			@BindView(R.id.wjb_order_detail_amount)
			TextView wjbOrderDetailAmount;
			@BindView(R.id.wjb_order_list_item_remark)
			EditText wjbOrderListItemRemark;
			@BindView(R.id.wjb_invoice_layout)
			LinearLayout wjbInvoiceLayout;
			@BindView(R.id.wjb_invoice_name)
			TextView wjbInvoiceName;
			@BindView(R.id.wjb_goods_discount_amount)
			TextView wjbGoodsDiscountAmount;
			@BindView(R.id.wjb_discount_layout)
			LinearLayout wjbDiscountLayout;
			@BindView(R.id.wjb_invoice_line)
			RelativeLayout wjbInvoiceLine;
			
			public WjbOrderListHolder(View view) {
				super(view);
				// Binds the row's views by id.
				ButterKnife.bind(this, view);
			}
		}
		
	}
	
	public class WjbOrderDetailGoodsAdapter extends BaseRecyclerAdapter<WjbOrderDetailData> {
		
		private Context mContext;
		
		public WjbOrderDetailGoodsAdapter(Context context) {
			super(context);
			this.mContext = context;
		}
		
		@Override
		protected void onBindData(RecyclerView.ViewHolder viewHolder, int position, WjbOrderDetailData item) {
			WjbOrderDetailGoodsHolder holder = (WjbOrderDetailGoodsHolder) viewHolder;
			
			// The thumbnail field holds one or more URLs split by ";"; only the first is loaded,
			// with corner radius 5.
			GlideImageUtils.roundImage(mContext, item.getThumbnail().split(";")[0], holder.wjbGoodsSpecImage, 5);
			holder.wjbGoodsName.setSourceText(item.getGoodsName());
			holder.wjbGoodsSpecName.setText(item.getSpecification());
			holder.wjbGoodsSpecPrice.setText("¥ " + CommUtils.decimalFormat(String.valueOf(item.getGoodsPrice())));
			holder.wjbGoodsCount.setText("x " + item.getGoodsCount());
			
			//团购展示人数
			//判断是否是团购商品
			if (WjbStringUtils.equals(wjbCreateOrderData.getList().get(0).getActivityType(), WjbConstants.ACTIVITY_TYPE_GROUP)){
				holder.wjbGroupLayout.setVisibility(View.VISIBLE);
				if (WjbStringUtils.isNotEmpty(groupNum)){
					holder.wjbGroupNum.setText(groupNum + "人团");
				}
				
				
			}else {
				holder.wjbGroupLayout.setVisibility(View.GONE);
			}

			
		}
		
		@Override
		public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
			View itemView = mInflater.inflate(R.layout.wjb_confirm_order_detail_item, parent, false);
			return new WjbOrderDetailGoodsHolder(itemView);
		}
		
		public class WjbOrderDetailGoodsHolder extends RecyclerView.ViewHolder {
			@BindView(R.id.wjb_goods_spec_image)
			ImageView wjbGoodsSpecImage;
			@BindView(R.id.wjb_goods_name)
			FixTextView wjbGoodsName;
			@BindView(R.id.wjb_goods_spec_name)
			TextView wjbGoodsSpecName;
			@BindView(R.id.wjb_goods_spec_price)
			TextView wjbGoodsSpecPrice;
			@BindView(R.id.wjb_goods_count)
			TextView wjbGoodsCount;
			@BindView(R.id.wjb_group_layout)
			LinearLayout wjbGroupLayout;
			@BindView(R.id.wjb_group_num)
			TextView wjbGroupNum;
			
			public WjbOrderDetailGoodsHolder(View view) {
				super(view);
				ButterKnife.bind(this, view);
			}
			
		}
	}
	
	public class WjbOrderCouponAdapter extends BaseRecyclerAdapter<WjbOrderCouponsData> {
		
		private Context mContext;
		
		public WjbOrderCouponAdapter(Context context) {
			super(context);
			this.mContext = context;
		}
		
		@Override
		protected void onBindData(RecyclerView.ViewHolder viewHolder, int position, WjbOrderCouponsData item) {
			WjbOrderCouponHolder holder = (WjbOrderCouponHolder) viewHolder;
			// A real coupon has a coupons id and the blank "no coupon" entry does not. AMOUNT
			// coupons read as spend X and save Y, others as X items at Y discount. Each time shows
			// its first ten characters with dashes turned into dots, so both times must hold at
			// least ten characters.
			if (WjbStringUtils.isNotEmpty(item.getCouponsId())) {
				if (WjbStringUtils.equals(item.getCouponsType(), "AMOUNT")) {
					holder.wjbCouponDes.setText("满" + item.getConditional().toPlainString() + "减" +
							item.getDiscounts().toPlainString() + "优惠（" + item.getCanUseTime().substring(0, 10).replace("-", ".") + "-" + item.getExpireTime().substring(0, 10).replace("-", ".") + "可用）");
				} else {
					holder.wjbCouponDes.setText("满" + item.getConditional().toPlainString() + "件享" +
							item.getDiscounts().toPlainString() + "折优惠（" + item.getCanUseTime().substring(0, 10).replace("-", ".") + "-" + item.getExpireTime().substring(0, 10).replace("-", ".") + "可用）");
				}
			} else {
				holder.wjbCouponDes.setText("不使用优惠券");
				holder.wjbCouponDes.setTextColor(getResources().getColor(R.color.wjb_main_name_text_color));
			}
			
			// The listener is set before the check state below, so checking a default row during
			// binding also runs it when the state changes. A checked box becomes unclickable; the
			// row at the previous selectCouponPosition is unchecked, made clickable and loses its
			// default flag, and the new position gains it. The size checks skip positions past the
			// end of the order's coupon list.
			holder.wjbCbx.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
				@Override
				public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
					if (isChecked) {
						holder.wjbCbx.setClickable(false);
						isCheckedData = item;
						if (selectCouponPosition >= 0) {
							// The earlier row is found by child index, so child
							// selectCouponPosition must be that row.
							WjbOrderCouponHolder oldHolder = (WjbOrderCouponHolder) wjbOrderCouponsListView.getChildViewHolder(wjbOrderCouponsListView.getChildAt(selectCouponPosition));
							oldHolder.wjbCbx.setChecked(false);
							oldHolder.wjbCbx.setClickable(true);
							
							List<WjbOrderCouponsData> list = mDataList.get(selectCouponItemPosition).getCouponsList();
							if ((list.size() - 1) >= selectCouponPosition) {
								list.get(selectCouponPosition).setDefault(false);
							}
						}
						selectCouponPosition = position;
						
						List<WjbOrderCouponsData> list = mDataList.get(selectCouponItemPosition).getCouponsList();
						if ((list.size() - 1) >= selectCouponPosition) {
							list.get(selectCouponPosition).setDefault(true);
						}
					}
				}
			});
			
			// Unusable coupons are greyed and cannot be ticked.
			if (item.isCanUsed()) {
				holder.wjbCouponDes.setTextColor(getResources().getColor(R.color.wjb_main_name_text_color));
				holder.wjbCbx.setClickable(true);
			} else {
				holder.wjbCouponDes.setTextColor(getResources().getColor(R.color.wjb_description_text_color));
				holder.wjbCbx.setClickable(false);
			}
			
			
			// A default row is checked, locked and recorded as the pick, so closing the popup
			// without a tap keeps the default.
			if (item.isDefault()) {
				holder.wjbCbx.setChecked(true);
				holder.wjbCbx.setClickable(false);
				isCheckedData = item;
				selectCouponPosition = position;
			} else {
				holder.wjbCbx.setChecked(false);
				if (item.isCanUsed()) {
					holder.wjbCbx.setClickable(true);
				}
			}
			
		}
		
		@Override
		public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
			View itemView = mInflater.inflate(R.layout.wjb_coupon_order_select_item, parent, false);
			return new WjbOrderCouponHolder(itemView);
		}
		
		public class WjbOrderCouponHolder extends RecyclerView.ViewHolder {
			@BindView(R.id.wjb_coupon_des)
			TextView wjbCouponDes;
			@BindView(R.id.wjb_cbx)
			CheckBox wjbCbx;
			
			public WjbOrderCouponHolder(View view) {
				super(view);
				ButterKnife.bind(this, view);
			}
			
		}
		
	}
	
	/**
	 * Applies one business coupon to the order at position; an empty coupon clears it. Payable is
	 * amount plus additional amount less the discount: 100, 10 and a 20 discount give 90. Each
	 * detail line's pay amount is reset to its amount, then the discount is spread over lines
	 * whose goods id is in the coupon's goods ids, or over all lines when the ids are "*".
	 */
	private void updateCouponInfo(int position, WjbOrderCouponsData data) {
		double discounts = WjbStringUtils.isNotNull(data.getDiscountAmount()) ? data.getDiscountAmount().doubleValue() : 0d;
		
		//更新优惠券信息
		mDataList.get(position).setUserCouponsId(WjbStringUtils.isNotEmpty(data.getUserCouponsId()) ? data.getUserCouponsId() : null);
		//更新优惠金额
		mDataList.get(position).setDiscountAmount(discounts);
		//更新应付金额
		mDataList.get(position).setPayableAmount(mDataList.get(position).getAmount() + mDataList.get(position).getAdditionalAmount() - discounts);
		
		//更新订单商品详情信息，支付金额
		double counts = 0.0;
		double payPrice = 0.0;
		List<WjbOrderDetailData> detailDtoList = new ArrayList<>();
		for (WjbOrderDetailData detailData : mDataList.get(position).getDetailDtoList()) {
			//默认支付金额等于本身金额
			detailData.setPayAmount(detailData.getAmount());
			
			//判断优惠券使用状态，如果使用了优惠券，计算平摊优惠优惠到具体商品
			if (WjbStringUtils.isNotEmpty(data.getGoodsIds())
					&& (WjbUtils.containsGoodsId(data.getGoodsIds(), detailData.getGoodsId()) || WjbStringUtils.equals(data.getGoodsIds(), "*"))) {
				//累加可用优惠券的总金额
				counts += detailData.getAmount();
				detailDtoList.add(detailData);
			}
		}
		
		//计算具体商品使用优惠券的平摊优惠
		if (WjbStringUtils.isNotEmpty(detailDtoList) && detailDtoList.size() != 1) {
			
			// With several covered lines, each line but the last gets amount / counts × discount
			// rounded half up to 2 places, and the last takes what is left: lines of 30 and 70
			// with a discount of 10 get 3.00 off and 70 − (10 − 3) = 63. A single covered line
			// takes the whole discount; with none, every line keeps its full amount.
			for (int i = 0; i < detailDtoList.size(); i++) {
				if (i == (detailDtoList.size() - 1)) {
					//最后一件商品的支付价格
					detailDtoList.get(i).setPayAmount(detailDtoList.get(i).getAmount() - (discounts - payPrice));
					break;
				}
				
				double price = detailDtoList.get(i).getAmount();
				double scale = price / counts;
				BigDecimal b = new BigDecimal(scale * discounts);
				double scaleDiscount = b.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
				
				//商品的支付价格
				detailDtoList.get(i).setPayAmount(detailDtoList.get(i).getAmount() - scaleDiscount);
				
				payPrice += scaleDiscount;
			}
			
		} else if (WjbStringUtils.isNotEmpty(detailDtoList)) {
			//最后一件商品的支付价格
			detailDtoList.get(0).setPayAmount(detailDtoList.get(0).getAmount() - discounts);
		}
		
		//更新当前显示
		wjbOrderListAdapter.setData(mDataList);
		
	}
	
	/**
	 * Spreads a platform coupon over orders, then over their detail lines. The coupon is spread
	 * only when it has both a user coupon id and goods ids; the test does not depend on i, so
	 * either every order gets an info entry or the first pass clears the platform id on all orders
	 * and nothing is spread.
	 */
	private void updatePlatformInfo(WjbOrderCouponsData data) {
		double discounts = WjbStringUtils.isNotNull(data.getDiscountAmount()) ? data.getDiscountAmount().doubleValue() : 0d;
		
		double counts = 0.0;
		List<WjbPlatformInfoData> totalInfoList = new ArrayList<>();
		
		for (int i = 0; i < mDataList.size(); i++) {
			if (!WjbStringUtils.isEmpty(data.getUserCouponsId()) && !WjbStringUtils.isEmpty(data.getGoodsIds())) {
				WjbPlatformInfoData infoData = new WjbPlatformInfoData();
				List<WjbPlatformCouponsData> list = new ArrayList<>();
				
				WjbOrderData orderData = mDataList.get(i);
				//订单商品详情信息，支付金额
				double amount = 0.0;
				for (int k = 0; k < orderData.getDetailDtoList().size(); k++) {
					WjbOrderDetailData detailData = orderData.getDetailDtoList().get(k);
					
					//判断优惠券使用状态，如果使用了优惠券，计算平摊优惠优惠到具体商品
					boolean isDetaileVisiable = false;
					// A goods id list other than "*" matches detail lines whose goods id it holds
					// whole.
					if (WjbStringUtils.isNotEmpty(data.getGoodsIds())
							&& (!WjbStringUtils.equals(data.getGoodsIds(), "*") && WjbUtils.containsGoodsId(data.getGoodsIds(), detailData.getGoodsId()))) {
						isDetaileVisiable = true;
					}
					
					// Goods ids of "*" cover every line of an order when the store ids are "*" or
					// contain the order's business id.
					if (WjbStringUtils.equals(data.getGoodsIds(), "*")
							&& (WjbStringUtils.equals(data.getStoreIds(), "*")
							|| data.getStoreIds().contains(orderData.getBusiness()))) {
						isDetaileVisiable = true;
					}
					
					//如果可用，计算总和金额
					if (isDetaileVisiable) {
						WjbPlatformCouponsData platformCouponsData = new WjbPlatformCouponsData();
						platformCouponsData.setItemPosition(i);
						platformCouponsData.setItemDetailPosition(k);
						list.add(platformCouponsData);
						// counts sums covered amounts over all orders, amount only within this
						// order.
						counts += detailData.getAmount();
						amount += detailData.getAmount();
					}
				}
				
				infoData.setItemPosition(i);
				infoData.setBusinessAmount(amount);
				infoData.setDetailIndexList(list);
				totalInfoList.add(infoData);
				
			} else {
				//不使用全场优惠券，直接清空
				for (WjbOrderData item : mDataList) {
					item.setPlatformCouponsId(null);
				}
				break;
			}
		}
		
		//剩余未分摊的优惠金额
		double payPrice = discounts;
		int k = 0;
		for (WjbPlatformInfoData infoData : totalInfoList) {
			double scaleDiscount = 0.0;
			if (k == (totalInfoList.size() - 1)) {
				//最后一个商家分摊剩余优惠
				scaleDiscount = payPrice;
			} else {
				double price = infoData.getBusinessAmount();
				double scale = price / counts;
				BigDecimal b = new BigDecimal(scale * discounts);
				scaleDiscount = b.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
				payPrice = payPrice - scaleDiscount;
			}
			
			//更新优惠券全场卷编号
			mDataList.get(infoData.getItemPosition()).setPlatformCouponsId(WjbStringUtils.isNotEmpty(data.getUserCouponsId()) ? data.getUserCouponsId() : null);
			//更新优惠金额
			double oldDiscount = mDataList.get(infoData.getItemPosition()).getDiscountAmount();
			mDataList.get(infoData.getItemPosition()).setDiscountAmount(oldDiscount + scaleDiscount);
			//更新应付金额
			double price = mDataList.get(infoData.getItemPosition()).getPayableAmount();
			mDataList.get(infoData.getItemPosition()).setPayableAmount(price - scaleDiscount);
			
			// This order's share is then spread over its covered lines, whose positions were
			// recorded above.
			makePlatformOrderDetail(infoData.getDetailIndexList(), scaleDiscount, infoData.getBusinessAmount());
			k++;
		}
		
	}
	
	/**
	 * Spreads detailPayPrice over the detail lines in list, in proportion to each line's amount
	 * out of amount. The last line takes whatever is left. Each pass subtracts the value
	 * detailPayPrice holds on entry from the line's payAmount, then sets detailPayPrice to the
	 * carry scaleDiscount. The shares come from the original total, and the carry holds what is
	 * left. For example, with amounts 60 and 40 and detailPayPrice 10, line one gets 6 subtracted
	 * and the carry becomes 4. The caller passes that business's share.
	 */
	private void makePlatformOrderDetail(List<WjbPlatformCouponsData> list, double detailPayPrice, double amount) {
		double total = detailPayPrice;
		for (int i = 0; i < list.size(); i++) {
			WjbPlatformCouponsData data = list.get(i);
			
			WjbOrderDetailData detailData = mDataList.get(data.getItemPosition()).getDetailDtoList().get(data.getItemDetailPosition());
			
			double scaleDiscount = 0.0;
			
			if (i == (list.size() - 1)) {
				//最后一件商品的支付价格
				scaleDiscount = detailPayPrice;
			} else {
				double price = detailData.getAmount();
				double scale = price / amount;
				double itemDiscount = scale * total;
				scaleDiscount = detailPayPrice - itemDiscount;
				detailPayPrice = itemDiscount;
			}
			
			//更新具体商品支付金额和优惠信息
			detailData.setPayAmount(detailData.getPayAmount() - detailPayPrice);
			detailPayPrice = scaleDiscount;
		}
		
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back closes the business coupon popup if open, else finishes; the platform coupon list
		// is not checked. The method returns false in every case.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
			if (wjbCouponListLayout.getVisibility() == View.VISIBLE) {
				wjbCouponListLayout.setVisibility(View.GONE);
			} else {
				finish();
			}
			
		}
		return false;
	}
	
	@Override
	public void finish() {
		super.finish();
		// finish and onDestroy both run this clear, so the cart refresh event can be posted twice
		// for one exit.
		if (isPayFinish) {
			ArrayList<WjbShopCarData> selectList = new ArrayList<>();
			SharedPrefUtil.putObject(getActivity(), WjbConstants.SHOP_CAR_CHECK, selectList);
			//购物车页面提交数据后，处理界面显示数据需要更新
			EventBus.getDefault().post("update", "UPDATE_SHOP_CAR_CHECK");
		}
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (isPayFinish) {
			ArrayList<WjbShopCarData> selectList = new ArrayList<>();
			SharedPrefUtil.putObject(getActivity(), WjbConstants.SHOP_CAR_CHECK, selectList);
			//购物车页面提交数据后，处理界面显示数据需要更新
			EventBus.getDefault().post("update", "UPDATE_SHOP_CAR_CHECK");
		}
	}
	
	@Override
	public void createOrder(int period, String payType) {
		// Called by the period dialog; it only records the pick, which the confirm click later
		// writes into the orders.
		updateSelectPayTypeAndPeriod(period, payType);
	}
	
	/**
	 * An installment type picked with period 1 is stored as its quick type: period 1 with
	 * ICBC_INTEREST gives ICBC_QUICK. The label uses the type as passed: ICBC or ABC types show
	 * ICBC_PAY_NAME or ABC_PAY_NAME followed by "不分期" for period 1 or "6期" for period 6, and any
	 * other type shows WX_PAY_NAME.
	 */
	private void updateSelectPayTypeAndPeriod(int period, String payType){
		//更新数据
		lastSelectPeriod = period;
		//分期数为1时按快捷支付处理
		if (period == 1 && WjbStringUtils.equals(payType, WjbConstants.ICBC_INTEREST)){
			lastSelectPayType = WjbConstants.ICBC_QUICK;
		}else if (period == 1 && WjbStringUtils.equals(payType, WjbConstants.ABC_INTEREST)){
			lastSelectPayType = WjbConstants.ABC_QUICK;
		}else {
			lastSelectPayType = payType;
		}
		//更新UI
		if (WjbStringUtils.equals(payType, WjbConstants.ICBC_INTEREST) || WjbStringUtils.equals(payType, WjbConstants.ICBC_QUICK)) {
			wjbDefaultSelectPay.setText(WjbConstants.ICBC_PAY_NAME + "-" + (period != 1 ? period + "期" : "不分期"));
		}else if (WjbStringUtils.equals(payType, WjbConstants.ABC_INTEREST) || WjbStringUtils.equals(payType, WjbConstants.ABC_QUICK)){
			wjbDefaultSelectPay.setText(WjbConstants.ABC_PAY_NAME + "-" + (period != 1 ? period + "期" : "不分期"));
		} else {
			wjbDefaultSelectPay.setText(WjbConstants.WX_PAY_NAME);
		}
	}
	
	/**
	 * Both config callbacks pass the returned text to the dialog before showing it; periodDialog
	 * exists only outside group buys.
	 */
	@Override
	public void getSystemConfigSuccess(String msg) {
		//科目类别分期期数
		periodDialog.setAbcSwitch(msg);
		periodDialog.show();
	}
	
	@Override
	public void queryAbcBusinessSuccess(String msg) {
		//科目类别分期期数
		periodDialog.setAbcSwitch(msg);
		periodDialog.show();
	}
	
	@Override
	protected void onStart() {
		super.onStart();
		// Returning from the quick-pay app opens the order list, once per launch.
		if (toWeiXin){
			Intent intent = new Intent (getApplicationContext(), WjbOrderActivity.class);
			startActivity(intent);
			toWeiXin = false;
		}
		
	}
	
	@Override
	public void getCouponsInfo(WjbOrderCouponsData data) {
		//默认平台优惠券信息
		oldPlatformCouponsData = platformCouponsData;
		platformCouponsData = data;
		
		if (WjbStringUtils.isNull(data)) {
			wjbPlatformDiscountAmount.setText("不使用优惠券");
			//清除所有被选中的平台优惠券信息
			for (WjbOrderData orderData : mDataList) {
				orderData.setPlatformCouponsId(null);
			}
			
		} else {
			double amount = WjbStringUtils.isNotNull(data.getDiscountAmount()) ? data.getDiscountAmount().doubleValue() : 0d;
			String amountStr = "";
			if (amount == 0d) {
				amountStr = "不使用优惠券";
			} else {
				if (WjbStringUtils.equals(data.getCouponsType(), "AMOUNT")) {
					amountStr = "满" + data.getConditional().toPlainString() + "减" + data.getDiscounts().toPlainString() + "优惠";
				} else {
					amountStr = "满" + data.getConditional().toPlainString() + "件享" + data.getDiscounts().toPlainString() + "折优惠";
				}
			}
			
			wjbPlatformDiscountAmount.setText(amountStr);
		}
		
	}
	
	private void confirmOrderDialog(WjbListParam<WjbOrderData> listParam) {
		// Reached only for totals of 0 or less. Confirming sends the orders; cancelling hides the
		// loading the confirm click showed.
		AlertDialog alertDialog = AlertDialog.newInstance(this, 2)
				.setButtonPositiveText(getActivity().getResources().getString(R.string.confirm))
				.setButtonNegativeText(getActivity().getString(R.string.cancel))
				.setContentText("是否确认下单？", Gravity.CENTER, 0);
		alertDialog.setOnChoiceDialogListener(new AlertDialog.OnChoiceDialogListener() {
			@Override
			public void onPositiveButton(AlertDialog alertDialog) {
				mPresenter.confirmOrder(listParam);
				alertDialog.dismiss();
			}
			
			@Override
			public void onNegativeButton(AlertDialog alertDialog) {
				hideDialogLoading();
				alertDialog.dismiss();
			}
		}).show();
	}
	
	/**
	 * Set when quick pay is launched; onStart reads and clears it.
	 */
	private boolean toWeiXin = false;
	/**
	 * 是否参团
	 */
	private boolean joinFlag = false;
	
	/**
	 * 跳转农行标识
	 */
	private boolean toAbc = false;
	
	private void openGroupInfo() {
		// Opening a group shows the current user as the only member, marked unpaid with payment
		// type "0".
		wjbGroupInfoTitle.setText("立即支付，即可开团成功");
		
		List<WjbGroupItemInfo> list = new ArrayList<>();
		WjbGroupItemInfo info = new WjbGroupItemInfo();
		info.setAvatar(loginUserData.getAvatar());
		info.setUserId(loginUserData.getUserId());
		info.setNickname(loginUserData.getNickname());
		info.setPaymentType("0");
		list.add(info);
		//更新呢显示内容
		addAvatarView(list);
		
		wjbGroupInfoLayout.setVisibility(View.VISIBLE);
	}
	
	@Override
	public void queryGroupOrderDtoSuccess(List<WjbGroupOrderData> list) {
		// A joining order computes coupons and total only now. The title is set even when the list
		// is empty or has no avatars, but then the member views stay hidden and groupNum keeps its
		// intent value.
		if (joinFlag){
			updateOrderInfo();
		}
		
		wjbGroupInfoTitle.setText("立即支付，即可参团成功");
		
		//参团
		if (WjbStringUtils.isNull(list) || WjbStringUtils.isEmpty(list)) {
			return;
		}
		
		if (WjbStringUtils.isNull(list.get(0))) {
			return;
		}
		
		WjbGroupOrderData groupData = list.get(0);
		
		List<WjbGroupItemInfo> avatarList;
		
		if (WjbStringUtils.isEmpty(groupData.getAvatar())){
			return;
		}else {
			// groupNum becomes the returned size, or "0" when it is not positive. The current user
			// is added to the returned avatars with no payment type, so makePersonInfo draws no
			// pay badge for it.
			groupNum = groupData.getGroupNum() > 0 ? String.valueOf(groupData.getGroupNum()) : "0";
			
			
			avatarList = groupData.getAvatar();
			
			WjbGroupItemInfo info = new WjbGroupItemInfo();
			info.setAvatar(loginUserData.getAvatar());
			info.setUserId(loginUserData.getUserId());
			info.setNickname(loginUserData.getNickname());
			avatarList.add(info);
			
			//更新呢显示内容
			if (WjbStringUtils.isNotEmpty(avatarList)){
				addAvatarView(avatarList);
			}
			
			wjbGroupInfoLayout.setVisibility(View.VISIBLE);
		}
	}
	
	private void addAvatarView( List<WjbGroupItemInfo> avatarList){
		wjbSpellHeaderImgLayout.setVisibility(View.VISIBLE);
		// At most four members are drawn, and empty slots fill up to groupNum capped at four:
		// groupNum 3 with one member gives two empty slots, groupNum 6 with two members gives two,
		// and five or more members are cut to four with none. The first member gets no margin, the
		// rest 10dp.
		final int margin = DensityUtils.dp2px(this, 10);
		//最多显示
		int expType = 0;
		if (Integer.parseInt(groupNum) >= 4){
			expType = 4 - (avatarList.size());
		}else {
			expType = Integer.parseInt(groupNum) - (avatarList.size());
		}
		
		//头像数量大于4
		if (avatarList.size() > 4){
			avatarList = avatarList.subList(0, 4);
		}
		
		int i = 0;
		for (WjbGroupItemInfo item : avatarList){
			if (i == 0){
				wjbSpellHeaderImgLayout.addView(makePersonInfo(0, item));
			}else {
				wjbSpellHeaderImgLayout.addView(makePersonInfo(margin, item));
			}
			
			i++;
		}
		
		if (expType > 0) {
			for (int m = 0; m < expType; m++) {
				wjbSpellHeaderImgLayout.addView(makeEmptyInfo(margin));
			}
		}
		
	}
	
	/**
	 * 参团人信息
	 * @param margin
	 * @param item
	 * @return
	 */
	private View makePersonInfo(int margin, WjbGroupItemInfo item){
		// Inflated without a parent, so layout params are set by hand. Payment type "0" shows
		// unpaid, "1" paid, and anything else hides the badge.
		View view = LayoutInflater.from(WjbConfirmGroupOrderActivity.this).inflate(R.layout.wjb_group_person_info, null);
		view.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		
		RCImageView avatar = view.findViewById(R.id.wjb_group_avatar);
		LinearLayout statusDes = view.findViewById(R.id.wjb_status_des);
		statusDes.setVisibility(View.VISIBLE);
		TextView statusText = view.findViewById(R.id.wjb_group_status);
		
		GlideImageUtils.loadImage(item.getAvatar(), avatar);
		statusText.setText(item.getNickname());
		
		LinearLayout layout = view.findViewById(R.id.wjb_pay_type_layout);
		TextView payStatus = view.findViewById(R.id.wjb_pay_type);
		if (WjbStringUtils.equals(item.getPaymentType(), "0")){
			payStatus.setText("待付");
			layout.setVisibility(View.VISIBLE);
		}else if (WjbStringUtils.equals(item.getPaymentType(), "1")){
			payStatus.setText("已付");
			layout.setVisibility(View.VISIBLE);
		}else {
			layout.setVisibility(View.GONE);
		}
		
		return WjbUtils.setViewMargin(view, margin, 0, 0, 0);
	}
	
	/**
	 * 空缺的小人
	 * @param margin
	 * @return
	 */
	private View makeEmptyInfo(int margin){
		// A 52dp round image; a margin of 0 is replaced by 10dp before WjbUtils.setViewMargin.
		RCImageView image = new RCImageView(this);
		image.setRoundAsCircle(true);
		image.setImageResource(R.mipmap.wjb_group_empty_avatar);
		image.setBackgroundColor(getResources().getColor(R.color.wjb_white));
		image.setLayoutParams(new LinearLayout.LayoutParams(DensityUtils.dp2px(this, 52), DensityUtils.dp2px(this, 52)));
		return WjbUtils.setViewMargin(image, margin == 0 ? DensityUtils.dp2px(this, 10f) : margin, 0, 0, DensityUtils.dp2px(this, 11f));
		
	}
	
	/**
	 * 剩余几个人文案
	 * @param nums
	 * @return
	 */
	private View makeTextInfo(String nums){
		TextView text = new TextView(this);
		text.setLayoutParams(new LinearLayout.LayoutParams(DensityUtils.dp2px(this, 52), DensityUtils.dp2px(this, 52)));
		// Colours the characters between "等" and "人团": for nums "5" the text "等5人团" has length 4
		// and the span covers index 1 to 2, the digit alone.
		SpannableString spannableString = new SpannableString("等" + nums + "人团");
		ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.parseColor("#A61D32"));
		spannableString.setSpan(colorSpan, 1, spannableString.length() - 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		text.setTextSize(13);
		text.setGravity(Gravity.CENTER);
		text.setText(spannableString);
		
		return WjbUtils.setViewMargin(text, DensityUtils.dp2px(this, 10f), 0, 0, DensityUtils.dp2px(this, 12));
	}
	
	
}
