package com.privarix.stub;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * Catalogue look-ups shared by the catalogue paths: goods and their specs, merchants, coupons, and
 * the answers built from them in the app's entity shapes (only the entity's keys). Also builds the
 * pre-order (WjbCreateOrderData) that the promotion paths answer, with amounts computed from prices.
 *
 * Seed shapes (data.json): goods {id, name, thumbnail, describe, businessId, mainTypeId, subTypeId,
 * series, strongPush, rule, groupFlag, groupGoodsId, groupNum, groupEndTime, groupTop,
 * specificationList [WjbGoodsSpecData keys], goodsServeList}; businesses {id, platformName, company,
 * logo, type, businessLicenseAddress, address, accountId}; coupons {couponsId, name, couponsType,
 * conditional, discounts, goodsIds, platformType, storeId, beginDate, endDate, total}.
 * Kept at run time: collects {collectId, type, userId, createTime}, userCoupons {userCouponsId,
 * userId, couponsId, status UNUSED|USED, receiveTime}.
 */
final class Catalog {

    static final String TIME = "yyyy-MM-dd HH:mm:ss";

    static final String[] RECYCLE_KEYS = {"speThumbnail", "name", "goodsName", "specificationName", "marketPrice",
            "promotionPrice", "monthPrice", "goodId", "series", "goodsTips"};
    static final String[] SPEC_KEYS = {"groupPrice", "id", "goodsId", "specification", "introduction", "marketPrice",
            "promotionPrice", "isDefault", "thumbnail", "platformStatus", "storeStatus", "specCode", "salesVolume",
            "maxPeriod", "assignPeriod"};
    static final String[] GROUP_ORDER_KEYS = {"prop3", "groupNum", "groupOrderType", "groupOrderId", "userEphor",
            "avatar", "people", "currentTime", "endTime", "paymentCount", "groupGoodsId"};

    private Catalog() {
    }

    /** A copy of the given keys of from (absent keys are left out), in that order. */
    static JSONObject pick(JSONObject from, String... keys) {
        JSONObject out = obj();
        for (String key : keys) {
            if (from.get(key) != null) {
                out.put(key, from.get(key));
            }
        }
        return out;
    }

    static JSONObject obj() {
        return new JSONObject(new LinkedHashMap<String, Object>());
    }

    static List<JSONObject> all(StubServer s, String key) {
        List<JSONObject> out = new ArrayList<>();
        for (Object o : s.list(key)) {
            out.add((JSONObject) o);
        }
        return out;
    }

    static double round2(double value) {
        return new BigDecimal(value).setScale(2, RoundingMode.HALF_UP).doubleValue();
    }

