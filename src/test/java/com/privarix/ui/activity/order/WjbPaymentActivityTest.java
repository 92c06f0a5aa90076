package com.privarix.ui.activity.order;

import android.content.Intent;
import android.os.Looper;

import com.alibaba.fastjson.JSONObject;
import com.privarix.OrderTestBase;
import com.privarix.R;
import com.privarix.entity.payment.WjbPayOrderResultData;

import org.junit.Test;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The payment page of the old flow (WjbPaymentActivity): the amount and the countdown, paying by
 * ICBC instalments or with the ABC quick payment on the bank page, which leaves the order unpaid
 * until the bank's notice; instalments without a period and a timed-out order are refused.
 */
public class WjbPaymentActivityTest extends OrderTestBase {

    /** Opens the page as the order list opens it for an unpaid order. */
    private static WjbPaymentActivity payment(JSONObject order, long endTime) {
        WjbPaymentActivity page = open(WjbPaymentActivity.class, new Intent()
                .putExtra("orderId", order.getString("code"))
                .putExtra("orderTotal", order.getDoubleValue("payableAmount"))
                .putExtra("orderStatus", order.getString("status"))
                .putExtra("endTime", endTime));
        settle();
        return page;
    }

    private static JSONObject unpaidOrder(String phone, String specId) {
        String token = loginAs(phone);
        return placeOrder(token, addAddress(token, phone), specId, 1);
    }

    private static WjbPayOrderResultData bankPage(WjbPaymentActivity page) {
        idleUntil(() -> shadowOf(page).peekNextStartedActivity() != null);
        return (WjbPayOrderResultData) started(page, WjbPaymentThirdActivity.class).getSerializableExtra("wjbPayOrderResultData");
    }

    @Test
    public void paysInIcbcInstalmentsOnTheBankPageAndTheOrderStaysUnpaid() {
        JSONObject order = unpaidOrder("13740000001", "SP0011");
        WjbPaymentActivity page = payment(order, System.currentTimeMillis());
        assertEquals("¥2999.00", text(page, R.id.wjb_payment_amount));
        assertEquals("确认支付 ¥2999.00", text(page, R.id.wjb_payment_order));
        assertTrue(text(page, R.id.wjb_payment_timer).startsWith("00:59:"));
        assertTrue(shown(page, R.id.wjb_free_icbc_detail));
        assertEquals("农银快e付", text(page, R.id.wjb_abc_title));

        tap(row(page.findViewById(R.id.wjb_period_select_view), 3));   // 12期
        tap(page, R.id.wjb_payment_order);
        WjbPayOrderResultData pay = bankPage(page);
        assertEquals("ICBC_INTEREST", pay.getPayType());
        assertTrue(pay.getPaymentUrl().contains("icbc/pay"));
        assertEquals("12", order.getString("period"));
        assertEquals("ICBC_INTEREST", order.getString("payType"));
        assertEquals("FOR_PAYMENT", order.getString("status"));
    }

    @Test
    public void paysInFullWithAbcOnTheBankPage() {
        JSONObject order = unpaidOrder("13740000002", "SP0021");
        WjbPaymentActivity page = payment(order, System.currentTimeMillis());
        tap(page, R.id.wjb_abc_layout);
        assertTrue(shown(page, R.id.wjb_free_abc_detail));
        assertFalse(shown(page, R.id.wjb_free_icbc_detail));
        tap(page, R.id.pay_in_full_abc);
        tap(page, R.id.wjb_payment_order);
        WjbPayOrderResultData pay = bankPage(page);
        assertTrue(pay.getPaymentUrl().startsWith("ABC_URL##"));
        assertEquals("ABC_QUICK", order.getString("payType"));
        assertEquals("FOR_PAYMENT", order.getString("status"));
    }

    @Test
    public void abcInstalmentsWithoutAPeriodAreRefused() {
        JSONObject order = unpaidOrder("13740000003", "SP0021");
        WjbPaymentActivity page = payment(order, System.currentTimeMillis());
        tap(page, R.id.wjb_abc_layout);
        tap(page, R.id.wjb_payment_order);
        assertEquals("请选择分期期数", lastToast());
        assertNull(shadowOf(page).getNextStartedActivity());
        assertEquals("WX_QUICK", order.getString("payType"));
    }

    @Test
    public void theCountdownRunsAndAnOrderPastItsHourCanNoLongerBePaid() {
        JSONObject order = unpaidOrder("13740000004", "SP0021");
        WjbPaymentActivity running = payment(order, System.currentTimeMillis());
        String before = text(running, R.id.wjb_payment_timer);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertNotEquals(before, text(running, R.id.wjb_payment_timer));

        WjbPaymentActivity late = payment(order, System.currentTimeMillis() - 61 * 60 * 1000L);
        assertEquals("订单已超时，请重新下单", text(late, R.id.wjb_payment_timer));
        assertFalse(late.findViewById(R.id.wjb_payment_order).isClickable());
    }
}
