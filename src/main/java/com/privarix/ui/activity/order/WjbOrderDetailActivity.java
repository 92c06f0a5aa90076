/*
 * Shows one order's details. initData reads the order id from the launching intent and asks the
 * presenter for the order. selectOrderDetailSuccess then fills the status header, address,
 * amounts, timestamps, goods list and invoice block, and keeps the order in mWjbOrderInfoData for
 * later clicks. For unpaid or in-payment orders, updateCountDown computes the seconds left before
 * auto-close and drives update_thread on handler, one tick per second, until handlerStop removes
 * it. Pull-to-refresh reloads the order and onResume restarts the countdown. The loading dialog
 * opened before setContentView is closed by either presenter callback.
 */
package com.privarix.ui.activity.order;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.privarix.R;
import com.privarix.WjbConstants;
import com.privarix.base.BaseMvpActivity;
import com.privarix.base.BaseRecyclerAdapter;
import com.privarix.entity.order.WjbInvoiceData;
import com.privarix.entity.order.WjbOrderDetailData;
import com.privarix.entity.order.WjbOrderInfoData;
import com.privarix.entity.system.WjbIdData;
import com.privarix.frame.contract.order.WjbOrderDetailContract;
import com.privarix.frame.model.order.WjbOrderDetailModel;
import com.privarix.frame.presenter.order.WjbOrderDetailPresenter;
import com.privarix.library.utils.CommUtils;
import com.privarix.library.utils.GlideImageUtils;
import com.privarix.library.utils.ToastUtils;
import com.privarix.library.utils.WjbStringUtils;
import com.privarix.library.utils.WjbTimeFormatUtil;
import com.privarix.library.widget.wjb_onclicklistener.OnClickFastListener;
import com.privarix.library.widget.wjb_widget.FixTextView;
import com.privarix.ui.activity.user.WjbLoginActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.Date;

/**
 * 订单详情页面
 */
public class WjbOrderDetailActivity extends BaseMvpActivity<WjbOrderDetailPresenter, WjbOrderDetailModel> implements WjbOrderDetailContract.View, View.OnClickListener {

    @BindView(R.id.wjb_back_new)
    LinearLayout wjbBackNew;
    @BindView(R.id.wjb_payment_timer)
    TextView wjbPaymentTimer;
    @BindView(R.id.wjb_payment_order)
    TextView wjbPaymentOrder;
    @BindView(R.id.wjb_customer_name)
    TextView wjbCustomerName;
    @BindView(R.id.wjb_customer_mobile)
    TextView wjbCustomerMobile;
    @BindView(R.id.wjb_customer_address)
    TextView wjbCustomerAddress;
    @BindView(R.id.wjb_order_status)
    TextView wjbOrderStatus;
    @BindView(R.id.wjb_order_status_img)
    ImageView wjbOrderStatusImg;
    @BindView(R.id.wjb_order_status_des)
    TextView wjbOrderStatusDes;
    @BindView(R.id.wjb_store_name)
    TextView wjbStoreName;
    @BindView(R.id.wjb_order_total)
    TextView wjbOrderTotal;
    @BindView(R.id.wjb_goods_discount_amount)
    TextView wjbGoodsDiscountAmount;
    @BindView(R.id.wjb_order_detail_goods_amount)
    TextView wjbOrderDetailGoodsAmount;
    @BindView(R.id.wjb_goods_freight_amount)
    TextView wjbGoodsFreightAmount;
    @BindView(R.id.wjb_order_detail_amount)
    TextView wjbOrderDetailAmount;
    @BindView(R.id.wjb_order_id)
    TextView wjbOrderId;
    @BindView(R.id.wjb_payment_time)
    TextView wjbPaymentTime;
    @BindView(R.id.wjb_send_time)
    TextView wjbSendTime;
    @BindView(R.id.wjb_get_time)
    TextView wjbGetTime;
    @BindView(R.id.wjb_order_goods_info_list_view)
    RecyclerView wjbOrderGoodsInfoListView;

    /**
     * Created in initView and refilled with the order's detail list on every successful load.
     */
    WjbOrderDetailGoodsAdapter wjbOrderDetailGoodsAdapter;
    @BindView(R.id.wjb_look_detail)
    TextView wjbLookDetail;
    @BindView(R.id.wjb_invoice_name)
    TextView wjbInvoiceName;
    @BindView(R.id.wjb_invoice_type)
    TextView wjbInvoiceType;
    @BindView(R.id.wjb_invoice_info_layout)
    LinearLayout wjbInvoiceInfoLayout;
    @BindView(R.id.wjb_scroll_view)
    NestedScrollView nestedScrollView;
    @BindView(R.id.wjb_refresh)
    SmartRefreshLayout smartRefreshLayout;

