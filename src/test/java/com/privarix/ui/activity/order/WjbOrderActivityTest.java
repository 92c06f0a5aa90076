package com.privarix.ui.activity.order;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.fastjson.JSONObject;
import com.privarix.OrderTestBase;
import com.privarix.R;
import com.privarix.entity.order.WjbOrderInfoData;
import com.privarix.entity.system.WjbShareData;
import com.privarix.ui.dialog.ShareDialog;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * My orders (WjbOrderActivity with its group lists, the form the app runs): the five status tabs,
 * and the actions on a listed order: cancel, pay (WeChat, not installed here, or the bank page),
 * remind shipping, confirm receipt, open the detail and the delivery, the coffee ticket's code,
 * and sharing a group that still needs people.
 */
public class WjbOrderActivityTest extends OrderTestBase {

    private static WjbOrderActivity orders(Intent intent) {
        WjbOrderActivity page = open(WjbOrderActivity.class, intent);
        settle();
        return page;
    }

    private static View list(WjbOrderActivity page, int tab) {
        Fragment fragment = page.getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.viewPager + ":" + tab);
        return fragment.getView().findViewById(R.id.wjb_order_list);
    }

    private static void selectTab(WjbOrderActivity page, int tab) {
        ViewGroup tabs = (ViewGroup) ((ViewGroup) page.findViewById(R.id.tab_layout)).getChildAt(0);
        tabs.getChildAt(tab).performClick();
        settle();
    }

    private static View firstRow(WjbOrderActivity page, int tab) {
        View list = list(page, tab);
        idleUntil(() -> count(list) > 0);
        return row(list, 0);
    }

    private static Dialog confirmDialog(String content) {
        Dialog dialog = dialog();
        assertEquals(content, text(dialog.getWindow().getDecorView(), R.id.tv_content));
        return dialog;
    }

    @Test
    public void theTabsListTheOrdersByStatus() {
        String phone = "13760000001";
        String token = loginAs(phone);
        String address = addAddress(token, phone);
        placeOrder(token, address, "SP0021", 1);                                          // 待付款
        server.markPaid(placeOrder(token, address, "SP0031", 1).getString("code"));      // 待发货
        paidAndShipped(placeOrder(token, address, "SP0041", 1));                           // 待收货
        received(token, paidAndShipped(placeOrder(token, address, "SP0051", 1)));          // 已完成

        WjbOrderActivity page = orders(new Intent());
        assertEquals("我的订单", text(page, R.id.wjb_title));
        View all = list(page, 0);
        idleUntil(() -> count(all) == 4);
        assertEquals("已完成", text(row(all, 0), R.id.wjb_order_status));
        assertEquals("付款金额：¥ 399.00", text(row(all, 3), R.id.wjb_payment_amount));

        String[] statuses = {null, "付款金额：¥ 399.00", "已付金额：¥ 199.00", "已付金额：¥ 359.00", "已付金额：¥ 1299.00"};
        for (int tab = 1; tab <= 4; tab++) {
            selectTab(page, tab);
            View one = list(page, tab);
            idleUntil(() -> count(one) == 1);
            assertEquals(statuses[tab], text(row(one, 0), R.id.wjb_payment_amount));
        }

        WjbOrderActivity shipped = orders(new Intent().putExtra("orderStatus", "SHIPPED"));
        assertEquals(3, ((android.support.v4.view.ViewPager) shipped.findViewById(R.id.viewPager)).getCurrentItem());
    }

    @Test
    public void anUnpaidOrderIsCancelledAfterConfirming() {
        String phone = "13760000002";
        String token = loginAs(phone);
        JSONObject order = placeOrder(token, addAddress(token, phone), "SP0021", 1);
        WjbOrderActivity page = orders(new Intent());
        View row = firstRow(page, 0);
        assertEquals("取消订单", text(row, R.id.wjb_clear_order));

        tap(row.findViewById(R.id.wjb_clear_order));
        confirmDialog("是否取消订单?").findViewById(R.id.btn_positive).performClick();
        idleUntil(() -> order.getBooleanValue("deleted"));
        idleUntil(() -> count(list(page, 0)) == 0);
        assertEquals("取消成功", lastToast());
    }

    @Test
    public void anUnpaidOrderIsPaidWithWeChatOrOnTheBankPage() {
        String phone = "13760000003";
        String token = loginAs(phone);
        String address = addAddress(token, phone);
        JSONObject bank = placeOrder(token, address, "SP0021", 1, "ICBC_QUICK");
        JSONObject weChat = placeOrder(token, address, "SP0031", 1);
        WjbOrderActivity page = orders(new Intent());
        View list = list(page, 0);
        idleUntil(() -> count(list) == 2);

        tap(row(list, 0).findViewById(R.id.wjb_payment_order));   // the newer: WeChat
        idleUntil(() -> "请先安装微信应用".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("FOR_PAYMENT", weChat.getString("status"));

        tap(row(list, 1).findViewById(R.id.wjb_payment_order));
        idleUntil(() -> shadowOf(page).peekNextStartedActivity() != null);
        Intent third = started(page, WjbPaymentThirdActivity.class);
        assertTrue(((com.privarix.entity.payment.WjbPayOrderResultData) third.getSerializableExtra("wjbPayOrderResultData"))
                .getPaymentUrl().contains(bank.getString("code")));
        assertEquals("FOR_PAYMENT", bank.getString("status"));
    }

    @Test
    public void shippingIsRemindedOnceAnHour() {
        String phone = "13760000004";
        String token = loginAs(phone);
        JSONObject order = placeOrder(token, addAddress(token, phone), "SP0021", 1);
        server.markPaid(order.getString("code"));
        WjbOrderActivity page = orders(new Intent());
        View row = firstRow(page, 0);
        assertEquals("待发货", text(row, R.id.wjb_order_status));

        tap(row.findViewById(R.id.wjb_to_shipped));
        idleUntil(() -> "已通知商家发货，请您耐心等待".equals(lastToast()));
        assertEquals(1, order.getIntValue("promptCount"));
        tap(row.findViewById(R.id.wjb_to_shipped));
        idleUntil(() -> "您已提醒过商家，请耐心等待".equals(lastToast()));
        assertEquals(1, order.getIntValue("promptCount"));
    }

    @Test
    public void aShippedOrderShowsItsDeliveryAndDetailAndIsReceived() {
        String phone = "13760000005";
        String token = loginAs(phone);
        JSONObject order = paidAndShipped(placeOrder(token, addAddress(token, phone), "SP0021", 1));
        WjbOrderActivity page = orders(new Intent());
        View row = firstRow(page, 0);
        assertEquals("待收货", text(row, R.id.wjb_order_status));

        tap(row.findViewById(R.id.wjb_logistics));
        WjbOrderInfoData shown = (WjbOrderInfoData) started(page, WjbOrderLogisticsActivity.class)
                .getSerializableExtra("wjbOrderInfoData");
        assertEquals(order.getString("logisticsNo"), shown.getLogisticsNo());
        tap(row);
        assertEquals(order.getString("orderGroupCode"), started(page, WjbOrderDetailActivityNew.class).getStringExtra("id"));

        tap(row.findViewById(R.id.wjb_confirm_receipt));
        confirmDialog("是否确认收货").findViewById(R.id.btn_positive).performClick();
        idleUntil(() -> "ORDER_FINISH".equals(order.getString("status")));
        idleUntil(() -> "收货成功".equals(lastToast()));
        idleUntil(() -> "已完成".equals(text(row(list(page, 0), 0), R.id.wjb_order_status)));
    }

    @Test
    public void theCoffeeTicketsCodeIsShownAndCopied() {
        sellCoffeeTickets();
        String phone = "13760000006";
        String token = loginAs(phone);
        JSONObject order = paidAndShipped(placeOrder(token, "CAD_wujinbao_default", COFFEE_SPEC, 1));
        String code = server.find("coffeeGroups", "coffeeGroupId", order.getString("activityCode"))
                .getJSONArray("members").getJSONObject(0).getString("ticketCode");
        WjbOrderActivity page = orders(new Intent());
        View row = firstRow(page, 0);
        assertEquals("查看兑换码", text(row, R.id.wjb_logistics));

        tap(row.findViewById(R.id.wjb_logistics));
        idleUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog ticket = dialog();
        assertTrue(text(ticket.getWindow().getDecorView(), R.id.tv_content).endsWith(code));
        ticket.findViewById(R.id.btn_positive).performClick();
        ClipboardManager clipboard = (ClipboardManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(code, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("复制成功", lastToast());
    }

    @Test
    public void aGroupStillShortOfPeopleIsShared() throws Exception {
        String phone = "13760000007";
        String token = loginAs(phone);
        JSONObject order = placeGroupOrder(token, addAddress(token, phone), null);
        server.markPaid(order.getString("code"));
        WjbOrderActivity page = orders(new Intent());
        View row = firstRow(page, 0);
        assertEquals("已付款", text(row, R.id.wjb_order_status));
        assertEquals("还差1人即可拼团成功，还剩", text(row, R.id.wjb_group_des));
        assertTrue(shown(row.findViewById(R.id.wjb_share_group_order)));
        assertFalse(shown(row.findViewById(R.id.wjb_to_shipped)));

        tap(row.findViewById(R.id.wjb_share_group_order));
        Dialog share = dialog();
        assertTrue(share instanceof ShareDialog);
        Field data = ShareDialog.class.getDeclaredField("wjbShareData");
        data.setAccessible(true);
        String link = ((WjbShareData) data.get(share)).getWebUrl();
        assertTrue(link, link.endsWith("activity/group.html?groupId=" + order.getString("activityCode") + "&specId=SP0061"));
        tap(share.findViewById(R.id.wjb_wx_share_friend));
        idleUntil(() -> "请先安装微信应用".equals(ShadowToast.getTextOfLatestToast()));   // WeChat is not installed here
    }
}
