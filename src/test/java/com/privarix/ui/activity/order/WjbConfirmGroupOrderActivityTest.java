package com.privarix.ui.activity.order;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.privarix.OrderTestBase;
import com.privarix.R;
import com.privarix.entity.order.WjbCreateOrderData;
import com.privarix.entity.payment.WjbPayOrderResultData;
import com.privarix.ui.activity.user.WjbCustomerAddressActivity;
import com.privarix.ui.activity.user.WjbCustomerAddressSaveActivity;
import com.privarix.ui.dialog.ChoosePeriodDialog;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The order confirmation of the carts, the new goods details and group buys: the order and its
 * total, the address (picked, or added on the way), the invoice, the shop coupon, the instalments,
 * the group members, and submitting, which pays on the bank page or through WeChat (not installed
 * here, so nothing is paid).
 */
public class WjbConfirmGroupOrderActivityTest extends OrderTestBase {

    private static WjbConfirmGroupOrderActivity confirm(Intent intent) {
        WjbConfirmGroupOrderActivity page = open(WjbConfirmGroupOrderActivity.class, intent);
        settle();
        return page;
    }

    private static View orderRow(Activity page, int position) {
        return row(page.findViewById(R.id.wjb_order_list_view), position);
    }

    @Test
    public void submittingStoresTheOrderAndOpensTheBankPage() {
        String phone = "13710000001";
        String token = loginAs(phone);
        addAddress(token, phone);
        addToCart(token, "SP0011", 1);
        WjbConfirmGroupOrderActivity page = confirm(cartCheckout(token, phone, "ICBC_INTEREST", "3"));

        assertEquals("张三", text(page, R.id.wjb_customer_name));
        assertEquals("江苏省 南京市 鼓楼区 中山路1号", text(page, R.id.wjb_customer_address));
        assertEquals("数码优选旗舰店", text(orderRow(page, 0), R.id.wjb_store_name));
        assertEquals("应付：¥2999.00", text(page, R.id.wjb_order_total));
        assertEquals("工商银行-3期", text(page, R.id.wjb_default_select_pay));

        tap(page, R.id.wjb_confirm_order);
        idleUntil(() -> shadowOf(page).peekNextStartedActivity() != null);
        Intent bank = started(page, WjbPaymentThirdActivity.class);
        WjbPayOrderResultData pay = (WjbPayOrderResultData) bank.getSerializableExtra("wjbPayOrderResultData");
        assertTrue(pay.getPaymentUrl().contains("icbc/pay"));
        assertTrue(page.isFinishing());

        JSONObject order = onlyOrder(phone);
        assertEquals("FOR_PAYMENT", order.getString("status"));
        assertEquals("ICBC_INTEREST", order.getString("payType"));
        assertEquals("3", order.getString("period"));
        assertEquals("张三", order.getString("consignee"));
        assertEquals(2999.0, order.getDoubleValue("payableAmount"), 0.001);
        assertTrue(records("cartItems", "customerId", userId(phone)).isEmpty());
    }

    @Test
    public void submittingWithoutAnAddressIsRefused() {
        String phone = "13710000002";
        String token = loginAs(phone);
        addToCart(token, "SP0021", 1);
        WjbConfirmGroupOrderActivity page = confirm(cartCheckout(token, phone, "WX_QUICK", "1"));
        assertTrue(shown(page, R.id.wjb_address_null));

        tap(page, R.id.wjb_confirm_order);
        assertEquals("请选择地址", lastToast());
        assertTrue(records("orders", "userId", userId(phone)).isEmpty());
        assertNull(shadowOf(page).getNextStartedActivity());
    }

