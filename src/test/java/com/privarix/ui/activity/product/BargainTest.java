package com.privarix.ui.activity.product;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.privarix.R;
import com.privarix.WjbConstants;
import com.privarix.entity.order.WjbCreateOrderData;
import com.privarix.entity.order.WjbOrderDetailData;
import com.privarix.ui.activity.order.WjbConfirmOrderActivity;
import com.privarix.ui.dialog.ShareDialog;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Bargains: my bargain goods (start, continue, restart), the bargain's page (helpers, countdown,
 * share for help, buy at the bargained price, restart, rules).
 */
public class BargainTest extends ScreenJobsTest {

    /** The bargain list with its rows loaded. */
    private static WjbBargainListActivity list() {
        WjbBargainListActivity list = open(WjbBargainListActivity.class, new Intent());
        RecyclerView rows = list.findViewById(R.id.wjb_bargain_list_view);
        idleUntil(() -> rows.getAdapter().getItemCount() > 1);   // the goods and the footer
        return list;
    }

    private static TextView button(WjbBargainListActivity list, int position) {
        return row(list.findViewById(R.id.wjb_bargain_list_view), position).findViewById(R.id.wjb_bargain_button);
    }

    /** The user's bargain of activity BA001 (保温杯), started through the list. */
    private static JSONObject started(String phone) {
        WjbBargainListActivity list = list();
        button(list, 0).performClick();
        idleUntil(() -> shadowOf(list).peekNextStartedActivity() != null);
        started(list, WjbBargainDetailActivity.class);
        return records("bargainRecords", "userId", userId(phone)).get(0);
    }

    private static WjbBargainDetailActivity detail(JSONObject record) {
        Intent intent = new Intent().putExtra("id", record.getString("id"))
                .putExtra("actId", record.getString("bargainActivitiesId"));
        WjbBargainDetailActivity detail = open(WjbBargainDetailActivity.class, intent);
        idleUntil(() -> text(detail, R.id.bargain_goods_name).length() > 0);
        return detail;
    }

    @Test
    public void startingABargainOpensItsPage() {
        String phone = "13900000401";
        loginAs(phone);
        WjbBargainListActivity list = list();
        assertEquals("不锈钢保温杯 500ml 墨绿", ((TextView) row(list.findViewById(R.id.wjb_bargain_list_view), 0)
                .findViewById(R.id.goods_name)).getText().toString());
        assertEquals("立即砍价", button(list, 0).getText().toString());
        button(list, 0).performClick();
        idleUntil(() -> shadowOf(list).peekNextStartedActivity() != null);
        assertEquals("发起砍价成功", lastToast());

        List<JSONObject> records = records("bargainRecords", "userId", userId(phone));
        assertEquals(1, records.size());
        assertEquals("BARGAIN", records.get(0).getString("bargainStatus"));
        Intent intent = started(list, WjbBargainDetailActivity.class);
        assertEquals(records.get(0).getString("id"), intent.getStringExtra("id"));
        assertEquals("BA001", intent.getStringExtra("actId"));
    }

    @Test
    public void aRunningBargainIsContinuedAndAFailedOneRestarted() {
        String phone = "13900000402";
        loginAs(phone);
        JSONObject record = started(phone);

        WjbBargainListActivity list = list();
        assertEquals("继续砍价", button(list, 0).getText().toString());
        button(list, 0).performClick();
        assertEquals(record.getString("id"), started(list, WjbBargainDetailActivity.class).getStringExtra("id"));

        record.put("bargainEndTime", System.currentTimeMillis() - 1000);   // time ran out
        WjbBargainListActivity again = list();
        assertEquals("重新砍价", button(again, 0).getText().toString());
        button(again, 0).performClick();
        idleUntil(() -> shadowOf(again).peekNextStartedActivity() != null);
        List<JSONObject> records = records("bargainRecords", "userId", userId(phone));
        assertEquals(2, records.size());
        assertEquals(records.get(1).getString("id"), started(again, WjbBargainDetailActivity.class).getStringExtra("id"));
    }

