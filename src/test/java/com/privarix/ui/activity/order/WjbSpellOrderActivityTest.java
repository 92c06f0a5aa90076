package com.privarix.ui.activity.order;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;

import com.alibaba.fastjson.JSONObject;
import com.privarix.R;
import com.privarix.WjbConstants;
import com.privarix.entity.payment.WjbPayOrderResultData;
import com.privarix.ui.activity.product.ScreenJobsTest;
import com.privarix.ui.activity.user.WjbLoginActivity;
import com.privarix.ui.dialog.ShareDialog;

import androidx.test.platform.app.InstrumentationRegistry;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.HashMap;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The coffee group buy: start a group, pay one's share on the bank page, claim and copy the coupon
 * code once the group has succeeded, invite friends, read the rules.
 */
public class WjbSpellOrderActivityTest extends ScreenJobsTest {

    private static WjbSpellOrderActivity page() {
        WjbSpellOrderActivity page = open(WjbSpellOrderActivity.class, new Intent().putExtra("title", "瑞幸咖啡拼团"));
        settle();
        return page;
    }

    /** The user's group (as leader), started on the server. */
    private static JSONObject groupOf(String phone) {
        return records("coffeeGroups", "masterId", userId(phone)).get(0);
    }

    /** A member pays the share on the bank page; the bank tells the server. */
    private static void pays(String token, String groupId) {
        JSONObject pay = post("coffee/payment/" + groupId, token, new HashMap<>()).getJSONObject("dataObject");
        String html = pay.getString("paymentUrl");
        String orderCode = html.replaceAll("(?s).*name=\"orderCode\" value=\"([^\"]+)\".*", "$1");
        assertTrue(post("coffee/notify/" + orderCode, null, new HashMap<>()).getBooleanValue("success"));
    }

    @Test
    public void startingAGroupShowsItAsMine() {
        String phone = "13900000501";
        loginAs(phone);
        WjbSpellOrderActivity page = page();
        assertEquals("瑞幸咖啡拼团", text(page, R.id.wjb_title));
        assertFalse(shown(page, R.id.relate_view_my_group));

        click(page, R.id.tv_add_group);
        idleUntil(() -> shown(page, R.id.relate_view_my_group));
        assertEquals("开团成功", lastToast());
        assertEquals("我已开团", text(page, R.id.tv_add_group));
        assertEquals(1, records("coffeeGroups", "masterId", userId(phone)).size());
    }

    @Test
    public void startingAGroupLoggedOutAsksForALogin() {
        int groups = server.list("coffeeGroups").size();
        WjbSpellOrderActivity page = page();
        click(page, R.id.tv_add_group);
        started(page, WjbLoginActivity.class);
        assertEquals(groups, server.list("coffeeGroups").size());
    }

    @Test
    public void payingMyShareOpensTheBankPage() {
        String phone = "13900000502";
        String token = loginAs(phone);
        post("coffee/startCoffeeGroup", token, new HashMap<>());
        WjbSpellOrderActivity page = page();
        idleUntil(() -> shown(page, R.id.relate_view_my_group));

        click(page, R.id.tv_my_add_group);
        idleUntil(() -> shadowOf(page).peekNextStartedActivity() != null);
        Intent bank = started(page, WjbPaymentThirdActivity.class);
        assertEquals("spellOrder", bank.getStringExtra("tag"));
        WjbPayOrderResultData pay = (WjbPayOrderResultData) bank.getSerializableExtra("wjbPayOrderResultData");
        List<JSONObject> orders = records("coffeeOrders", "userId", userId(phone));
        assertEquals(1, orders.size());
        assertEquals("FOR_PAYMENT", orders.get(0).getString("status"));
        assertTrue(pay.getPaymentUrl().contains(orders.get(0).getString("orderCode")));

        // the bank tells the server; back on the page, the paid share is not paid again
        assertTrue(post("coffee/notify/" + orders.get(0).getString("orderCode"), null, new HashMap<>()).getBooleanValue("success"));
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(page);
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(page);
        idleUntil(() -> "支付成功".equals(text(page, R.id.tv_my_add_group)));
        String toast = lastToast();
        tap(page, R.id.tv_my_add_group);
        assertNull(shadowOf(page).getNextStartedActivity());
        assertEquals(toast, lastToast());   // nothing is asked of the server, which would refuse: 您已支付
        assertEquals(1, records("coffeeOrders", "userId", userId(phone)).size());
    }

    @Test
    public void theCouponCodeIsClaimedAndCopiedOnceTheGroupSucceeded() {
        String phone = "13900000503";
        String token = loginAs(phone);
        post("coffee/startCoffeeGroup", token, new HashMap<>());
        String groupId = groupOf(phone).getString("coffeeGroupId");
        pays(token, groupId);
        for (int i = 0; i < 4; i++) {
            pays(register("1390000051" + i), groupId);
        }
        assertEquals("SUCCESS", groupOf(phone).getString("groupStatus"));

        WjbSpellOrderActivity page = page();
        idleUntil(() -> "领取咖啡券".equals(text(page, R.id.tv_my_add_group)));
        click(page, R.id.tv_my_add_group);
        idleUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog code = ShadowDialog.getLatestDialog();
        String ticket = null;
        for (Object o : groupOf(phone).getJSONArray("members")) {
            if (userId(phone).equals(((JSONObject) o).getString("userId"))) {
                ticket = ((JSONObject) o).getString("ticketCode");
            }
        }
        assertTrue(text(code.findViewById(R.id.ll_content), R.id.tv_content).endsWith(ticket));

        code.findViewById(R.id.btn_alert).performClick();
        assertEquals("复制成功", lastToast());
        ClipboardManager clipboard = (ClipboardManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(ticket, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void inviteSharesTheGroupAndRulesOpen() {
        String phone = "13900000504";
        String token = loginAs(phone);
        post("coffee/startCoffeeGroup", token, new HashMap<>());
        WjbSpellOrderActivity page = page();
        idleUntil(() -> shown(page, R.id.relate_view_my_group));

        weChatInstalled();
        click(page, R.id.tv_group_my_yaoqing_btn);
        Dialog share = ShadowDialog.getLatestDialog();
        assertTrue(share instanceof ShareDialog);
        share.findViewById(R.id.wjb_wx_share_moments).performClick();
        Intent request = weChatRequest();
        assertEquals(WjbConstants.SPELL_ORDER_SERVER_URL + "?extendInfo=" + groupOf(phone).getString("coffeeGroupId"),
                request.getStringExtra("_wxwebpageobject_webpageUrl"));
        assertEquals(1, request.getIntExtra("_wxapi_sendmessagetowx_req_scene", -1));

        click(page, R.id.wjb_coffee_activity_rule_one);
        Intent rules = started(page, WjbActivityWebViewActivity.class);
        assertEquals(WjbConstants.SPELL_ORDER_COFFEE_RULE, rules.getStringExtra("url"));
    }
}