    @Test
    public void anAddressAddedOnTheWayIsPickedForTheOrder() {
        String phone = "13710000003";
        String token = loginAs(phone);
        addToCart(token, "SP0021", 1);
        WjbConfirmGroupOrderActivity page = confirm(cartCheckout(token, phone, "WX_QUICK", "1"));

        tap(page, R.id.wjb_select_customer_address);
        Intent pick = started(page, WjbCustomerAddressActivity.class);
        assertEquals("order", pick.getStringExtra("jumpIntentFlag"));
        WjbCustomerAddressActivity addresses = launch(pick);
        settle();
        tap(addresses, R.id.wjb_address_create);
        Intent create = started(addresses, WjbCustomerAddressSaveActivity.class);
        WjbCustomerAddressSaveActivity save = launch(create);
        tap(save, R.id.wjb_address_edit);
        dialog().findViewById(R.id.widget_city_confirm).performClick();
        type(save, R.id.wjb_address_detail_edit, "汉中路8号");
        type(save, R.id.wjb_customer_name_edit, "李四");
        type(save, R.id.wjb_customer_mobile_edit, "13710000033");
        tap(save, R.id.wjb_address_save);
        idleUntil(save::isFinishing);
        assertEquals(1, records("addresses", "customerId", userId(phone)).size());

        shadowOf(addresses).receiveResult(create, Activity.RESULT_OK, shadowOf(save).getResultIntent());
        idleUntil(() -> count(addresses.findViewById(R.id.wjb_address_list)) == 1);
        row(addresses.findViewById(R.id.wjb_address_list), 0).performClick();
        assertTrue(addresses.isFinishing());
        shadowOf(page).receiveResult(pick, shadowOf(addresses).getResultCode(), shadowOf(addresses).getResultIntent());
        assertEquals("李四", text(page, R.id.wjb_customer_name));
        assertTrue(shown(page, R.id.wjb_address_not_null));

        tap(page, R.id.wjb_confirm_order);
        idleUntil(() -> !records("orders", "userId", userId(phone)).isEmpty());
        assertEquals("李四", onlyOrder(phone).getString("consignee"));
        assertEquals("汉中路8号", onlyOrder(phone).getString("address"));
    }

    @Test
    public void theInvoiceChosenGoesWithTheOrder() {
        String phone = "13710000004";
        String token = loginAs(phone);
        addAddress(token, phone);
        addToCart(token, "SP0021", 1);
        WjbConfirmGroupOrderActivity page = confirm(cartCheckout(token, phone, "WX_QUICK", "1"));

        tap(orderRow(page, 0).findViewById(R.id.wjb_invoice_layout));
        Intent open = started(page, WjbOrderInvoiceActivity.class);
        WjbOrderInvoiceActivity invoice = launch(open);
        settle();
        invoice.findViewById(R.id.wjb_title_type_0).performClick();   // 个人
        settle();
        type(invoice, R.id.wjb_invoice_name_edit, "张三");
        type(invoice, R.id.wjb_invoice_email_edit, "zhangsan@example.com");
        tap(invoice, R.id.wjb_invoice_confirm);
        assertTrue(invoice.isFinishing());
        shadowOf(page).receiveResult(open, shadowOf(invoice).getResultCode(), shadowOf(invoice).getResultIntent());
        settle();
        assertEquals("个人电子普通发票", text(orderRow(page, 0), R.id.wjb_invoice_name));

        tap(page, R.id.wjb_confirm_order);
        idleUntil(() -> !records("orders", "userId", userId(phone)).isEmpty());
        JSONObject issued = onlyOrder(phone).getJSONArray("invoiceDto").getJSONObject(0);
        assertEquals("张三", issued.getString("title"));
        assertEquals("0", issued.getString("titleType"));
        assertEquals("zhangsan@example.com", issued.getString("email"));
    }

    @Test
    public void theShopCouponIsTakenByDefaultAndCanBeLeftOut() {
        String phone = "13710000005";
        String token = loginAs(phone);
        addAddress(token, phone);
        JSONObject claim = new JSONObject();
        claim.put("id", "CP001");   // 数码优选满减券: 满1000减100
        assertTrue(post("coupons/receiveUserCoupons", token, claim).getBooleanValue("success"));
        addToCart(token, "SP0011", 1);
        WjbConfirmGroupOrderActivity page = confirm(cartCheckout(token, phone, "WX_QUICK", "1"));
        assertEquals("应付：¥2899.00", text(page, R.id.wjb_order_total));
        assertEquals("-¥ 100.00", text(orderRow(page, 0), R.id.wjb_goods_discount_amount));

        tap(orderRow(page, 0).findViewById(R.id.wjb_discount_layout));
        assertTrue(shown(page, R.id.wjb_coupon_list_layout));
        View coupons = page.findViewById(R.id.wjb_order_coupons_list_view);
        assertEquals(2, count(coupons));
        assertEquals("不使用优惠券", text(row(coupons, 1), R.id.wjb_coupon_des));
        row(coupons, 1).findViewById(R.id.wjb_cbx).performClick();
        tap(page, R.id.wjb_use);
        assertEquals("应付：¥2999.00", text(page, R.id.wjb_order_total));

        tap(orderRow(page, 0).findViewById(R.id.wjb_discount_layout));
        row(coupons, 0).findViewById(R.id.wjb_cbx).performClick();
        tap(page, R.id.wjb_use);
        assertEquals("应付：¥2899.00", text(page, R.id.wjb_order_total));

        tap(page, R.id.wjb_confirm_order);
        idleUntil(() -> !records("orders", "userId", userId(phone)).isEmpty());
        assertEquals(100.0, onlyOrder(phone).getDoubleValue("discountAmount"), 0.001);
        assertEquals(2899.0, onlyOrder(phone).getDoubleValue("payableAmount"), 0.001);
        assertEquals("USED", records("userCoupons", "userId", userId(phone)).get(0).getString("status"));
    }

