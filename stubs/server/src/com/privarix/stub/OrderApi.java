package com.privarix.stub;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

/**
 * Order paths of the stub backend.
 * <ul>
 * <li>Checkout: order/createOrder and order/createGroupOrder (and PromoApi's participate and quick
 * order) answer the pre-order (built by {@link Catalog#preOrder} from the lines priced by
 * {@link PromoApi#priced}) and remember each of
 * its lines in "preOrderLines" {detailId, userId, specId, count, price, cartId, bargainRecordId,
 * queryChannelGoodsId}. order/confirmOrder stores one order per merchant in "orders" (status
 * FOR_PAYMENT, all under one orderGroupCode, which it answers), with the amounts computed again
 * and the chosen coupons checked and spent (USED); the cart lines bought are removed.</li>
 * <li>Group buys: a confirmed group order opens a group in "groupOrders" {groupOrderId,
 * groupGoodsId, groupNum, groupOrderType IN_PROGRESS|SUCCESS|FAIL, userEphor (the leader), avatar
 * [{userId, avatar, nickname, paymentType "0" unpaid / "1" paid}], people (places left), prop3
 * ("0" while others may join), paymentCount (minutes to pay), currentTime, endTime} or joins the
 * one named by its activityCode. The group succeeds when groupNum members have paid, and fails
 * when its time runs out first.</li>
 * <li>Payment: order/c/unifiedOrder answers the pay parameters of an unpaid order (WeChat Pay,
 * the ABC app, or the ICBC payment page); only the payment provider's notice, which a test gives
 * with {@link StubServer#markPaid}, makes it PAY_SUCCESS. The merchant ships it with
 * {@link StubServer#markShipped} (carriers: seed "logisticsCompanies" {id, name, courier,
 * courierPhone, prefix}); the user confirms receipt (ORDER_FINISH).</li>
 * <li>Also invoices ("invoices"), the ABC instalment switch per merchant (seed "abcBusinesses"),
 * tracking steps, coffee tickets of {@link PromoApi}'s coffee groups (a paid order of a goods
 * flagged coffeeTicket gets one, its group id as the order's activityCode), and notices
 * ("notifications" {notifyType ORDER|ACTIVITY, userId, or none for everybody}): seeded activity
 * notices and one order notice per step of each of the user's orders.</li>
 * </ul>
 */
class OrderApi {

    static final String[] ORDER_KEYS = {"id", "code", "status", "orderGroupCode", "activityCode", "activityType",
            "businessName", "payType", "period", "consignee", "mobile", "area", "address", "amount",
            "additionalAmount", "discountAmount", "payableAmount", "createTime", "payTime", "shipTime",
            "receiptTime", "detailDtoList", "invoiceDto", "logisticsCompanyId", "logisticsNo", "logisticsType"};
    static final String[] INVOICE_KEYS = {"id", "titleType", "invoiceType", "title", "invoiceNo", "email", "bank",
            "bankNo", "registeredAddress", "registeredPhone", "defaultOption", "type", "pdfUrl", "logisticsId",
            "logisticsCompanyId", "logisticsNo", "logisticsType"};
    static final List<String> PAY_TYPES = Arrays.asList("WX_QUICK", "ICBC_QUICK", "ICBC_INTEREST", "ABC_QUICK",
            "ABC_INTEREST");
    /** The address the app uses for goods that need no delivery. */
    static final String NO_DELIVERY_ADDRESS = "CAD_wujinbao_default";
    static final long GROUP_TIME_MS = 24 * 3600 * 1000L;
    static final int PAY_MINUTES = 30;

    private static final SecureRandom RANDOM = new SecureRandom();

    static void register(final StubServer s) {
        registerCheckout(s);
        registerPayment(s);
        registerOrders(s);
        registerInvoices(s);
        registerNotices(s);
    }

    /************************************** checkout **************************************/

    private static void registerCheckout(final StubServer s) {
        s.route("order/createOrder", c -> listedPreOrder(s, c));
        s.route("order/createGroupOrder", c -> {
            JSONObject user = c.user();
            JSONObject param = c.body;
            JSONObject goods = groupGoods(s, param.getString("activityId"));
            if (Catalog.spec(goods, param.getString("goodsId")) == null
                    && !goods.getString("id").equals(param.getString("goodsId"))) {
                throw new StubServer.ApiError("商品不在该拼团活动中");
            }
            checkGroup(s, user, goods, param.getString("activityCode"));
            param.put("activityType", "GROUP");
            List<JSONObject> params = new ArrayList<>();
            params.add(param);
            return preOrder(s, user, params);
        });
        s.route("order/confirmOrder", c -> {
            JSONObject user = c.user();
            JSONArray list = c.body.getJSONArray("list");
            if (list == null || list.isEmpty()) {
                throw new StubServer.ApiError("订单信息有误");
            }
            // everything is checked before anything changes
            Set<String> couponsTaken = new HashSet<>();
            List<JSONObject> orders = new ArrayList<>();
            for (Object o : list) {
                orders.add(prepare(s, user, (JSONObject) o, couponsTaken));
            }
            platformCoupon(s, user, orders);
            String groupCode = "GC" + s.newId();
            double payable = 0;
            for (JSONObject order : orders) {
                order.put("orderGroupCode", groupCode);
                commit(s, user, order);
                payable += order.getDoubleValue("payableAmount");
            }
            if (payable <= 0) {
                // nothing to pay: paid at once
                pay(s, orders);
            }
            JSONObject data = Catalog.obj();
            data.put("id", groupCode);
            return new StubServer.Reply().data(data).message("下单成功");
        });
        s.route("group/c/queryGroupOrderDto", c -> {
            JSONObject group = s.find("groupOrders", "groupOrderId", c.str("groupOrderId"));
            if (group == null) {
                throw new StubServer.ApiError("拼团不存在");
            }
            JSONArray out = new JSONArray();
            out.add(groupView(group));
            return out;
        });
        s.route("abc/queryAbcBusiness", c -> {
            List<String> ids = new ArrayList<>();
            for (String id : (c.str("id") == null ? "" : c.str("id")).split(",")) {
                if (!id.trim().isEmpty() && !ids.contains(id.trim())) {
                    ids.add(id.trim());
                }
            }
            if (ids.isEmpty() || ids.size() != c.num("numId", ids.size())) {
                throw new StubServer.ApiError("商家信息有误");
            }
            JSONObject config = s.find("configs", "id", "PAYMENT_CHANNEL_ABC");
            boolean open = config != null && "Y".equals(config.getString("value"));
            for (String id : ids) {
                if (Catalog.business(s, id) == null) {
                    throw new StubServer.ApiError("商家不存在");
                }
                open = open && s.list("abcBusinesses").contains(id);
            }
            return open ? "Y" : "N";
        });
    }

    /** The pre-order for the WjbShopCarData of the body's "list" (the cart's and the quick order's checkout). */
    static JSONObject listedPreOrder(StubServer s, StubServer.Call c) {
        JSONObject user = c.user();
        JSONArray list = c.body.getJSONArray("list");
        if (list == null || list.isEmpty()) {
            throw new StubServer.ApiError("请选择商品");
        }
        List<JSONObject> params = new ArrayList<>();
        for (Object o : list) {
            params.add((JSONObject) o);
        }
        return preOrder(s, user, params);
    }

