package com.privarix.ui.activity.product;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.privarix.AppTestBase;
import com.privarix.R;
import com.privarix.library.widget.wjb_lrecycleview.recyclerview.LuRecyclerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/**
 * A main type's goods by sub type (WjbProductMainTypeDetailActivity, a WjbProductSubTypeFragment
 * per tab): the series of a sub type filter its page, the grid/list switch reaches every page.
 */
public class WjbProductMainTypeDetailActivityTest extends AppTestBase {

    /** The sub type whose goods the app lets the user pick by series. */
    private static final String SPEAKERS = "GT_fd21a23f21604a48880df55816ce933c";

    private final List<JSONObject> addedTypes = new ArrayList<>();
    private final List<JSONObject> addedGoods = new ArrayList<>();

    private static JSONObject type(String id, String name, String parentId) {
        JSONObject type = new JSONObject();
        type.put("goodsTypeId", id);
        type.put("name", name);
        type.put("icon", "/img/type_gt12.png");
        type.put("parentId", parentId);
        return type;
    }

    /** A sub type "音箱" of 手机数码 with two series, and one goods of each series in it. */
    @Before
    public void addSpeakers() {
        addedTypes.add(type(SPEAKERS, "音箱", "GT1"));
        addedTypes.add(type("GTS1", "Pro系列", SPEAKERS));
        addedTypes.add(type("GTS2", "Mini系列", SPEAKERS));
        server.list("goodsTypes").addAll(addedTypes);
        for (String id : new String[]{"G002", "G003"}) {
            JSONObject copy = (JSONObject) server.find("goods", "id", id).clone();
            copy.put("id", id + "S");
            copy.put("subTypeId", SPEAKERS);
            addedGoods.add(copy);
        }
        server.list("goods").addAll(addedGoods);
    }

    @After
    public void removeSpeakers() {
        server.list("goodsTypes").removeAll(addedTypes);
        server.list("goods").removeAll(addedGoods);
    }

    private static RecyclerView goodsOf(ViewPager pager, int tab) {
        Fragment page = ((android.support.v4.app.FragmentPagerAdapter) pager.getAdapter()).getItem(tab);
        return page.getView().findViewById(R.id.wjb_product_list);
    }

    @Test
    public void subTypeTabsListTheirGoodsAndTheSeriesNarrowsThem() {
        Intent intent = new Intent().putExtra("name", "手机数码").putExtra("mainTypeId", "GT1").putExtra("subTypeId", SPEAKERS);
        WjbProductMainTypeDetailActivity page = open(WjbProductMainTypeDetailActivity.class, intent);
        ViewPager pager = page.findViewById(R.id.viewPager);
        RecyclerView series = page.findViewById(R.id.wjb_series);
        idleUntil(() -> pager.getAdapter() != null && series.getAdapter().getItemCount() == 3
                && count(goodsOf(pager, 3)) == 2 && count(goodsOf(pager, 0)) == 5);
        assertEquals(3, pager.getCurrentItem());               // 全部, 手机, 耳机音箱, 音箱
        assertNotNull(findText(page.findViewById(R.id.tab_layout), "耳机音箱"));
        assertEquals(1, count(goodsOf(pager, 1)));          // 手机: G001

        tap(row(series, 2));                             // 全部, Pro系列, Mini系列
        idleUntil(() -> count(goodsOf(pager, 3)) == 1);
        assertEquals(1, count(goodsOf(pager, 1)));

        tap(page.findViewById(R.id.goods_list_click));         // to the list layout, on every page
        for (int tab = 0; tab < 4; tab++) {
            assertFalse(goodsOf(pager, tab).getLayoutManager() instanceof GridLayoutManager);
        }
        tap(page.findViewById(R.id.goods_list_click));
        for (int tab = 0; tab < 4; tab++) {
            assertTrue(goodsOf(pager, tab).getLayoutManager() instanceof GridLayoutManager);
        }
    }

    @Test
    public void goodsRowOpensTheGoodsDetail() {
        Intent intent = new Intent().putExtra("name", "家用电器").putExtra("mainTypeId", "GT2");
        WjbProductMainTypeDetailActivity page = open(WjbProductMainTypeDetailActivity.class, intent);
        ViewPager pager = page.findViewById(R.id.viewPager);
        idleUntil(() -> pager.getAdapter() != null && count(goodsOf(pager, 0)) == 2);
        LuRecyclerView goods = (LuRecyclerView) goodsOf(pager, 0);
        tap(clickable(findText(goods, "空气炸锅 5L")));
        assertEquals("SP0041", started(page, WjbGoodsDetailActivityNewOnePage.class).getStringExtra("id"));
    }
}
