/*
 * Renders a RecyclerView list of group orders, one row per WjbOrderGroupListData. The first
 * WjbOrderInfoData of each group drives the status text, share data and buttons. onBindData fills
 * the goods strip, builds a share dialog and wires click handlers, then calls
 * updateOrderInfoByStatus. Each handler sends users who fail checkLogin() to the login screen, and
 * otherwise calls the OrderListMethodListener or opens the detail or logistics screen.
 * updateOrderInfoByStatus sums the payable amounts and lets updateOperationButton pick the buttons
 * for the status, then overrides some of them from group-buy data. It also starts a per-row
 * CountDownTimer, which is kept on the holder and in countDownMap so cancelAllTimers can stop it.
 */
package com.privarix.ui.adapter.order;

import android.content.Context;
import android.content.Intent;
import android.os.CountDownTimer;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.privarix.R;
import com.privarix.WjbConstants;
import com.privarix.base.BaseRecyclerAdapter;
import com.privarix.entity.order.WjbOrderDetailData;
import com.privarix.entity.order.WjbOrderGroupListData;
import com.privarix.entity.order.WjbOrderInfoData;
import com.privarix.entity.product.WjbGroupOrderData;
import com.privarix.entity.system.WjbIdData;
import com.privarix.entity.system.WjbShareData;
import com.privarix.entity.user.WjbLoginUserData;
import com.privarix.library.utils.CommUtils;
import com.privarix.library.utils.ToastUtils;
import com.privarix.library.utils.WjbStringUtils;
import com.privarix.library.utils.WjbTimeFormatUtil;
import com.privarix.library.widget.wjb_onclicklistener.OnClickFastListener;
import com.privarix.ui.activity.order.WjbOrderDetailActivityNew;
import com.privarix.ui.activity.order.WjbOrderLogisticsActivity;
import com.privarix.ui.activity.user.WjbLoginActivity;
import com.privarix.ui.dialog.AlertDialog;
import com.privarix.ui.dialog.ShareDialog;
import com.privarix.utils.SharedPrefUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Description: 拼团订单adapter
 */
public class WjbOrderGroupListAdapter extends BaseRecyclerAdapter<WjbOrderGroupListData> {
    /**
     * Stays null until setmOrderListMethodListener is called. The row buttons forward their
     * actions here with the row position and data.
     */
    private OrderListMethodListener mOrderListMethodListener = null;
    private Context mContext;
    /**
     * Running timers keyed by the row view's hashCode. A row that is bound again puts under the
     * same key and replaces its earlier entry; cancelAllTimers walks these entries.
     */
    private SparseArray<CountDownTimer> countDownMap;

    private WjbLoginUserData loginUserData;

    /**
     * The timer map is created here, so cancelAllTimers can run before any row is bound.
     */
    public WjbOrderGroupListAdapter(Context context) {
        super(context);
        this.mContext = context;
        countDownMap = new SparseArray<>();
        // Login snapshot; the share title leaves the name empty when it is null.
        loginUserData = (WjbLoginUserData) SharedPrefUtil.getObject(mContext, "LOGIN_USER");

    }


    public void setmOrderListMethodListener(OrderListMethodListener mOrderListMethodListener) {
        this.mOrderListMethodListener = mOrderListMethodListener;
    }

