/*
 * Shows the detail screen for one order. initData reads the order code from the launching intent
 * and asks the presenter for the order page. selectOrderPageSuccess then fills every view from the
 * first order returned, while the adapter lists all of them. The order status decides which action
 * buttons appear; for group-buy orders, the embedded group data then overrides parts of that
 * layout and fills a group panel with member avatars and a share invitation. Two main-thread
 * timers run here: a Handler-posted runnable counts down the payment window, and a CountDownTimer
 * counts down the group deadline; onDestroy stops both. Button handlers call presenter actions
 * whose success callbacks toast, reload or close the screen.
 */
package com.privarix.ui.activity.order;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.privarix.R;
import com.privarix.WjbConstants;
import com.privarix.base.BaseMvpActivity;
import com.privarix.entity.WxEntity;
import com.privarix.entity.order.WjbOrderDetailData;
import com.privarix.entity.order.WjbOrderGroupListData;
import com.privarix.entity.order.WjbOrderInfoData;
import com.privarix.entity.order.WjbOrderParam;
import com.privarix.entity.payment.WjbPayOrderData;
import com.privarix.entity.payment.WjbPayOrderResultData;
import com.privarix.entity.product.WjbCoffeeTicketData;
import com.privarix.entity.product.WjbGroupItemInfo;
import com.privarix.entity.product.WjbGroupOrderData;
import com.privarix.entity.system.WjbIdData;
import com.privarix.entity.system.WjbPageDto;
import com.privarix.entity.system.WjbShareData;
import com.privarix.entity.user.WjbLoginUserData;
import com.privarix.frame.contract.order.WjbOrderListContract;
import com.privarix.frame.model.order.WjbOrderListModel;
import com.privarix.frame.presenter.order.WjbOrderListPresenter;
import com.privarix.library.utils.CommUtils;
import com.privarix.library.utils.DensityUtils;
import com.privarix.library.utils.GlideImageUtils;
import com.privarix.library.utils.JsonUtils;
import com.privarix.library.utils.ToastUtils;
import com.privarix.library.utils.WjbStringUtils;
import com.privarix.library.utils.WjbTimeFormatUtil;
import com.privarix.library.widget.wjb_onclicklistener.OnClickFastListener;
import com.privarix.library.widget.wjb_rclayout.RCImageView;
import com.privarix.ui.activity.user.WjbLoginActivity;
import com.privarix.ui.adapter.order.WjbOrderDetailMainAdapter;
import com.privarix.ui.dialog.AlertDialog;
import com.privarix.ui.dialog.ShareDialog;
import com.privarix.utils.SharedPrefUtil;
import com.privarix.utils.WjbUtils;
import com.privarix.utils.WjbWxUtils;
import com.example.caller.BankABCCaller;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.Arrays;
import java.util.Date;
import java.util.List;

