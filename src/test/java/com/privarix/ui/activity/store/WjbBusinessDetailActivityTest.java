package com.privarix.ui.activity.store;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.privarix.AppTestBase;
import com.privarix.R;
import com.privarix.library.widget.wjb_bannerview.BannerView;
import com.privarix.ui.activity.user.WjbLoginActivity;

import org.junit.Test;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** A merchant's page: follow and unfollow, coupons, adverts, goods, and its branch stores. */
public class WjbBusinessDetailActivityTest extends AppTestBase {

    private static WjbBusinessDetailActivity merchant(String id) {
        WjbBusinessDetailActivity page = open(WjbBusinessDetailActivity.class, new Intent().putExtra("id", id));
        idleUntil(() -> text(page, R.id.wjb_business_name).length() > 0
                && ((RecyclerView) page.findViewById(R.id.wjb_business_goods_list)).getAdapter().getItemCount() > 1);
        return page;
    }

    private static List<JSONObject> follows(String phone, String businessId) {
        return records("collects", "userId", userId(phone), "collectId", businessId, "type", 2);
    }

    @Test
    public void merchantPageShowsItsAdvertsGoodsAndCoupons() {
        WjbBusinessDetailActivity page = merchant("B1");
        assertEquals("数码优选旗舰店", text(page, R.id.wjb_business_name));
        ViewPager adverts = (ViewPager) ((BannerView) page.findViewById(R.id.wjb_business_detail_banner)).getChildAt(0);
        idleUntil(() -> adverts.getAdapter() != null && adverts.getAdapter().getCount() == 1);   // 蓝牙耳机 Pro 热卖
        // the goods of its company (main store and branches), + the load-more footer
        assertEquals(5, ((RecyclerView) page.findViewById(R.id.wjb_business_goods_list)).getAdapter().getItemCount() - 1);
        assertEquals(View.VISIBLE, page.findViewById(R.id.wjb_coupons_second).getVisibility());
        assertEquals("满1000可用", text(page, R.id.wjb_first_conditional));
        assertEquals("满300可用", text(page, R.id.wjb_second_conditional));
    }

    @Test
    public void followingNeedsALoginAndIsStoredThenUndone() {
        WjbBusinessDetailActivity page = merchant("B4");
        assertEquals("关注", text(page, R.id.wjb_business_follow_status));
        tap(page.findViewById(R.id.wjb_business_follow_status));
        assertTrue(startedNames(page).contains(WjbLoginActivity.class.getName()));

        loginAs("13800005001");
        tap(page.findViewById(R.id.wjb_business_follow_status));
        idleUntil(() -> "已关注".equals(text(page, R.id.wjb_business_follow_status)));
        assertEquals(1, follows("13800005001", "B4").size());
        assertEquals("1人关注", text(page, R.id.wjb_business_follow_num));

        tap(page.findViewById(R.id.wjb_business_follow_status));
        idleUntil(() -> "关注".equals(text(page, R.id.wjb_business_follow_status)));
        assertTrue(follows("13800005001", "B4").isEmpty());
        assertEquals("0人关注", text(page, R.id.wjb_business_follow_num));
    }

    @Test
    public void couponsAreClaimedFromTheCardsAndFromTheFullList() {
        loginAs("13800005002");
        WjbBusinessDetailActivity page = merchant("B1");
        tap(page.findViewById(R.id.wjb_coupons_first));                // CP001
        idleUntil(() -> "领取成功".equals(lastToast()));
        List<JSONObject> claims = server.where("userCoupons", "userId", userId("13800005002"));
        assertEquals(1, claims.size());
        assertEquals("CP001", claims.get(0).getString("couponsId"));

        tap(page.findViewById(R.id.wjb_look_more));
        assertEquals(View.VISIBLE, page.findViewById(R.id.wjb_coupon_list_layout).getVisibility());
        RecyclerView all = page.findViewById(R.id.wjb_business_coupons_list_view);
        assertEquals(2, all.getAdapter().getItemCount());
        tap(row(all, 1).findViewById(R.id.wjb_coupon_receive));  // CP002
        idleUntil(() -> server.where("userCoupons", "userId", userId("13800005002")).size() == 2);
        assertEquals("CP002", server.where("userCoupons", "userId", userId("13800005002")).get(1).getString("couponsId"));
    }

    @Test
    public void branchStoresAreListedAndOpenTheirPage() {
        WjbBusinessDetailActivity page = merchant("B1");
        assertEquals(View.VISIBLE, page.findViewById(R.id.wjb_look_child_business).getVisibility());
        tap(page.findViewById(R.id.wjb_look_child_business));
        Intent intent = started(page, WjbBranchStoreActivity.class);
        assertEquals("C1", intent.getStringExtra("company"));

        WjbBranchStoreActivity branches = open(WjbBranchStoreActivity.class, intent);
        RecyclerView list = branches.findViewById(R.id.wjb_branch_list_view);
        idleUntil(() -> findText(list, "数码优选(河西店)") != null);
        assertEquals(2, list.getAdapter().getItemCount() - 1);          // the directly run stores, + footer
        tap(row(list, 1).findViewById(R.id.wjb_branch_button));
        assertEquals("B3", started(branches, WjbBusinessDetailActivity.class).getStringExtra("id"));
    }
}
