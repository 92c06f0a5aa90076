package com.privarix.ui.activity.product;

import android.content.Intent;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.privarix.AppTestBase;
import com.privarix.R;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

/** A sub type's goods by series (WjbSubTypeSeriesActivity, a WjbProductSubTypeNewFragment per series). */
public class WjbSubTypeSeriesActivityTest extends AppTestBase {

    private static RecyclerView goodsOf(ViewPager pager, int tab) {
        return ((FragmentPagerAdapter) pager.getAdapter()).getItem(tab).getView().findViewById(R.id.wjb_product_list);
    }

    @Test
    public void seriesTabsListTheirGoodsAndSwitchToTheListLayout() {
        List<JSONObject> series = new ArrayList<>();
        for (String name : new String[]{"Pro系列", "Mini系列"}) {
            JSONObject type = new JSONObject();
            type.put("goodsTypeId", "GT12-" + name);
            type.put("name", name);
            type.put("parentId", "GT12");
            series.add(type);
        }
        server.list("goodsTypes").addAll(series);
        try {
            Intent intent = new Intent().putExtra("name", "耳机音箱").putExtra("subTypeId", "GT12").putExtra("series", "Mini系列");
            WjbSubTypeSeriesActivity page = open(WjbSubTypeSeriesActivity.class, intent);
            ViewPager pager = page.findViewById(R.id.viewPager);
            idleUntil(() -> pager.getAdapter() != null && count(goodsOf(pager, 0)) == 2
                    && count(goodsOf(pager, 1)) == 1 && count(goodsOf(pager, 2)) == 1);
            assertEquals(2, pager.getCurrentItem());           // 全部, Pro系列, Mini系列
            assertEquals("耳机音箱", ((android.widget.TextView) page.findViewById(R.id.goods_type_title)).getText().toString());

            tap(page.findViewById(R.id.goods_list_click));
            for (int tab = 0; tab < 3; tab++) {
                assertFalse(goodsOf(pager, tab).getLayoutManager() instanceof GridLayoutManager);
            }
        } finally {
            server.list("goodsTypes").removeAll(series);
        }
    }
}
