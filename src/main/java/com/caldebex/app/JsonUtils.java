/*
 * Forwards parsing to JsonUtil.fromJson, so null or malformed JSON yields null.
 */
package com.caldebex.app;

public class JsonUtils {

    public static <T> T fromJson(String json, Class<T> clazz) {
        return JsonUtil.fromJson(json, clazz);
    }
}
