package com.privarix.ui.activity.product;

import android.content.Intent;

import com.alibaba.fastjson.JSONObject;
import com.privarix.AppTestBase;
import com.privarix.R;
import com.privarix.ui.activity.order.WjbConfirmGroupOrderActivity;
import com.privarix.ui.activity.order.WjbConfirmOrderActivity;
import com.privarix.ui.activity.user.WjbLoginActivity;
import com.privarix.utils.SharedPrefUtil;

import org.junit.Test;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Bank goods and channel goods detail: buy now (bank goods: an order; channel goods: the period
 * query, then an order), add to cart, and logging in first.
 */
public class WjbBankGoodsDetailActivityTest extends AppTestBase {

    private static WjbBankGoodsDetailActivity bankGoods(String id) {
        WjbBankGoodsDetailActivity page = open(WjbBankGoodsDetailActivity.class,
                new Intent().putExtra("id", id).putExtra("type", "bankGoods"));
        idleUntil(() -> text(page, R.id.wjb_bank_goods_name).length() > 0);
        return page;
    }

    /** As the search results open a channel goods: its spec id, the channel goods id and code. */
    private static WjbBankGoodsDetailActivity channelGoods(String specId, String channelGoodsId, String channelCode) {
        WjbBankGoodsDetailActivity page = open(WjbBankGoodsDetailActivity.class, new Intent().putExtra("id", specId)
                .putExtra("type", "channelGoods").putExtra("channelGoodsId", channelGoodsId).putExtra("channelCode", channelCode));
        idleUntil(() -> text(page, R.id.wjb_bank_goods_name).length() > 0);
        return page;
    }

    @Test
    public void bankGoodsAreBoughtAtOnceAfterLoggingIn() {
        WjbBankGoodsDetailActivity page = bankGoods("SP0051");
        assertEquals("无线吸尘器 V8 标准版", text(page, R.id.wjb_bank_goods_name));
        assertEquals("¥ 1299.00", text(page, R.id.wjb_bank_goods_price));

        tap(page.findViewById(R.id.wjb_bank_buy_now));
        assertTrue(startedNames(page).contains(WjbLoginActivity.class.getName()));
        assertTrue(server.where("preOrderLines", "specId", "SP0051").isEmpty());

        loginAs("13800004001");
        tap(page.findViewById(R.id.wjb_bank_buy_now));
        idleUntil(() -> shadowOf(page).peekNextStartedActivity() != null);
        assertNotNull(started(page, WjbConfirmOrderActivity.class).getSerializableExtra("wjbCreateOrderData"));
        List<JSONObject> lines = server.where("preOrderLines", "specId", "SP0051");
        assertEquals(1, lines.size());
        assertEquals(userId("13800004001"), lines.get(0).getString("userId"));
    }

    @Test
    public void bankGoodsAreAddedToTheCart() {
        WjbBankGoodsDetailActivity page = bankGoods("SP0011");
        tap(page.findViewById(R.id.wjb_bank_add_cart));
        assertTrue(startedNames(page).contains(WjbLoginActivity.class.getName()));

        loginAs("13800004002");
        tap(page.findViewById(R.id.wjb_bank_add_cart));
        idleUntil(() -> "加入购物车成功".equals(lastToast()));
        List<JSONObject> cart = server.where("cartItems", "customerId", userId("13800004002"));
        assertEquals(1, cart.size());
        assertEquals("SP0011", cart.get(0).getString("goodsId"));
    }

    @Test
    public void channelGoodsAskForWeChatLoginThenGoThroughThePeriodQueryToAnOrder() {
        WjbBankGoodsDetailActivity page = channelGoods("SP0021", "CG001", "QD001");
        assertEquals("¥ 299.00", text(page, R.id.wjb_bank_goods_price));

        tap(page.findViewById(R.id.wjb_bank_buy_now));                 // logged out: WeChat login
        assertEquals("请先安装微信应用", lastToast());
        assertTrue(SharedPrefUtil.getValue(page, "EVENT_UNDER_LINE_TO_BUY", false));
        assertEquals("QD001", SharedPrefUtil.getValue(page, "SP_CHANNEL_CODE", ""));
        startedNames(page);

        loginAs("13800004003");
        tap(page.findViewById(R.id.wjb_bank_buy_now));
        idleUntil(() -> shadowOf(page).peekNextStartedActivity() != null);
        Intent confirm = started(page, WjbConfirmGroupOrderActivity.class);
        assertNotNull(confirm.getSerializableExtra("mWjbCheckPeriodData"));
        List<JSONObject> lines = server.where("preOrderLines", "queryChannelGoodsId", "CG001");
        assertEquals(1, lines.size());
        assertEquals(userId("13800004003"), lines.get(0).getString("userId"));
        assertEquals(299.0, lines.get(0).getDoubleValue("price"), 0.001);
    }
}
