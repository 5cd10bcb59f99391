/*
 * Part of the backend stand-in that replaces the shop's server (see BackendServer): the answer
 * wrappers and small helpers the route classes share.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.security.SecureRandom;
import java.util.Collection;
import java.util.List;

/**
 * The wrappers the app reads. BaseResponse: {code "10000" on success, status, sub_msg, data}.
 * ApiDataResult: {int code (10000 on success), msg, data}. The beans the app reads without a
 * wrapper model the same envelope (they declare a data member), so raw endpoints answer ok(data)
 * too.
 */
public final class Api {

    public static final String OK = "10000";
    public static final int API_OK = 10000;

    /** Default page size when a list request names none. */
    public static final int PAGE_SIZE = 10;

    private static final SecureRandom RANDOM = new SecureRandom();

    private Api() {
    }

    public static JsonObject ok(JsonElement data) {
        return envelope(OK, "success", "", data);
    }

    public static JsonObject ok(String data) {
        return ok(data == null ? JsonNull.INSTANCE : new JsonPrimitive(data));
    }

    public static JsonObject ok(Number data) {
        return ok(new JsonPrimitive(data));
    }

    public static JsonObject fail(String code, String status, String message) {
        return envelope(code, status, message, JsonNull.INSTANCE);
    }

    public static JsonObject fail(Fail f) {
        return fail(f.code, f.status, f.getMessage());
    }

    public static JsonObject apiOk(JsonElement data) {
        JsonObject o = new JsonObject();
        o.addProperty("code", API_OK);
        o.addProperty("msg", "success");
        o.add("data", data == null ? JsonNull.INSTANCE : data);
        return o;
    }

    public static JsonObject apiFail(int code, String message) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("msg", message);
        o.add("data", JsonNull.INSTANCE);
        return o;
    }

    private static JsonObject envelope(String code, String status, String message, JsonElement data) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("status", status);
        o.addProperty("sub_msg", message);
        o.add("data", data == null ? JsonNull.INSTANCE : data);
        return o;
    }

    /**
     * One page of list, by the request's "page" (from 1; less counts as 1) and "pageSize"
     * (default PAGE_SIZE). A page past the end is empty.
     */
    public static JsonArray page(List<? extends JsonElement> list, Request req) {
        int page = Math.max(1, req.intParam("page", 1));
        int size = req.intParam("pageSize", PAGE_SIZE);
        if (size <= 0) {
            size = PAGE_SIZE;
        }
        long from = (long) (page - 1) * size;
        JsonArray result = new JsonArray();
        for (long i = from; i < Math.min(list.size(), from + size); i++) {
            result.add(list.get((int) i));
        }
        return result;
    }

    /**
     * The user the request's token belongs to; null when nobody is logged in.
     */
    public static JsonObject currentUser(Request req) {
        return req.userOrNull();
    }

    public static JsonArray array(Collection<? extends JsonElement> items) {
        JsonArray a = new JsonArray();
        for (JsonElement e : items) {
            a.add(e);
        }
        return a;
    }

    /**
     * The keys of a comma-joined list such as "a, b,,c", blanks left out: ["a", "b", "c"].
     */
    public static JsonArray keys(String joined) {
        JsonArray a = new JsonArray();
        for (String key : joined.split(",")) {
            if (!key.trim().isEmpty()) {
                a.add(key.trim());
            }
        }
        return a;
    }

    /**
     * A new random id: 32 hex digits.
     */
    public static String newId() {
        StringBuilder sb = new StringBuilder(32);
        for (int i = 0; i < 32; i++) {
            sb.append(Character.forDigit(RANDOM.nextInt(16), 16));
        }
        return sb.toString();
    }

    /**
     * A random string of digits, e.g. a verify code.
     */
    public static String digits(int length) {
        StringBuilder sb = new StringBuilder(length);
        for (int i = 0; i < length; i++) {
            sb.append((char) ('0' + RANDOM.nextInt(10)));
        }
        return sb.toString();
    }

    public static long now() {
        return System.currentTimeMillis();
    }
}
