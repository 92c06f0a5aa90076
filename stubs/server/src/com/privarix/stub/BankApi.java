package com.privarix.stub;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Bank store paths of the stub backend: the goods types of a bank store (seed "bankGoodsTypes":
 * {id, bankStoreId, name, logo}) and its goods (seed "bankGoods": {specId, bankStoreId, goodsType}:
 * goods specs of the catalogue sold in the bank store, at their price; the app's bank goods id is
 * the spec id, so orders and carts take it as a spec).
 */
class BankApi {

    static void register(final StubServer s) {
        s.route("bankGoodsType/c/getBankGoodsTypeList", c -> {
            JSONArray out = new JSONArray();
            for (JSONObject type : s.where("bankGoodsTypes", "bankStoreId", c.str("id"))) {
                out.add(Catalog.pick(type, "id", "name", "logo"));
            }
            return out;
        });
        s.route("bankGoods/c/getBankStoreGoodsDetailListFromC", c -> {
            String goodsType = c.str("goodsType");
            List<JSONObject> items = new ArrayList<>();
            for (JSONObject bankGoods : s.where("bankGoods", "bankStoreId", c.str("bankStoreId"))) {
                if (goodsType == null || goodsType.isEmpty() || goodsType.equals(bankGoods.getString("goodsType"))) {
                    JSONObject goods = Catalog.goodsOfSpec(s, bankGoods.getString("specId"));
                    JSONObject spec = Catalog.spec(goods, bankGoods.getString("specId"));
                    JSONObject item = Catalog.obj();
                    item.put("id", spec.getString("id"));
                    item.put("name", goods.getString("name") + " " + spec.getString("specification"));
                    item.put("speThumbnail", spec.getString("thumbnail"));
                    item.put("promotionPrice", spec.getDoubleValue("promotionPrice"));
                    items.add(item);
                }
            }
            return s.page(items, c);
        });
        s.route("bankGoods/c/getBankGoodsDetail", c -> {
            JSONObject bankGoods = s.find("bankGoods", "specId", c.str("id"));
            if (bankGoods == null) {
                throw new StubServer.ApiError("商品不存在或已下架");
            }
            JSONObject goods = Catalog.goodsOfSpec(s, bankGoods.getString("specId"));
            JSONObject spec = Catalog.spec(goods, bankGoods.getString("specId"));
            return Catalog.bankGoodsData(goods, spec, spec.getDoubleValue("promotionPrice"));
        });
    }
}
