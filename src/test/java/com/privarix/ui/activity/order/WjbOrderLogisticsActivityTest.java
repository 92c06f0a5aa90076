package com.privarix.ui.activity.order;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.privarix.OrderTestBase;
import com.privarix.R;
import com.privarix.ui.activity.product.WjbGoodsDetailActivityNewOnePage;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The delivery of a shipped order (WjbOrderLogisticsActivity): its tracking steps, calling the
 * courier from the newest step (the dialer opens), and the recommended goods below.
 */
public class WjbOrderLogisticsActivityTest extends OrderTestBase {

    @Test
    public void showsTheStepsCallsTheCourierAndRecommendsGoods() {
        String phone = "13791000001";
        String token = loginAs(phone);
        JSONObject order = paidAndShipped(placeOrder(token, addAddress(token, phone), "SP0021", 1));
        WjbOrderLogisticsActivity page = open(WjbOrderLogisticsActivity.class,
                new Intent().putExtra("wjbOrderInfoData", orderInfo(token, order)));
        assertEquals("运单号：" + order.getString("logisticsNo"), text(page, R.id.wjb_logistics_no));
        View list = page.findViewById(R.id.wjb_recycler_view);
        idleUntil(() -> count(list) > 0);
        View steps = row(list, 0).findViewById(R.id.wjb_logistics_list);
        idleUntil(() -> count(steps) > 0);
        View newest = row(steps, 0);
        String content = text(newest, R.id.wjb_logistics_content);
        assertTrue(content, content.startsWith("快递员王师傅（电话13800138001）已揽收您的包裹，顺丰速运运单号"));

        tap(newest.findViewById(R.id.wjb_logistics_content));
        Dialog call = dialog();
        assertEquals("联系派件员\n王师傅 13800138001", ((TextView) call.findViewById(R.id.tv_content)).getText().toString());
        call.findViewById(R.id.btn_positive).performClick();
        Intent dial = org.robolectric.Shadows.shadowOf(page).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, dial.getAction());
        assertEquals("tel:13800138001", dial.getDataString());

        // the first page (10) of the goods the shop pushes
        assertEquals(Math.min(10, server.where("goods", "strongPush", true).size()), count(list));
        tap(row(list, 1));
        assertTrue(started(page, WjbGoodsDetailActivityNewOnePage.class).getStringExtra("id").startsWith("SP"));
    }

    @Test
    public void aParcelWithoutTrackingSaysSo() {
        String phone = "13791000002";
        String token = loginAs(phone);
        JSONObject order = placeOrder(token, addAddress(token, phone), "SP0021", 1);
        server.markPaid(order.getString("code"));
        WjbOrderLogisticsActivity page = open(WjbOrderLogisticsActivity.class,
                new Intent().putExtra("wjbOrderInfoData", orderInfo(token, order)));
        idleUntil(() -> "暂无物流信息".equals(lastToast()));
    }
}
