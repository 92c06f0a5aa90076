package com.privarix.ui.activity.order;

import android.content.Intent;
import android.webkit.WebView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.privarix.OrderTestBase;
import com.privarix.R;
import com.privarix.entity.payment.WjbPayOrderResultData;

import org.junit.Test;
import org.robolectric.shadows.ShadowWebView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The bank's payment page (WjbPaymentThirdActivity) opened with the pay answer of an unpaid order:
 * the ICBC form or the ABC page is shown, and leaving goes to the order list; the order is paid
 * only when the bank's notice comes (the test's markPaid).
 */
public class WjbPaymentThirdActivityTest extends OrderTestBase {

    /** The pay answer for the order with this channel, as the payment screens get it. */
    private static WjbPayOrderResultData payAnswer(String token, JSONObject order, String payType, String period) {
        JSONObject body = new JSONObject();
        body.put("orderCode", order.getString("code"));
        body.put("payType", payType);
        body.put("period", period);
        JSONObject answer = post("order/c/unifiedOrder", token, body);
        assertTrue(answer.getString("message"), answer.getBooleanValue("success"));
        return JSON.parseObject(answer.getString("dataObject"), WjbPayOrderResultData.class);
    }

    private static WebView web(WjbPaymentThirdActivity page) {
        return page.findViewById(R.id.wjb_pay_third_html);
    }

    @Test
    public void showsTheIcbcFormAndLeavesToTheOrderList() {
        String phone = "13750000001";
        String token = loginAs(phone);
        JSONObject order = placeOrder(token, addAddress(token, phone), "SP0011", 1);
        WjbPaymentThirdActivity page = open(WjbPaymentThirdActivity.class,
                new Intent().putExtra("wjbPayOrderResultData", payAnswer(token, order, "ICBC_INTEREST", "6")));
        ShadowWebView.LoadDataWithBaseURL loaded = shadowOf(web(page)).getLastLoadDataWithBaseURL();
        assertEquals("text/html", loaded.mimeType);
        assertTrue(loaded.data.contains("icbc/pay"));
        assertTrue(loaded.data.contains(order.getString("code")));
        assertTrue(loaded.data.contains("2999.00"));

        tap(page, R.id.wjb_back_new);
        started(page, WjbOrderActivity.class);
        assertTrue(page.isFinishing());
        assertEquals("FOR_PAYMENT", order.getString("status"));
        server.markPaid(order.getString("code"));   // the bank's notice
        assertEquals("PAY_SUCCESS", order.getString("status"));
    }

    @Test
    public void opensTheAbcPageByItsAddress() {
        String phone = "13750000002";
        String token = loginAs(phone);
        JSONObject order = placeOrder(token, addAddress(token, phone), "SP0021", 1);
        WjbPayOrderResultData pay = payAnswer(token, order, "ABC_QUICK", "1");
        WjbPaymentThirdActivity page = open(WjbPaymentThirdActivity.class,
                new Intent().putExtra("wjbPayOrderResultData", pay).putExtra("tag", "virtual"));
        assertEquals(pay.getPaymentUrl().substring("ABC_URL##".length()), shadowOf(web(page)).getLastLoadedUrl());
        assertTrue(shadowOf(web(page)).getLastLoadedUrl().startsWith(server.baseUrl() + "abc/pay?TOKEN="));

        tap(page, R.id.wjb_back_new);   // a top-up's page just closes
        assertTrue(page.isFinishing());
        assertEquals(null, shadowOf(page).getNextStartedActivity());
        assertEquals("FOR_PAYMENT", order.getString("status"));
    }
}
