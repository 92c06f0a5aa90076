package com.privarix.ui.activity.product;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.NumberPicker;

import com.alibaba.fastjson.JSONObject;
import com.privarix.JobsMiscTestBase;
import com.privarix.R;
import com.privarix.WjbConstants;
import com.privarix.ui.activity.order.WjbActivityWebViewActivity;
import com.privarix.ui.activity.order.WjbPaymentThirdActivity;
import com.privarix.ui.activity.user.WjbIPhoneRechargeRecordActivity;
import com.privarix.ui.activity.user.WjbRechargeRecordDetailActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Top-ups: mobile credit (own or typed number, carrier's products, coupon, WeChat or the bank
 * page), the refused malformed number, the menu's entries, video membership, fuel card by
 * instalments, and the records with one record.
 */
public class TopUpTest extends JobsMiscTestBase {

    /** The top-up screen as the home entrance opens it. */
    private static WjbLifePaymentActivity openTopUp() {
        Intent intent = new Intent().putStringArrayListExtra("listadvert",
                new ArrayList<>(Collections.singletonList("/img/advert_recharge.png")));
        return open(WjbLifePaymentActivity.class, intent);
    }

    /** The user's top-up orders of the goods. */
    private static List<JSONObject> orders(String account, int gidVi) {
        return records("virtualOrders", "rechargeAccount", account, "gidVi", gidVi);
    }

    /** Turns the picker's wheel to the row and confirms it. */
    private static void pick(int row) {
        Dialog picker = ShadowDialog.getLatestDialog();
        ((NumberPicker) picker.findViewById(com.privarix.library.R.id.widget_options_wheel)).setValue(row);
        tap(picker.findViewById(R.id.tv_finish));
    }

    @Test
    public void phoneCreditWithACouponIsPaidOnTheBankPage() {
        String token = loginAs("13800138201");
        assertTrue(post("coupons/receiveUserCoupons", token, Collections.singletonMap("id", "CP006")).getBooleanValue("success"));
        WjbLifePaymentActivity pay = openTopUp();
        RecyclerView products = pay.findViewById(R.id.wjb_recycler_tel_top);
        idleUntil(() -> rows(products).size() == 3 && pay.findViewById(R.id.wjb_coupon_layout).isShown());
        assertEquals("13800138201", text(pay, R.id.ed_tel_number_top));
        assertEquals("北京中国移动", text(pay, R.id.tv_tel_number_addrss_top));
        assertEquals("不使用优惠券", text(pay, R.id.wjb_coupons_des));     // 30元 is below the coupon's 50

        tap(rows(products).get(1).findViewById(R.id.relate_view_recharge_bg));
        assertEquals("50元", text(rows(products).get(1), R.id.tv_item_recharge_money));
        assertEquals("满50减5", text(pay, R.id.wjb_coupons_des));
        assertEquals("¥44.80  立即支付", text(pay, R.id.tv_sub_recharge_top));

        tap(pay.findViewById(R.id.tv_sub_recharge_top));
        Dialog payment = ShadowDialog.getLatestDialog();
        tap(payment.findViewById(R.id.wjb_icbc_layout));
        tap(payment.findViewById(R.id.wjb_confirm));
        idleUntil(() -> shadowOf(pay).peekNextStartedActivity() != null);
        Intent bank = started(pay, WjbPaymentThirdActivity.class);
        assertEquals("virtual", bank.getStringExtra("tag"));
        JSONObject order = orders("13800138201", 102).get(0);
        assertEquals(44.8, order.getDoubleValue("payMoney"), 0.001);
        assertEquals("ICBC_QUICK", order.getString("payType"));
        assertEquals(1, order.getIntValue("orderStatus"));
        assertEquals("USED", records("userCoupons", "userCouponsId", order.getString("userCouponsId")).get(0).getString("status"));

        WjbPaymentThirdActivity page = launch(bank);
        WebView web = page.findViewById(R.id.wjb_pay_third_html);
        assertTrue(shadowOf(web).getLastLoadDataWithBaseURL().data.contains("<form"));
        server.markPaid(order.getString("orderNo"));
        assertEquals(2, order.getIntValue("orderStatus"));
        tap(page.findViewById(R.id.wjb_back_new));
        assertTrue(page.isFinishing());
    }