    @Test
    public void thePlatformCouponIsSharedOverTheShopsOrders() {
        JSONObject platform = new JSONObject();
        platform.put("couponsId", "CP-PLAT-1");
        platform.put("name", "平台满减券");
        platform.put("couponsType", "AMOUNT");
        platform.put("conditional", 100);
        platform.put("discounts", 20);
        platform.put("goodsIds", "*");
        platform.put("platformType", "PLATFORM");
        platform.put("beginDate", "2024-01-01 00:00:00");
        platform.put("endDate", "2030-12-31 23:59:59");
        platform.put("total", 10);
        server.list("coupons").add(platform);
        String phone = "13710000009";
        String token = loginAs(phone);
        addAddress(token, phone);
        JSONObject claim = new JSONObject();
        claim.put("id", "CP-PLAT-1");
        assertTrue(post("coupons/receiveUserCoupons", token, claim).getBooleanValue("success"));
        addToCart(token, "SP0021", 1);   // 数码优选 399
        addToCart(token, "SP0071", 1);   // 鲜果时光 49.9
        WjbConfirmGroupOrderActivity page = confirm(cartCheckout(token, phone, "WX_QUICK", "1"));
        assertTrue(shown(page, R.id.wjb_platform_discount_layout));
        assertEquals("满100减20优惠", text(page, R.id.wjb_platform_discount_amount));
        assertEquals("应付：¥428.90", text(page, R.id.wjb_order_total));

        tap(page, R.id.wjb_confirm_order);
        idleUntil(() -> records("orders", "userId", userId(phone)).size() == 2);
        String claimed = records("userCoupons", "userId", userId(phone)).get(0).getString("userCouponsId");
        double discount = 0;
        double payable = 0;
        for (JSONObject order : records("orders", "userId", userId(phone))) {
            assertEquals(claimed, order.getString("platformCouponsId"));
            discount += order.getDoubleValue("discountAmount");
            payable += order.getDoubleValue("payableAmount");
        }
        assertEquals(20.0, discount, 0.001);
        assertEquals(428.9, payable, 0.001);
        assertEquals("USED", records("userCoupons", "userId", userId(phone)).get(0).getString("status"));
    }

    @Test
    public void instalmentsChosenOnThePageAreOrderedAndPaidOnTheAbcPage() {
        String phone = "13710000006";
        String token = loginAs(phone);
        addAddress(token, phone);
        addToCart(token, "SP0011", 1);
        WjbConfirmGroupOrderActivity page = confirm(cartCheckout(token, phone, "WX_QUICK", "1"));
        assertEquals("微信支付", text(page, R.id.wjb_default_select_pay));

        tap(page, R.id.rel_choose_period);
        idleUntil(() -> ShadowDialog.getLatestDialog() instanceof ChoosePeriodDialog);
        Dialog periods = dialog();
        assertEquals("确定", text(periods.getWindow().getDecorView(), R.id.choose_period_confirm));
        pickCell(periods.findViewById(R.id.choose_period_pay_type_list), 2);   // ABC
        pickCell(periods.findViewById(R.id.choose_period_detail_list), 3);     // 12
        periods.findViewById(R.id.choose_period_confirm).performClick();
        settle();
        assertEquals("农业银行-12期", text(page, R.id.wjb_default_select_pay));

        tap(page, R.id.wjb_confirm_order);
        idleUntil(() -> shadowOf(page).peekNextStartedActivity() != null);
        WjbPayOrderResultData pay = (WjbPayOrderResultData) started(page, WjbPaymentThirdActivity.class)
                .getSerializableExtra("wjbPayOrderResultData");
        assertTrue(pay.getPaymentUrl().startsWith("ABC_URL##"));   // the ABC app is not installed
        JSONObject order = onlyOrder(phone);
        assertEquals("ABC_INTEREST", order.getString("payType"));
        assertEquals("12", order.getString("period"));
        assertEquals("FOR_PAYMENT", order.getString("status"));
    }

