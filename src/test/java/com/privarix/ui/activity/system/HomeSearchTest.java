package com.privarix.ui.activity.system;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.privarix.AppTestBase;
import com.privarix.R;
import com.privarix.ui.activity.order.WjbConfirmGroupOrderActivity;
import com.privarix.ui.activity.product.WjbBankGoodsDetailActivity;
import com.privarix.ui.activity.product.WjbGoodsDetailActivityNewOnePage;
import com.privarix.ui.activity.store.WjbBusinessDetailActivity;
import com.privarix.ui.fragment.store.WjbHomeSearchBusinessFragment;
import com.privarix.utils.SharedPrefUtil;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Search: the search page with its history (SEARCH_LOCAL), the results page with the goods found
 * (platform goods, or a channel's goods bought at once) and the merchants found.
 */
public class HomeSearchTest extends AppTestBase {

    private static void searchKey(View box) {
        box.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        box.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
        settle();
    }

    @SuppressWarnings("unchecked")
    private static List<String> history() {
        return (List<String>) SharedPrefUtil.getObject(RuntimeEnvironment.getApplication(), "SEARCH_LOCAL");
    }

    private static WjbHomeSearchResultActivity results(String searchStr) {
        return open(WjbHomeSearchResultActivity.class, new Intent().putExtra("searchStr", searchStr));
    }

    private static View goodsPage(WjbHomeSearchResultActivity page) {
        return page.getSupportFragmentManager().getFragments().get(0).getView();
    }

    @Test
    public void searchIsKeptInTheHistoryWhichCanBeCleared() {
        WjbHomeSearchActivity search = open(WjbHomeSearchActivity.class, new Intent());
        TextView box = search.findViewById(R.id.wjb_search_text);
        box.setText("耳机");
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        settle();
        assertEquals("耳机", started(search, WjbHomeSearchResultActivity.class).getStringExtra("searchStr"));
        box.setText("苹果");
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        settle();
        assertEquals("[苹果, 耳机]", String.valueOf(history()));

        WjbHomeSearchActivity again = open(WjbHomeSearchActivity.class, new Intent());
        RecyclerView local = again.findViewById(R.id.wjb_search_local);
        assertEquals(2, local.getAdapter().getItemCount());
        tap(row(local, 1));                                        // searches 耳机 again
        assertEquals("耳机", started(again, WjbHomeSearchResultActivity.class).getStringExtra("searchStr"));

        tap(again.findViewById(R.id.wjb_clean_local));
        assertTrue(history().isEmpty());
        assertEquals(0, local.getAdapter().getItemCount());
    }

    @Test
    public void emptySearchIsRefused() {
        WjbHomeSearchActivity search = open(WjbHomeSearchActivity.class, new Intent());
        TextView box = search.findViewById(R.id.wjb_search_text);
        box.setText("  ");
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        settle();
        assertEquals("请输入搜索内容", lastToast());
        assertNull(shadowOf(search).getNextStartedActivity());
    }

    @Test
    public void resultsListTheGoodsFoundAndSearchAgainFromTheBox() {
        WjbHomeSearchResultActivity page = results("耳机");
        View goods = goodsPage(page);
        RecyclerView list = goods.findViewById(R.id.wjb_home_search_detail);
        idleUntil(() -> count(list) > 0);
        assertEquals(2, count(list));                                // 蓝牙耳机 Pro: 白色, 黑色
        assertNotNull(findText(list, "蓝牙耳机 Pro"));

        TextView box = page.findViewById(R.id.wjb_search_text);
        box.setText("脐橙");
        searchKey(box);
        idleUntil(() -> findText(list, "赣南脐橙 5kg") != null);
        assertEquals(1, count(list));
        assertEquals("脐橙", history().get(0));

        tap(clickable(findText(list, "赣南脐橙 5kg")));
        assertEquals("SP0071", started(page, WjbGoodsDetailActivityNewOnePage.class).getStringExtra("id"));
    }

    @Test
    public void channelGoodsAreBoughtAtOnceThroughThePeriodQueryAndAnOrder() {
        WjbHomeSearchResultActivity page = results("QD001");
        View goods = goodsPage(page);
        RecyclerView list = goods.findViewById(R.id.wjb_home_search_detail);
        idleUntil(() -> count(list) == 2);                           // CG001, CG002
        assertEquals(View.VISIBLE, goods.findViewById(R.id.wjb_channel_name).getVisibility());

        // logged out: WeChat login is asked for, and the buy is kept for after it
        View first = row(list, 0);
        tap(first.findViewById(R.id.wjb_to_buy));
        assertTrue(SharedPrefUtil.getValue(page, "EVENT_UNDER_LINE_TO_BUY", false));
        assertEquals("QD001", SharedPrefUtil.getValue(page, "SP_CHANNEL_CODE", ""));
        assertEquals("请先安装微信应用", lastToast());
        startedNames(page);

        loginAs("13800003001");
        tap(first.findViewById(R.id.wjb_to_buy));
        idleUntil(() -> shadowOf(page).peekNextStartedActivity() != null);
        Intent confirm = started(page, WjbConfirmGroupOrderActivity.class);
        assertTrue(confirm.getBooleanExtra("isUnderLine", false));
        assertNotNull(confirm.getSerializableExtra("wjbCreateOrderData"));
        List<JSONObject> lines = server.where("preOrderLines", "queryChannelGoodsId", "CG001");
        assertEquals(1, lines.size());
        assertEquals(userId("13800003001"), lines.get(0).getString("userId"));
        assertFalse(SharedPrefUtil.getValue(page, "EVENT_UNDER_LINE_TO_BUY", true));

        // a channel goods of another kind opens its detail page
        WjbHomeSearchResultActivity other = results("QD002");
        RecyclerView otherList = goodsPage(other).findViewById(R.id.wjb_home_search_detail);
        idleUntil(() -> count(otherList) == 1);
        tap(row(otherList, 0));
        Intent detail = started(other, WjbBankGoodsDetailActivity.class);
        assertEquals("channelGoods", detail.getStringExtra("type"));
        assertEquals("CG003", detail.getStringExtra("channelGoodsId"));
    }

    @Test
    public void merchantResultsOpenTheMerchantPage() {
        WjbHomeSearchResultActivity page = results("数码");
        Bundle args = new Bundle();
        args.putString("searchStr", "数码");
        Fragment merchants = WjbHomeSearchBusinessFragment.newInstance(args);
        page.getSupportFragmentManager().beginTransaction().add(android.R.id.content, merchants).commitNow();
        RecyclerView list = merchants.getView().findViewById(R.id.wjb_home_search_detail);
        idleUntil(() -> findText(list, "数码优选(河西店)") != null);
        assertEquals(3, list.getAdapter().getItemCount() - 1);           // + the load-more footer

        tap(clickable(findText(list, "数码优选(河西店)")));
        assertEquals("B3", started(page, WjbBusinessDetailActivity.class).getStringExtra("id"));
    }
}
