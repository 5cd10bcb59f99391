/*
 * Converts objects to and from JSON with one shared Gson instance, plus a bridge to org.json
 * objects.
 */
package com.jalvitix.catshitstar.utils;

import android.text.TextUtils;

import com.google.gson.Gson;

import java.util.Arrays;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Json工具类
 */
public class JsonUtil {

    /**
     * Created once in the static block and reused; Gson instances are thread-safe, so concurrent
     * calls can share it.
     */
    private static Gson gson;

    static {
        gson = new Gson();
    }

    public static <T> String toJsonString(Object t) {
        return gson.toJson(t);
    }

    public static <T> JSONObject toJson(T t) throws JSONException {
        // Serialises with Gson, then parses the text again; throws JSONException when the result
        // is not a JSON object, e.g. when t is a list or a plain string.
        return new JSONObject(toJsonString(t));
    }

    public static <T> T fromJsonString(String json, Class<T> clazz) {
        // Null or empty input yields null instead of a parse error.
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        return gson.fromJson(json, clazz);
    }

    public static <T> List<T> fromJsonArray(String json, Class<T[]>clazz) {
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        // clazz must be the array type, e.g. Foo[].class; the returned list is a fixed-size view
        // of that array, so add and remove throw UnsupportedOperationException.
        T[] arr = gson.fromJson(json, clazz);
        return Arrays.asList(arr);
    }

}