    /**
     * The pre-order for WjbShopCarData params: priced lines, one order per merchant, pay type and
     * period as asked; each line is remembered for the confirmation.
     */
    static JSONObject preOrder(StubServer s, JSONObject user, List<JSONObject> params) {
        List<JSONObject> lines = new ArrayList<>();
        for (JSONObject param : params) {
            if ("BARGAIN".equals(param.getString("orderType"))) {
                checkBargain(s, user, param.getString("bargainRecordId"));
            }
            JSONObject line = PromoApi.priced(s, param);
            line.putAll(Catalog.pick(param, "activityId", "activityCode", "activityType"));
            lines.add(line);
        }
        JSONObject data = Catalog.preOrder(s, user, lines);
        boolean[] used = new boolean[lines.size()];
        for (Object o : data.getJSONArray("list")) {
            JSONObject order = (JSONObject) o;
            for (Object d : order.getJSONArray("detailDtoList")) {
                JSONObject detail = (JSONObject) d;
                int i = 0;
                while (used[i] || !lines.get(i).getJSONObject("spec").getString("id").equals(detail.getString("goodsSpecId"))) {
                    i++;
                }
                used[i] = true;
                JSONObject param = params.get(i);
                if (order.getString("payType") == null) {
                    order.put("payType", GoodsApi.empty(param.getString("payType")) ? "WX_QUICK" : param.getString("payType"));
                    order.put("period", GoodsApi.empty(param.getString("period")) ? "1" : param.getString("period"));
                }
                JSONObject kept = Catalog.obj();
                kept.put("detailId", detail.getString("id"));
                kept.put("userId", user.getString("userId"));
                kept.put("specId", detail.getString("goodsSpecId"));
                kept.put("count", detail.getIntValue("goodsCount"));
                kept.put("price", lines.get(i).getDoubleValue("price"));
                kept.put("cartId", param.getString("id"));
                kept.put("queryChannelGoodsId", param.getString("queryChannelGoodsId"));
                if ("BARGAIN".equals(param.getString("orderType"))) {
                    kept.put("bargainRecordId", param.getString("bargainRecordId"));
                }
                s.list("preOrderLines").add(kept);
            }
        }
        return data;
    }

    /** A bargain the user may buy now: their own, bargaining or bargained, not ordered yet. */
    private static void checkBargain(StubServer s, JSONObject user, String recordId) {
        JSONObject record = s.find("bargainRecords", "id", recordId);
        if (record == null || !user.getString("userId").equals(record.getString("userId"))) {
            throw new StubServer.ApiError("砍价记录不存在");
        }
        String status = record.getString("bargainStatus");
        if ("PLACE_ORDER".equals(status) || "PAY_SUCCESS".equals(status)) {
            throw new StubServer.ApiError("该砍价商品已下单");
        }
        if ("BARGAIN_FAIL".equals(status) || ("BARGAIN".equals(status)
                && record.getLongValue("bargainEndTime") < System.currentTimeMillis())) {
            throw new StubServer.ApiError("砍价已结束");
        }
    }

    /** The goods of a running group buy, or a refusal. */
    private static JSONObject groupGoods(StubServer s, String groupGoodsId) {
        JSONObject goods = s.find("goods", "groupGoodsId", groupGoodsId);
        if (goods == null || !"Y".equals(goods.getString("groupFlag"))) {
            throw new StubServer.ApiError("拼团活动不存在");
        }
        if (Catalog.time(goods.getString("groupEndTime")) < System.currentTimeMillis()) {
            throw new StubServer.ApiError("该拼团活动已结束");
        }
        return goods;
    }

    /**
     * Whether the user may open a group of the goods (groupOrderId empty: not already in one of
     * its running groups) or join that group (running, not full, not a member). Answers the group
     * to join, or null to open one.
     */
    private static JSONObject checkGroup(StubServer s, JSONObject user, JSONObject goods, String groupOrderId) {
        if (GoodsApi.empty(groupOrderId)) {
            for (JSONObject group : s.where("groupOrders", "groupGoodsId", goods.getString("groupGoodsId"))) {
                if ("IN_PROGRESS".equals(refresh(group).getString("groupOrderType")) && member(group, user) != null) {
                    throw new StubServer.ApiError("您已参与该商品的拼团，请等待拼团结果");
                }
            }
            return null;
        }
        JSONObject group = s.find("groupOrders", "groupOrderId", groupOrderId);
        if (group == null || !group.getString("groupGoodsId").equals(goods.getString("groupGoodsId"))) {
            throw new StubServer.ApiError("拼团不存在");
        }
        if (!"IN_PROGRESS".equals(refresh(group).getString("groupOrderType"))) {
            throw new StubServer.ApiError("该团已结束，请选择其他团");
        }
        if (member(group, user) != null) {
            throw new StubServer.ApiError("您已在该团中");
        }
        if (group.getIntValue("people") <= 0) {
            throw new StubServer.ApiError("该团已满员，请选择其他团");
        }
        return group;
    }

    /** One WjbOrderData checked and priced again, as the order to store (not stored yet). */
    private static JSONObject prepare(StubServer s, JSONObject user, JSONObject param, Set<String> couponsTaken) {
        JSONArray details = param.getJSONArray("detailDtoList");
        if (details == null || details.isEmpty()) {
            throw new StubServer.ApiError("订单信息有误");
        }
        List<JSONObject> lines = new ArrayList<>();
        JSONArray kept = new JSONArray();
        for (Object o : details) {
            JSONObject detail = (JSONObject) o;
            JSONObject keptLine = keptLine(s, user, detail.getString("id"));
            if (keptLine == null) {
                throw new StubServer.ApiError("订单信息有误");
            }
            JSONObject line = Catalog.line(s, keptLine.getString("specId"), keptLine.getString("queryChannelGoodsId"),
                    keptLine.getIntValue("count"));
            line.put("price", keptLine.getDoubleValue("price"));
            kept.add(keptLine);
            lines.add(line);
        }
        lines.get(0).putAll(Catalog.pick(param, "activityId", "activityCode", "activityType"));
        JSONArray computed = Catalog.preOrder(s, user, lines).getJSONArray("list");
        if (computed.size() != 1) {
            throw new StubServer.ApiError("一个订单只能包含一个商家的商品");
        }
        JSONObject priced = computed.getJSONObject(0);

        double amount = priced.getDoubleValue("amount");
        double discount = 0;
        // the shop coupon here; the platform coupon over all the orders, in platformCoupon
        String id = param.getString("userCouponsId");
        if (!GoodsApi.empty(id)) {
            JSONObject coupon = null;
            for (Object o : priced.getJSONArray("couponsList")) {
                if (id.equals(((JSONObject) o).getString("userCouponsId"))) {
                    coupon = (JSONObject) o;
                }
            }
            if (coupon == null || !coupon.getBooleanValue("canUsed") || !couponsTaken.add(id)) {
                throw new StubServer.ApiError("优惠券不可用");
            }
            discount = Catalog.round2(Math.min(coupon.getDoubleValue("discountAmount"), amount));
        }

        String payType = GoodsApi.empty(param.getString("payType")) ? "WX_QUICK" : param.getString("payType");
        String period = GoodsApi.empty(param.getString("period")) ? "1" : param.getString("period");
        checkPayType(lines, payType, period);

        JSONObject order = Catalog.obj();
        order.put("id", "O" + s.newId());
        order.put("code", "DD" + new java.text.SimpleDateFormat("yyyyMMddHHmmss").format(new java.util.Date()) + s.newId());
        order.put("userId", user.getString("userId"));
        order.put("status", "FOR_PAYMENT");
        order.put("business", priced.getString("business"));
        order.put("businessName", priced.getString("businessName"));
        order.putAll(Catalog.pick(priced, "activityId", "activityCode", "activityType"));
        order.put("payType", payType);
        order.put("period", period);
        address(s, user, param.getString("addressId"), order);
        order.putAll(Catalog.pick(param, "remark", "idNo", "realName", "userCouponsId", "platformCouponsId"));
        order.put("crossState", priced.getString("crossState"));
        order.put("amount", amount);
        order.put("additionalAmount", priced.getDoubleValue("additionalAmount"));
        order.put("discountAmount", discount);
        order.put("payableAmount", Catalog.round2(amount - discount));
        order.put("detailDtoList", share(priced.getJSONArray("detailDtoList"), amount, discount));
        JSONArray invoices = new JSONArray();
        if (param.getJSONObject("invoice") != null) {
            invoices.add(invoice(s, user, param.getJSONObject("invoice")));
        }
        order.put("invoiceDto", invoices);
        order.put("tracking", new JSONArray());
        order.put("keptLines", kept);

        if ("GROUP".equals(order.getString("activityType"))) {
            JSONObject goods = groupGoods(s, order.getString("activityId"));
            JSONObject group = checkGroup(s, user, goods, order.getString("activityCode"));
            order.put("joinGroup", group == null ? null : group.getString("groupOrderId"));
        }
        return order;
    }

