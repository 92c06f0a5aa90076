package com.privarix.ui.activity.product;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.privarix.AppTestBase;
import com.privarix.R;
import com.privarix.entity.order.WjbCreateOrderData;
import com.privarix.entity.order.WjbOrderDetailData;
import com.privarix.entity.product.WjbCheckPeriodData;
import com.privarix.entity.user.WjbLoginUserData;
import com.privarix.library.widget.wjb_photoview.ImagePreviewActivity;
import com.privarix.third.jpushimessage.ChatActivity;
import com.privarix.ui.activity.order.WjbConfirmGroupOrderActivity;
import com.privarix.ui.activity.store.WjbBusinessDetailActivity;
import com.privarix.ui.activity.store.WjbStoreLocationMapActivity;
import com.privarix.ui.activity.system.MainActivity;
import com.privarix.ui.activity.system.WjbHomeSearchActivity;
import com.privarix.ui.activity.user.ShopCartActivityNew;
import com.privarix.ui.activity.user.WjbLoginActivity;
import com.privarix.ui.activity.user.WjbMessageTypeActivity;
import com.privarix.ui.activity.user.WjbMyFavoritesActivity;
import com.privarix.utils.SharedPrefUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import cn.jpush.im.android.api.JMessageClient;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The single-page goods detail (the one the app opens): viewing, spec and quantity, cart, buy now,
 * favourites, coupons, group buys, customer service, images, menu and the merchant's entries.
 */
public class WjbGoodsDetailActivityNewOnePageTest extends AppTestBase {

    /** Opens the detail of a goods (or spec) id as its callers do and waits for it to load. */
    static WjbGoodsDetailActivityNewOnePage page(String id) {
        WjbGoodsDetailActivityNewOnePage page = open(WjbGoodsDetailActivityNewOnePage.class,
                new Intent().putExtra("id", id));
        idleUntil(() -> text(page, R.id.wjb_goods_detail_title).length() > 0);
        return page;
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString().replace("\n", "");
    }

    static boolean shown(Activity activity, int id) {
        return activity.findViewById(id).getVisibility() == View.VISIBLE;
    }

