/*
 * Part of the backend stand-in that replaces the shop's server (see BackendServer): users, login
 * by phone with an SMS verify code, the user's profile and its changes (nickname, avatar, birthday,
 * skin texture), and the refusal of third-party sign-in.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.List;
import java.util.regex.Pattern;

import static backend.Router.Wrap.BASE;
import static backend.Router.Wrap.RAW;

/**
 * Tables: users (userId, mobile, username, avatarPicPath, userCode, birthday, skinTextureId, exp,
 * createTime), userLevels (level, levelName, needExp), skinTextures (id, title), and two built at
 * run time: verifyCodes (mobile, code, sentTime) and sessions (token, userId, createTime).
 * <p>
 * No SMS is sent: the code is printed to the log, "[backend] verify code for PHONE: CODE", and
 * BackendServer.lastVerifyCode gives it to tests. A code is good for CODE_TTL_MS and for one
 * login; a new code replaces the old one.
 */
public class UserRoutes implements Area {

    static final long CODE_TTL_MS = 10 * 60 * 1000;
    /** The longest nickname, in characters. */
    static final int NAME_MAX = 10;
    private static final Pattern MOBILE = Pattern.compile("1\\d{10}");
    private static final String DEFAULT_AVATAR = "https://img.shop.example/avatar/default.png";

    @Override
    public void register(Router r) {
        r.post("users/sendVerifyCode", BASE, UserRoutes::sendVerifyCode);
        r.post("users/CAPTCHALogin", BASE, UserRoutes::captchaLogin);
        r.post("login/bindMobileNo", BASE, UserRoutes::bindMobileNo);
        r.get("users/getUserByUserId", BASE, req -> userInfo(req.store(), req.user()));
        r.post("users/siteUserName", BASE, UserRoutes::setUserName);
        r.post("users/siteUserAvatar", BASE, UserRoutes::setAvatar);
        r.post("users/setBirthday", BASE, UserRoutes::setBirthday);
        r.post("users/setSkinTextureId", BASE, UserRoutes::setSkinTexture);
        r.get("skinTexture/getSkinTextureList", BASE, UserRoutes::skinTextures);

        // Third-party sign-in is not rebuilt.
        r.post("login/appWeixLogin", RAW, req -> refuse("微信登录"));
        r.post("login/appQQLogin", RAW, req -> refuse("QQ登录"));
        r.post("login/appSinaLogin", RAW, req -> refuse("微博登录"));
        r.get("fastLogin/getAppWeixLoginParam", RAW, req -> refuse("微信登录"));
        r.post("fastLogin/appWeixLogin", RAW, req -> refuse("微信登录"));
    }

    private static JsonElement refuse(String service) {
        throw Fail.unavailable(service + "暂不可用，请使用手机号登录");
    }

    /**
     * Keeps a fresh 6-digit code for the number and logs it; data "success".
     */
    static JsonElement sendVerifyCode(Request req) {
        String mobile = req.require("mobile");
        if (!MOBILE.matcher(mobile).matches()) {
            throw Fail.invalid("手机号码格式有误");
        }
        Store store = req.store();
        String code = Api.digits(6);
        store.remove("verifyCodes", c -> mobile.equals(Store.str(c, "mobile")));
        JsonObject row = new JsonObject();
        row.addProperty("mobile", mobile);
        row.addProperty("code", code);
        row.addProperty("sentTime", Api.now());
        store.insert("verifyCodes", row);
        System.out.println("[backend] verify code for " + mobile + ": " + code);
        return new JsonPrimitive("success");
    }

    /**
     * Logs in by phone and code; data is the new session's token.
     */
    static JsonElement captchaLogin(Request req) {
        JsonObject session = login(req);
        return session.get("token");
    }

    /**
     * Binds the phone after a third-party sign-in. As no third-party sign-in is served, no
     * authorization code is ever issued: this checks the phone and code like a phone login and
     * answers {token, userId}.
     */
    static JsonElement bindMobileNo(Request req) {
        JsonObject session = login(req);
        JsonObject o = new JsonObject();
        o.add("token", session.get("token"));
        o.add("userId", session.get("userId"));
        return o;
    }

    /**
     * Checks "mobile" and "code" against the pending code, uses the code up, creates the user when
     * the number is new and opens a session (token, userId).
     */
    private static JsonObject login(Request req) {
        String mobile = req.require("mobile");
        String code = req.require("code");
        Store store = req.store();
        JsonObject pending = store.find("verifyCodes", "mobile", mobile);
        if (pending == null || !code.equals(Store.str(pending, "code"))) {
            throw Fail.refused("验证码错误");
        }
        if (Api.now() - Store.lng(pending, "sentTime") > CODE_TTL_MS) {
            throw Fail.refused("验证码已过期，请重新获取");
        }
        store.remove("verifyCodes", c -> c == pending);
        JsonObject user = store.find("users", "mobile", mobile);
        if (user == null) {
            user = newUser(store, mobile);
        }
        JsonObject session = new JsonObject();
        session.addProperty("token", Api.newId());
        session.addProperty("userId", Store.str(user, "userId"));
        session.addProperty("createTime", Api.now());
        return store.insert("sessions", session);
    }

