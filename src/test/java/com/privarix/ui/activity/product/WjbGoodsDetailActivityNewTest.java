package com.privarix.ui.activity.product;

import android.content.Intent;
import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.privarix.AppTestBase;
import com.privarix.R;
import com.privarix.entity.order.WjbCreateOrderData;
import com.privarix.entity.order.WjbOrderDetailData;
import com.privarix.library.widget.wjb_photoview.ImagePreviewActivity;
import com.privarix.third.jpushimessage.ChatActivity;
import com.privarix.ui.activity.order.WjbConfirmGroupOrderActivity;
import com.privarix.ui.activity.store.WjbBusinessDetailActivity;
import com.privarix.ui.activity.store.WjbStoreLocationMapActivity;
import com.privarix.ui.activity.system.WjbHomeSearchActivity;
import com.privarix.ui.activity.user.ShopCartActivityNew;
import com.privarix.ui.activity.user.WjbLoginActivity;
import com.privarix.ui.activity.user.WjbMyFavoritesActivity;

import org.junit.Test;

import java.util.List;

import cn.jpush.im.android.api.JMessageClient;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The goods detail v2 (two pages, group buys without the WeChat check): viewing, spec and
 * quantity, cart, buy now, favourites, coupons, opening a group, customer service, images, menu
 * and the merchant's entries.
 */
public class WjbGoodsDetailActivityNewTest extends AppTestBase {

    static WjbGoodsDetailActivityNew page(String id) {
        WjbGoodsDetailActivityNew page = open(WjbGoodsDetailActivityNew.class, new Intent().putExtra("id", id));
        idleUntil(() -> text(page, R.id.wjb_product_name).length() > 0);
        return page;
    }

    @Test
    public void showsPriceInstalmentsReviewsAndMerchant() {
        JSONObject review = new JSONObject();
        review.put("topicId", "T-new");
        review.put("goodsId", "G005");
        review.put("nickname", "小李");
        review.put("content", "吸力很强");
        review.put("star", 5);
        review.put("createTime", System.currentTimeMillis());
        server.list("commentTopics").add(review);

        WjbGoodsDetailActivityNew page = page("G005");
        idleUntil(() -> count(page.findViewById(R.id.wjb_comment_list)) > 0);
        assertEquals("无线吸尘器 V8 标准版", text(page, R.id.wjb_product_name));
        assertEquals("¥ 1299.00", text(page, R.id.wjb_product_price));
        assertEquals("最高可分12期，月供108.25元", text(page, R.id.wjb_period_des));
        assertFalse(shown(page, R.id.wjb_group_buy));

        click(page, R.id.wjb_business_detail);
        assertEquals("B1", started(page, WjbBusinessDetailActivity.class).getStringExtra("id"));
        click(page, R.id.wjb_store_location_map);
        assertEquals("数码优选旗舰店", started(page, WjbStoreLocationMapActivity.class).getStringExtra("defaultSearchStr"));
        click(page, R.id.wjb_select_store_product);
        assertEquals("B1", started(page, WjbStoreProductActivity.class).getStringExtra("id"));
    }

    @Test
    public void pickedSpecAndQuantityGoToTheCart() {
        String phone = "13900000201";
        loginAs(phone);
        WjbGoodsDetailActivityNew page = page("G010");
        click(page, R.id.wjb_goods_add_shop);
        row(page.findViewById(R.id.wjb_goods_spec_select_list), 1).performClick();
        click(page, R.id.wjb_add);
        click(page, R.id.wjb_add);
        click(page, R.id.wjb_add_shop_confirm);
        idleUntil(() -> "加入购物车成功".equals(lastToast()));
        List<JSONObject> cart = records("cartItems", "customerId", userId(phone));
        assertEquals(1, cart.size());
        assertEquals("SP0102", cart.get(0).getString("goodsId"));
        assertEquals(3, cart.get(0).getIntValue("goodsCount"));
    }

    @Test
    public void buyNowOpensTheOrderConfirmation() {
        String phone = "13900000202";
        loginAs(phone);
        WjbGoodsDetailActivityNew page = page("G007");
        click(page, R.id.wjb_goods_buy_now);
        click(page, R.id.wjb_buy_now_confirm);
        idleUntil(() -> shadowOf(page).peekNextStartedActivity() != null);
        WjbCreateOrderData order = (WjbCreateOrderData) started(page, WjbConfirmGroupOrderActivity.class)
                .getSerializableExtra("wjbCreateOrderData");
        WjbOrderDetailData line = order.getList().get(0).getDetailDtoList().get(0);
        assertEquals("SP0071", line.getGoodsSpecId());
        assertEquals(1, line.getGoodsCount());
        assertEquals(1, records("preOrderLines", "userId", userId(phone)).size());
    }

