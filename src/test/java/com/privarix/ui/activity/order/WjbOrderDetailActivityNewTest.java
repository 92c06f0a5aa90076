package com.privarix.ui.activity.order;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.privarix.OrderTestBase;
import com.privarix.R;
import com.privarix.entity.order.WjbOrderInfoData;
import com.privarix.entity.payment.WjbPayOrderResultData;
import com.privarix.entity.system.WjbShareData;
import com.privarix.ui.dialog.ShareDialog;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The order detail the order lists open (WjbOrderDetailActivityNew, by order group code): status,
 * countdown, goods and the invoice entry; paying on the bank page, cancelling, reminding, the
 * delivery and confirming receipt, a group's members and its share link, the coffee ticket's code.
 */
public class WjbOrderDetailActivityNewTest extends OrderTestBase {

    private static WjbOrderDetailActivityNew detail(JSONObject order) {
        WjbOrderDetailActivityNew page = open(WjbOrderDetailActivityNew.class,
                new Intent().putExtra("id", order.getString("orderGroupCode")));
        idleUntil(() -> text(page, R.id.wjb_order_status).length() > 0);
        return page;
    }

    private static View goods(WjbOrderDetailActivityNew page) {
        return row(page.findViewById(R.id.wjb_order_goods_info_list_view_no_pay), 0);
    }

    @Test
    public void anUnpaidOrderShowsItsCountdownAndIsPaidOnTheBankPage() {
        String phone = "13780000001";
        String token = loginAs(phone);
        JSONObject order = placeOrder(token, addAddress(token, phone), "SP0021", 1, "ICBC_QUICK");
        WjbOrderDetailActivityNew page = detail(order);
        assertEquals("待付款", text(page, R.id.wjb_order_status));
        assertEquals("订单已提交，请尽快完成支付", text(page, R.id.wjb_order_status_des));
        assertTrue(text(page, R.id.wjb_payment_timer), text(page, R.id.wjb_payment_timer).startsWith("剩余: 00时59分"));
        assertEquals("付款金额：\n¥399.00", ((TextView) page.findViewById(R.id.wjb_order_total)).getText().toString());
        assertEquals(order.getString("orderGroupCode"), text(page, R.id.wjb_order_id));
        assertEquals("张三", text(page, R.id.wjb_customer_name));
        assertEquals("数码优选旗舰店", text(goods(page), R.id.wjb_store_name));

        tap(page, R.id.wjb_payment_order);
        idleUntil(() -> shadowOf(page).peekNextStartedActivity() != null);
        WjbPayOrderResultData pay = (WjbPayOrderResultData) started(page, WjbPaymentThirdActivity.class)
                .getSerializableExtra("wjbPayOrderResultData");
        assertEquals("ICBC_QUICK", pay.getPayType());
        assertEquals("FOR_PAYMENT", order.getString("status"));
    }

    @Test
    public void anUnpaidOrderIsCancelled() {
        String phone = "13780000002";
        String token = loginAs(phone);
        JSONObject order = placeOrder(token, addAddress(token, phone), "SP0021", 1);
        WjbOrderDetailActivityNew page = detail(order);
        tap(page, R.id.wjb_clear_order);
        Dialog confirm = dialog();
        assertEquals("是否取消订单?", text(confirm.getWindow().getDecorView(), R.id.tv_content));
        confirm.findViewById(R.id.btn_positive).performClick();
        idleUntil(page::isFinishing);
        assertTrue(order.getBooleanValue("deleted"));
    }

