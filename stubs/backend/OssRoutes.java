/*
 * Part of the backend stand-in that replaces the shop's server (see BackendServer): the Aliyun OSS
 * object storage the app uploads pictures to, with the temporary (STS) credentials the server hands
 * out for it. The app's OSS SDK is the real one; its endpoint is this server.
 */
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import static backend.Router.Wrap.RAW;

/**
 * users/getUserOssSTScertificate gives the logged-in user credentials (table stsCredentials:
 * accessKeyId, accessKeySecret, securityToken, userId, bucket, expiration) for the bucket BUCKET,
 * an endpoint naming this server and a fresh object key for an avatar (fileName).
 * <p>
 * The endpoint is "http://localhost:PORT", a host name bound to the bucket (what OSS calls a
 * CNAME), so the SDK puts no bucket in the path: PUT /KEY uploads an object, GET /KEY reads it
 * back. (With an IP address as endpoint host the SDK would use path-style URLs, but it then sets
 * the Host header from ClientConfiguration's ipWithHeader, which the app leaves unset, and fails.)
 * An upload must carry live credentials of the bucket: the access key id in "Authorization: OSS
 * id:signature", the matching x-oss-security-token and the signature of the request made with the
 * secret (HMAC-SHA1 over verb, Content-MD5, Content-Type, Date, the x-oss-* headers and
 * /bucket/key). Uploaded objects go to table ossObjects (bucket, key, userId, contentType, size,
 * url, data in base64, createTime); a new upload to a key replaces it.
 */
public class OssRoutes implements Area {

    public static final String BUCKET = "shop-media";
    static final long STS_TTL_MS = 60 * 60 * 1000;

    @Override
    public void register(Router r) {
        r.get("users/getUserOssSTScertificate", RAW, OssRoutes::stsCertificate);
        r.object("PUT", OssRoutes::putObject);
        r.object("GET", OssRoutes::getObject);
    }

    static JsonElement stsCertificate(Request req) {
        JsonObject user = req.user();
        String userId = Store.str(user, "userId");
        JsonObject credential = new JsonObject();
        credential.addProperty("accessKeyId", "STS." + Api.newId().substring(0, 20));
        credential.addProperty("accessKeySecret", Api.newId());
        credential.addProperty("securityToken", Api.newId() + Api.newId());
        credential.addProperty("userId", userId);
        credential.addProperty("bucket", BUCKET);
        credential.addProperty("expiration", Api.now() + STS_TTL_MS);
        req.store().insert("stsCredentials", credential);

        JsonObject data = new JsonObject();
        data.addProperty("endpoint", endpoint(req));
        data.add("accessKeyId", credential.get("accessKeyId"));
        data.add("accessKeySecret", credential.get("accessKeySecret"));
        data.add("securityToken", credential.get("securityToken"));
        data.addProperty("bucket", BUCKET);
        data.addProperty("fileName", "avatar/" + userId + "_" + Api.now() + ".jpg");
        return Api.ok(data);
    }

    /**
     * "http://localhost:PORT", PORT the one the request came to.
     */
    private static String endpoint(Request req) {
        String host = req.header("host");
        return "http://localhost" + host.substring(host.lastIndexOf(':'));
    }

    /**
     * PUT /key: checks the credentials and the signature, then keeps the object.
     */
    static Router.Reply putObject(Request req) {
        String bucket = BUCKET;
        String key = req.path();
        if (key.isEmpty()) {
            throw Fail.invalid("缺少对象名");
        }
        JsonObject credential = checkSignature(req, bucket, key);
        // The Content-MD5 header only enters the signed text here. Unlike OSS, which refuses an
        // upload whose body does not hash to that header, this stub never compares it with the
        // bytes, so any body that comes with a valid signature is stored.
        byte[] bytes = req.bytes();
        Store store = req.store();
        store.remove("ossObjects", o -> bucket.equals(Store.str(o, "bucket")) && key.equals(Store.str(o, "key")));
        JsonObject object = new JsonObject();
        object.addProperty("bucket", bucket);
        object.addProperty("key", key);
        object.addProperty("userId", Store.str(credential, "userId"));
        object.addProperty("contentType", req.header("content-type"));
        object.addProperty("size", bytes.length);
        object.addProperty("url", endpoint(req) + "/" + key);
        object.addProperty("data", Base64.getEncoder().encodeToString(bytes));
        object.addProperty("createTime", Api.now());
        store.insert("ossObjects", object);
        System.out.println("[backend] oss: stored " + bucket + "/" + key + " (" + bytes.length + " bytes)");
        JsonObject body = new JsonObject();
        return new Router.Reply(200, body)
                .header("ETag", "\"" + md5Hex(bytes) + "\"")
                .header("x-oss-request-id", Api.newId());
    }