    @Override
    protected void onBindData(RecyclerView.ViewHolder holder, int position, WjbOrderGroupListData orderInfoData) {
        // The cast holds because onCreateViewHolder always returns a WjbOrderListHolder.
        WjbOrderListHolder wjbOrderListHolder = (WjbOrderListHolder) holder;
        // The first order of the group supplies the status, share data and button logic. The
        // group's list must not be empty.
        WjbOrderInfoData wjbOrderInfoData = orderInfoData.getList().get(0);
        final WjbGroupOrderData groupShopData;
        // Group data is taken only when the activity type is the group type and both extInfo and
        // its GROUPSHOP entry are present. Otherwise it stays null, and no share link is built
        // below.
        if (WjbStringUtils.equals(WjbConstants.ACTIVITY_TYPE_GROUP, wjbOrderInfoData.getActivityType())
                && WjbStringUtils.isNotNull(wjbOrderInfoData.getExtInfo()) && WjbStringUtils.isNotNull(wjbOrderInfoData.getExtInfo().getGROUPSHOP())) {
            groupShopData = wjbOrderInfoData.getExtInfo().getGROUPSHOP();
        } else {
            groupShopData = null;
        }

        // A group holding more than one order shows a fixed store label instead of one business
        // name.
        if (orderInfoData.getList().size() > 1) {
            wjbOrderListHolder.wjbStoreName.setText("无尽宝");
        } else {
            wjbOrderListHolder.wjbStoreName.setText(wjbOrderInfoData.getBusinessName());
        }
        // The full vertical goods adapter is used only for exactly one order with exactly one
        // goods line. Any other mix, for example one order with two goods or two orders with one
        // each, gets the horizontal thumbnail strip.
        if (orderInfoData.getList().size() == 1 && wjbOrderInfoData.getDetailDtoList().size() == 1) {
            WjbOrderDetailGoodsNewAdapter wjbOrderDetailGoodsAdapter = new WjbOrderDetailGoodsNewAdapter(mContext);
            wjbOrderListHolder.wjbOrderDetailListView.setAdapter(wjbOrderDetailGoodsAdapter);
            RecyclerView.LayoutManager layout = new LinearLayoutManager(mContext);
            wjbOrderListHolder.wjbOrderDetailListView.setLayoutManager(layout);
            wjbOrderListHolder.wjbOrderDetailListView.setNestedScrollingEnabled(false); //  禁止sv滑动
            // Fixed size and no focus keep the nested list from resizing the row or pulling focus
            // when data is set.
            wjbOrderListHolder.wjbOrderDetailListView.setHasFixedSize(true);
            wjbOrderListHolder.wjbOrderDetailListView.setFocusable(false);

            //直接传递订单详情列表数据信息
            wjbOrderDetailGoodsAdapter.setOrderGroupCode(orderInfoData.getGroupCode());
            wjbOrderDetailGoodsAdapter.setData(wjbOrderInfoData.getDetailDtoList());
        } else {
            WjbOrderGroupDetailGoodsAdapter wjbOrderDetailGoodsAdapter = new WjbOrderGroupDetailGoodsAdapter(mContext);
            wjbOrderListHolder.wjbOrderDetailListView.setAdapter(wjbOrderDetailGoodsAdapter);
            RecyclerView.LayoutManager layout = new LinearLayoutManager(mContext);
            ((LinearLayoutManager) layout).setOrientation(LinearLayoutManager.HORIZONTAL);
            wjbOrderListHolder.wjbOrderDetailListView.setLayoutManager(layout);
            wjbOrderListHolder.wjbOrderDetailListView.setNestedScrollingEnabled(false); //  禁止sv滑动
            wjbOrderListHolder.wjbOrderDetailListView.setHasFixedSize(true);
            wjbOrderListHolder.wjbOrderDetailListView.setFocusable(false);

            //传递所有商品的首张缩略图
            wjbOrderDetailGoodsAdapter.setOrderGroupCode(orderInfoData.getGroupCode());
            // Collects one thumbnail per goods line across all orders in the group. A thumbnail
            // field may hold several URLs split by ';', and only the first is kept, for example
            // "a.jpg;b.jpg" gives "a.jpg".
            List<String> thumbnail = new ArrayList<>();
            for (WjbOrderInfoData w : orderInfoData.getList()) {
                for (WjbOrderDetailData d : w.getDetailDtoList()) {
                    thumbnail.add(d.getThumbnail().split(";")[0]);
                }
            }
            wjbOrderDetailGoodsAdapter.setData(thumbnail);
        }
        // The status string must match an OrderStatus constant name, because valueOf throws for
        // any other value. updateOrderInfoByStatus may later replace or hide this text.
        wjbOrderListHolder.wjbOrderStatus.setText(WjbConstants.OrderStatus.valueOf(wjbOrderInfoData.getStatus()).getMessage());

        //拼团分享
        ShareDialog shareDialog = new ShareDialog(mContext);
        // The share data stays empty unless group data with a non-empty group order id exists. The
        // share button tells these cases apart by checking webUrl.
        WjbShareData shareData = new WjbShareData();
        if (WjbStringUtils.isNotNull(groupShopData) && WjbStringUtils.isNotNull(groupShopData.getGroupOrderId()) && WjbStringUtils.isNotEmpty(groupShopData.getGroupOrderId())) {
            // The title joins a fixed prefix, the user's nickname (or the account when the
            // nickname is empty), and details of the first goods line. Those details are the price
            // and market price, both passed through CommUtils.decimalFormat, plus the goods name
            // and specification.
            shareData.setTitle("【就差你了】" + (loginUserData == null ? "" : WjbStringUtils.isEmpty(loginUserData.getNickname()) ? loginUserData.getAccount() : loginUserData.getNickname())
                    + " 刚" + CommUtils.decimalFormat(String.valueOf(wjbOrderInfoData.getDetailDtoList().get(0).getGoodsPrice())) + "元拼了" + CommUtils.decimalFormat(String.valueOf(wjbOrderInfoData.getDetailDtoList().get(0).getMarketPrice()))
                    + "元的" + wjbOrderInfoData.getDetailDtoList().get(0).getGoodsName() + " " + wjbOrderInfoData.getDetailDtoList().get(0).getSpecification());
            shareData.setDescription("【无尽宝见面礼】【超时可退】【无限发起】");
            shareData.setImageUrl(wjbOrderInfoData.getDetailDtoList().get(0).getThumbnail().split(";")[0]);
            // The link carries the group order id and the first goods spec id as query parameters.
            shareData.setWebUrl(WjbConstants.ACTIVITY_GROUP_SERVER_URL + "?groupId=" + groupShopData.getGroupOrderId() + "&specId=" + wjbOrderInfoData.getDetailDtoList().get(0).getGoodsSpecId());
        }
        // The dialog is built on every bind, even when the share button ends up hidden.
        shareDialog.setWjbShareData(shareData);
        // Each listener captures this bind's position and data. Binding the row again replaces the
        // listeners, so clicks always act on the latest bound data.
        wjbOrderListHolder.wjbPaymentOrder.setOnClickListener(new OnClickFastListener() {
            @Override
            public void onFastClick(View view) {
                if (!checkLogin()) {
                    Intent intent = new Intent(mContext, WjbLoginActivity.class);
                    mContext.startActivity(intent);
                    return;
                }
                if (WjbStringUtils.isNotNull(mOrderListMethodListener)) {
                    mOrderListMethodListener.paymentGroupOrder(position, orderInfoData);
                }
            }
        });
        wjbOrderListHolder.wjbClearOrder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!checkLogin()) {
                    Intent intent = new Intent(mContext, WjbLoginActivity.class);
                    mContext.startActivity(intent);
                    return;
                }
                // The prompt asks about deleting when the order is a group order that is not
                // awaiting payment, and about cancelling otherwise. Either way a confirm goes to
                // cleanOrder.
                AlertDialog.newInstance(mContext, 2).setButtonPositiveText(mContext.getResources().getString(R.string.confirm)).
                        setButtonNegativeText(mContext.getString(R.string.cancel)).
                        setContentText(WjbStringUtils.equals(WjbConstants.ACTIVITY_TYPE_GROUP, wjbOrderInfoData.getActivityType()) && !WjbStringUtils.equals(WjbConstants.FOR_PAYMENT, wjbOrderInfoData.getStatus())
                                ? "是否删除订单" : "是否取消订单?", Gravity.CENTER, 0).
                        setOnChoiceDialogListener(new AlertDialog.OnChoiceDialogListener() {
                            @Override
                            public void onPositiveButton(AlertDialog alertDialog) {
                                if (WjbStringUtils.isNotNull(mOrderListMethodListener)) {
                                    mOrderListMethodListener.cleanOrder(position, orderInfoData);
                                }
                                // The dialog closes whether or not a listener is set.
                                alertDialog.dismiss();
                            }

                            @Override
                            public void onNegativeButton(AlertDialog alertDialog) {
                                alertDialog.dismiss();
                            }
                        }).show();

            }
        });
        wjbOrderListHolder.wjbConfirmReceipt.setOnClickListener(new OnClickFastListener() {
            @Override
            public void onFastClick(View view) {
                if (!checkLogin()) {
                    Intent intent = new Intent(mContext, WjbLoginActivity.class);
                    mContext.startActivity(intent);
                    return;
                }
                // Receipt is confirmed through a two-button dialog. Only the positive button calls
                // receiveOrder.
                AlertDialog.newInstance(mContext, 2).setButtonPositiveText(mContext.getResources().getString(R.string.confirm)).
                        setButtonNegativeText(mContext.getString(R.string.cancel)).
                        setContentText("是否确认收货", Gravity.CENTER, 0).
                        setOnChoiceDialogListener(new AlertDialog.OnChoiceDialogListener() {
                            @Override
                            public void onPositiveButton(AlertDialog alertDialog) {
                                if (WjbStringUtils.isNotNull(mOrderListMethodListener)) {
                                    mOrderListMethodListener.receiveOrder(position, orderInfoData);
                                }
                                alertDialog.dismiss();
                            }

                            @Override
                            public void onNegativeButton(AlertDialog alertDialog) {
                                alertDialog.dismiss();
                            }
                        }).show();
            }
        });

        wjbOrderListHolder.wjbToShipped.setOnClickListener(new OnClickFastListener() {
            @Override
            public void onFastClick(View view) {
                if (!checkLogin()) {
                    Intent intent = new Intent(mContext, WjbLoginActivity.class);
                    mContext.startActivity(intent);
                    return;
                }
                // Only the first order's id is sent, wrapped in WjbIdData, with no position.
                WjbIdData wjbIdData = new WjbIdData();
                wjbIdData.setId(wjbOrderInfoData.getId());
                if (WjbStringUtils.isNotNull(mOrderListMethodListener)) {
                    mOrderListMethodListener.orderPromptDelivery(wjbIdData);
                }

            }
        });

        wjbOrderListHolder.wjbLogistics.setOnClickListener(new OnClickFastListener() {
            @Override
            public void onFastClick(View view) {
                if (!checkLogin()) {
                    Intent intent = new Intent(mContext, WjbLoginActivity.class);
                    mContext.startActivity(intent);
                    return;
                }
                // For one fixed goods spec id, this button asks the listener for a ticket using
                // the activity code instead of opening tracking. updateOrderInfoByStatus relabels
                // the button for the same id.
                if (WjbStringUtils.equals(wjbOrderInfoData.getDetailDtoList().get(0).getGoodsSpecId(),
                        "GSP_c9b0be80818044099b69007aadb8ef25")) {
                    mOrderListMethodListener.getCoffeeTicket(wjbOrderInfoData.getActivityCode());
                    return;
                }
                Intent intent = new Intent(mContext, WjbOrderLogisticsActivity.class);
                // The order travels as an intent extra, so WjbOrderInfoData has to be a type
                // putExtra accepts, such as Serializable or Parcelable.
                intent.putExtra("wjbOrderInfoData", wjbOrderInfoData);
                mContext.startActivity(intent);
            }
        });

        //按下商品列表时进入订单详情
        wjbOrderListHolder.wjbOrderDetailListView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // The nested goods list covers much of the row, so this opens the detail screen on
                // finger down. Returning false leaves the event to the list's normal handling.
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    if (!checkLogin()) {
                        Intent intent = new Intent(mContext, WjbLoginActivity.class);
                        mContext.startActivity(intent);
                        return false;
                    }

                    Intent intent = new Intent(mContext, WjbOrderDetailActivityNew.class);
                    // The detail screen is opened with the group code, not a single order id.
                    intent.putExtra("id", orderInfoData.getGroupCode());
                    mContext.startActivity(intent);
                }
                return false;
            }
        });
        // Clicks on the row outside the goods list open the same detail screen.
        holder.itemView.setOnClickListener(new OnClickFastListener() {
            @Override
            public void onFastClick(View view) {
                if (!checkLogin()) {
                    Intent intent = new Intent(mContext, WjbLoginActivity.class);
                    mContext.startActivity(intent);
                    return;
                }
                Intent intent = new Intent(mContext, WjbOrderDetailActivityNew.class);
                intent.putExtra("id", orderInfoData.getGroupCode());
                mContext.startActivity(intent);
            }
        });

        wjbOrderListHolder.wjbShareGroupOrder.setOnClickListener(new OnClickFastListener() {
            @Override
            public void onFastClick(View v) {
                // An empty webUrl means no group share data was built above, so a toast is shown
                // instead of the dialog.
                if (WjbStringUtils.isEmpty(shareData.getWebUrl())) {
                    ToastUtils.showShortToast(mContext, "抱歉，分享链接数据缺失，请联系管理员");
                } else {
                    shareDialog.show();
                }
            }
        });
        // Runs last, so its status rules override visibility left on a recycled row by an earlier
        // bind.
        updateOrderInfoByStatus(wjbOrderListHolder, orderInfoData);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int pos, List list) {
        super.onBindViewHolder(viewHolder, pos, list);
        WjbOrderListHolder wjbOrderListHolder = (WjbOrderListHolder) viewHolder;
        wjbOrderListHolder.wjbOrderStatus.setText(WjbConstants.OrderStatus.valueOf(mList.get(pos).getList().get(0).getStatus()).getMessage());
        updateOrderInfoByStatus(wjbOrderListHolder, mList.get(pos));
    }

    /**
     * Sets the status text, amount and action buttons for one row from the group's first order and
     * group data. It can be called again for the same holder, because any earlier timer is
     * cancelled before a new one starts.
     */
    public void updateOrderInfoByStatus(WjbOrderListHolder wjbOrderListHolder, WjbOrderGroupListData wjbOrderGroupListData) {
        WjbOrderInfoData wjbOrderInfoData = wjbOrderGroupListData.getList().get(0);
        // This is the same fixed spec id the logistics click handler checks, so the button label
        // matches what a click does.
        if (WjbStringUtils.equals(wjbOrderInfoData.getDetailDtoList().get(0).getGoodsSpecId(),
                "GSP_c9b0be80818044099b69007aadb8ef25")) {
            wjbOrderListHolder.wjbLogistics.setText("查看兑换码");
        }
        WjbGroupOrderData groupShopData = null;
        if (WjbStringUtils.equals(WjbConstants.ACTIVITY_TYPE_GROUP, wjbOrderInfoData.getActivityType())
                && WjbStringUtils.isNotNull(wjbOrderInfoData.getExtInfo()) && WjbStringUtils.isNotNull(wjbOrderInfoData.getExtInfo().getGROUPSHOP())) {
            groupShopData = wjbOrderInfoData.getExtInfo().getGROUPSHOP();
        }

        // A group order that is paid but whose group has not yet succeeded shows a paid label
        // instead of the enum message.
        if (WjbStringUtils.isNotNull(groupShopData) && !WjbStringUtils.equals(WjbConstants.GROUP_ORDER_SUCCESS, groupShopData.getGroupOrderType())
                && WjbStringUtils.equals(wjbOrderInfoData.getStatus(), WjbConstants.PAY_SUCCESS)) {
            wjbOrderListHolder.wjbOrderStatus.setText("已付款");
        }

        //获取订单金额
        double payableAmount = 0;
        // Sums over every order in the group, for example 12.5 and 7.5 give 20.0, which
        // updateOperationButton then formats.
        for (WjbOrderInfoData orderInfoData : wjbOrderGroupListData.getList()) {
            payableAmount += orderInfoData.getPayableAmount();
        }
        //订单金额+支付按钮
        updateOperationButton(wjbOrderListHolder, wjbOrderInfoData, payableAmount);

        // Group info is shown only when the status is neither awaiting nor in payment and group
        // data exists. This runs after updateOperationButton, so it can show group views that
        // method hid.
        if (!WjbStringUtils.equals(WjbConstants.FOR_PAYMENT, wjbOrderInfoData.getStatus()) && !WjbStringUtils.equals(WjbConstants.IN_PAYMENT, wjbOrderInfoData.getStatus()) && WjbStringUtils.isNotNull(groupShopData)) {
            if (WjbStringUtils.isNotEmpty(groupShopData.getGroupOrderType()) && WjbStringUtils.equals(WjbConstants.GROUP_ORDER_IN_PROGRESS, groupShopData.getGroupOrderType())) {
                wjbOrderListHolder.wjbGroupInfoLine.setVisibility(View.VISIBLE);
                wjbOrderListHolder.wjbGroupInfoLayout.setVisibility(View.VISIBLE);
                wjbOrderListHolder.wjbGroupDes.setText("还差" + groupShopData.getPeople() + "人即可拼团成功，还剩");
                // Remaining time is the server end time minus the server current time, so the
                // device clock does not enter. For example, end 10:00:00 and current 09:58:30 give
                // 90000 ms.
                long countDown = groupShopData.getEndTime().getTime() - groupShopData.getCurrentTime().getTime();
                // Stops a timer left from an earlier bind of this holder, so an old countdown does
                // not keep writing into reused views.
                if (wjbOrderListHolder.countDownTimer != null) {
                    wjbOrderListHolder.countDownTimer.cancel();
                }

                wjbOrderListHolder.wjbShareGroupOrder.setVisibility(View.VISIBLE);
                if (countDown > 0) {
                    // Ticks once a second and shows whole seconds left; 90000 ms first shows 90
                    // seconds, formatted by formatLongToHourMinSe.
                    wjbOrderListHolder.countDownTimer = new CountDownTimer(countDown, 1000) {
                        @Override
                        public void onTick(long millisUntilFinished) {
                            wjbOrderListHolder.wjbGroupTimer.setText(WjbTimeFormatUtil.formatLongToHourMinSe((int) (millisUntilFinished / 1000), ""));
                        }

                        @Override
                        public void onFinish() {
                            wjbOrderListHolder.wjbGroupTimer.setText("");
                            wjbOrderListHolder.wjbGroupDes.setText("拼团失败，资金原路返回");
                            wjbOrderListHolder.wjbShareGroupOrder.setVisibility(View.GONE);
                        }
                    };
                    wjbOrderListHolder.countDownTimer.start();
                    // Registered so cancelAllTimers can stop it. The key is the row view's
                    // hashCode, so binding the same row again replaces its entry.
                    countDownMap.put(wjbOrderListHolder.itemView.hashCode(), wjbOrderListHolder.countDownTimer);
                } else {
                    // Zero or negative time left means the deadline has already passed, so the
                    // failed state is shown at once without a timer.
                    wjbOrderListHolder.wjbGroupTimer.setText("");
                    wjbOrderListHolder.wjbGroupDes.setText("拼团失败，资金原路返回");
                    wjbOrderListHolder.wjbShareGroupOrder.setVisibility(View.GONE);
                }
                // While the group is running, this hides the action button the status just showed.
                // Paid hides prompt delivery, shipped hides confirm receipt and logistics, and
                // finished hides logistics.
                if (WjbStringUtils.equals(WjbConstants.PAY_SUCCESS, wjbOrderInfoData.getStatus())) {
                    wjbOrderListHolder.wjbToShipped.setVisibility(View.GONE);
                } else if (WjbStringUtils.equals(WjbConstants.SHIPPED, wjbOrderInfoData.getStatus())) {
                    wjbOrderListHolder.wjbConfirmReceipt.setVisibility(View.GONE);
                    wjbOrderListHolder.wjbLogistics.setVisibility(View.GONE);
                } else if (WjbStringUtils.equals(WjbConstants.ORDER_FINISH, wjbOrderInfoData.getStatus())) {
                    wjbOrderListHolder.wjbLogistics.setVisibility(View.GONE);
                }
            } else if (WjbStringUtils.isNotEmpty(groupShopData.getGroupOrderType()) && WjbStringUtils.equals(WjbConstants.GROUP_ORDER_FAIL, groupShopData.getGroupOrderType())) {
                // A failed group shows the failure text and a delete button, hides the status
                // text, and hides the same status buttons as the running branch.
                wjbOrderListHolder.wjbGroupInfoLine.setVisibility(View.VISIBLE);
                wjbOrderListHolder.wjbGroupInfoLayout.setVisibility(View.VISIBLE);
                wjbOrderListHolder.wjbGroupDes.setText("拼团失败，资金原路返回");
                wjbOrderListHolder.wjbClearOrder.setVisibility(View.VISIBLE);
                wjbOrderListHolder.wjbClearOrder.setText("删除订单");
                wjbOrderListHolder.wjbOrderStatus.setVisibility(View.GONE);
                if (WjbStringUtils.equals(WjbConstants.PAY_SUCCESS, wjbOrderInfoData.getStatus())) {
                    wjbOrderListHolder.wjbToShipped.setVisibility(View.GONE);
                } else if (WjbStringUtils.equals(WjbConstants.SHIPPED, wjbOrderInfoData.getStatus())) {
                    wjbOrderListHolder.wjbConfirmReceipt.setVisibility(View.GONE);
                    wjbOrderListHolder.wjbLogistics.setVisibility(View.GONE);
                } else if (WjbStringUtils.equals(WjbConstants.ORDER_FINISH, wjbOrderInfoData.getStatus())) {
                    wjbOrderListHolder.wjbLogistics.setVisibility(View.GONE);
                }
            }
        }

        // The one fixed spec id is exempt from the consignee rule below, so its relabelled button
        // stays visible.
        if (!WjbStringUtils.equals(
                wjbOrderInfoData.getDetailDtoList().get(0).getGoodsSpecId(),
                "GSP_c9b0be80818044099b69007aadb8ef25")) {
            //收货人为无尽宝时不显示物流
            if (WjbStringUtils.equals(wjbOrderGroupListData.getList().get(0).getConsignee(), "无尽宝")) {
                wjbOrderListHolder.wjbLogistics.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 操作按钮控制
     */
    private void updateOperationButton(WjbOrderListHolder wjbOrderListHolder, WjbOrderInfoData wjbOrderInfoData, double payableAmount) {
        //订单金额+支付按钮
        if (WjbStringUtils.equals(WjbConstants.FOR_PAYMENT, wjbOrderInfoData.getStatus())) {
            // Awaiting payment shows the amount to pay in the price color, with pay and cancel
            // buttons. Each branch of this chain sets all nine buttons, status and group views, so
            // a recycled row keeps nothing from an earlier status.
            wjbOrderListHolder.wjbPaymentAmount.setText("付款金额：¥ " + CommUtils.decimalFormat(String.valueOf(payableAmount)));
            wjbOrderListHolder.wjbPaymentAmount.setTextColor(mContext.getResources().getColor(R.color.wjb_price_text_color));
            wjbOrderListHolder.wjbPaymentOrder.setVisibility(View.VISIBLE);
            wjbOrderListHolder.wjbClearOrder.setVisibility(View.VISIBLE);
            wjbOrderListHolder.wjbClearOrder.setText("取消订单");
            //隐藏其他按钮
            wjbOrderListHolder.wjbConfirmReceipt.setVisibility(View.GONE);
            wjbOrderListHolder.wjbLogistics.setVisibility(View.GONE);
            wjbOrderListHolder.wjbToShipped.setVisibility(View.GONE);
            //隐藏订单状态
            wjbOrderListHolder.wjbOrderStatus.setVisibility(View.GONE);
            //拼团信息
            wjbOrderListHolder.wjbGroupInfoLine.setVisibility(View.GONE);
            wjbOrderListHolder.wjbGroupInfoLayout.setVisibility(View.GONE);
            //分享
            wjbOrderListHolder.wjbShareGroupOrder.setVisibility(View.GONE);

        } else if (WjbStringUtils.equals(WjbConstants.IN_PAYMENT, wjbOrderInfoData.getStatus())) {
            // In payment keeps the pay button but has no cancel button, and the status text stays
            // visible.
            wjbOrderListHolder.wjbPaymentAmount.setText("付款金额：¥ " + CommUtils.decimalFormat(String.valueOf(payableAmount)));
            wjbOrderListHolder.wjbPaymentAmount.setTextColor(mContext.getResources().getColor(R.color.wjb_price_text_color));
            wjbOrderListHolder.wjbPaymentOrder.setVisibility(View.VISIBLE);
            //隐藏其他按钮
            wjbOrderListHolder.wjbConfirmReceipt.setVisibility(View.GONE);
            wjbOrderListHolder.wjbLogistics.setVisibility(View.GONE);
            wjbOrderListHolder.wjbToShipped.setVisibility(View.GONE);
            wjbOrderListHolder.wjbClearOrder.setVisibility(View.GONE);
            //显示订单状态
            wjbOrderListHolder.wjbOrderStatus.setVisibility(View.VISIBLE);
            //拼团信息
            wjbOrderListHolder.wjbGroupInfoLine.setVisibility(View.GONE);
            wjbOrderListHolder.wjbGroupInfoLayout.setVisibility(View.GONE);
            //分享
            wjbOrderListHolder.wjbShareGroupOrder.setVisibility(View.GONE);
        } else if (WjbStringUtils.equals(WjbConstants.PAY_SUCCESS, wjbOrderInfoData.getStatus())) {
            // Paid switches the label to the amount paid in the normal text color and offers only
            // prompt delivery.
            wjbOrderListHolder.wjbPaymentAmount.setText("已付金额：¥ " + CommUtils.decimalFormat(String.valueOf(payableAmount)));
            wjbOrderListHolder.wjbPaymentAmount.setTextColor(mContext.getResources().getColor(R.color.wjb_main_name_text_color));
            wjbOrderListHolder.wjbToShipped.setVisibility(View.VISIBLE);
            //隐藏其他按钮
            wjbOrderListHolder.wjbPaymentOrder.setVisibility(View.GONE);
            wjbOrderListHolder.wjbClearOrder.setVisibility(View.GONE);
            wjbOrderListHolder.wjbConfirmReceipt.setVisibility(View.GONE);
            wjbOrderListHolder.wjbLogistics.setVisibility(View.GONE);
            //显示订单状态
            wjbOrderListHolder.wjbOrderStatus.setVisibility(View.VISIBLE);
            //拼团信息
            wjbOrderListHolder.wjbGroupInfoLine.setVisibility(View.GONE);
            wjbOrderListHolder.wjbGroupInfoLayout.setVisibility(View.GONE);
            //分享
            wjbOrderListHolder.wjbShareGroupOrder.setVisibility(View.GONE);
        } else if (WjbStringUtils.equals(WjbConstants.SHIPPED, wjbOrderInfoData.getStatus())) {
            // Shipped offers confirm receipt and logistics.
            wjbOrderListHolder.wjbPaymentAmount.setText("已付金额：¥ " + CommUtils.decimalFormat(String.valueOf(payableAmount)));
            wjbOrderListHolder.wjbPaymentAmount.setTextColor(mContext.getResources().getColor(R.color.wjb_main_name_text_color));
            wjbOrderListHolder.wjbConfirmReceipt.setVisibility(View.VISIBLE);
            wjbOrderListHolder.wjbLogistics.setVisibility(View.VISIBLE);
            //隐藏其他按钮
            wjbOrderListHolder.wjbPaymentOrder.setVisibility(View.GONE);
            wjbOrderListHolder.wjbClearOrder.setVisibility(View.GONE);
            wjbOrderListHolder.wjbToShipped.setVisibility(View.GONE);
            //显示订单状态
            wjbOrderListHolder.wjbOrderStatus.setVisibility(View.VISIBLE);
            //拼团信息
            wjbOrderListHolder.wjbGroupInfoLine.setVisibility(View.GONE);
            wjbOrderListHolder.wjbGroupInfoLayout.setVisibility(View.GONE);
            //分享
            wjbOrderListHolder.wjbShareGroupOrder.setVisibility(View.GONE);
        } else if (WjbStringUtils.equals(WjbConstants.ORDER_FINISH, wjbOrderInfoData.getStatus())) {
            // Finished leaves only logistics available.
            wjbOrderListHolder.wjbPaymentAmount.setText("已付金额：¥ " + CommUtils.decimalFormat(String.valueOf(payableAmount)));
            wjbOrderListHolder.wjbPaymentAmount.setTextColor(mContext.getResources().getColor(R.color.wjb_main_name_text_color));
            wjbOrderListHolder.wjbLogistics.setVisibility(View.VISIBLE);
            //隐藏其他按钮
            wjbOrderListHolder.wjbPaymentOrder.setVisibility(View.GONE);
            wjbOrderListHolder.wjbClearOrder.setVisibility(View.GONE);
            wjbOrderListHolder.wjbConfirmReceipt.setVisibility(View.GONE);
            wjbOrderListHolder.wjbToShipped.setVisibility(View.GONE);
            //显示订单状态
            wjbOrderListHolder.wjbOrderStatus.setVisibility(View.VISIBLE);
            //拼团信息
            wjbOrderListHolder.wjbGroupInfoLine.setVisibility(View.GONE);
            wjbOrderListHolder.wjbGroupInfoLayout.setVisibility(View.GONE);
            //分享
            wjbOrderListHolder.wjbShareGroupOrder.setVisibility(View.GONE);
        } else {
            // Any other status shows a plain amount label with every action hidden.
            wjbOrderListHolder.wjbPaymentAmount.setText("金额：¥ " + CommUtils.decimalFormat(String.valueOf(payableAmount)));
            wjbOrderListHolder.wjbPaymentAmount.setTextColor(mContext.getResources().getColor(R.color.wjb_main_name_text_color));
            //隐藏其他按钮
            wjbOrderListHolder.wjbPaymentOrder.setVisibility(View.GONE);
            wjbOrderListHolder.wjbClearOrder.setVisibility(View.GONE);
            wjbOrderListHolder.wjbConfirmReceipt.setVisibility(View.GONE);
            wjbOrderListHolder.wjbLogistics.setVisibility(View.GONE);
            wjbOrderListHolder.wjbToShipped.setVisibility(View.GONE);
            //显示订单状态
            wjbOrderListHolder.wjbOrderStatus.setVisibility(View.VISIBLE);
            //拼团信息
            wjbOrderListHolder.wjbGroupInfoLine.setVisibility(View.GONE);
            wjbOrderListHolder.wjbGroupInfoLayout.setVisibility(View.GONE);
            //分享
            wjbOrderListHolder.wjbShareGroupOrder.setVisibility(View.GONE);
        }
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int position) {
        // Every row uses the one layout, so the second argument, the view type under
        // RecyclerView's contract, is not read.
        View contentView = mInflater.inflate(R.layout.wjb_order_group_list_item, viewGroup, false);
        return new WjbOrderListHolder(contentView);
    }


    /**
     * Implemented by the owning screen to carry out the actions the row buttons trigger. The
     * adapter only forwards the row position and data, or an id or code.
     */
    public interface OrderListMethodListener {
        void paymentGroupOrder(int position, WjbOrderGroupListData wjbGroupOrderListData);

        void cleanOrder(int position, WjbOrderGroupListData wjbGroupOrderListData);

        void receiveOrder(int position, WjbOrderGroupListData wjbGroupOrderListData);

        /**
         * Takes only the wrapped order id, not the row position.
         */
        void orderPromptDelivery(WjbIdData wjbIdData);

        /**
         * Called with the first order's activity code when the fixed spec id's logistics button is
         * clicked.
         */
        void getCoffeeTicket(String activityCode);
    }

    /**
     * Inner holder whose views are filled by the generated ButterKnife binding. countDownTimer
     * keeps the timer of the row's current bind.
     */
    public class WjbOrderListHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.wjb_store_name)
        TextView wjbStoreName;
        @BindView(R.id.wjb_clear_order)
        TextView wjbClearOrder;
        @BindView(R.id.wjb_order_detail_list_view)
        RecyclerView wjbOrderDetailListView;
        @BindView(R.id.wjb_order_status)
        TextView wjbOrderStatus;
        @BindView(R.id.wjb_payment_amount)
        TextView wjbPaymentAmount;
        @BindView(R.id.wjb_payment_order)
        TextView wjbPaymentOrder;
        @BindView(R.id.wjb_to_shipped)
        TextView wjbToShipped;
        @BindView(R.id.wjb_confirm_receipt)
        TextView wjbConfirmReceipt;
        @BindView(R.id.wjb_logistics)
        TextView wjbLogistics;
        @BindView(R.id.wjb_group_info_line)
        View wjbGroupInfoLine;
        @BindView(R.id.wjb_group_info_layout)
        LinearLayout wjbGroupInfoLayout;
        @BindView(R.id.wjb_group_des)
        TextView wjbGroupDes;
        @BindView(R.id.wjb_group_timer)
        TextView wjbGroupTimer;
        @BindView(R.id.wjb_share_group_order)
        TextView wjbShareGroupOrder;

        /**
         * Public so updateOrderInfoByStatus can cancel the previous timer when the holder is bound
         * again.
         */
        public CountDownTimer countDownTimer;

        public WjbOrderListHolder(View viewHead) {
            super(viewHead);
            // Every @BindView field stays null until this runs.
            ButterKnife.bind(this, viewHead);
        }
    }

    /**
     * Cancels every timer registered in countDownMap, for example when the list's screen is
     * leaving. It only cancels, and the entries remain in the map.
     */
    public void cancelAllTimers() {
        if (countDownMap == null) {
            return;
        }
        // The size is read once; the loop only reads the map and does not change it.
        int len = countDownMap.size();
        for (int i = 0; i < len; i++) {
            int key = countDownMap.keyAt(i);
            CountDownTimer countDownTimer = countDownMap.get(key);
            if (countDownTimer != null) {
                countDownTimer.cancel();
            }
        }
    }

}