public class WjbOrderDetailActivityNew extends BaseMvpActivity<WjbOrderListPresenter, WjbOrderListModel> implements WjbOrderListContract.View {
    @BindView(R.id.wjb_title) TextView wjbTitle;
    @BindView(R.id.wjb_refresh) SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.wjb_scroll_view) NestedScrollView nestedScrollView;
    @BindView(R.id.wjb_order_status_des) TextView wjbOrderStatusDes;
    @BindView(R.id.wjb_payment_timer) TextView wjbPaymentTimer;
    @BindView(R.id.wjb_order_status_img) ImageView wjbOrderStatusImg;
    @BindView(R.id.wjb_order_status) TextView wjbOrderStatus;
    @BindView(R.id.wjb_customer_name) TextView wjbCustomerName;
    @BindView(R.id.wjb_customer_mobile) TextView wjbCustomerMobile;
    @BindView(R.id.wjb_customer_address) TextView wjbCustomerAddress;
    @BindView(R.id.wjb_select_customer_address) LinearLayout wjbSelectCustomerAddress;
    @BindView(R.id.wjb_order_id) TextView wjbOrderId;
    @BindView(R.id.wjb_create_time) TextView wjbCreateTime;
    @BindView(R.id.wjb_payment_time) TextView wjbPaymentTime;
    @BindView(R.id.wjb_send_time) TextView wjbSendTime;
    @BindView(R.id.wjb_get_time) TextView wjbGetTime;
    @BindView(R.id.wjb_order_total) TextView wjbOrderTotal;
    @BindView(R.id.wjb_clear_order) TextView wjbClearOrder;
    @BindView(R.id.wjb_payment_order) TextView wjbPaymentOrder;
    @BindView(R.id.wjb_confirm_receipt) TextView wjbConfirmReceipt;
    @BindView(R.id.wjb_order_goods_info_list_view_no_pay) RecyclerView wjbOrderGoodsInfoListViewNoPay;
    @BindView(R.id.wjb_to_shipped) TextView wjbToShipped;
    @BindView(R.id.wjb_logistics) TextView wjbLogistics;
    @BindView(R.id.wjb_order_empty_layout) RelativeLayout wjbOrderEmptyLayout;
    @BindView(R.id.wjb_group_info_layout) LinearLayout wjbGroupInfoLayout;
    @BindView(R.id.wjb_group_status_des) TextView wjbGroupStatusDes;
    @BindView(R.id.wjb_group_status_img) ImageView wjbGroupStatusImg;
    @BindView(R.id.wjb_group_timer) TextView wjbGroupTimer;
    @BindView(R.id.wjb_to_invitation) TextView wjbToInvitation;
    @BindView(R.id.wjb_group_person) LinearLayout wjbGroupPerson;

    /**
     * Renders every order of the loaded page as list rows; it is created in initView and filled on
     * each successful load.
     */
    WjbOrderDetailMainAdapter wjbOrderDetailMainAdapter;

    /**
     * Shared request body for the prompt-delivery call; its id is overwritten with the current
     * order id on every click.
     */
    WjbIdData wjbIdData = new WjbIdData();
    /**
     * Holds the last loaded order list plus the group code of its first order; rewritten on every
     * successful load.
     */
    WjbOrderGroupListData wjbOrderGroupListData = new WjbOrderGroupListData();
    /**
     * First order of the last successful load; it is null until then. Every button handler and
     * both count-down paths read it, so those paths rely on a load having completed first.
     */
    WjbOrderInfoData mWjbOrderInfoData = null;
    /**
     * Seconds left in the payment window. The initial 3600 is replaced by updateCountDown and
     * decremented once per run of update_thread, which runs once a second.
     */
    private int leftTime = 3600;
    /**
     * Lets onResume skip its reload on the first resume, because initData has already sent the
     * first request.
     */
    private boolean isFirst = true;
    /**
     * Query for the order page, carrying the order code from the intent; the same object is reused
     * for every reload.
     */
    private WjbOrderParam wjbOrderParam = new WjbOrderParam();
    private double orderAmount = 0;
    /**
     * Group-buy data of the current order. It is set only for group activity orders that carry it,
     * and it is cleared before each reload so that a response without group data does not reuse
     * the previous one.
     */
    private WjbGroupOrderData wjbGroupOrderData = null;
    private WjbLoginUserData loginUserData;
    private ShareDialog shareDialog;

    /**
     * Group deadline timer created by updateGroupInfo; it is cancelled before a replacement is
     * created and again in onDestroy.
     */
    public CountDownTimer countDownTimer;
    @Override
    protected int initLayout() {
        return R.layout.wjb_order_detail_new;
    }

    @Override
    protected void onBeforeSetContentView() {
        super.onBeforeSetContentView();
        // The loading dialog is shown before the layout exists; selectOrderPageSuccess or
        // showErrorMsg hides it once the first request answers.
        showDialogLoading(R.string.loading);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        wjbTitle.setText("订单详情");
        smartRefreshLayout.setOnRefreshListener(refreshListener);
        // When checkLogin() is false, this and the prompt-delivery, receipt and logistics handlers
        // open the login screen and perform no action.
        wjbClearOrder.setOnClickListener(new OnClickFastListener() {
            @Override
            public void onFastClick(View v) {
                if(!checkLogin()){
                    Intent intent = new Intent(getActivity(),WjbLoginActivity.class);
                    startActivity(intent);
                    return;
                }
                // Group activity orders that are no longer awaiting payment get the delete
                // question; every other order gets the cancel question.
                AlertDialog.newInstance(getActivity(),2)
                        .setButtonPositiveText(getActivity().getResources().getString(R.string.confirm))
                        .setButtonNegativeText(getActivity().getString(R.string.cancel))
                        .setContentText(WjbStringUtils.equals(WjbConstants.ACTIVITY_TYPE_GROUP,mWjbOrderInfoData.getActivityType())&&!WjbStringUtils.equals(WjbConstants.FOR_PAYMENT,mWjbOrderInfoData.getStatus())?"是否删除订单":"是否取消订单?", Gravity.CENTER,0)
                        .setOnChoiceDialogListener(new AlertDialog.OnChoiceDialogListener() {
                            @Override
                            public void onPositiveButton(AlertDialog dialog) {
                                WjbIdData p = new WjbIdData();
                                // Removal is keyed by the order group code, not the single order
                                // id; removeOrderSuccess then toasts and closes the screen.
                                p.setId(mWjbOrderInfoData.getOrderGroupCode());
                                mPresenter.removeOrder(p);
                                dialog.dismiss();
                            }
                            @Override
                            public void onNegativeButton(AlertDialog dialog) {
                                dialog.dismiss();
                            }
                        }).show();
            }
        });
        wjbPaymentOrder.setOnClickListener(new OnClickFastListener() {
            @Override
            public void onFastClick(View v) {
                // The loading dialog shown here is hidden by unifiedOrderSuccess, or by
                // showErrorMsg if the request fails.
                showDialogLoading(R.string.loading);
                WjbPayOrderData p = new WjbPayOrderData();
                p.setOrderCode(mWjbOrderInfoData.getOrderGroupCode());
                p.setPeriod(mWjbOrderInfoData.getPeriod());
                p.setPayType(mWjbOrderInfoData.getPayType());
                mPresenter.unifiedOrder(p);
            }
        });
        wjbToShipped.setOnClickListener(new OnClickFastListener() {
            @Override
            public void onFastClick(View v) {
                if(!checkLogin()){
                    Intent intent = new Intent(getActivity(),WjbLoginActivity.class);
                    startActivity(intent);
                    return;
                }
                // Prompt delivery is keyed by the order id, unlike removal (group code) and
                // receipt (order code).
                wjbIdData.setId(mWjbOrderInfoData.getId());
                mPresenter.orderPromptDelivery(wjbIdData);
            }
        });
        wjbConfirmReceipt.setOnClickListener(new OnClickFastListener() {
            @Override
            public void onFastClick(View v) {
                if(!checkLogin()){
                    Intent intent = new Intent(getActivity(),WjbLoginActivity.class);
                    startActivity(intent);
                    return;
                }
                AlertDialog.newInstance(getActivity(),2)
                        .setButtonPositiveText(getActivity().getResources().getString(R.string.confirm))
                        .setButtonNegativeText(getActivity().getString(R.string.cancel))
                        .setContentText("是否确认收货", Gravity.CENTER,0)
                        .setOnChoiceDialogListener(new AlertDialog.OnChoiceDialogListener() {
                            @Override
                            public void onPositiveButton(AlertDialog dialog) {
                                // Marks the order finished by its order code;
                                // orderShipAndReceiptSuccess then reloads the page, so the new
                                // status redraws the buttons.
                                WjbOrderParam wjbOrderParam = new WjbOrderParam();
                                wjbOrderParam.setOrderCode(mWjbOrderInfoData.getCode());
                                wjbOrderParam.setStatus(WjbConstants.ORDER_FINISH);
                                mPresenter.orderShipAndReceipt(wjbOrderParam);
                                dialog.dismiss();
                            }
                            @Override
                            public void onNegativeButton(AlertDialog dialog) {
                                dialog.dismiss();
                            }
                        }).show();
            }
        });
        wjbLogistics.setOnClickListener(new OnClickFastListener() {
            @Override
            public void onFastClick(View v) {
                if(!checkLogin()){
                    Intent intent = new Intent(getActivity(),WjbLoginActivity.class);
                    startActivity(intent);
                    return;
                }
                // Only the first goods line is inspected, so get(0) needs a non-empty detail list.
                // If its spec id equals this literal, the button fetches a redemption ticket by
                // activity code, which queryCoffeeGroupOrderSuccess shows; otherwise it opens the
                // logistics screen with the whole order.
                if(WjbStringUtils.equals(mWjbOrderInfoData.getDetailDtoList().get(0).getGoodsSpecId(),"GSP_c9b0be80818044099b69007aadb8ef25")){
                    WjbCoffeeTicketData p = new WjbCoffeeTicketData();
                    p.setCoffeeGroupId(mWjbOrderInfoData.getActivityCode());
                    mPresenter.queryCoffeeGroupOrder(p);
                } else {
                    Intent intent = new Intent(getActivity(), WjbOrderLogisticsActivity.class);
                    intent.putExtra("wjbOrderInfoData",mWjbOrderInfoData);
                    startActivity(intent);
                }

            }
        });
        wjbOrderDetailMainAdapter = new WjbOrderDetailMainAdapter(this);
        wjbOrderGoodsInfoListViewNoPay.setAdapter(wjbOrderDetailMainAdapter);
        wjbOrderGoodsInfoListViewNoPay.setLayoutManager(new LinearLayoutManager(this));
        // Nested scrolling is turned off so the list moves with the surrounding NestedScrollView
        // instead of scrolling on its own.
        wjbOrderGoodsInfoListViewNoPay.setNestedScrollingEnabled(false);
        wjbOrderGoodsInfoListViewNoPay.setHasFixedSize(true);
        wjbOrderGoodsInfoListViewNoPay.setFocusable(false);
    }

    @Override
    protected void initData() {
        super.initData();
        // The stored login user is read once here; updateGroupInfo later uses its nickname, or its
        // account when the nickname is empty, in the share title.
        loginUserData = (WjbLoginUserData) SharedPrefUtil.getObject(this, "LOGIN_USER");
        // The caller passes the order code under the "id" extra; it is the only key of every page
        // query from this screen.
        wjbOrderParam.setOrderCode(getIntent().getStringExtra("id"));
        mPresenter.selectOrderPage(wjbOrderParam);
        shareDialog = new ShareDialog(this);
    }

    /**
     * Common end point for failures. The success callbacks below also use it to toast their
     * messages. It always hides the loading dialog and ends a running pull-to-refresh.
     */
    @Override public void showErrorMsg(String msg) {
        hideDialogLoading();
        if (smartRefreshLayout.isRefreshing()) {
            smartRefreshLayout.finishRefresh();
        }
        ToastUtils.showShortToast(this, msg);
    }

    @Override
    public void selectOrderGroupByPageSuccess(WjbPageDto<WjbOrderGroupListData> data) {

    }

    /**
     * Rebuilds the whole page from the first order in the list; every order in the list is
     * rendered by the adapter and summed into the total. An empty or null page shows the empty
     * layout and hides the loading dialog and refresh spinner.
     */
    @Override
    public void selectOrderPageSuccess(WjbPageDto<WjbOrderInfoData> data) {
        if (WjbStringUtils.isNull(data) || WjbStringUtils.isEmpty(data.getList())) {
            wjbOrderEmptyLayout.setVisibility(View.VISIBLE);
            hideDialogLoading();
            if (smartRefreshLayout.isRefreshing()) {
                smartRefreshLayout.finishRefresh();
            }
            return;
        }
        wjbOrderEmptyLayout.setVisibility(View.GONE);
        wjbOrderGroupListData.setList(data.getList());
        // The group code comes from the first order only, even when the page holds several orders.
        wjbOrderGroupListData.setGroupCode(data.getList().get(0).getOrderGroupCode());
        wjbOrderDetailMainAdapter.setData(data.getList());
        // The total is computed over every order in the page, not only the first one shown in the
        // header.
        orderAmountTotal(data.getList());
        mWjbOrderInfoData = data.getList().get(0);
        wjbOrderStatusDes.setText(WjbConstants.OrderStatus.valueOf(mWjbOrderInfoData.getStatus()).getDescription());
        // Group data is assigned before updateOpertaionButton runs, so the payment count-down in
        // updateCountDown uses this load's payment minutes.
        if(WjbStringUtils.equals(WjbConstants.ACTIVITY_TYPE_GROUP,mWjbOrderInfoData.getActivityType())){
            if(WjbStringUtils.isNotNull(mWjbOrderInfoData.getExtInfo()) && WjbStringUtils.isNotNull(mWjbOrderInfoData.getExtInfo().getGROUPSHOP())){
                wjbGroupOrderData = mWjbOrderInfoData.getExtInfo().getGROUPSHOP();
            }
        }
        // This must run before the group block below, which hides or relabels buttons this call
        // has just made visible.
        updateOpertaionButton();

        // Group overrides apply only after the order has left the awaiting-payment and paying
        // states. An in-progress group maps to updateGroupInfo state 0, a failed group to 2 and a
        // successful group to 1.
        if(!WjbStringUtils.equals(WjbConstants.FOR_PAYMENT,mWjbOrderInfoData.getStatus()) && !WjbStringUtils.equals(WjbConstants.IN_PAYMENT,mWjbOrderInfoData.getStatus())){
            if(WjbStringUtils.isNotNull(wjbGroupOrderData)) {
                if (WjbStringUtils.isNotEmpty(wjbGroupOrderData.getGroupOrderType()) && WjbStringUtils.equals(WjbConstants.GROUP_ORDER_IN_PROGRESS,wjbGroupOrderData.getGroupOrderType())) {
                    WjbOrderDetailActivityNew.this.wjbOrderStatusDes.setText("拼团还未成功");
                    wjbPaymentTimer.setVisibility(View.VISIBLE);
                    wjbPaymentTimer.setText("分享给小伙伴来拼单吧");
                    updateGroupInfo(wjbGroupOrderData,0);
                    // For a group that is not complete, this undoes the action
                    // updateOpertaionButton showed for the status: prompt delivery when paid,
                    // receipt and logistics when shipped, logistics when finished.
                    if(WjbStringUtils.equals(WjbConstants.PAY_SUCCESS,mWjbOrderInfoData.getStatus())) {
                        wjbToShipped.setVisibility(View.GONE);
                    }else if(WjbStringUtils.equals(WjbConstants.SHIPPED,mWjbOrderInfoData.getStatus())){
                        wjbConfirmReceipt.setVisibility(View.GONE);
                        wjbLogistics.setVisibility(View.GONE);
                    }else if(WjbStringUtils.equals(WjbConstants.ORDER_FINISH,mWjbOrderInfoData.getStatus())){
                        wjbLogistics.setVisibility(View.GONE);
                    }

                }else if(WjbStringUtils.isNotEmpty(wjbGroupOrderData.getGroupOrderType()) && WjbStringUtils.equals(WjbConstants.GROUP_ORDER_FAIL,wjbGroupOrderData.getGroupOrderType())){
                    WjbOrderDetailActivityNew.this.wjbOrderStatusDes.setText("拼团未成功");
                    wjbPaymentTimer.setVisibility(View.VISIBLE);
                    wjbPaymentTimer.setText("款项会全额原路退回");
                    updateGroupInfo(wjbGroupOrderData,2);
                    // A failed group hides the same per-status actions as an in-progress one,
                    // because the order will not go on to delivery.
                    if(WjbStringUtils.equals(WjbConstants.PAY_SUCCESS,mWjbOrderInfoData.getStatus())) {
                        wjbToShipped.setVisibility(View.GONE);
                    } else if(WjbStringUtils.equals(WjbConstants.SHIPPED,mWjbOrderInfoData.getStatus())){
                        wjbConfirmReceipt.setVisibility(View.GONE);
                        wjbLogistics.setVisibility(View.GONE);
                    }else if(WjbStringUtils.equals(WjbConstants.ORDER_FINISH,mWjbOrderInfoData.getStatus())){
                        wjbLogistics.setVisibility(View.GONE);
                    }
                }else if(WjbStringUtils.isNotEmpty(wjbGroupOrderData.getGroupOrderType()) && WjbStringUtils.equals(WjbConstants.GROUP_ORDER_SUCCESS,wjbGroupOrderData.getGroupOrderType())){
                    updateGroupInfo(wjbGroupOrderData,1);
                }
            }
        }

        wjbOrderStatus.setText(WjbConstants.OrderStatus.valueOf(mWjbOrderInfoData.getStatus()).getMessage());
        // Only FOR_PAYMENT shows the cancel button here; IN_PAYMENT falls through to the group or
        // hidden branches. For group orders, a failed group turns the button into delete, and any
        // other group type hides it.
        if(WjbStringUtils.equals(WjbConstants.FOR_PAYMENT,mWjbOrderInfoData.getStatus())) {
            wjbClearOrder.setVisibility(View.VISIBLE);
        }else if(WjbStringUtils.isNotNull(wjbGroupOrderData) && WjbStringUtils.isNotEmpty(wjbGroupOrderData.getGroupOrderType())){
            if(WjbStringUtils.equals(WjbConstants.GROUP_ORDER_FAIL,wjbGroupOrderData.getGroupOrderType())){
                wjbClearOrder.setText("删除订单");
                wjbClearOrder.setVisibility(View.VISIBLE);
            } else {
                wjbClearOrder.setVisibility(View.GONE);
            }
            // A paid order whose group has not succeeded shows the paid label instead of the
            // status message set just above.
            if(!WjbStringUtils.equals(WjbConstants.GROUP_ORDER_SUCCESS,wjbGroupOrderData.getGroupOrderType()) && WjbStringUtils.equals(mWjbOrderInfoData.getStatus(), WjbConstants.PAY_SUCCESS)){
                wjbOrderStatus.setText("已付款");
            }
        } else {
            wjbClearOrder.setVisibility(View.GONE);
        }
        // The address block is hidden for the literal spec id and for the fixed consignee literal;
        // the same two literals decide logistics in updateOpertaionButton.
        if(!WjbStringUtils.equals(mWjbOrderInfoData.getDetailDtoList().get(0).getGoodsSpecId(),"GSP_c9b0be80818044099b69007aadb8ef25") && !WjbStringUtils.equals(mWjbOrderInfoData.getConsignee(),"无尽宝")){
            wjbSelectCustomerAddress.setVisibility(View.VISIBLE);
        } else {
            wjbSelectCustomerAddress.setVisibility(View.GONE);
        }
        wjbCustomerName.setText(mWjbOrderInfoData.getConsignee());
        wjbCustomerMobile.setText(mWjbOrderInfoData.getMobile());
        wjbCustomerAddress.setText(mWjbOrderInfoData.getArea() + " " + mWjbOrderInfoData.getAddress());
        // Orders still awaiting payment or paying show their group code; later states show the
        // individual order code.
        if (Arrays.asList(WjbConstants.FOR_PAYMENT, WjbConstants.IN_PAYMENT).contains(mWjbOrderInfoData.getStatus())) {
            wjbOrderId.setText(mWjbOrderInfoData.getOrderGroupCode());
        } else {
            wjbOrderId.setText(mWjbOrderInfoData.getCode());
        }
        // Each missing timestamp shows "-" instead of a formatted date.
        if(WjbStringUtils.isNull(mWjbOrderInfoData.getCreateTime())){
            wjbCreateTime.setText("-");
        }else{
            wjbCreateTime.setText(WjbTimeFormatUtil.parseDateToStr(WjbTimeFormatUtil.YYYY_MM_DD_HH_MM_SS, mWjbOrderInfoData.getCreateTime()));
        }
        if(WjbStringUtils.isNull(mWjbOrderInfoData.getPayTime())){
            wjbPaymentTime.setText("-");
        }else{
            wjbPaymentTime.setText(WjbTimeFormatUtil.parseDateToStr(WjbTimeFormatUtil.YYYY_MM_DD_HH_MM_SS, mWjbOrderInfoData.getPayTime()));
        }
            if(WjbStringUtils.isNull(mWjbOrderInfoData.getShipTime())){
            wjbSendTime.setText("-");
        }else{
            wjbSendTime.setText(WjbTimeFormatUtil.parseDateToStr(WjbTimeFormatUtil.YYYY_MM_DD_HH_MM_SS, mWjbOrderInfoData.getShipTime()));
        }
        if(WjbStringUtils.isNull(mWjbOrderInfoData.getReceiptTime())){
            wjbGetTime.setText("-");
        }else{
            wjbGetTime.setText(WjbTimeFormatUtil.parseDateToStr(WjbTimeFormatUtil.YYYY_MM_DD_HH_MM_SS, mWjbOrderInfoData.getReceiptTime()));
        }

        // The loading dialog and the refresh spinner are closed only after every view has been
        // filled.
        hideDialogLoading();
        if (smartRefreshLayout.isRefreshing()) smartRefreshLayout.finishRefresh();
    }

    /**
     * Sets the status image and action buttons from the order status. Awaiting payment or paying
     * shows the pay button and the total and starts the payment count-down. Shipped shows
     * logistics and receipt, finished shows logistics, and paid shows prompt delivery. Any other
     * status hides every action. Each non-paying branch removes update_thread, so a count-down
     * left over from an earlier load cannot keep rewriting the pay button.
     */
    private void updateOpertaionButton() {
        // Orders for the literal spec id reuse the logistics button to show a redemption code.
        if(WjbStringUtils.equals(mWjbOrderInfoData.getDetailDtoList().get(0).getGoodsSpecId(),"GSP_c9b0be80818044099b69007aadb8ef25")){
            wjbLogistics.setText("查看兑换码");
        }
        if(WjbStringUtils.equals(WjbConstants.FOR_PAYMENT,mWjbOrderInfoData.getStatus()) || WjbStringUtils.equals(WjbConstants.IN_PAYMENT,mWjbOrderInfoData.getStatus())){
            wjbOrderStatusImg.setImageResource(R.mipmap.wjb_order_for_payment);
            wjbPaymentOrder.setVisibility(View.VISIBLE);
            wjbPaymentTimer.setVisibility(View.VISIBLE);
            updateCountDown();
            wjbOrderTotal.setVisibility(View.VISIBLE);
            wjbToShipped.setVisibility(View.GONE);
            wjbLogistics.setVisibility(View.GONE);
            wjbConfirmReceipt.setVisibility(View.GONE);
            wjbGroupInfoLayout.setVisibility(View.GONE);
        } else {
            if(WjbStringUtils.equals(WjbConstants.SHIPPED,mWjbOrderInfoData.getStatus())){
                handler.removeCallbacks(update_thread);
                wjbOrderStatusImg.setImageResource(R.mipmap.wjb_shipped_img);
                wjbPaymentOrder.setVisibility(View.GONE);
                wjbPaymentTimer.setVisibility(View.VISIBLE);
                wjbPaymentTimer.setText("快递已经坐上火箭朝您飞来");
                wjbOrderTotal.setVisibility(View.GONE);
                wjbToShipped.setVisibility(View.GONE);
                wjbLogistics.setVisibility(View.VISIBLE);
                wjbConfirmReceipt.setVisibility(View.VISIBLE);
                wjbGroupInfoLayout.setVisibility(View.GONE);
            } else if(WjbStringUtils.equals(WjbConstants.ORDER_FINISH,mWjbOrderInfoData.getStatus())){
                handler.removeCallbacks(update_thread);
                wjbOrderStatusImg.setImageResource(R.mipmap.wjb_order_finish);
                wjbPaymentOrder.setVisibility(View.GONE);
                wjbPaymentTimer.setVisibility(View.GONE);
                wjbOrderTotal.setVisibility(View.GONE);
                wjbLogistics.setVisibility(View.VISIBLE);
                wjbToShipped.setVisibility(View.GONE);
                wjbConfirmReceipt.setVisibility(View.GONE);
                wjbGroupInfoLayout.setVisibility(View.GONE);
            }  else if(WjbStringUtils.equals(WjbConstants.PAY_SUCCESS,mWjbOrderInfoData.getStatus())){
                handler.removeCallbacks(update_thread);
                wjbOrderStatusImg.setImageResource(R.mipmap.wjb_order_pay_success);
                wjbPaymentOrder.setVisibility(View.GONE);
                wjbPaymentTimer.setVisibility(View.GONE);
                wjbOrderTotal.setVisibility(View.GONE);
                wjbToShipped.setVisibility(View.VISIBLE);
                wjbLogistics.setVisibility(View.GONE);
                wjbConfirmReceipt.setVisibility(View.GONE);
                wjbGroupInfoLayout.setVisibility(View.GONE);
            } else {
                handler.removeCallbacks(update_thread);
                wjbPaymentTimer.setVisibility(View.GONE);
                wjbPaymentOrder.setVisibility(View.GONE);
                wjbOrderTotal.setVisibility(View.GONE);
                wjbToShipped.setVisibility(View.GONE);
                wjbLogistics.setVisibility(View.GONE);
                wjbConfirmReceipt.setVisibility(View.GONE);
                wjbGroupInfoLayout.setVisibility(View.GONE);
            }
        }
        // For any other goods, the fixed consignee literal hides logistics whatever the status.
        if(!WjbStringUtils.equals(mWjbOrderInfoData.getDetailDtoList().get(0).getGoodsSpecId(),"GSP_c9b0be80818044099b69007aadb8ef25")){
            if(WjbStringUtils.equals(mWjbOrderInfoData.getConsignee(),"无尽宝")){
                wjbLogistics.setVisibility(View.GONE);
            }
        }
    }

    //付款
    @Override public void unifiedOrderSuccess(WjbPayOrderResultData data) {
        // The WX_QUICK route stores a flag in preferences, then parses paymentUrl as JSON into
        // WxEntity and hands it to the Wx pay helper.
        if (WjbStringUtils.equals(WjbConstants.WX_QUICK,data.getPayType())) {
            SharedPrefUtil.putValue(this, "SP_RECHARGE_FLAG", true);
            WxEntity paysApp = JsonUtils.fromJson(data.getPaymentUrl(),WxEntity.class);
            WjbWxUtils.WxPay(this,paysApp);
        }else {
            // The bank app route needs both the URL prefix and the app to be available. The token
            // is the TOKEN parameter read from the text after the first "##". Otherwise the whole
            // result goes to the third-party payment screen.
            if (data.getPaymentUrl().startsWith("ABC_URL##") && BankABCCaller.isBankABCAvaiable(this)) {
                String token = WjbUtils.getParam(data.getPaymentUrl().split("##")[1],"TOKEN");
                BankABCCaller.startBankABC(this, "com.privarix", "com.privarix.WjbOrderDetailActivityNew", "pay",token);
            } else {
                Intent intent = new Intent(this,WjbPaymentThirdActivity.class);
                intent.putExtra("wjbPayOrderResultData",data);
                startActivity(intent);
            }
        }
        hideDialogLoading();
    }

    //移除订单
    @Override
    public void removeOrderSuccess() {
        // The toast is shown before finish, so the user sees it on the screen underneath.
        showErrorMsg("操作成功");
        finish();
    }

    //提醒发货
    @Override
    public void orderPromptDeliverySuccess() {
        showErrorMsg("已通知商家发货，请您耐心等待");
    }

    //收货
    @Override
    public void orderShipAndReceiptSuccess() {
        showErrorMsg("收货成功");
        // Reloads with the same query so the finished status redraws the header, times and
        // buttons.
        mPresenter.selectOrderPage(wjbOrderParam);
    }

    /**
     * Resets the sum before adding, so reloads do not accumulate. For example, payable amounts of
     * 10.5 and 20 give 30.5, which is passed through decimalFormat and shown under the payment
     * label.
     */
    private void orderAmountTotal(List<WjbOrderInfoData> list){
        orderAmount = 0;
        for (WjbOrderInfoData temp :list) {
            orderAmount += temp.getPayableAmount();
        }
        wjbOrderTotal.setText("付款金额：\n¥" + CommUtils.decimalFormat(String.valueOf(orderAmount)));
    }

    /**
     * Pull-to-refresh reloads the page and drops the group data of the previous load.
     */
    private OnRefreshListener refreshListener = new OnRefreshListener() {
        @Override public void onRefresh(RefreshLayout refreshLayout) {
            mPresenter.selectOrderPage(wjbOrderParam);
            wjbGroupOrderData = null;
        }
    };

    /**
     * The deadline is the creation time plus the group's paymentCount in minutes, or one hour when
     * there is no such value. For example, a paymentCount of "30" adds 30*60*1000 = 1,800,000 ms.
     * Integer.parseInt throws NumberFormatException for non-numeric text. If time remains,
     * update_thread starts; otherwise the expired state is drawn at once. Pending runs are removed
     * first so only one chain ticks.
     */
    private void updateCountDown() {
        handler.removeCallbacks(update_thread);
        long currentTime = new Date().getTime();
        long time = mWjbOrderInfoData.getCreateTime().getTime();
        if(WjbStringUtils.isNotNull(wjbGroupOrderData)&&!WjbStringUtils.isNull(wjbGroupOrderData.getPaymentCount())){
            leftTime = WjbTimeFormatUtil.getDatePoor(time + Integer.parseInt(wjbGroupOrderData.getPaymentCount())*60*1000,currentTime,1000);
        } else {
            leftTime = WjbTimeFormatUtil.getDatePoor(time + 3600*1000, currentTime, 1000);
        }
        if (leftTime > 0) {
            handler.post(update_thread);
        } else {
            // Expired orders still awaiting payment get a grey pay button that cannot be clicked;
            // the paying status, the only other status that reaches here, shows the paying text
            // instead.
            if(WjbStringUtils.equals(WjbConstants.FOR_PAYMENT,mWjbOrderInfoData.getStatus())){
                wjbPaymentTimer.setText("订单已超时，请重新下单");
                wjbPaymentOrder.setClickable(false);
                wjbPaymentOrder.setBackground(getActivity().getResources().getDrawable(R.drawable.wjb_spec_no_select_gray_round));
                wjbPaymentOrder.setText("付款");
            }else {
                wjbPaymentTimer.setText("支付中");
            }
            wjbClearOrder.setVisibility(View.GONE);
        }
    }

    /**
     * Created during construction on the main thread, so the runnables it posts can update views
     * directly.
     */
    Handler handler = new Handler();
    /**
     * Each run decrements first and then reposts itself one second later; for example, leftTime 61
     * becomes 60 and the timer shows one minute left. When it reaches zero, the run draws the
     * expired state instead of reposting and sends message 1 to handlerStop.
     */
    Runnable update_thread = new Runnable() {
        @Override
        public void run() {
            leftTime--;
            if (leftTime > 0) {
                String result = WjbTimeFormatUtil.formatLongToHourMinSe(leftTime,"hms");
                WjbOrderDetailActivityNew.this.wjbPaymentTimer.setText("剩余: " + result+" 后自动关闭");
                String resultTime = WjbTimeFormatUtil.formatLongToTimeStr(leftTime);
                WjbOrderDetailActivityNew.this.wjbPaymentOrder.setText("付款 "+resultTime);
                handler.postDelayed(this, 1000);
            } else {
                if(WjbStringUtils.equals(WjbConstants.FOR_PAYMENT,mWjbOrderInfoData.getStatus())){
                    wjbPaymentTimer.setText("订单已超时，请重新下单");
                    wjbPaymentOrder.setClickable(false);
                    wjbPaymentOrder.setBackground(getActivity().getResources().getDrawable(R.drawable.wjb_spec_no_select_gray_round));
                } else {
                    wjbPaymentTimer.setText("支付中");
                }
                wjbPaymentOrder.setText("付款");
                wjbClearOrder.setVisibility(View.GONE);
                Message msg = new Message();
                msg.what = 1;
                handlerStop.sendMessage(msg);
            }
        }
    };

    @Override
    protected void onResume() {
        super.onResume();
        // After the first resume, each return to this screen reloads the order, for example after
        // the payment or logistics screens, so the status reflects actions taken there.
        if(!isFirst){
            mPresenter.selectOrderPage(wjbOrderParam);
            wjbGroupOrderData = null;
        }
        isFirst = false;
    }

    /**
     * On message 1, zeroes the remaining seconds and removes any pending update_thread run.
     */
    Handler handlerStop = new Handler(){
        @Override
        public void handleMessage(Message msg){
            if (msg.what == 1) {
                leftTime = 0;
                handler.removeCallbacks(update_thread);
            }
            super.handleMessage(msg);
        }
    };

    /**
     * The back view and the bottom layout both close the screen; any other bound id does nothing.
     */
    @OnClick({2131297016, 2131297475, 2131297079}) public void onClick(View v) {
        switch (v.getId()) {
            case R.id.wjb_back:
            case R.id.wjb_bottom_layout:
                finish();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Both timers are stopped here so that neither keeps posting view updates after the
        // activity is gone.
        leftTime =0;
        handler.removeCallbacks(update_thread);
        if(countDownTimer!=null){
            countDownTimer.cancel();
        }
    }

    private void updateGroupOrderOperation(WjbOrderGroupListData wjbOrderGroupListData,String operation) {
        for (WjbOrderInfoData temp:wjbOrderGroupListData.getList()) {
            temp.setOperation(operation);
        }
    }

    private void updateGroupOrderStatus(WjbOrderGroupListData wjbOrderGroupListData,String status) {
        for (WjbOrderInfoData temp:wjbOrderGroupListData.getList()) {
            temp.setStatus(status);
        }
    }

    /**
     * State 0 means the group is in progress, 1 means it succeeded and 2 means it failed; only
     * state 2 uses the fail image. The panel becomes visible in every state, and the avatar row is
     * rebuilt whenever avatars are present.
     */
    private void updateGroupInfo(WjbGroupOrderData data, Integer status) {
        wjbGroupInfoLayout.setVisibility(View.VISIBLE);
        wjbGroupStatusImg.setImageResource(status == 2 ? R.mipmap.wjb_group_fail : R.mipmap.wjb_group_persons_img);
        if(status == 1){
            WjbOrderDetailActivityNew.this.wjbGroupStatusDes.setText("拼团成功");
            wjbToInvitation.setVisibility(View.GONE);
            wjbGroupTimer.setVisibility(View.GONE);
        }else if(status == 2){
            WjbOrderDetailActivityNew.this.wjbGroupStatusDes.setText("拼团失败");
            wjbToInvitation.setVisibility(View.GONE);
            wjbGroupTimer.setVisibility(View.GONE);
        }else if (status == 0){
            wjbGroupTimer.setVisibility(View.VISIBLE);
            // The span colours the character at index 6, the first character after the
            // six-character prefix; with 3 people missing, that is the "3".
            SpannableString spannableString = new SpannableString("待分享，还差"+ data.getPeople()+"人");
            spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#A71E33")),6, 7, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            WjbOrderDetailActivityNew.this.wjbGroupStatusDes.setText(spannableString);
            // Any earlier group timer is cancelled so that repeated loads do not leave several
            // timers writing to the same text view.
            if (countDownTimer != null) {
                countDownTimer.cancel();
            }
            // Both ends come from the group data, not the device clock. For example, an end
            // 1,800,000 ms after the current time ticks every second, and when it finishes, the
            // panel switches to the success state through updateGroupInfo(data, 1).
            long diffTime = data.getEndTime().getTime() - data.getCurrentTime().getTime();
            if (diffTime > 0) {
                countDownTimer = new CountDownTimer(diffTime, 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        // Converts the remaining milliseconds to whole seconds for the
                        // hour-minute-second format.
                        int leftTime = (int) (millisUntilFinished / 1000);
                        wjbGroupTimer.setText(WjbTimeFormatUtil.formatLongToHourMinSe(leftTime, ""));
                    }

                    @Override
                    public void onFinish() {
                        wjbGroupTimer.setText("");
                        updateGroupInfo(data,1);
                    }
                }.start();
            } else {
                wjbGroupTimer.setText("");
                updateGroupInfo(data,1);
            }
            wjbToInvitation.setVisibility(View.VISIBLE);
            WjbShareData shareData = new WjbShareData();
            // The title combines the user's nickname (or account), the group price, the market
            // price, and the goods name and specification, all taken from the first goods line.
            shareData.setTitle("【就差你了】" + (WjbStringUtils.isEmpty(loginUserData.getNickname()) ? loginUserData.getAccount() : loginUserData.getNickname())
                    + " 刚" + CommUtils.decimalFormat(String.valueOf(mWjbOrderInfoData.getDetailDtoList().get(0).getGoodsPrice())) + "元拼了" + CommUtils.decimalFormat(String.valueOf(mWjbOrderInfoData.getDetailDtoList().get(0).getMarketPrice())) + "元的" +
                    mWjbOrderInfoData.getDetailDtoList().get(0).getGoodsName() + " " + mWjbOrderInfoData.getDetailDtoList().get(0).getSpecification());
            shareData.setDescription("【无尽宝见面礼】【超时可退】【无限发起】");
            // Only the first of the ";"-separated thumbnail URLs is used as the share image.
            shareData.setImageUrl(mWjbOrderInfoData.getDetailDtoList().get(0).getThumbnail().split(";")[0]);
            // The web URL is set only when a group order id exists; the click handler below checks
            // for it and shows an error toast instead of opening the dialog.
            if (WjbStringUtils.isNotNull(wjbGroupOrderData)&& WjbStringUtils.isNotNull(wjbGroupOrderData.getGroupOrderId()) && WjbStringUtils.isNotEmpty(wjbGroupOrderData.getGroupOrderId())) {
                shareData.setWebUrl(WjbConstants.ACTIVITY_GROUP_SERVER_URL + "?groupId=" + wjbGroupOrderData.getGroupOrderId() + "&specId=" + mWjbOrderInfoData.getDetailDtoList().get(0).getGoodsSpecId());
            }
            shareDialog.setWjbShareData(shareData);
            wjbToInvitation.setOnClickListener(new OnClickFastListener() {
                @Override
                public void onFastClick(View v) {
                    if (WjbStringUtils.isEmpty(shareData.getWebUrl())) {
                        ToastUtils.showShortToast(getActivity(), "抱歉，分享链接数据缺失，请联系管理员");
                        return;
                    }
                    shareDialog.show();
                }
            });
        }
        if(WjbStringUtils.isNotEmpty(data.getAvatar())){
            addAvatarView(data.getAvatar(),data.getGroupNum());
        }
    }

    /**
     * Shows at most 4 member avatars and pads with empty placeholders up to the smaller of 4 and
     * the group size. For example, a group of 3 with 1 avatar adds 2 placeholders, and a group of
     * 5 with 2 avatars adds 2. The first avatar gets a 6dp left margin and the rest 10dp.
     */
    private void addAvatarView(List<WjbGroupItemInfo> avatar,int num) {
        wjbGroupPerson.removeAllViews();
        //最多显示4个头像，不足的位置用空头像补齐
        int marginLeft = DensityUtils.dp2px(this,10);
        int structureSize = num >= 4 ? 4 - avatar.size() : num -avatar.size();
        int index = 0;
        for (WjbGroupItemInfo temp:  avatar.size() > 4 ? avatar.subList(0,4) : avatar) {
            if (index == 0) {
                wjbGroupPerson.addView(makePersonInfo(DensityUtils.dp2px(this,6 ), temp));
            }else {
                wjbGroupPerson.addView(makePersonInfo(marginLeft, temp));
            }
           index ++;
        }
        if(structureSize > 0) {
            for (int i=0;i < structureSize ;i++){
                wjbGroupPerson.addView(makeEmptyInfo(marginLeft));
            }
        }
    }

    /**
     * Inflates one member cell with a 52dp avatar and the nickname. Payment type "0" shows the
     * pending label, "1" shows the paid label, and any other value hides the label.
     */
    private View makePersonInfo(int marginLeft, WjbGroupItemInfo avatar) {
        View view = LayoutInflater.from(this).inflate(R.layout.wjb_group_person_info, null);
        view.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        RCImageView wjbGroupAvatar = view.findViewById(R.id.wjb_group_avatar);
        LinearLayout wjbStatusDes = view.findViewById(R.id.wjb_status_des);
        wjbStatusDes.setVisibility(View.VISIBLE);
        TextView wjbGroupStatus = view.findViewById(R.id.wjb_group_status);
        wjbGroupStatus.setText(avatar.getNickname());
        wjbGroupStatus.setTextSize(8F);
        wjbGroupAvatar.setLayoutParams(new LinearLayout.LayoutParams(DensityUtils.dp2px(this,52), DensityUtils.dp2px(this,52)));
        GlideImageUtils.loadImage(avatar.getAvatar(),wjbGroupAvatar);
        LinearLayout wjbPayTypeLayout = view.findViewById(R.id.wjb_pay_type_layout);
        TextView wjbPayType = view.findViewById(R.id.wjb_pay_type);
        if (WjbStringUtils.equals(avatar.getPaymentType(),"0")) {
            wjbPayType.setText("待付");
            wjbPayTypeLayout.setVisibility(View.VISIBLE);
        }else if (WjbStringUtils.equals(avatar.getPaymentType(),"1")) {
            wjbPayType.setText("已付");
            wjbPayTypeLayout.setVisibility(View.VISIBLE);
        }else {
            wjbPayTypeLayout.setVisibility(View.GONE);
        }
      return  WjbUtils.setViewMargin(view,marginLeft,0,0,0);
    }

    /**
     * Builds a circular 52dp placeholder avatar with an 11dp bottom margin; a left margin of 0 is
     * replaced by 6dp.
     */
    private View makeEmptyInfo(int marginLeft) {
            RCImageView rImg = new RCImageView(this);
            rImg.setRoundAsCircle(true);
            rImg.setImageResource(R.mipmap.wjb_group_empty_avatar);
            rImg.setBackgroundColor(getResources().getColor(R.color.wjb_white));
            rImg.setLayoutParams(new LinearLayout.LayoutParams(DensityUtils.dp2px(this,52), DensityUtils.dp2px(this,52)));
            return WjbUtils.setViewMargin(rImg,marginLeft == 0 ? DensityUtils.dp2px(this,6): marginLeft,0,0,DensityUtils.dp2px(this,11));
    }

    private View makeTextInfo(String size){
        TextView textView = new TextView(this);
        textView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        SpannableString spannableString = new SpannableString("等"+size+"人团");
        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#A61D32")),1, spannableString.length() -2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        textView.setTextSize(13F);
        textView.setText(spannableString);
        return WjbUtils.setViewMargin(textView,DensityUtils.dp2px(this,10),0,0,DensityUtils.dp2px(this,12));
    }

    //////////////
    /////咖啡/////
    //////////////
    @Override
    public void queryCoffeeGroupOrderSuccess(List<WjbCoffeeTicketData> data) {
        // An empty ticket list shows the expired-ticket toast. Otherwise the dialog shows the
        // first ticket's code, and the positive button copies that code to the system clipboard.
        if(WjbStringUtils.isEmpty(data)){
            showErrorMsg("咖啡券已失效");
            return;
        }
        AlertDialog.newInstance(this,2)
                .setTitleText("查看兑换码")
                .setContentText("持兑换码至瑞幸咖啡APP或小程序进行兑换\n\n" + data.get(0).getTicketCode(), Gravity.CENTER,0)
                .setButtonPositiveText("复制")
                .setButtonNegativeText("取消")
                .setOnChoiceDialogListener(new AlertDialog.OnChoiceDialogListener() {
                    @Override
                    public void onPositiveButton(AlertDialog dialog) {
                        ClipboardManager cmb = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
                        cmb.setPrimaryClip(ClipData.newPlainText("Label", data.get(0).getTicketCode()));
                        ToastUtils.showShortToast(getActivity(),"复制成功");
                        dialog.dismiss();
                    }
                    @Override
                    public void onNegativeButton(AlertDialog dialog) {
                        dialog.dismiss();
                    }
                }).show();
    }
}
