package com.privarix.stub;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Shopping cart paths of the stub backend. A user's cart lines are kept in "cartItems" {id,
 * customerId (the userId), storeId, goodsId (a spec id), goodsCount, createTime}; the list shows
 * them by shop, newest first, at the spec's current price. Adding a spec already in the cart
 * raises its quantity; saving a quantity of 0 removes the line. The order paths remove the lines
 * that were bought.
 */
class CartApi {

    static void register(final StubServer s) {
        s.route("shoppingCart/getShopCartList", c -> {
            JSONObject user = c.user();
            Map<String, JSONObject> shops = new LinkedHashMap<>();
            List<JSONObject> lines = lines(s, user);
            for (int i = lines.size() - 1; i >= 0; i--) {
                JSONObject item = lines.get(i);
                JSONObject line = Catalog.line(s, item.getString("goodsId"), null, item.getIntValue("goodsCount"));
                JSONObject goods = line.getJSONObject("goods");
                JSONObject spec = line.getJSONObject("spec");
                JSONObject shop = shops.get(item.getString("storeId"));
                if (shop == null) {
                    shop = Catalog.obj();
                    shop.put("storeId", item.getString("storeId"));
                    shop.put("goods", new JSONArray());
                    shops.put(item.getString("storeId"), shop);
                }
                JSONObject data = Catalog.obj();
                data.put("id", item.getString("id"));
                data.put("specificationId", spec.getString("id"));
                data.put("goodsName", goods.getString("name") + " " + spec.getString("specification"));
                data.put("goodsCount", item.getIntValue("goodsCount"));
                data.put("promotionPrice", line.getDoubleValue("price"));
                data.put("maxPeriod", Catalog.periods(spec));
                shop.getJSONArray("goods").add(data);
            }
            JSONObject cart = Catalog.obj();
            cart.put("list", new JSONArray(new ArrayList<Object>(shops.values())));
            return cart;
        });
        s.route("shoppingCart/addShopCart", c -> {
            JSONObject user = c.user();
            int count = c.num("goodsCount", 1);
            if (count < 1) {
                throw new StubServer.ApiError("请选择购买数量");
            }
            JSONObject line = Catalog.line(s, c.str("goodsId"), null, count);
            String specId = line.getJSONObject("spec").getString("id");
            for (JSONObject item : lines(s, user)) {
                if (specId.equals(item.getString("goodsId"))) {
                    item.put("goodsCount", item.getIntValue("goodsCount") + count);
                    return new StubServer.Reply().message("加入购物车成功");
                }
            }
            JSONObject item = Catalog.obj();
            item.put("id", "SC" + s.newId());
            item.put("customerId", user.getString("userId"));
            item.put("storeId", line.getJSONObject("goods").getString("businessId"));
            item.put("goodsId", specId);
            item.put("goodsCount", count);
            item.put("createTime", System.currentTimeMillis());
            s.list("cartItems").add(item);
            return new StubServer.Reply().message("加入购物车成功");
        });
        s.route("shoppingCart/saveShopCart", c -> {
            save(s, c.user(), c.body);
            return null;
        });
        s.route("shoppingCart/batchSaveShopCart", c -> {
            JSONObject user = c.user();
            JSONArray list = c.body.getJSONArray("list");
            if (list == null || list.isEmpty()) {
                throw new StubServer.ApiError("请选择商品");
            }
            for (Object o : list) {
                find(s, user, (JSONObject) o);
            }
            for (Object o : list) {
                save(s, user, (JSONObject) o);
            }
            return null;
        });
    }

    /** The user's cart lines, oldest first. */
    static List<JSONObject> lines(StubServer s, JSONObject user) {
        return s.where("cartItems", "customerId", user.getString("userId"));
    }

    /** Removes the user's cart line with this id, if there is one. */
    static void remove(StubServer s, JSONObject user, String cartId) {
        for (JSONObject item : lines(s, user)) {
            if (item.getString("id").equals(cartId)) {
                s.list("cartItems").remove(item);
            }
        }
    }

    /** Sets the quantity of the cart line a WjbShopCarData names; 0 removes it. */
    private static void save(StubServer s, JSONObject user, JSONObject param) {
        JSONObject item = find(s, user, param);
        int count = param.getIntValue("goodsCount");
        if (count < 0) {
            throw new StubServer.ApiError("购买数量不正确");
        }
        if (count == 0) {
            s.list("cartItems").remove(item);
        } else {
            item.put("goodsCount", count);
        }
    }

    /** The cart line a WjbShopCarData names: by its id, else by its goodsId (a line id or spec id). */
    private static JSONObject find(StubServer s, JSONObject user, JSONObject param) {
        String id = param.getString("id");
        String goodsId = param.getString("goodsId");
        for (JSONObject item : lines(s, user)) {
            if (id != null ? id.equals(item.getString("id"))
                    : goodsId != null && (goodsId.equals(item.getString("id")) || goodsId.equals(item.getString("goodsId")))) {
                return item;
            }
        }
        throw new StubServer.ApiError("购物车中没有该商品");
    }
}
