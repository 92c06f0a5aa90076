package com.privarix.ui.fragment.product;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TabWidget;

import com.privarix.AppTestBase;
import com.privarix.R;
import com.privarix.ui.activity.product.WjbProductMainTypeDetailActivity;
import com.privarix.ui.activity.system.MainActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

/** The category tab: parent types, the sub types of the chosen one, and on to its goods. */
public class WjbGoodsTypeFragmentTest extends AppTestBase {

    @Test
    public void parentTypesShowTheirSubTypesWhichOpenTheGoods() {
        MainActivity main = open(MainActivity.class, new Intent());
        tap(((TabWidget) main.findViewById(android.R.id.tabs)).getChildAt(1));
        View page = main.getSupportFragmentManager().findFragmentByTag("tab_type").getView();
        RecyclerView parents = page.findViewById(R.id.wjb_sub_menu);
        RecyclerView subTypes = page.findViewById(R.id.wjb_sub_next_menu);
        idleUntil(() -> findText(subTypes, "耳机音箱") != null);
        assertEquals(5, parents.getAdapter().getItemCount());          // GT1..GT5, first one chosen
        assertEquals(2, subTypes.getAdapter().getItemCount());
        assertNotNull(findText(subTypes, "手机"));

        tap(clickable(findText(parents, "家用电器")));
        idleUntil(() -> findText(subTypes, "厨房电器") != null);
        assertNull(findText(subTypes, "耳机音箱"));
        assertEquals(View.VISIBLE, page.findViewById(R.id.wjb_type_ad).getVisibility());

        tap(clickable(findText(subTypes, "生活电器")));
        Intent intent = started(main, WjbProductMainTypeDetailActivity.class);
        assertEquals("家用电器", intent.getStringExtra("name"));
        assertEquals("GT2", intent.getStringExtra("mainTypeId"));
        assertEquals("GT22", intent.getStringExtra("subTypeId"));
    }
}
