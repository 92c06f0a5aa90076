/*
 * Shows order confirmation for a purchase split into per-store orders: initData reads a
 * WjbCreateOrderData from the starting intent, preselects a coupon per order and sums the payable
 * amounts. mDataList is shared by the order list adapter, updateCouponInfo, the coupon overlay and
 * the submit click. selectCouponItemPosition, selectCouponPosition and isCheckedData carry a
 * coupon choice from the overlay to the use button, and lastSelectInvoicePosition carries a tapped
 * invoice row to onActivityResult. Submitting copies remarks, address and real-name data into
 * mDataList for the presenter, and confirmOrderSuccess opens payment. initView must run before
 * initData, because initData's updateCouponInfo calls need the list adapter.
 */
package com.privarix.ui.activity.order;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.privarix.R;
import com.privarix.WjbConstants;
import com.privarix.base.BaseMvpActivity;
import com.privarix.base.BaseRecyclerAdapter;
import com.privarix.entity.order.WjbConfirmData;
import com.privarix.entity.order.WjbCreateOrderData;
import com.privarix.entity.order.WjbInvoiceData;
import com.privarix.entity.order.WjbOrderCouponsData;
import com.privarix.entity.order.WjbOrderData;
import com.privarix.entity.order.WjbOrderDetailData;
import com.privarix.entity.payment.WjbPayOrderResultData;
import com.privarix.entity.product.WjbGroupOrderData;
import com.privarix.entity.system.WjbListParam;
import com.privarix.entity.user.WjbCustomerAddressData;
import com.privarix.frame.contract.order.WjbConfirmOrderContract;
import com.privarix.frame.model.order.WjbConfirmOrderModel;
import com.privarix.frame.presenter.order.WjbConfirmOrderPresenter;
import com.privarix.library.utils.CommUtils;
import com.privarix.library.utils.GlideImageUtils;
import com.privarix.library.utils.ToastUtils;
import com.privarix.library.utils.WjbStringUtils;
import com.privarix.library.widget.wjb_onclicklistener.OnClickFastListener;
import com.privarix.library.widget.wjb_widget.FixTextView;
import com.privarix.net.ResponseData;
import com.privarix.ui.activity.user.WjbCustomerAddressActivity;
import com.privarix.ui.activity.user.WjbLoginActivity;
import com.privarix.utils.SharedPrefUtil;
import com.privarix.utils.WjbUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

/**
 * 文件描述：订单确认页面
 */
public class WjbConfirmOrderActivity extends BaseMvpActivity<WjbConfirmOrderPresenter, WjbConfirmOrderModel> implements WjbConfirmOrderContract.View, View.OnClickListener {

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
    @BindView(R.id.wjb_select_customer_address)
    LinearLayout wjbSelectCustomerAddress;
    @BindView(R.id.wjb_order_list_view)
    RecyclerView wjbOrderListView;
    @BindView(R.id.wjb_order_total)
    TextView wjbOrderTotal;
    @BindView(R.id.wjb_confirm_order)
    TextView wjbConfirmOrder;
    /**
     * addressNull and addressNotNull are shown as a pair: the first when no address is chosen, the
     * second when address details are shown.
     */
    @BindView(R.id.wjb_address_null)
    LinearLayout addressNull;
    @BindView(R.id.wjb_address_not_null)
    LinearLayout addressNotNull;
    @BindView(R.id.wjb_use)
    TextView wjbUse;
    @BindView(R.id.wjb_order_coupons_list_view)
    RecyclerView wjbOrderCouponsListView;
    WjbOrderListAdapter wjbOrderListAdapter;
    WjbOrderCouponAdapter wjbOrderCouponAdapter;
    WjbCreateOrderData wjbCreateOrderData;
    WjbCustomerAddressData customerAddressData;
    WjbConfirmOrderActivity wjbConfirmOrderActivity;
    /**
     * Real-name block, which onBindData reveals once any order is cross-border; nothing in this
     * class hides it again.
     */
    @BindView(R.id.wjb_cross_state)
    LinearLayout wjbCrossState;
    /**
     * The real name entered here and the ID number below are shared by all cross-border orders and
     * copied into each one on submit.
     */
    @BindView(R.id.wjb_real_name)
    EditText wjbRealName;
    @BindView(R.id.wjb_card_no)
    EditText wjbCardNo;
    @BindView(R.id.wjb_scroll_view)
    NestedScrollView wjbScrollView;
    /**
     * Coupon picker overlay shared by all orders; an order's discount row opens it with that
     * order's coupons.
     */
    @BindView(R.id.wjb_coupon_list_layout)
    LinearLayout wjbCouponListLayout;

