/*
 * Part of the backend stand-in that replaces the shop's server (see BackendServer): the user's
 * coupons, exchange codes, the goods a coupon is good for, group buying and the new-user page.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

import static backend.Router.Wrap.API;
import static backend.Router.Wrap.BASE;
import static backend.Router.Wrap.RAW;

/**
 * Tables: coupons and userCoupons (as StartRoutes), couponCodes (code, couponId, validDays,
 * quantity left), articles (see Articles), groupBuyPromotions (groupBuyPromotionId, type GENERAL,
 * NEWAPPUSER or another for a group of more, articleId, skuId, title, groupSize, groupPrice,
 * durationMs: how long a group stays open, startTime and endTime of the promotion; the price
 * without the group is the SKU's), groupBuys (one open group: promotion, members with their order
 * tid), trades (through OrderRoutes).
 * <p>
 * A group counts only members whose order is paid: it waits for its opener's payment, then runs
 * until full (SUCCESS) or until its time is up (FAILURE).
 */
public class PromoRoutes implements Area {

    static final long DAY_MS = 24L * 60 * 60 * 1000;
    static final int DEFAULT_VALID_DAYS = 30;

    @Override
    public void register(Router r) {
        r.get("coupon/getUserCouponList", RAW, req -> Api.ok(userCoupons(req, "current")));
        r.get("coupon/getExpiredCouponList", RAW, req -> Api.ok(userCoupons(req, "expired")));
        r.get("coupon/getUsedCouponList", RAW, req -> Api.ok(userCoupons(req, "used")));
        r.get("coupon/getCouponQuantityInfo", BASE, PromoRoutes::couponQuantity);
        r.get("activity/getActivityUrl", BASE, PromoRoutes::couponCenter);
        r.post("v2/coupon/convertCoupon", BASE, PromoRoutes::convert);
        r.post("coupon/deleteUserCoupon", BASE, PromoRoutes::deleteCoupon);
        r.get("coupon/getCouponAvailableSkuInfo", BASE, PromoRoutes::couponGoods);
        r.post("coupon/batchReceiveCoupon", BASE, PromoRoutes::batchReceive);
        r.post("coupon/checkReceiveNewUserCouponRight", BASE, req -> new JsonPrimitive(isNewUser(req)));
        r.get("checkUserCanShowNewUserGuide", API, req -> new JsonPrimitive(isNewUser(req)));
        r.get("newUserGuide/zhihuV2/getNewUserGuideInfo", BASE, PromoRoutes::noviceGuide);
        r.get("groupBuy/getGroupBuyPromotionList", BASE, req -> Api.page(promotionList(req.store()), req));
        r.get("groupBuy/checkInProgressGroupBuyExist", BASE, req -> new JsonPrimitive(!promotionList(req.store()).isEmpty()));
        r.post("groupBuy/recordAccessGroupBuy", BASE, PromoRoutes::recordAccess);
        r.post("groupBuy/createGroupBuy", BASE, req -> joinGroup(req, true));
        r.post("groupBuy/participate", BASE, req -> joinGroup(req, false));
        r.get("groupBuy/getUserGroupBuyInfoList", BASE, PromoRoutes::myGroups);
        r.get("groupBuy/getUserGroupBuyInfo", BASE, PromoRoutes::myGroup);
        r.get("groupBuy/getGroupBuyMembers", BASE, PromoRoutes::groupMembers);
    }

    // ---------------------------------------------------------------- coupons

    /**
     * The user's coupons of one kind of list, soonest ending first: current (not used, not
     * ended; valid tells whether it has started), expired (ended unused) or used.
     */
    static JsonArray userCoupons(Request req, String which) {
        String userId = Store.str(req.user(), "userId");
        long now = Api.now();
        List<JsonObject> rows = req.store().filter("userCoupons", c -> {
            if (!userId.equals(Store.str(c, "userId"))) {
                return false;
            }
            boolean used = Store.bool(c, "used");
            boolean ended = now >= Store.lng(c, "endTime");
            switch (which) {
                case "used":
                    return used;
                case "expired":
                    return !used && ended;
                default:
                    return !used && !ended;
            }
        });
        rows.sort(Comparator.comparingLong(c -> Store.lng(c, "endTime")));
        JsonArray data = new JsonArray();
        for (JsonObject c : rows) {
            data.add(StartRoutes.userCouponJson(req.store(), c, now));
        }
        return data;
    }

