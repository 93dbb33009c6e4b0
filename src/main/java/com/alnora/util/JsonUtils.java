/*
 * Thin wrappers around one shared Gson instance, for serializing an object and for reading a flat
 * JSON object into a string map.
 */
package com.alnora.util;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.HashMap;
import java.util.Map;

/**
 * Json 工具（Gson）
 */
public final class JsonUtils {
    private static final Gson gson = new Gson();

    private JsonUtils() {
    }

    public static String toJson(Object obj) {
        return gson.toJson(obj);
    }

    /**
     * json 对象转 Map；空串或 null 得到空 Map
     */
    public static Map<String, String> jsonToMap(String json) {
        Map<String, String> map = null;
        if (!TextUtils.isEmpty(json)) {
            // The anonymous TypeToken subclass keeps the generic Map<String, String> type, which a
            // plain class literal would lose to erasure. Malformed JSON is not caught here, and
            // its exception reaches the caller.
            map = gson.fromJson(json, new TypeToken<Map<String, String>>() {
            }.getType());
        }
        // This also covers the JSON text null, which Gson parses to null, so callers always get a
        // map.
        return map != null ? map : new HashMap<>();
    }
}
