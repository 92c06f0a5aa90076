package com.privarix.ui.activity.product;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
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
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The single-page goods detail (the one the app opens): viewing, spec and quantity, cart, buy now,
 * favourites, coupons, group buys, customer service, images, menu and the merchant's entries.
 */
public class WjbGoodsDetailActivityNewOnePageTest extends ScreenJobsTest {

    /** Opens the detail of a goods (or spec) id as its callers do and waits for it to load. */
    static WjbGoodsDetailActivityNewOnePage page(String id) {
        WjbGoodsDetailActivityNewOnePage page = open(WjbGoodsDetailActivityNewOnePage.class,
                new Intent().putExtra("id", id));
        idleUntil(() -> text(page, R.id.wjb_product_name).length() > 0);
        return page;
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
        idleUntil(() -> count(page.findViewById(R.id.wjb_comment_list)) > 0);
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
        row(page.findViewById(R.id.wjb_goods_spec_select_list), 1).performClick();
        assertEquals("¥3499.00", text(page, R.id.wjb_spec_select_price));
        click(page, R.id.wjb_add);
        click(page, R.id.wjb_add_shop_confirm);
        idleUntil(() -> "加入购物车成功".equals(lastToast()));
        assertFalse(shown(page, R.id.wjb_goods_spec_operation));
        List<JSONObject> cart = records("cartItems", "customerId", userId(phone));
        assertEquals(1, cart.size());
        assertEquals("SP0012", cart.get(0).getString("goodsId"));
        assertEquals(2, cart.get(0).getIntValue("goodsCount"));

        // the badge counts the goods ticked in the cart
        click(page, R.id.wjb_go_shop_cart);
        ShopCartActivityNew cartPage = open(ShopCartActivityNew.class, started(page, ShopCartActivityNew.class));
        idleUntil(() -> count(cartPage.findViewById(R.id.rv_goods)) == 1);   // the cart's shop is listed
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
        type(page, R.id.wjb_number, "0");                  // no zero pieces: the field turns it to 1
        assertEquals("1", text(page, R.id.wjb_number));
        type(page, R.id.wjb_number, "3");
        click(page, R.id.wjb_buy_now_confirm);
        idleUntil(() -> shadowOf(page).peekNextStartedActivity() != null);

        Intent confirm = started(page, WjbConfirmGroupOrderActivity.class);
        WjbCreateOrderData order = (WjbCreateOrderData) confirm.getSerializableExtra("wjbCreateOrderData");
        WjbOrderDetailData line = order.getList().get(0).getDetailDtoList().get(0);
        assertEquals("SP0021", line.getGoodsSpecId());
        assertEquals(3, line.getGoodsCount());
        WjbCheckPeriodData period = (WjbCheckPeriodData) confirm.getSerializableExtra("mWjbCheckPeriodData");
        assertEquals(1197.0, period.getPayPrice(), 0.001);
        List<JSONObject> kept = records("preOrderLines", "userId", userId(phone));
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
        assertEquals(1, records("collects", "userId", userId(phone)).size());
        assertEquals("G005", records("collects", "userId", userId(phone)).get(0).getString("collectId"));

        click(page, R.id.wjb_follow);
        idleUntil(() -> "取消收藏".equals(lastToast()));
        assertTrue(records("collects", "userId", userId(phone)).isEmpty());
    }

    @Test
    public void couponIsClaimedOnceAndASecondClaimIsRefused() {
        String phone = "13900000104";
        loginAs(phone);
        WjbGoodsDetailActivityNewOnePage page = page("G002");
        click(page, R.id.wjb_coupons_list);
        assertTrue(shown(page, R.id.wjb_coupon_list_layout));
        View receive = row(page.findViewById(R.id.wjb_goods_coupons_list_view), 0).findViewById(R.id.wjb_coupon_receive);
        assertTrue(receive.isClickable());
        receive.performClick();
        idleUntil(() -> "领取成功".equals(lastToast()));
        assertEquals(1, records("userCoupons", "userId", userId(phone)).size());
        assertFalse(row(page.findViewById(R.id.wjb_goods_coupons_list_view), 0)
                .findViewById(R.id.wjb_coupon_receive).isClickable());

        // a second tap reaches the server, which refuses it
        row(page.findViewById(R.id.wjb_goods_coupons_list_view), 0).findViewById(R.id.wjb_coupon_receive).performClick();
        idleUntil(() -> "您已领取过该优惠券".equals(lastToast()));
        assertEquals(1, records("userCoupons", "userId", userId(phone)).size());
    }

    @Test
    public void openingAGroupNeedsABoundWeChat() {
        String phone = "13900000105";
        loginAs(phone);
        WjbGoodsDetailActivityNewOnePage page = page("G003");
        assertTrue(shown(page, R.id.wjb_group_buy));
        assertEquals("我要开团¥ 149.00", text(page, R.id.wjb_group_buy));

        // not bound: WeChat is asked for a login
        weChatInstalled();
        click(page, R.id.wjb_group_buy);
        assertEquals("snsapi_userinfo", weChatRequest().getStringExtra("_wxapi_sendauth_req_scope"));
        assertTrue(records("preOrderLines", "userId", userId(phone)).isEmpty());

        server.find("users", "mobile", phone).put("wxLogin", true);
        tap(page, R.id.wjb_group_buy);
        idleUntil(() -> shadowOf(page).peekNextStartedActivity() != null);
        Intent confirm = started(page, WjbConfirmGroupOrderActivity.class);
        assertEquals("3", confirm.getStringExtra("groupNum"));
        WjbCreateOrderData order = (WjbCreateOrderData) confirm.getSerializableExtra("wjbCreateOrderData");
        assertEquals(149.0, order.getList().get(0).getDetailDtoList().get(0).getGoodsPrice(), 0.001);
        assertEquals("GG001", order.getList().get(0).getActivityId());
    }