    /** The intent the group-buy goods detail builds to open or join a group of 红富士苹果 (GG002, 2 people). */
    private static Intent groupCheckout(String token, String groupOrderId) {
        JSONObject line = new JSONObject();
        line.put("goodsId", "SP0061");
        line.put("goodsCount", 1);
        line.put("goodsPrice", 45.0);
        line.put("activityId", "GG002");
        line.put("activityType", "GROUP");
        line.put("activityCode", groupOrderId);
        line.put("payType", "WX_QUICK");
        JSONObject created = post("order/createGroupOrder", token, line);
        assertTrue(created.getString("message"), created.getBooleanValue("success"));
        return new Intent()
                .putExtra("wjbCreateOrderData", JSON.parseObject(created.getString("dataObject"), WjbCreateOrderData.class))
                .putExtra("groupNum", "2");
    }

    /** The nicknames and pay states of the group members the page shows. */
    private static String members(Activity page) {
        ViewGroup avatars = page.findViewById(R.id.wjb_spell_header_img_layout);
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < avatars.getChildCount(); i++) {
            View member = avatars.getChildAt(i);
            if (member.findViewById(R.id.wjb_group_status) == null) {
                out.append("[空] ");
            } else {
                out.append(text(member, R.id.wjb_group_status)).append(':')
                        .append(shown(member.findViewById(R.id.wjb_pay_type_layout)) ? text(member, R.id.wjb_pay_type) : "")
                        .append(' ');
            }
        }
        return out.toString().trim();
    }

    @Test
    public void openingAGroupPaysWithWeChatWhichIsNotInstalledSoTheOrderStaysUnpaid() {
        String phone = "13710000007";
        String token = loginAs(phone);
        addAddress(token, phone);
        WjbConfirmGroupOrderActivity page = confirm(groupCheckout(token, null));
        assertEquals("立即支付，即可开团成功", text(page, R.id.wjb_group_info_title));
        assertEquals("用户0007:待付 [空]", members(page));
        assertFalse(shown(page, R.id.rel_choose_period));
        assertEquals("微信支付", text(page, R.id.wjb_confirm_order));

        tap(page, R.id.wjb_confirm_order);
        idleUntil(() -> "请先安装微信应用".equals(ShadowToast.getTextOfLatestToast()));
        JSONObject order = onlyOrder(phone);
        assertEquals("FOR_PAYMENT", order.getString("status"));
        JSONObject group = server.find("groupOrders", "groupOrderId", order.getString("activityCode"));
        assertEquals("IN_PROGRESS", group.getString("groupOrderType"));
        assertEquals("0", group.getJSONArray("avatar").getJSONObject(0).getString("paymentType"));
    }

    @Test
    public void joiningAGroupShowsItsMembers() {
        String phone = "13710000008";
        String token = loginAs(phone);
        addAddress(token, phone);
        WjbConfirmGroupOrderActivity page = confirm(groupCheckout(token, "GO9002"));
        idleUntil(() -> shown(page, R.id.wjb_group_info_layout));
        assertEquals("立即支付，即可参团成功", text(page, R.id.wjb_group_info_title));
        assertEquals("阿木:已付 用户0008:", members(page));

        tap(page, R.id.wjb_confirm_order);
        idleUntil(() -> !records("orders", "userId", userId(phone)).isEmpty());
        assertEquals("GO9002", onlyOrder(phone).getString("activityCode"));
        assertEquals(2, server.find("groupOrders", "groupOrderId", "GO9002").getJSONArray("avatar").size());
    }
}
