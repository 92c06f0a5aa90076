package com.privarix.stub;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Top-up paths of the stub backend. Virtual goods (seed "goodsVirtual": GoodsVirtualData keys;
 * typeVi 1 phone credit, 2 video membership, 3 fuel card; operatorVi the carrier or platform) are
 * sold for an account: a phone number's carrier comes from its first three digits (seed
 * "phoneCarriers" {operatorVi, name, prefixes "134;135;..."}) and its place from its first seven
 * (seed "phoneAreas" {prefix, province, city}). A top-up order ("virtualOrders") costs the goods'
 * price less the user's phone coupon (coupons of platformType PHONE); orderStatus 1 unpaid, 2 paid
 * (at once when nothing is left to pay, else by the payment notice, {@link StubServer#markPaid}).
 */
class RechargeApi {

    static void register(final StubServer s) {
        s.route("recharge/goodsVirtual/phone/list", c -> {
            String phone = c.str("phoneNumber");
            JSONObject carrier = carrier(s, phone);
            JSONObject data = Catalog.obj();
            data.put("phoneNumber", phone);
            JSONObject area = null;
            for (JSONObject one : Catalog.all(s, "phoneAreas")) {
                if (phone.startsWith(one.getString("prefix"))) {
                    area = one;
                }
            }
            data.put("province", area == null ? "" : area.getString("province"));
            data.put("city", area == null ? "" : area.getString("city"));
            data.put("phoneclass", carrier.getString("name"));
            data.put("goodsVirtualList", goods(s, 1, carrier.getIntValue("operatorVi")));
            return data;
        });
        s.route("recharge/goodsVirtual/list", c -> goods(s, c.num("typeVi", 0), c.num("operatorVi", 0)));
        s.route("coupons/query/phone", c -> {
            JSONObject user = c.user();
            JSONArray out = new JSONArray();
            for (JSONObject claim : s.where("userCoupons", "userId", user.getString("userId"))) {
                JSONObject coupon = s.find("coupons", "couponsId", claim.getString("couponsId"));
                if ("PHONE".equals(coupon.getString("platformType")) && "UNUSED".equals(Catalog.status(s, claim))) {
                    JSONObject data = Catalog.obj();
                    data.put("expireTime", coupon.getString("endDate"));
                    data.put("canUseTime", coupon.getString("beginDate"));
                    data.put("canUseInTime", Catalog.started(coupon));
                    data.put("couponsId", coupon.getString("couponsId"));
                    data.put("couponsType", coupon.getString("couponsType"));
                    data.put("discounts", coupon.getBigDecimal("discounts"));
                    data.put("conditional", coupon.getBigDecimal("conditional"));
                    data.put("canUsed", false);
                    if ("AMOUNT".equals(coupon.getString("couponsType"))) {
                        data.put("discountAmount", coupon.getBigDecimal("discounts"));
                    }
                    data.put("goodsIds", coupon.getString("goodsIds"));
                    data.put("default", false);
                    data.put("userCouponsId", claim.getString("userCouponsId"));
                    out.add(data);
                }
            }
            return out;
        });
        s.route("create/order/virtual", c -> {
            JSONObject user = c.user();
            JSONObject goods = s.find("goodsVirtual", "gidVi", c.str("gidVi"));
            if (goods == null || goods.getIntValue("visible") != 1) {
                throw new StubServer.ApiError("请选择充值商品");
            }
            String account = c.str("rechargeAccount") == null ? "" : c.str("rechargeAccount").trim();
            int type = goods.getIntValue("typeVi");
            if (type == 1) {
                if (carrier(s, account).getIntValue("operatorVi") != goods.getIntValue("operatorVi")) {
                    throw new StubServer.ApiError("充值商品与手机号运营商不符");
                }
            } else if (type == 3 ? !account.matches("\\d{16,19}") : account.isEmpty()) {
                throw new StubServer.ApiError(type == 3 ? "请输入正确的加油卡号" : "请输入充值账户");
            }
            String payType = GoodsApi.empty(c.str("payType")) ? "ICBC_QUICK" : c.str("payType");
            String period = GoodsApi.empty(c.str("period")) ? "1" : c.str("period");
            if (!OrderApi.PAY_TYPES.contains(payType) || payType.startsWith("ABC_")) {
                throw new StubServer.ApiError("不支持的支付方式");
            }
            if ("ICBC_INTEREST".equals(payType) && !period.matches("3|6|12|24")) {
                throw new StubServer.ApiError("不支持" + period + "期分期");
            }
            double price = goods.getDoubleValue("sellPrice");
            double discount = 0;
            JSONObject claim = null;
            if (!GoodsApi.empty(c.str("userCouponsId"))) {
                claim = s.find("userCoupons", "userCouponsId", c.str("userCouponsId"));
                JSONObject coupon = claim == null ? null : s.find("coupons", "couponsId", claim.getString("couponsId"));
                if (coupon == null || !user.getString("userId").equals(claim.getString("userId"))
                        || !"PHONE".equals(coupon.getString("platformType")) || type != 1
                        || !"UNUSED".equals(Catalog.status(s, claim)) || !Catalog.started(coupon)
                        || goods.getIntValue("faceValue") < coupon.getDoubleValue("conditional")) {
                    throw new StubServer.ApiError("优惠券不可用");
                }
                BigDecimal discounts = coupon.getBigDecimal("discounts");
                discount = "AMOUNT".equals(coupon.getString("couponsType")) ? discounts.doubleValue()
                        : price * (1 - discounts.doubleValue() / 10);
            }
            double amount = Catalog.round2(Math.max(0, price - discount));
            long now = System.currentTimeMillis();
            JSONObject order = Catalog.obj();
            order.put("orderNo", "VO" + new java.text.SimpleDateFormat("yyyyMMddHHmmss").format(new java.util.Date(now))
                    + s.newId());
            order.put("userId", user.getString("userId"));
            order.put("gidVi", goods.getIntValue("gidVi"));
            order.put("name", goods.getString("nameVi"));
            order.put("type", type);
            order.put("thumbnail", goods.getString("thumbnail"));
            order.put("rechargeAccount", account);
            order.put("payMoney", amount);
            order.put("userCouponsId", claim == null ? null : claim.getString("userCouponsId"));
            order.put("payType", payType);
            order.put("period", period);
            order.put("payPlatform", c.body.getInteger("payPlatform"));
            order.put("rechargePlatform", c.body.getInteger("rechargePlatform"));
            order.put("orderStatus", 1);
            order.put("createTime", now);
            s.list("virtualOrders").add(order);
            if (claim != null) {
                claim.put("status", "USED");
                claim.put("orderId", order.getString("orderNo"));
                claim.put("useTime", now);
            }
            if (amount <= 0) {
                markPaid(s, order.getString("orderNo"));
                JSONObject paid = Catalog.obj();
                paid.put("payType", payType);
                paid.put("orderAmount", Catalog.money(0));
                return new StubServer.Reply().data(paid).message("充值成功");
            }
            return OrderApi.payParams(s, order.getString("orderNo"), amount, payType, period);
        });
        s.route("virtualOrder/orderVirtual/page/list/detail", c -> {
            JSONObject user = c.user();
            long from = 0;
            long to = Long.MAX_VALUE;
            String month = c.str("searchMonth");
            if (!GoodsApi.empty(month)) {
                String[] parts = month.split("-");
                Calendar start = Calendar.getInstance();
                start.clear();
                start.set(Integer.parseInt(parts[0]), Integer.parseInt(parts[1]) - 1, 1);
                from = start.getTimeInMillis();
                start.add(Calendar.MONTH, 1);
                to = start.getTimeInMillis();
            }
            int type = c.num("type", 0);
            List<JSONObject> items = new ArrayList<>();
            for (JSONObject order : s.where("virtualOrders", "userId", user.getString("userId"))) {
                long created = order.getLongValue("createTime");
                if (created >= from && created < to && (type == 0 || type == order.getIntValue("type"))) {
                    JSONObject item = Catalog.pick(order, "orderNo", "orderStatus", "createTime", "payTime",
                            "rechargeAccount", "payMoney", "name", "type", "thumbnail", "userId");
                    item.put("createTimeStamp", (int) (created / 1000));
                    if (order.get("payTime") != null) {
                        item.put("payTimeStamp", (int) (order.getLongValue("payTime") / 1000));
                    }
                    items.add(0, item);
                }
            }
            return s.page(items, c);
        });
    }

    /** The visible virtual goods of a type (and carrier or platform, when given), by face value. */
    private static JSONArray goods(StubServer s, int type, int operator) {
        List<JSONObject> found = new ArrayList<>();
        for (JSONObject goods : Catalog.all(s, "goodsVirtual")) {
            if (goods.getIntValue("visible") == 1 && (type == 0 || goods.getIntValue("typeVi") == type)
                    && (operator == 0 || goods.getIntValue("operatorVi") == operator)) {
                found.add(goods);
            }
        }
        found.sort((a, b) -> Integer.compare(a.getIntValue("faceValue"), b.getIntValue("faceValue")));
        return new JSONArray(new ArrayList<Object>(found));
    }

    /** The carrier of a mobile number, or a refusal. */
    private static JSONObject carrier(StubServer s, String phone) {
        if (phone == null || !phone.matches("1\\d{10}")) {
            throw new StubServer.ApiError("请输入正确的手机号码");
        }
        for (JSONObject carrier : Catalog.all(s, "phoneCarriers")) {
            if (java.util.Arrays.asList(carrier.getString("prefixes").split(";")).contains(phone.substring(0, 3))) {
                return carrier;
            }
        }
        throw new StubServer.ApiError("暂不支持该号段充值");
    }

    /** The payment notice for a top-up order: paid. False when there is no such unpaid order. */
    static boolean markPaid(StubServer s, String orderNo) {
        JSONObject order = s.find("virtualOrders", "orderNo", orderNo);
        if (order == null || order.getIntValue("orderStatus") != 1) {
            return false;
        }
        order.put("orderStatus", 2);
        order.put("payTime", System.currentTimeMillis());
        return true;
    }
}