    static String money(double value) {
        return new BigDecimal(value).setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    static long time(String text) {
        try {
            return new SimpleDateFormat(TIME).parse(text).getTime();
        } catch (ParseException e) {
            throw new IllegalStateException("bad time in the seed data: " + text, e);
        }
    }

    static String format(long millis) {
        return new SimpleDateFormat(TIME).format(new java.util.Date(millis));
    }

    static boolean contains(String text, String part) {
        return text != null && text.toLowerCase().contains(part.toLowerCase());
    }

    static String firstImage(String thumbnails) {
        return thumbnails == null ? null : thumbnails.split(";")[0];
    }

    /************************************** goods and specs **************************************/

    static JSONObject goods(StubServer s, String id) {
        return s.find("goods", "id", id);
    }

    static List<JSONObject> specs(JSONObject goods) {
        List<JSONObject> out = new ArrayList<>();
        JSONArray list = goods.getJSONArray("specificationList");
        if (list != null) {
            for (Object o : list) {
                out.add((JSONObject) o);
            }
        }
        return out;
    }

    /** The goods holding the spec with this id, or null. */
    static JSONObject goodsOfSpec(StubServer s, String specId) {
        for (JSONObject goods : all(s, "goods")) {
            if (spec(goods, specId) != null) {
                return goods;
            }
        }
        return null;
    }

    static JSONObject spec(JSONObject goods, String specId) {
        for (JSONObject spec : specs(goods)) {
            if (spec.getString("id").equals(specId)) {
                return spec;
            }
        }
        return null;
    }

    /** The spec with this id, or null. */
    static JSONObject spec(StubServer s, String specId) {
        JSONObject goods = goodsOfSpec(s, specId);
        return goods == null ? null : spec(goods, specId);
    }

    /** The default spec: the last one flagged isDefault=1, else the first. */
    static JSONObject defaultSpec(JSONObject goods) {
        JSONObject found = null;
        for (JSONObject spec : specs(goods)) {
            if (spec.getIntValue("isDefault") == 1) {
                found = spec;
            }
        }
        List<JSONObject> specs = specs(goods);
        return found != null ? found : specs.isEmpty() ? null : specs.get(0);
    }

    /** Total sales of a goods: the sum of its specs' sales volumes. */
    static int sales(JSONObject goods) {
        int sum = 0;
        for (JSONObject spec : specs(goods)) {
            sum += spec.getIntValue("salesVolume");
        }
        return sum;
    }

    /** The most instalments a spec allows: its assigned period, else its max period, else 1. */
    static int periods(JSONObject spec) {
        if (spec.getIntValue("assignPeriod") > 0) {
            return spec.getIntValue("assignPeriod");
        }
        return Math.max(1, spec.getIntValue("maxPeriod"));
    }

    /** A goods as a list item (WjbHomeRecycleItemData); goodId is the default spec's id. */
    static JSONObject recycleItem(JSONObject goods) {
        JSONObject spec = defaultSpec(goods);
        JSONObject item = obj();
        item.put("speThumbnail", spec.getString("thumbnail"));
        item.put("name", goods.getString("name"));
        item.put("goodsName", goods.getString("name"));
        item.put("specificationName", spec.getString("specification"));
        item.put("marketPrice", spec.getDoubleValue("marketPrice"));
        item.put("promotionPrice", spec.getDoubleValue("promotionPrice"));
        int periods = periods(spec);
        if (periods > 1) {
            item.put("monthPrice", money(spec.getDoubleValue("promotionPrice") / periods));
        }
        item.put("goodId", spec.getString("id"));
        item.put("series", goods.getString("series"));
        return item;
    }

    /** A spec as a search or same-code result (WjbGoodsDetailData). */
    static JSONObject specItem(JSONObject goods, JSONObject spec) {
        JSONObject item = obj();
        item.put("goodsName", goods.getString("name"));
        item.put("specificationId", spec.getString("id"));
        item.put("specificationName", spec.getString("specification"));
        item.put("specificationThumbnail", spec.getString("thumbnail"));
        item.put("speThumbnail", spec.getString("thumbnail"));
        item.put("price", money(spec.getDoubleValue("promotionPrice")));
        item.put("marketPrice", spec.getDoubleValue("marketPrice"));
        item.put("promotionPrice", spec.getDoubleValue("promotionPrice"));
        return item;
    }

    /**
     * A goods as WjbGoodsData. defaultSpecId (may be null) picks the spec shown first; full adds the
     * merchant's coupons for it and the open groups of a group-buy goods.
     */
    static JSONObject goodsData(StubServer s, JSONObject goods, JSONObject user, String defaultSpecId, boolean full) {
        JSONObject business = business(s, goods.getString("businessId"));
        JSONObject shown = defaultSpecId != null && spec(goods, defaultSpecId) != null
                ? spec(goods, defaultSpecId) : defaultSpec(goods);
        JSONObject data = obj();
        data.put("id", goods.getString("id"));
        data.put("name", goods.getString("name"));
        data.put("thumbnail", goods.getString("thumbnail"));
        data.put("describe", goods.getString("describe"));
        data.put("businessId", goods.getString("businessId"));
        if (business != null) {
            data.put("businessName", business.getString("platformName"));
            data.put("accountId", business.getString("accountId"));
            data.put("address", business.getString("address"));
            data.put("showAddress", business.getString("address") != null);
        }
        data.put("favorite", collected(s, user, goods.getString("id"), 1) ? 1 : 0);
        data.put("rule", goods.getString("rule"));
        data.put("sales", String.valueOf(sales(goods)));
        data.put("groupFlag", "Y".equals(goods.getString("groupFlag")) ? "Y" : "N");
        if ("Y".equals(goods.getString("groupFlag"))) {
            data.put("groupGoodsId", goods.getString("groupGoodsId"));
            data.put("groupNum", goods.getInteger("groupNum"));
            data.put("groupEndTime", time(goods.getString("groupEndTime")));
            data.put("groupThisTime", System.currentTimeMillis());
        }
        JSONArray specs = new JSONArray();
        for (JSONObject spec : specs(goods)) {
            JSONObject one = pick(spec, SPEC_KEYS);
            one.put("goodsId", goods.getString("id"));
            one.put("isDefault", spec == shown ? 1 : 0);
            specs.add(one);
        }
        data.put("specificationList", specs);
        data.put("goodsServeList", goods.getJSONArray("goodsServeList") == null
                ? new JSONArray() : goods.getJSONArray("goodsServeList"));
        if (full) {
            JSONArray coupons = new JSONArray();
            for (JSONObject coupon : couponsFor(s, goods.getString("businessId"), goods.getString("id"))) {
                coupons.add(couponData(s, coupon, user));
            }
            data.put("couponsList", coupons);
            JSONArray groups = new JSONArray();
            if ("Y".equals(goods.getString("groupFlag"))) {
                // open groups of this group buy, kept by the order paths under "groupOrders"
                for (JSONObject group : s.where("groupOrders", "groupGoodsId", goods.getString("groupGoodsId"))) {
                    if ("IN_PROGRESS".equals(OrderApi.refresh(group).getString("groupOrderType"))) {
                        groups.add(pick(group, GROUP_ORDER_KEYS));
                    }
                }
            }
            // no open group: no list (the detail pages show the group rows unless the list is null)
            if (!groups.isEmpty()) {
                data.put("groupOrderDto", groups);
            }
        }
        return data;
    }

    /** A spec sold at price as WjbBankGoodsData (bank store and channel goods detail); id is the spec's id. */
    static JSONObject bankGoodsData(JSONObject goods, JSONObject spec, double price) {
        JSONObject data = obj();
        data.put("goodsServeList", goods.getJSONArray("goodsServeList") == null
                ? new JSONArray() : goods.getJSONArray("goodsServeList"));
        data.put("id", spec.getString("id"));
        data.put("name", goods.getString("name") + " " + spec.getString("specification"));
        data.put("promotionPrice", money(price));
        data.put("salesVolume", String.valueOf(spec.getIntValue("salesVolume")));
        data.put("speIntroduction", spec.getString("introduction"));
        data.put("goodsThumbnail", goods.getString("thumbnail"));
        data.put("speThumbnail", spec.getString("thumbnail"));
        return data;
    }

    /************************************** merchants **************************************/

    static JSONObject business(StubServer s, String id) {
        return s.find("businesses", "id", id);
    }

    /** How many users follow (collect) the merchant. */
    static int followers(StubServer s, String businessId) {
        int n = 0;
        for (JSONObject collect : s.where("collects", "collectId", businessId)) {
            if (collect.getIntValue("type") == 2) {
                n++;
            }
        }
        return n;
    }

    /************************************** favourites **************************************/

    static JSONObject collect(StubServer s, JSONObject user, String collectId, int type) {
        if (user == null) {
            return null;
        }
        for (JSONObject collect : s.where("collects", "userId", user.getString("userId"))) {
            if (collect.getString("collectId").equals(collectId) && collect.getIntValue("type") == type) {
                return collect;
            }
        }
        return null;
    }

    static boolean collected(StubServer s, JSONObject user, String collectId, int type) {
        return collect(s, user, collectId, type) != null;
    }

    /************************************** coupons **************************************/

    static boolean expired(JSONObject coupon) {
        return time(coupon.getString("endDate")) < System.currentTimeMillis();
    }

    static boolean started(JSONObject coupon) {
        return time(coupon.getString("beginDate")) <= System.currentTimeMillis();
    }

    /** The merchant's coupons that are still valid and apply to the goods (goodsIds "*" or listing it). */
    static List<JSONObject> couponsFor(StubServer s, String businessId, String goodsId) {
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject coupon : s.where("coupons", "storeId", businessId)) {
            if (!expired(coupon) && (goodsId == null || appliesTo(coupon, goodsId))) {
                out.add(coupon);
            }
        }
        return out;
    }