    /**
     * The platform coupon the orders carry (platformCouponsId, one for all): checked against all
     * their goods, and its discount shared out as the app does, by each order's amount of goods
     * it applies to, the last order taking what is left.
     */
    private static void platformCoupon(StubServer s, JSONObject user, List<JSONObject> orders) {
        String id = null;
        List<JSONObject> carrying = new ArrayList<>();
        JSONArray details = new JSONArray();
        for (JSONObject order : orders) {
            details.addAll(order.getJSONArray("detailDtoList"));
            String one = order.getString("platformCouponsId");
            if (!GoodsApi.empty(one)) {
                if (id != null && !id.equals(one)) {
                    throw new StubServer.ApiError("优惠券不可用");
                }
                id = one;
                carrying.add(order);
            }
        }
        if (id == null) {
            return;
        }
        JSONObject claim = s.find("userCoupons", "userCouponsId", id);
        JSONObject coupon = claim == null ? null : s.find("coupons", "couponsId", claim.getString("couponsId"));
        JSONObject view = coupon == null ? null : Catalog.couponView(coupon, claim, details);
        if (coupon == null || !user.getString("userId").equals(claim.getString("userId"))
                || !"PLATFORM".equals(coupon.getString("platformType")) || !"UNUSED".equals(Catalog.status(s, claim))
                || !view.getBooleanValue("canUsed")) {
            throw new StubServer.ApiError("优惠券不可用");
        }
        double discount = view.getDoubleValue("discountAmount");
        double[] eligible = new double[carrying.size()];
        double total = 0;
        for (int i = 0; i < carrying.size(); i++) {
            for (Object o : carrying.get(i).getJSONArray("detailDtoList")) {
                JSONObject detail = (JSONObject) o;
                if (Catalog.appliesTo(coupon, detail.getString("goodsId"))) {
                    eligible[i] += detail.getDoubleValue("amount");
                }
            }
            total += eligible[i];
        }
        double left = discount;
        for (int i = 0; i < carrying.size(); i++) {
            JSONObject order = carrying.get(i);
            double part = i == carrying.size() - 1 ? left : Catalog.round2(discount * eligible[i] / total);
            left = Catalog.round2(left - part);
            double amount = order.getDoubleValue("amount");
            double orderDiscount = Catalog.round2(Math.min(amount, order.getDoubleValue("discountAmount") + part));
            order.put("discountAmount", orderDiscount);
            order.put("payableAmount", Catalog.round2(amount - orderDiscount));
            order.put("detailDtoList", share(order.getJSONArray("detailDtoList"), amount, orderDiscount));
        }
    }

    /** The line remembered for a pre-order detail of this user, or null. */
    private static JSONObject keptLine(StubServer s, JSONObject user, String detailId) {
        for (JSONObject kept : s.where("preOrderLines", "detailId", detailId)) {
            if (user.getString("userId").equals(kept.getString("userId"))) {
                return kept;
            }
        }
        return null;
    }

    /** The pay type must be known; instalments no more than every line allows. */
    private static void checkPayType(List<JSONObject> lines, String payType, String period) {
        if (!PAY_TYPES.contains(payType)) {
            throw new StubServer.ApiError("不支持的支付方式");
        }
        int periods;
        try {
            periods = Integer.parseInt(period);
        } catch (NumberFormatException e) {
            throw new StubServer.ApiError("分期期数不正确");
        }
        int max = payType.startsWith("ABC_") ? 12 : 1;
        if ("ICBC_INTEREST".equals(payType)) {
            max = Integer.MAX_VALUE;
            for (JSONObject line : lines) {
                max = Math.min(max, Catalog.periods(line.getJSONObject("spec")));
            }
        }
        if (periods < 1 || (payType.endsWith("_INTEREST") && periods > max)) {
            throw new StubServer.ApiError("该商品不支持" + periods + "期分期");
        }
    }

    /** Puts the delivery address (one of the user's addresses) into the order. */
    private static void address(StubServer s, JSONObject user, String addressId, JSONObject order) {
        order.put("addressId", addressId);
        if (NO_DELIVERY_ADDRESS.equals(addressId)) {
            order.put("consignee", "无尽宝");
            return;
        }
        JSONObject address = s.find("addresses", "id", addressId);
        if (address == null || !user.getString("userId").equals(address.getString("customerId"))) {
            throw new StubServer.ApiError("请选择收货地址");
        }
        order.put("consignee", address.getString("name"));
        order.put("mobile", address.getString("mobile"));
        order.put("area", address.getString("provinceName") + " " + address.getString("cityName") + " "
                + address.getString("districtName"));
        order.put("address", address.getString("address"));
    }

    /** The details with the discount shared out by amount (payAmount). */
    private static JSONArray share(JSONArray details, double amount, double discount) {
        double left = discount;
        for (int i = 0; i < details.size(); i++) {
            JSONObject detail = details.getJSONObject(i);
            double part = i == details.size() - 1 ? left
                    : Catalog.round2(amount <= 0 ? 0 : discount * detail.getDoubleValue("amount") / amount);
            left = Catalog.round2(left - part);
            detail.put("payAmount", Catalog.round2(detail.getDoubleValue("amount") - part));
        }
        return details;
    }

