/*
 * Shows one row per WjbOrderInfoData with store name, status text, payable amount, a nested list
 * of goods and five action buttons whose visibility depends on the order status. Each click
 * handler first calls checkLogin(). When it returns false, the handler opens WjbLoginActivity and
 * does nothing else. Otherwise it either starts an activity, posts the order on EventBus under the
 * tag "TO_PAY", or hands it to the OrderListMethodListener the host has set. The payload overload
 * of onBindViewHolder recomputes the status text and button visibility from mList. Keep its
 * status-to-button rules in step with the ones in onBindData.
 */
package com.privarix.ui.adapter.order;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.privarix.R;
import com.privarix.WjbConstants;
import com.privarix.base.BaseRecyclerAdapter;
import com.privarix.entity.order.WjbOrderDetailData;
import com.privarix.entity.order.WjbOrderInfoData;
import com.privarix.entity.system.WjbIdData;
import com.privarix.library.utils.CommUtils;
import com.privarix.library.utils.WjbStringUtils;
import com.privarix.library.widget.wjb_onclicklistener.OnClickFastListener;
import com.privarix.ui.activity.order.WjbOrderDetailActivity;
import com.privarix.ui.activity.order.WjbOrderLogisticsActivity;
import com.privarix.ui.activity.order.WjbPaymentActivity;
import com.privarix.ui.activity.user.WjbLoginActivity;
import com.privarix.ui.dialog.AlertDialog;

import java.io.Serializable;
import java.util.List;

import org.simple.eventbus.EventBus;

public class WjbOrderListAdapter extends BaseRecyclerAdapter<WjbOrderInfoData> {

    /**
     * This is the context given to the constructor. It is used to start every activity, build the
     * dialog, look up strings and create the nested adapter and layout manager.
     */
    private Context mContext;

    /**
     * This stays null until the host calls the setter. Until then, cancel, confirm-receipt and
     * to-shipped clicks do nothing after the login check, and the cancel dialog just closes.
     */
    private OrderListMethodListener mOrderListMethodListener = null;

    public void setmOrderListMethodListener(OrderListMethodListener mOrderListMethodListener) {
        this.mOrderListMethodListener = mOrderListMethodListener;
    }

    /**
     * The context is kept here as well as passed to the base adapter, because the click handlers
     * need it long after binding.
     */
    public WjbOrderListAdapter(Context context) {
        super(context);
        this.mContext = context;
    }


