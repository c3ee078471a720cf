/*
 * Serializes any object to JSON through one shared Gson built with HTML escaping off, so
 * characters such as < > & stay literal.
 */
package com.common.module.utils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

/**
 * Gson 序列化，不转义 HTML 字符（如 = & < > '）
 */
public class HSON {
    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    private HSON() {
        throw new AssertionError();
    }

    public static String toJsonWithoutEscape(Object object) {
        return GSON.toJson(object);
    }
}