    /** Stores a prepared order: coupons spent, cart lines and pre-order lines gone, group opened or joined. */
    private static void commit(StubServer s, JSONObject user, JSONObject order) {
        long now = System.currentTimeMillis();
        order.put("createTime", now);
        for (String key : new String[]{"userCouponsId", "platformCouponsId"}) {
            JSONObject claim = s.find("userCoupons", "userCouponsId", order.getString(key));
            if (claim != null) {
                claim.put("status", "USED");
                claim.put("orderId", order.getString("id"));
                claim.put("useTime", now);
            }
        }
        for (Object o : order.getJSONArray("keptLines")) {
            JSONObject kept = (JSONObject) o;
            s.list("preOrderLines").remove(kept);
            if (kept.getString("cartId") != null) {
                CartApi.remove(s, user, kept.getString("cartId"));
            }
            JSONObject record = s.find("bargainRecords", "id", kept.getString("bargainRecordId"));
            if (record != null) {
                kept.put("bargainStatusBefore", record.getString("bargainStatus"));
                record.put("bargainStatus", "PLACE_ORDER");
            }
        }
        if ("GROUP".equals(order.getString("activityType"))) {
            JSONObject group;
            if (order.getString("joinGroup") != null) {
                group = s.find("groupOrders", "groupOrderId", order.getString("joinGroup"));
            } else {
                JSONObject goods = s.find("goods", "groupGoodsId", order.getString("activityId"));
                group = Catalog.obj();
                group.put("groupOrderId", "GO" + s.newId());
                group.put("groupGoodsId", goods.getString("groupGoodsId"));
                group.put("groupNum", goods.getIntValue("groupNum"));
                group.put("groupOrderType", "IN_PROGRESS");
                group.put("userEphor", user.getString("userId"));
                group.put("avatar", new JSONArray());
                group.put("paymentCount", String.valueOf(PAY_MINUTES));
                group.put("createTime", now);
                group.put("endTime", Math.min(now + GROUP_TIME_MS, Catalog.time(goods.getString("groupEndTime"))));
                s.list("groupOrders").add(group);
            }
            JSONObject member = Catalog.obj();
            member.put("userId", user.getString("userId"));
            member.put("avatar", user.getString("avatar"));
            member.put("nickname", user.getString("nickname"));
            member.put("paymentType", "0");
            group.getJSONArray("avatar").add(member);
            refresh(group);
            order.put("activityCode", group.getString("groupOrderId"));
            order.remove("joinGroup");
        }
        s.list("orders").add(order);
        step(s, order, "订单已提交，等待付款", "您的订单" + order.getString("code") + "已提交，请在" + PAY_MINUTES
                + "分钟内完成支付");
    }

    /************************************** groups **************************************/

    /** The group brought up to date: places left, whether others may join, failed once its time ran out. */
    static JSONObject refresh(JSONObject group) {
        long now = System.currentTimeMillis();
        int members = group.getJSONArray("avatar").size();
        if ("IN_PROGRESS".equals(group.getString("groupOrderType")) && group.getLongValue("endTime") < now) {
            group.put("groupOrderType", "FAIL");
        }
        group.put("people", Math.max(0, group.getIntValue("groupNum") - members));
        group.put("prop3", "IN_PROGRESS".equals(group.getString("groupOrderType"))
                && members < group.getIntValue("groupNum") ? "0" : "1");
        group.put("currentTime", now);
        return group;
    }

    /** The group as WjbGroupOrderData. */
    static JSONObject groupView(JSONObject group) {
        return Catalog.pick(refresh(group), Catalog.GROUP_ORDER_KEYS);
    }

    private static JSONObject member(JSONObject group, JSONObject user) {
        for (Object o : group.getJSONArray("avatar")) {
            if (user.getString("userId").equals(((JSONObject) o).getString("userId"))) {
                return (JSONObject) o;
            }
        }
        return null;
    }

    /** The group of a group order, or null. */
    private static JSONObject groupOf(StubServer s, JSONObject order) {
        return "GROUP".equals(order.getString("activityType"))
                ? s.find("groupOrders", "groupOrderId", order.getString("activityCode")) : null;
    }

    /************************************** payment **************************************/

    private static void registerPayment(final StubServer s) {
        s.route("order/c/unifiedOrder", c -> {
            JSONObject user = c.user();
            List<JSONObject> orders = orders(s, user, c.str("orderCode"));
            if (orders.isEmpty()) {
                throw new StubServer.ApiError("订单不存在");
            }
            double amount = 0;
            List<JSONObject> lines = new ArrayList<>();
            for (JSONObject order : orders) {
                if (!unpaid(order)) {
                    throw new StubServer.ApiError("订单已支付，请勿重复支付");
                }
                amount += order.getDoubleValue("payableAmount");
                for (Object o : order.getJSONArray("detailDtoList")) {
                    lines.add(Catalog.line(s, ((JSONObject) o).getString("goodsSpecId"), null, 1));
                }
            }
            String payType = GoodsApi.empty(c.str("payType")) ? orders.get(0).getString("payType") : c.str("payType");
            String period = GoodsApi.empty(c.str("period")) ? "1" : c.str("period");
            checkPayType(lines, payType, period);
            if ("GROUP".equals(orders.get(0).getString("activityType")) && !"WX_QUICK".equals(payType)) {
                throw new StubServer.ApiError("拼团订单仅支持微信支付");
            }
            for (JSONObject order : orders) {
                order.put("payType", payType);
                order.put("period", period);
            }
            String code = orders.size() > 1 ? orders.get(0).getString("orderGroupCode") : orders.get(0).getString("code");
            return payParams(s, code, Catalog.round2(amount), payType, period);
        });
    }

    /** What the app needs to pay amount for an order (WjbPayOrderResultData). */
    static JSONObject payParams(StubServer s, String orderCode, double amount, String payType, String period) {
        JSONObject pay = Catalog.obj();
        pay.put("payType", payType);
        pay.put("orderAmount", Catalog.money(amount));
        if ("WX_QUICK".equals(payType)) {
            pay.put("paymentUrl", wxPay(s, orderCode));
        } else if (payType.startsWith("ABC_")) {
            // the ABC app (or its web page) opens the payment with this token
            pay.put("paymentUrl", "ABC_URL##" + s.baseUrl() + "abc/pay?TOKEN=" + token(orderCode, amount)
                    + "&orderCode=" + orderCode + "&amount=" + Catalog.money(amount) + "&period=" + period);
        } else {
            // the ICBC payment page, reached by posting this form
            pay.put("paymentUrl", "<html><body onload=\"document.forms[0].submit()\">"
                    + "<form method=\"post\" action=\"" + s.baseUrl() + "icbc/pay\">"
                    + "<input type=\"hidden\" name=\"orderCode\" value=\"" + orderCode + "\"/>"
                    + "<input type=\"hidden\" name=\"amount\" value=\"" + Catalog.money(amount) + "\"/>"
                    + "<input type=\"hidden\" name=\"period\" value=\"" + period + "\"/>"
                    + "</form></body></html>");
        }
        return pay;
    }