    private static JsonObject newUser(Store store, String mobile) {
        long lastCode = 100000;
        for (JsonObject u : store.table("users")) {
            String c = Store.str(u, "userCode");
            if (c != null && c.matches("\\d+")) {
                lastCode = Math.max(lastCode, Long.parseLong(c));
            }
        }
        JsonObject user = new JsonObject();
        user.addProperty("userId", Api.newId());
        user.addProperty("mobile", mobile);
        user.add("username", JsonNull.INSTANCE);
        user.addProperty("avatarPicPath", DEFAULT_AVATAR);
        user.addProperty("userCode", String.valueOf(lastCode + 1));
        user.addProperty("birthday", 0);
        user.add("skinTextureId", JsonNull.INSTANCE);
        user.addProperty("exp", 0);
        user.addProperty("createTime", Api.now());
        return store.insert("users", user);
    }

    /**
     * A new nickname, 1 to NAME_MAX characters after trimming; data "success".
     */
    static JsonElement setUserName(Request req) {
        JsonObject user = req.user();
        String name = req.require("userName").trim();
        if (name.isEmpty()) {
            throw Fail.invalid("昵称不能为空");
        }
        if (name.codePointCount(0, name.length()) > NAME_MAX) {
            throw Fail.invalid("昵称不能超过" + NAME_MAX + "个字");
        }
        user.addProperty("username", name);
        return new JsonPrimitive("success");
    }

    /**
     * The avatar becomes the picture the user uploaded to the object storage under the key
     * avatarPicPath (see OssRoutes); refused when there is no such upload of theirs.
     */
    static JsonElement setAvatar(Request req) {
        JsonObject user = req.user();
        JsonObject object = OssRoutes.find(req.store(), OssRoutes.BUCKET, req.require("avatarPicPath"));
        if (object == null || !Store.str(user, "userId").equals(Store.str(object, "userId"))) {
            throw Fail.refused("头像未上传成功，请重试");
        }
        user.add("avatarPicPath", object.get("url"));
        return new JsonPrimitive("success");
    }

    /**
     * Sets the birthday (milliseconds) once; refused when it is set already or in the future.
     */
    static JsonElement setBirthday(Request req) {
        JsonObject user = req.user();
        String value = req.require("birthday");
        long birthday;
        try {
            birthday = Long.parseLong(value);
        } catch (NumberFormatException e) {
            throw Fail.invalid("生日格式有误");
        }
        if (Store.lng(user, "birthday") != 0) {
            throw Fail.refused("生日设置后不可修改");
        }
        if (birthday > Api.now()) {
            throw Fail.invalid("生日不能晚于今天");
        }
        user.addProperty("birthday", birthday);
        return new JsonPrimitive("success");
    }

    /**
     * Sets the user's skin texture to one of table skinTextures; data "success".
     */
    static JsonElement setSkinTexture(Request req) {
        JsonObject user = req.user();
        String id = req.require("skinTextureId");
        if (req.store().find("skinTextures", "id", id) == null) {
            throw Fail.invalid("肤质不存在");
        }
        user.addProperty("skinTextureId", id);
        return new JsonPrimitive("success");
    }

    /**
     * Every skin texture, {id, title}, in table order.
     */
    static JsonElement skinTextures(Request req) {
        JsonArray list = new JsonArray();
        for (JsonObject skin : req.store().table("skinTextures")) {
            JsonObject o = new JsonObject();
            o.add("id", skin.get("id"));
            o.add("title", skin.get("title"));
            list.add(o);
        }
        return list;
    }

    /**
     * The user's profile as the app reads it (UserInfoDataBean): userId, username, avatarPicPath,
     * userCode, birthday (0 when unset), levelName (from exp and userLevels) and skinTextureInfo
     * ({id, title}, null when unset).
     */
    public static JsonObject userInfo(Store store, JsonObject user) {
        JsonObject o = new JsonObject();
        for (String field : new String[]{"userId", "username", "avatarPicPath", "userCode", "birthday"}) {
            o.add(field, user.has(field) ? user.get(field) : JsonNull.INSTANCE);
        }
        JsonObject level = levelOf(store, user);
        o.add("levelName", level == null ? JsonNull.INSTANCE : level.get("levelName"));
        JsonObject skin = store.find("skinTextures", "id", Store.str(user, "skinTextureId"));
        if (skin == null) {
            o.add("skinTextureInfo", JsonNull.INSTANCE);
        } else {
            JsonObject s = new JsonObject();
            s.add("id", skin.get("id"));
            s.add("title", skin.get("title"));
            o.add("skinTextureInfo", s);
        }
        return o;
    }

    /**
     * The highest level whose needExp the user's exp reaches; null when userLevels is empty.
     */
    public static JsonObject levelOf(Store store, JsonObject user) {
        double exp = Store.dbl(user, "exp");
        JsonObject best = null;
        List<JsonObject> levels = store.table("userLevels");
        for (JsonObject level : levels) {
            if (Store.dbl(level, "needExp") <= exp
                    && (best == null || Store.integer(level, "level") > Store.integer(best, "level"))) {
                best = level;
            }
        }
        return best;
    }

    /**
     * The unused, unexpired code last sent to the number; null when there is none.
     */
    static String pendingCode(Store store, String mobile) {
        JsonObject pending = store.find("verifyCodes", "mobile", mobile);
        if (pending == null || Api.now() - Store.lng(pending, "sentTime") > CODE_TTL_MS) {
            return null;
        }
        return Store.str(pending, "code");
    }
}
