package com.privarix;

import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.GridView;
import android.widget.ListAdapter;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.privarix.entity.order.WjbCreateOrderData;
import com.privarix.entity.order.WjbOrderInfoData;
import com.privarix.entity.product.WjbCheckPeriodData;
import com.privarix.entity.user.WjbShopCarData;
import com.privarix.ui.activity.system.MainActivity;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Helpers of the cart, checkout, payment and order tests: the dialog shown, a fragment hosted by
 * the home, the cells of the period dialog's grids, and the user's cart, address and orders put on
 * the stub server as the app's own calls would.
 */
public abstract class OrderTestBase extends AppTestBase {

    /** The dialog shown last, checked to be showing. */
    protected static Dialog dialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull("no dialog", dialog);
        assertTrue("dialog not showing", dialog.isShowing());
        return dialog;
    }

    /** Shows the fragment over the native home (MainActivity), which hosts it as a tab. */
    protected static <F extends Fragment> F host(F fragment) {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        settle();
        while (shadowOf(main).getNextStartedActivity() != null) {
            // what the home started by itself is not the test's
        }
        main.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        settle();
        return fragment;
    }

    /** Taps a cell of the dialog's grid, as a finger can only where the cell is enabled. */
    protected static void pickCell(View grid, int position) {
        GridView gridView = (GridView) grid;
        ListAdapter adapter = gridView.getAdapter();
        assertTrue("cell " + position + " is disabled", adapter.isEnabled(position));
        View cell = adapter.getView(position, null, gridView);
        gridView.performItemClick(cell, position, adapter.getItemId(position));
        settle();
    }

    protected static boolean cellEnabled(View grid, int position) {
        return ((GridView) grid).getAdapter().isEnabled(position);
    }

    /*********************************** server state ***********************************/

    /** Puts count of the spec in the user's cart, as the goods detail's "add to cart" does. */
    protected static void addToCart(String token, String specId, int count) {
        Map<String, Object> body = new HashMap<>();
        body.put("goodsId", specId);
        body.put("goodsCount", count);
        assertTrue(post("shoppingCart/addShopCart", token, body).getBooleanValue("success"));
    }

    /** Saves a default delivery address for the user, as the address screen does; returns its id. */
    protected static String addAddress(String token, String phone) {
        Map<String, Object> body = new HashMap<>();
        body.put("name", "张三");
        body.put("mobile", phone);
        body.put("province", "320000");
        body.put("provinceName", "江苏省");
        body.put("city", "320100");
        body.put("cityName", "南京市");
        body.put("district", "320106");
        body.put("districtName", "鼓楼区");
        body.put("address", "中山路1号");
        body.put("defaultAdd", 1);
        assertTrue(post("account/insertAddress", token, body).getBooleanValue("success"));
        List<JSONObject> mine = records("addresses", "mobile", phone);
        return mine.get(mine.size() - 1).getString("id");
    }

    /** The pre-order "buy now" gets for count of the spec (what the goods detail hands the confirm page). */
    protected static WjbCreateOrderData buyNow(String token, String specId, int count) {
        JSONObject line = new JSONObject();
        line.put("goodsId", specId);
        line.put("goodsCount", count);
        JSONArray lines = new JSONArray();
        lines.add(line);
        JSONObject body = new JSONObject();
        body.put("list", lines);
        JSONObject created = post("order/createOrder", token, body);
        assertTrue(created.getString("message"), created.getBooleanValue("success"));
        return JSON.parseObject(created.getString("dataObject"), WjbCreateOrderData.class);
    }

    /**
     * The intent the cart builds for the order confirmation after its pre-order calls: the user's
     * cart lines (all of them) with the pay type and period chosen in the period dialog.
     */
    protected static Intent cartCheckout(String token, String phone, String payType, String period) {
        JSONArray lines = new JSONArray();
        ArrayList<WjbShopCarData> selected = new ArrayList<>();
        for (JSONObject item : records("cartItems", "customerId", userId(phone))) {
            JSONObject line = new JSONObject();
            line.put("id", item.getString("id"));
            line.put("goodsId", item.getString("goodsId"));
            line.put("goodsCount", item.getIntValue("goodsCount"));
            line.put("storeId", item.getString("storeId"));
            line.put("payType", payType);
            line.put("period", period);
            lines.add(line);
            selected.add(JSON.parseObject(line.toJSONString(), WjbShopCarData.class));
        }
        JSONObject body = new JSONObject();
        body.put("list", lines);
        JSONObject periods = post("period/queryMaxPeriod", token, body);
        assertTrue(periods.getString("message"), periods.getBooleanValue("success"));
        JSONObject created = post("order/createOrder", token, body);
        assertTrue(created.getString("message"), created.getBooleanValue("success"));
        return new Intent()
                .putExtra("mWjbCheckPeriodData", JSON.parseObject(periods.getString("dataObject"), WjbCheckPeriodData.class))
                .putExtra("wjbCreateOrderData", JSON.parseObject(created.getString("dataObject"), WjbCreateOrderData.class))
                .putExtra("selectList", selected);
    }

    /**
     * Places an unpaid order of count of the spec, as "buy now" and the confirm page do (pre-order,
     * then confirm with the address); returns the stored order.
     */
    protected static JSONObject placeOrder(String token, String addressId, String specId, int count) {
        return placeOrder(token, addressId, specId, count, "WX_QUICK");
    }

    /** Places an unpaid order to be paid with this pay type (period 1). */
    protected static JSONObject placeOrder(String token, String addressId, String specId, int count, String payType) {
        JSONObject line = new JSONObject();
        line.put("goodsId", specId);
        line.put("goodsCount", count);
        line.put("payType", payType);
        line.put("period", "1");
        return confirmed(token, addressId, post("order/createOrder", token, body(line)));
    }

    /**
     * Places an unpaid order with a personal invoice of this type ("0" electronic, "1" paper,
     * mailed to the order's address), as the confirm page does once the invoice page answered.
     */
    protected static JSONObject placeOrderWithInvoice(String token, String addressId, String specId, String invoiceType) {
        JSONObject line = new JSONObject();
        line.put("goodsId", specId);
        line.put("goodsCount", 1);
        JSONObject created = post("order/createOrder", token, body(line));
        JSONObject invoice = new JSONObject();
        invoice.put("titleType", "0");
        invoice.put("invoiceType", invoiceType);
        invoice.put("title", "张三");
        invoice.put("email", "0".equals(invoiceType) ? "zhangsan@example.com" : "");
        invoice.put("logisticsId", "0".equals(invoiceType) ? "" : addressId);
        created.getJSONObject("dataObject").getJSONArray("list").getJSONObject(0).put("invoice", invoice);
        return confirmed(token, addressId, created);
    }

    /**
     * Places an unpaid group-buy order of 红富士苹果 (GG002, 2 people), opening a group or joining
     * the one named, as the group-buy goods detail and the confirm page do.
     */
    protected static JSONObject placeGroupOrder(String token, String addressId, String groupOrderId) {
        JSONObject line = new JSONObject();
        line.put("goodsId", "SP0061");
        line.put("goodsCount", 1);
        line.put("activityId", "GG002");
        line.put("activityType", "GROUP");
        line.put("activityCode", groupOrderId);
        line.put("payType", "WX_QUICK");
        return confirmed(token, addressId, post("order/createGroupOrder", token, line));
    }

    /** The app's redeem-code goods: a coffee ticket (no delivery), the code issued once paid. */
    protected static final String COFFEE_SPEC = "GSP_c9b0be80818044099b69007aadb8ef25";

    /** Puts the coffee-ticket goods in the stub's catalogue (the seed has none). */
    protected static void sellCoffeeTickets() {
        if (server.find("goods", "id", "G-COFFEE") != null) {
            return;
        }
        JSONObject spec = new JSONObject();
        spec.put("id", COFFEE_SPEC);
        spec.put("specification", "大杯饮品券");
        spec.put("marketPrice", 25);
        spec.put("promotionPrice", 9.9);
        spec.put("isDefault", 1);
        spec.put("thumbnail", "/img/coffee.png");
        JSONArray specs = new JSONArray();
        specs.add(spec);
        JSONObject goods = new JSONObject();
        goods.put("id", "G-COFFEE");
        goods.put("name", "瑞幸咖啡券");
        goods.put("businessId", "B4");
        goods.put("coffeeTicket", true);
        goods.put("specificationList", specs);
        server.list("goods").add(goods);
    }

    private static JSONObject body(JSONObject line) {
        JSONArray lines = new JSONArray();
        lines.add(line);
        JSONObject body = new JSONObject();
        body.put("list", lines);
        return body;
    }

    private static JSONObject confirmed(String token, String addressId, JSONObject created) {
        assertTrue(created.getString("message"), created.getBooleanValue("success"));
        JSONArray orders = created.getJSONObject("dataObject").getJSONArray("list");
        for (Object o : orders) {
            ((JSONObject) o).put("addressId", addressId);
        }
        JSONObject confirm = new JSONObject();
        confirm.put("list", orders);
        JSONObject confirmedOrder = post("order/confirmOrder", token, confirm);
        assertTrue(confirmedOrder.getString("message"), confirmedOrder.getBooleanValue("success"));
        String groupCode = confirmedOrder.getJSONObject("dataObject").getString("id");
        return records("orders", "orderGroupCode", groupCode).get(0);
    }

    /** The user's one stored order, checked to be the only one. */
    protected static JSONObject onlyOrder(String phone) {
        List<JSONObject> orders = records("orders", "userId", userId(phone));
        assertEquals(1, orders.size());
        return orders.get(0);
    }

    /** The order as the app's lists and details hold it (WjbOrderInfoData from order/c/selectOrderDetail). */
    protected static WjbOrderInfoData orderInfo(String token, JSONObject order) {
        JSONObject body = new JSONObject();
        body.put("id", order.getString("id"));
        JSONObject answer = post("order/c/selectOrderDetail", token, body);
        assertTrue(answer.getString("message"), answer.getBooleanValue("success"));
        return JSON.parseObject(answer.getString("dataObject"), WjbOrderInfoData.class);
    }

    /** The merchant ships the paid order (the test's own server hooks: the bank's notice, then shipping). */
    protected static JSONObject paidAndShipped(JSONObject order) {
        server.markPaid(order.getString("code"));
        server.markShipped(order.getString("code"));
        return order;
    }

    /** The user confirms receipt of a shipped order (the app's own call). */
    protected static JSONObject received(String token, JSONObject order) {
        JSONObject body = new JSONObject();
        body.put("orderCode", order.getString("code"));
        body.put("status", "ORDER_FINISH");
        assertTrue(post("order/orderShipAndReceipt", token, body).getBooleanValue("success"));
        return order;
    }
}
