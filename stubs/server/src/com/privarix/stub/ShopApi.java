package com.privarix.stub;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Merchant paths of the stub backend: a merchant's page (followers counted from the favourites,
 * whether the caller follows it, its valid coupons) and the stores of a company by type, e.g. its
 * directly run branches (seed "businesses": {id, platformName, company, logo, type MAIN_STORE or
 * DIRECT, businessLicenseAddress, address, accountId}).
 */
class ShopApi {

    static void register(final StubServer s) {
        s.route("shop/getBusinessByIdDetail", c -> {
            JSONObject business = Catalog.business(s, c.str("id"));
            if (business == null) {
                throw new StubServer.ApiError("商家不存在");
            }
            JSONObject user = c.userOrNull();
            JSONObject data = Catalog.pick(business, "id", "platformName", "company", "logo", "type");
            data.put("followers", Catalog.followers(s, business.getString("id")));
            data.put("isFollowers", Catalog.collected(s, user, business.getString("id"), 2) ? 1 : 0);
            JSONArray coupons = new JSONArray();
            for (JSONObject coupon : Catalog.couponsFor(s, business.getString("id"), null)) {
                coupons.add(Catalog.couponData(s, coupon, user));
            }
            data.put("couponsList", coupons);
            return data;
        });
        s.route("shop/getBusinessTypeList", c -> {
            String companyId = c.str("companyId");
            String filter = c.str("filter");
            List<JSONObject> items = new ArrayList<>();
            for (JSONObject business : s.where("businesses", "company", companyId)) {
                if (filter == null || filter.isEmpty() || filter.equals(business.getString("type"))) {
                    JSONObject item = Catalog.pick(business, "id", "platformName", "logo", "businessLicenseAddress");
                    item.put("followers", Catalog.followers(s, business.getString("id")));
                    items.add(item);
                }
            }
            return s.page(items, c);
        });
    }
}
