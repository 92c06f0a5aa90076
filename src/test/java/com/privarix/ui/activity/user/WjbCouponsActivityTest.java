package com.privarix.ui.activity.user;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.privarix.R;
import com.privarix.ui.activity.store.WjbBusinessDetailActivity;

import org.junit.Test;

import java.util.HashMap;
import java.util.Map;

import static org.junit.Assert.assertEquals;

/**
 * My coupons: one WjbCouponsFragment per status (unused, used, expired); a coupon opens the
 * merchant where it is used.
 */
public class WjbCouponsActivityTest extends AccountTestBase {

    private static void claim(String token, String couponsId) {
        Map<String, String> body = new HashMap<>();
        body.put("id", couponsId);
        post("coupons/receiveUserCoupons", token, body);
    }

    /** The coupon list of the page's fragment, once it has loaded. */
    private static RecyclerView page(WjbCouponsActivity coupons, int position) {
        ((ViewPager) coupons.findViewById(R.id.viewPager)).setCurrentItem(position);
        settle();
        Fragment fragment = coupons.getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.viewPager + ":" + position);
        return fragment.getView().findViewById(R.id.wjb_coupons_list);
    }

    /** The text of the first coupon row's view, or null while the list has no coupon. */
    private static String firstRow(RecyclerView list, int id) {
        if (list.getAdapter().getItemCount() == 0) {
            return null;
        }
        TextView view = row(list.getAdapter(), 0).findViewById(id);
        return view == null ? null : view.getText().toString();
    }

    @Test
    public void couponsAreShownByStatusAndAnUnusedOneOpensItsMerchant() {
        String token = loginAs("13800010001");
        String userId = userId("13800010001");
        claim(token, "CP001");
        claim(token, "CP002");
        server.find("userCoupons", "couponsId", "CP002").put("status", "USED");     // spent on an order
        JSONObject old = JSONObject.parseObject(server.find("coupons", "couponsId", "CP001").toJSONString());
        old.put("couponsId", "CP_OLD");
        old.put("endDate", "2024-06-30 23:59:59");
        server.list("coupons").add(old);
        JSONObject oldClaim = new JSONObject();
        oldClaim.put("userCouponsId", "UC_OLD");
        oldClaim.put("userId", userId);
        oldClaim.put("couponsId", "CP_OLD");
        oldClaim.put("status", "UNUSED");
        server.list("userCoupons").add(oldClaim);

        WjbCouponsActivity coupons = open(WjbCouponsActivity.class, new Intent());
        RecyclerView unused = page(coupons, 0);
        idleUntil(() -> "满1000元可用".equals(firstRow(unused, R.id.wjb_conditional)));
        View row = row(unused.getAdapter(), 0);
        assertEquals("可购买「" + server.find("businesses", "id", "B1").getString("platformName") + "」的全部商品",
                text(row, R.id.wjb_coupons_des));

        RecyclerView used = page(coupons, 1);
        idleUntil(() -> "已使用".equals(firstRow(used, R.id.wjb_last_use_time)));
        assertEquals("满300元可用", firstRow(used, R.id.wjb_conditional));
        RecyclerView expired = page(coupons, 2);
        idleUntil(() -> "已过期".equals(firstRow(expired, R.id.wjb_last_use_time)));
        assertEquals("有效期：2024.01.01-2024.06.30", firstRow(expired, R.id.wjb_term_of_validity));

        row.findViewById(R.id.wjb_to_use).performClick();
        assertEquals("B1", started(coupons, WjbBusinessDetailActivity.class).getStringExtra("id"));
    }
}
