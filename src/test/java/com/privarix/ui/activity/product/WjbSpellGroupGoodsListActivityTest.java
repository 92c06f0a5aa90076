package com.privarix.ui.activity.product;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.privarix.AppTestBase;
import com.privarix.R;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The group-buy goods: pinned goods in the top slots, the others in the paged list, each to its detail. */
public class WjbSpellGroupGoodsListActivityTest extends AppTestBase {

    @Test
    public void topSlotsAndListedGoodsOpenTheirGroupDetail() {
        WjbSpellGroupGoodsListActivity list = open(WjbSpellGroupGoodsListActivity.class, new Intent());
        RecyclerView goods = list.findViewById(R.id.wjb_goods_list);
        idleUntil(() -> goods.getAdapter().getItemCount() >= 3);   // the header, the goods and the footer

        View header = row(list.findViewById(R.id.wjb_goods_list), 0);
        assertEquals("便携音箱 Mini 星空蓝", text(header, R.id.wjb_goods_name));
        assertEquals("¥ 149.00", text(header, R.id.wjb_group_price));
        header.findViewById(R.id.wjb_rob).performClick();
        Intent top = started(list, WjbGoodsDetailActivityNewOnePage.class);
        assertEquals("G003", top.getStringExtra("id"));
        assertTrue(top.getBooleanExtra("isGroup", false));

        View first = row(list.findViewById(R.id.wjb_goods_list), 1);
        assertEquals("红富士苹果 5kg 5kg 中果", text(first, R.id.wjb_goods_name));
        assertEquals("¥ 45.00", text(first, R.id.wkb_spell_price));
        first.performClick();
        assertEquals("G006", started(list, WjbGoodsDetailActivityNewOnePage.class).getStringExtra("id"));
    }
}
