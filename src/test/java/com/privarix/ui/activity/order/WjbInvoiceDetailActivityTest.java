package com.privarix.ui.activity.order;

import android.content.Intent;
import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.privarix.OrderTestBase;
import com.privarix.R;
import com.privarix.entity.order.WjbOrderInfoData;

import org.junit.Test;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * An order's invoice (WjbInvoiceDetailActivity, from the order details): not issued yet, the
 * issued e-invoice opened in the browser, and a mailed paper invoice's delivery.
 */
public class WjbInvoiceDetailActivityTest extends OrderTestBase {

    private static WjbInvoiceDetailActivity invoice(WjbOrderInfoData order) {
        return open(WjbInvoiceDetailActivity.class, new Intent().putExtra("wjbOrderInfoData", order));
    }

    @Test
    public void anIssuedEInvoiceOpensInTheBrowser() throws Exception {
        String phone = "13792000001";
        String token = loginAs(phone);
        JSONObject order = placeOrderWithInvoice(token, addAddress(token, phone), "SP0021", "0");
        server.markPaid(order.getString("code"));
        WjbInvoiceDetailActivity waiting = invoice(orderInfo(token, order));
        assertEquals("未开票", text(waiting, R.id.wjb_invoice_status));
        assertFalse(waiting.findViewById(R.id.wjb_look_invoice).isEnabled());
        assertEquals("电子普通发票", text(waiting, R.id.wjb_order_invoice_type));
        assertEquals("张三", text(waiting, R.id.wjb_invoice_name));
        assertEquals("zhangsan@example.com", text(waiting, R.id.wjb_invoice_email));
        assertFalse(shown(waiting, R.id.wjb_invoice_no_layout));

        server.issueInvoice(order.getString("code"));   // the merchant issues it
        WjbInvoiceDetailActivity page = invoice(orderInfo(token, order));
        assertEquals("已开票", text(page, R.id.wjb_invoice_status));
        assertEquals("查看发票", text(page, R.id.wjb_look_detail));
        assertEquals(order.getString("code"), text(page, R.id.wjb_order_code));
        tap(page, R.id.wjb_look_invoice);
        Intent view = shadowOf(page).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        String pdfUrl = order.getJSONArray("invoiceDto").getJSONObject(0).getString("pdfUrl");
        assertEquals(pdfUrl, view.getDataString());
        HttpURLConnection file = (HttpURLConnection) new URL(pdfUrl).openConnection();
        assertEquals("application/pdf", file.getContentType());
        try (InputStream in = file.getInputStream()) {
            byte[] head = new byte[5];
            assertEquals(5, in.read(head));
            assertEquals("%PDF-", new String(head, "US-ASCII"));
        }
    }

    @Test
    public void aMailedPaperInvoiceShowsItsDelivery() {
        String phone = "13792000002";
        String token = loginAs(phone);
        JSONObject order = placeOrderWithInvoice(token, addAddress(token, phone), "SP0021", "1");
        server.markPaid(order.getString("code"));
        server.issueInvoice(order.getString("code"));
        WjbInvoiceDetailActivity page = invoice(orderInfo(token, order));
        assertEquals("已邮寄", text(page, R.id.wjb_invoice_status));
        assertEquals("查看物流", text(page, R.id.wjb_look_detail));
        assertEquals("纸质普通发票", text(page, R.id.wjb_order_invoice_type));

        tap(page, R.id.wjb_look_invoice);
        Intent open = started(page, WjbOrderLogisticsActivity.class);
        String parcelNo = order.getJSONArray("invoiceDto").getJSONObject(0).getString("logisticsNo");
        assertNull(order.getString("logisticsNo"));   // the goods are not shipped yet
        WjbOrderLogisticsActivity delivery = launch(open);
        assertEquals("运单号：" + parcelNo, text(delivery, R.id.wjb_logistics_no));
        View list = delivery.findViewById(R.id.wjb_recycler_view);
        idleUntil(() -> count(row(list, 0).findViewById(R.id.wjb_logistics_list)) == 1);
        assertTrue(text(row(row(list, 0).findViewById(R.id.wjb_logistics_list), 0), R.id.wjb_logistics_content)
                .contains("已揽收您的发票"));
    }
}