    /**
     * Replaced in initData by the intent's order list. The payload binding, updateCouponInfo and
     * the submit loop all index it by row position, so rows and this list must stay in the same
     * order.
     */
    List<WjbOrderData> mDataList = new ArrayList<>();
    /**
     * Sum of every order's payable amount. It is rebuilt when a coupon is applied and passed to
     * the payment screen.
     */
    private double orderTotal = 0;
    /**
     * Index in mDataList of the order whose coupons the overlay shows; -1 until a discount row is
     * tapped.
     */
    private int selectCouponItemPosition = -1;
    /**
     * Adapter position of the checked coupon in the overlay, or -1 when none is checked yet. The
     * next box to be checked uses it to uncheck the previous one.
     */
    private int selectCouponPosition = -1;
    /**
     * Coupon that the use button applies to the order at selectCouponItemPosition. It is set by
     * checking a row or by binding the row marked default.
     */
    WjbOrderCouponsData isCheckedData = null;

    /**
     * The loading dialog shows before the layout is set and is hidden at the end of initData.
     */
    @Override
    protected void onBeforeSetContentView() {
        super.onBeforeSetContentView();
        showDialogLoading(R.string.loading);
    }

    @Override
    protected int initLayout() {
        return R.layout.wjb_confirm_order;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        wjbConfirmOrderActivity = this;
        wjbBackNew.setOnClickListener(this);
        wjbSelectCustomerAddress.setOnClickListener(this);
        wjbConfirmOrder.setOnClickListener(this);
        wjbCouponListLayout.setOnClickListener(this);
        wjbUse.setOnClickListener(this);

        wjbOrderListAdapter = new WjbOrderListAdapter(this);
        wjbOrderListView.setAdapter(wjbOrderListAdapter);
        wjbOrderListView.setLayoutManager(new LinearLayoutManager(this));
        // With nested scrolling off, the outer NestedScrollView scrolls these lists as part of the
        // page.
        wjbOrderListView.setNestedScrollingEnabled(false);
        wjbOrderListView.setHasFixedSize(true);
        wjbOrderListView.setFocusable(false);

        wjbOrderCouponAdapter = new WjbOrderCouponAdapter(this);
        wjbOrderCouponsListView.setAdapter(wjbOrderCouponAdapter);
        wjbOrderCouponsListView.setLayoutManager(new LinearLayoutManager(this));
        wjbOrderCouponsListView.setNestedScrollingEnabled(false);
        wjbOrderCouponsListView.setHasFixedSize(true);
        wjbOrderCouponsListView.setFocusable(false);
    }

    @Override
    protected void initData() {
        super.initData();
        // Precondition: the starting intent carries this extra, since the next line dereferences
        // it.
        wjbCreateOrderData = (WjbCreateOrderData) getIntent().getSerializableExtra("wjbCreateOrderData");
        customerAddressData = wjbCreateOrderData.getCustomerAddressDto();
        mDataList = wjbCreateOrderData.getList();
        if (WjbStringUtils.isNotNull(customerAddressData)) {
            updateOrderAddress();
        } else {
            addressNull.setVisibility(View.VISIBLE);
            addressNotNull.setVisibility(View.GONE);
        }
        // For each order, the first coupon with isCanUsed becomes the default. When none
        // qualifies, the blank defaultCoupon is made default and usable instead.
        for (int i = 0; i < mDataList.size(); i++) {
            WjbOrderCouponsData defaultCoupon = new WjbOrderCouponsData();
            WjbOrderCouponsData isUseCoupon = new WjbOrderCouponsData();
            if (WjbStringUtils.isNotEmpty(mDataList.get(i).getCouponsList())) {
                boolean isUse = false;
                for (WjbOrderCouponsData coupon : mDataList.get(i).getCouponsList()) {
                    if (coupon.isCanUsed()) {
                        isUse = true;
                        coupon.setDefault(true);
                        isUseCoupon = coupon;
                        break;
                    }
                }
                if (!isUse) {
                    defaultCoupon.setDefault(true);
                    defaultCoupon.setCanUsed(true);
                }
            } else {
                defaultCoupon.setDefault(true);
                defaultCoupon.setCanUsed(true);
            }

            // The blank entry is appended to every order's list, whether default or not, so the
            // overlay always offers it as the last row.
            mDataList.get(i).getCouponsList().add(defaultCoupon);
            // isUseCoupon is the chosen usable coupon or the fresh object from above;
            // updateCouponInfo sets this order's coupon id, discount and payable amount from it.
            updateCouponInfo(i, isUseCoupon);
        }
        // Example: payable amounts 80.0 and 45.5 give orderTotal 125.5, which decimalFormat
        // renders for the label.
        for (WjbOrderData datum : mDataList) {
            orderTotal += datum.getPayableAmount();
        }
        wjbOrderTotal.setText("应付：" + "¥" + CommUtils.decimalFormat(String.valueOf(orderTotal)));
        hideDialogLoading();
    }

