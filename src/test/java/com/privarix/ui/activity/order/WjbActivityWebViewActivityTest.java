package com.privarix.ui.activity.order;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.webkit.WebView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.privarix.AppTestBase;
import com.privarix.R;
import com.privarix.WjbConstants;
import com.privarix.entity.order.WjbCreateOrderData;
import com.privarix.entity.order.WjbOrderData;
import com.privarix.entity.order.WjbOrderDetailData;
import com.privarix.ui.activity.product.WjbGoodsDetailActivityNewOnePage;
import com.privarix.ui.activity.product.WjbProductMainTypeDetailActivity;
import com.privarix.ui.activity.user.WjbLoginActivity;
import com.privarix.ui.dialog.ShareDialog;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * An in-app activity web page: its title bar, sharing it to WeChat with the share text the server
 * configures, and its JavaScript bridge "activity", whose calls open the screens they name.
 */
public class WjbActivityWebViewActivityTest extends AppTestBase {

    /** The page as the home's advert link opens it (white bar, with sharing). */
    private static WjbActivityWebViewActivity openPage() {
        Intent intent = new Intent()
                .putExtra("title", "工行专享")
                .putExtra("url", WjbConstants.ACTIVITY_SERVER_URL)
                .putExtra("tag", "white")
                .putExtra("share", true);
        WjbActivityWebViewActivity page = open(WjbActivityWebViewActivity.class, intent);
        settle();
        return page;
    }

    /** The bridge object the page got as "activity". */
    private static WjbActivityWebViewActivity bridge(WjbActivityWebViewActivity page) {
        WebView webView = page.findViewById(R.id.wjb_bank_web_view);
        return (WjbActivityWebViewActivity) shadowOf(webView).getJavascriptInterface("activity");
    }