    /**
     * Carries the order id from the intent; the same instance is reused for the first load and for
     * every pull-to-refresh.
     */
    WjbIdData wjbIdData = new WjbIdData();
    /**
     * Null until the first successful load. onClick and the countdown dereference it, and onResume
     * checks it before restarting the timer.
     */
    WjbOrderInfoData mWjbOrderInfoData = null;


    /**
     * Seconds left before the order auto-closes. updateCountDown recomputes it and each run of
     * update_thread decrements it; zero ends the countdown.
     */
    private int leftTime = 3600;
    /**
     * Lets onResume skip the first resume, when the load started in initData has not yet delivered
     * an order.
     */
    private boolean isFirst = true;


    @Override
    protected int initLayout() {
        return R.layout.wjb_order_detail;
    }

    /**
     * Pull-to-refresh reloads the same order id; selectOrderDetailSuccess or showErrorMsg stops
     * the refresh spinner.
     */
    private OnRefreshListener refreshListener = new OnRefreshListener() {
        @Override
        public void onRefresh(RefreshLayout refreshlayout) {
            mPresenter.selectOrderDetail(wjbIdData);
        }
    };

    @Override
    protected void onBeforeSetContentView() {
        super.onBeforeSetContentView();
        // Paired with hideDialogLoading in both presenter callbacks, so the dialog stays up until
        // the first load succeeds or fails.
        showDialogLoading(R.string.loading);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        smartRefreshLayout.setOnRefreshListener(refreshListener);
        wjbBackNew.setOnClickListener(this);
        wjbPaymentOrder.setOnClickListener(this);
        //商品
        wjbOrderDetailGoodsAdapter = new WjbOrderDetailGoodsAdapter(this);
        wjbOrderGoodsInfoListView.setAdapter(wjbOrderDetailGoodsAdapter);
        wjbOrderGoodsInfoListView.setLayoutManager(new LinearLayoutManager(this));
        //禁止滚动
        wjbOrderGoodsInfoListView.setNestedScrollingEnabled(false);
        wjbOrderGoodsInfoListView.setHasFixedSize(true);
        wjbOrderGoodsInfoListView.setFocusable(false);
    }