    /**
     * Fills only the name, mobile, address line and default badge; callers decide which of
     * addressNull and addressNotNull is visible. INVISIBLE keeps the badge's space so the row
     * layout does not shift.
     */
    public void updateOrderAddress() {
            wjbCustomerName.setText(customerAddressData.getName());
            wjbCustomerMobile.setText(customerAddressData.getMobile());
            if (customerAddressData.getDefaultAdd() == 1) {
                wjbAddressDefault.setVisibility(View.VISIBLE);
            } else {
                wjbAddressDefault.setVisibility(View.INVISIBLE);
            }
            wjbCustomerAddress.setText(customerAddressData.getProvinceName() + " " + customerAddressData.getCityName()
                    + " " + customerAddressData.getDistrictName() + " " + customerAddressData.getAddress());
    }

    /**
     * 订单更新地址
     *
     * @param customerAddressData
     */
    @Subscriber(tag = "EVENT_UPDATE_ORDER_ADDRESS")
    public void eventUpdateOrderAddress(WjbCustomerAddressData customerAddressData) {

        // Acts only when the event refers to the address currently chosen here, matched by id.
        // Events for other addresses, or events that arrive while no address is chosen, are
        // ignored.
        if (WjbStringUtils.isNotNull(customerAddressData) && WjbStringUtils.isNotNull(this.customerAddressData) && WjbStringUtils.equals(customerAddressData.getId(),this.customerAddressData.getId())) {
            // A delete clears the choice, so the next submit stops at the choose-address message.
            // Any other operation replaces the choice with the event's copy.
            if(WjbStringUtils.equals(WjbConstants.OPERATION_DELETE,customerAddressData.getOperation())) {
                addressNull.setVisibility(View.VISIBLE);
                addressNotNull.setVisibility(View.GONE);
                this.customerAddressData = null;
            }else{
                this.customerAddressData = customerAddressData;
                updateOrderAddress();
            }
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.wjb_back_new:
                // Failures while hiding the keyboard are swallowed so the back button still
                // finishes.
                try {
                    hidePhoneInput();
                } catch (Exception e) {
                }
                finish();
                break;
            case R.id.wjb_select_customer_address:
                // When not logged in, this opens login and stays on this screen instead of picking
                // an address.
                if (!checkLogin()) {
                    startActivity(new Intent(getActivity(), WjbLoginActivity.class));
                    hideDialogLoading();
                    return;
                }
                Intent intent = new Intent(this, WjbCustomerAddressActivity.class);
                intent.putExtra("jumpIntentFlag", "order");
                // Request code 1 is handled in onActivityResult, which shows the returned address.
                startActivityForResult(intent, 1);
                break;
            case R.id.wjb_confirm_order:
                showDialogLoading(R.string.loading);
                // The confirm button stays disabled until a reply or an early exit. Every early
                // exit below re-enables it, either directly or through showErrorMsg.
                wjbConfirmOrder.setClickable(false);
                if (WjbStringUtils.isNull(customerAddressData) || WjbStringUtils.isEmpty(customerAddressData.getId())) {
                    showErrorMsg("请选择地址");
                    return;
                }
                if (!checkLogin()) {
                    startActivity(new Intent(getActivity(), WjbLoginActivity.class));
                    hideDialogLoading();
                    wjbConfirmOrder.setClickable(true);
                    return;
                }
                for (int i = 0; i < mDataList.size(); i++) {
                    // getChildAt(i) counts attached row views, so reading row i's remark requires
                    // every order row to be attached.
                    WjbOrderListAdapter.WjbOrderListHolder orderListHolder = (WjbOrderListAdapter.WjbOrderListHolder) wjbOrderListView.getChildViewHolder(wjbOrderListView.getChildAt(i));
                    String remark = orderListHolder.wjbOrderListItemRemark.getText().toString();
                    // An empty remark leaves any remark already on the order unchanged.
                    if (WjbStringUtils.isNotEmpty(remark)) {
                        mDataList.get(i).setRemark(remark);
                    }
                    mDataList.get(i).setAddressId(customerAddressData.getId());
                    // Cross-border orders (crossState Y) need both a name and an ID number. A
                    // missing one stops the submit after earlier orders have already received
                    // their remark and address.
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
                }
                WjbListParam<WjbOrderData> listParam = new WjbListParam<>();
                listParam.setList(mDataList);
                // The reply arrives in confirmOrderSuccess, or in showErrorMsg, which re-enables
                // the button.
                mPresenter.confirmOrder(listParam);
                break;
            case R.id.wjb_coupon_list_layout:
                // Tapping the overlay background closes it without applying the checked coupon.
                wjbCouponListLayout.setVisibility(View.INVISIBLE);
                break;
            case R.id.wjb_use:
                wjbCouponListLayout.setVisibility(View.INVISIBLE);
                // Applies the checked coupon to the order that opened the overlay, then rebuilds
                // orderTotal from zero so the old discount is not counted twice.
                updateCouponInfo(selectCouponItemPosition, isCheckedData);
                orderTotal = 0;
                for (WjbOrderData datum : mDataList) {
                    orderTotal += datum.getPayableAmount();
                }
                wjbOrderTotal.setText("应付：" + "¥" + CommUtils.decimalFormat(String.valueOf(orderTotal)));
                break;
            default:
                break;
        }
    }

