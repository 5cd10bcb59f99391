/*
 * Part of the backend stand-in that replaces the shop's server (see BackendServer): one request,
 * with its parameters read alike from the query, a form body or a JSON body.
 */
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * A request as the handlers see it. path has no "/api/" prefix ("users/getUserByUserId").
 * param(name) looks in the query first, then in a form body, then among the top-level members of
 * a JSON object body. The user is found through the "token" header.
 */
public class Request {

    private final String method;
    private final String path;
    private final Map<String, List<String>> query;
    private final Map<String, List<String>> form;
    private final JsonElement json;
    private final Map<String, String> headers;
    private final Store store;
    private final byte[] bytes;

    /**
     * @param headers     header names in lower case
     * @param contentType the Content-Type header, or null
     */
    public Request(String method, String path, String rawQuery, String contentType, String body,
                   Map<String, String> headers, Store store) {
        this(method, path, rawQuery, contentType,
                body == null ? new byte[0] : body.getBytes(StandardCharsets.UTF_8), headers, store);
    }

    /**
     * @param body the body as sent; read as UTF-8 text for the parameters
     */
    public Request(String method, String path, String rawQuery, String contentType, byte[] body,
                   Map<String, String> headers, Store store) {
        this.bytes = body;
        this.method = method;
        this.path = path;
        this.query = parseForm(rawQuery);
        String type = contentType == null ? "" : contentType.toLowerCase();
        String text = new String(body, StandardCharsets.UTF_8);
        this.form = type.startsWith("application/x-www-form-urlencoded")
                ? parseForm(text) : new LinkedHashMap<>();
        this.json = type.contains("json") && !text.trim().isEmpty()
                ? new JsonParser().parse(text) : null;
        this.headers = headers;
        this.store = store;
    }

    public String method() {
        return method;
    }

    public String path() {
        return path;
    }

    public Store store() {
        return store;
    }

    /**
     * The JSON body (object or array); null when the request has none.
     */
    public JsonElement json() {
        return json;
    }

    /**
     * The body as sent (an uploaded file, for instance).
     */
    public byte[] bytes() {
        return bytes;
    }

    public String header(String name) {
        return headers.get(name.toLowerCase());
    }

    /**
     * The names of the request's headers, in lower case.
     */
    public java.util.Set<String> headerNames() {
        return headers.keySet();
    }

    /**
     * The first value of the parameter; null when it is absent.
     */
    public String param(String name) {
        List<String> values = query.get(name);
        if (values == null) {
            values = form.get(name);
        }
        if (values != null && !values.isEmpty()) {
            return values.get(0);
        }
        if (json != null && json.isJsonObject()) {
            JsonElement e = json.getAsJsonObject().get(name);
            if (e != null && e.isJsonPrimitive()) {
                return e.getAsString();
            }
        }
        return null;
    }

    public String param(String name, String def) {
        String v = param(name);
        return v == null ? def : v;
    }

    /**
     * The parameter, refused with "missing parameter" when it is absent or empty.
     */
    public String require(String name) {
        String v = param(name);
        if (v == null || v.isEmpty()) {
            throw Fail.missing(name);
        }
        return v;
    }

    public int intParam(String name, int def) {
        String v = param(name);
        if (v == null || v.isEmpty()) {
            return def;
        }
        try {
            return (int) Double.parseDouble(v);
        } catch (NumberFormatException e) {
            throw Fail.invalid("参数 " + name + " 不是数字");
        }
    }

    /**
     * The logged-in user's row (table "users"), found by the "token" header through the session
     * table; null when the token is missing or unknown.
     */
    public JsonObject userOrNull() {
        String token = header("token");
        if (token == null || token.isEmpty()) {
            return null;
        }
        JsonObject session = store.find("sessions", "token", token);
        return session == null ? null : store.find("users", "userId", Store.str(session, "userId"));
    }

    /**
     * The logged-in user's row; refused with "not logged in" when there is none.
     */
    public JsonObject user() {
        JsonObject user = userOrNull();
        if (user == null) {
            throw Fail.notLoggedIn();
        }
        return user;
    }

    private static Map<String, List<String>> parseForm(String text) {
        Map<String, List<String>> map = new LinkedHashMap<>();
        if (text == null || text.isEmpty()) {
            return map;
        }
        for (String pair : text.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String key = decode(eq < 0 ? pair : pair.substring(0, eq));
            String value = eq < 0 ? "" : decode(pair.substring(eq + 1));
            map.computeIfAbsent(key, k -> new ArrayList<>()).add(value);
        }
        return map;
    }

    private static String decode(String s) {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }
}
