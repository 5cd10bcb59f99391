/*
 * Part of the backend stand-in that replaces the shop's server (see BackendServer): the endpoints
 * the app calls while it starts (splash ad, UI switches, the main screen's counters).
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.Comparator;
import java.util.List;

import static backend.Router.Wrap.BASE;
import static backend.Router.Wrap.RAW;

/**
 * Tables: adPages (splash ads with a time window), uiInfos (UI entries by type, in ADBean's
 * shape; type 8 is the "air-drop" switch, nextPage 3 on, 2 off), messages (unread flag "read"),
 * coupons (coupon kinds) and userCoupons (a user's coupons; "notified" once announced); eventRecords
 * (the app's tracked events).
 */
public class StartRoutes implements Area {

    /** A coupon ending within this time counts as soon to expire. */
    static final long SOON_EXPIRE_MS = 3L * 24 * 60 * 60 * 1000;

    @Override
    public void register(Router r) {
        r.get("adPage/getAdPage", BASE, StartRoutes::adPage);
        r.get("UI/getUIInfoByTypes", BASE, StartRoutes::uiInfoByTypes);
        r.get("UI/getUIInfoByType", BASE, StartRoutes::uiInfoByType);
        r.get("comm/getOfflineMsgCount", RAW, StartRoutes::offlineMsgCount);
        r.get("coupon/getUserNewestCouponList", RAW, StartRoutes::newestCoupons);
        r.post("event/record", BASE, StartRoutes::eventRecord);
    }

    /**
     * The app's own tracking (MyUtils.addEventRecord): one row in eventRecords per event, tied to
     * the user when one is logged in.
     */
    static JsonElement eventRecord(Request req) {
        JsonObject row = new JsonObject();
        JsonObject user = req.userOrNull();
        row.addProperty("userId", user == null ? null : Store.str(user, "userId"));
        row.addProperty("eventId", req.require("eventId"));
        row.addProperty("createTime", Api.now());
        req.store().insert("eventRecords", row);
        return new JsonPrimitive("success");
    }

    /**
     * The splash ad whose window holds now, the latest-starting one when several do; data null
     * when none does.
     */
    static JsonElement adPage(Request req) {
        long now = Api.now();
        JsonObject best = null;
        for (JsonObject ad : req.store().table("adPages")) {
            if (Store.lng(ad, "startTime") <= now && now < Store.lng(ad, "endTime")
                    && (best == null || Store.lng(ad, "startTime") > Store.lng(best, "startTime"))) {
                best = ad;
            }
        }
        if (best == null) {
            return null;
        }
        JsonObject o = new JsonObject();
        for (String field : new String[]{"picPath", "pageType", "url", "navigationBarColor", "fontColor"}) {
            o.add(field, best.get(field));
        }
        return o;
    }

    /**
     * The UI entries of the listed types ("2,3,4,5,8"), in the order the types are listed.
     */
    static JsonElement uiInfoByTypes(Request req) {
        JsonArray result = new JsonArray();
        for (String type : req.require("types").split(",")) {
            for (JsonObject row : req.store().filter("uiInfos", o -> type.trim().equals(Store.str(o, "type")))) {
                result.add(row.deepCopy());
            }
        }
        return result;
    }

    /**
     * The UI entry of one type; data null when there is none.
     */
    static JsonElement uiInfoByType(Request req) {
        JsonObject row = req.store().find("uiInfos", "type", req.require("type"));
        return row == null ? null : row.deepCopy();
    }

    /**
     * The number of the user's unread messages, as data.
     */
    static JsonElement offlineMsgCount(Request req) {
        String userId = Store.str(req.user(), "userId");
        int count = req.store().filter("messages",
                m -> userId.equals(Store.str(m, "userId")) && !Store.bool(m, "read")).size();
        return Api.ok(count);
    }

    /**
     * The user's coupons not yet announced, newest first, as data; they count as announced
     * afterwards, so the next call lists only coupons received since.
     */
    static JsonElement newestCoupons(Request req) {
        String userId = Store.str(req.user(), "userId");
        List<JsonObject> fresh = req.store().filter("userCoupons",
                c -> userId.equals(Store.str(c, "userId")) && !Store.bool(c, "notified"));
        fresh.sort(Comparator.comparingLong((JsonObject c) -> Store.lng(c, "receiveTime")).reversed());
        JsonArray data = new JsonArray();
        long now = Api.now();
        for (JsonObject userCoupon : fresh) {
            data.add(userCouponJson(req.store(), userCoupon, now));
            userCoupon.addProperty("notified", true);
        }
        return Api.ok(data);
    }

    /**
     * A user's coupon in the app's coupon shape (CouponBean.DataBean): the coupon kind's fields
     * plus id (the user coupon), its time window, status (not used and not ended), valid (status
     * and started) and soonExpire.
     */
    public static JsonObject userCouponJson(Store store, JsonObject userCoupon, long now) {
        JsonObject o = new JsonObject();
        JsonObject coupon = store.find("coupons", "couponId", Store.str(userCoupon, "couponId"));
        if (coupon != null) {
            for (String field : coupon.keySet()) {
                o.add(field, coupon.get(field).deepCopy());
            }
        }
        long start = Store.lng(userCoupon, "startTime");
        long end = Store.lng(userCoupon, "endTime");
        boolean status = !Store.bool(userCoupon, "used") && now < end;
        boolean valid = status && start <= now;
        o.addProperty("id", Store.str(userCoupon, "id"));
        o.addProperty("couponId", Store.str(userCoupon, "couponId"));
        o.addProperty("startTime", start);
        o.addProperty("endTime", end);
        o.addProperty("status", status);
        o.addProperty("valid", valid);
        o.addProperty("soonExpire", valid && end - now < SOON_EXPIRE_MS);
        return o;
    }
}