    @Test
    public void joiningAnOpenGroup() {
        String groupId = openGroupAs("13900000106");
        String phone = "13900000107";
        loginAs(phone);
        server.find("users", "mobile", phone).put("wxLogin", true);
        WjbLoginUserData user = storedUser();
        user.setWxLogin(true);
        SharedPrefUtil.putObject(RuntimeEnvironment.getApplication(), "LOGIN_USER", user);
        int members = 0;
        int position = -1;
        for (JSONObject group : records("groupOrders", "groupGoodsId", "GG001")) {
            if ("IN_PROGRESS".equals(group.getString("groupOrderType"))) {
                members += group.getJSONArray("avatar").size();
                position++;
                if (group.getString("groupOrderId").equals(groupId)) {
                    break;
                }
            }
        }

        WjbGoodsDetailActivityNewOnePage page = page("G003");
        idleUntil(() -> shown(page, R.id.wjb_spell_info_list));
        assertEquals(members + "人正在拼团", text(page, R.id.wjb_spell_person_num));
        row(page.findViewById(R.id.wjb_spell_info_list), position).findViewById(R.id.wjb_to_spell).performClick();
        idleUntil(() -> shadowOf(page).peekNextStartedActivity() != null);

        Intent confirm = started(page, WjbConfirmGroupOrderActivity.class);
        WjbCreateOrderData order = (WjbCreateOrderData) confirm.getSerializableExtra("wjbCreateOrderData");
        assertEquals(groupId, order.getList().get(0).getActivityCode());
        assertEquals(1, records("preOrderLines", "userId", userId(phone)).size());
    }

    /** Another user opens a group of G003 (pre-order, then confirmed without delivery); its id. */
    private static String openGroupAs(String phone) {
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
        List<JSONObject> groups = records("groupOrders", "userEphor", userId(phone));
        return groups.get(groups.size() - 1).getString("groupOrderId");
    }

    @Test
    public void loggedOutActionsAskForALogin() {
        WjbGoodsDetailActivityNewOnePage page = page("G001");
        click(page, R.id.wjb_goods_add_shop);
        assertFalse(shown(page, R.id.wjb_goods_spec_operation));
        started(page, WjbLoginActivity.class);
        click(page, R.id.wjb_follow);
        started(page, WjbLoginActivity.class);
        assertTrue(records("collects", "collectId", "G001").isEmpty());
    }

    @Test
    public void customerServiceOpensTheChatWithTheMerchant() {
        String phone = "13900000108";
        loginAs(phone);
        WjbGoodsDetailActivityNewOnePage page = page("G001");
        click(page, R.id.wjb_goods_msg);
        idleUntil(() -> shadowOf(page).peekNextStartedActivity() != null);
        Intent chat = started(page, ChatActivity.class);
        assertEquals("shop_b1", chat.getStringExtra("mTargetId"));
        assertEquals(phone + "-C", JMessageClient.getMyInfo().getUserName());

        ChatActivity chatPage = open(ChatActivity.class, chat);
        assertEquals("数码优选旗舰店", text(chatPage, R.id.jmui_title));
        assertNotNull(JMessageClient.getSingleConversation("shop_b1", null));
    }

    @Test
    public void detailImageOpensTheFullScreenViewer() {
        WjbGoodsDetailActivityNewOnePage page = page("G001");
        row(page.findViewById(R.id.wjb_product_detail), 1).performClick();
        Intent intent = started(page, ImagePreviewActivity.class);
        assertEquals(1, intent.getIntExtra("args_position", -1));
        ImagePreviewActivity viewer = open(ImagePreviewActivity.class, intent);
        assertEquals("2/2", text(viewer, R.id.widget_image_preview_indicator));
    }

    @Test
    public void topRightMenuLeadsToHomeSearchMessagesFavouritesAndCart() {
        loginAs("13900000109");
        WjbGoodsDetailActivityNewOnePage page = page("G001");
        click(page, R.id.wjb_tran_menu);
        assertTrue(shown(page, R.id.wjb_menu_bg));
        click(page, R.id.wjb_jump_to_search);
        started(page, WjbHomeSearchActivity.class);
        click(page, R.id.wjb_jump_to_notice);
        started(page, WjbMessageTypeActivity.class);
        click(page, R.id.wjb_jump_to_collect);
        started(page, WjbMyFavoritesActivity.class);
        click(page, R.id.wjb_go_shop_cart);
        started(page, ShopCartActivityNew.class);
        click(page, R.id.wjb_jump_to_main);
        assertArrayEquals(new String[]{"tab_home"},
                started(page, MainActivity.class).getStringArrayExtra("tab_main_change"));
    }

    @Test
    public void merchantSameShopGoodsAndStoreMap() {
        WjbGoodsDetailActivityNewOnePage page = page("G001");
        click(page, R.id.wjb_business_detail);
        assertEquals("B1", started(page, WjbBusinessDetailActivity.class).getStringExtra("id"));
        click(page, R.id.wjb_store_location_map);
        assertEquals("数码优选旗舰店",
                started(page, WjbStoreLocationMapActivity.class).getStringExtra("defaultSearchStr"));

        click(page, R.id.wjb_select_store_product);
        Intent intent = started(page, WjbStoreProductActivity.class);
        assertEquals("B1", intent.getStringExtra("id"));
        WjbStoreProductActivity shop = open(WjbStoreProductActivity.class, intent);
        RecyclerView goods = shop.findViewById(R.id.wjb_goods_list);
        idleUntil(() -> goods.getAdapter() != null && goods.getAdapter().getItemCount() >= 5);
    }
}
