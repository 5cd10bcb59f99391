/*
 * Part of the backend stand-in that replaces the shop's server, which cannot be had. It is a
 * plain HTTP server on the loopback address, started in the app's own JVM (by the tests and by
 * the program's start), serving every path under /api/ that call.HttpService names, and the
 * object storage that the Aliyun OSS SDK uploads to (OssRoutes), from state held in memory and
 * loaded from stubs/backend/data.json.
 */
package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonParseException;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.Inet6Address;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The stand-in server. Typical use:
 * <pre>
 *     BackendServer server = BackendServer.start();
 *     HttpUtils.BASE_URL = server.baseUrl();
 *     ...
 *     server.stop();
 * </pre>
 * Each start loads a fresh state from the data file. Requests are handled one at a time, under
 * the store's lock; the plain Java methods below for tests take the same lock.
 */
public class BackendServer {

    private static final String PREFIX = "/api/";

    private final HttpServer http;
    private final Store store;
    private final Router router = new Router();
    private final Gson gson = new GsonBuilder().serializeNulls().create();

    private BackendServer(HttpServer http, Store store) {
        this.http = http;
        this.store = store;
        for (Area area : Areas.all()) {
            area.register(router);
        }
        http.createContext("/", this::handle);
    }

    /**
     * Starts a server on a free port.
     */
    public static BackendServer start() {
        return start(0);
    }

    /**
     * Starts a server on the given port (0: a free one) with the state read from
     * user.dir/stubs/backend/data.json.
     */
    public static BackendServer start(int port) {
        Path data = Paths.get(System.getProperty("user.dir"), "stubs", "backend", "data.json");
        try {
            Store store = Store.load(data);
            HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
            BackendServer server = new BackendServer(http, store);
            http.start();
            System.out.println("[backend] serving " + server.baseUrl() + " with " + data);
            return server;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public int port() {
        return http.getAddress().getPort();
    }

    /**
     * "http://host:port/api/", the value for HttpUtils.BASE_URL.
     */
    public String baseUrl() {
        InetAddress address = http.getAddress().getAddress();
        String host = address.getHostAddress();
        if (address instanceof Inet6Address) {
            host = "[" + host + "]";
        }
        return "http://" + host + ":" + port() + PREFIX;
    }

    public void stop() {
        http.stop(0);
    }

    /**
     * The live state, for tests that want to look at it. Hold the store's lock while using it.
     */
    public Store store() {
        return store;
    }

    /**
     * The verify code last sent to the phone number and still unused; null when there is none.
     */
    public String lastVerifyCode(String phone) {
        synchronized (store) {
            return UserRoutes.pendingCode(store, phone);
        }
    }

    /**
     * Marks the order (trade tid) paid, as the payment provider's notice would; no HTTP route
     * does this. Returns false when there is no such unpaid order.
     */
    public boolean markOrderPaid(String tid) {
        synchronized (store) {
            return PayRoutes.markPaid(store, tid);
        }
    }

    private void handle(HttpExchange exchange) throws IOException {
        Router.Reply reply;
        try {
            String path = exchange.getRequestURI().getPath();
            Map<String, String> headers = new HashMap<>();
            for (Map.Entry<String, List<String>> h : exchange.getRequestHeaders().entrySet()) {
                if (!h.getValue().isEmpty()) {
                    headers.put(h.getKey().toLowerCase(), h.getValue().get(0));
                }
            }
            byte[] body = readBody(exchange.getRequestBody());
            synchronized (store) {
                Request req = new Request(exchange.getRequestMethod(), Router.normalize(path),
                        exchange.getRequestURI().getRawQuery(), headers.get("content-type"), body, headers, store);
                // Paths outside /api/ are the object storage's (see OssRoutes).
                reply = path.startsWith(PREFIX) ? router.dispatch(req) : router.dispatchObject(req);
            }
        } catch (JsonParseException e) {
            reply = new Router.Reply(400, Api.fail(Fail.invalid("请求体不是有效的 JSON")));
        } catch (RuntimeException e) {
            e.printStackTrace();
            reply = new Router.Reply(500, Api.fail(Fail.BUSINESS_FAILED, "SERVER_ERROR", "服务器内部错误"));
        }
        byte[] bytes = reply.raw != null ? reply.raw : gson.toJson(reply.body).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type",
                reply.raw != null ? reply.contentType : "application/json; charset=utf-8");
        for (Map.Entry<String, String> h : reply.headers.entrySet()) {
            exchange.getResponseHeaders().set(h.getKey(), h.getValue());
        }
        exchange.sendResponseHeaders(reply.status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static byte[] readBody(InputStream in) throws IOException {
        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        byte[] chunk = new byte[8192];
        int n;
        while ((n = in.read(chunk)) != -1) {
            buffer.write(chunk, 0, n);
        }
        return buffer.toByteArray();
    }
}
