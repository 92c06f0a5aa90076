package com.privarix.ui.fragment.store;

import android.content.Intent;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.privarix.AppTestBase;
import com.privarix.R;
import com.privarix.ui.activity.product.WjbBankGoodsDetailActivity;
import com.privarix.ui.activity.product.WjbBankGoodsListActivity;
import com.privarix.ui.activity.store.WjbBankWebViewActivity;
import com.privarix.ui.activity.system.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The bank store tab: its adverts (opened in WjbBankWebViewActivity), goods types and paged goods. */
public class WjbBankFragmentTest extends AppTestBase {

    private MainActivity main;
    private View store;

    private RecyclerView goods() {
        return store.findViewById(R.id.wjb_bank_home_good);
    }

    /** Goods rows shown (the load-more footer is the last row). */
    private int goodsRows() {
        return goods().getAdapter().getItemCount() - 1;
    }

    private void openBankStore() {
        main = open(MainActivity.class, new Intent());
        tap(main.findViewById(R.id.main_image_center));
        store = main.getSupportFragmentManager().findFragmentByTag("tab_bank_store").getView();
        idleUntil(() -> goodsRows() > 0 && findText(store, "数码家电") != null
                && ((TextView) store.findViewById(R.id.wjb_bank_topText_4)).getText().length() > 0);
        shadowOf(main).clearNextStartedActivities();
    }

    @Test
    public void advertsOpenTheirPagesOrTheGoods() {
        openBankStore();
        assertEquals("分期商城", text(store, R.id.wjb_bank_topText_1));
        assertEquals("积分兑换", text(store, R.id.wjb_bank_topText_2));
        assertEquals("信用卡申请", text(store, R.id.wjb_bank_topText_3));
        assertEquals("优惠活动", text(store, R.id.wjb_bank_topText_4));

        tap(store.findViewById(R.id.wjb_bank_topAdv_click3));
        Intent intent = started(main, WjbBankWebViewActivity.class);
        assertEquals(server.baseUrl() + "activity/icbc_card.html", intent.getStringExtra("url"));
        WjbBankWebViewActivity web = Robolectric.buildActivity(WjbBankWebViewActivity.class, intent).setup().get();
        assertEquals("信用卡申请", text(web.getWindow().getDecorView(), R.id.wjb_web_view_title));
        assertEquals(server.baseUrl() + "activity/icbc_card.html", shadowOf((WebView) web.findViewById(R.id.wjb_bank_web_view)).getLastLoadedUrl());

        tapBanner(store.findViewById(R.id.wjb_bank_midAdv), 0);                        // 吸尘器 V8: a goods
        intent = started(main, WjbBankGoodsDetailActivity.class);
        assertEquals("SP0051", intent.getStringExtra("id"));
        assertEquals("bankGoods", intent.getStringExtra("type"));
        tapBanner(store.findViewById(R.id.wjb_bank_midAdv), 1);                        // 工行信用卡专享: a page
        assertEquals(server.baseUrl() + "activity/icbc.html", started(main, WjbBankWebViewActivity.class).getStringExtra("url"));
    }

    @Test
    public void goodsTypesAndGoodsOpenTheirScreensAndMoreGoodsLoadAtTheEnd() {
        List<JSONObject> more = new ArrayList<>();
        for (String spec : new String[]{"SP0021", "SP0031", "SP0041", "SP0061", "SP0071", "SP0081", "SP0091", "SP0101"}) {
            JSONObject bankGoods = new JSONObject();
            bankGoods.put("specId", spec);
            bankGoods.put("bankStoreId", "ICBC");
            bankGoods.put("goodsType", "BGT2");
            more.add(bankGoods);
        }
        server.list("bankGoods").addAll(more);
        try {
            openBankStore();
            assertEquals(10, goodsRows());                                  // first page of 12

            NestedScrollView scroll = store.findViewById(R.id.wjb_scroll_view);
            scroll.scrollTo(0, scroll.getChildAt(0).getMeasuredHeight() - scroll.getMeasuredHeight());
            idleUntil(() -> goodsRows() == 12);

            tap(row(goods(), 0).findViewById(R.id.jump_to_bank_goods_detail));
            Intent intent = started(main, WjbBankGoodsDetailActivity.class);
            assertEquals("SP0011", intent.getStringExtra("id"));
            assertEquals("bankGoods", intent.getStringExtra("type"));

            tap(clickable(findText(store, "生活好物")));
            intent = started(main, WjbBankGoodsListActivity.class);
            assertEquals("生活好物", intent.getStringExtra("name"));
            assertEquals("BGT2", intent.getStringExtra("id"));
        } finally {
            server.list("bankGoods").removeAll(more);
        }
    }
}