    static JsonElement couponQuantity(Request req) {
        int valid = 0;
        int soon = 0;
        for (JsonElement e : userCoupons(req, "current")) {
            JsonObject c = e.getAsJsonObject();
            if (Store.bool(c, "valid")) {
                valid++;
                if (Store.bool(c, "soonExpire")) {
                    soon++;
                }
            }
        }
        JsonObject o = new JsonObject();
        o.addProperty("validQuantity", valid);
        o.addProperty("soonExpireQuantity", soon);
        return o;
    }

    /**
     * The coupon centre page ({url}).
     */
    static JsonElement couponCenter(Request req) {
        JsonObject o = new JsonObject();
        o.addProperty("url", OrderRoutes.settingText(req.store(), "couponCenterUrl"));
        return o;
    }

    /**
     * Gives the user a coupon of the kind, starting now, for days days.
     */
    static JsonObject give(Store store, String userId, JsonObject coupon, int days) {
        long now = Api.now();
        JsonObject uc = new JsonObject();
        uc.addProperty("id", Api.newId());
        uc.addProperty("userId", userId);
        uc.addProperty("couponId", Store.str(coupon, "couponId"));
        uc.addProperty("startTime", now);
        uc.addProperty("endTime", now + days * DAY_MS);
        uc.addProperty("used", false);
        uc.addProperty("receiveTime", now);
        uc.addProperty("notified", true);
        return store.insert("userCoupons", uc);
    }

    static int validDays(JsonObject coupon) {
        return coupon.has("validDays") ? Store.integer(coupon, "validDays") : DEFAULT_VALID_DAYS;
    }

    /**
     * Redeems an exchange code: a code gives one coupon to each user once, while it has some
     * left. Answers {fullAmount} of the coupon.
     */
    static JsonElement convert(Request req) {
        String userId = Store.str(req.user(), "userId");
        JsonObject code = req.store().find("couponCodes", "code", req.require("code"));
        if (code == null) {
            throw Fail.refused("兑换码不存在");
        }
        JsonArray redeemed = code.has("redeemedBy") ? code.getAsJsonArray("redeemedBy") : new JsonArray();
        if (redeemed.contains(new JsonPrimitive(userId))) {
            throw Fail.refused("您已兑换过该兑换码");
        }
        if (Store.integer(code, "quantity") <= 0) {
            throw Fail.refused("兑换码已被领完");
        }
        JsonObject coupon = req.store().find("coupons", "couponId", Store.str(code, "couponId"));
        give(req.store(), userId, coupon, Store.integer(code, "validDays"));
        code.addProperty("quantity", Store.integer(code, "quantity") - 1);
        redeemed.add(userId);
        code.add("redeemedBy", redeemed);
        JsonObject o = new JsonObject();
        o.addProperty("fullAmount", Store.dbl(coupon, "fullAmount"));
        return o;
    }

    /**
     * Removes one of the user's coupons that can no longer be used (used or ended).
     */
    static JsonElement deleteCoupon(Request req) {
        String userId = Store.str(req.user(), "userId");
        JsonObject uc = req.store().find("userCoupons", "id", req.require("userCouponId"));
        if (uc == null || !userId.equals(Store.str(uc, "userId"))) {
            throw Fail.notFound("优惠券不存在");
        }
        if (!Store.bool(uc, "used") && Api.now() < Store.lng(uc, "endTime")) {
            throw Fail.refused("优惠券还可以使用，不能删除");
        }
        req.store().remove("userCoupons", c -> c == uc);
        return new JsonPrimitive("success");
    }