    static boolean appliesTo(JSONObject coupon, String goodsId) {
        String ids = coupon.getString("goodsIds");
        return "*".equals(ids) || (ids != null && java.util.Arrays.asList(ids.split(";")).contains(goodsId));
    }

    /** The user's claim of the coupon, or null. */
    static JSONObject userCoupon(StubServer s, JSONObject user, String couponsId) {
        if (user == null) {
            return null;
        }
        for (JSONObject claim : s.where("userCoupons", "userId", user.getString("userId"))) {
            if (claim.getString("couponsId").equals(couponsId)) {
                return claim;
            }
        }
        return null;
    }

    /**
     * A coupon as WjbCouponsData; receive tells whether the user may still claim it (not claimed
     * yet; the app shows such a coupon red and clickable, unless all are taken).
     */
    static JSONObject couponData(StubServer s, JSONObject coupon, JSONObject user) {
        JSONObject data = pick(coupon, "couponsId", "couponsType", "conditional", "discounts", "goodsIds",
                "beginDate", "endDate", "total");
        data.put("cashNum", s.where("userCoupons", "couponsId", coupon.getString("couponsId")).size());
        data.put("receive", userCoupon(s, user, coupon.getString("couponsId")) == null);
        return data;
    }

    /** A claimed coupon's status: its stored UNUSED/USED, or EXPIRED once the coupon's end has passed. */
    static String status(StubServer s, JSONObject claim) {
        JSONObject coupon = s.find("coupons", "couponsId", claim.getString("couponsId"));
        if ("UNUSED".equals(claim.getString("status")) && expired(coupon)) {
            return "EXPIRED";
        }
        return claim.getString("status");
    }

