package com.privarix;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.alibaba.fastjson.JSONObject;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import static org.junit.Assert.assertTrue;

/** Helpers of the review, top-up and message tests: a screen laid out as on a phone, the list row showing a text, and a finished order. */
public abstract class JobsMiscTestBase extends AppTestBase {

    /** Lays the screen out as a phone's screen would (pagers then create their pages). */
    protected static void layout(Activity activity) {
        View root = activity.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 480, 4000);
        settle();
    }

    /** The row of the list that shows the text somewhere, or null. */
    protected static View rowWith(RecyclerView list, String text) {
        for (View row : rows(list)) {
            if (findText(row, text) != null) {
                return row;
            }
        }
        return null;
    }

    /**
     * A finished order of one piece of the spec for the user of the token, made through the
     * server's paths as the app's checkout makes it (pre-order, confirm), paid and shipped by the
     * server's hooks, and received by the user. Returns the order.
     */
    protected static JSONObject finishedOrder(String token, String specId) {
        Map<String, Object> line = new HashMap<>();
        line.put("goodsId", specId);
        line.put("goodsCount", 1);
        Map<String, Object> pre = new HashMap<>();
        pre.put("list", Collections.singletonList(line));
        JSONObject preOrder = post("order/createOrder", token, pre);
        assertTrue(preOrder.toJSONString(), preOrder.getBooleanValue("success"));
        JSONObject detail = preOrder.getJSONObject("dataObject").getJSONArray("list").getJSONObject(0)
                .getJSONArray("detailDtoList").getJSONObject(0);
        Map<String, Object> order = new HashMap<>();
        order.put("detailDtoList", Collections.singletonList(Collections.singletonMap("id", detail.getString("id"))));
        order.put("addressId", "CAD_wujinbao_default");
        order.put("payType", "WX_QUICK");
        Map<String, Object> confirm = new HashMap<>();
        confirm.put("list", Collections.singletonList(order));
        JSONObject confirmed = post("order/confirmOrder", token, confirm);
        assertTrue(confirmed.toJSONString(), confirmed.getBooleanValue("success"));
        String groupCode = confirmed.getJSONObject("dataObject").getString("id");
        server.markPaid(groupCode);
        JSONObject made = server.find("orders", "orderGroupCode", groupCode);
        server.markShipped(made.getString("id"));
        Map<String, Object> receipt = new HashMap<>();
        receipt.put("orderCode", made.getString("code"));
        receipt.put("status", "ORDER_FINISH");
        JSONObject received = post("order/orderShipAndReceipt", token, receipt);
        assertTrue(received.toJSONString(), received.getBooleanValue("success"));
        return made;
    }
}
