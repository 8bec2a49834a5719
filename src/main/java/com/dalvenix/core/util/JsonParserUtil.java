package com.dalvenix.core.util;

import com.alibaba.fastjson.JSON;

import java.util.List;

/**
 * JSON text to beans, with fastjson. Malformed text throws fastjson's JSONException.
 */
public class JsonParserUtil {

    public static <T> T fromJson(String json, Class<T> clazz) {
        return JSON.parseObject(json, clazz);
    }

    public static <T> T parse(String json, Class<T> clazz) {
        return JSON.parseObject(json, clazz);
    }

    public static <T> List<T> fromJsonList(String json, Class<T> clazz) {
        return JSON.parseArray(json, clazz);
    }
}