    @Override
    protected void initData() {
        super.initData();
        Intent intent = getIntent();
        // A missing "id" extra gives a null id, which is still sent to the presenter.
        wjbIdData.setId(intent.getStringExtra("id"));
        mPresenter.selectOrderDetail(wjbIdData);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.wjb_back_new:
                finish();
                break;
            case R.id.wjb_payment_order:
                // The pay button is made visible only for FOR_PAYMENT or IN_PAYMENT orders after a
                // successful load, so mWjbOrderInfoData is set here. The payment screen gets the
                // order code, payable amount, status, creation time in milliseconds as endTime,
                // only the first detail item and the activity code. This screen then closes
                // itself.
                Intent paymentIntent = new Intent(getActivity(), WjbPaymentActivity.class);
                paymentIntent.putExtra("orderId", mWjbOrderInfoData.getCode());
                paymentIntent.putExtra("orderTotal", mWjbOrderInfoData.getPayableAmount());
                paymentIntent.putExtra("orderStatus", mWjbOrderInfoData.getStatus());
                paymentIntent.putExtra("endTime", mWjbOrderInfoData.getCreateTime().getTime());
                paymentIntent.putExtra("wjbOrderDetailData", mWjbOrderInfoData.getDetailDtoList().get(0));
                paymentIntent.putExtra("activityCode", mWjbOrderInfoData.getActivityCode());
                startActivity(paymentIntent);
                finish();
                break;
            default:
                break;

        }
    }

    @Override
    public void selectOrderDetailSuccess(final WjbOrderInfoData wjbOrderInfoData) {
        // Stored for onClick, onResume and the countdown, which read it after this method returns.
        mWjbOrderInfoData = wjbOrderInfoData;
        //状态
        wjbOrderStatusDes.setText(WjbConstants.OrderStatus.valueOf(mWjbOrderInfoData.getStatus()).getDescription());
        // Chooses the header by status. Pending or in-payment shows the pay button and starts the
        // countdown. Shipped shows a fixed shipping line in the timer view. Finished and paid hide
        // both. Any other status hides both and leaves the status image as it was.
        if (WjbStringUtils.equals(WjbConstants.FOR_PAYMENT, mWjbOrderInfoData.getStatus()) ||
            WjbStringUtils.equals(WjbConstants.IN_PAYMENT, mWjbOrderInfoData.getStatus())) {
            wjbOrderStatusImg.setImageResource(R.mipmap.wjb_order_for_payment);
            // 待付款订单
            wjbPaymentOrder.setVisibility(View.VISIBLE);
            wjbPaymentTimer.setVisibility(View.VISIBLE);
            updateCountDown();
        } else if (WjbStringUtils.equals(WjbConstants.SHIPPED, mWjbOrderInfoData.getStatus())) {
            wjbPaymentTimer.setVisibility(View.VISIBLE);
            wjbPaymentTimer.setText("快递已经坐上火箭朝您飞来");
            wjbPaymentOrder.setVisibility(View.GONE);
            wjbOrderStatusImg.setImageResource(R.mipmap.wjb_shipped_img);
        } else if (WjbStringUtils.equals(WjbConstants.ORDER_FINISH, mWjbOrderInfoData.getStatus())) {
            wjbPaymentTimer.setVisibility(View.GONE);
            wjbPaymentOrder.setVisibility(View.GONE);
            wjbOrderStatusImg.setImageResource(R.mipmap.wjb_order_finish);
        } else if (WjbStringUtils.equals(WjbConstants.PAY_SUCCESS, mWjbOrderInfoData.getStatus())) {
            wjbOrderStatusImg.setImageResource(R.mipmap.wjb_order_pay_success);
            wjbPaymentTimer.setVisibility(View.GONE);
            wjbPaymentOrder.setVisibility(View.GONE);
        }
        else{
            wjbPaymentTimer.setVisibility(View.GONE);
            wjbPaymentOrder.setVisibility(View.GONE);
        }

        //基本信息
        wjbCustomerName.setText(mWjbOrderInfoData.getConsignee());
        wjbCustomerMobile.setText(mWjbOrderInfoData.getMobile());
        // Area and address are joined with one space.
        wjbCustomerAddress.setText(mWjbOrderInfoData.getArea() + " " + mWjbOrderInfoData.getAddress());

        //店铺名称
        wjbStoreName.setText(mWjbOrderInfoData.getBusinessName());

        //支付金额
        wjbOrderTotal.setText("付款金额：" + "¥" + CommUtils.decimalFormat(String.valueOf(mWjbOrderInfoData.getPayableAmount())));

        //优惠
        wjbGoodsDiscountAmount.setText("-¥ " + CommUtils.decimalFormat(String.valueOf(mWjbOrderInfoData.getDiscountAmount())));

        //商品总费用
        wjbOrderDetailGoodsAmount.setText("¥ " + CommUtils.decimalFormat(String.valueOf(mWjbOrderInfoData.getAmount())));

        //商品运费
        wjbGoodsFreightAmount.setText("¥ " + CommUtils.decimalFormat(String.valueOf(mWjbOrderInfoData.getAdditionalAmount())));

        //订单费用
        wjbOrderDetailAmount.setText("¥ " + CommUtils.decimalFormat(String.valueOf(mWjbOrderInfoData.getPayableAmount())));


        //订单信息
        wjbOrderId.setText(mWjbOrderInfoData.getCode());
        //自身的支付状态
        wjbOrderStatus.setText(WjbConstants.OrderStatus.valueOf(mWjbOrderInfoData.getStatus()).getMessage());

        //支付时间
        if (WjbStringUtils.isNull(mWjbOrderInfoData.getPayTime())) {
            // A null pay time shows a dash; the ship and receipt times below follow the same rule.
            wjbPaymentTime.setText("-");
        } else {
            wjbPaymentTime.setText(WjbTimeFormatUtil.parseDateToStr(WjbTimeFormatUtil.YYYY_MM_DD_HH_MM_SS, mWjbOrderInfoData.getPayTime()));
        }
        //发货时间
        if (WjbStringUtils.isNull(mWjbOrderInfoData.getShipTime())) {
            wjbSendTime.setText("-");
        } else {
            wjbSendTime.setText(WjbTimeFormatUtil.parseDateToStr(WjbTimeFormatUtil.YYYY_MM_DD_HH_MM_SS, mWjbOrderInfoData.getShipTime()));
        }
        //完成时间
        if (WjbStringUtils.isNull(mWjbOrderInfoData.getReceiptTime())) {
            wjbGetTime.setText("-");
        } else {
            wjbGetTime.setText(WjbTimeFormatUtil.parseDateToStr(WjbTimeFormatUtil.YYYY_MM_DD_HH_MM_SS, mWjbOrderInfoData.getReceiptTime()));
        }

        //商品列表
        wjbOrderDetailGoodsAdapter.setData(mWjbOrderInfoData.getDetailDtoList());

        // The invoice block shows only when the invoice list is non-empty and its first entry has
        // a non-empty id. Only that first entry is displayed.
        if (WjbStringUtils.isNotEmpty(wjbOrderInfoData.getInvoiceDto()) && WjbStringUtils.isNotEmpty(wjbOrderInfoData.getInvoiceDto().get(0).getId())) {
            final WjbInvoiceData wjbInvoiceData = wjbOrderInfoData.getInvoiceDto().get(0);
            wjbInvoiceInfoLayout.setVisibility(View.VISIBLE);
            wjbLookDetail.setOnClickListener(new OnClickFastListener() {
                @Override
                public void onFastClick(View v) {
                    // Invoice details need a logged-in user; otherwise the login screen opens and
                    // the invoice screen is not started.
                    if (!checkLogin()) {
                        Intent intent = new Intent(getActivity(), WjbLoginActivity.class);
                        startActivity(intent);
                        return;
                    }
                    Intent intent = new Intent(getActivity(), WjbInvoiceDetailActivity.class);
                    // The whole order is passed, not just the invoice entry.
                    intent.putExtra("wjbOrderInfoData", wjbOrderInfoData);
                    startActivity(intent);
                }
            });
            String title;
            // Invoice type "0" is labeled an electronic ordinary invoice and "1" a paper ordinary
            // invoice. Every other value is labeled a VAT special invoice.
            if (WjbStringUtils.equals("0", wjbInvoiceData.getInvoiceType())) {
                title = "电子普通发票";
            } else if (WjbStringUtils.equals("1", wjbInvoiceData.getInvoiceType())) {
                title = "纸质普通发票";
            } else {
                title = "增值税专用发票";
            }
            wjbInvoiceType.setText(title);
            wjbInvoiceName.setText(wjbInvoiceData.getTitle());
        } else {
            wjbInvoiceInfoLayout.setVisibility(View.GONE);
        }

        // Closes the initial loading dialog and, after a pull-to-refresh, the spinner.
        hideDialogLoading();
        if (smartRefreshLayout.isRefreshing()) {
            smartRefreshLayout.finishRefresh();
        }
    }

    private void updateCountDown() {
        // Removing any pending tick first keeps a single update_thread chain running. Without it,
        // a refresh or resume would start a second chain and the count would drop by two each
        // second.
        handler.removeCallbacks(update_thread);
        // 普通订单1小时、活动订单5分钟后自动关闭
        long serverTime = mWjbOrderInfoData.getCreateTime().getTime() + (WjbStringUtils.isEmpty(mWjbOrderInfoData.getActivityCode()) ? 3600000L : 300000L);
        long currentTime = new Date().getTime();
        leftTime = WjbTimeFormatUtil.getDatePoor(serverTime, currentTime, 1000);
        // A positive count starts ticking at once. Because update_thread decrements before
        // displaying, the first value shown is leftTime minus one. At zero or below, a FOR_PAYMENT
        // order is marked timed out and its pay button is disabled and grayed, while an IN_PAYMENT
        // order shows an in-payment note.
        if (leftTime > 0) {
            handler.post(update_thread);
        } else {
            if (WjbStringUtils.equals(WjbConstants.FOR_PAYMENT, mWjbOrderInfoData.getStatus())) {
                wjbPaymentTimer.setText("订单已超时，请重新下单");
                wjbPaymentOrder.setClickable(false);
                wjbPaymentOrder.setBackground(getActivity().getResources().getDrawable(R.drawable.wjb_spec_no_select_gray_round));
                wjbPaymentOrder.setText("付款");
            } else {
                wjbPaymentTimer.setText("支付中");
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // On every resume after the first, the countdown restarts from the clock, so time spent
        // away from this screen is counted. It runs only once an order has loaded and is still
        // pending or in payment.
        if (!isFirst && WjbStringUtils.isNotNull(mWjbOrderInfoData)
                && (WjbStringUtils.equals(WjbConstants.FOR_PAYMENT, mWjbOrderInfoData.getStatus())
                || WjbStringUtils.equals(WjbConstants.IN_PAYMENT, mWjbOrderInfoData.getStatus()))) {
            updateCountDown();
        }
        isFirst = false;
    }

    /**
     * Created while the activity is constructed on the main thread, so update_thread runs there
     * and may touch views.
     */
    Handler handler = new Handler();

    /**
     * Each run is one second. It decrements leftTime; while the value stays positive, it shows the
     * remaining time in two formats on the timer and pay button and reposts itself after 1000 ms.
     * Example: with leftTime 2, the first run shows 1; the next run reaches 0, shows the timeout
     * or in-payment text and asks handlerStop to stop.
     */
    Runnable update_thread = new Runnable() {
        @Override
        public void run() {
            leftTime--;
            if (leftTime > 0) {
                String label = WjbTimeFormatUtil.formatLongToHourMinSe(leftTime, "hms");
                wjbPaymentTimer.setText("剩余: " + label + " 后自动关闭");
                String wjbPaymentData = WjbTimeFormatUtil.formatLongToTimeStr(leftTime);
                wjbPaymentOrder.setText("付款 " + wjbPaymentData);
                handler.postDelayed(this, 1000);
            } else {
                if (WjbStringUtils.equals(WjbConstants.FOR_PAYMENT, mWjbOrderInfoData.getStatus())) {
                    wjbPaymentTimer.setText("订单已超时，请重新下单");
                    wjbPaymentOrder.setClickable(false);
                    wjbPaymentOrder.setBackground(getActivity().getResources().getDrawable(R.drawable.wjb_spec_no_select_gray_round));
                    wjbPaymentOrder.setText("付款");
                } else {
                    wjbPaymentTimer.setText("支付中");
                }
                Message msg = new Message();
                msg.what = 1;
                handlerStop.sendMessage(msg);
            }
        }
    };

    /**
     * Message 1 zeroes leftTime and removes any pending tick, ending the chain started by
     * updateCountDown.
     */
    Handler handlerStop = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                leftTime = 0;
                handler.removeCallbacks(update_thread);
            }
            super.handleMessage(msg);
        }
    };

    @Override
    public void showErrorMsg(String msg) {
        // Same cleanup as after a successful load, then the error text is shown as a short toast.
        hideDialogLoading();
        if (smartRefreshLayout.isRefreshing()) {
            smartRefreshLayout.finishRefresh();
        }
        ToastUtils.showShortToast(this, msg);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removing the pending tick stops update_thread from writing to the views of a destroyed
        // screen.
        leftTime = 0;
        handler.removeCallbacks(update_thread);
    }

    /**
     * Binds each WjbOrderDetailData from the order's detail list into one wjb_order_detail_item
     * row.
     */
    public class WjbOrderDetailGoodsAdapter extends BaseRecyclerAdapter<WjbOrderDetailData> {

        private Context mContext;

        public WjbOrderDetailGoodsAdapter(Context context) {
            super(context);
            mContext = context;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = mInflater.inflate(R.layout.wjb_order_detail_item, parent, false);
            RecyclerView.ViewHolder holder = new WjbOrderDetailGoodsHolder(view);
            return holder;
        }

        @Override
        protected void onBindData(RecyclerView.ViewHolder holder, int position, WjbOrderDetailData item) {
            WjbOrderDetailGoodsHolder wjbOrderDetailGoodsHolder = (WjbOrderDetailGoodsHolder) holder;
            // The thumbnail string may hold several image URLs separated by ";". Only the first is
            // loaded, drawn with a corner radius of 5; a string with no ";" is used whole.
            String image = item.getThumbnail().split(";")[0];
            GlideImageUtils.roundImage(mContext, image, wjbOrderDetailGoodsHolder.wjbGoodsSpecImage, 5);
            wjbOrderDetailGoodsHolder.wjbGoodsName.setSourceText(item.getGoodsName());
            wjbOrderDetailGoodsHolder.wjbGoodsSpecName.setText(item.getSpecification());
            wjbOrderDetailGoodsHolder.wjbGoodsCount.setText("x " + item.getGoodsCount());
            // The count is shown as "x " plus the count, and the price as "¥ " plus the formatted
            // price.
            wjbOrderDetailGoodsHolder.wjbGoodsSpecPrice.setText("¥ " + CommUtils.decimalFormat(item.getGoodsPrice() + ""));
        }

        public class WjbOrderDetailGoodsHolder extends RecyclerView.ViewHolder {

            @BindView(R.id.wjb_goods_spec_image)
            ImageView wjbGoodsSpecImage;
            @BindView(R.id.wjb_goods_name)
            FixTextView wjbGoodsName;
            @BindView(R.id.wjb_goods_spec_name)
            TextView wjbGoodsSpecName;
            @BindView(R.id.wjb_goods_count)
            TextView wjbGoodsCount;
            @BindView(R.id.wjb_goods_spec_price)
            TextView wjbGoodsSpecPrice;

            public WjbOrderDetailGoodsHolder(View itemView) {
                super(itemView);
                // Fills the five @BindView fields through the matching _ViewBinding class, which
                // throws if a view is missing or has the wrong type.
                ButterKnife.bind(this, itemView);
            }
        }
    }
}
