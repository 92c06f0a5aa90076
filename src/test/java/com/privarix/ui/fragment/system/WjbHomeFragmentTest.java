package com.privarix.ui.fragment.system;

import android.Manifest;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.privarix.AppTestBase;
import com.privarix.R;
import com.privarix.WjbConstants;
import com.privarix.library.widget.wjb_lrecycleview.recyclerview.LuRecyclerView;
import com.privarix.ui.activity.activities.WjbActivitiesActivity;
import com.privarix.ui.activity.order.WjbSpellOrderActivity;
import com.privarix.ui.activity.product.WjbBargainListActivity;
import com.privarix.ui.activity.product.WjbGoodsDetailActivityNewOnePage;
import com.privarix.ui.activity.product.WjbLifePaymentActivity;
import com.privarix.ui.activity.product.WjbProductTypeDetailActivity;
import com.privarix.ui.activity.system.MainActivity;
import com.privarix.ui.activity.system.WjbHomeSearchActivity;
import com.privarix.ui.activity.user.WjbLoginActivity;
import com.privarix.ui.activity.user.WjbMessageTypeActivity;
import com.privarix.ui.widget.zxing.activity.CaptureActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The native home tab: banners, category entrances, notice, bargain and coffee-group entries, the
 * group-buy strip, the paged recommended goods, and the search, scan and messages buttons.
 */
public class WjbHomeFragmentTest extends AppTestBase {

    private MainActivity main;
    private View home;

    private void openHome() {
        main = open(MainActivity.class, new Intent());
        home = main.getSupportFragmentManager().findFragmentByTag("tab_home").getView();
        idleUntil(() -> count(recommended()) > 0 && findText(home, "数码家电") != null);
        shadowOf(main).clearNextStartedActivities();
    }

    private LuRecyclerView recommended() {
        return home.findViewById(R.id.wjb_recycler_view);
    }

    /** Scrolls the home list down until its row at position (a header or goods) shows. */
    private void scrollTo(int position) {
        recommended().scrollToPosition(position);
        settle();
    }

    @Test
    public void homeShowsNoticeGroupBuyStripAndRecommendedGoods() {
        openHome();
        TextView notice = home.findViewById(R.id.wjb_banner_text_view);
        idleUntil(() -> notice.getText().length() > 0);
        assertEquals("新用户注册即可领取店铺优惠券，全场满额可享分期免息", notice.getText().toString());

        scrollTo(2);
        assertEquals(View.VISIBLE, home.findViewById(R.id.wjb_group_shop_layout).getVisibility());
        RecyclerView strip = home.findViewById(R.id.wjb_spell_group_goods_list_view);
        assertEquals(server.where("goods", "groupFlag", "Y").size(), count(strip));

        int strongPush = server.where("goods", "strongPush", true).size();
        assertEquals(strongPush, count(recommended()));
    }

    @Test
    public void recommendedGoodsLoadTheNextPageAtTheEnd() {
        List<JSONObject> extra = new ArrayList<>();
        JSONObject model = server.find("goods", "id", "G001");
        for (int i = 0; i < 6; i++) {
            JSONObject copy = (JSONObject) model.clone();
            copy.put("id", "GX0" + i);
            copy.put("name", "推荐好物 " + i);
            extra.add(copy);
        }
        server.list("goods").addAll(extra);
        try {
            openHome();
            int total = server.where("goods", "strongPush", true).size();
            assertTrue(total > WjbConstants.PAGE_SIZE_10);
            assertEquals(WjbConstants.PAGE_SIZE_10, count(recommended()));

            for (int i = 0; i < 60 && count(recommended()) < total; i++) {
                recommended().scrollBy(0, 300);      // the user scrolls down to the end of the list
                settle();
            }
            assertEquals(total, count(recommended()));
        } finally {
            server.list("goods").removeAll(extra);
        }
    }

    @Test
    public void entrancesOpenTheCategoryPageOrTopUpsAndRecordTheVisit() {
        openHome();
        tap(clickable(findText(home, "数码家电")));
        Intent intent = started(main, WjbProductTypeDetailActivity.class);
        assertEquals("数码家电", intent.getStringExtra("typeName"));
        assertEquals(WjbConstants.ADVERT_CODE_PRODUCT_TYPE_FIRST, intent.getStringExtra("positionId"));
        assertEquals("HT1", intent.getStringExtra("id"));
        idleUntil(() -> !server.where("buryingPoints", "relationId", "HT1").isEmpty());
        assertEquals("hometype", server.where("buryingPoints", "relationId", "HT1").get(0).getString("type"));

        tap(clickable(findText(home, "充值缴费")));
        intent = started(main, WjbLifePaymentActivity.class);
        assertEquals("[/img/ad_recharge_top.png]", String.valueOf(intent.getStringArrayListExtra("listadvert")));
    }

    @Test
    public void bannersOpenTheGoodsAndTheShopPages() {
        openHome();
        tapBanner(home.findViewById(R.id.wjb_top_banner_view), 0);        // 智能手机X1: goods
        assertEquals("G001", started(main, WjbGoodsDetailActivityNewOnePage.class).getStringExtra("id"));
        tapBanner(home.findViewById(R.id.wjb_top_banner_view), 1);        // 鲜果时光: a shop page
        Intent shop = started(main, WjbActivitiesActivity.class);
        assertEquals(server.baseUrl() + "activity/business/B4.html", shop.getStringExtra("url"));
        String phone = "13800002011";
        String token = loginAs(phone);                                   // the page appends the one query
        WjbActivitiesActivity page = launch(shop);
        assertEquals(server.baseUrl() + "activity/business/B4.html?sessionId=" + token + "&userId=" + userId(phone),
                shadowOf((WebView) page.findViewById(R.id.wjb_bank_web_view)).getLastLoadedUrl());
        scrollTo(2);
        tapBanner(home.findViewById(R.id.wjb_activity), 1);               // 家居良品 焕新季: a shop page
        assertEquals(server.baseUrl() + "activity/business/B6.html",
                started(main, WjbActivitiesActivity.class).getStringExtra("url"));
    }

    @Test
    public void entriesAndButtonsOpenTheirScreens() {
        openHome();
        scrollTo(2);
        tap(home.findViewById(R.id.wjb_advert_first));                 // bargain: log in first
        assertTrue(startedNames(main).contains(WjbLoginActivity.class.getName()));
        tap(home.findViewById(R.id.wjb_msg_icon));                     // messages: log in first
        assertTrue(startedNames(main).contains(WjbLoginActivity.class.getName()));

        loginAs("13800002001");
        tap(home.findViewById(R.id.wjb_advert_first));
        started(main, WjbBargainListActivity.class);
        tap(home.findViewById(R.id.wjb_msg_icon));
        started(main, WjbMessageTypeActivity.class);

        tap(home.findViewById(R.id.wjb_spell_order_activity));         // coffee group, switch "Y"
        idleUntil(() -> shadowOf(main).peekNextStartedActivity() != null);
        assertEquals("云朵饮品拼团", started(main, WjbSpellOrderActivity.class).getStringExtra("title"));

        tap(home.findViewById(R.id.wjb_edit_text));
        started(main, WjbHomeSearchActivity.class);

        tap(home.findViewById(R.id.wjb_sao_icon));                    // scan: asks for the camera first
        assertNotNull(shadowOf(main).getLastRequestedPermission());
        assertEquals(Manifest.permission.CAMERA, shadowOf(main).getLastRequestedPermission().requestedPermissions[0]);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        tap(home.findViewById(R.id.wjb_sao_icon));
        started(main, CaptureActivity.class);
    }
}