    /**
     * These contract callbacks do nothing on this screen; only confirmOrderSuccess and the two
     * showErrorMsg methods act.
     */
    @Override
    public void getSystemConfigSuccess(String message) {

    }

    @Override
    public void queryAbcBusinessSuccess(String message) {

    }

    @Override
    public void queryGroupOrderDtoSuccess(List<WjbGroupOrderData> groupOrderDtos) {

    }

    @Override
    public void unifiedOrderSuccess(WjbPayOrderResultData payOrderResultData) {

    }

    @Override
    public void confirmOrderSuccess(WjbConfirmData confirmData) {
        // A reply without an order id counts as a failure and re-enables the button through
        // showErrorMsg.
        if (WjbStringUtils.isEmpty(confirmData.getId())) {
            showErrorMsg("下单失败");
            return;
        }
        Intent intent = new Intent(this, WjbPaymentActivity.class);
        intent.putExtra("orderId", confirmData.getId());
        intent.putExtra("orderTotal", orderTotal);
        // The activity code and the order detail passed on come only from the first order and its
        // first goods item.
        intent.putExtra("activityCode", wjbCreateOrderData.getList().get(0).getActivityCode());
        intent.putExtra("wjbOrderDetailData", (Serializable) wjbCreateOrderData.getList().get(0).getDetailDtoList().get(0));
        startActivity(intent);
        hideDialogLoading();
        // This call also runs the cart reset in the overridden finish below.
        finish();
    }

    @Override
    public void showErrorMsg(String msg) {
        // Shared failure path: re-enables the confirm button and hides the loading dialog before
        // showing the message.
        wjbConfirmOrder.setClickable(true);
        hideDialogLoading();
        ToastUtils.showShortToast(this, msg);
    }

