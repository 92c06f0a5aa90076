package com.privarix.stub;

import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Favourites paths of the stub backend: a user's collected goods (type 1, by goods id) and
 * followed merchants (type 2, by merchant id), kept in "collects" {collectId, type, userId,
 * createTime}, newest first in the pages.
 */
class CollectApi {

    static void register(final StubServer s) {
        s.route("collect/newCollect", c -> {
            JSONObject user = c.user();
            String collectId = c.str("collectId");
            int type = c.num("type", 0);
            if (type == 1 ? Catalog.goods(s, collectId) == null
                    : type != 2 || Catalog.business(s, collectId) == null) {
                throw new StubServer.ApiError(type == 1 ? "商品不存在" : "商家不存在");
            }
            if (Catalog.collected(s, user, collectId, type)) {
                throw new StubServer.ApiError(type == 1 ? "已收藏该商品" : "已关注该商家");
            }
            JSONObject collect = Catalog.obj();
            collect.put("collectId", collectId);
            collect.put("type", type);
            collect.put("userId", user.getString("userId"));
            collect.put("createTime", System.currentTimeMillis());
            s.list("collects").add(collect);
            return new StubServer.Reply().message(type == 1 ? "收藏成功" : "关注成功");
        });
        s.route("collect/cancelCollect", c -> {
            JSONObject user = c.user();
            JSONObject collect = Catalog.collect(s, user, c.str("collectId"), c.num("type", 0));
            if (collect == null) {
                throw new StubServer.ApiError("尚未收藏");
            }
            s.list("collects").remove(collect);
            return new StubServer.Reply().message("已取消");
        });
        s.route("collect/getGoodsCollectPage", c -> {
            List<JSONObject> items = new ArrayList<>();
            for (JSONObject collect : newestFirst(s, c.user(), 1)) {
                JSONObject goods = Catalog.goods(s, collect.getString("collectId"));
                JSONObject spec = Catalog.defaultSpec(goods);
                JSONObject item = Catalog.obj();
                item.put("gid", goods.getString("id"));
                item.put("name", goods.getString("name"));
                item.put("specification", spec.getString("specification"));
                item.put("thumbnail", spec.getString("thumbnail"));
                item.put("marketPrice", spec.getDoubleValue("marketPrice"));
                items.add(item);
            }
            return s.page(items, c);
        });
        s.route("collect/getBusinessCollectPage", c -> {
            List<JSONObject> items = new ArrayList<>();
            for (JSONObject collect : newestFirst(s, c.user(), 2)) {
                JSONObject business = Catalog.business(s, collect.getString("collectId"));
                JSONObject item = Catalog.obj();
                item.put("bid", business.getString("id"));
                item.put("name", business.getString("platformName"));
                item.put("logo", business.getString("logo"));
                item.put("address", business.getString("address"));
                item.put("followersNo", Catalog.followers(s, business.getString("id")));
                items.add(item);
            }
            return s.page(items, c);
        });
    }

    private static List<JSONObject> newestFirst(StubServer s, JSONObject user, int type) {
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject collect : s.where("collects", "userId", user.getString("userId"))) {
            if (collect.getIntValue("type") == type) {
                out.add(0, collect);
            }
        }
        return out;
    }
}
