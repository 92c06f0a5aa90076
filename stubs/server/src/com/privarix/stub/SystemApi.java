package com.privarix.stub;

import com.alibaba.fastjson.JSONObject;

/**
 * System paths of the stub backend: the configuration values the app asks by id (seed list
 * "configs": {id, value}, values in the forms the screens read, e.g. "Y", "Y##notice text",
 * "title##description", "title;imageUrl") and the usage-tracking events it posts (kept in
 * "buryingPoints").
 */
class SystemApi {

    static void register(final StubServer s) {
        s.route("sys/getSystemConfig", c -> {
            JSONObject config = s.find("configs", "id", c.str("id"));
            if (config == null) {
                throw new StubServer.ApiError("未找到配置: " + c.str("id"));
            }
            return config.getString("value");
        });
        s.route("burying/point/create", c -> {
            JSONObject event = Catalog.pick(c.body, "type", "relationId", "version", "ipAddress", "phoneBrand",
                    "phoneModel", "phoneId");
            if (event.getString("type") == null) {
                throw new StubServer.ApiError("埋点类型不能为空");
            }
            JSONObject user = c.userOrNull();
            event.put("userId", user == null ? null : user.getString("userId"));
            event.put("createTime", System.currentTimeMillis());
            s.list("buryingPoints").add(event);
            return null;
        });
    }
}
