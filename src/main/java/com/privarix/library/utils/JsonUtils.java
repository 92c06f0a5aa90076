package com.privarix.library.utils;

import com.alibaba.fastjson.JSON;

import java.util.Map;

/**
 * JSON conversion with fastjson.
 */
public class JsonUtils {

    public static <T> T fromJson(String json, Class<T> clazz) {
        return JSON.parseObject(json, clazz);
    }

    /**
     * Reads a JSON object into a map of its keys.
     */
    public static Map<String, Object> fromJsonMapString(String json) {
        return JSON.parseObject(json);
    }

    public static String toJsonString(Object value) {
        return JSON.toJSONString(value);
    }
}