    @Test
    public void weChatPayNeedsWeChatOnThePhone() {
        loginAs("13800138202");
        WjbLifePaymentActivity pay = openTopUp();
        RecyclerView products = pay.findViewById(R.id.wjb_recycler_tel_top);
        idleUntil(() -> rows(products).size() == 3);
        tap(pay.findViewById(R.id.tv_sub_recharge_top));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.wjb_confirm));     // WeChat is the default
        idleUntil(() -> !orders("13800138202", 101).isEmpty() && "请先安装微信应用".equals(lastToast()));
        JSONObject order = orders("13800138202", 101).get(0);
        assertEquals("WX_QUICK", order.getString("payType"));
        assertEquals(1, order.getIntValue("orderStatus"));
        assertNull(shadowOf(pay).peekNextStartedActivity());
    }

    @Test
    public void aTypedNumberShowsItsCarriersProductsAndOneTapGivesOwnNumberBack() {
        loginAs("13800138203");
        WjbLifePaymentActivity pay = openTopUp();
        RecyclerView products = pay.findViewById(R.id.wjb_recycler_tel_top);
        idleUntil(() -> rows(products).size() == 3);

        type(pay, R.id.ed_tel_number_top, "18600001234");
        idleUntil(() -> "上海中国联通".equals(text(pay, R.id.tv_tel_number_addrss_top)));
        assertEquals("售价：49.80元", text(rows(products).get(1), R.id.tv_item_recharge_pay_money));

        type(pay, R.id.ed_tel_number_top, "");
        tap(pay.findViewById(R.id.tv_login_now_tel));
        assertEquals("13800138203", text(pay, R.id.ed_tel_number_top));
        idleUntil(() -> "北京中国移动".equals(text(pay, R.id.tv_tel_number_addrss_top)));
        tap(pay.findViewById(R.id.wjb_back_new));
        assertTrue(pay.isFinishing());
    }

    @Test
    public void aMalformedNumberIsRefused() {
        loginAs("13800138204");
        WjbLifePaymentActivity pay = openTopUp();
        idleUntil(() -> rows(pay.findViewById(R.id.wjb_recycler_tel_top)).size() == 3);
        int asked = server.list("virtualOrders").size();
        type(pay, R.id.ed_tel_number_top, "12345678901");
        settle();
        assertEquals("请输入正确的手机号", lastToast());
        assertFalse(pay.findViewById(R.id.tv_sub_recharge_top).isEnabled());
        assertEquals(asked, server.list("virtualOrders").size());
        tap(pay.findViewById(R.id.wjb_back_new));
    }

    @Test
    public void theMenuOpensVideoAndFuelCardTopUpsTheRecordsAndTheAgreement() {
        loginAs("13800138205");
        WjbLifePaymentActivity pay = openTopUp();
        idleUntil(() -> rows(pay.findViewById(R.id.wjb_recycler_tel_top)).size() == 3);
        layout(pay);
        View screen = pay.getWindow().getDecorView();
        tap(clickable(findText(screen, "视频充值")));
        started(pay, WjbVideoRechargeActivity.class);
        tap(clickable(findText(screen, "加油卡充值")));     // shown when the server's switch is Y
        idleUntil(() -> shadowOf(pay).peekNextStartedActivity() != null);
        started(pay, WjbRefuelingCardRechargeActivity.class);
        tap(clickable(findText(screen, "游戏充值")));
        assertEquals("功能正在开发中", lastToast());
        tap(pay.findViewById(R.id.liner_title_recharge_record));
        started(pay, WjbIPhoneRechargeRecordActivity.class);
        tap(pay.findViewById(R.id.liner_charge_xie_yi));
        assertEquals(WjbConstants.PURCHASE_AGREEMENT_SERVER_URL,
                started(pay, WjbActivityWebViewActivity.class).getStringExtra("url"));
    }

    @Test
    public void aVideoMembershipIsBoughtForAnAccount() {
        loginAs("13800138206");
        WjbVideoRechargeActivity platforms = open(WjbVideoRechargeActivity.class, new Intent());
        tap(platforms.findViewById(R.id.liner_teng_xun));
        WjbVideoFastRechargeActivity video = launch(started(platforms, WjbVideoFastRechargeActivity.class));
        assertEquals("腾讯视频会员", text(video, R.id.tv_charge_type_text));
        RecyclerView plans = video.findViewById(R.id.lrecycler_view_recharge);
        idleUntil(() -> rows(plans).size() == 2);
        assertFalse(video.findViewById(R.id.tv_sub_recharge_video).isEnabled());

        type(video, R.id.ed_input_recharge, "13900000206");
        tap(rows(plans).get(1).findViewById(R.id.relate_view_mouth));
        assertEquals("¥60.00  立即支付", text(video, R.id.tv_sub_recharge_video));
        tap(video.findViewById(R.id.tv_sub_recharge_video));
        idleUntil(() -> shadowOf(video).peekNextStartedActivity() != null);
        started(video, WjbPaymentThirdActivity.class);
        JSONObject order = orders("13900000206", 202).get(0);
        assertEquals(2, order.getIntValue("type"));
        assertEquals(60.0, order.getDoubleValue("payMoney"), 0.001);
    }

    @Test
    public void aFuelCardIsToppedUpByInstalments() {
        loginAs("13800138207");
        WjbRefuelingCardRechargeActivity fuel = open(WjbRefuelingCardRechargeActivity.class, new Intent());
        idleUntil(() -> "中石化加油卡充值1000元".equals(text(fuel, R.id.wjb_goods_name)));
        type(fuel, R.id.wjb_recharge_account, "1000113200001234567");
        assertFalse(fuel.findViewById(R.id.wjb_buy_refueling_card).isEnabled());   // no instalments chosen yet

        tap(fuel.findViewById(R.id.wjb_select_period));
        pick(1);
        assertEquals("3期 * 333.33", text(fuel, R.id.wjb_period_des));
        tap(fuel.findViewById(R.id.wjb_buy_refueling_card));
        idleUntil(() -> shadowOf(fuel).peekNextStartedActivity() != null);
        started(fuel, WjbPaymentThirdActivity.class);
        JSONObject order = orders("1000113200001234567", 301).get(0);
        assertEquals("ICBC_INTEREST", order.getString("payType"));
        assertEquals("3", order.getString("period"));
    }

    @Test
    public void recordsAreListedByMonthAndTypeAndOneIsShown() {
        String token = loginAs("13800138208");
        for (int gidVi : new int[]{101, 201}) {
            Map<String, Object> topUp = new HashMap<>();
            topUp.put("gidVi", gidVi);
            topUp.put("rechargeAccount", "13800138208");
            topUp.put("payType", "ICBC_QUICK");
            assertTrue(post("create/order/virtual", token, topUp).getBooleanValue("success"));
        }
        JSONObject video = orders("13800138208", 201).get(0);
        server.markPaid(video.getString("orderNo"));

        WjbIPhoneRechargeRecordActivity records = open(WjbIPhoneRechargeRecordActivity.class, new Intent());
        RecyclerView list = records.findViewById(R.id.wjb_recycler_view);
        idleUntil(() -> rows(list).size() == 2);
        View screen = records.getWindow().getDecorView();

        tap(records.findViewById(R.id.liner_view_select_years));
        pick(10);                                                  // last month
        idleUntil(() -> findText(screen, "暂无充值记录") != null && findText(screen, "暂无充值记录").isShown());
        tap(records.findViewById(R.id.liner_view_select_years));
        pick(11);                                                  // this month
        idleUntil(() -> rows(list).size() == 2);

        tap(records.findViewById(R.id.liner_view_select_type));
        pick(2);                                                   // 视频
        idleUntil(() -> rows(list).size() == 1);
        assertEquals("视频", text(records, R.id.tv_select_type));
        View row = rows(list).get(0);
        assertEquals("腾讯视频VIP会员月卡", text(row, R.id.tv_recharge_name));
        tap(row.findViewById(R.id.wjb_relate_view));

        Activity detail = launch(started(records, WjbRechargeRecordDetailActivity.class));
        assertEquals("[视频会员]", text(detail, R.id.wjb_tv_tel_charge_name));
        assertEquals("-25.00", text(detail, R.id.wjb_tv_tel_charge_money));
        assertEquals("交易成功", text(detail, R.id.wjb_tv_recharge_type));
        assertEquals("13800138208", text(detail, R.id.wjb_tv_recharge_account));
        assertEquals(video.getString("orderNo"), text(detail, R.id.wjb_tv_recharge_number));
    }
}