    @Test
    public void pageShowsHelpersAndCountdownAndSharesForHelp() {
        String phone = "13900000403";
        loginAs(phone);
        JSONObject record = started(phone);
        String friend = register("13900000404");
        Map<String, String> help = new HashMap<>();
        help.put("id", record.getString("id"));
        assertTrue(post("initiativeBargainingRecord/helpBargain", friend, help).getBooleanValue("success"));

        WjbBargainDetailActivity detail = detail(record);
        assertEquals("(1/5)", text(detail, R.id.bargain_help_num));
        assertEquals("砍成价：¥ " + String.format("%.2f", record.getDoubleValue("hackedPrice")),
                text(detail, R.id.bargain_final_price));
        assertEquals("139****0404", text(row(detail.findViewById(R.id.wjb_bargain_help_rec), 0), R.id.bargain_help_phone));
        assertTrue(text(detail, R.id.bargain_time).endsWith("后砍价失败"));
        assertFalse(shown(detail, R.id.bargain_buy_now));

        weChatInstalled();
        click(detail, R.id.bargain_share_wx);
        Dialog share = ShadowDialog.getLatestDialog();
        assertTrue(share instanceof ShareDialog);
        share.findViewById(R.id.wjb_wx_share_friend).performClick();
        assertEquals(WjbConstants.BARGAIN_HOES_SERVER_URL + "PageBargainIndex/" + record.getString("id"),
                weChatRequest().getStringExtra("_wxwebpageobject_webpageUrl"));
    }

    @Test
    public void aBargainedGoodsIsBoughtAtTheBargainedPrice() {
        String phone = "13900000405";
        loginAs(phone);
        JSONObject record = started(phone);
        record.put("hackedPrice", 9.9);                   // all five friends have helped
        record.put("bargainStatus", "BARGAIN_SUCCESS");

        WjbBargainDetailActivity detail = detail(record);
        assertTrue(shown(detail, R.id.bargain_buy_now));
        click(detail, R.id.bargain_buy_now);
        idleUntil(() -> shadowOf(detail).peekNextStartedActivity() != null);
        WjbCreateOrderData order = (WjbCreateOrderData) started(detail, WjbConfirmOrderActivity.class)
                .getSerializableExtra("wjbCreateOrderData");
        WjbOrderDetailData line = order.getList().get(0).getDetailDtoList().get(0);
        assertEquals("SP0111", line.getGoodsSpecId());
        assertEquals(9.9, line.getGoodsPrice(), 0.001);
        assertEquals(record.getString("id"),
                records("preOrderLines", "userId", userId(phone)).get(0).getString("bargainRecordId"));
    }

    @Test
    public void aFailedBargainIsRestartedFromItsPage() {
        String phone = "13900000406";
        loginAs(phone);
        JSONObject record = started(phone);
        record.put("bargainEndTime", System.currentTimeMillis() - 1000);

        WjbBargainDetailActivity detail = detail(record);
        assertEquals("砍价失败", text(detail, R.id.bargain_time));
        click(detail, R.id.bargain_fail);
        idleUntil(() -> "重新发起砍价成功".equals(lastToast()));
        List<JSONObject> records = records("bargainRecords", "userId", userId(phone));
        assertEquals(2, records.size());
        idleUntil(() -> shown(detail, R.id.bargain_share_wx));
        assertFalse(shown(detail, R.id.bargain_fail));
    }

    @Test
    public void rulesOpenFromTheBargainPageAndClose() {
        String phone = "13900000407";
        loginAs(phone);
        WjbBargainDetailActivity detail = detail(started(phone));
        click(detail, R.id.bargain_rule);
        WjbBargainRuleActivity rules = open(WjbBargainRuleActivity.class, started(detail, WjbBargainRuleActivity.class));
        click(rules, R.id.wjb_back_new);
        assertTrue(rules.isFinishing());
    }
}
