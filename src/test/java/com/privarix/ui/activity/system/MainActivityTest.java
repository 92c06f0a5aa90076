package com.privarix.ui.activity.system;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TabWidget;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.privarix.AppTestBase;
import com.privarix.R;
import com.privarix.WjbConstants;
import com.privarix.library.widget.FragmentTabHost;
import com.privarix.ui.activity.order.WjbActivityWebViewActivity;
import com.privarix.ui.activity.order.WjbSpellOrderActivity;
import com.privarix.ui.activity.user.WjbLoginActivity;
import com.privarix.ui.fragment.product.WjbGoodsTypeFragment;
import com.privarix.ui.fragment.store.WjbBankFragment;
import com.privarix.ui.fragment.user.ShopCartFragmentNew;
import com.privarix.utils.SharedPrefUtil;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * The native tab host: its five tabs (cart and mine ask to log in first), the centre button, the
 * activity pop-up, the update overlay, the group-buy deep link, the usage event and the cart badge.
 */
public class MainActivityTest extends AppTestBase {

    private static FragmentTabHost tabs(MainActivity main) {
        return main.findViewById(android.R.id.tabhost);
    }

    private static View tab(MainActivity main, int index) {
        return ((TabWidget) main.findViewById(android.R.id.tabs)).getChildAt(index);
    }

    private static MainActivity openMain() {
        MainActivity main = open(MainActivity.class, new Intent());
        settle();
        return main;
    }

    @Test
    public void tabsSwitchAndCartAndMineAskToLogInFirst() {
        MainActivity main = openMain();
        assertEquals("tab_home", tabs(main).getCurrentTabTag());

        tap(tab(main, 1));
        assertEquals("tab_type", tabs(main).getCurrentTabTag());
        assertTrue(main.getSupportFragmentManager().findFragmentByTag("tab_type") instanceof WjbGoodsTypeFragment);
        tap(tab(main, 2));
        assertTrue(main.getSupportFragmentManager().findFragmentByTag("tab_bank_store") instanceof WjbBankFragment);
        tap(tab(main, 0));
        assertEquals("tab_home", tabs(main).getCurrentTabTag());
        startedNames(main);

        tap(tab(main, 3));
        assertEquals("tab_home", tabs(main).getCurrentTabTag());
        assertTrue(startedNames(main).contains(WjbLoginActivity.class.getName()));
        tap(tab(main, 4));
        assertEquals("tab_home", tabs(main).getCurrentTabTag());
        assertTrue(startedNames(main).contains(WjbLoginActivity.class.getName()));

        loginAs("13800001001");
        tap(tab(main, 3));
        assertEquals("tab_shop_car", tabs(main).getCurrentTabTag());
        assertTrue(main.getSupportFragmentManager().findFragmentByTag("tab_shop_car") instanceof ShopCartFragmentNew);

        tap(main.findViewById(R.id.main_image_center));
        assertEquals("tab_bank_store", tabs(main).getCurrentTabTag());

        // another screen asks for a tab (e.g. the goods detail menu's "home")
        Intent change = new Intent().putExtra("tab_main_change", new String[]{"tab_type"});
        main.onNewIntent(change);
        settle();
        assertEquals("tab_type", tabs(main).getCurrentTabTag());
    }

    /** Runs the test with this version as the server's latest app version, restoring the seed's after. */
    private static void withLatestVersion(int numVersion, String forceUpdate, Runnable test) {
        Object seed = server.data.get("appVersion");
        JSONObject version = new JSONObject();
        version.put("numVersion", numVersion);
        version.put("version", "9.9.9");
        version.put("content", "修复已知问题");
        version.put("forceUpdate", forceUpdate);
        version.put("auditStatus", "Y");
        version.put("apkFile", "privarix.apk");
        server.data.put("appVersion", version);
        try {
            test.run();
        } finally {
            server.data.put("appVersion", seed);
        }
    }

    @Test
    public void activityPopUpShowsAndJumpsToTheCoffeeGroup() {
        withLatestVersion(1, "N", MainActivityTest::popUpJumps);
    }

