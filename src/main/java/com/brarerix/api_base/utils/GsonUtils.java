package com.brarerix.api_base.utils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * One shared Gson. toBean/toList take a JSON string, or any other object (such as the map Gson
 * makes for a Response<Object> data field), which is written to JSON first.
 */
public class GsonUtils {
    private static final Gson GSON = new Gson();

    public static Gson getGson() {
        return GSON;
    }

    public static String toString(Object object) {
        return GSON.toJson(object);
    }

    public static <T> T toBean(Object json, Class<T> cls) {
        return GSON.fromJson(asJson(json), cls);
    }

    public static <T> List<T> toList(Object json, Class<T> cls) {
        return GSON.fromJson(asJson(json), TypeToken.getParameterized(List.class, cls).getType());
    }

    private static String asJson(Object json) {
        if (json == null || json instanceof String) {
            return (String) json;
        }
        return GSON.toJson(json);
    }
}
