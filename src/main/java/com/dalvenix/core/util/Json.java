package com.dalvenix.core.util;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.util.Map;

/**
 * A JSON object (fastjson's JSONObject) with short accessors. Getters of fastjson apply: a missing
 * key reads as null, 0 or false; toString gives the JSON text.
 */
public class Json extends JSONObject {

    public Json() {
    }

    /**
     * Parses JSON object text; null or empty text gives an empty object, malformed text throws
     * fastjson's JSONException.
     */
    public Json(String text) {
        this(text == null || text.isEmpty() ? null : JSON.parseObject(text));
    }

    /**
     * Wraps the map itself, so writes go through to it.
     */
    public Json(Map<String, Object> map) {
        super(map);
    }

    private Json(JSONObject object) {
        super(object == null ? new JSONObject().getInnerMap() : object.getInnerMap());
    }

    public static Json parse(String text) {
        return new Json(text);
    }

    /**
     * The value as text; a nested object or array gives its JSON text.
     */
    public String getStr(String key) {
        return getString(key);
    }

    public long getLongOr(String key, long defValue) {
        return get(key) == null ? defValue : getLongValue(key);
    }

    public boolean has(String key) {
        return containsKey(key);
    }

    /**
     * The nested object under key, also when it is held as JSON text; null when there is none.
     */
    @SuppressWarnings("unchecked")
    public Json getJson(String key) {
        Object value = get(key);
        if (value instanceof Json) {
            return (Json) value;
        }
        if (value instanceof JSONObject) {
            return new Json(((JSONObject) value).getInnerMap());
        }
        if (value instanceof Map) {
            return new Json((Map<String, Object>) value);
        }
        if (value instanceof String && !((String) value).isEmpty()) {
            return new Json((String) value);
        }
        return null;
    }

    /**
     * Like getJson, but an empty object in place of null.
     */
    public Json getJsonOrEmpty(String key) {
        Json json = getJson(key);
        return json == null ? new Json() : json;
    }

    public Json putInt(String key, int value) {
        put(key, value);
        return this;
    }

    public Json putLong(String key, long value) {
        put(key, value);
        return this;
    }

    public Json putStr(String key, String value) {
        put(key, value);
        return this;
    }

    public Json putValue(String key, Object value) {
        put(key, value);
        return this;
    }
}
