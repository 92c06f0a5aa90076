package com.privarix.ui.activity.order;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.privarix.OrderTestBase;
import com.privarix.R;
import com.privarix.ui.activity.user.WjbCustomerAddressActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The old order confirmation (bargains, bank goods, the old goods detail): the order and its
 * total, picking the address, the shop coupon, the invoice, and submitting, which opens the
 * payment page for the stored, unpaid order.
 */
public class WjbConfirmOrderActivityTest extends OrderTestBase {

    private static WjbConfirmOrderActivity confirm(String token, String specId, int count) {
        WjbConfirmOrderActivity page = open(WjbConfirmOrderActivity.class,
                new Intent().putExtra("wjbCreateOrderData", buyNow(token, specId, count)));
        settle();
        return page;
    }

    private static View orderRow(Activity page) {
        return row(page.findViewById(R.id.wjb_order_list_view), 0);
    }

    @Test
    public void submittingStoresTheOrderAndOpensThePaymentPage() {
        String phone = "13730000001";
        String token = loginAs(phone);
        addAddress(token, phone);
        WjbConfirmOrderActivity page = confirm(token, "SP0051", 1);
        assertEquals("张三", text(page, R.id.wjb_customer_name));
        assertEquals("数码优选旗舰店", text(orderRow(page), R.id.wjb_store_name));
        assertEquals("应付：¥1299.00", text(page, R.id.wjb_order_total));

        tap(page, R.id.wjb_confirm_order);
        idleUntil(() -> shadowOf(page).peekNextStartedActivity() != null);
        Intent pay = started(page, WjbPaymentActivity.class);
        JSONObject order = onlyOrder(phone);
        assertEquals(order.getString("orderGroupCode"), pay.getStringExtra("orderId"));
        assertEquals(1299.0, pay.getDoubleExtra("orderTotal", 0), 0.001);
        assertEquals("FOR_PAYMENT", order.getString("status"));
        assertTrue(page.isFinishing());
    }

    @Test
    public void submittingWithoutAnAddressIsRefused() {
        String phone = "13730000002";
        String token = loginAs(phone);
        WjbConfirmOrderActivity page = confirm(token, "SP0051", 1);
        assertTrue(shown(page, R.id.wjb_address_null));
        tap(page, R.id.wjb_confirm_order);
        assertEquals("请选择地址", lastToast());
        assertTrue(records("orders", "userId", userId(phone)).isEmpty());
        assertNull(shadowOf(page).getNextStartedActivity());
    }

    @Test
    public void anotherAddressIsPickedForTheOrder() {
        String phone = "13730000003";
        String token = loginAs(phone);
        addAddress(token, phone);
        JSONObject other = new JSONObject();
        other.put("name", "王五");
        other.put("mobile", "13730000033");
        other.put("provinceName", "江苏省");
        other.put("cityName", "苏州市");
        other.put("districtName", "姑苏区");
        other.put("address", "人民路2号");
        assertTrue(post("account/insertAddress", token, other).getBooleanValue("success"));
        WjbConfirmOrderActivity page = confirm(token, "SP0051", 1);
        assertEquals("张三", text(page, R.id.wjb_customer_name));

        tap(page, R.id.wjb_select_customer_address);
        Intent pick = started(page, WjbCustomerAddressActivity.class);
        WjbCustomerAddressActivity addresses = launch(pick);
        View list = addresses.findViewById(R.id.wjb_address_list);
        idleUntil(() -> count(list) == 2);
        row(list, 1).performClick();
        shadowOf(page).receiveResult(pick, shadowOf(addresses).getResultCode(), shadowOf(addresses).getResultIntent());
        assertEquals("王五", text(page, R.id.wjb_customer_name));

        tap(page, R.id.wjb_confirm_order);
        idleUntil(() -> !records("orders", "userId", userId(phone)).isEmpty());
        assertEquals("王五", onlyOrder(phone).getString("consignee"));
        assertEquals("人民路2号", onlyOrder(phone).getString("address"));
    }

    @Test
    public void theShopCouponAndTheInvoiceGoWithTheOrder() {
        String phone = "13730000004";
        String token = loginAs(phone);
        addAddress(token, phone);
        JSONObject claim = new JSONObject();
        claim.put("id", "CP001");   // 满1000减100
        assertTrue(post("coupons/receiveUserCoupons", token, claim).getBooleanValue("success"));
        WjbConfirmOrderActivity page = confirm(token, "SP0051", 1);
        assertEquals("应付：¥1199.00", text(page, R.id.wjb_order_total));
        tap(orderRow(page).findViewById(R.id.wjb_discount_layout));
        View coupons = page.findViewById(R.id.wjb_order_coupons_list_view);
        row(coupons, 1).findViewById(R.id.wjb_cbx).performClick();   // 不使用优惠券
        tap(page, R.id.wjb_use);
        assertEquals("应付：¥1299.00", text(page, R.id.wjb_order_total));
        tap(orderRow(page).findViewById(R.id.wjb_discount_layout));
        row(coupons, 0).findViewById(R.id.wjb_cbx).performClick();
        tap(page, R.id.wjb_use);
        assertEquals("应付：¥1199.00", text(page, R.id.wjb_order_total));

        tap(orderRow(page).findViewById(R.id.wjb_invoice_layout));
        Intent open = started(page, WjbOrderInvoiceActivity.class);
        WjbOrderInvoiceActivity invoice = launch(open);
        settle();
        invoice.findViewById(R.id.wjb_title_type_0).performClick();
        type(invoice, R.id.wjb_invoice_name_edit, "张三");
        type(invoice, R.id.wjb_invoice_email_edit, "zhangsan@example.com");
        tap(invoice, R.id.wjb_invoice_confirm);
        shadowOf(page).receiveResult(open, shadowOf(invoice).getResultCode(), shadowOf(invoice).getResultIntent());
        settle();
        assertEquals("个人电子普通发票", text(orderRow(page), R.id.wjb_invoice_name));

        tap(page, R.id.wjb_confirm_order);
        idleUntil(() -> !records("orders", "userId", userId(phone)).isEmpty());
        JSONObject order = onlyOrder(phone);
        assertEquals(100.0, order.getDoubleValue("discountAmount"), 0.001);
        assertEquals("张三", order.getJSONArray("invoiceDto").getJSONObject(0).getString("title"));
        assertEquals("USED", records("userCoupons", "userId", userId(phone)).get(0).getString("status"));
    }
}
