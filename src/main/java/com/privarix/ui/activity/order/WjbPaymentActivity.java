/*
 * Shows the checkout page for one order. The user picks one of two payment channels, whose detail
 * panels are kept mutually exclusive, and within the visible channel chooses full payment or an
 * instalment period before a pay request goes through the presenter. Order id, total, status, end
 * time and activity code come from the launching Intent in initData, and the total sets the
 * default pay type of both channels. Both period adapters report a chosen period back through
 * updateChannelInterestSelect, which stores it in the pay type and period fields of the visible
 * channel; the submit handler later reads those fields. A one-second countdown, restarted in every
 * onResume and cancelled in onDestroy, disables the submit button once a pending order's window
 * runs out. A successful unifiedOrder opens WjbPaymentThirdActivity with the returned result and
 * finishes this screen.
 */
package com.privarix.ui.activity.order;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.privarix.R;
import com.privarix.WjbConstants;
import com.privarix.base.BaseMvpActivity;
import com.privarix.entity.order.WjbOrderDetailData;
import com.privarix.entity.payment.WjbPayOrderData;
import com.privarix.entity.payment.WjbPayOrderResultData;
import com.privarix.entity.system.WjbIdData;
import com.privarix.frame.contract.order.WjbPaymentContract;
import com.privarix.frame.model.order.WjbPaymentModel;
import com.privarix.frame.presenter.order.WjbPaymentPresenter;
import com.privarix.library.utils.CommUtils;
import com.privarix.library.utils.DensityUtils;
import com.privarix.library.utils.ToastUtils;
import com.privarix.library.utils.WjbStringUtils;
import com.privarix.library.utils.WjbTimeFormatUtil;
import com.privarix.library.widget.recyclerview.WJBSpacesItemDecoration;
import com.privarix.library.widget.wjb_onclicklistener.OnClickFastListener;
import com.privarix.ui.activity.user.WjbLoginActivity;
import com.privarix.ui.adapter.order.WjbPaymentPeriodAdapter;
import com.privarix.ui.widget.WjbGridLayoutManager;

import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.simple.eventbus.EventBus;

/**
 * Serves as the MVP view for the payment presenter and as the update listener registered on both
 * period adapters.
 */
public class WjbPaymentActivity extends BaseMvpActivity<WjbPaymentPresenter, WjbPaymentModel> implements WjbPaymentContract.View ,WjbPaymentPeriodAdapter.UpdateListener {

    @BindView(R.id.pay_in_full)
    LinearLayout payInFull;
    @BindView(R.id.pay_in_full_text)
    TextView payInFullText;
    @BindView(R.id.wjb_payment_free_check)
    ImageView wjbPaymentFreeCheck;
    @BindView(R.id.wjb_period_select_view)
    RecyclerView wjbPeriodSelectView;
    @BindView(R.id.wjb_bank_list_layout)
    LinearLayout bankListLayout;
    @BindView(R.id.wjb_payment_amount)
    TextView payAmount;
    @BindView(R.id.wjb_bank_list_wen)
    TextView questionMark;
    @BindView(R.id.wjb_payment_order)
    TextView wjbPaymentOrder;

    @BindView(R.id.pay_in_full_abc)
    LinearLayout wjbInFullAbc;
    @BindView(R.id.pay_in_full_text_abc)
    TextView wjbInFullTextAbc;
    @BindView(R.id.wjb_payment_quick_check_abc)
    ImageView wjbPaymentFreeCheckAbc;
    @BindView(R.id.wjb_period_select_view_abc)
    RecyclerView wjbPeriodSelectViewAbc;
    @BindView(R.id.wjb_abc_title)
    TextView wjbAbcTitle;
    @BindView(R.id.wjb_bank_list_wen_abc)
    LinearLayout wjbBackListWenAbc;
    @BindView(R.id.wjb_abc_layout)
    LinearLayout wjbAbcLayout;

