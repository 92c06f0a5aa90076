package com.privarix.ui.activity.user;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.privarix.R;
import com.privarix.ui.activity.product.WjbGoodsDetailActivityNewOnePage;

import org.junit.Test;

import java.util.HashMap;
import java.util.Map;

import static org.junit.Assert.assertEquals;

/** My favourites: the goods the user collected (WjbMyGoodsFavoritesFragement), each opening its detail. */
public class WjbMyFavoritesActivityTest extends AccountTestBase {

    @Test
    public void collectedGoodsAreListedAndOpenTheirDetail() {
        String token = loginAs("13800012001");
        Map<String, Object> collect = new HashMap<>();
        collect.put("collectId", "G003");
        collect.put("type", 1);
        post("collect/newCollect", token, collect);

        WjbMyFavoritesActivity favorites = open(WjbMyFavoritesActivity.class, new Intent());
        settle();
        RecyclerView list = favorites.findViewById(R.id.wjb_my_favorites_detail);
        idleUntil(() -> list.getAdapter().getItemCount() > 0
                && row(list.getAdapter(), 0).findViewById(R.id.wjb_goods_favorites_name) != null);
        View row = row(list.getAdapter(), 0);
        assertEquals("便携音箱 Mini", text(row, R.id.wjb_goods_favorites_name));
        assertEquals("星空蓝", text(row, R.id.wjb_goods_favorites_spe));
        assertEquals("¥259.00", text(row, R.id.wjb_goods_favorites_price));

        row.performClick();
        assertEquals("G003", started(favorites, WjbGoodsDetailActivityNewOnePage.class).getStringExtra("id"));
    }
}
