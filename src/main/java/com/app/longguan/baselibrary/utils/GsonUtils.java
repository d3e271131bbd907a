/*
 * Converts between objects and JSON through one shared Gson instance, and judges emptiness from an
 * object's JSON tree.
 */
package com.app.longguan.baselibrary.utils;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.util.ArrayList;

/**
 * Gson 工具
 */
public class GsonUtils {

    private static final Gson GSON = new Gson();

    /**
     * 对象转 json
     */
    public static String GsonString(Object object) {
        return GSON.toJson(object);
    }

    /**
     * json 转对象，空串得到 null
     */
    public static <T> T GsonToBean(String json, Class<T> cls) {
        return GSON.fromJson(json, cls);
    }

    /**
     * json 数组转列表，空串或 null 得到 null
     */
    public static <T> ArrayList<T> jsonToList(String json, Class<T> cls) {
        // Empty text parses to JsonNull, and an object or a primitive is not an array, so each of
        // these returns null; malformed JSON throws.
        JsonElement element = json == null ? null : JsonParser.parseString(json);
        if (element == null || !element.isJsonArray()) {
            return null;
        }
        ArrayList<T> list = new ArrayList<>();
        for (JsonElement item : element.getAsJsonArray()) {
            // Each element is read with cls on its own, so the list holds real T instances despite
            // type erasure.
            list.add(GSON.fromJson(item, cls));
        }
        return list;
    }

    /**
     * null、空串、空数组、空对象都算空
     */
    public static boolean isEmpty(Object object) {
        if (object == null) {
            return true;
        }
        // Gson leaves out null fields, so a bean whose fields are all null becomes an empty object
        // and counts as empty.
        JsonElement element = GSON.toJsonTree(object);
        if (element.isJsonNull()) {
            return true;
        }
        if (element.isJsonArray()) {
            return element.getAsJsonArray().size() == 0;
        }
        if (element.isJsonObject()) {
            return element.getAsJsonObject().size() == 0;
        }
        // What remains is a primitive: numbers and booleans are never empty, for example 0 gives
        // "0".
        return element.getAsString().isEmpty();
    }
}