    /**
     * Current pay type per channel: set to the QUICK or INTEREST constant in initData from the
     * order total, then changed by full-pay taps or period picks.
     */
    private String icbcPayType;
    private String abcPayType;
    /**
     * Chosen period per channel. An empty string means none is chosen, which the submit handler
     * rejects only while that channel's type is the INTEREST constant.
     */
    private String icbcPeriod = "";
    private String abcPeriod = "";
    /**
     * The six instalment counts offered in both period grids; Arrays.asList gives a fixed-size
     * list.
     */
    private List<String> periodsList = Arrays.asList(new String[]{"3", "6", "9","12","18","24"});
    Map<String,Object> localProductJsonData = new HashMap<>();
    WjbOrderDetailData wjbOrderDetailData = new WjbOrderDetailData();
    @BindView(R.id.wjb_back_new)
    LinearLayout wjbBackNew;
    @BindView(R.id.wjb_checked)
    ImageView wjbChecked;
    @BindView(R.id.wjb_free_agreement)
    RelativeLayout wjbFreeAgreement;
    @BindView(R.id.wjb_free_icbc_detail)
    LinearLayout wjbFreeIcbcDetail;
    @BindView(R.id.wjb_free_abc_detail)
    LinearLayout wjbFreeAbcDetail;
    @BindView(R.id.wjb_check)
    TextView wjbCheck;
    WjbPaymentPeriodAdapter wjbPaymentPeriodAdapter;
    WjbPaymentPeriodAdapter wjbPaymentPeriodAdapterAbc;
    private String orderId;
    private double orderTotal;
    private int defaultPeriod = 24;
    @BindView(R.id.wjb_icbc_channel)
    LinearLayout wjbIcbcChannel;
    @BindView(R.id.wjb_payment_timer)
    TextView wjbPaymentTimer;
    /**
     * Treated as epoch milliseconds, because updateCountDown adds the window in milliseconds and
     * compares the sum with new Date().getTime(). A value of 0 means the extra was absent, and the
     * window then counts from defaultNowTime.
     */
    private long endTime;
    private long defaultNowTime;
    private String activityCode = "";


    private String orderStatus;
    /**
     * Remaining countdown seconds: recomputed by updateCountDown, decremented by each tick, and
     * zeroed when the timer stops.
     */
    private int leftTime = 60 * 60;
    Handler handler = new Handler();
    /**
     * Runs on the main thread once a second. It decrements before displaying, so a start of 3600
     * first shows 3599. At zero it shows the end state and asks handlerStop to end the chain.
     */
    Runnable update_thread = new Runnable() {
        @Override
        public void run() {
            leftTime--;
            if (leftTime > 0) {
                String leftTimeStr = WjbTimeFormatUtil.formatLongToTimeStr(leftTime);
                wjbPaymentTimer.setText(leftTimeStr);
                handler.postDelayed(update_thread, 1000);
            }else {
                // Only a pending (FOR_PAYMENT) order loses its submit button; any other status
                // just shows the in-payment text.
                if (WjbStringUtils.equals(WjbConstants.FOR_PAYMENT,orderStatus)){
                    wjbPaymentTimer.setText("订单已超时，请重新下单");
                    wjbPaymentOrder.setClickable(false);
                    wjbPaymentOrder.setBackground(getActivity().getResources().getDrawable(R.drawable.wjb_spec_no_select_gray_round));
                }else{
                    wjbPaymentTimer.setText("支付中");
                }
                Message message = new Message();
                message.what = 1;
                handlerStop.sendMessage(message);
            }
        }
    };