    @Test
    public void favouriteThenUnfavourite() {
        String phone = "13900000203";
        loginAs(phone);
        WjbGoodsDetailActivityNew page = page("G008");
        click(page, R.id.wjb_follow);
        idleUntil(() -> "收藏成功".equals(lastToast()));
        assertEquals("G008", records("collects", "userId", userId(phone)).get(0).getString("collectId"));
        click(page, R.id.wjb_follow);
        idleUntil(() -> "取消收藏".equals(lastToast()));
        assertTrue(records("collects", "userId", userId(phone)).isEmpty());
    }

    @Test
    public void couponIsClaimedOnce() {
        String phone = "13900000204";
        loginAs(phone);
        WjbGoodsDetailActivityNew page = page("G011");
        click(page, R.id.wjb_coupons_list);
        View receive = row(page.findViewById(R.id.wjb_goods_coupons_list_view), 0).findViewById(R.id.wjb_coupon_receive);
        receive.performClick();
        idleUntil(() -> "领取成功".equals(lastToast()));
        assertEquals("CP004", records("userCoupons", "userId", userId(phone)).get(0).getString("couponsId"));
        assertFalse(row(page.findViewById(R.id.wjb_goods_coupons_list_view), 0).findViewById(R.id.wjb_coupon_receive).isClickable());
    }

    @Test
    public void openingAGroupAsksForALoginThenOpensTheGroupOrder() {
        WjbGoodsDetailActivityNew page = page("G006");
        assertEquals("我要开团¥ 45.00", text(page, R.id.wjb_group_buy));
        click(page, R.id.wjb_group_buy);
        started(page, WjbLoginActivity.class);

        String phone = "13900000205";
        loginAs(phone);
        tap(page, R.id.wjb_group_buy);
        idleUntil(() -> shadowOf(page).peekNextStartedActivity() != null);
        Intent confirm = started(page, WjbConfirmGroupOrderActivity.class);
        assertEquals("2", confirm.getStringExtra("groupNum"));
        WjbCreateOrderData order = (WjbCreateOrderData) confirm.getSerializableExtra("wjbCreateOrderData");
        assertEquals(45.0, order.getList().get(0).getDetailDtoList().get(0).getGoodsPrice(), 0.001);
        assertEquals(45.0, records("preOrderLines", "userId", userId(phone)).get(0).getDoubleValue("price"), 0.001);
    }

    @Test
    public void customerServiceOpensTheChat() {
        String phone = "13900000206";
        loginAs(phone);
        WjbGoodsDetailActivityNew page = page("G009");
        click(page, R.id.wjb_goods_msg);
        idleUntil(() -> shadowOf(page).peekNextStartedActivity() != null);
        Intent chat = started(page, ChatActivity.class);
        assertEquals("shop_b6", chat.getStringExtra("mTargetId"));
        assertEquals(phone + "-C", JMessageClient.getMyInfo().getUserName());
        open(ChatActivity.class, chat);
    }

    @Test
    public void detailImageOpensTheFullScreenViewer() {
        WjbGoodsDetailActivityNew page = page("G001");
        row(page.findViewById(R.id.wjb_product_detail), 0).performClick();
        Intent intent = started(page, ImagePreviewActivity.class);
        ImagePreviewActivity viewer = open(ImagePreviewActivity.class, intent);
        assertEquals("1/2", text(viewer, R.id.widget_image_preview_indicator));
    }

    @Test
    public void menuLeadsToSearchFavouritesAndCart() {
        WjbGoodsDetailActivityNew page = page("G001");
        click(page, R.id.wjb_red_menu);
        assertTrue(shown(page, R.id.wjb_menu_bg));
        click(page, R.id.wjb_jump_to_search);
        started(page, WjbHomeSearchActivity.class);
        click(page, R.id.wjb_jump_to_collect);
        started(page, WjbLoginActivity.class);
        loginAs("13900000207");
        click(page, R.id.wjb_jump_to_collect);
        started(page, WjbMyFavoritesActivity.class);
        click(page, R.id.wjb_go_shop_cart);
        started(page, ShopCartActivityNew.class);
    }
}