    /** A coupon as WjbUserCouponsResultData; receive tells whether the user may claim it (again). */
    static JSONObject userCouponData(StubServer s, JSONObject coupon, boolean claimable) {
        JSONObject data = pick(coupon, "name", "couponsType", "conditional", "discounts", "goodsIds",
                "platformType", "storeId");
        JSONObject business = business(s, coupon.getString("storeId"));
        if (business != null) {
            data.put("storeName", business.getString("platformName"));
        }
        data.put("canUseTime", coupon.getString("beginDate"));
        data.put("expireTime", coupon.getString("endDate"));
        data.put("receive", claimable);
        return data;
    }

    /************************************** pre-orders **************************************/

    /**
     * One line to buy: the spec (goodsId is a spec id; a goods id means its default spec), or a
     * channel goods when queryChannelGoodsId is given (its channel price). Refuses unknown goods.
     */
    static JSONObject line(StubServer s, String goodsId, String queryChannelGoodsId, int count) {
        JSONObject line = obj();
        double price;
        JSONObject spec;
        JSONObject goods;
        if (queryChannelGoodsId != null && !queryChannelGoodsId.isEmpty()) {
            JSONObject channel = s.find("channelGoods", "queryChannelGoodsId", queryChannelGoodsId);
            if (channel == null) {
                throw new StubServer.ApiError("渠道商品不存在");
            }
            goods = goodsOfSpec(s, channel.getString("specId"));
            spec = spec(goods, channel.getString("specId"));
            price = channel.getDoubleValue("price");
        } else {
            goods = goodsOfSpec(s, goodsId);
            if (goods == null) {
                goods = goods(s, goodsId);
                if (goods == null) {
                    throw new StubServer.ApiError("商品不存在");
                }
                spec = defaultSpec(goods);
            } else {
                spec = spec(goods, goodsId);
            }
            price = spec.getDoubleValue("promotionPrice");
        }
        line.put("goods", goods);
        line.put("spec", spec);
        line.put("price", price);
        line.put("count", Math.max(1, count));
        return line;
    }