    @Override
    public void showErrorMsg(ResponseData error) {
        wjbConfirmOrder.setClickable(true);
        hideDialogLoading();
        ToastUtils.showShortToast(this, error.getMessage());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results leave the screen unchanged.
        if (resultCode == RESULT_OK) {
            if (requestCode == 1) {
                addressNull.setVisibility(View.GONE);
                addressNotNull.setVisibility(View.VISIBLE);
                // A returned address replaces the current one, and the screen switches to the
                // address-present block.
                customerAddressData = (WjbCustomerAddressData) data.getExtras().getSerializable("customerAddressData");
                updateOrderAddress();
            } else if (requestCode == 2) {
                // lastSelectInvoicePosition is set by an invoice row click; -1 means no row
                // started this request.
                if (lastSelectInvoicePosition >= 0) {
                    WjbInvoiceData wjbInvoiceData = (WjbInvoiceData) data.getExtras().getSerializable("wjbInvoiceData");
                    if (WjbStringUtils.isNotEmpty(wjbOrderListAdapter.getData())) {
                        WjbOrderData wjbOrderData = wjbOrderListAdapter.getData().get(lastSelectInvoicePosition);
                        wjbOrderData.setInvoice(wjbInvoiceData);
                        // The invoice's logistics id replaces the order's only when it is
                        // non-empty.
                        if (WjbStringUtils.isNotEmpty(wjbInvoiceData.getLogisticsId())) {
                            wjbOrderData.setLogisticsId(wjbInvoiceData.getLogisticsId());
                        }
                        wjbOrderListAdapter.getData().set(lastSelectInvoicePosition,wjbOrderData);
                        // The updated order is written to both the adapter's list and mDataList,
                        // because payload binding reads mDataList.
                        mDataList.set(lastSelectInvoicePosition,wjbOrderData);
                    }
                    // The invoice payload reaches the three-argument onBindViewHolder, which
                    // rebuilds that row's invoice label from mDataList.
                    wjbOrderListAdapter.notifyItemChanged(lastSelectInvoicePosition,"invoice");
                }
            }
        }
    }

    /**
     * Index of the order row whose invoice screen was opened; -1 until one is tapped.
     */
    private int lastSelectInvoicePosition = -1;
    /**
     * Binds one row per store order, each with its own goods list, money labels and remark box,
     * plus handlers for the invoice and discount rows.
     */
    public class WjbOrderListAdapter extends BaseRecyclerAdapter<WjbOrderData> {
        private Context mContext;

        public WjbOrderListAdapter(Context context) {
            super(context);
            mContext = context;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View convertView = mInflater.inflate(R.layout.wjb_confirm_order_item, parent, false);
            return new WjbOrderListHolder(convertView);
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position, @NonNull List<Object> payloads) {
            // After the base binding, an order with an invoice gets its label rebuilt from
            // mDataList at this position, not from the adapter's own list.
            super.onBindViewHolder(holder, position, payloads);
            final WjbOrderData entity = mDataList.get(position);
            if(WjbStringUtils.isNotNull(entity.getInvoice())){
                WjbOrderListHolder orderListHolder = (WjbOrderListHolder) holder;
                // titleType 0 means personal and anything else means company. invoiceType 0 is
                // electronic ordinary, 1 is paper ordinary and anything else is VAT special.
                // Example: titleType 1 with invoiceType 0 gives the company electronic ordinary
                // label.
                String titleType = WjbStringUtils.equals("0",entity.getInvoice().getTitleType())?"个人":"企业";
                String invoiceType = WjbStringUtils.equals("0",entity.getInvoice().getInvoiceType())?"电子普通发票":(WjbStringUtils.equals("1",entity.getInvoice().getInvoiceType())?"纸质普通发票":"增值税专用发票");
                orderListHolder.wjbInvoiceName.setText(titleType + invoiceType);
            }
        }

