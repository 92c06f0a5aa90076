package com.privarix.ui.activity.product;

import android.content.Intent;
import android.view.View;

import com.privarix.AppTestBase;
import com.privarix.R;
import com.privarix.WjbConstants;
import com.privarix.library.widget.wjb_lrecycleview.recyclerview.LuRecyclerView;
import com.privarix.ui.activity.store.WjbBusinessDetailActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A home category (entrance) page: its banner, its main types and its goods. */
public class WjbProductTypeDetailActivityTest extends AppTestBase {

    /** Opened as the home entrance at position 0 opens it. */
    private static WjbProductTypeDetailActivity openCategory(String positionId) {
        Intent intent = new Intent().putExtra("typeName", "数码家电").putExtra("positionId", positionId).putExtra("id", "HT1");
        return open(WjbProductTypeDetailActivity.class, intent);
    }

    @Test
    public void categoryShowsItsBannerTypesAndGoodsWhichOpenFurther() {
        WjbProductTypeDetailActivity page = openCategory(WjbConstants.ADVERT_CODE_PRODUCT_TYPE_FIRST);
        LuRecyclerView goods = page.findViewById(R.id.wjb_recycler_view);
        idleUntil(() -> count(goods) > 0);
        assertEquals(5, count(goods));                      // G001..G005: the goods of GT1 and GT2
        View header = page.findViewById(R.id.wjb_page_menu);
        assertTrue(findText(header, "手机数码") != null && findText(header, "家用电器") != null);

        tapBanner(page.findViewById(R.id.wjb_top_banner_view), 0);   // 数码家电 分期免息: a goods
        assertEquals("G005", started(page, WjbGoodsDetailActivityNewOnePage.class).getStringExtra("id"));
        tapBanner(page.findViewById(R.id.wjb_top_banner_view), 1);   // 数码优选旗舰店: a shop
        assertEquals("B1", started(page, WjbBusinessDetailActivity.class).getStringExtra("id"));

        tap(clickable(findText(header, "家用电器")));
        Intent intent = started(page, WjbProductMainTypeDetailActivity.class);
        assertEquals("家用电器", intent.getStringExtra("name"));
        assertEquals("GT2", intent.getStringExtra("mainTypeId"));
    }

    @Test
    public void entranceWithoutAdvertPositionShowsTheEmptyPage() {
        WjbProductTypeDetailActivity page = openCategory("");
        settle();
        assertEquals(View.VISIBLE, page.findViewById(R.id.wjb_product_type_empty).getVisibility());
        assertEquals(0, count(page.findViewById(R.id.wjb_recycler_view)));
        assertTrue(shadowOf(page).getNextStartedActivity() == null);
    }
}
