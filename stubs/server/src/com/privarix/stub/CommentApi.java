package com.privarix.stub;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Review paths of the stub backend. A user reviews each spec of a finished order once; reviews
 * ("commentTopics" {topicId, goodsId, goodsName, specId, specName, specThumbnail, specPrice,
 * orderId, userId, account, nickname, avatar, content, pictureUrls, star, createTime}) are listed
 * by goods, by user, good (4-5 stars), bad (1-2 stars) or with pictures. Replies ("commentReplies"
 * {replyId, topicId, parentReplyId, rootReplyId, userId, account, nickname, avatar, terminalType
 * CUSTOMER for a shopper (else a merchant's reply), content, createTime}) hang under a review; a
 * reply to a reply joins the thread of its top reply.
 * Likes ("commentFavours" {commentId, userId}) on a review or reply: one per user, taken back by
 * liking again.
 */
class CommentApi {

    static final String[] TOPIC_KEYS = {"topicId", "goodsId", "goodsName", "specId", "specName", "specThumbnail",
            "specPrice", "orderId", "userId", "account", "nickname", "avatar", "content", "pictureUrls", "star",
            "createTime"};
    static final String[] REPLY_KEYS = {"replyId", "topicId", "parentReplyId", "userId", "account", "nickname",
            "avatar", "terminalType", "parentAccount", "parentNickname", "parentTerminalType", "content", "createTime"};

    static void register(final StubServer s) {
        s.route("comment/queryNoComment", c -> {
            JSONObject user = c.user();
            List<JSONObject> items = new ArrayList<>();
            List<JSONObject> orders = OrderApi.mine(s, user);
            for (int i = orders.size() - 1; i >= 0; i--) {
                JSONObject order = orders.get(i);
                if (!"ORDER_FINISH".equals(order.getString("status"))) {
                    continue;
                }
                for (Object o : order.getJSONArray("detailDtoList")) {
                    JSONObject detail = (JSONObject) o;
                    if (reviewed(s, user, order.getString("id"), detail.getString("goodsSpecId")) == null) {
                        JSONObject item = Catalog.obj();
                        item.put("goodsId", detail.getString("goodsId"));
                        item.put("goodsName", detail.getString("goodsName"));
                        item.put("specId", detail.getString("goodsSpecId"));
                        item.put("specName", detail.getString("specification"));
                        item.put("specThumbnail", detail.getString("thumbnail"));
                        item.put("specPrice", detail.getDoubleValue("goodsPrice"));
                        item.put("orderId", order.getString("id"));
                        items.add(item);
                    }
                }
            }
            return s.page(items, c);
        });
        s.route("comment/createCommentTopic", c -> {
            JSONObject user = c.user();
            List<JSONObject> orders = OrderApi.orders(s, user, c.str("orderId"));
            JSONObject detail = null;
            if (orders.size() == 1) {
                for (Object o : orders.get(0).getJSONArray("detailDtoList")) {
                    if (((JSONObject) o).getString("goodsSpecId").equals(c.str("goodsSpecId"))) {
                        detail = (JSONObject) o;
                    }
                }
            }
            if (detail == null) {
                throw new StubServer.ApiError("订单中没有该商品");
            }
            JSONObject order = orders.get(0);
            if (!"ORDER_FINISH".equals(order.getString("status"))) {
                throw new StubServer.ApiError("确认收货后才能评价");
            }
            if (reviewed(s, user, order.getString("id"), detail.getString("goodsSpecId")) != null) {
                throw new StubServer.ApiError("您已评价过该商品");
            }
            int star = c.num("star", 0);
            if (star < 1 || star > 5) {
                throw new StubServer.ApiError("请为商品打分");
            }
            String content = c.str("content") == null ? "" : c.str("content").trim();
            if (content.isEmpty()) {
                throw new StubServer.ApiError("请输入评价内容");
            }
            if (content.length() > 500) {
                throw new StubServer.ApiError("评价内容不能超过500字");
            }
            JSONObject topic = Catalog.obj();
            topic.put("topicId", "CT" + s.newId());
            topic.put("goodsId", detail.getString("goodsId"));
            topic.put("goodsName", detail.getString("goodsName"));
            topic.put("specId", detail.getString("goodsSpecId"));
            topic.put("specName", detail.getString("specification"));
            topic.put("specThumbnail", detail.getString("thumbnail"));
            topic.put("specPrice", detail.getDoubleValue("goodsPrice"));
            topic.put("orderId", order.getString("id"));
            author(topic, user);
            topic.put("content", content);
            topic.put("pictureUrls", GoodsApi.empty(c.str("pictureUrls")) ? null : c.str("pictureUrls"));
            topic.put("star", star);
            topic.put("createTime", System.currentTimeMillis());
            s.list("commentTopics").add(topic);
            return new StubServer.Reply().message("评价成功");
        });
        s.route("comment/queryCommentTopic", c -> {
            JSONObject user = c.userOrNull();
            String goodsId = c.str("goodsId");
            String topicId = c.str("topicId");
            String userId = c.str("userId");
            String starStatus = c.str("starStatus");
            boolean withPictures = c.num("hasPicture", 0) == 1;
            List<JSONObject> items = new ArrayList<>();
            for (JSONObject topic : Catalog.all(s, "commentTopics")) {
                int star = topic.getIntValue("star");
                if ((GoodsApi.empty(goodsId) || goodsId.equals(topic.getString("goodsId")))
                        && (GoodsApi.empty(topicId) || topicId.equals(topic.getString("topicId")))
                        && (GoodsApi.empty(userId) || userId.equals(topic.getString("userId")))
                        && (!"GOOD".equals(starStatus) || star >= 4)
                        && (!"BAD".equals(starStatus) || star <= 2)
                        && (!withPictures || !GoodsApi.empty(topic.getString("pictureUrls")))) {
                    items.add(topicView(s, topic, user));
                }
            }
            items.sort((a, b) -> Long.compare(b.getLongValue("createTime"), a.getLongValue("createTime")));
            return s.page(items, c);
        });
        s.route("comment/getCommentTopicById", c -> {
            JSONObject topic = s.find("commentTopics", "topicId", c.str("id"));
            if (topic == null) {
                throw new StubServer.ApiError("评价不存在");
            }
            return topicView(s, topic, c.userOrNull());
        });
        s.route("comment/queryCommentReply", c -> {
            JSONObject user = c.userOrNull();
            String parent = c.str("parentReplyId");
            List<JSONObject> items = new ArrayList<>();
            // a review's top replies (by topicId), or the thread under a top reply (by parentReplyId alone)
            for (JSONObject reply : Catalog.all(s, "commentReplies")) {
                if (GoodsApi.empty(parent) ? reply.getString("rootReplyId") == null
                        && reply.getString("topicId").equals(c.str("topicId"))
                        : parent.equals(reply.getString("rootReplyId"))) {
                    JSONObject item = replyView(s, reply, user);
                    if (GoodsApi.empty(parent)) {
                        // a top reply comes with the first childNum replies of its thread
                        List<JSONObject> children = new ArrayList<>();
                        for (JSONObject child : s.where("commentReplies", "rootReplyId", reply.getString("replyId"))) {
                            children.add(replyView(s, child, user));
                        }
                        JSONObject page = Catalog.obj();
                        page.put("list", new JSONArray(new ArrayList<Object>(
                                children.subList(0, Math.min(children.size(), c.num("childNum", 0))))));
                        page.put("curPage", 1);
                        page.put("pageSize", c.num("childNum", 0));
                        page.put("total", children.size());
                        item.put("children", page);
                    }
                    items.add(item);
                }
            }
            return s.page(items, c);
        });
        s.route("comment/createCommentReply", c -> {
            JSONObject user = c.user();
            JSONObject topic = s.find("commentTopics", "topicId", c.str("topicId"));
            if (topic == null) {
                throw new StubServer.ApiError("评价不存在");
            }
            String content = c.str("content") == null ? "" : c.str("content").trim();
            if (content.isEmpty()) {
                throw new StubServer.ApiError("请输入评论");
            }
            if (content.length() > 300) {
                throw new StubServer.ApiError("评论不能超过300字");
            }
            JSONObject reply = Catalog.obj();
            reply.put("replyId", "CR" + s.newId());
            reply.put("topicId", topic.getString("topicId"));
            if (!GoodsApi.empty(c.str("parentReplyId"))) {
                JSONObject parent = s.find("commentReplies", "replyId", c.str("parentReplyId"));
                if (parent == null || !parent.getString("topicId").equals(topic.getString("topicId"))) {
                    throw new StubServer.ApiError("回复的评论不存在");
                }
                reply.put("parentReplyId", parent.getString("replyId"));
                reply.put("rootReplyId", parent.getString("rootReplyId") != null
                        ? parent.getString("rootReplyId") : parent.getString("replyId"));
            }
            author(reply, user);
            reply.put("terminalType", "CUSTOMER");
            reply.put("content", content);
            reply.put("createTime", System.currentTimeMillis());
            s.list("commentReplies").add(reply);
            return new StubServer.Reply().message("评论成功");
        });
        s.route("comment/setCommentFavour", c -> {
            JSONObject user = c.user();
            String id = c.str("commentId");
            if (s.find("commentTopics", "topicId", id) == null && s.find("commentReplies", "replyId", id) == null) {
                throw new StubServer.ApiError("评论不存在");
            }
            JSONObject favour = favour(s, user, id);
            // "1" likes, "0" takes the like back; without a status a like toggles
            boolean like = c.str("status") == null ? favour == null : "1".equals(c.str("status"));
            if (like && favour == null) {
                favour = Catalog.obj();
                favour.put("commentId", id);
                favour.put("userId", user.getString("userId"));
                s.list("commentFavours").add(favour);
            } else if (!like && favour != null) {
                s.list("commentFavours").remove(favour);
            }
            return new StubServer.Reply().message(like ? "点赞成功" : "已取消点赞");
        });
    }

    /** The user's review of the spec bought in the order, or null. */
    private static JSONObject reviewed(StubServer s, JSONObject user, String orderId, String specId) {
        for (JSONObject topic : s.where("commentTopics", "orderId", orderId)) {
            if (topic.getString("specId").equals(specId) && topic.getString("userId").equals(user.getString("userId"))) {
                return topic;
            }
        }
        return null;
    }

    /** Who wrote it: the user's id, masked phone, nickname and avatar. */
    private static void author(JSONObject item, JSONObject user) {
        String account = user.getString("account");
        item.put("userId", user.getString("userId"));
        item.put("account", account != null && account.length() == 11
                ? account.substring(0, 3) + "****" + account.substring(7) : account);
        item.put("nickname", user.getString("nickname"));
        item.put("avatar", user.getString("avatar"));
    }

    private static JSONObject favour(StubServer s, JSONObject user, String commentId) {
        if (user != null) {
            for (JSONObject favour : s.where("commentFavours", "commentId", commentId)) {
                if (favour.getString("userId").equals(user.getString("userId"))) {
                    return favour;
                }
            }
        }
        return null;
    }

    /** Adds the like count and whether the caller likes it. */
    private static JSONObject liked(StubServer s, JSONObject item, String id, JSONObject user) {
        item.put("favourCount", s.where("commentFavours", "commentId", id).size());
        item.put("hasFavour", favour(s, user, id) != null ? 1 : 0);
        return item;
    }

    private static JSONObject topicView(StubServer s, JSONObject topic, JSONObject user) {
        JSONObject item = Catalog.pick(topic, TOPIC_KEYS);
        Object time = topic.get("createTime");
        item.put("createTime", time instanceof String ? Catalog.time((String) time) : topic.getLongValue("createTime"));
        return liked(s, item, topic.getString("topicId"), user);
    }

    private static JSONObject replyView(StubServer s, JSONObject reply, JSONObject user) {
        JSONObject item = Catalog.pick(reply, REPLY_KEYS);
        Object time = reply.get("createTime");
        item.put("createTime", time instanceof String ? Catalog.time((String) time) : reply.getLongValue("createTime"));
        JSONObject parent = s.find("commentReplies", "replyId", reply.getString("parentReplyId"));
        if (parent != null) {
            item.put("parentAccount", parent.getString("account"));
            item.put("parentNickname", parent.getString("nickname"));
            item.put("parentTerminalType", parent.getString("terminalType"));
        }
        return liked(s, item, reply.getString("replyId"), user);
    }
}