    @Test
    public void aPaidOrderIsRemindedThenShippedAndReceived() {
        String phone = "13780000003";
        String token = loginAs(phone);
        JSONObject order = placeOrder(token, addAddress(token, phone), "SP0021", 1);
        server.markPaid(order.getString("code"));
        WjbOrderDetailActivityNew paid = detail(order);
        assertEquals("待发货", text(paid, R.id.wjb_order_status));
        assertEquals(order.getString("code"), text(paid, R.id.wjb_order_id));
        tap(paid, R.id.wjb_to_shipped);
        idleUntil(() -> "已通知商家发货，请您耐心等待".equals(lastToast()));
        assertEquals(1, order.getIntValue("promptCount"));

        server.markShipped(order.getString("code"));
        WjbOrderDetailActivityNew shipped = detail(order);
        assertEquals("快递已经坐上火箭朝您飞来", text(shipped, R.id.wjb_payment_timer));
        tap(shipped, R.id.wjb_logistics);
        WjbOrderInfoData parcel = (WjbOrderInfoData) started(shipped, WjbOrderLogisticsActivity.class)
                .getSerializableExtra("wjbOrderInfoData");
        assertEquals(order.getString("logisticsNo"), parcel.getLogisticsNo());

        tap(shipped, R.id.wjb_confirm_receipt);
        dialog().findViewById(R.id.btn_positive).performClick();
        idleUntil(() -> "ORDER_FINISH".equals(order.getString("status")));
        idleUntil(() -> "已完成".equals(text(shipped, R.id.wjb_order_status)));
        assertFalse(shown(shipped, R.id.wjb_confirm_receipt));
    }

    @Test
    public void aGroupShortOfPeopleShowsItsMembersAndShareLink() throws Exception {
        String phone = "13780000004";
        String token = loginAs(phone);
        JSONObject order = placeGroupOrder(token, addAddress(token, phone), null);
        server.markPaid(order.getString("code"));
        WjbOrderDetailActivityNew page = detail(order);
        assertEquals("已付款", text(page, R.id.wjb_order_status));
        assertEquals("拼团还未成功", text(page, R.id.wjb_order_status_des));
        assertEquals("待分享，还差1人", text(page, R.id.wjb_group_status_des));
        android.view.ViewGroup members = page.findViewById(R.id.wjb_group_person);
        assertEquals(2, members.getChildCount());   // the leader, paid, and one empty place
        assertEquals("已付", text(members.getChildAt(0), R.id.wjb_pay_type));

        tap(page, R.id.wjb_to_invitation);
        Dialog share = dialog();
        assertTrue(share instanceof ShareDialog);
        Field data = ShareDialog.class.getDeclaredField("wjbShareData");
        data.setAccessible(true);
        assertTrue(((WjbShareData) data.get(share)).getWebUrl()
                .endsWith("?groupId=" + order.getString("activityCode") + "&specId=SP0061"));
    }

    @Test
    public void theCoffeeTicketsCodeIsCopied() {
        sellCoffeeTickets();
        String phone = "13780000005";
        String token = loginAs(phone);
        JSONObject order = paidAndShipped(placeOrder(token, "CAD_wujinbao_default", COFFEE_SPEC, 1));
        String code = server.find("coffeeGroups", "coffeeGroupId", order.getString("activityCode"))
                .getJSONArray("members").getJSONObject(0).getString("ticketCode");
        WjbOrderDetailActivityNew page = detail(order);
        assertFalse(shown(page, R.id.wjb_select_customer_address));
        assertEquals("查看兑换码", text(page, R.id.wjb_logistics));

        tap(page, R.id.wjb_logistics);
        idleUntil(() -> org.robolectric.shadows.ShadowDialog.getLatestDialog() != null
                && org.robolectric.shadows.ShadowDialog.getLatestDialog().isShowing());
        Dialog ticket = dialog();
        assertTrue(text(ticket.getWindow().getDecorView(), R.id.tv_content).endsWith(code));
        ticket.findViewById(R.id.btn_positive).performClick();
        ClipboardManager clipboard = (ClipboardManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(code, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void theInvoiceEntryOpensTheInvoice() {
        String phone = "13780000006";
        String token = loginAs(phone);
        JSONObject order = placeOrderWithInvoice(token, addAddress(token, phone), "SP0021", "0");
        WjbOrderDetailActivityNew page = detail(order);
        View block = goods(page);
        assertTrue(shown(block.findViewById(R.id.wjb_invoice_info_layout)));
        assertEquals("电子普通发票", text(block, R.id.wjb_invoice_type));
        assertEquals("张三", text(block, R.id.wjb_invoice_name));
        tap(block.findViewById(R.id.wjb_look_detail));
        WjbOrderInfoData shown = (WjbOrderInfoData) started(page, WjbInvoiceDetailActivity.class)
                .getSerializableExtra("wjbOrderInfoData");
        assertEquals(order.getString("code"), shown.getCode());
    }
}
