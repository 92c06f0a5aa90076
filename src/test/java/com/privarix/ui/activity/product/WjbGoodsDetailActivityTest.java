package com.privarix.ui.activity.product;

import android.content.Intent;

import com.alibaba.fastjson.JSONObject;
import com.privarix.AppTestBase;
import com.privarix.R;
import com.privarix.entity.order.WjbCreateOrderData;
import com.privarix.entity.order.WjbOrderDetailData;
import com.privarix.library.widget.wjb_photoview.ImagePreviewActivity;
import com.privarix.third.jpushimessage.ChatActivity;
import com.privarix.ui.activity.order.WjbConfirmOrderActivity;
import com.privarix.ui.activity.store.WjbBusinessDetailActivity;
import com.privarix.ui.activity.user.ShopCartActivity;
import com.privarix.ui.activity.user.WjbLoginActivity;
import com.privarix.ui.activity.user.WjbMessageTypeActivity;

import org.junit.Test;

import java.util.List;

import cn.jpush.im.android.api.JMessageClient;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The goods detail v1 (opened when PAY_METHOD_CONTROL is "N"): viewing, spec and quantity, cart,
 * buy now, favourites, coupons, customer service, images, menu and the merchant's entries.
 */
public class WjbGoodsDetailActivityTest extends AppTestBase {

    static WjbGoodsDetailActivity page(String id) {
        WjbGoodsDetailActivity page = open(WjbGoodsDetailActivity.class, new Intent().putExtra("id", id));
        idleUntil(() -> text(page, R.id.wjb_product_name).length() > 0);
        return page;
    }

    @Test
    public void showsPriceSpecCouponsAndReviews() {
        JSONObject review = new JSONObject();
        review.put("topicId", "T-old");
        review.put("goodsId", "G002");
        review.put("nickname", "小张");
        review.put("content", "降噪不错");
        review.put("star", 4);
        review.put("createTime", System.currentTimeMillis());
        server.list("commentTopics").add(review);

        WjbGoodsDetailActivity page = page("SP0022");
        assertEquals("蓝牙耳机 Pro 黑色", text(page, R.id.wjb_product_name));
        assertEquals("¥399.00", text(page, R.id.wjb_product_price));
        assertEquals("销量 198", text(page, R.id.wjb_product_sales));
        assertEquals("满1000减100元", text(page, R.id.wjb_coupon_first));
        assertEquals("满300减30元", text(page, R.id.wjb_coupon_second));
        idleUntil(() -> count(page.findViewById(R.id.wjb_comment_list)) > 0);
        assertFalse(shown(page, R.id.wjb_empty_notice));

        click(page, R.id.wjb_business_detail);
        assertEquals("B1", started(page, WjbBusinessDetailActivity.class).getStringExtra("id"));
        click(page, R.id.wjb_select_store_product);
        assertEquals("B1", started(page, WjbStoreProductActivity.class).getStringExtra("id"));
    }

    @Test
    public void pickedSpecAndQuantityGoToTheCart() {
        String phone = "13900000301";
        loginAs(phone);
        WjbGoodsDetailActivity page = page("G001");
        click(page, R.id.wjb_buy_product);
        row(page.findViewById(R.id.wjb_goods_spec_select_list), 1).performClick();
        assertEquals("智能手机 X1 8G+256G 冰川白", text(page, R.id.wjb_product_name));
        type(page, R.id.wjb_number, "2");
        click(page, R.id.wjb_goods_spec_add_shop);
        idleUntil(() -> "加入购物车成功".equals(lastToast()));
        List<JSONObject> cart = records("cartItems", "customerId", userId(phone));
        assertEquals("SP0012", cart.get(0).getString("goodsId"));
        assertEquals(2, cart.get(0).getIntValue("goodsCount"));
    }

    @Test
    public void buyNowOpensTheOrderConfirmation() {
        String phone = "13900000302";
        loginAs(phone);
        WjbGoodsDetailActivity page = page("G004");
        click(page, R.id.wjb_goods_buy_now);
        click(page, R.id.wjb_add);
        click(page, R.id.wjb_buy_now_confirm);
        idleUntil(() -> shadowOf(page).peekNextStartedActivity() != null);
        WjbCreateOrderData order = (WjbCreateOrderData) started(page, WjbConfirmOrderActivity.class)
                .getSerializableExtra("wjbCreateOrderData");
        WjbOrderDetailData line = order.getList().get(0).getDetailDtoList().get(0);
        assertEquals("SP0041", line.getGoodsSpecId());
        assertEquals(2, line.getGoodsCount());
        assertEquals(1, records("preOrderLines", "userId", userId(phone)).size());
    }

    @Test
    public void favouriteThenUnfavourite() {
        String phone = "13900000303";
        loginAs(phone);
        WjbGoodsDetailActivity page = page("G012");
        click(page, R.id.wjb_follow);
        idleUntil(() -> "收藏成功".equals(lastToast()));
        assertEquals("G012", records("collects", "userId", userId(phone)).get(0).getString("collectId"));
        click(page, R.id.wjb_follow);
        idleUntil(() -> "取消收藏".equals(lastToast()));
        assertTrue(records("collects", "userId", userId(phone)).isEmpty());
    }

    @Test
    public void couponIsClaimedOnceAndALoggedOutClaimAsksForALogin() {
        WjbGoodsDetailActivity page = page("G007");
        click(page, R.id.wjb_coupons_list);
        row(page.findViewById(R.id.wjb_goods_coupons_list_view), 0).findViewById(R.id.wjb_coupon_receive).performClick();
        started(page, WjbLoginActivity.class);

        String phone = "13900000304";
        loginAs(phone);
        row(page.findViewById(R.id.wjb_goods_coupons_list_view), 0).findViewById(R.id.wjb_coupon_receive).performClick();
        idleUntil(() -> "领取成功".equals(lastToast()));
        assertEquals("CP003", records("userCoupons", "userId", userId(phone)).get(0).getString("couponsId"));
        assertFalse(row(page.findViewById(R.id.wjb_goods_coupons_list_view), 0).findViewById(R.id.wjb_coupon_receive).isClickable());
    }

    @Test
    public void customerServiceOpensTheChat() {
        String phone = "13900000305";
        loginAs(phone);
        WjbGoodsDetailActivity page = page("G007");
        click(page, R.id.wjb_goods_msg);
        idleUntil(() -> shadowOf(page).peekNextStartedActivity() != null);
        Intent chat = started(page, ChatActivity.class);
        assertEquals("shop_b4", chat.getStringExtra("mTargetId"));
        assertEquals(phone + "-C", JMessageClient.getMyInfo().getUserName());
        open(ChatActivity.class, chat);
    }

    @Test
    public void detailImageOpensTheFullScreenViewer() {
        WjbGoodsDetailActivity page = page("G002");
        row(page.findViewById(R.id.wjb_product_detail), 1).performClick();
        ImagePreviewActivity viewer = open(ImagePreviewActivity.class, started(page, ImagePreviewActivity.class));
        assertEquals("2/2", text(viewer, R.id.widget_image_preview_indicator));
    }

    @Test
    public void menuLeadsToMessagesAndTheCart() {
        loginAs("13900000306");
        WjbGoodsDetailActivity page = page("G001");
        click(page, R.id.wjb_tran_menu);
        assertTrue(shown(page, R.id.wjb_menu_bg));
        click(page, R.id.wjb_jump_to_notice);
        started(page, WjbMessageTypeActivity.class);
        click(page, R.id.wjb_go_shop_cart);
        started(page, ShopCartActivity.class);
    }
}
