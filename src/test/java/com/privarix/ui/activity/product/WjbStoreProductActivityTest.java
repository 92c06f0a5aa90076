package com.privarix.ui.activity.product;

import android.content.Intent;

import com.privarix.AppTestBase;
import com.privarix.R;
import com.privarix.library.widget.wjb_lrecycleview.recyclerview.LuRecyclerView;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

/** A merchant's other goods, opened from a goods detail with the merchant's id. */
public class WjbStoreProductActivityTest extends AppTestBase {

    @Test
    public void merchantGoodsAreListed() {
        WjbStoreProductActivity page = open(WjbStoreProductActivity.class, new Intent().putExtra("id", "B4"));
        LuRecyclerView goods = page.findViewById(R.id.wjb_goods_list);
        idleUntil(() -> count(goods) > 0);
        assertEquals(3, count(goods));                      // 鲜果时光 (company C2): G006, G007, G008
        assertNotNull(findText(goods, "五常大米 10kg"));
    }
}