    /** The item view at position of a list, laid out as on a phone screen. */
    static View row(Activity activity, int listId, int position) {
        RecyclerView list = activity.findViewById(listId);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, list.getMeasuredHeight());
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    static Intent next(Activity activity, Class<?> expected) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertNotNull("nothing started, expected " + expected.getSimpleName(), intent);
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return intent;
    }

    static List<JSONObject> rows(String key, String field, Object value) {
        return server.data == null ? null : server.where(key, field, value);
    }

    static String userId(String phone) {
        return server.find("users", "mobile", phone).getString("userId");
    }

    @Test
    public void showsPriceSpecServicesReviewsAndMerchant() {
        JSONObject review = new JSONObject();
        review.put("topicId", "T-view");
        review.put("goodsId", "G001");
        review.put("nickname", "小王");
        review.put("content", "拍照很清楚");
        review.put("star", 5);
        review.put("createTime", System.currentTimeMillis());
        server.list("commentTopics").add(review);

        WjbGoodsDetailActivityNewOnePage page = page("G001");
        idleUntil(() -> shown(page, R.id.wjb_comment_list));
        assertEquals("智能手机 X1 8G+128G 曜石黑", text(page, R.id.wjb_product_name));
        assertEquals("¥ 2999.00", text(page, R.id.wjb_product_price));
        assertEquals("¥ 3299.00", text(page, R.id.wjb_market_price));
        assertEquals("销量 120", text(page, R.id.wjb_product_sales));
        assertEquals("满1000减100元", text(page, R.id.wjb_coupon_first));
        assertEquals("南京市鼓楼区中山路100号", text(page, R.id.wjb_business_address));
        assertFalse(shown(page, R.id.wjb_empty_notice));

        click(page, R.id.wjb_goods_serve_layout);
        Dialog services = ShadowDialog.getLatestDialog();
        assertTrue(services.isShowing());
        RecyclerView serveList = services.findViewById(R.id.wjb_goods_serve_list_view);
        assertEquals(2, serveList.getAdapter().getItemCount());
        services.findViewById(R.id.wjb_to_confirm).performClick();
        assertFalse(services.isShowing());
    }

    @Test
    public void pickedSpecAndQuantityGoToTheCartAndTheBadgeFollows() {
        String phone = "13900000101";
        loginAs(phone);
        WjbGoodsDetailActivityNewOnePage page = page("G001");
        assertFalse(shown(page, R.id.wjb_shop_goods_num));

        click(page, R.id.wjb_goods_add_shop);
        assertTrue(shown(page, R.id.wjb_add_shop_confirm));
        row(page, R.id.wjb_goods_spec_select_list, 1).performClick();
        assertEquals("¥3499.00", text(page, R.id.wjb_spec_select_price));
        click(page, R.id.wjb_add);
        click(page, R.id.wjb_add_shop_confirm);
        idleUntil(() -> "加入购物车成功".equals(lastToast()));
        assertFalse(shown(page, R.id.wjb_goods_spec_operation));
        List<JSONObject> cart = rows("cartItems", "customerId", userId(phone));
        assertEquals(1, cart.size());
        assertEquals("SP0012", cart.get(0).getString("goodsId"));
        assertEquals(2, cart.get(0).getIntValue("goodsCount"));

        // the badge counts the goods ticked in the cart
        click(page, R.id.wjb_go_shop_cart);
        ShopCartActivityNew cartPage = Robolectric.buildActivity(ShopCartActivityNew.class,
                next(page, ShopCartActivityNew.class)).setup().get();
        idleUntil(() -> shown(cartPage, R.id.cb_all) && cartPage.findViewById(R.id.cb_all).isClickable());
        click(cartPage, R.id.cb_all);
        settle();
        assertTrue(shown(page, R.id.wjb_shop_goods_num));
        assertEquals("1", text(page, R.id.wjb_shop_goods_num));
    }

    @Test
    public void buyNowOpensTheOrderConfirmationWithThePickedCount() {
        String phone = "13900000102";
        loginAs(phone);
        WjbGoodsDetailActivityNewOnePage page = page("G002");
        click(page, R.id.wjb_goods_buy_now);
        assertTrue(shown(page, R.id.wjb_buy_now_confirm));
        type(page, R.id.wjb_number, "3");
        click(page, R.id.wjb_buy_now_confirm);
        idleUntil(() -> shadowOf(page).peekNextStartedActivity() != null);

        Intent confirm = next(page, WjbConfirmGroupOrderActivity.class);
        WjbCreateOrderData order = (WjbCreateOrderData) confirm.getSerializableExtra("wjbCreateOrderData");
        WjbOrderDetailData line = order.getList().get(0).getDetailDtoList().get(0);
        assertEquals("SP0021", line.getGoodsSpecId());
        assertEquals(3, line.getGoodsCount());
        WjbCheckPeriodData period = (WjbCheckPeriodData) confirm.getSerializableExtra("mWjbCheckPeriodData");
        assertEquals(1197.0, period.getPayPrice(), 0.001);
        List<JSONObject> kept = rows("preOrderLines", "userId", userId(phone));
        assertEquals(1, kept.size());
        assertEquals(3, kept.get(0).getIntValue("count"));
    }

    @Test
    public void favouriteThenUnfavourite() {
        String phone = "13900000103";
        loginAs(phone);
        WjbGoodsDetailActivityNewOnePage page = page("G005");
        click(page, R.id.wjb_follow);
        idleUntil(() -> "收藏成功".equals(lastToast()));
        assertEquals(1, rows("collects", "userId", userId(phone)).size());
        assertEquals("G005", rows("collects", "userId", userId(phone)).get(0).getString("collectId"));

        click(page, R.id.wjb_follow);
        idleUntil(() -> "取消收藏".equals(lastToast()));
        assertTrue(rows("collects", "userId", userId(phone)).isEmpty());
    }

    @Test
    public void couponIsClaimedOnceAndASecondClaimIsRefused() {
        String phone = "13900000104";
        loginAs(phone);
        WjbGoodsDetailActivityNewOnePage page = page("G002");
        click(page, R.id.wjb_coupons_list);
        assertTrue(shown(page, R.id.wjb_coupon_list_layout));
        View receive = row(page, R.id.wjb_goods_coupons_list_view, 0).findViewById(R.id.wjb_coupon_receive);
        assertTrue(receive.isClickable());
        receive.performClick();
        idleUntil(() -> "领取成功".equals(lastToast()));
        assertEquals(1, rows("userCoupons", "userId", userId(phone)).size());
        assertFalse(row(page, R.id.wjb_goods_coupons_list_view, 0)
                .findViewById(R.id.wjb_coupon_receive).isClickable());

        // a second tap reaches the server, which refuses it
        row(page, R.id.wjb_goods_coupons_list_view, 0).findViewById(R.id.wjb_coupon_receive).performClick();
        idleUntil(() -> "您已领取过该优惠券".equals(lastToast()));
        assertEquals(1, rows("userCoupons", "userId", userId(phone)).size());
    }

    @Test
    public void openingAGroupNeedsABoundWeChat() {
        String phone = "13900000105";
        loginAs(phone);
        WjbGoodsDetailActivityNewOnePage page = page("G003");
        assertTrue(shown(page, R.id.wjb_group_buy));
        assertEquals("我要开团¥ 149.00", text(page, R.id.wjb_group_buy));

        // not bound: the WeChat login is asked for (no WeChat app here)
        click(page, R.id.wjb_group_buy);
        idleUntil(() -> "请先安装微信应用".equals(lastToast()));
        assertNull(shadowOf(page).getNextStartedActivity());

        server.find("users", "mobile", phone).put("wxLogin", true);
        click(page, R.id.wjb_group_buy);
        idleUntil(() -> shadowOf(page).peekNextStartedActivity() != null);
        Intent confirm = next(page, WjbConfirmGroupOrderActivity.class);
        assertEquals("3", confirm.getStringExtra("groupNum"));
        WjbCreateOrderData order = (WjbCreateOrderData) confirm.getSerializableExtra("wjbCreateOrderData");
        assertEquals(149.0, order.getList().get(0).getDetailDtoList().get(0).getGoodsPrice(), 0.001);
        assertEquals("GG001", order.getList().get(0).getActivityId());
    }

    @Test
    public void joiningAnOpenGroup() {
        openGroupAs("13900000106");
        String phone = "13900000107";
        loginAs(phone);
        server.find("users", "mobile", phone).put("wxLogin", true);
        WjbLoginUserData user = (WjbLoginUserData) SharedPrefUtil.getObject(RuntimeEnvironment.getApplication(), "LOGIN_USER");
        user.setWxLogin(true);
        SharedPrefUtil.putObject(RuntimeEnvironment.getApplication(), "LOGIN_USER", user);

        WjbGoodsDetailActivityNewOnePage page = page("G003");
        idleUntil(() -> shown(page, R.id.wjb_spell_info_list));
        assertEquals("1人正在拼团", text(page, R.id.wjb_spell_person_num));
        row(page, R.id.wjb_spell_info_list, 0).findViewById(R.id.wjb_to_spell).performClick();
        idleUntil(() -> shadowOf(page).peekNextStartedActivity() != null);

        Intent confirm = next(page, WjbConfirmGroupOrderActivity.class);
        WjbCreateOrderData order = (WjbCreateOrderData) confirm.getSerializableExtra("wjbCreateOrderData");
        String groupId = server.list("groupOrders").getJSONObject(0).getString("groupOrderId");
        assertEquals(groupId, order.getList().get(0).getActivityCode());
        assertEquals(1, rows("preOrderLines", "userId", userId(phone)).size());
    }

    /** Another user opens a group of G003 (pre-order, then confirmed without delivery). */
    private static void openGroupAs(String phone) {
        String token = loginAs(phone);
        Map<String, Object> cart = new HashMap<>();
        cart.put("goodsId", "SP0031");
        cart.put("goodsCount", 1);
        cart.put("activityId", "GG001");
        cart.put("activityType", "GROUP");
        cart.put("payType", "WX_QUICK");
        JSONObject preOrder = post("order/createGroupOrder", token, cart).getJSONObject("dataObject");
        JSONObject order = preOrder.getJSONArray("list").getJSONObject(0);
        order.put("addressId", "CAD_wujinbao_default");
        JSONArray list = new JSONArray();
        list.add(order);
        Map<String, Object> body = new HashMap<>();
        body.put("list", list);
        assertTrue(post("order/confirmOrder", token, body).getBooleanValue("success"));
    }

    @Test
    public void loggedOutActionsAskForALogin() {
        WjbGoodsDetailActivityNewOnePage page = page("G001");
        click(page, R.id.wjb_goods_add_shop);
        assertFalse(shown(page, R.id.wjb_goods_spec_operation));
        next(page, WjbLoginActivity.class);
        click(page, R.id.wjb_follow);
        next(page, WjbLoginActivity.class);
        assertTrue(server.list("collects").isEmpty() || rows("collects", "collectId", "G001").isEmpty());
    }

    @Test
    public void customerServiceOpensTheChatWithTheMerchant() {
        String phone = "13900000108";
        loginAs(phone);
        WjbGoodsDetailActivityNewOnePage page = page("G001");
        click(page, R.id.wjb_goods_msg);
        idleUntil(() -> shadowOf(page).peekNextStartedActivity() != null);
        Intent chat = next(page, ChatActivity.class);
        assertEquals("shop_b1", chat.getStringExtra("mTargetId"));
        assertEquals(phone + "-C", JMessageClient.getMyInfo().getUserName());

        ChatActivity chatPage = Robolectric.buildActivity(ChatActivity.class, chat).setup().get();
        assertEquals("数码优选旗舰店", text(chatPage, R.id.jmui_title));
        assertNotNull(JMessageClient.getSingleConversation("shop_b1", null));
    }

    @Test
    public void detailImageOpensTheFullScreenViewer() {
        WjbGoodsDetailActivityNewOnePage page = page("G001");
        row(page, R.id.wjb_product_detail, 1).performClick();
        Intent intent = next(page, ImagePreviewActivity.class);
        assertEquals(1, intent.getIntExtra("args_position", -1));
        ImagePreviewActivity viewer = Robolectric.buildActivity(ImagePreviewActivity.class, intent).setup().get();
        assertEquals("2/2", text(viewer, R.id.widget_image_preview_indicator));
    }

    @Test
    public void topRightMenuLeadsToHomeSearchMessagesFavouritesAndCart() {
        loginAs("13900000109");
        WjbGoodsDetailActivityNewOnePage page = page("G001");
        click(page, R.id.wjb_tran_menu);
        assertTrue(shown(page, R.id.wjb_menu_bg));
        click(page, R.id.wjb_jump_to_search);
        next(page, WjbHomeSearchActivity.class);
        click(page, R.id.wjb_jump_to_notice);
        next(page, WjbMessageTypeActivity.class);
        click(page, R.id.wjb_jump_to_collect);
        next(page, WjbMyFavoritesActivity.class);
        click(page, R.id.wjb_go_shop_cart);
        next(page, ShopCartActivityNew.class);
        click(page, R.id.wjb_jump_to_main);
        assertArrayEquals(new String[]{"tab_home"},
                next(page, MainActivity.class).getStringArrayExtra("tab_main_change"));
    }

    @Test
    public void merchantSameShopGoodsAndStoreMap() {
        WjbGoodsDetailActivityNewOnePage page = page("G001");
        click(page, R.id.wjb_business_detail);
        assertEquals("B1", next(page, WjbBusinessDetailActivity.class).getStringExtra("id"));
        click(page, R.id.wjb_store_location_map);
        assertEquals("数码优选旗舰店",
                next(page, WjbStoreLocationMapActivity.class).getStringExtra("defaultSearchStr"));

        click(page, R.id.wjb_select_store_product);
        Intent intent = next(page, WjbStoreProductActivity.class);
        assertEquals("B1", intent.getStringExtra("id"));
        WjbStoreProductActivity shop = Robolectric.buildActivity(WjbStoreProductActivity.class, intent).setup().get();
        RecyclerView goods = shop.findViewById(R.id.wjb_goods_list);
        idleUntil(() -> goods.getAdapter() != null && goods.getAdapter().getItemCount() >= 5);
    }
}