    /**
     * The goods the coupon kind is good for (CoupSkuBean), paged: those in its articleIds, or
     * all goods not taken off sale when it names none.
     */
    static JsonElement couponGoods(Request req) {
        JsonObject coupon = req.store().find("coupons", "couponId", req.require("couponId"));
        if (coupon == null) {
            throw Fail.notFound("优惠券不存在");
        }
        JsonArray limit = coupon.has("articleIds") ? coupon.getAsJsonArray("articleIds") : null;
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject a : req.store().table("articles")) {
            if (limit != null ? !limit.contains(a.get("articleId"))
                    : Store.integer(a, "articleType") != Articles.GOODS || Articles.droppedOff(a)) {
                continue;
            }
            JsonObject o = new JsonObject();
            for (String f : new String[]{"articleId", "picPath", "title", "price", "originalPrice"}) {
                o.add(f, a.get(f));
            }
            o.addProperty("stock", Articles.stock(a));
            o.add("promotionLabel", a.get("promotionsLabel"));
            rows.add(o);
        }
        return Api.page(rows, req);
    }

    /**
     * A user is new until they have placed an order.
     */
    static boolean isNewUser(Request req) {
        String userId = Store.str(req.user(), "userId");
        return req.store().filter("trades", t -> userId.equals(Store.str(t, "userId"))).isEmpty();
    }

    /**
     * Gives the user the listed coupon kinds they do not hold yet; new-user coupons only to new
     * users. Refused when nothing is left to give.
     */
    static JsonElement batchReceive(Request req) {
        String userId = Store.str(req.user(), "userId");
        List<JsonObject> toGive = new ArrayList<>();
        for (String id : req.require("couponIds").split(",")) {
            JsonObject coupon = req.store().find("coupons", "couponId", id.trim());
            if (coupon == null) {
                throw Fail.notFound("优惠券不存在");
            }
            if (Store.bool(coupon, "newUserOnly") && !isNewUser(req)) {
                throw Fail.refused("只有新注册用户可以参与活动哦！");
            }
            boolean held = !req.store().filter("userCoupons", c -> userId.equals(Store.str(c, "userId"))
                    && id.trim().equals(Store.str(c, "couponId"))).isEmpty();
            if (!held) {
                toGive.add(coupon);
            }
        }
        if (toGive.isEmpty()) {
            throw Fail.refused("您已经领取过啦");
        }
        for (JsonObject coupon : toGive) {
            give(req.store(), userId, coupon, validDays(coupon));
        }
        return new JsonPrimitive("success");
    }

    /**
     * The new-user page's goods: the articles holding the listed skus, in the list's order, as
     * one section (NoviceBean.sortInfoList[0].articleBriefings).
     */
    static JsonElement noviceGuide(Request req) {
        JsonArray briefings = new JsonArray();
        for (String skuId : Arrays.asList(req.require("skuIds").split(","))) {
            JsonObject[] found = Articles.findSku(req.store(), skuId.trim());
            if (found == null) {
                continue;
            }
            JsonObject a = found[0];
            JsonObject sku = found[1];
            JsonObject o = new JsonObject();
            o.add("articleId", a.get("articleId"));
            o.add("title", a.get("title"));
            o.addProperty("subheading", Store.str(sku, "format"));
            o.add("picPath", sku.has("picPath") ? sku.get("picPath") : a.get("picPath"));
            o.add("price", sku.get("price"));
            o.add("originalPrice", sku.get("originalPrice"));
            o.addProperty("noviceGoodsType", 0);
            o.addProperty("stockStatus", Store.integer(sku, "stock") > 0);
            briefings.add(o);
        }
        JsonObject section = new JsonObject();
        section.addProperty("description", "新人专享");
        section.add("articleBriefings", briefings);
        JsonArray sections = new JsonArray();
        sections.add(section);
        JsonObject o = new JsonObject();
        o.add("couponList", new JsonArray());
        o.add("sortInfoList", sections);
        return o;
    }

    // ---------------------------------------------------------------- group buying

    static boolean running(JsonObject promotion) {
        long now = Api.now();
        return Store.lng(promotion, "startTime") <= now && now < Store.lng(promotion, "endTime");
    }

    /**
     * The promotions running now (GroupListBean): the SKU's picture (else the article's) and its
     * price as the price without the group.
     */
    static List<JsonObject> promotionList(Store store) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject p : store.filter("groupBuyPromotions", PromoRoutes::running)) {
            rows.add(promotionJson(store, p));
        }
        return rows;
    }

    static JsonObject promotionJson(Store store, JsonObject p) {
        JsonObject article = Articles.find(store, Store.str(p, "articleId"));
        JsonObject sku = Articles.sku(article, Store.str(p, "skuId"));
        JsonObject o = new JsonObject();
        for (String f : new String[]{"type", "groupBuyPromotionId", "title", "groupSize", "groupPrice", "articleId"}) {
            o.add(f, p.get(f));
        }
        o.add("picPath", sku != null && sku.has("picPath") ? sku.get("picPath") : article.get("picPath"));
        o.add("originalPrice", sku != null ? sku.get("price") : article.get("price"));
        return o;
    }

    static JsonElement recordAccess(Request req) {
        JsonObject p = req.store().find("groupBuyPromotions", "groupBuyPromotionId", req.require("groupBuyPromotionId"));
        if (p == null) {
            throw Fail.notFound("拼团活动不存在");
        }
        p.addProperty("accessCount", Store.integer(p, "accessCount") + 1);
        return new JsonPrimitive("success");
    }

    /**
     * The members whose order is paid, opener first.
     */
    static List<JsonObject> paidMembers(Store store, JsonObject group) {
        List<JsonObject> paid = new ArrayList<>();
        for (JsonElement e : group.getAsJsonArray("members")) {
            JsonObject m = e.getAsJsonObject();
            JsonObject trade = store.find("trades", "tid", Store.str(m, "tid"));
            if (trade != null && PayRoutes.isPaid(trade)) {
                paid.add(m);
            }
        }
        return paid;
    }

    /**
     * WAIT_ACTIVATION (the opener has not paid), DOING, SUCCESS (full) or FAILURE (time up).
     */
    static String groupStatus(Store store, JsonObject group) {
        JsonObject promotion = store.find("groupBuyPromotions", "groupBuyPromotionId", Store.str(group, "groupBuyPromotionId"));
        List<JsonObject> paid = paidMembers(store, group);
        if (paid.size() >= Store.integer(promotion, "groupSize")) {
            return "SUCCESS";
        }
        if (Api.now() >= Store.lng(group, "endTime")) {
            return "FAILURE";
        }
        JsonObject opener = group.getAsJsonArray("members").get(0).getAsJsonObject();
        return paid.contains(opener) ? "DOING" : "WAIT_ACTIVATION";
    }

    /**
     * Opens a group (create) or joins one (groupBuyId) with an order (body: PayPostDataBean with
     * groupBuyPromotionId) at the group price. Answers the order's tid.
     */
    static JsonElement joinGroup(Request req, boolean create) {
        String userId = Store.str(req.user(), "userId");
        Store store = req.store();
        JsonObject group = null;
        JsonObject promotion;
        if (create) {
            promotion = store.find("groupBuyPromotions", "groupBuyPromotionId", req.require("groupBuyPromotionId"));
            if (promotion == null || !running(promotion)) {
                throw Fail.notFound("拼团活动不存在");
            }
        } else {
            group = store.find("groupBuys", "groupBuyId", req.require("groupBuyId"));
            if (group == null) {
                throw Fail.notFound("该团不存在");
            }
            promotion = store.find("groupBuyPromotions", "groupBuyPromotionId", Store.str(group, "groupBuyPromotionId"));
            String status = groupStatus(store, group);
            if (!"DOING".equals(status)) {
                throw Fail.refused("SUCCESS".equals(status) ? "该团已满员" : "该团已结束");
            }
            for (JsonElement e : group.getAsJsonArray("members")) {
                JsonObject m = e.getAsJsonObject();
                JsonObject trade = store.find("trades", "tid", Store.str(m, "tid"));
                if (userId.equals(Store.str(m, "userId")) && trade != null
                        && !Store.str(trade, "status").startsWith("TRADE_CLOSED")) {
                    throw Fail.refused("您已参加过该团");
                }
            }
            if (paidMembers(store, group).size() + 1 > Store.integer(promotion, "groupSize")) {
                throw Fail.refused("该团已满员");
            }
        }
        if (promotion == null) {
            throw Fail.notFound("拼团活动不存在");
        }
        String tid = OrderRoutes.submit(req, "GROUPS_TRADE", promotion).getAsString();
        if (create) {
            group = new JsonObject();
            group.addProperty("groupBuyId", Api.newId());
            group.addProperty("groupBuyPromotionId", Store.str(promotion, "groupBuyPromotionId"));
            group.addProperty("createTime", Api.now());
            group.addProperty("endTime", Api.now() + Store.lng(promotion, "durationMs"));
            group.add("members", new JsonArray());
            store.insert("groupBuys", group);
        }
        JsonObject member = new JsonObject();
        member.addProperty("userId", userId);
        member.addProperty("tid", tid);
        group.getAsJsonArray("members").add(member);
        String groupBuyId = Store.str(group, "groupBuyId");
        store.update("trades", "tid", tid, t -> t.addProperty("groupBuyId", groupBuyId));
        return new JsonPrimitive(tid);
    }

    /**
     * One of the user's group orders in MyGroupListBean's shape.
     */
    static JsonObject myGroupJson(Store store, JsonObject group, JsonObject trade) {
        JsonObject promotion = store.find("groupBuyPromotions", "groupBuyPromotionId", Store.str(group, "groupBuyPromotionId"));
        OrderRoutes.expire(store, trade);
        JsonObject item = trade.getAsJsonArray("items").get(0).getAsJsonObject();
        JsonObject o = new JsonObject();
        o.addProperty("groupBuyId", Store.str(group, "groupBuyId"));
        o.addProperty("tid", Store.str(trade, "tid"));
        o.add("title", promotion.get("title"));
        o.add("picPath", item.get("picPath"));
        o.add("format", item.get("format"));
        o.add("groupPrice", promotion.get("groupPrice"));
        o.add("originalPrice", promotionJson(store, promotion).get("originalPrice"));
        o.add("groupSize", promotion.get("groupSize"));
        o.addProperty("groupBuyStatus", groupStatus(store, group));
        o.add("groupBuyType", promotion.get("type"));
        o.addProperty("tradeStatus", Store.str(trade, "status"));
        o.addProperty("leftTime", Math.max(0, Store.lng(group, "endTime") - Api.now()));
        o.addProperty("tradeLeftTime", OrderRoutes.payTimeLeft(store, trade));
        o.add("members", memberJson(store, group));
        return o;
    }

    static JsonArray memberJson(Store store, JsonObject group) {
        JsonArray members = new JsonArray();
        for (JsonObject m : paidMembers(store, group)) {
            JsonObject user = store.find("users", "userId", Store.str(m, "userId"));
            JsonObject o = new JsonObject();
            o.addProperty("avatarPicPath", user == null ? "" : Store.str(user, "avatarPicPath"));
            o.addProperty("holder", false);
            members.add(o);
        }
        return members;
    }

    /**
     * The user's group orders, newest first, paged.
     */
    static JsonElement myGroups(Request req) {
        String userId = Store.str(req.user(), "userId");
        List<JsonObject> rows = new ArrayList<>();
        List<JsonObject> groups = new ArrayList<>(req.store().table("groupBuys"));
        groups.sort(Comparator.comparingLong((JsonObject g) -> Store.lng(g, "createTime")).reversed());
        for (JsonObject group : groups) {
            for (JsonElement e : group.getAsJsonArray("members")) {
                JsonObject m = e.getAsJsonObject();
                JsonObject trade = req.store().find("trades", "tid", Store.str(m, "tid"));
                if (userId.equals(Store.str(m, "userId")) && trade != null && !Store.bool(trade, "deleted")) {
                    rows.add(myGroupJson(req.store(), group, trade));
                }
            }
        }
        return Api.page(rows, req);
    }

    /**
     * The group of the user's order tid.
     */
    static JsonElement myGroup(Request req) {
        JsonObject trade = OrderRoutes.userTrade(req, req.require("tid"));
        JsonObject group = req.store().find("groupBuys", "groupBuyId", Store.str(trade, "groupBuyId"));
        if (group == null) {
            throw Fail.notFound("拼团不存在");
        }
        return myGroupJson(req.store(), group, trade);
    }

    static JsonElement groupMembers(Request req) {
        JsonObject group = req.store().find("groupBuys", "groupBuyId", req.require("groupBuyId"));
        if (group == null) {
            throw Fail.notFound("拼团不存在");
        }
        return memberJson(req.store(), group);
    }
}