    /** The next screen the page started, checked to be of the class. */
    private static Intent started(WjbActivityWebViewActivity page, Class<?> type) {
        Intent intent = shadowOf(page).getNextStartedActivity();
        assertNotNull("no screen started, expected " + type.getSimpleName(), intent);
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /** Waits for the server's pre-order and the screen it opened. */
    private static Intent startedAfterServer(WjbActivityWebViewActivity page, Class<?> type) {
        idleUntil(() -> shadowOf(page).peekNextStartedActivity() != null);
        return started(page, type);
    }

    private static WjbOrderDetailData onlyLine(Intent confirm) {
        WjbCreateOrderData data = (WjbCreateOrderData) confirm.getSerializableExtra("wjbCreateOrderData");
        WjbOrderData order = data.getList().get(0);
        assertEquals(1, order.getDetailDtoList().size());
        return order.getDetailDtoList().get(0);
    }

    @Test
    public void thePageIsSharedToWechatWithTheConfiguredText() {
        PackageInfo wechat = new PackageInfo();
        wechat.packageName = "com.tencent.mm";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(wechat);
        WjbActivityWebViewActivity page = openPage();
        assertEquals("工行专享", ((TextView) page.findViewById(R.id.wjb_web_view_title)).getText().toString());
        assertEquals(WjbConstants.ACTIVITY_SERVER_URL,
                shadowOf((WebView) page.findViewById(R.id.wjb_bank_web_view)).getLastLoadedUrl());

        // the share button answers once the share text has come from the server
        idleUntil(() -> {
            page.findViewById(R.id.wjb_right_linear_layout).performClick();
            return ShadowDialog.getLatestDialog() instanceof ShareDialog;
        });
        Dialog share = ShadowDialog.getLatestDialog();
        share.findViewById(R.id.wjb_wx_share_friend).performClick();
        idleUntil(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);

        Intent toWechat = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("com.tencent.mm", toWechat.getComponent().getPackageName());
        assertEquals("工行信用卡专享福利", toWechat.getStringExtra("_wxobject_title"));
        assertEquals("分期免息好物，等你来抢", toWechat.getStringExtra("_wxobject_description"));
        assertEquals(WjbConstants.ACTIVITY_SERVER_SHARE_URL, toWechat.getStringExtra("_wxwebpageobject_webpageUrl"));
        assertEquals(0, toWechat.getIntExtra("_wxapi_sendmessagetowx_req_scene", -1));
    }

    @Test
    public void orderingFromThePageAsksToLogInFirst() {
        WjbActivityWebViewActivity page = openPage();
        shadowOf(page).getNextStartedActivity();
        bridge(page).createOrder("{\"goodsId\":\"SP0071\",\"goodsCount\":1}");
        started(page, WjbLoginActivity.class);
    }

    @Test
    public void takingPartInASeckillOpensTheOrderAtTheActivityPrice() {
        loginAs("13800005001");
        WjbActivityWebViewActivity page = openPage();
        int stock = module("ACT001", "M001").getIntValue("stock");

        bridge(page).participate("{\"activityId\":\"ACT001\",\"moduleId\":\"M001\"}");
        Intent confirm = startedAfterServer(page, WjbConfirmGroupOrderActivity.class);
        WjbOrderDetailData line = onlyLine(confirm);
        assertEquals("SP0071", line.getGoodsSpecId());
        assertEquals(29.9, line.getGoodsPrice(), 0.001);
        assertEquals(stock - 1, module("ACT001", "M001").getIntValue("stock"));
        assertNotNull(server.find("participations", "moduleId", "M001"));
        WjbConfirmGroupOrderActivity order = launch(confirm);
        settle();
        assertEquals("应付：¥29.90", text(order, R.id.wjb_order_total));
    }

    @Test
    public void aSeckillNotYetStartedIsToldOnThePage() {
        loginAs("13800005002");
        WjbActivityWebViewActivity page = openPage();
        bridge(page).participate("{\"activityId\":\"ACT002\",\"moduleId\":\"M003\"}");
        idleUntil(() -> "抱歉，活动暂未开始".equals(lastToast()));
        assertNull(shadowOf(page).getNextStartedActivity());
    }

    @Test
    public void aQuickOrderAndAPlainOrderOpenTheOrderConfirmation() {
        loginAs("13800005003");
        WjbActivityWebViewActivity page = openPage();

        bridge(page).createActivityOrder("{\"promotions\":{\"goodsId\":\"SP0071\",\"goodsCount\":2,"
                + "\"activityId\":\"ACT001\",\"activityType\":\"SECKILL\"}}");
        Intent confirmQuick = startedAfterServer(page, WjbConfirmOrderActivity.class);
        WjbOrderDetailData quick = onlyLine(confirmQuick);
        assertEquals(2, quick.getGoodsCount());
        assertEquals(29.9, quick.getGoodsPrice(), 0.001);
        WjbConfirmOrderActivity quickOrder = launch(confirmQuick);
        settle();
        assertEquals("应付：¥59.80", text(quickOrder, R.id.wjb_order_total));

        bridge(page).createOrder("{\"goodsId\":\"SP0071\",\"goodsCount\":1}");
        WjbOrderDetailData plain = onlyLine(startedAfterServer(page, WjbConfirmOrderActivity.class));
        assertEquals(49.9, plain.getGoodsPrice(), 0.001);
    }

    @Test
    public void aGroupBuyOpensTheGroupOrderConfirmation() {
        loginAs("13800005004");
        WjbActivityWebViewActivity page = openPage();
        bridge(page).createGroupOrder("{\"goodsId\":\"SP0031\",\"activityId\":\"GG001\",\"groupNum\":\"3\"}");
        Intent confirm = startedAfterServer(page, WjbConfirmGroupOrderActivity.class);
        WjbOrderDetailData line = onlyLine(confirm);
        assertEquals("SP0031", line.getGoodsSpecId());
        assertEquals(149.0, line.getGoodsPrice(), 0.001);
        WjbConfirmGroupOrderActivity order = launch(confirm);
        settle();
        assertEquals("3人团", text(row(order.findViewById(R.id.wjb_order_list_view), 0), R.id.wjb_group_num));
    }

    @Test
    public void goodsAndCategoryLinksOpenTheirScreens() {
        WjbActivityWebViewActivity page = openPage();
        shadowOf(page).getNextStartedActivity();

        bridge(page).jumpGoodDetail("{\"specId\":\"SP0071\"}");
        assertEquals("SP0071", started(page, WjbGoodsDetailActivityNewOnePage.class).getStringExtra("id"));

        bridge(page).jumpToSubTypeList("{\"name\":\"水果\",\"mainTypeId\":\"GT3\",\"subTypeId\":\"GT31\",\"series\":\"\"}");
        Intent list = started(page, WjbProductMainTypeDetailActivity.class);
        assertEquals("水果", list.getStringExtra("name"));
        assertEquals("GT3", list.getStringExtra("mainTypeId"));
        assertEquals("GT31", list.getStringExtra("subTypeId"));
    }

    @Test
    public void theBackArrowClosesThePage() {
        WjbActivityWebViewActivity page = openPage();
        page.findViewById(R.id.wjb_web_view_arrow).performClick();
        assertTrue(page.isFinishing());
    }

    private static JSONObject module(String activityId, String moduleId) {
        for (Object o : server.find("activities", "activityId", activityId).getJSONArray("modules")) {
            if (moduleId.equals(((JSONObject) o).getString("moduleId"))) {
                return (JSONObject) o;
            }
        }
        throw new AssertionError("no module " + moduleId);
    }
}
