/*
 * Part of the backend stand-in that replaces the shop's server (see BackendServer): the route
 * registry, method + path -> handler, and the wrapping of each handler's result.
 */
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Routes are registered by the area classes (see Areas) with the path as HttpService writes it:
 * relative ("users/CAPTCHALogin") or absolute ("/api/article/..."); both are stored without the
 * "/api/" prefix and without any query part written into the path.
 */
public class Router {

    /**
     * What HttpService's return type reads. BASE: BaseResponse, the handler returns data. API:
     * ApiDataResult, the handler returns data. RAW: a bean with no wrapper type, the handler returns
     * the whole answer (usually Api.ok(data), as those beans declare a data member), and a refusal
     * becomes an HTTP error status, the only failure such callers notice.
     */
    public enum Wrap { BASE, API, RAW }

    public interface Handler {
        JsonElement handle(Request req);
    }

    /**
     * A handler for the paths outside "/api/" (the object storage's object keys, see OssRoutes); it makes
     * its whole answer.
     */
    public interface ObjectHandler {
        Reply handle(Request req);
    }

    /**
     * An answer: HTTP status and JSON body.
     */
    public static final class Reply {
        public final int status;
        public final JsonElement body;
        /** Bytes sent instead of the JSON body when set, with contentType. */
        public final byte[] raw;
        public final String contentType;
        public final Map<String, String> headers = new LinkedHashMap<>();

        Reply(int status, JsonElement body) {
            this.status = status;
            this.body = body;
            this.raw = null;
            this.contentType = null;
        }

        Reply(int status, byte[] raw, String contentType) {
            this.status = status;
            this.body = null;
            this.raw = raw;
            this.contentType = contentType;
        }

        Reply header(String name, String value) {
            headers.put(name, value);
            return this;
        }
    }

    private static final class Route {
        final Wrap wrap;
        final Handler handler;

        Route(Wrap wrap, Handler handler) {
            this.wrap = wrap;
            this.handler = handler;
        }
    }

    private final Map<String, Route> routes = new LinkedHashMap<>();
    private final Map<String, ObjectHandler> objectRoutes = new LinkedHashMap<>();

    public void get(String path, Wrap wrap, Handler handler) {
        add("GET", path, wrap, handler);
    }

    public void post(String path, Wrap wrap, Handler handler) {
        add("POST", path, wrap, handler);
    }

    /**
     * Registers the handler of one method for every path outside "/api/".
     */
    public void object(String method, ObjectHandler handler) {
        if (objectRoutes.put(method, handler) != null) {
            throw new IllegalStateException("object route registered twice: " + method);
        }
    }

    private void add(String method, String path, Wrap wrap, Handler handler) {
        String key = method + " " + normalize(path);
        if (routes.put(key, new Route(wrap, handler)) != null) {
            throw new IllegalStateException("route registered twice: " + key);
        }
    }

    /**
     * "/api/a/b?x=1" and "a/b" both become "a/b".
     */
    static String normalize(String path) {
        int q = path.indexOf('?');
        if (q >= 0) {
            path = path.substring(0, q);
        }
        if (path.startsWith("/api/")) {
            path = path.substring("/api/".length());
        }
        while (path.startsWith("/")) {
            path = path.substring(1);
        }
        return path;
    }

    /**
     * Runs the route for the request. An unknown path answers 404, a known path with another
     * method 405; both carry a BaseResponse-shaped refusal.
     */
    Reply dispatch(Request req) {
        Route route = routes.get(req.method() + " " + req.path());
        if (route == null) {
            boolean otherMethod = routes.containsKey("GET " + req.path()) || routes.containsKey("POST " + req.path());
            Fail f = otherMethod
                    ? new Fail(Fail.INVALID_PARAM, "METHOD_NOT_ALLOWED", "不支持 " + req.method() + " " + req.path(), 405)
                    : new Fail(Fail.BUSINESS_FAILED, "NOT_FOUND", "接口不存在: " + req.path(), 404);
            System.out.println("[backend] " + f.httpStatus + " " + req.method() + " " + req.path());
            return new Reply(f.httpStatus, Api.fail(f));
        }
        try {
            JsonElement result = route.handler.handle(req);
            switch (route.wrap) {
                case BASE:
                    return new Reply(200, Api.ok(result));
                case API:
                    return new Reply(200, Api.apiOk(result));
                default:
                    return new Reply(200, result == null ? new JsonObject() : result);
            }
        } catch (Fail f) {
            switch (route.wrap) {
                case BASE:
                    return new Reply(200, Api.fail(f));
                case API:
                    return new Reply(200, Api.apiFail(Integer.parseInt(f.code), f.getMessage()));
                default:
                    return new Reply(f.httpStatus, Api.fail(f));
            }
        }
    }

    /**
     * Runs the object handler for a path outside "/api/"; none for the method answers 404, a
     * refusal the status of the Fail.
     */
    Reply dispatchObject(Request req) {
        ObjectHandler handler = objectRoutes.get(req.method());
        if (handler == null) {
            System.out.println("[backend] 404 " + req.method() + " /" + req.path());
            return new Reply(404, Api.fail(Fail.notFound("不存在: /" + req.path())));
        }
        try {
            return handler.handle(req);
        } catch (Fail f) {
            return new Reply(f.httpStatus, Api.fail(f));
        }
    }
}
