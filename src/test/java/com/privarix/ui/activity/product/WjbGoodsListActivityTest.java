package com.privarix.ui.activity.product;

import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.view.View;

import com.privarix.AppTestBase;
import com.privarix.R;
import com.privarix.library.widget.wjb_lrecycleview.recyclerview.LuRecyclerView;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The goods of one goods type, as a grid or a list. */
public class WjbGoodsListActivityTest extends AppTestBase {

    @Test
    public void goodsOfTheTypeShowAsGridOrListAndOpenTheDetail() {
        Intent intent = new Intent().putExtra("name", "新鲜水果").putExtra("goodsTypeId", "GT31");
        WjbGoodsListActivity page = open(WjbGoodsListActivity.class, intent);
        LuRecyclerView goods = page.findViewById(R.id.wjb_goods_list);
        idleUntil(() -> count(goods) > 0);
        assertEquals(2, count(goods));                      // 红富士苹果, 赣南脐橙
        assertTrue(goods.getLayoutManager() instanceof GridLayoutManager);

        tap(page.findViewById(R.id.goods_list_click));
        assertFalse(goods.getLayoutManager() instanceof GridLayoutManager);
        assertEquals(View.VISIBLE, page.findViewById(R.id.goods_to_grid).getVisibility());

        tap(clickable(findText(goods, "赣南脐橙 5kg")));
        assertEquals("SP0071", started(page, WjbGoodsDetailActivityNewOnePage.class).getStringExtra("id"));
    }
}
