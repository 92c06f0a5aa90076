package com.privarix.stub;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Goods paths of the stub backend: goods types (seed "goodsTypes": {goodsTypeId, name, icon,
 * parentId, homeTypeId, adImage}; a main type has no parentId and belongs to a home entrance),
 * goods lists filtered and paged as asked, goods detail, search by spec, merchant search, and
 * channel goods (seed "channelGoods": {queryChannelGoodsId, channelCode, channelType, specId, price}).
 */
class GoodsApi {

    static void register(final StubServer s) {
        s.route("goods/c/getGoodsStrongPush", c -> {
            List<JSONObject> items = new ArrayList<>();
            for (JSONObject goods : Catalog.all(s, "goods")) {
                if (goods.getBooleanValue("strongPush")) {
                    items.add(Catalog.recycleItem(goods));
                }
            }
            return s.page(items, c);
        });
        s.route("goodsType/c/getParentGoodsTypeList", c -> {
            String homeTypeId = c.str("id");
            JSONArray out = new JSONArray();
            for (JSONObject type : Catalog.all(s, "goodsTypes")) {
                if (type.getString("parentId") == null
                        && (homeTypeId == null || homeTypeId.equals(type.getString("homeTypeId")))) {
                    out.add(Catalog.pick(type, "goodsTypeId", "name", "icon"));
                }
            }
            return out;
        });
        s.route("goodsType/c/getGoodsTypeList", c -> {
            JSONObject parent = s.find("goodsTypes", "goodsTypeId", c.str("goodsTypeId"));
            if (parent == null) {
                throw new StubServer.ApiError("商品分类不存在");
            }
            JSONArray subTypes = new JSONArray();
            for (JSONObject type : s.where("goodsTypes", "parentId", parent.getString("goodsTypeId"))) {
                subTypes.add(Catalog.pick(type, "goodsTypeId", "name", "icon"));
            }
            JSONObject data = Catalog.obj();
            data.put("adImage", parent.getString("adImage"));
            data.put("goodsTypeList", subTypes);
            data.put("goodsTypeId", parent.getString("goodsTypeId"));
            return data;
        });
        s.route("goods/c/getGoodsListFromC", c -> {
            String homeTypeId = c.str("homeTypeId");
            String mainTypeId = c.str("mainTypeId");
            String subTypeId = c.str("subTypeId");
            String series = c.str("series");
            List<JSONObject> items = new ArrayList<>();
            for (JSONObject goods : Catalog.all(s, "goods")) {
                JSONObject mainType = s.find("goodsTypes", "goodsTypeId", goods.getString("mainTypeId"));
                if (empty(homeTypeId) || (mainType != null && homeTypeId.equals(mainType.getString("homeTypeId")))) {
                    if ((empty(mainTypeId) || mainTypeId.equals(goods.getString("mainTypeId")))
                            && (empty(subTypeId) || subTypeId.equals(goods.getString("subTypeId")))
                            && (empty(series) || series.equals(goods.getString("series")))) {
                        items.add(Catalog.recycleItem(goods));
                    }
                }
            }
            return s.page(items, c);
        });
        s.route("goods/c/getGoodsListByCode", c -> {
            String specCode = c.str("specCode");
            JSONArray out = new JSONArray();
            for (JSONObject goods : Catalog.all(s, "goods")) {
                for (JSONObject spec : Catalog.specs(goods)) {
                    if (specCode != null && specCode.equals(spec.getString("specCode"))) {
                        out.add(Catalog.specItem(goods, spec));
                    }
                }
            }
            return out;
        });
        s.route("goods/selectGoodsPage", c -> {
            JSONObject business = Catalog.business(s, c.str("businessId"));
            if (c.str("businessId") != null && business == null) {
                throw new StubServer.ApiError("商家不存在");
            }
            String name = c.str("name");
            JSONObject user = c.userOrNull();
            List<JSONObject> items = new ArrayList<>();
            for (JSONObject goods : Catalog.all(s, "goods")) {
                // a merchant's page lists the goods of its whole company (main store and branches)
                JSONObject seller = Catalog.business(s, goods.getString("businessId"));
                if ((business == null || business.getString("company").equals(seller.getString("company")))
                        && (empty(name) || Catalog.contains(goods.getString("name"), name))) {
                    items.add(Catalog.goodsData(s, goods, user, null, false));
                }
            }
            return s.page(items, c);
        });
        s.route("goods/selectGoodsById", c -> {
            // the app opens the detail by goods id or by spec id (then that spec is shown first)
            String id = c.str("id");
            JSONObject goods = Catalog.goods(s, id);
            String specId = null;
            if (goods == null) {
                goods = Catalog.goodsOfSpec(s, id);
                specId = id;
            }
            if (goods == null) {
                throw new StubServer.ApiError("商品不存在或已下架");
            }
            return Catalog.goodsData(s, goods, c.userOrNull(), specId, true);
        });
        s.route("goodsHome/getHomeGoodsSearchBySpec", c -> {
            String name = c.str("name");
            List<JSONObject> items = new ArrayList<>();
            for (JSONObject goods : Catalog.all(s, "goods")) {
                for (JSONObject spec : Catalog.specs(goods)) {
                    if (empty(name) || Catalog.contains(goods.getString("name"), name)
                            || Catalog.contains(spec.getString("specification"), name)) {
                        items.add(Catalog.specItem(goods, spec));
                    }
                }
            }
            return s.page(items, c);
        });
        s.route("goodsHome/getBusinessHomeSearch", c -> {
            String name = c.str("name");
            List<JSONObject> items = new ArrayList<>();
            for (JSONObject business : Catalog.all(s, "businesses")) {
                if (empty(name) || Catalog.contains(business.getString("platformName"), name)) {
                    JSONObject item = Catalog.pick(business, "id", "platformName", "logo", "businessLicenseAddress");
                    item.put("followers", Catalog.followers(s, business.getString("id")));
                    items.add(item);
                }
            }
            return s.page(items, c);
        });
        s.route("queryChannelGoods/c/queryChannelGoodsList", c -> {
            String channelCode = c.str("channelCode");
            JSONArray out = new JSONArray();
            for (JSONObject channel : s.where("channelGoods", "channelCode", channelCode)) {
                out.add(channelItem(s, channel));
            }
            return out;
        });
        s.route("queryChannelGoods/c/getChannelGoodsDetail", c -> {
            JSONObject channel = s.find("channelGoods", "queryChannelGoodsId", c.str("queryChannelGoodsId"));
            if (channel == null) {
                throw new StubServer.ApiError("渠道商品不存在");
            }
            JSONObject goods = Catalog.goodsOfSpec(s, channel.getString("specId"));
            return Catalog.bankGoodsData(goods, Catalog.spec(goods, channel.getString("specId")),
                    channel.getDoubleValue("price"));
        });
    }

    /** A channel goods as WjbGoodsDetailData: its spec at the channel's price. */
    static JSONObject channelItem(StubServer s, JSONObject channel) {
        JSONObject goods = Catalog.goodsOfSpec(s, channel.getString("specId"));
        JSONObject item = Catalog.specItem(goods, Catalog.spec(goods, channel.getString("specId")));
        JSONObject out = Catalog.obj();
        out.put("queryChannelGoodsId", channel.getString("queryChannelGoodsId"));
        out.put("channelCode", channel.getString("channelCode"));
        out.put("channelType", channel.getString("channelType"));
        out.putAll(item);
        out.put("price", Catalog.money(channel.getDoubleValue("price")));
        return out;
    }

    static boolean empty(String text) {
        return text == null || text.isEmpty();
    }
}
