package com.privarix.ui.fragment.order;

import android.content.Intent;
import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.privarix.OrderTestBase;
import com.privarix.R;
import com.privarix.ui.activity.order.WjbOrderActivity;
import com.privarix.ui.activity.order.WjbOrderDetailActivity;
import com.privarix.ui.activity.order.WjbOrderLogisticsActivity;
import com.privarix.ui.activity.order.WjbPaymentActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The old order lists (WjbOrderListFragment, one per status tab when the pay-method flag is "N"):
 * listing by status, paying on the payment page, cancelling, reminding shipping, the detail, the
 * delivery, and confirming receipt.
 */
public class WjbOrderListFragmentTest extends OrderTestBase {

    private static View list(String status) {
        WjbOrderListFragment tab = new WjbOrderListFragment();
        tab.setOrderListByStatus(status);
        // its screen is the order screen (the fragment reads it as WjbOrderActivity)
        WjbOrderActivity orders = open(WjbOrderActivity.class, new Intent());
        settle();
        orders.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
        settle();
        return tab.getView().findViewById(R.id.wjb_order_list);
    }

    @Test
    public void eachTabListsItsStatus() {
        String phone = "13770000001";
        String token = loginAs(phone);
        String address = addAddress(token, phone);
        placeOrder(token, address, "SP0021", 1);
        server.markPaid(placeOrder(token, address, "SP0031", 1).getString("code"));

        View all = list("");
        idleUntil(() -> count(all) == 2);
        assertEquals("待发货", text(row(all, 0), R.id.wjb_order_status));
        assertEquals("待付款", text(row(all, 1), R.id.wjb_order_status));
        View unpaid = list("FOR_PAYMENT");
        idleUntil(() -> count(unpaid) == 1);
        assertEquals("付款金额：\u00a5 399.00", text(row(unpaid, 0), R.id.wjb_payment_amount));
    }

    @Test
    public void anUnpaidOrderIsPaidOnThePaymentPage() {
        String phone = "13770000002";
        String token = loginAs(phone);
        String address = addAddress(token, phone);
        JSONObject kept = placeOrder(token, address, "SP0021", 1);
        View list = list("FOR_PAYMENT");
        idleUntil(() -> count(list) == 1);

        tap(row(list, 0).findViewById(R.id.wjb_payment_order));
        Intent pay = started((android.app.Activity) list.getContext(), WjbPaymentActivity.class);
        assertEquals(kept.getString("code"), pay.getStringExtra("orderId"));
        assertEquals(399.0, pay.getDoubleExtra("orderTotal", 0), 0.001);
        assertEquals("FOR_PAYMENT", pay.getStringExtra("orderStatus"));
        assertEquals(kept.getLongValue("createTime"), pay.getLongExtra("endTime", 0));
        assertEquals("FOR_PAYMENT", kept.getString("status"));
    }

    @Test
    public void anUnpaidOrderIsCancelledFromTheList() {
        String phone = "13770000004";
        String token = loginAs(phone);
        JSONObject order = placeOrder(token, addAddress(token, phone), "SP0021", 1);
        View list = list("FOR_PAYMENT");
        idleUntil(() -> count(list) == 1);

        tap(row(list, 0).findViewById(R.id.wjb_clear_order));
        dialog().findViewById(R.id.btn_positive).performClick();
        idleUntil(() -> order.getBooleanValue("deleted"));
        idleUntil(() -> count(list) == 0);
    }

    @Test
    public void shippingIsRemindedAndAShippedOrderShowsItsDetailAndDeliveryAndIsReceived() {
        String phone = "13770000003";
        String token = loginAs(phone);
        String address = addAddress(token, phone);
        JSONObject paid = placeOrder(token, address, "SP0021", 1);
        server.markPaid(paid.getString("code"));
        JSONObject shipped = paidAndShipped(placeOrder(token, address, "SP0031", 1));
        View list = list("");
        idleUntil(() -> count(list) == 2);
        android.app.Activity host = (android.app.Activity) list.getContext();

        tap(row(list, 1).findViewById(R.id.wjb_to_shipped));
        idleUntil(() -> "已通知商家发货，请您耐心等待".equals(lastToast()));
        assertEquals(1, paid.getIntValue("promptCount"));

        tap(row(list, 0));
        assertEquals(shipped.getString("id"), started(host, WjbOrderDetailActivity.class).getStringExtra("id"));
        tap(row(list, 0).findViewById(R.id.wjb_logistics));
        started(host, WjbOrderLogisticsActivity.class);
        tap(row(list, 0).findViewById(R.id.wjb_confirm_receipt));
        idleUntil(() -> "ORDER_FINISH".equals(shipped.getString("status")));
        idleUntil(() -> "收货成功".equals(lastToast()));
        assertEquals(2, count(list));
        assertEquals("已完成", text(row(list, 0), R.id.wjb_order_status));
        assertTrue(shadowOf(host).getNextStartedActivity() == null);
    }
}