        @Override
        protected void onBindData(RecyclerView.ViewHolder viewHolder, final int position, final WjbOrderData entity) {
            final WjbOrderListHolder holder = (WjbOrderListHolder) viewHolder;
            // Any cross-border order reveals the shared real-name block, and the GONE check avoids
            // setting visibility again on every bind.
            if (WjbStringUtils.equals(entity.getCrossState(), "Y")) {
                if (wjbCrossState.getVisibility() == View.GONE) {
                    wjbCrossState.setVisibility(View.VISIBLE);
                }
            }

            holder.wjbStoreName.setText(entity.getBusinessName());
            holder.wjbOrderDetailGoodsAmount.setText("¥ " + CommUtils.decimalFormat(String.valueOf(entity.getAmount())));
            holder.wjbGoodsFreightAmount.setText("¥ " + CommUtils.decimalFormat(String.valueOf(entity.getAdditionalAmount())));
            // The payable amount is amount plus additional amount minus discount, as
            // updateCouponInfo computes it.
            holder.wjbOrderDetailAmount.setText("¥ " + CommUtils.decimalFormat(String.valueOf(entity.getPayableAmount())));
            holder.wjbGoodsDiscountAmount.setText("-¥ " + CommUtils.decimalFormat(String.valueOf(entity.getDiscountAmount())));

            // A new goods adapter is built on each bind, so the goods rows follow this order's
            // detail list.
            WjbOrderDetailGoodsAdapter wjbOrderDetailGoodsAdapter = new WjbOrderDetailGoodsAdapter(getActivity());
            holder.wjbOrderDetailGoodsList.setHasFixedSize(true);
            holder.wjbOrderDetailGoodsList.setAdapter(wjbOrderDetailGoodsAdapter);
            holder.wjbOrderDetailGoodsList.setLayoutManager(new LinearLayoutManager(getActivity()));
            wjbOrderDetailGoodsAdapter.setData(entity.getDetailDtoList());

            holder.wjbInvoiceLayout.setOnClickListener(new OnClickFastListener() {
                @Override
                public void onFastClick(View v) {
                    if (!checkLogin()) {
                        Intent intent = new Intent(getActivity(), WjbLoginActivity.class);
                        startActivity(intent);
                        hideDialogLoading();
                        return;
                    }
                    Intent intent = new Intent(getActivity(), WjbOrderInvoiceActivity.class);
                    intent.putExtra("customerAddressData",customerAddressData);
                    intent.putExtra("wjbInvoiceData", entity.getInvoice());
                    // Request code 2 returns the edited invoice to onActivityResult, which uses
                    // lastSelectInvoicePosition, set just below, to find this row.
                    startActivityForResult(intent, 2);
                    lastSelectInvoicePosition = position;
                }
            });

            holder.wjbDiscountLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        hidePhoneInput();
                    } catch (Exception e) {
                    }
                    // Clearing the selection before setData lets the binding of the row marked
                    // default set isCheckedData and selectCouponPosition again for this order's
                    // list.
                    isCheckedData = null;
                    selectCouponItemPosition = position;
                    selectCouponPosition = -1;
                    wjbCouponListLayout.setVisibility(View.VISIBLE);
                    wjbOrderCouponAdapter.setData(entity.getCouponsList());
                }
            });
        }

        public class WjbOrderListHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.wjb_store_name)
            TextView wjbStoreName;
            @BindView(R.id.wjb_order_detail_goods_list)
            RecyclerView wjbOrderDetailGoodsList;
            @BindView(R.id.wjb_order_list_item_remark)
            EditText wjbOrderListItemRemark;
            @BindView(R.id.wjb_order_detail_goods_amount)
            TextView wjbOrderDetailGoodsAmount;
            @BindView(R.id.wjb_goods_freight_amount)
            TextView wjbGoodsFreightAmount;
            @BindView(R.id.wjb_order_detail_amount)
            TextView wjbOrderDetailAmount;
            @BindView(R.id.wjb_goods_discount_amount)
            TextView wjbGoodsDiscountAmount;
            @BindView(R.id.wjb_discount_layout)
            LinearLayout wjbDiscountLayout;
            @BindView(R.id.wjb_invoice_layout)
            LinearLayout wjbInvoiceLayout;
            @BindView(R.id.wjb_invoice_name)
            TextView wjbInvoiceName;

            public WjbOrderListHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }
        }
    }

    /**
     * Shows the goods items of one order: thumbnail, name, specification, unit price and count.
     */
    public class WjbOrderDetailGoodsAdapter extends BaseRecyclerAdapter<WjbOrderDetailData> {
        private Context mContext;

        public WjbOrderDetailGoodsAdapter(Context context) {
            super(context);
            mContext = context;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View convertView = mInflater.inflate(R.layout.wjb_confirm_order_detail_item, parent, false);
            return new WjbOrderDetailGoodsHolder(convertView);
        }

        @Override
        protected void onBindData(RecyclerView.ViewHolder viewHolder, final int position, final WjbOrderDetailData entity) {
            final WjbOrderDetailGoodsHolder holder = (WjbOrderDetailGoodsHolder) viewHolder;

            // The thumbnail holds one or more image addresses separated by semicolons; only the
            // first is loaded, with corner radius 5.
            GlideImageUtils.roundImage(mContext, entity.getThumbnail().split(";")[0], holder.wjbGoodsSpecImage, 5);
            holder.wjbGoodsName.setSourceText(entity.getGoodsName());
            holder.wjbGoodsSpecName.setText(entity.getSpecification());
            holder.wjbGoodsSpecPrice.setText("¥ " + CommUtils.decimalFormat(String.valueOf(entity.getGoodsPrice())));
            // Example: a count of 3 shows as x 3.
            holder.wjbGoodsCount.setText("x " + entity.getGoodsCount());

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

            public WjbOrderDetailGoodsHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }
        }
    }

    /**
     * Applies one coupon to the order at position. It records the coupon id and discount, sets
     * payable to amount plus additional minus discount, then spreads the discount over the goods
     * the coupon covers. Example: amount 100, additional 8 and discount 10 give payable 98.
     */
    private void updateCouponInfo(int position, WjbOrderCouponsData data) {
        double discountAmount = 0;
        // A coupon with no discount amount applies zero, which leaves payable at amount plus
        // additional.
        if (WjbStringUtils.isNotNull(data.getDiscountAmount())) {
            discountAmount = data.getDiscountAmount().doubleValue();
        }
        // An empty coupon id is stored as null.
        mDataList.get(position).setUserCouponsId(WjbStringUtils.isNotEmpty(data.getUserCouponsId()) ? data.getUserCouponsId() : null);
        mDataList.get(position).setDiscountAmount(discountAmount);
        mDataList.get(position).setPayableAmount(mDataList.get(position).getAmount() + mDataList.get(position).getAdditionalAmount() - discountAmount);

        List<WjbOrderDetailData> discountList = new ArrayList<>();
        double amount = 0;
        for (WjbOrderDetailData detailData : mDataList.get(position).getDetailDtoList()) {
            // Every item starts at its full amount, which also wipes the split left by an earlier
            // coupon.
            detailData.setPayAmount(detailData.getAmount());
            // An item is covered when its goods id is in the coupon's goodsIds or goodsIds is "*".
            // Empty goodsIds covers nothing, so the discount lowers payable without lowering any
            // item.
            if (WjbStringUtils.isNotEmpty(data.getGoodsIds()) && (WjbUtils.containsGoodsId(data.getGoodsIds(), detailData.getGoodsId()) || WjbStringUtils.equals(data.getGoodsIds(), "*"))) {
                amount += detailData.getAmount();
                discountList.add(detailData);
            }
        }
        if (WjbStringUtils.isNotEmpty(discountList)) {
            // A single covered item takes the whole discount.
            if (discountList.size() == 1) {
                discountList.get(0).setPayAmount(discountList.get(0).getAmount() - discountAmount);
            } else {
                double preparePayAmount = 0;
                for (int i = 0; i < discountList.size(); i++) {
                    if (i == discountList.size() - 1) {
                        // The last covered item takes whatever discount remains, so the parts add
                        // up to discountAmount despite rounding. Example: a discount of 10 over
                        // amounts 30 and 70 makes the first pay 30 - 3 = 27 and the last pay 70 -
                        // (10 - 3) = 63.
                        discountList.get(i).setPayAmount(discountList.get(i).getAmount() - (discountAmount - preparePayAmount));
                        break;
                    }
                    // Each share is proportional to the item's part of the covered total amount.
                    double payAmount = discountList.get(i).getAmount() / amount * discountAmount;
                    discountList.get(i).setPayAmount(discountList.get(i).getAmount() - payAmount);
                    preparePayAmount += payAmount;
                }
            }
        }
        // Rebinds the whole order list so the money labels show the new values.
        wjbOrderListAdapter.setData(mDataList);
    }

    /**
     * Lists one order's coupons in the overlay as single-choice checkboxes; the checked entry
     * becomes isCheckedData for the use button.
     */
    public class WjbOrderCouponAdapter extends BaseRecyclerAdapter<WjbOrderCouponsData> {

        private Context mContext;

        public WjbOrderCouponAdapter(Context context) {
            super(context);
            mContext = context;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View convertView = mInflater.inflate(R.layout.wjb_coupon_order_select_item, parent, false);
            return new WjbOrderCouponHolder(convertView);
        }

        @Override
        protected void onBindData(RecyclerView.ViewHolder viewHolder, int position, WjbOrderCouponsData entity) {
            final WjbOrderCouponHolder holder = (WjbOrderCouponHolder) viewHolder;
            //优惠券数据
            final WjbOrderCouponsData data = entity;
            // Entries without a coupon id, such as the blank one initData appends, show the
            // no-coupon text.
            if (WjbStringUtils.isNotEmpty(data.getCouponsId())) {
                // AMOUNT coupons read as spend a threshold and get an amount off, for example
                // conditional 100 and discounts 20. Other types read as buy a number of items and
                // get a discount rate.
                if (WjbStringUtils.equals(data.getCouponsType(), "AMOUNT")) {
                    holder.wjbCouponDes.setText("满" + data.getConditional().toPlainString() + "减" + data.getDiscounts().toPlainString() + "优惠");
                } else {
                    holder.wjbCouponDes.setText("满" + data.getConditional().toPlainString() + "件享" + data.getDiscounts().toPlainString() + "折优惠");
                }
            } else {
                holder.wjbCouponDes.setText("不使用优惠券");
                holder.wjbCouponDes.setTextColor(getResources().getColor(R.color.wjb_main_name_text_color));
            }
            // The listener is attached before the setChecked calls below, so checking the default
            // row during binding also runs it.
            holder.wjbCbx.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override

                public void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
                    // Only checking acts. A checked box is made unclickable, so it is cleared only
                    // when another row is checked, which keeps a single selection.
                    if (checked) {
                        holder.wjbCbx.setClickable(false);
                        isCheckedData = data;
                        if (selectCouponPosition >= 0) {
                            // selectCouponPosition is used as a child index here, which matches
                            // the adapter position only while every coupon row is attached.
                            WjbOrderCouponHolder orderCouponHolder = (WjbOrderCouponHolder) wjbOrderCouponsListView.getChildViewHolder(wjbOrderCouponsListView.getChildAt(selectCouponPosition));
                            orderCouponHolder.wjbCbx.setChecked(false);
                            orderCouponHolder.wjbCbx.setClickable(true);
                            List<WjbOrderCouponsData> couponsData = mDataList.get(selectCouponItemPosition).getCouponsList();
                            // These size checks keep an out-of-range position from touching the
                            // coupon list.
                            if (couponsData.size() - 1 >= selectCouponPosition) {
                                couponsData.get(selectCouponPosition).setDefault(false);
                            }
                        }
                        selectCouponPosition = position;
                        List<WjbOrderCouponsData> couponsData = mDataList.get(selectCouponItemPosition).getCouponsList();
                        if (couponsData.size() - 1 >= selectCouponPosition) {
                            // The isDefault flag follows the check so that a reopened overlay
                            // shows the same coupon selected.
                            couponsData.get(selectCouponPosition).setDefault(true);
                        }
                    }
                }
            });

            // Coupons that cannot be used are greyed out and cannot be tapped.
            if (data.isCanUsed()) {
                holder.wjbCouponDes.setTextColor(getResources().getColor(R.color.wjb_main_name_text_color));
                holder.wjbCbx.setClickable(true);
            } else {
                holder.wjbCouponDes.setTextColor(getResources().getColor(R.color.wjb_description_text_color));
                holder.wjbCbx.setClickable(false);
            }
            // The default row is checked, locked and made the current selection; other usable rows
            // are unchecked and stay tappable.
            if (data.isDefault()) {
                holder.wjbCbx.setChecked(true);
                holder.wjbCbx.setClickable(false);
                isCheckedData = data;
                selectCouponPosition = position;
            } else {
                holder.wjbCbx.setChecked(false);
                if (data.isCanUsed()) {
                    holder.wjbCbx.setClickable(true);
                }
            }
        }

        public class WjbOrderCouponHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.wjb_coupon_des)
            TextView wjbCouponDes;
            @BindView(R.id.wjb_cbx)
            CheckBox wjbCbx;

            public WjbOrderCouponHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back with the coupon overlay open only closes the overlay; otherwise the screen
        // finishes. Repeated key events are ignored.
        if (keyCode == KeyEvent.KEYCODE_BACK
                && event.getRepeatCount() == 0) {
            if(wjbCouponListLayout.getVisibility() == View.VISIBLE){
                wjbCouponListLayout.setVisibility(View.GONE);
            }else {
                finish();
            }
        }
        return false;
    }

    @Override
    public void finish() {
        // Every finish, including the one after a successful order, stores an empty list under
        // SHOP_CAR_CHECK and posts an update event tagged UPDATE_SHOP_CAR_CHECK.
        super.finish();
        // 更新购物车数量
        ArrayList shopCarDataList = new ArrayList<>();
        SharedPrefUtil.putObject(this.getActivity(), WjbConstants.SHOP_CAR_CHECK, shopCarDataList);
        EventBus.getDefault().post("update", "UPDATE_SHOP_CAR_CHECK");
    }
}
