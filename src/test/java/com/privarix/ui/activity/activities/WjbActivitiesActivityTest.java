package com.privarix.ui.activity.activities;

import android.content.Intent;
import android.webkit.WebView;

import com.alibaba.fastjson.JSONObject;
import com.privarix.R;
import com.privarix.entity.order.WjbCreateOrderData;
import com.privarix.entity.order.WjbOrderDetailData;
import com.privarix.entity.product.WjbCheckPeriodData;
import com.privarix.ui.activity.order.WjbConfirmGroupOrderActivity;
import com.privarix.ui.activity.product.ScreenJobsTest;
import com.privarix.ui.activity.product.WjbGoodsDetailActivityNewOnePage;
import com.privarix.ui.activity.user.WjbLoginActivity;
import com.privarix.utils.SharedPrefUtil;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.simple.eventbus.EventBus;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * An activity (H5) page: opened with the session appended; its bridge "activity" (called here as
 * the page's script calls it) opens goods, takes part (→ instalments → order confirmation), asks
 * for a login, closes the page.
 */
public class WjbActivitiesActivityTest extends ScreenJobsTest {

    private static final String SECKILL = "{\"activityId\":\"ACT001\",\"moduleId\":\"M001\",\"activityPrice\":\"29.9\","
            + "\"specId\":\"SP0071\"}";

    private static String url() {
        return server.baseUrl() + "activity/seckill.html";
    }

    private static WjbActivitiesActivity page() {
        WjbActivitiesActivity page = open(WjbActivitiesActivity.class, new Intent().putExtra("url", url()));
        settle();
        return page;
    }

    private static String loaded(WjbActivitiesActivity page) {
        return shadowOf((WebView) page.findViewById(R.id.wjb_bank_web_view)).getLastLoadedUrl();
    }

    @Test
    public void thePageGetsTheSessionOfALoggedInUser() {
        assertEquals(url(), loaded(page()));
        String phone = "13900000601";
        String token = loginAs(phone);
        assertEquals(url() + "?sessionId=" + token + "&userId=" + userId(phone), loaded(page()));
    }

    @Test
    public void goodsOfThePageOpenTheirDetail() {
        WjbActivitiesActivity page = page();
        page.jumpGoodDetail("{\"specId\":\"SP0071\"}");
        assertEquals("SP0071", started(page, WjbGoodsDetailActivityNewOnePage.class).getStringExtra("id"));
    }

    @Test
    public void takingPartLeadsToTheOrderConfirmationAtTheActivityPrice() {
        String phone = "13900000602";
        loginAs(phone);
        int stock = stock();
        WjbActivitiesActivity page = page();
        page.participate(SECKILL);
        idleUntil(() -> shadowOf(page).peekNextStartedActivity() != null);

        Intent confirm = started(page, WjbConfirmGroupOrderActivity.class);
        WjbCreateOrderData order = (WjbCreateOrderData) confirm.getSerializableExtra("wjbCreateOrderData");
        WjbOrderDetailData line = order.getList().get(0).getDetailDtoList().get(0);
        assertEquals("SP0071", line.getGoodsSpecId());
        assertEquals(29.9, line.getGoodsPrice(), 0.001);
        WjbCheckPeriodData period = (WjbCheckPeriodData) confirm.getSerializableExtra("mWjbCheckPeriodData");
        assertEquals(29.9, period.getPayPrice(), 0.001);
        List<JSONObject> taken = records("participations", "userId", userId(phone));
        assertEquals(1, taken.size());
        assertEquals(stock - 1, stock());
        WjbConfirmGroupOrderActivity shown = launch(confirm);
        settle();
        assertEquals("应付：¥29.90", text(shown, R.id.wjb_order_total));
    }

    private static int stock() {
        return server.find("activities", "activityId", "ACT001").getJSONArray("modules").getJSONObject(0)
                .getIntValue("stock");
    }

    @Test
    public void takingPartWithoutAPriceIsRefusedAndLoggedOutAsksForALogin() {
        WjbActivitiesActivity page = page();
        page.participate(SECKILL);
        started(page, WjbLoginActivity.class);

        String phone = "13900000603";
        loginAs(phone);
        page.participate("{\"activityId\":\"ACT001\",\"moduleId\":\"M001\",\"specId\":\"SP0071\"}");
        settle();
        assertEquals("请传入活动价格", lastToast());
        assertTrue(records("participations", "userId", userId(phone)).isEmpty());
    }

    @Test
    public void theLoginCheckReloadsTheBackUrlWithTheSessionAfterTheWeChatLogin() {
        WjbActivitiesActivity page = page();
        String back = server.baseUrl() + "activity/after.html";
        weChatInstalled();
        page.webCheckLogin("{\"backUrl\":\"" + back + "\"}");
        assertEquals("snsapi_userinfo", weChatRequest().getStringExtra("_wxapi_sendauth_req_scope"));
        assertTrue(SharedPrefUtil.getValue(RuntimeEnvironment.getApplication(), "EVENT_WX_LOGIN_WITH_H5", false));

        // the WeChat login ends (WXEntryActivity, WjbWxBindActivity) by telling the page
        String phone = "13900000604";
        String token = loginAs(phone);
        EventBus.getDefault().post("toH5", "EVENT_WX_LOGIN_WITH_H5");
        settle();
        assertEquals(back + "?sessionId=" + token + "&userId=" + userId(phone), loaded(page));
        assertFalse(SharedPrefUtil.getValue(RuntimeEnvironment.getApplication(), "EVENT_WX_LOGIN_WITH_H5", false));
    }

    @Test
    public void thePageClosesItself() {
        WjbActivitiesActivity page = page();
        page.finishActivities();
        assertTrue(page.isFinishing());
    }
}