    private static void popUpJumps() {
        MainActivity main = openMain();
        View popUp = main.findViewById(R.id.wjb_group_order_layout);
        idleUntil(() -> popUp.getVisibility() == View.VISIBLE);   // ACTIVITY_INFO "云朵饮品拼团;/img/..."
        startedNames(main);

        tap(main.findViewById(R.id.wjb_jump_to_activity));
        Intent intent = started(main, WjbSpellOrderActivity.class);
        assertEquals("云朵饮品拼团", intent.getStringExtra("title"));
        assertEquals(View.GONE, popUp.getVisibility());
    }

    @Test
    public void updateOverlayShowsTheNewVersionAndCanBeClosedWhenNotForced() {
        withLatestVersion(999, "N", () -> {
            MainActivity main = openMain();
            View overlay = main.findViewById(R.id.wjb_update_bg);
            idleUntil(() -> overlay.getVisibility() == View.VISIBLE);
            assertEquals("V9.9.9", ((TextView) main.findViewById(R.id.wjb_update_version_code)).getText().toString());
            assertEquals("修复已知问题", ((TextView) main.findViewById(R.id.wjb_update_content)).getText().toString());

            tap(main.findViewById(R.id.wjb_update_close));
            assertEquals(View.GONE, overlay.getVisibility());
            assertEquals(View.VISIBLE, main.findViewById(R.id.wjb_group_order_layout).getVisibility());
        });
    }

    @Test
    public void closingTheUpdateShowsNoActivityPopUpWhenThereIsNoActivity() {
        JSONObject config = server.find("configs", "id", WjbConstants.ACTIVITY_INFO);
        String seed = config.getString("value");
        config.put("value", "N");
        try {
            withLatestVersion(999, "N", () -> {
                MainActivity main = openMain();
                View overlay = main.findViewById(R.id.wjb_update_bg);
                idleUntil(() -> overlay.getVisibility() == View.VISIBLE);
                tap(main.findViewById(R.id.wjb_update_close));
                assertEquals(View.GONE, main.findViewById(R.id.wjb_group_order_layout).getVisibility());
            });
        } finally {
            config.put("value", seed);
        }
    }

    @Test
    public void groupDeepLinkOpensTheGroupPage() {
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("privarix://group?groupId=GR7&specId=SP0031"));
        MainActivity main = open(MainActivity.class, link);
        Intent intent = started(main, WjbActivityWebViewActivity.class);
        assertEquals(WjbConstants.ACTIVITY_GROUP_SERVER_URL + "?groupId=GR7&specId=SP0031", intent.getStringExtra("url"));
        assertEquals("拼购详情", intent.getStringExtra("title"));

        // a second link reaches the running app
        main.onNewIntent(new Intent(Intent.ACTION_VIEW, Uri.parse("privarix://group?groupId=GR8&specId=SP0041")));
        settle();
        intent = started(main, WjbActivityWebViewActivity.class);
        assertEquals(WjbConstants.ACTIVITY_GROUP_SERVER_URL + "?groupId=GR8&specId=SP0041", intent.getStringExtra("url"));
    }

    @Test
    public void openingRecordsAnActiveUsageEvent() {
        int before = server.where("buryingPoints", "type", "active").size();
        openMain();
        idleUntil(() -> server.where("buryingPoints", "type", "active").size() > before);
        JSONObject event = server.where("buryingPoints", "type", "active").get(before);
        assertFalse(event.getString("version").isEmpty());
        assertFalse(event.getString("ipAddress").isEmpty());
    }

    @Test
    public void cartBadgeCountsTheCheckedCartItems() {
        List<String> checked = new ArrayList<>(Arrays.asList("SP0011", "SP0021", "SP0051"));
        SharedPrefUtil.putObject(RuntimeEnvironment.getApplication(), WjbConstants.SHOP_CAR_CHECK, checked);
        MainActivity main = openMain();
        TextView badge = tab(main, 3).findViewById(R.id.btv_count);
        assertEquals(View.VISIBLE, badge.getVisibility());
        assertEquals("3", badge.getText().toString());

        SharedPrefUtil.putObject(main, WjbConstants.SHOP_CAR_CHECK, new ArrayList<String>());
        org.simple.eventbus.EventBus.getDefault().post("", "UPDATE_SHOP_CAR_CHECK");
        settle();
        assertEquals(View.GONE, badge.getVisibility());
    }
}