    /**
     * GET /key: the object's bytes.
     */
    static Router.Reply getObject(Request req) {
        JsonObject object = find(req.store(), BUCKET, req.path());
        if (object == null) {
            throw Fail.notFound("对象不存在");
        }
        String type = Store.str(object, "contentType");
        return new Router.Reply(200, Base64.getDecoder().decode(Store.str(object, "data")),
                type == null ? "application/octet-stream" : type);
    }

    /**
     * The stored object; null when there is none.
     */
    public static JsonObject find(Store store, String bucket, String key) {
        for (JsonObject o : store.table("ossObjects")) {
            if (bucket.equals(Store.str(o, "bucket")) && key.equals(Store.str(o, "key"))) {
                return o;
            }
        }
        return null;
    }

    /**
     * The live credential that signed the request for the bucket; refused (403) otherwise.
     */
    private static JsonObject checkSignature(Request req, String bucket, String key) {
        String authorization = req.header("authorization");
        if (authorization == null || !authorization.startsWith("OSS ") || authorization.indexOf(':') < 0) {
            throw denied("缺少签名");
        }
        String accessKeyId = authorization.substring(4, authorization.lastIndexOf(':'));
        String signature = authorization.substring(authorization.lastIndexOf(':') + 1);
        JsonObject credential = req.store().find("stsCredentials", "accessKeyId", accessKeyId);
        if (credential == null || !Store.str(credential, "securityToken").equals(req.header("x-oss-security-token"))) {
            throw denied("凭证无效");
        }
        if (Store.lng(credential, "expiration") < Api.now()) {
            throw denied("凭证已过期");
        }
        if (!bucket.equals(Store.str(credential, "bucket"))) {
            throw denied("无权访问该存储空间");
        }
        // This signed text has the same layout as OSS uses: verb, Content-MD5, Content-Type, Date,
        // the sorted x-oss-* headers and /bucket/key. Unlike OSS, which refuses a request whose
        // Date is more than about 15 minutes from its own clock, this stub never reads the Date
        // value itself. An old signed request therefore still passes for as long as its credential
        // is live.
        String expected = sign(Store.str(credential, "accessKeySecret"), stringToSign(req, bucket, key));
        if (!expected.equals(signature)) {
            throw denied("签名不匹配");
        }
        return credential;
    }

    private static Fail denied(String message) {
        return new Fail(Fail.INVALID_PARAM, "ACCESS_DENIED", message, 403);
    }

    private static String stringToSign(Request req, String bucket, String key) {
        Map<String, String> ossHeaders = new TreeMap<>();
        for (String name : headerNames(req)) {
            if (name.startsWith("x-oss-")) {
                ossHeaders.put(name, req.header(name).trim());
            }
        }
        StringBuilder sb = new StringBuilder();
        sb.append(req.method()).append('\n')
                .append(nullToEmpty(req.header("content-md5"))).append('\n')
                .append(nullToEmpty(req.header("content-type"))).append('\n')
                .append(nullToEmpty(req.header("date"))).append('\n');
        for (Map.Entry<String, String> h : ossHeaders.entrySet()) {
            sb.append(h.getKey()).append(':').append(h.getValue()).append('\n');
        }
        sb.append('/').append(bucket).append('/').append(key);
        return sb.toString();
    }

    private static List<String> headerNames(Request req) {
        List<String> names = new ArrayList<>(req.headerNames());
        Collections.sort(names);
        return names;
    }

    private static String nullToEmpty(String s) {
        return s == null ? "" : s;
    }

    private static String sign(String secret, String text) {
        try {
            Mac mac = Mac.getInstance("HmacSHA1");
            mac.init(new SecretKeySpec(secret.getBytes(StandardCharsets.UTF_8), "HmacSHA1"));
            return Base64.getEncoder().encodeToString(mac.doFinal(text.getBytes(StandardCharsets.UTF_8)));
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String md5Hex(byte[] bytes) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(bytes)) {
                sb.append(String.format("%02X", b));
            }
            return sb.toString();
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }
}