    /**
     * Fills a row and attaches fresh click listeners that capture this bind's position and data.
     * The order object itself is changed when a handler calls setOperation or setToPayPosition.
     */
    @Override
    protected void onBindData(final RecyclerView.ViewHolder holder, final int position, final WjbOrderInfoData data) {
        WjbOrderListHolder wjbOrderListHolder = (WjbOrderListHolder) holder;
        wjbOrderListHolder.wjbStoreName.setText(data.getBusinessName());
        wjbOrderListHolder.wjbClearOrder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!checkLogin()) {
                    Intent intent = new Intent(mContext, WjbLoginActivity.class);
                    mContext.startActivity(intent);
                    return;
                }
                // The prompt asks to delete only for a group-activity order whose status is not
                // FOR_PAYMENT. For example, a group order that is SHIPPED gets the delete prompt.
                // A group order in FOR_PAYMENT, or any non-group order, gets the cancel prompt.
                AlertDialog.newInstance(mContext, 2).
                        setButtonPositiveText(mContext.getResources().getString(R.string.confirm)).
                        setButtonNegativeText(mContext.getString(R.string.cancel)).
                        setContentText((WjbStringUtils.equals((WjbConstants.ACTIVITY_TYPE_GROUP),
                                data.getActivityType()) && !WjbStringUtils.equals((WjbConstants.FOR_PAYMENT),
                                data.getStatus())) ? "是否删除订单" : "是否取消订单?", Gravity.CENTER, 0).
                        setOnChoiceDialogListener(new AlertDialog.OnChoiceDialogListener() {
                            @Override
                            public void onPositiveButton(AlertDialog alertDialog) {
                                if (WjbStringUtils.isNotNull(mOrderListMethodListener)) {
                                    // The operation tag is written onto the order before the
                                    // callback, so the listener receives data already marked for
                                    // cleaning.
                                    data.setOperation("TO_CLEAN");
                                    mOrderListMethodListener.cleanOrder(position, data);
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
        // A new goods adapter is built on every bind and given the whole order, so a recycled row
        // never shows the previous order's items.
        WjbOrderDetailGoodsAdapter wjbOrderDetailGoodsAdapter =
                new WjbOrderDetailGoodsAdapter(mContext);
        wjbOrderDetailGoodsAdapter.setmWjbOrderInfoData(data);
        wjbOrderListHolder.wjbOrderDetailListView.setAdapter(wjbOrderDetailGoodsAdapter);
        wjbOrderListHolder.wjbOrderDetailListView.setLayoutManager(new LinearLayoutManager(mContext));
        // Nested scrolling is turned off so that the inner goods list moves with the outer list
        // instead of scrolling by itself.
        wjbOrderListHolder.wjbOrderDetailListView.setNestedScrollingEnabled(false);
        wjbOrderListHolder.wjbOrderDetailListView.setHasFixedSize(true);
        wjbOrderListHolder.wjbOrderDetailListView.setFocusable(false);
        // Every detail item is stamped with the parent order's id before the list is handed over.
        // The for-each throws NullPointerException if getDetailDtoList() returns null.
        for (WjbOrderDetailData wjbOrderDetailDatas : data.getDetailDtoList()) {
            wjbOrderDetailDatas.setId(data.getId());
        }
        wjbOrderDetailGoodsAdapter.setData(data.getDetailDtoList());
        // The status string must exactly match the name of an OrderStatus constant. Otherwise
        // Enum.valueOf throws IllegalArgumentException and the bind fails.
        wjbOrderListHolder.wjbOrderStatus.setText(WjbConstants.OrderStatus.valueOf(data.getStatus()).getMessage());
        // The amount is turned into a string, formatted by CommUtils.decimalFormat, and shown
        // after the label and a yen sign.
        wjbOrderListHolder.wjbPaymentAmount.
                setText("付款金额：\u00a5 " + CommUtils.decimalFormat(String.valueOf(data.getPayableAmount())));
        wjbOrderListHolder.wjbPaymentOrder.setOnClickListener(new OnClickFastListener() {
            @Override
            public void onFastClick(View view) {
                if (!checkLogin()) {
                    Intent intent = new Intent(mContext, WjbLoginActivity.class);
                    mContext.startActivity(intent);
                    return;
                }
                // The order is marked TO_PAY with its adapter position and posted under the
                // "TO_PAY" tag before the payment screen opens, so subscribers get it first.
                data.setOperation("TO_PAY");
                data.setToPayPosition(position);
                EventBus.getDefault().
                        post(data, "TO_PAY");
                Intent intent = new Intent(mContext, WjbPaymentActivity.class);
                intent.putExtra("orderId", data.getCode());
                intent.putExtra("orderTotal", data.getPayableAmount());
                intent.putExtra("orderStatus", data.getStatus());
                // This assumes getCreateTime() is non-null, and it passes the value as epoch
                // milliseconds.
                intent.putExtra("endTime", data.getCreateTime().getTime());
                // Only the first goods item is sent. This throws if the detail list is empty, or
                // if the item does not implement Serializable.
                intent.putExtra("wjbOrderDetailData", (Serializable) data.getDetailDtoList().get(0));
                intent.putExtra("activityCode", data.getActivityCode());
                mContext.startActivity(intent);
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
                if (WjbStringUtils.isNotNull(mOrderListMethodListener)) {
                    // The order is marked TO_RECEIVE before it reaches the listener, just as
                    // cancel marks it TO_CLEAN.
                    data.setOperation("TO_RECEIVE");
                    mOrderListMethodListener.receiveOrder(position, data);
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
                Intent intent = new Intent(mContext, WjbOrderLogisticsActivity.class);
                // The logistics screen gets the whole order object as an extra, not just its id.
                intent.putExtra("wjbOrderInfoData", data);
                mContext.startActivity(intent);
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
                // Only the order id is sent for the to-shipped request, wrapped in a new
                // WjbIdData.
                WjbIdData wjbIdData = new WjbIdData();
                wjbIdData.setId(data.getId());
                if (WjbStringUtils.isNotNull(mOrderListMethodListener)) {
                    mOrderListMethodListener.orderPromptDelivery(wjbIdData);
                }
            }
        });


        wjbOrderListHolder.itemView.setOnClickListener(new OnClickFastListener() {
            @Override
            public void onFastClick(View view) {
                if (!checkLogin()) {
                    Intent intent = new Intent(mContext, WjbLoginActivity.class);
                    mContext.startActivity(intent);
                    return;
                }
                // A row click posts under the same "TO_PAY" tag as the pay button, but with
                // operation TO_DETAIL. Subscribers to that tag must check getOperation() to tell
                // the two apart.
                data.setOperation("TO_DETAIL");
                data.setToPayPosition(position);
                EventBus.getDefault().
                        post(data, "TO_PAY");
                Intent intent = new Intent(mContext, WjbOrderDetailActivity.class);
                intent.putExtra("id", data.getId());
                mContext.startActivity(intent);

            }
        });

        //待付款状态
        if (WjbStringUtils.equals((WjbConstants.IN_PAYMENT), data.getStatus())) {
            //去付款
            wjbOrderListHolder.wjbPaymentOrder.setVisibility(View.VISIBLE);
            //取消订单
            wjbOrderListHolder.wjbClearOrder.setVisibility(View.GONE);
            //确认收货
            wjbOrderListHolder.wjbConfirmReceipt.setVisibility(View.GONE);
            //查看物流
            wjbOrderListHolder.wjbLogistics.setVisibility(View.GONE);
            //去发货
            wjbOrderListHolder.wjbToShipped.setVisibility(View.GONE);
        } else if (WjbStringUtils.equals(WjbConstants.FOR_PAYMENT, data.getStatus())) {
            //取消订单
            wjbOrderListHolder.wjbClearOrder.setVisibility(View.VISIBLE);
            //去付款
            wjbOrderListHolder.wjbPaymentOrder.setVisibility(View.VISIBLE);
            //确认收货
            wjbOrderListHolder.wjbConfirmReceipt.setVisibility(View.GONE);
            //查看物流
            wjbOrderListHolder.wjbLogistics.setVisibility(View.GONE);
            //去发货
            wjbOrderListHolder.wjbToShipped.setVisibility(View.GONE);
            // 已支付
        } else if (WjbStringUtils.equals(WjbConstants.PAY_SUCCESS, data.getStatus())) {
            //去发货
            wjbOrderListHolder.wjbToShipped.setVisibility(View.VISIBLE);
            //去付款
            wjbOrderListHolder.wjbPaymentOrder.setVisibility(View.GONE);
            //取消订单
            wjbOrderListHolder.wjbClearOrder.setVisibility(View.GONE);
            //确认收货
            wjbOrderListHolder.wjbConfirmReceipt.setVisibility(View.GONE);
            //查看物流
            wjbOrderListHolder.wjbLogistics.setVisibility(View.GONE);
            //已发货
        } else if (WjbStringUtils.equals(WjbConstants.SHIPPED, data.getStatus())) {
            //确认收货
            wjbOrderListHolder.wjbConfirmReceipt.setVisibility(View.VISIBLE);
            //查看物流
            wjbOrderListHolder.wjbLogistics.setVisibility(View.VISIBLE);
            //去付款
            wjbOrderListHolder.wjbPaymentOrder.setVisibility(View.GONE);
            //取消订单
            wjbOrderListHolder.wjbClearOrder.setVisibility(View.GONE);
            //去发货
            wjbOrderListHolder.wjbToShipped.setVisibility(View.GONE);
            //订单完成
        } else if (WjbStringUtils.equals(WjbConstants.ORDER_FINISH, data.getStatus())) {
            //查看物流
            wjbOrderListHolder.wjbLogistics.setVisibility(View.VISIBLE);
            //去付款
            wjbOrderListHolder.wjbPaymentOrder.setVisibility(View.GONE);
            //取消订单
            wjbOrderListHolder.wjbClearOrder.setVisibility(View.GONE);
            //确认收货
            wjbOrderListHolder.wjbConfirmReceipt.setVisibility(View.GONE);
            //去发货
            wjbOrderListHolder.wjbToShipped.setVisibility(View.GONE);
        } else {
            // Any status matching none of the five constants above hides all five buttons. Each
            // branch sets every button explicitly, so a recycled row never keeps visibility left
            // over from an earlier order.
            wjbOrderListHolder.wjbPaymentOrder.setVisibility(View.GONE);
            wjbOrderListHolder.wjbClearOrder.setVisibility(View.GONE);
            //确认收货
            wjbOrderListHolder.wjbConfirmReceipt.setVisibility(View.GONE);
            //查看物流
            wjbOrderListHolder.wjbLogistics.setVisibility(View.GONE);
            //去发货
            wjbOrderListHolder.wjbToShipped.setVisibility(View.GONE);
        }
    }



    /**
     * On a payload bind, this runs the base binding first and then sets the status text and the
     * five buttons again from mList.get(position).
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position, List payloads) {
        // The base call comes first so that the status-derived settings below are applied last and
        // take effect.
        super.onBindViewHolder(holder, position, payloads);
        final WjbOrderListHolder wjbOrderListHolder = (WjbOrderListHolder) holder;
        //同步订单状态
        wjbOrderListHolder.wjbOrderStatus.
                setText(WjbConstants.OrderStatus.valueOf(mList.get(position).getStatus()).getMessage());
        // FOR_PAYMENT rows show both the pay and cancel buttons, as in onBindData.
        if (WjbStringUtils.equals((WjbConstants.IN_PAYMENT), mList.get(position).getStatus())) {
            // IN_PAYMENT shows only the pay button.
            wjbOrderListHolder.wjbPaymentOrder.setVisibility(View.VISIBLE);
            wjbOrderListHolder.wjbClearOrder.setVisibility(View.GONE);
            wjbOrderListHolder.wjbConfirmReceipt.setVisibility(View.GONE);
            wjbOrderListHolder.wjbLogistics.setVisibility(View.GONE);
            wjbOrderListHolder.wjbToShipped.setVisibility(View.GONE);
        } else if (WjbStringUtils.equals(WjbConstants.FOR_PAYMENT, mList.get(position).getStatus())) {
            wjbOrderListHolder.wjbClearOrder.setVisibility(View.VISIBLE);
            wjbOrderListHolder.wjbPaymentOrder.setVisibility(View.VISIBLE);
            wjbOrderListHolder.wjbConfirmReceipt.setVisibility(View.GONE);
            wjbOrderListHolder.wjbLogistics.setVisibility(View.GONE);
            wjbOrderListHolder.wjbToShipped.setVisibility(View.GONE);
            // 已支付
        } else if (WjbStringUtils.equals(WjbConstants.PAY_SUCCESS, mList.get(position).getStatus())) {
            // PAY_SUCCESS shows only the to-shipped button.
            wjbOrderListHolder.wjbToShipped.setVisibility(View.VISIBLE);
            wjbOrderListHolder.wjbPaymentOrder.setVisibility(View.GONE);
            wjbOrderListHolder.wjbClearOrder.setVisibility(View.GONE);
            wjbOrderListHolder.wjbConfirmReceipt.setVisibility(View.GONE);
            wjbOrderListHolder.wjbLogistics.setVisibility(View.GONE);
            //已发货
        } else if (WjbStringUtils.equals(WjbConstants.SHIPPED, mList.get(position).getStatus())) {
            // SHIPPED shows confirm-receipt and logistics together.
            wjbOrderListHolder.wjbConfirmReceipt.setVisibility(View.VISIBLE);
            wjbOrderListHolder.wjbLogistics.setVisibility(View.VISIBLE);
            wjbOrderListHolder.wjbPaymentOrder.setVisibility(View.GONE);
            wjbOrderListHolder.wjbClearOrder.setVisibility(View.GONE);
            wjbOrderListHolder.wjbToShipped.setVisibility(View.GONE);
            //订单完成
        } else if (WjbStringUtils.equals(WjbConstants.ORDER_FINISH, mList.get(position).getStatus())) {
            // ORDER_FINISH leaves only the logistics button visible.
            wjbOrderListHolder.wjbLogistics.setVisibility(View.VISIBLE);
            wjbOrderListHolder.wjbPaymentOrder.setVisibility(View.GONE);
            wjbOrderListHolder.wjbClearOrder.setVisibility(View.GONE);
            wjbOrderListHolder.wjbConfirmReceipt.setVisibility(View.GONE);
            wjbOrderListHolder.wjbToShipped.setVisibility(View.GONE);
        } else {
            // Any other status hides every button, the same as the final branch in onBindData.
            wjbOrderListHolder.wjbPaymentOrder.setVisibility(View.GONE);
            wjbOrderListHolder.wjbClearOrder.setVisibility(View.GONE);
            wjbOrderListHolder.wjbConfirmReceipt.setVisibility(View.GONE);
            wjbOrderListHolder.wjbLogistics.setVisibility(View.GONE);
            wjbOrderListHolder.wjbToShipped.setVisibility(View.GONE);
        }
    }


    /**
     * Every row uses the same layout whatever the viewType. attachToRoot is false because
     * RecyclerView adds the returned view to the parent itself.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.wjb_order_list_item, parent, false);
        return new WjbOrderListHolder(view);
    }


    /**
     * The fields are package-private so that the generated ViewBinding class in the same package
     * can assign and clear them.
     */
    public class WjbOrderListHolder extends RecyclerView.ViewHolder {

        //商家名称
        @BindView(R.id.wjb_store_name)
        TextView wjbStoreName;

        //订单号
        @BindView(R.id.wjb_order_id)
        TextView wjbOrderId;

        //取消/删除
        @BindView(R.id.wjb_clear_order)
        TextView wjbClearOrder;

        /**
         * This holds the goods of one order and gets a new adapter on each onBindData.
         */
        @BindView(R.id.wjb_order_detail_list_view)
        RecyclerView wjbOrderDetailListView;

        //订单状态
        @BindView(R.id.wjb_order_status)
        TextView wjbOrderStatus;

        //付款金额
        @BindView(R.id.wjb_payment_amount)
        TextView wjbPaymentAmount;

        //付款
        @BindView(R.id.wjb_payment_order)
        TextView wjbPaymentOrder;

        //去发货
        @BindView(R.id.wjb_to_shipped)
        TextView wjbToShipped;

        //确认收货
        @BindView(R.id.wjb_confirm_receipt)
        TextView wjbConfirmReceipt;

        //查看物流
        @BindView(R.id.wjb_logistics)
        TextView wjbLogistics;


        public WjbOrderListHolder(View itemView) {
            super(itemView);
            // ButterKnife.bind fills the annotated fields. If the layout lacks any bound id, the
            // required lookups throw here, while the holder is being created.
            ButterKnife.bind(this, itemView);
        }
    }


    /**
     * The host screen implements these callbacks to run server-side order actions. The adapter
     * calls them only when the listener is non-null and checkLogin() passes.
     */
    public interface OrderListMethodListener {
        /**
         * This receives the row position and the order with its operation already set to TO_CLEAN,
         * after the user confirms the dialog.
         */
        void cleanOrder(int position, WjbOrderInfoData data);

        /**
         * This receives the row position and the order with its operation set to TO_RECEIVE. No
         * confirmation dialog comes first.
         */
        void receiveOrder(int position, WjbOrderInfoData data);

        /**
         * This receives only the order id, with no position, so the caller cannot tell from the
         * arguments which row was tapped.
         */
        void orderPromptDelivery(WjbIdData wjbIdData);
    }

}