    /** The user's default delivery address (else the first), as the account paths keep them in "addresses". */
    static JSONObject defaultAddress(StubServer s, JSONObject user) {
        JSONObject first = null;
        for (JSONObject address : s.where("addresses", "customerId", user.getString("userId"))) {
            if (address.getIntValue("defaultAdd") == 1) {
                return address;
            }
            if (first == null) {
                first = address;
            }
        }
        return first;
    }

    /**
     * The pre-order (WjbCreateOrderData) for lines from {@link #line}: one order per merchant with
     * its goods, amounts from price x count, and the user's unused coupons of that merchant with
     * whether each can be used on it; the user's platform coupons for all the orders beside them. An order takes activityId, activityCode and
     * activityType from the first of its lines that has them.
     */
    static JSONObject preOrder(StubServer s, JSONObject user, List<JSONObject> lines) {
        LinkedHashMap<String, List<JSONObject>> byBusiness = new LinkedHashMap<>();
        for (JSONObject line : lines) {
            String businessId = line.getJSONObject("goods").getString("businessId");
            if (!byBusiness.containsKey(businessId)) {
                byBusiness.put(businessId, new ArrayList<JSONObject>());
            }
            byBusiness.get(businessId).add(line);
        }
        JSONArray orders = new JSONArray();
        for (java.util.Map.Entry<String, List<JSONObject>> entry : byBusiness.entrySet()) {
            JSONObject business = business(s, entry.getKey());
            JSONObject order = obj();
            order.put("business", entry.getKey());
            order.put("businessName", business == null ? null : business.getString("platformName"));
            for (JSONObject line : entry.getValue()) {
                if (line.getString("activityId") != null) {
                    order.putAll(pick(line, "activityId", "activityCode", "activityType"));
                    break;
                }
            }
            order.put("crossState", "N");
            JSONArray details = new JSONArray();
            double amount = 0;
            for (JSONObject line : entry.getValue()) {
                JSONObject goods = line.getJSONObject("goods");
                JSONObject spec = line.getJSONObject("spec");
                double lineAmount = round2(line.getDoubleValue("price") * line.getIntValue("count"));
                JSONObject detail = obj();
                detail.put("id", s.newId());
                detail.put("goodsId", goods.getString("id"));
                detail.put("goodsSpecId", spec.getString("id"));
                detail.put("goodsName", goods.getString("name"));
                detail.put("specification", spec.getString("specification"));
                detail.put("thumbnail", firstImage(spec.getString("thumbnail")));
                detail.put("goodsCount", line.getIntValue("count"));
                detail.put("goodsPrice", line.getDoubleValue("price"));
                detail.put("marketPrice", spec.getDoubleValue("marketPrice"));
                detail.put("amount", lineAmount);
                detail.put("payAmount", lineAmount);
                details.add(detail);
                amount += lineAmount;
            }
            amount = round2(amount);
            order.put("amount", amount);
            order.put("additionalAmount", 0.0);
            order.put("discountAmount", 0.0);
            order.put("payableAmount", amount);
            order.put("detailDtoList", details);
            order.put("couponsList", orderCoupons(s, user, entry.getKey(), details));
            orders.add(order);
        }
        JSONObject data = obj();
        data.put("couponsList", platformCoupons(s, user, orders));
        data.put("list", orders);
        JSONObject address = defaultAddress(s, user);
        if (address != null) {
            data.put("customerAddressDto", pick(address, "id", "customerId", "name", "mobile", "province",
                    "provinceName", "city", "cityName", "district", "districtName", "address", "defaultAdd"));
        }
        return data;
    }