    /** WeChat Pay's app parameters (WxEntity) for an order, signed with the seeded merchant key. */
    private static String wxPay(StubServer s, String orderCode) {
        JSONObject merchant = s.data.getJSONObject("wxPay");
        Map<String, String> params = new TreeMap<>();
        params.put("appid", merchant.getString("appId"));
        params.put("partnerid", merchant.getString("partnerId"));
        params.put("prepayid", "wx" + System.currentTimeMillis() + Integer.toHexString(RANDOM.nextInt()));
        params.put("noncestr", Long.toHexString(RANDOM.nextLong()));
        params.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
        params.put("package", "Sign=WXPay");
        StringBuilder text = new StringBuilder();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            text.append(entry.getKey()).append('=').append(entry.getValue()).append('&');
        }
        text.append("key=").append(merchant.getString("key"));
        JSONObject wx = Catalog.obj();
        wx.put("appId", params.get("appid"));
        wx.put("partnerid", params.get("partnerid"));
        wx.put("prepayid", params.get("prepayid"));
        wx.put("nonceStr", params.get("noncestr"));
        wx.put("timestamp", params.get("timestamp"));
        wx.put("packAge", params.get("package"));
        wx.put("sign", md5(text.toString()).toUpperCase());
        wx.put("extData", orderCode);
        return wx.toJSONString();
    }

    private static String token(String orderCode, double amount) {
        return md5(orderCode + ":" + Catalog.money(amount) + ":" + RANDOM.nextLong()).substring(0, 24);
    }

    static String md5(String text) {
        return md5Hex(text.getBytes(StandardCharsets.UTF_8));
    }

    static String md5Hex(byte[] data) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(data);
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    static boolean unpaid(JSONObject order) {
        return "FOR_PAYMENT".equals(order.getString("status")) || "IN_PAYMENT".equals(order.getString("status"));
    }

    /** The payment notice (test hook): the unpaid orders of the group, or a top-up order, become paid. */
    static void markPaid(StubServer s, String id) {
        List<JSONObject> orders = new ArrayList<>();
        for (JSONObject order : all(s, id)) {
            if (unpaid(order)) {
                orders.add(order);
            }
        }
        if (!orders.isEmpty()) {
            pay(s, orders);
            return;
        }
        if (!RechargeApi.markPaid(s, id)) {
            throw new IllegalArgumentException("no unpaid order " + id);
        }
    }

    /** The orders become PAY_SUCCESS: bargains paid, group members paid (the group succeeds when full). */
    private static void pay(StubServer s, List<JSONObject> orders) {
        long now = System.currentTimeMillis();
        for (JSONObject order : orders) {
            order.put("status", "PAY_SUCCESS");
            order.put("payTime", now);
            for (Object o : order.getJSONArray("keptLines")) {
                JSONObject record = s.find("bargainRecords", "id", ((JSONObject) o).getString("bargainRecordId"));
                if (record != null) {
                    record.put("bargainStatus", "PAY_SUCCESS");
                }
            }
            JSONObject group = groupOf(s, order);
            if (group != null) {
                int paid = 0;
                for (Object o : group.getJSONArray("avatar")) {
                    JSONObject member = (JSONObject) o;
                    if (member.getString("userId").equals(order.getString("userId"))) {
                        member.put("paymentType", "1");
                    }
                    paid += "1".equals(member.getString("paymentType")) ? 1 : 0;
                }
                if ("IN_PROGRESS".equals(refresh(group).getString("groupOrderType")) && paid >= group.getIntValue("groupNum")) {
                    group.put("groupOrderType", "SUCCESS");
                    refresh(group);
                }
            }
            JSONObject goods = s.find("goods", "id",
                    order.getJSONArray("detailDtoList").getJSONObject(0).getString("goodsId"));
            if (goods != null && goods.getBooleanValue("coffeeTicket")) {
                order.put("activityCode", coffeeTicket(s, order));
            }
            step(s, order, "支付成功", "您的订单" + order.getString("code") + "已支付"
                    + Catalog.money(order.getDoubleValue("payableAmount")) + "元，等待商家发货");
        }
    }

    /**
     * A paid order of a coffee-ticket goods (goods flag coffeeTicket, e.g. the app's redeem-code
     * spec): its ticket, kept as a coffee group of the buyer alone; answers the group id, which
     * the order keeps as its activityCode (group/c/queryCoffeeGroupOrder reads the code by it).
     */
    private static String coffeeTicket(StubServer s, JSONObject order) {
        long now = System.currentTimeMillis();
        JSONObject member = Catalog.obj();
        member.put("userId", order.getString("userId"));
        member.put("detailStatus", "SUCCESS");
        member.put("orderCode", order.getString("code"));
        member.put("ticketCode", numbered("LK"));
        member.put("ticketTime", now);
        member.put("joinTime", now);
        JSONArray members = new JSONArray();
        members.add(member);
        JSONObject group = Catalog.obj();
        group.put("coffeeGroupId", "CF" + s.newId());
        group.put("groupName", s.data.getJSONObject("coffee").getString("name"));
        group.put("masterId", order.getString("userId"));
        group.put("groupStatus", "SUCCESS");
        group.put("createTime", now);
        group.put("members", members);
        s.list("coffeeGroups").add(group);
        return group.getString("coffeeGroupId");
    }

    /** A ticket code or tracking number: the prefix and 12 random digits. */
    static String numbered(String prefix) {
        StringBuilder number = new StringBuilder(prefix);
        for (int i = 0; i < 12; i++) {
            number.append(RANDOM.nextInt(10));
        }
        return number.toString();
    }

    /** The orders (not deleted) of this id or code, for the test hooks. */
    private static List<JSONObject> ordersOf(StubServer s, String id) {
        List<JSONObject> found = new ArrayList<>();
        for (JSONObject order : Catalog.all(s, "orders")) {
            if (id != null && matches(order, id) && !order.getBooleanValue("deleted")) {
                found.add(order);
            }
        }
        return found;
    }

    /** The merchant ships a paid order (test hook), with the given or the first seeded carrier. */
    static void markShipped(StubServer s, String id, String companyId) {
        List<JSONObject> found = ordersOf(s, id);
        if (found.size() != 1 || !"PAY_SUCCESS".equals(found.get(0).getString("status"))) {
            throw new IllegalArgumentException("no single paid order " + id);
        }
        JSONObject order = found.get(0);
        JSONObject group = groupOf(s, order);
        if (group != null && !"SUCCESS".equals(refresh(group).getString("groupOrderType"))) {
            throw new IllegalStateException("the group of order " + id + " has not succeeded");
        }
        JSONObject company = companyId == null ? Catalog.all(s, "logisticsCompanies").get(0)
                : s.find("logisticsCompanies", "id", companyId);
        String number = numbered(company.getString("prefix"));
        order.put("status", "SHIPPED");
        order.put("shipTime", System.currentTimeMillis());
        order.put("logisticsCompanyId", company.getString("id"));
        order.put("logisticsNo", number);
        order.put("logisticsType", "EXPRESS");
        // the courier's phone comes first: the app dials the first phone number of the newest step
        step(s, order, "商家已发货", "快递员" + company.getString("courier") + "（电话" + company.getString("courierPhone")
                + "）已揽收您的包裹，" + company.getString("name") + "运单号" + number);
    }

    /************************************** orders **************************************/

    private static void registerOrders(final StubServer s) {
        s.route("order/selectOrderPage", c -> {
            List<JSONObject> items = new ArrayList<>();
            for (JSONObject order : listed(s, c)) {
                items.add(view(s, order));
            }
            return s.page(items, c);
        });
        s.route("order/selectOrderGroupByPage", c -> {
            Map<String, JSONObject> groups = new LinkedHashMap<>();
            for (JSONObject order : listed(s, c)) {
                JSONObject group = groups.get(order.getString("orderGroupCode"));
                if (group == null) {
                    group = Catalog.obj();
                    group.put("groupCode", order.getString("orderGroupCode"));
                    group.put("list", new JSONArray());
                    groups.put(order.getString("orderGroupCode"), group);
                }
                group.getJSONArray("list").add(view(s, order));
            }
            return s.page(new ArrayList<>(groups.values()), c);
        });
        s.route("order/c/selectOrderDetail", c -> {
            List<JSONObject> orders = orders(s, c.user(), c.str("id"));
            if (orders.isEmpty()) {
                throw new StubServer.ApiError("订单不存在");
            }
            return view(s, orders.get(0));
        });
        s.route("order/removeOrder", c -> {
            JSONObject user = c.user();
            List<JSONObject> orders = orders(s, user, c.str("id"));
            if (orders.isEmpty()) {
                throw new StubServer.ApiError("订单不存在");
            }
            boolean cancel = false;
            for (JSONObject order : orders) {
                JSONObject group = groupOf(s, order);
                boolean failedGroup = group != null && "FAIL".equals(refresh(group).getString("groupOrderType"));
                if (!unpaid(order) && !"ORDER_FINISH".equals(order.getString("status")) && !failedGroup) {
                    throw new StubServer.ApiError("该订单当前状态不能删除");
                }
                cancel = cancel || unpaid(order);
            }
            for (JSONObject order : orders) {
                if (unpaid(order)) {
                    cancel(s, user, order);
                }
                order.put("deleted", true);
            }
            return new StubServer.Reply().message(cancel ? "订单已取消" : "订单已删除");
        });
        s.route("order/c/orderPromptDelivery", c -> {
            List<JSONObject> orders = orders(s, c.user(), c.str("id"));
            if (orders.isEmpty()) {
                throw new StubServer.ApiError("订单不存在");
            }
            long now = System.currentTimeMillis();
            for (JSONObject order : orders) {
                if (!"PAY_SUCCESS".equals(order.getString("status"))) {
                    throw new StubServer.ApiError("订单未付款或已发货");
                }
                if (now - order.getLongValue("promptTime") < 3600 * 1000L) {
                    throw new StubServer.ApiError("您已提醒过商家，请耐心等待");
                }
            }
            for (JSONObject order : orders) {
                order.put("promptTime", now);
                order.put("promptCount", order.getIntValue("promptCount") + 1);
            }
            return new StubServer.Reply().message("已提醒商家尽快发货");
        });
        s.route("order/orderShipAndReceipt", c -> {
            List<JSONObject> orders = orders(s, c.user(), c.str("orderCode"));
            if (orders.size() != 1) {
                throw new StubServer.ApiError("订单不存在");
            }
            if (!"ORDER_FINISH".equals(c.str("status"))) {
                throw new StubServer.ApiError("不支持的订单操作");
            }
            JSONObject order = orders.get(0);
            if (!"SHIPPED".equals(order.getString("status"))) {
                throw new StubServer.ApiError("订单未发货，不能确认收货");
            }
            order.put("status", "ORDER_FINISH");
            order.put("receiptTime", System.currentTimeMillis());
            step(s, order, "交易完成", "您的订单" + order.getString("code") + "已签收，快去评价吧");
            return new StubServer.Reply().message("收货成功");
        });
        s.route("logistics/getLogistics", c -> {
            // the parcel: an order's goods, or a mailed invoice of one of the user's orders
            JSONObject order = null;
            JSONObject parcel = null;
            for (JSONObject one : mine(s, c.user())) {
                List<JSONObject> parcels = new ArrayList<>();
                parcels.add(one);
                for (Object o : one.getJSONArray("invoiceDto")) {
                    parcels.add((JSONObject) o);
                }
                for (JSONObject candidate : parcels) {
                    if (candidate.getString("logisticsNo") != null
                            && candidate.getString("logisticsNo").equals(c.str("logisticsNo"))
                            && (GoodsApi.empty(c.str("logisticsCompanyId"))
                            || c.str("logisticsCompanyId").equals(candidate.getString("logisticsCompanyId")))) {
                        order = one;
                        parcel = candidate;
                    }
                }
            }
            if (parcel == null) {
                throw new StubServer.ApiError("暂无物流信息");
            }
            JSONObject company = s.find("logisticsCompanies", "id", parcel.getString("logisticsCompanyId"));
            JSONObject data = Catalog.obj();
            data.put("deliverystatus", parcel == order && "ORDER_FINISH".equals(order.getString("status")) ? "3" : "1");
            data.put("courier", company.getString("courier"));
            data.put("courierPhone", company.getString("courierPhone"));
            JSONArray steps = new JSONArray();
            for (Object o : parcel.getJSONArray("tracking")) {
                JSONObject step = (JSONObject) o;
                if (parcel != order || step.getLongValue("time") >= order.getLongValue("shipTime")) {
                    JSONObject item = Catalog.obj();
                    item.put("time", Catalog.format(step.getLongValue("time")));
                    item.put("status", step.getString("status"));
                    steps.add(0, item);
                }
            }
            data.put("list", steps);
            return data;
        });
        s.route("group/c/queryCoffeeGroupOrder", c -> {
            JSONObject user = c.user();
            JSONArray out = new JSONArray();
            JSONObject group = s.find("coffeeGroups", "coffeeGroupId", c.str("coffeeGroupId"));
            if (group != null) {
                for (Object o : group.getJSONArray("members")) {
                    JSONObject member = (JSONObject) o;
                    if (user.getString("userId").equals(member.getString("userId")) && member.getString("ticketCode") != null) {
                        JSONObject ticket = Catalog.obj();
                        ticket.put("coffeeGroupId", group.getString("coffeeGroupId"));
                        ticket.put("ticketCode", member.getString("ticketCode"));
                        out.add(ticket);
                    }
                }
            }
            return out;
        });
        s.route("group/c/queryCoffeeGroup", c -> {
            JSONObject user = c.user();
            JSONObject coffee = s.data.getJSONObject("coffee");
            JSONObject ticketInfo = s.data.getJSONObject("coffeeTicket");
            List<JSONObject> items = new ArrayList<>();
            for (JSONObject group : Catalog.all(s, "coffeeGroups")) {
                for (Object o : group.getJSONArray("members")) {
                    JSONObject member = (JSONObject) o;
                    if (user.getString("userId").equals(member.getString("userId")) && member.getString("ticketCode") != null) {
                        JSONObject ticket = Catalog.obj();
                        ticket.put("ticketCode", member.getString("ticketCode"));
                        ticket.put("endTime", member.getLongValue("ticketTime")
                                + ticketInfo.getLongValue("validDays") * 24 * 3600 * 1000L);
                        ticket.put("coffeeName", coffee.getString("name"));
                        ticket.put("coffeeDescribe", ticketInfo.getString("describe"));
                        ticket.put("price", coffee.getDoubleValue("price"));
                        items.add(0, ticket);
                    }
                }
            }
            return s.page(items, c);
        });
    }

    /**
     * The user's orders (not deleted) of the status asked (FOR_PAYMENT also IN_PAYMENT) and code:
     * the newest group first, a group's orders in their own order.
     */
    private static List<JSONObject> listed(StubServer s, StubServer.Call c) {
        String status = c.str("status");
        String code = c.str("orderCode");
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject order : mine(s, c.user())) {
            boolean statusOk = GoodsApi.empty(status) || status.equals(order.getString("status"))
                    || ("FOR_PAYMENT".equals(status) && "IN_PAYMENT".equals(order.getString("status")));
            if (statusOk && (GoodsApi.empty(code) || matches(order, code))) {
                out.add(order);
            }
        }
        out.sort((a, b) -> Long.compare(Long.parseLong(b.getString("orderGroupCode").substring(2)),
                Long.parseLong(a.getString("orderGroupCode").substring(2))));
        return out;
    }

    /** The user's orders that are not deleted, oldest first. */
    static List<JSONObject> mine(StubServer s, JSONObject user) {
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject order : s.where("orders", "userId", user.getString("userId"))) {
            if (!order.getBooleanValue("deleted")) {
                out.add(order);
            }
        }
        return out;
    }

    /** The user's orders with this id or code, or all the orders of this group code. */
    static List<JSONObject> orders(StubServer s, JSONObject user, String id) {
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject order : mine(s, user)) {
            if (id != null && matches(order, id)) {
                out.add(order);
            }
        }
        return out;
    }

    /** Any user's orders (not deleted) of the group the id names (an order id, order code or group code). */
    private static List<JSONObject> all(StubServer s, String id) {
        String groupCode = null;
        for (JSONObject order : Catalog.all(s, "orders")) {
            if (id != null && matches(order, id)) {
                groupCode = order.getString("orderGroupCode");
            }
        }
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject order : s.where("orders", "orderGroupCode", groupCode)) {
            if (!order.getBooleanValue("deleted")) {
                out.add(order);
            }
        }
        return out;
    }

    private static boolean matches(JSONObject order, String id) {
        return id.equals(order.getString("id")) || id.equals(order.getString("code"))
                || id.equals(order.getString("orderGroupCode"));
    }

    /** The order as WjbOrderInfoData, with its group as extInfo.GROUPSHOP. */
    private static JSONObject view(StubServer s, JSONObject order) {
        JSONObject data = Catalog.pick(order, ORDER_KEYS);
        JSONObject group = groupOf(s, order);
        if (group != null) {
            JSONObject ext = Catalog.obj();
            ext.put("GROUPSHOP", groupView(group));
            data.put("extInfo", ext);
        }
        return data;
    }

    /** An unpaid order given up: its coupons back, its place in the group freed, its bargain open again. */
    private static void cancel(StubServer s, JSONObject user, JSONObject order) {
        for (String key : new String[]{"userCouponsId", "platformCouponsId"}) {
            JSONObject claim = s.find("userCoupons", "userCouponsId", order.getString(key));
            if (claim != null && order.getString("id").equals(claim.getString("orderId"))) {
                claim.put("status", "UNUSED");
                claim.remove("orderId");
                claim.remove("useTime");
            }
        }
        for (Object o : order.getJSONArray("keptLines")) {
            JSONObject kept = (JSONObject) o;
            JSONObject record = s.find("bargainRecords", "id", kept.getString("bargainRecordId"));
            if (record != null) {
                record.put("bargainStatus", kept.getString("bargainStatusBefore"));
            }
        }
        JSONObject group = groupOf(s, order);
        if (group != null) {
            group.getJSONArray("avatar").remove(member(group, user));
            if (group.getJSONArray("avatar").isEmpty()) {
                s.list("groupOrders").remove(group);
            } else {
                refresh(group);
            }
        }
        step(s, order, "订单已取消", "您的订单" + order.getString("code") + "已取消");
    }

    /** A step of the order: kept for its tracking, and a notice to its user. */
    private static void step(StubServer s, JSONObject order, String title, String content) {
        long now = System.currentTimeMillis();
        JSONObject step = Catalog.obj();
        step.put("time", now);
        step.put("status", content);
        order.getJSONArray("tracking").add(step);
        JSONObject extra = Catalog.obj();
        extra.put("orderCode", order.getString("code"));
        extra.put("orderId", order.getString("id"));
        JSONObject notice = Catalog.obj();
        notice.put("id", "N" + s.newId());
        notice.put("userId", order.getString("userId"));
        notice.put("notifyType", "ORDER");
        notice.put("title", title);
        notice.put("content", content);
        notice.put("pushMsg", content);
        notice.put("icon", order.getJSONArray("detailDtoList").getJSONObject(0).getString("thumbnail"));
        notice.put("extra", JSON.toJSONString(extra));
        notice.put("createTime", now);
        s.list("notifications").add(notice);
    }

    /************************************** invoices **************************************/

    private static void registerInvoices(final StubServer s) {
        // an issued e-invoice's file
        s.get("invoice/", c -> {
            String id = c.pathRest.replaceFirst("\\.pdf$", "");
            for (JSONObject order : Catalog.all(s, "orders")) {
                for (Object o : order.getJSONArray("invoiceDto")) {
                    JSONObject invoice = (JSONObject) o;
                    if (id.equals(invoice.getString("id")) && "1".equals(invoice.getString("type"))) {
                        return new StubServer.Bytes(200, "application/pdf", pdf("Invoice " + id,
                                "Order " + order.getString("code"),
                                "Amount " + Catalog.money(order.getDoubleValue("payableAmount"))));
                    }
                }
            }
            return new StubServer.Bytes(404, "text/plain; charset=utf-8", "Not Found".getBytes(StandardCharsets.UTF_8));
        });
        s.route("order/selectInvoice", c -> {
            String titleType = c.str("titleType");
            List<JSONObject> items = new ArrayList<>();
            for (JSONObject invoice : s.where("invoices", "userId", c.user().getString("userId"))) {
                if (GoodsApi.empty(titleType) || titleType.equals(invoice.getString("titleType"))) {
                    if ("0".equals(invoice.getString("defaultOption"))) {
                        items.add(0, Catalog.pick(invoice, INVOICE_KEYS));
                    } else {
                        items.add(Catalog.pick(invoice, INVOICE_KEYS));
                    }
                }
            }
            return s.page(items, c);
        });
        s.route("order/addInvoice", c -> {
            JSONObject user = c.user();
            JSONObject invoice = Catalog.obj();
            invoice.put("id", "IV" + s.newId());
            invoice.put("userId", user.getString("userId"));
            fillInvoice(c.body, invoice);
            s.list("invoices").add(invoice);
            onlyDefault(s, invoice);
            return Catalog.pick(invoice, INVOICE_KEYS);
        });
        s.route("order/editInvoice", c -> {
            JSONObject invoice = s.find("invoices", "id", c.str("id"));
            if (invoice == null || !invoice.getString("userId").equals(c.user().getString("userId"))) {
                throw new StubServer.ApiError("发票信息不存在");
            }
            fillInvoice(c.body, invoice);
            onlyDefault(s, invoice);
            return Catalog.pick(invoice, INVOICE_KEYS);
        });
    }

    /** Copies an invoice title's fields after checking them: a title, and a company's tax number. */
    private static void fillInvoice(JSONObject param, JSONObject invoice) {
        String titleType = param.getString("titleType");
        if (!"0".equals(titleType) && !"1".equals(titleType)) {
            throw new StubServer.ApiError("请选择发票抬头类型");
        }
        if (GoodsApi.empty(param.getString("title")) || param.getString("title").trim().isEmpty()) {
            throw new StubServer.ApiError("请输入发票抬头");
        }
        if ("1".equals(titleType) && (param.getString("invoiceNo") == null
                || !param.getString("invoiceNo").trim().matches("[0-9A-Za-z]{15,20}"))) {
            throw new StubServer.ApiError("请输入正确的纳税人识别号");
        }
        if (!GoodsApi.empty(param.getString("email")) && !param.getString("email").trim().matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) {
            throw new StubServer.ApiError("请输入正确的邮箱");
        }
        for (String key : INVOICE_KEYS) {
            if (!"id".equals(key) && param.containsKey(key)) {
                invoice.put(key, param.getString(key) == null ? null : param.getString(key).trim());
            }
        }
        if ("0".equals(titleType)) {
            for (String key : new String[]{"invoiceNo", "bank", "bankNo", "registeredAddress", "registeredPhone"}) {
                invoice.remove(key);
            }
        }
        // the app's flag: "0" is the default title, "1" is not
        invoice.put("defaultOption", "0".equals(param.getString("defaultOption")) ? "0" : "1");
    }

    /** When invoice is the default of its title type, the user's others stop being. */
    private static void onlyDefault(StubServer s, JSONObject invoice) {
        if ("0".equals(invoice.getString("defaultOption"))) {
            for (JSONObject other : s.where("invoices", "userId", invoice.getString("userId"))) {
                if (other != invoice && other.getString("titleType").equals(invoice.getString("titleType"))) {
                    other.put("defaultOption", "1");
                }
            }
        }
    }

    /** An order's invoice: the user's saved title (when it names one) with this order's choices. */
    private static JSONObject invoice(StubServer s, JSONObject user, JSONObject param) {
        JSONObject saved = s.find("invoices", "id", param.getString("id"));
        JSONObject invoice = saved != null && saved.getString("userId").equals(user.getString("userId"))
                ? Catalog.pick(saved, INVOICE_KEYS) : Catalog.obj();
        for (String key : new String[]{"invoiceType", "email", "logisticsId"}) {
            if (param.getString(key) != null) {
                invoice.put(key, param.getString(key));
            }
        }
        if (saved == null) {
            fillInvoice(param, invoice);
        }
        // the order's own invoice record; not issued yet (type empty) until the merchant issues it
        invoice.put("id", "OI" + s.newId());
        invoice.remove("type");
        return invoice;
    }

    /**
     * The merchant issues the invoice of a paid order (test hook): an e-invoice (invoiceType "0")
     * gets its PDF (type "1", pdfUrl), a paper one is mailed with the first seeded carrier (type
     * "2", with its parcel's tracking).
     */
    static void issueInvoice(StubServer s, String id) {
        List<JSONObject> found = ordersOf(s, id);
        JSONObject order = found.isEmpty() ? null : found.get(found.size() - 1);
        if (order == null || unpaid(order) || order.getJSONArray("invoiceDto").isEmpty()) {
            throw new IllegalArgumentException("no paid order with an invoice " + id);
        }
        JSONObject invoice = order.getJSONArray("invoiceDto").getJSONObject(0);
        if ("0".equals(invoice.getString("invoiceType"))) {
            invoice.put("type", "1");
            invoice.put("pdfUrl", s.baseUrl() + "invoice/" + invoice.getString("id") + ".pdf");
            return;
        }
        JSONObject company = Catalog.all(s, "logisticsCompanies").get(0);
        String number = numbered(company.getString("prefix"));
        JSONObject step = Catalog.obj();
        step.put("time", System.currentTimeMillis());
        step.put("status", "快递员" + company.getString("courier") + "（电话" + company.getString("courierPhone")
                + "）已揽收您的发票，" + company.getString("name") + "运单号" + number);
        JSONArray tracking = new JSONArray();
        tracking.add(step);
        invoice.put("type", "2");
        invoice.put("logisticsCompanyId", company.getString("id"));
        invoice.put("logisticsNo", number);
        invoice.put("logisticsType", "EXPRESS");
        invoice.put("tracking", tracking);
    }

    /** A minimal one-page PDF showing the lines (ASCII), as an issued e-invoice's file. */
    private static byte[] pdf(String... lines) {
        StringBuilder text = new StringBuilder("BT /F1 14 Tf 50 780 Td 18 TL");
        for (String line : lines) {
            text.append(" (").append(line.replaceAll("[^ -~]", "?").replace("(", "[").replace(")", "]")).append(") '");
        }
        text.append(" ET");
        String[] objects = {
                "<< /Type /Catalog /Pages 2 0 R >>",
                "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
                "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 595 842] /Contents 4 0 R"
                        + " /Resources << /Font << /F1 5 0 R >> >> >>",
                "<< /Length " + text.length() + " >>\nstream\n" + text + "\nendstream",
                "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>"};
        StringBuilder out = new StringBuilder("%PDF-1.4\n");
        int[] offsets = new int[objects.length];
        for (int i = 0; i < objects.length; i++) {
            offsets[i] = out.length();
            out.append(i + 1).append(" 0 obj\n").append(objects[i]).append("\nendobj\n");
        }
        int xref = out.length();
        out.append("xref\n0 ").append(objects.length + 1).append("\n0000000000 65535 f \n");
        for (int offset : offsets) {
            out.append(String.format("%010d 00000 n \n", offset));
        }
        out.append("trailer\n<< /Size ").append(objects.length + 1).append(" /Root 1 0 R >>\nstartxref\n")
                .append(xref).append("\n%%EOF\n");
        return out.toString().getBytes(StandardCharsets.US_ASCII);
    }

    /************************************** notices **************************************/

    private static void registerNotices(final StubServer s) {
        s.route("notification/c/getNotificationInfoList", c -> {
            JSONObject user = c.user();
            String type = c.str("notifyType");
            List<JSONObject> items = new ArrayList<>();
            for (JSONObject notice : Catalog.all(s, "notifications")) {
                if ((GoodsApi.empty(type) || type.equals(notice.getString("notifyType")))
                        && (notice.getString("userId") == null || notice.getString("userId").equals(user.getString("userId")))) {
                    JSONObject item = Catalog.pick(notice, "notifyType", "title", "content", "pushMsg", "icon", "extra");
                    Object time = notice.get("createTime");
                    item.put("createTime", time instanceof String ? Catalog.time((String) time) : notice.getLongValue("createTime"));
                    items.add(item);
                }
            }
            items.sort((a, b) -> Long.compare(b.getLongValue("createTime"), a.getLongValue("createTime")));
            return s.page(items, c);
        });
    }
}
