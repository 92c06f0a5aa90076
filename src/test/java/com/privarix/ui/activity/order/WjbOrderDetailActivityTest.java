package com.privarix.ui.activity.order;

import android.content.Intent;

import com.alibaba.fastjson.JSONObject;
import com.privarix.OrderTestBase;
import com.privarix.R;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * The old order detail (WjbOrderDetailActivity, by order id): status, countdown, goods and amounts,
 * paying on the payment page, and the invoice entry.
 */
public class WjbOrderDetailActivityTest extends OrderTestBase {

    private static WjbOrderDetailActivity detail(JSONObject order) {
        WjbOrderDetailActivity page = open(WjbOrderDetailActivity.class, new Intent().putExtra("id", order.getString("id")));
        idleUntil(() -> text(page, R.id.wjb_order_status).length() > 0);
        return page;
    }

    @Test
    public void anUnpaidOrderShowsItsCountdownAndGoesToThePaymentPage() {
        String phone = "13790000001";
        String token = loginAs(phone);
        JSONObject order = placeOrder(token, addAddress(token, phone), "SP0021", 2);
        WjbOrderDetailActivity page = detail(order);
        assertEquals("待付款", text(page, R.id.wjb_order_status));
        assertTrue(text(page, R.id.wjb_payment_timer).startsWith("剩余: 00时59分"));
        assertEquals("付款金额：¥798.00", text(page, R.id.wjb_order_total));
        assertEquals("数码优选旗舰店", text(page, R.id.wjb_store_name));
        assertEquals(order.getString("code"), text(page, R.id.wjb_order_id));
        assertEquals(1, count(page.findViewById(R.id.wjb_order_goods_info_list_view)));
        assertFalse(shown(page, R.id.wjb_invoice_info_layout));

        tap(page, R.id.wjb_payment_order);
        Intent pay = started(page, WjbPaymentActivity.class);
        assertEquals(order.getString("code"), pay.getStringExtra("orderId"));
        assertEquals(798.0, pay.getDoubleExtra("orderTotal", 0), 0.001);
        assertTrue(page.isFinishing());
    }

    @Test
    public void aPaidOrderShowsItsPaperInvoice() {
        String phone = "13790000002";
        String token = loginAs(phone);
        JSONObject order = placeOrderWithInvoice(token, addAddress(token, phone), "SP0021", "1");
        server.markPaid(order.getString("code"));
        WjbOrderDetailActivity page = detail(order);
        assertEquals("待发货", text(page, R.id.wjb_order_status));
        assertFalse(shown(page, R.id.wjb_payment_order));
        assertTrue(shown(page, R.id.wjb_invoice_info_layout));
        assertEquals("纸质普通发票", text(page, R.id.wjb_invoice_type));
        tap(page, R.id.wjb_look_detail);
        started(page, WjbInvoiceDetailActivity.class);
    }
}