    /** The user's unused coupons of one merchant for its order, as WjbOrderCouponsData. */
    private static JSONArray orderCoupons(StubServer s, JSONObject user, String businessId, JSONArray details) {
        JSONArray out = new JSONArray();
        for (JSONObject claim : s.where("userCoupons", "userId", user.getString("userId"))) {
            JSONObject coupon = s.find("coupons", "couponsId", claim.getString("couponsId"));
            if ("UNUSED".equals(status(s, claim)) && businessId.equals(coupon.getString("storeId"))
                    && !"PLATFORM".equals(coupon.getString("platformType"))) {
                out.add(couponView(coupon, claim, details));
            }
        }
        return out;
    }

    /**
     * The user's unused platform coupons for the whole pre-order (the orders' goods together), as
     * WjbOrderCouponsData: a platform coupon applies in every shop (storeIds "*").
     */
    static JSONArray platformCoupons(StubServer s, JSONObject user, JSONArray orders) {
        JSONArray details = new JSONArray();
        for (Object o : orders) {
            details.addAll(((JSONObject) o).getJSONArray("detailDtoList"));
        }
        JSONArray out = new JSONArray();
        for (JSONObject claim : s.where("userCoupons", "userId", user.getString("userId"))) {
            JSONObject coupon = s.find("coupons", "couponsId", claim.getString("couponsId"));
            if ("UNUSED".equals(status(s, claim)) && "PLATFORM".equals(coupon.getString("platformType"))) {
                out.add(couponView(coupon, claim, details));
            }
        }
        return out;
    }

    /** A claimed coupon for these order lines: whether it can be used on them, and its discount. */
    static JSONObject couponView(JSONObject coupon, JSONObject claim, JSONArray details) {
        double eligible = 0;
        int pieces = 0;
        for (Object o : details) {
            JSONObject detail = (JSONObject) o;
            if (appliesTo(coupon, detail.getString("goodsId"))) {
                eligible += detail.getDoubleValue("amount");
                pieces += detail.getIntValue("goodsCount");
            }
        }
        boolean amountType = "AMOUNT".equals(coupon.getString("couponsType"));
        BigDecimal conditional = coupon.getBigDecimal("conditional");
        BigDecimal discounts = coupon.getBigDecimal("discounts");
        boolean reached = amountType ? eligible >= conditional.doubleValue() : pieces >= conditional.intValue();
        boolean inTime = started(coupon) && !expired(coupon);
        double discount = amountType ? discounts.doubleValue()
                : eligible * (1 - discounts.doubleValue() / 10);
        JSONObject data = obj();
        data.put("expireTime", coupon.getString("endDate"));
        data.put("canUseTime", coupon.getString("beginDate"));
        data.put("canUseInTime", inTime);
        data.put("storeIds", coupon.getString("storeId") == null ? "*" : coupon.getString("storeId"));
        data.put("couponsId", coupon.getString("couponsId"));
        data.put("couponsType", coupon.getString("couponsType"));
        data.put("discounts", discounts);
        data.put("conditional", conditional);
        data.put("canUsed", reached && inTime && eligible > 0);
        data.put("discountAmount", new BigDecimal(discount).setScale(2, RoundingMode.HALF_UP));
        data.put("goodsIds", coupon.getString("goodsIds"));
        data.put("default", false);
        data.put("userCouponsId", claim.getString("userCouponsId"));
        return data;
    }
}
