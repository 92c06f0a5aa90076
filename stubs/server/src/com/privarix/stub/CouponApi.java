package com.privarix.stub;

import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Coupon paths of the stub backend: claiming a merchant's coupon (once per user and coupon, while
 * it is valid and not all claimed), the user's coupons by status (UNUSED, USED, EXPIRED) and the
 * coupons on offer. Claims are kept in "userCoupons" {userCouponsId, userId, couponsId, status,
 * receiveTime}; the order paths set status USED when a coupon is spent.
 */
class CouponApi {

    static void register(final StubServer s) {
        s.route("coupons/receiveUserCoupons", c -> {
            JSONObject user = c.user();
            JSONObject coupon = s.find("coupons", "couponsId", c.str("id"));
            if (coupon == null) {
                throw new StubServer.ApiError("优惠券不存在");
            }
            if (Catalog.expired(coupon)) {
                throw new StubServer.ApiError("优惠券已过期");
            }
            if (Catalog.userCoupon(s, user, coupon.getString("couponsId")) != null) {
                throw new StubServer.ApiError("您已领取过该优惠券");
            }
            if (s.where("userCoupons", "couponsId", coupon.getString("couponsId")).size()
                    >= coupon.getIntValue("total")) {
                throw new StubServer.ApiError("优惠券已领完");
            }
            JSONObject claim = Catalog.obj();
            claim.put("userCouponsId", "UC" + s.newId());
            claim.put("userId", user.getString("userId"));
            claim.put("couponsId", coupon.getString("couponsId"));
            claim.put("status", "UNUSED");
            claim.put("receiveTime", System.currentTimeMillis());
            s.list("userCoupons").add(claim);
            // once per user: the answer says the coupon can't be claimed again
            return Catalog.userCouponData(s, coupon, false);
        });
        s.route("coupons/queryUserCouponsPage", c -> {
            JSONObject user = c.user();
            String status = c.str("status");
            List<JSONObject> items = new ArrayList<>();
            for (JSONObject claim : s.where("userCoupons", "userId", user.getString("userId"))) {
                if (status == null || status.equals(Catalog.status(s, claim))) {
                    JSONObject coupon = s.find("coupons", "couponsId", claim.getString("couponsId"));
                    items.add(0, Catalog.userCouponData(s, coupon, false));
                }
            }
            return s.page(items, c);
        });
        s.route("coupons/queryCouponsPage", c -> {
            String storeId = c.str("storeId");
            JSONObject user = c.userOrNull();
            List<JSONObject> items = new ArrayList<>();
            for (JSONObject coupon : Catalog.all(s, "coupons")) {
                if (!Catalog.expired(coupon) && (storeId == null || storeId.equals(coupon.getString("storeId")))) {
                    items.add(Catalog.couponData(s, coupon, user));
                }
            }
            return s.page(items, c);
        });
    }
}