    /**
     * Message 1 zeroes leftTime and removes any queued tick, so no leftover post can restart the
     * display.
     */
    Handler handlerStop = new Handler() {

        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                leftTime=0;
                handler.removeCallbacks(update_thread);
            }
            super.handleMessage(msg);
        }
    };


    @Override
    protected void onBeforeSetContentView() {
        super.onBeforeSetContentView();
        //如果要在contentView加载之前做一些操作写在这里
        showDialogLoading(R.string.loading);
    }

    @Override
    protected int initLayout() {
        return R.layout.wjb_payment;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        //周期adapter
        wjbPaymentPeriodAdapter = new WjbPaymentPeriodAdapter(this);
        wjbPaymentPeriodAdapter.setmUpdateListener(this);
        wjbPeriodSelectView.setAdapter(wjbPaymentPeriodAdapter);
        // Two columns, so the six periods fill three rows.
        wjbPeriodSelectView.setLayoutManager(new WjbGridLayoutManager(this, 2));
        wjbPeriodSelectView.addItemDecoration(new WJBSpacesItemDecoration(DensityUtils.dp2px(this, 15), DensityUtils.dp2px(this, 15)));
        wjbPeriodSelectView.setNestedScrollingEnabled(false);
        wjbPeriodSelectView.setHasFixedSize(true);
        wjbPeriodSelectView.setFocusable(false);
        wjbPaymentPeriodAdapter.setData(periodsList);
        //ABC周期adapter
        wjbPaymentPeriodAdapterAbc = new WjbPaymentPeriodAdapter(this);
        wjbPaymentPeriodAdapterAbc.setmUpdateListener(this);
        wjbPeriodSelectViewAbc.setAdapter(wjbPaymentPeriodAdapterAbc);
        wjbPeriodSelectViewAbc.setLayoutManager(new WjbGridLayoutManager(this, 2));
        wjbPeriodSelectViewAbc.addItemDecoration(new WJBSpacesItemDecoration(DensityUtils.dp2px(this, 15), DensityUtils.dp2px(this, 15)));
        wjbPeriodSelectViewAbc.setNestedScrollingEnabled(false);
        wjbPeriodSelectViewAbc.setHasFixedSize(true);
        wjbPeriodSelectViewAbc.setFocusable(false);
        wjbPaymentPeriodAdapterAbc.setData(periodsList);
        wjbPaymentOrder.setOnClickListener(new OnClickFastListener() {
            @Override
            public void onFastClick(View view) {
                // A user who is not logged in is sent to login before any validation or request.
                if (!checkLogin()) {
                    Intent intent = new Intent(getActivity(), WjbLoginActivity.class);
                    startActivity(intent);
                    hideDialogLoading();
                    return;
                }
                String period = "";
                String payType = "";
                //按当前展开的支付通道处理分期期数
                if (wjbFreeIcbcDetail.getVisibility()==View.VISIBLE){
                    // An instalment type with no period blocks the request. The quick type passes
                    // with an empty period.
                    if (WjbStringUtils.equals(icbcPayType,WjbConstants.ICBC_INTEREST)&&WjbStringUtils.isEmpty(icbcPeriod) ){
                        showErrorMsg("请选择分期期数");
                        return;
                    }
                    period = icbcPeriod;
                    payType =icbcPayType;
                }else if (wjbFreeAbcDetail.getVisibility()==View.VISIBLE){
                    if (WjbStringUtils.equals(abcPayType,WjbConstants.ABC_INTEREST)&&WjbStringUtils.isEmpty(abcPeriod) ){
                        showErrorMsg("请选择分期期数");
                        return;
                    }
                    period = abcPeriod;
                    payType =abcPayType;
                }
                //发送确认支付事件
                EventBus.getDefault().post(orderId,"OPERATION_CONFIRM_PAYMENT");
                // Stays up until unifiedOrderSuccess or showErrorMsg hides it.
                showDialogLoading(R.string.loading);
                WjbPayOrderData wjbPayOrderData = new WjbPayOrderData();
                wjbPayOrderData.setOrderCode(orderId);
                wjbPayOrderData.setPeriod(period);
                wjbPayOrderData.setPayType(payType);
                mPresenter.unifiedOrder(wjbPayOrderData);
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
        //默认支付时间为1小时
        defaultNowTime = new Date().getTime();
        // Asks for the abc channel's on/off flag; the answer arrives in getSystemConfigSuccess.
        WjbIdData wjbIdData = new WjbIdData();
        wjbIdData.setId(WjbConstants.PAYMENT_CHANNEL_ABC);
        mPresenter.getSystemConfig(wjbIdData);
        Intent intent = getIntent();
        orderId = intent.getStringExtra("orderId");
        // A missing extra gives 0.0, which falls into the under-100 branch below.
        orderTotal = intent.getDoubleExtra("orderTotal", 0);
        localProductJsonData = new HashMap<>();
        wjbOrderDetailData = (WjbOrderDetailData)intent.getSerializableExtra("wjbOrderDetailData");
        if(WjbStringUtils.isNotNull(wjbOrderDetailData)){
            if (localProductJsonData.containsKey(wjbOrderDetailData.getGoodsSpecId())){
                defaultPeriod = (int) localProductJsonData.get(wjbOrderDetailData.getGoodsSpecId());
            }
        }
        //默认选择24期
        wjbPaymentPeriodAdapter.setPaymentInfo(orderTotal, defaultPeriod);
        wjbPaymentPeriodAdapterAbc.setPaymentInfo(orderTotal, defaultPeriod);
        payAmount.setText("¥" + CommUtils.decimalFormat(String.valueOf(orderTotal)));
        wjbPaymentOrder.setText("确认支付 ¥" + CommUtils.decimalFormat(String.valueOf(orderTotal)));

        // Below 100 the icbc period grid is hidden, both channels default to QUICK, and full
        // payment is highlighted. For example, 99.5 starts as quick. A total of 100.0 starts as
        // INTEREST with an empty period, so a period must be picked before submitting.
        if (orderTotal < 100.0) {
            wjbPeriodSelectView.setVisibility(View.GONE);
            icbcPayType = WjbConstants.ICBC_QUICK;
            abcPayType = WjbConstants.ABC_QUICK;
            payInFullText.setBackground(getActivity().getResources().getDrawable(R.drawable.wjb_spec_select_round));
            payInFullText.setTextColor(getActivity().getResources().getColor(R.color.wjb_spec_select));
        } else {
            icbcPayType = WjbConstants.ICBC_INTEREST;
            abcPayType = WjbConstants.ABC_INTEREST;
        }
        // Status, endTime and activityCode are read here for use by updateCountDown.
        orderStatus = intent.getStringExtra("orderStatus");
        endTime = intent.getLongExtra("endTime", 0);
        activityCode = getIntent().getStringExtra("activityCode");
        hideDialogLoading();
    }

    /**
     * The window is 3600 s without an activity code and 300 s with one, that is 3,600,000 or
     * 300,000 ms added to the start time. The start is endTime for a pending or in-payment order
     * with a positive endTime, otherwise defaultNowTime. getDatePoor then compares that deadline
     * with now, and the inline note marks its result as seconds.
     */
    private void updateCountDown() {
        //待支付和支付中的需要倒计时
        if (WjbStringUtils.isEmpty(activityCode)) {
            leftTime = 60 * 60;
        } else {
            leftTime = 5 * 60;
        }
        // Removing any queued tick first keeps repeated onResume calls from running two tick
        // chains, which would count down twice per second.
        handler.removeCallbacks(update_thread);
        // When a status and a positive endTime exist but the status is neither pending nor
        // in-payment, leftTime keeps the full window unadjusted.
        if (WjbStringUtils.isNotEmpty(orderStatus) && WjbStringUtils.isNotNull(endTime) && endTime > 0) {
            if (WjbStringUtils.equals(WjbConstants.FOR_PAYMENT, orderStatus) || WjbStringUtils.equals(WjbConstants.IN_PAYMENT, orderStatus)) {
                leftTime = WjbTimeFormatUtil.getDatePoor(leftTime * 1000 + endTime, new Date().getTime(), 1000);//秒
            }
        } else {
            leftTime = WjbTimeFormatUtil.getDatePoor(leftTime * 1000 + defaultNowTime, new Date().getTime(), 1000);//秒
        }
        // An already expired window shows the end state directly and never starts a tick.
        if (leftTime > 0) {
            handler.post(update_thread);
        }else{
            if (WjbStringUtils.equals(WjbConstants.FOR_PAYMENT,orderStatus)){
                wjbPaymentTimer.setText("订单已超时，请重新下单");
                wjbPaymentOrder.setClickable(false);
                wjbPaymentOrder.setBackground(getActivity().getResources().getDrawable(R.drawable.wjb_spec_no_select_gray_round));
            }else{
                wjbPaymentTimer.setText("支付中");
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        updateCountDown();
    }

    @OnClick({R.id.pay_in_full, R.id.pay_in_full_abc, R.id.wjb_abc_layout, R.id.wjb_back_new, R.id.wjb_bank_list_layout, R.id.wjb_bank_list_wen, R.id.wjb_bank_list_wen_abc, R.id.wjb_icbc_channel})
    public void onClick(View view) {
        switch (view.getId()) {
            // Full payment for the icbc channel: the adapter selection is cleared with -1 and the
            // period is reset, so the submit handler sends QUICK with an empty period.
            case R.id.pay_in_full:
                //全款支付还是分期支付
                payInFullText.setBackground(getActivity().getResources().getDrawable(R.drawable.wjb_spec_select_round));
                payInFullText.setTextColor(getActivity().getResources().getColor(R.color.wjb_spec_select));
                icbcPayType = WjbConstants.ICBC_QUICK;
                //重置adapter
                wjbPaymentPeriodAdapter.setmPosition(-1);
                wjbPaymentPeriodAdapter.notifyDataSetChanged();
                //重置分期期数
                icbcPeriod = "";
                break;
                //ABC
            case R.id.pay_in_full_abc:
                wjbInFullTextAbc.setBackground(getActivity().getResources().getDrawable(R.drawable.wjb_spec_select_round));
                wjbInFullTextAbc.setTextColor(getActivity().getResources().getColor(R.color.wjb_spec_select));
                abcPayType = WjbConstants.ABC_QUICK;
                //重置adapter
                wjbPaymentPeriodAdapterAbc.setmPosition(-1);
                wjbPaymentPeriodAdapterAbc.notifyDataSetChanged();
                //重置分期期数
                abcPeriod = "";
                break;
            // Both question marks open the same bank list overlay, and tapping the overlay closes
            // it.
            case R.id.wjb_bank_list_wen_abc:
            case R.id.wjb_bank_list_wen:
                bankListLayout.setVisibility(View.VISIBLE);
                break;
            case R.id.wjb_bank_list_layout:
                bankListLayout.setVisibility(View.GONE);
                break;
            case R.id.wjb_back_new:
                backToList();
                break;
            // Opens the icbc panel only if it is closed and hides the abc panel. Tapping the
            // channel that is already open changes nothing.
            case R.id.wjb_icbc_channel:
                //工行与农行只能展现一个
                if (wjbFreeIcbcDetail.getVisibility()==View.GONE){
                    wjbPaymentFreeCheck.setVisibility(View.VISIBLE);
                    wjbFreeIcbcDetail.setVisibility(View.VISIBLE);
                    wjbPaymentFreeCheckAbc.setVisibility(View.INVISIBLE);
                    wjbFreeAbcDetail.setVisibility(View.GONE);
                }
                break;
                //选择ABC模块
            case R.id.wjb_abc_layout:
                if (wjbFreeAbcDetail.getVisibility()==View.GONE){
                    wjbPaymentFreeCheckAbc.setVisibility(View.VISIBLE);
                    wjbFreeAbcDetail.setVisibility(View.VISIBLE);
                    wjbPaymentFreeCheck.setVisibility(View.INVISIBLE);
                    wjbFreeIcbcDetail.setVisibility(View.GONE);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Back steps in order: an open bank list overlay is closed first, then login is checked, and
     * only then does the order list open and this screen finish.
     */
    public void backToList(){
        if (bankListLayout.getVisibility() == View.VISIBLE){
            bankListLayout.setVisibility(View.GONE);
            return;
        }
        if (!checkLogin()) {
            startActivity(new Intent(getActivity(), WjbLoginActivity.class));
            hideDialogLoading();
            return;
        }
        Intent intent = new Intent(WjbPaymentActivity.this,WjbOrderActivity.class);
        startActivity(intent);
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops any queued tick so the countdown does not touch views after destruction.
        leftTime =0;
        handler.removeCallbacks(update_thread);
    }

    /**
     * An empty payment URL counts as a failure. showErrorMsg then also hides the loading dialog
     * from the submit handler.
     */
    @Override
    public void unifiedOrderSuccess(WjbPayOrderResultData wjbPayOrderResultData) {
        if (WjbStringUtils.isEmpty(wjbPayOrderResultData.getPaymentUrl())){
            showErrorMsg("确认支付失败，请重试");
            return;
        }
        Intent intent = new Intent(WjbPaymentActivity.this, WjbPaymentThirdActivity.class);
        intent.putExtra("wjbPayOrderResultData",wjbPayOrderResultData);
        startActivity(intent);
        hideDialogLoading();
        finish();
    }


    /**
     * Only the exact string "Y" enables the abc channel. Any other value, null included, marks it
     * as coming soon and disables its layout.
     */
    @Override
    public void getSystemConfigSuccess(String flag) {
        //Y:开启该模块,N:关闭该模块
        if (WjbStringUtils.equals(flag,"Y")){
            wjbAbcTitle.setText("农银快e付");
            wjbBackListWenAbc.setVisibility(View.VISIBLE);
            wjbAbcLayout.setEnabled(true);
        }else{
            wjbAbcTitle.setText("农银快e付 (敬请期待)");
            wjbBackListWenAbc.setVisibility(View.GONE);
            wjbAbcLayout.setEnabled(false);
        }
    }

    /**
     * Routes by panel visibility rather than by which adapter called. The period goes to the
     * visible channel, switches its type to INTEREST and un-highlights its full-pay text. With no
     * panel visible, the pick is dropped.
     */
    @Override
    public void updateChannelInterestSelect(String period) {
        //选择该支付通道，取消全款支付
        if (wjbFreeIcbcDetail.getVisibility()==View.VISIBLE){
            icbcPayType = WjbConstants.ICBC_INTEREST;
            icbcPeriod = period;
            payInFullText.setTextColor(getResources().getColor(R.color.wjb_spec_no_select));
            payInFullText.setBackground(getResources().getDrawable(R.drawable.wjb_spec_no_select_round));
        }else if (wjbFreeAbcDetail.getVisibility()==View.VISIBLE){
            abcPayType = WjbConstants.ABC_INTEREST;
            abcPeriod = period;
            wjbInFullTextAbc.setTextColor(getResources().getColor(R.color.wjb_spec_no_select));
            wjbInFullTextAbc.setBackground(getResources().getDrawable(R.drawable.wjb_spec_no_select_round));
        }

    }

    @Override
    public void showErrorMsg(String msg) {
        hideDialogLoading();
        ToastUtils.showShortToast(this, msg);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first back-key event (repeat count 0) goes through backToList and is consumed.
        // Key repeats fall through to the default handling.
        if (keyCode ==KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0){
            backToList();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
