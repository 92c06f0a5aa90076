package com.privarix.ui.activity.product;

import android.content.Intent;
import android.widget.TextView;

import com.privarix.AppTestBase;
import com.privarix.R;
import com.privarix.library.widget.wjb_lrecycleview.recyclerview.LuRecyclerView;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

/** The bank goods of one bank goods type, opened from the bank store's type menu. */
public class WjbBankGoodsListActivityTest extends AppTestBase {

    @Test
    public void goodsOfTheTypeAreListedAndOpenTheirDetail() {
        Intent intent = new Intent().putExtra("name", "数码家电").putExtra("id", "BGT1");
        WjbBankGoodsListActivity page = open(WjbBankGoodsListActivity.class, intent);
        LuRecyclerView goods = page.findViewById(R.id.wjb_bank_goods_list);
        idleUntil(() -> count(goods) > 0);
        assertEquals(2, count(goods));                      // SP0011, SP0051
        assertEquals("数码家电", ((TextView) page.findViewById(R.id.bank_goods_list_title)).getText().toString());

        tap(row(goods, 1).findViewById(R.id.jump_to_bank_goods_detail));
        Intent detail = started(page, WjbBankGoodsDetailActivity.class);
        assertEquals("SP0051", detail.getStringExtra("id"));
        assertEquals("bankGoods", detail.getStringExtra("type"));
    }
}
