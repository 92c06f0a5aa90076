package com.privarix.stub;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Promotion paths of the stub backend.
 * <ul>
 * <li>Group buys: goods with groupFlag "Y" (pinned ones groupTop) listed with their group price;
 * whether a user may join a group buy; the WeChat binding a group buy needs; the most instalments
 * for what is about to be bought.</li>
 * <li>Bargains (seed "bargainActivities": {id, specId, floorPrice, bargainPeopleNum, hours}): a
 * user's bargain (kept in "bargainRecords") starts at the goods price; each friend's help
 * (initiativeBargainingRecord/helpBargain, posted by the shared bargain page) lowers it by an equal
 * share of what is left, and the last of bargainPeopleNum helps reaches the floor, never below.
 * Status BARGAIN, BARGAIN_SUCCESS, BARGAIN_FAIL (time ran out); the order paths set PLACE_ORDER
 * and PAY_SUCCESS.</li>
 * <li>Coffee groups (seed "coffee": {name, price, groupSize, maxMembers}; kept in "coffeeGroups"
 * and "coffeeOrders"): a user starts a group, members pay their share through the bank page, whose
 * callback is coffee/notify/{orderCode}; once groupSize members have paid the group succeeds and
 * each paid member can take one ticket code.</li>
 * <li>Activities (seed "activities": {activityId, name, activityType, beginTime, endTime,
 * modules [{moduleId, specId, activityPrice, stock}]}): taking part reserves one piece at the
 * activity price, once per user and module (kept in "participations"), and answers the
 * pre-order.</li>
 * </ul>
 */
class PromoApi {

    static void register(final StubServer s) {
        registerGroupBuy(s);
        registerBargain(s);
        registerCoffee(s);
        registerActivities(s);
    }

    /************************************** group buys **************************************/

    private static void registerGroupBuy(final StubServer s) {
        s.route("group/c/getBargainById", c -> {
            JSONArray top = new JSONArray();
            List<JSONObject> rest = new ArrayList<>();
            for (JSONObject goods : Catalog.all(s, "goods")) {
                if ("Y".equals(goods.getString("groupFlag"))
                        && Catalog.time(goods.getString("groupEndTime")) > System.currentTimeMillis()) {
                    if (goods.getBooleanValue("groupTop")) {
                        top.add(groupShop(goods));
                    } else {
                        rest.add(groupShop(goods));
                    }
                }
            }
            JSONObject data = Catalog.obj();
            data.put("list", s.page(rest, c));
            data.put("top", top);
            return data;
        });
        s.route("group/c/chekGroup", c -> {
            JSONObject user = c.user();
            JSONObject goods = s.find("goods", "groupGoodsId", c.str("groupId"));
            if (goods == null || Catalog.time(goods.getString("groupEndTime")) < System.currentTimeMillis()) {
                throw new StubServer.ApiError("该拼团活动已结束");
            }
            for (JSONObject group : s.where("groupOrders", "groupGoodsId", goods.getString("groupGoodsId"))) {
                if ("IN_PROGRESS".equals(OrderApi.refresh(group).getString("groupOrderType")) && member(group, user)) {
                    throw new StubServer.ApiError("您已参与该商品的拼团，请等待拼团结果");
                }
            }
            return null;
        });
        s.route("account/queryWechatBinding", c -> {
            JSONObject user = AccountApi.user(s, c.str("mobile"));
            if (user == null) {
                throw new StubServer.ApiError("该手机号未注册");
            }
            if (!user.getBooleanValue("wxLogin")) {
                throw new StubServer.ApiError("该账号未绑定微信");
            }
            return null;
        });
        s.route("period/queryMaxPeriod", c -> {
            c.user();
            JSONArray list = c.body.getJSONArray("list");
            if (list == null || list.isEmpty()) {
                throw new StubServer.ApiError("请选择商品");
            }
            double payPrice = 0;
            int periods = Integer.MAX_VALUE;
            for (Object o : list) {
                JSONObject line = priced(s, (JSONObject) o);
                payPrice += line.getDoubleValue("price") * line.getIntValue("count");
                periods = Math.min(periods, Catalog.periods(line.getJSONObject("spec")));
            }
            payPrice = Catalog.round2(payPrice);
            JSONObject data = Catalog.obj();
            data.put("payPrice", payPrice);
            data.put("ICBC_INTEREST", periods);
            data.put("ABC_INTEREST", payPrice >= 500 ? Math.min(periods, 12) : 1);
            data.put("default_pay_type", periods > 1 ? "ICBC_INTEREST" : "WX_QUICK");
            return data;
        });
    }

