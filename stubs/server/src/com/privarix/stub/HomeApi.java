package com.privarix.stub;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Home paths of the stub backend: adverts by owner (seed "adverts": WjbHomeAdvertData keys; owner
 * PLATFORM / BUSINESS / BANKSTORE, ownerId the merchant or bank store, code the slot, jumpLink a
 * path of this server), the home
 * entrances (seed "homeTypes": {id, name, icon, operationType}) and the merchant types grouped by
 * their group name (seed "businessTypes": {id, name, group}).
 */
class HomeApi {

    static void register(final StubServer s) {
        s.route("advert/c/queryAdvertByOwner", c -> {
            String owner = c.str("owner");
            String ownerId = c.str("ownerId");
            String code = c.str("code");
            JSONArray out = new JSONArray();
            for (JSONObject advert : s.where("adverts", "owner", owner)) {
                if ((ownerId == null || ownerId.equals(advert.getString("ownerId")))
                        && (code == null || code.equals(advert.getString("code")))) {
                    JSONObject view = Catalog.pick(advert, "owner", "ownerId", "code", "name", "pictureUrl", "jumpType",
                            "jumpLink", "goodsId", "businessId");
                    // the seed's links are paths of this server: handed out whole, as a WebView loads them
                    String link = view.getString("jumpLink");
                    if (link != null && link.startsWith("/")) {
                        view.put("jumpLink", s.baseUrl() + link.substring(1));
                    }
                    out.add(view);
                }
            }
            return out;
        });
        s.route("homeType/queryHomeType", c -> {
            List<JSONObject> types = new ArrayList<>();
            for (JSONObject type : Catalog.all(s, "homeTypes")) {
                types.add(Catalog.pick(type, "id", "name", "icon", "operationType"));
            }
            return s.page(types, c);
        });
        s.route("businessType/getBusinessType", c -> {
            Map<String, JSONArray> groups = new LinkedHashMap<>();
            for (JSONObject type : Catalog.all(s, "businessTypes")) {
                String group = type.getString("group");
                if (!groups.containsKey(group)) {
                    groups.put(group, new JSONArray());
                }
                groups.get(group).add(Catalog.pick(type, "id", "name"));
            }
            return groups;
        });
    }
}