    /** A group-buy goods as WjbGroupShopData. */
    private static JSONObject groupShop(JSONObject goods) {
        JSONObject spec = Catalog.defaultSpec(goods);
        JSONObject item = Catalog.obj();
        item.put("goodsId", goods.getString("id"));
        item.put("name", goods.getString("name"));
        item.put("specification", spec.getString("specification"));
        item.put("thumbnail", spec.getString("thumbnail"));
        item.put("rule", goods.getString("rule"));
        item.put("groupPrice", spec.getString("groupPrice"));
        item.put("marketPrice", Catalog.money(spec.getDoubleValue("marketPrice")));
        item.put("promotionPrice", spec.getDoubleValue("promotionPrice"));
        item.put("sales", Catalog.sales(goods));
        return item;
    }

    /** Whether the user is in a group order (its avatar list holds the members). */
    private static boolean member(JSONObject group, JSONObject user) {
        JSONArray avatars = group.getJSONArray("avatar");
        if (avatars != null) {
            for (Object o : avatars) {
                if (user.getString("userId").equals(((JSONObject) o).getString("userId"))) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * A cart line (WjbShopCarData) with its price: a bargain's bargained price, an activity's
     * price, a group buy's group price, or else the spec's (or channel's) price.
     */
    static JSONObject priced(StubServer s, JSONObject cart) {
        JSONObject line = Catalog.line(s, cart.getString("goodsId"), cart.getString("queryChannelGoodsId"),
                cart.getIntValue("goodsCount"));
        JSONObject spec = line.getJSONObject("spec");
        if ("BARGAIN".equals(cart.getString("orderType")) && cart.getString("bargainRecordId") != null) {
            JSONObject record = s.find("bargainRecords", "id", cart.getString("bargainRecordId"));
            if (record == null) {
                throw new StubServer.ApiError("砍价记录不存在");
            }
            line.put("price", record.getDoubleValue("hackedPrice"));
        } else if (cart.getString("activityId") != null && module(s, cart.getString("activityId"),
                spec.getString("id")) != null) {
            line.put("price", module(s, cart.getString("activityId"), spec.getString("id")).getDoubleValue("activityPrice"));
        } else if ("GROUP".equals(cart.getString("activityType")) && spec.getString("groupPrice") != null) {
            line.put("price", spec.getDoubleValue("groupPrice"));
        }
        return line;
    }

    /************************************** bargains **************************************/

    private static void registerBargain(final StubServer s) {
        s.route("initiativeBargainingRecord/list", c -> {
            JSONObject user = c.user();
            List<JSONObject> items = new ArrayList<>();
            for (JSONObject activity : Catalog.all(s, "bargainActivities")) {
                JSONObject record = latestRecord(s, user, activity.getString("id"));
                items.add(record != null ? bargainData(s, record) : activityData(s, activity));
            }
            return s.page(items, c);
        });
        s.route("initiativeBargainingRecord/selectById", c -> {
            JSONObject record = s.find("bargainRecords", "id", c.str("id"));
            if (record == null) {
                throw new StubServer.ApiError("砍价记录不存在");
            }
            return bargainData(s, record);
        });
        s.route("initiativeBargainingRecord/saveInitiativeBargain", c -> {
            JSONObject user = c.user();
            JSONObject activity = s.find("bargainActivities", "id", c.str("bargainActivitiesId"));
            if (activity == null) {
                throw new StubServer.ApiError("砍价活动不存在");
            }
            JSONObject last = latestRecord(s, user, activity.getString("id"));
            if (last != null) {
                String status = status(last);
                if ("BARGAIN".equals(status) || "BARGAIN_SUCCESS".equals(status) || "PLACE_ORDER".equals(status)) {
                    throw new StubServer.ApiError("您已发起过该商品的砍价");
                }
            }
            JSONObject spec = Catalog.spec(s, activity.getString("specId"));
            JSONObject record = Catalog.obj();
            record.put("id", "BR" + s.newId());
            record.put("bargainActivitiesId", activity.getString("id"));
            record.put("userId", user.getString("userId"));
            record.put("startPrice", spec.getDoubleValue("promotionPrice"));
            record.put("hackedPrice", spec.getDoubleValue("promotionPrice"));
            record.put("bargainStatus", "BARGAIN");
            long now = System.currentTimeMillis();
            record.put("createTime", now);
            record.put("bargainEndTime", now + activity.getLongValue("hours") * 3600 * 1000);
            record.put("helps", new JSONArray());
            s.list("bargainRecords").add(record);
            return bargainData(s, record);
        });
        // posted by the shared bargain page when a friend (logged in) helps
        s.route("initiativeBargainingRecord/helpBargain", c -> {
            JSONObject helper = c.user();
            JSONObject record = s.find("bargainRecords", "id", c.str("id"));
            if (record == null) {
                throw new StubServer.ApiError("砍价记录不存在");
            }
            if (!"BARGAIN".equals(status(record))) {
                throw new StubServer.ApiError("该砍价已结束");
            }
            if (helper.getString("userId").equals(record.getString("userId"))) {
                throw new StubServer.ApiError("不能给自己砍价");
            }
            JSONArray helps = record.getJSONArray("helps");
            for (Object o : helps) {
                if (helper.getString("userId").equals(((JSONObject) o).getString("userId"))) {
                    throw new StubServer.ApiError("您已经帮忙砍过了");
                }
            }
            JSONObject activity = s.find("bargainActivities", "id", record.getString("bargainActivitiesId"));
            double floor = activity.getDoubleValue("floorPrice");
            double price = record.getDoubleValue("hackedPrice");
            int left = activity.getIntValue("bargainPeopleNum") - helps.size();
            double newPrice = left <= 1 ? floor : Math.max(floor, Catalog.round2(price - (price - floor) / left));
            JSONObject help = Catalog.obj();
            help.put("userId", helper.getString("userId"));
            help.put("avatar", helper.getString("avatar"));
            help.put("mobile", helper.getString("mobile"));
            help.put("nickname", helper.getString("nickname"));
            help.put("cut", Catalog.round2(price - newPrice));
            help.put("time", System.currentTimeMillis());
            helps.add(help);
            record.put("hackedPrice", newPrice);
            if (newPrice <= floor) {
                record.put("bargainStatus", "BARGAIN_SUCCESS");
            }
            return new StubServer.Reply().data(bargainData(s, record))
                    .message("成功砍掉" + Catalog.money(price - newPrice) + "元");
        });
    }

    /** The user's most recent bargain of the activity, or null. */
    private static JSONObject latestRecord(StubServer s, JSONObject user, String activityId) {
        JSONObject latest = null;
        for (JSONObject record : s.where("bargainRecords", "userId", user.getString("userId"))) {
            if (activityId.equals(record.getString("bargainActivitiesId"))) {
                latest = record;
            }
        }
        return latest;
    }

    /** The record's status, turned to BARGAIN_FAIL once its time ran out unfinished. */
    private static String status(JSONObject record) {
        if ("BARGAIN".equals(record.getString("bargainStatus"))
                && record.getLongValue("bargainEndTime") < System.currentTimeMillis()) {
            record.put("bargainStatus", "BARGAIN_FAIL");
        }
        return record.getString("bargainStatus");
    }

    /** A bargain as WjbBargainGoodsData: marketPrice the goods price it started at, hackedPrice now. */
    private static JSONObject bargainData(StubServer s, JSONObject record) {
        JSONObject activity = s.find("bargainActivities", "id", record.getString("bargainActivitiesId"));
        JSONObject data = activityData(s, activity);
        data.put("id", record.getString("id"));
        data.put("bargainStatus", status(record));
        data.put("bargainEndTime", record.getLongValue("bargainEndTime"));
        data.put("marketPrice", record.getDoubleValue("startPrice"));
        data.put("hackedPrice", record.getDoubleValue("hackedPrice"));
        JSONArray helpers = new JSONArray();
        for (Object o : record.getJSONArray("helps")) {
            JSONObject help = (JSONObject) o;
            JSONObject helper = Catalog.pick(help, "avatar", "nickname");
            String mobile = help.getString("mobile");
            if (mobile != null && mobile.length() == 11) {
                helper.put("mobile", mobile.substring(0, 3) + "****" + mobile.substring(7));
            }
            helpers.add(helper);
        }
        data.put("helpBargainRecordInfoDtoList", helpers);
        return data;
    }

    /** A bargain activity not yet started by the user: its goods, price and floor. */
    private static JSONObject activityData(StubServer s, JSONObject activity) {
        JSONObject goods = Catalog.goodsOfSpec(s, activity.getString("specId"));
        JSONObject spec = Catalog.spec(goods, activity.getString("specId"));
        JSONObject data = Catalog.obj();
        data.put("bargainActivitiesId", activity.getString("id"));
        data.put("goodsName", goods.getString("name") + " " + spec.getString("specification"));
        data.put("goodsSpecificationId", spec.getString("id"));
        data.put("thumbnail", spec.getString("thumbnail"));
        data.put("bargainPeopleNum", activity.getIntValue("bargainPeopleNum"));
        data.put("marketPrice", spec.getDoubleValue("promotionPrice"));
        data.put("hackedPrice", activity.getDoubleValue("floorPrice"));
        data.put("helpBargainRecordInfoDtoList", new JSONArray());
        return data;
    }

    /************************************** coffee groups **************************************/

    private static void registerCoffee(final StubServer s) {
        s.route("coffee/myCoffees", c -> {
            JSONObject user = c.user();
            JSONArray out = new JSONArray();
            for (JSONObject group : Catalog.all(s, "coffeeGroups")) {
                JSONObject member = coffeeMember(group, user);
                if (member != null) {
                    JSONObject item = Catalog.obj();
                    item.put("coffeeGroupId", group.getString("coffeeGroupId"));
                    item.put("groupName", group.getString("groupName"));
                    item.put("groupStatus", group.getString("groupStatus"));
                    item.put("detailStatus", member.getString("detailStatus"));
                    item.put("masterId", group.getString("masterId"));
                    item.put("ticketCode", member.getString("ticketCode"));
                    item.put("payCount", paidCount(group));
                    item.put("total", group.getJSONArray("members").size());
                    out.add(item);
                }
            }
            return out;
        });
        s.route("coffee/startCoffeeGroup", c -> {
            JSONObject user = c.user();
            for (JSONObject group : s.where("coffeeGroups", "masterId", user.getString("userId"))) {
                if (!"SUCCESS".equals(coffeeMember(group, user).getString("detailStatus"))) {
                    throw new StubServer.ApiError("您已开团，请先完成当前拼团");
                }
            }
            JSONObject group = Catalog.obj();
            group.put("coffeeGroupId", "CF" + s.newId());
            group.put("groupName", user.getString("nickname") + "的咖啡团");
            group.put("masterId", user.getString("userId"));
            group.put("groupStatus", "DEFAULT");
            group.put("createTime", System.currentTimeMillis());
            JSONArray members = new JSONArray();
            members.add(newMember(user));
            group.put("members", members);
            s.list("coffeeGroups").add(group);
            return new StubServer.Reply().message("开团成功");
        });
        s.route("coffee/payment/", c -> {
            JSONObject user = c.user();
            JSONObject coffee = s.data.getJSONObject("coffee");
            JSONObject group = s.find("coffeeGroups", "coffeeGroupId", c.pathRest);
            if (group == null) {
                throw new StubServer.ApiError("拼团不存在");
            }
            JSONObject member = coffeeMember(group, user);
            if (member == null) {
                // joining through an invitation: a new member pays to join, up to maxMembers
                if (group.getJSONArray("members").size() >= coffee.getIntValue("maxMembers")) {
                    throw new StubServer.ApiError("抱歉，该团已满");
                }
                member = newMember(user);
                group.getJSONArray("members").add(member);
            } else if (!"DEFAULT".equals(member.getString("detailStatus"))) {
                throw new StubServer.ApiError("您已支付");
            }
            String amount = Catalog.money(coffee.getDoubleValue("price"));
            JSONObject order = Catalog.obj();
            order.put("orderCode", "CO" + s.newId());
            order.put("coffeeGroupId", group.getString("coffeeGroupId"));
            order.put("userId", user.getString("userId"));
            order.put("amount", coffee.getDoubleValue("price"));
            order.put("status", "FOR_PAYMENT");
            order.put("createTime", System.currentTimeMillis());
            s.list("coffeeOrders").add(order);
            member.put("orderCode", order.getString("orderCode"));
            JSONObject pay = Catalog.obj();
            pay.put("payType", "ICBC_QUICK");
            pay.put("orderAmount", amount);
            // the bank's payment page, reached by posting this form; the bank calls back coffee/notify/{orderCode}
            pay.put("paymentUrl", "<html><body onload=\"document.forms[0].submit()\">"
                    + "<form method=\"post\" action=\"" + s.baseUrl() + "icbc/pay\">"
                    + "<input type=\"hidden\" name=\"orderCode\" value=\"" + order.getString("orderCode") + "\"/>"
                    + "<input type=\"hidden\" name=\"amount\" value=\"" + amount + "\"/>"
                    + "<input type=\"hidden\" name=\"notifyUrl\" value=\"" + s.baseUrl() + "coffee/notify/"
                    + order.getString("orderCode") + "\"/></form></body></html>");
            return pay;
        });
        // the bank's notice that a coffee order was paid
        s.route("coffee/notify/", c -> {
            JSONObject order = s.find("coffeeOrders", "orderCode", c.pathRest);
            if (order == null) {
                throw new StubServer.ApiError("订单不存在");
            }
            if (!"FOR_PAYMENT".equals(order.getString("status"))) {
                return null;
            }
            order.put("status", "PAY_SUCCESS");
            order.put("payTime", System.currentTimeMillis());
            JSONObject group = s.find("coffeeGroups", "coffeeGroupId", order.getString("coffeeGroupId"));
            for (Object o : group.getJSONArray("members")) {
                JSONObject member = (JSONObject) o;
                if (order.getString("userId").equals(member.getString("userId"))
                        && "DEFAULT".equals(member.getString("detailStatus"))) {
                    member.put("detailStatus", "PAYED");
                    member.put("orderCode", order.getString("orderCode"));
                }
            }
            if (paidCount(group) >= s.data.getJSONObject("coffee").getIntValue("groupSize")) {
                group.put("groupStatus", "SUCCESS");
            }
            return null;
        });
        s.route("coffee/distributeTicket/", c -> {
            JSONObject user = c.user();
            JSONObject group = s.find("coffeeGroups", "coffeeGroupId", c.pathRest);
            JSONObject member = group == null ? null : coffeeMember(group, user);
            if (member == null) {
                throw new StubServer.ApiError("您未参与该拼团");
            }
            if ("SUCCESS".equals(member.getString("detailStatus"))) {
                return member.getString("ticketCode");
            }
            if (!"PAYED".equals(member.getString("detailStatus"))) {
                throw new StubServer.ApiError("请先完成支付");
            }
            if (!"SUCCESS".equals(group.getString("groupStatus"))) {
                throw new StubServer.ApiError("拼团尚未成功，暂不能领取");
            }
            member.put("ticketCode", OrderApi.numbered("LK"));
            member.put("detailStatus", "SUCCESS");
            member.put("ticketTime", System.currentTimeMillis());
            return member.getString("ticketCode");
        });
    }

    private static JSONObject newMember(JSONObject user) {
        JSONObject member = Catalog.obj();
        member.put("userId", user.getString("userId"));
        member.put("detailStatus", "DEFAULT");
        member.put("joinTime", System.currentTimeMillis());
        return member;
    }

    private static JSONObject coffeeMember(JSONObject group, JSONObject user) {
        for (Object o : group.getJSONArray("members")) {
            if (user.getString("userId").equals(((JSONObject) o).getString("userId"))) {
                return (JSONObject) o;
            }
        }
        return null;
    }

    private static int paidCount(JSONObject group) {
        int n = 0;
        for (Object o : group.getJSONArray("members")) {
            String status = ((JSONObject) o).getString("detailStatus");
            if ("PAYED".equals(status) || "SUCCESS".equals(status)) {
                n++;
            }
        }
        return n;
    }

    /************************************** activities **************************************/

    private static void registerActivities(final StubServer s) {
        s.route("special/activities/api/participate", c -> {
            JSONObject user = c.user();
            JSONObject activity = s.find("activities", "activityId", c.str("activityId"));
            JSONObject module = null;
            if (activity != null) {
                for (Object o : activity.getJSONArray("modules")) {
                    if (((JSONObject) o).getString("moduleId").equals(c.str("moduleId"))) {
                        module = (JSONObject) o;
                    }
                }
            }
            if (module == null) {
                throw new StubServer.ApiError("活动不存在");
            }
            long now = System.currentTimeMillis();
            if (now < Catalog.time(activity.getString("beginTime"))) {
                throw new StubServer.ApiError("抱歉，活动暂未开始");
            }
            if (now > Catalog.time(activity.getString("endTime"))) {
                throw new StubServer.ApiError("抱歉，活动已结束");
            }
            for (JSONObject taken : s.where("participations", "userId", user.getString("userId"))) {
                if (module.getString("moduleId").equals(taken.getString("moduleId"))) {
                    throw new StubServer.ApiError("您已参与过该活动");
                }
            }
            if (module.getIntValue("stock") <= 0) {
                throw new StubServer.ApiError("抱歉，商品已抢光");
            }
            module.put("stock", module.getIntValue("stock") - 1);
            JSONObject taken = Catalog.obj();
            taken.put("id", "PA" + s.newId());
            taken.put("activityId", activity.getString("activityId"));
            taken.put("moduleId", module.getString("moduleId"));
            taken.put("userId", user.getString("userId"));
            taken.put("createTime", now);
            s.list("participations").add(taken);
            // priced at the module's activity price and remembered, as order/createOrder's pre-orders
            JSONObject param = Catalog.obj();
            param.put("goodsId", module.getString("specId"));
            param.put("goodsCount", 1);
            param.put("activityId", activity.getString("activityId"));
            param.put("activityCode", taken.getString("id"));
            param.put("activityType", activity.getString("activityType"));
            List<JSONObject> params = new ArrayList<>();
            params.add(param);
            return OrderApi.preOrder(s, user, params);
        });
        s.route("quickOrder/c/quickOrder", c -> OrderApi.listedPreOrder(s, c));
    }

    /** The module of the running activity that sells the spec, or null. */
    private static JSONObject module(StubServer s, String activityId, String specId) {
        JSONObject activity = s.find("activities", "activityId", activityId);
        long now = System.currentTimeMillis();
        if (activity != null && now >= Catalog.time(activity.getString("beginTime"))
                && now <= Catalog.time(activity.getString("endTime"))) {
            for (Object o : activity.getJSONArray("modules")) {
                if (specId.equals(((JSONObject) o).getString("specId"))) {
                    return (JSONObject) o;
                }
            }
        }
        return null;
    }
}
