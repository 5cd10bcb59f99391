/*
 * Part of the backend stand-in that replaces the shop's server (see BackendServer): daily sign-in,
 * the user's score (cat coins) and its history, score missions, lotteries, exchanging score for
 * coupons, the share event, and the member levels with their perks.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.security.SecureRandom;
import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import static backend.Router.Wrap.BASE;

/**
 * Tables read: users, userLevels, coupons, userCoupons, uiInfos (see UserRoutes, StartRoutes) and
 * <ul>
 * <li>integralRecords {userId, source, operate PLUS|MINUS, integral, createTime}: the score
 * ledger; a user's score is its sum.</li>
 * <li>expRecords {userId, exp, source, createTime}: how users.exp was earned.</li>
 * <li>signIns {recordId, userId, signInTime, serialNum, integral, content, picPathList}: one row
 * per day signed; serialNum is the day's place in the streak, content and picPathList (uploaded
 * object keys) the note signed with, if any.</li>
 * <li>taskGroups {groupId, title, description}, tasks {taskId, groupId, title, target, total,
 * rewardDescription}, taskRecords {userId, target, createTime}: a mission's progress is the number
 * of its target's records today. The other areas record the actions of the missions (see
 * recordTask): a topic post (CommunityRoutes), a goods page opened and goods shared (DetailRoutes),
 * a video opened (VideoRoutes).</li>
 * <li>lotteries {lotteryId, title, integralConsumption}, lotteryPrizes {id, lotteryId, awardType
 * (1 coupon, 2 coins, 3 nothing), description, couponId, integral, weight}, lotteryDraws.</li>
 * <li>integralCoupons {couponId, integral}: coupons sold for score on the sign-in page.</li>
 * <li>grabCoupons {id, eventType, couponId, integralConsumption, surplus, eachRoundCount,
 * startTime, endTime}: the score exchange (eventType 4).</li>
 * <li>shareInfos {id, displayArea, url, navigationBarColor, fontColor, label, startTime, endTime}
 * and extraPrizes {id, lotteryId, prizeName, startTime, endTime}: events with a time window.</li>
 * <li>levelPrizes {id, type, level, couponId, description, picPath, limit, receiveCount, endTime}
 * and levelPrizeReceipts {userId, prizeId, type, year, createTime}: member perks. Type 1 birthday
 * coupon (in the birthday month, once a year; open but not claimable while the user has no
 * birthday), 2 upgrade coupon (one per level, for the level the
 * user is at), 3 peripherals (limited, for users of the prize's level and above), 4 top-level
 * gift (handed out by customer service).</li>
 * </ul>
 * Days are counted in the shop's time zone, ZONE.
 */
public class ScoreRoutes implements Area {

    public static final ZoneId ZONE = ZoneId.of("Asia/Shanghai");

    /** The targets of the missions (table tasks) that other areas' actions count for. */
    static final String MISSION_TOPIC = "10000";
    static final String MISSION_BROWSE = "10001";
    static final String MISSION_VIDEO = "10002";
    static final String MISSION_SHARE = "10003";

    /** Coupons got with score stay valid this long. */
    static final long COUPON_VALID_MS = 7L * 24 * 60 * 60 * 1000;

    static final String CAN = "CAN_BE_RECEIVED";
    static final String ALREADY = "ALREADY_RECEIVED";
    static final String CANNOT = "CANNOT_BE_RECEIVED";
    static final String NO_LEFT = "NO_LEFT";

    private static final SecureRandom RANDOM = new SecureRandom();

    @Override
    public void register(Router r) {
        r.get("signIn/getUserSignInDetail", BASE, ScoreRoutes::signInDetail);
        r.get("signIn/getTodaySignInStatus", BASE, req -> new JsonPrimitive(
                todaySignIn(req.store(), Store.str(req.user(), "userId")) != null));
        r.post("signIn/signIn", BASE, ScoreRoutes::signIn);

        r.get("users/getUserIntegralRecordList", BASE, ScoreRoutes::integralRecords);
        r.get("task/getTaskList", BASE, ScoreRoutes::taskList);

        r.get("lottery/getIntegralLotteryPrizeList", BASE, ScoreRoutes::signGiftList);
        r.get("lottery/getIntegralLotteryPrize", BASE, req -> {
            JsonObject prize = draw(req);
            JsonObject o = new JsonObject();
            o.add("id", prize.get("id"));
            o.addProperty("toast", "恭喜获得" + Store.str(prize, "description"));
            return o;
        });
        r.get("lottery/getLotteryPrizeList", BASE, ScoreRoutes::lotteryPrizeList);
        r.post("lottery/v2/getLotteryPrize", BASE, ScoreRoutes::draw);
        r.get("lottery/checkInProgressExtraPrizeExist", BASE,
                req -> new JsonPrimitive(!inWindow(req.store(), "extraPrizes").isEmpty()));

        r.post("coupon/receiveIntegralCoupon", BASE, ScoreRoutes::receiveIntegralCoupon);
        r.get("crabCoupon/getCouponList", BASE, ScoreRoutes::grabCouponList);
        r.post("crabCoupon/grabCoupon", BASE, ScoreRoutes::grabCoupon);

        r.get("share/getShareInfoByDisplayArea", BASE, ScoreRoutes::shareInfo);
        r.get("share/checkInProgressShareExist", BASE,
                req -> new JsonPrimitive(!inWindow(req.store(), "shareInfos").isEmpty()));

        r.get("userLevel/getUserLevelInfo", BASE, ScoreRoutes::userLevelInfo);
        r.get("userLevel/getUserLevelList", BASE, ScoreRoutes::userLevelList);
        r.get("userLevel/getUserExpRecordList", BASE, ScoreRoutes::expRecords);
        r.get("userLevel/getUserLevelPrizeInfo", BASE, ScoreRoutes::levelPrizeInfo);
        r.post("userLevel/receivePrize", BASE, ScoreRoutes::receivePrize);
        r.post("userLevel/receivePrizeByPrizeId", BASE, ScoreRoutes::receivePrizeById);
    }

    // ---------------------------------------------------------------- score

    /**
     * The user's score: the sum of the ledger.
     */
    public static double balance(Store store, String userId) {
        double sum = 0;
        for (JsonObject r : store.filter("integralRecords", o -> userId.equals(Store.str(o, "userId")))) {
            sum += "PLUS".equals(Store.str(r, "operate")) ? Store.dbl(r, "integral") : -Store.dbl(r, "integral");
        }
        return sum;
    }

    private static void addRecord(Store store, String userId, String operate, double integral, String source) {
        JsonObject r = new JsonObject();
        r.addProperty("userId", userId);
        r.addProperty("source", source);
        r.addProperty("operate", operate);
        r.addProperty("integral", integral);
        r.addProperty("createTime", Api.now());
        store.insert("integralRecords", r);
    }

    /**
     * Takes integral from the user's score, refused when the score is short of it.
     */
    private static void spend(Store store, String userId, double integral, String source) {
        if (balance(store, userId) < integral) {
            throw Fail.refused("猫币不足");
        }
        addRecord(store, userId, "MINUS", integral, source);
    }

    /**
     * The user's score history, newest first (the app asks for no page: all of it).
     */
    static JsonElement integralRecords(Request req) {
        String userId = Store.str(req.user(), "userId");
        return newestFirst(req.store().filter("integralRecords", o -> userId.equals(Store.str(o, "userId"))),
                "source", "createTime", "operate", "integral");
    }

    private static JsonArray newestFirst(List<JsonObject> rows, String... fields) {
        rows.sort(Comparator.comparingLong((JsonObject o) -> Store.lng(o, "createTime")).reversed());
        JsonArray result = new JsonArray();
        for (JsonObject row : rows) {
            JsonObject o = new JsonObject();
            for (String f : fields) {
                o.add(f, row.get(f));
            }
            result.add(o);
        }
        return result;
    }

    // ---------------------------------------------------------------- sign-in

    static LocalDate dayOf(long millis) {
        return Instant.ofEpochMilli(millis).atZone(ZONE).toLocalDate();
    }

    private static long startOf(LocalDate day) {
        return day.atStartOfDay(ZONE).toInstant().toEpochMilli();
    }

    private static JsonObject signInOn(Store store, String userId, LocalDate day) {
        for (JsonObject s : store.filter("signIns", o -> userId.equals(Store.str(o, "userId")))) {
            if (dayOf(Store.lng(s, "signInTime")).equals(day)) {
                return s;
            }
        }
        return null;
    }

    static JsonObject todaySignIn(Store store, String userId) {
        return signInOn(store, userId, LocalDate.now(ZONE));
    }

    /**
     * The score for the n-th day of a streak: 10 on the first day, 5 more each day up to 30, and
     * every 7th day in a row a streak gift of 100.
     */
    static int reward(int serialNum) {
        if (serialNum % 7 == 0) {
            return 100;
        }
        return Math.min(10 + 5 * (serialNum - 1), 30);
    }

    /**
     * The day's place in the streak: its own when signed; otherwise the place it would take if
     * signed, i.e. one after a signed day before, and for days to come one after the day before.
     */
    private static int serialOn(Store store, String userId, LocalDate day, LocalDate today) {
        JsonObject signed = signInOn(store, userId, day);
        if (signed != null) {
            return Store.integer(signed, "serialNum");
        }
        JsonObject before = signInOn(store, userId, day.minusDays(1));
        if (before != null) {
            return Store.integer(before, "serialNum") + 1;
        }
        return day.isAfter(today) ? serialOn(store, userId, day.minusDays(1), today) + 1 : 1;
    }

    /**
     * SignDetailBean: signed today, the score, week (today's place in the week, Sunday 0) and the
     * week from Sunday to Saturday: each day's start, whether it was signed (praised), its place in
     * the streak and its score, got or to be got.
     */
    static JsonElement signInDetail(Request req) {
        Store store = req.store();
        String userId = Store.str(req.user(), "userId");
        LocalDate today = LocalDate.now(ZONE);
        int week = today.getDayOfWeek().getValue() % 7;
        JsonArray days = new JsonArray();
        for (int i = 0; i < 7; i++) {
            LocalDate day = today.minusDays(week - i);
            JsonObject signed = signInOn(store, userId, day);
            int serial = serialOn(store, userId, day, today);
            JsonObject o = new JsonObject();
            o.addProperty("createTime", startOf(day));
            o.addProperty("praised", signed != null);
            o.addProperty("serialNum", serial);
            o.addProperty("integral", signed != null ? Store.integer(signed, "integral") : reward(serial));
            o.addProperty("needHide", false);
            days.add(o);
        }
        JsonObject o = new JsonObject();
        o.addProperty("isSigned", signInOn(store, userId, today) != null);
        o.addProperty("integral", balance(store, userId));
        o.addProperty("currentTime", Api.now());
        o.addProperty("week", week);
        o.add("weekSignInInfoList", days);
        return o;
    }

    /**
     * Signs the user in for today, once a day: the streak goes on from yesterday or starts again,
     * the day's score is added and the sign-in mission counts. An optional note (content) and its
     * pictures (picPaths: uploaded object keys joined by commas) are kept with it. Answers the
     * record (SignUserBean), its pictures as URLs as CommunityRoutes shows a comment's.
     */
    static JsonElement signIn(Request req) {
        Store store = req.store();
        JsonObject user = req.user();
        String userId = Store.str(user, "userId");
        LocalDate today = LocalDate.now(ZONE);
        if (signInOn(store, userId, today) != null) {
            throw Fail.refused("今天已经签到过了，明天再来吧");
        }
        int serial = serialOn(store, userId, today, today);
        int integral = reward(serial);
        JsonObject s = new JsonObject();
        s.addProperty("recordId", Api.newId());
        s.addProperty("userId", userId);
        s.addProperty("signInTime", Api.now());
        s.addProperty("serialNum", serial);
        s.addProperty("integral", integral);
        s.addProperty("content", req.param("content"));
        s.add("picPathList", Api.keys(req.param("picPaths", "")));
        store.insert("signIns", s);
        addRecord(store, userId, "PLUS", integral, serial % 7 == 0 ? "连续签到" + serial + "天礼包" : "每日签到");
        recordTask(store, userId, "sign");

        JsonObject o = new JsonObject();
        o.add("recordId", s.get("recordId"));
        o.add("userName", user.get("username"));
        o.add("userAvatarPicPath", user.get("avatarPicPath"));
        o.add("content", s.get("content"));
        o.add("signInTime", s.get("signInTime"));
        o.add("picPathList", CommunityRoutes.pictures(s));
        o.addProperty("praiseCount", 0);
        o.addProperty("praised", false);
        return o;
    }

    // ---------------------------------------------------------------- missions

    /**
     * Counts one action of the user for the missions of the target.
     */
    static void recordTask(Store store, String userId, String target) {
        JsonObject task = new JsonObject();
        task.addProperty("userId", userId);
        task.addProperty("target", target);
        task.addProperty("createTime", Api.now());
        store.insert("taskRecords", task);
    }

    /**
     * The mission groups with their missions; progress is today's count of the mission's target
     * for the user (0 when nobody is logged in), at most total.
     */
    static JsonElement taskList(Request req) {
        Store store = req.store();
        JsonObject user = req.userOrNull();
        String userId = user == null ? null : Store.str(user, "userId");
        LocalDate today = LocalDate.now(ZONE);
        JsonArray result = new JsonArray();
        for (JsonObject group : store.table("taskGroups")) {
            JsonArray subtasks = new JsonArray();
            for (JsonObject task : store.filter("tasks", t -> Store.str(group, "groupId").equals(Store.str(t, "groupId")))) {
                String target = Store.str(task, "target");
                int done = userId == null ? 0 : store.filter("taskRecords", t -> userId.equals(Store.str(t, "userId"))
                        && target.equals(Store.str(t, "target"))
                        && dayOf(Store.lng(t, "createTime")).equals(today)).size();
                JsonObject o = new JsonObject();
                o.add("title", task.get("title"));
                o.addProperty("progress", Math.min(done, Store.integer(task, "total")));
                o.add("total", task.get("total"));
                o.add("target", task.get("target"));
                o.add("rewardDescription", task.get("rewardDescription"));
                subtasks.add(o);
            }
            JsonObject o = new JsonObject();
            o.add("title", group.get("title"));
            o.add("description", group.get("description"));
            o.add("subtasksList", subtasks);
            result.add(o);
        }
        return result;
    }

    // ---------------------------------------------------------------- lotteries

    private static JsonObject lottery(Request req) {
        JsonObject lottery = req.store().find("lotteries", "lotteryId", req.require("lotteryId"));
        if (lottery == null) {
            throw Fail.notFound("抽奖活动不存在");
        }
        return lottery;
    }

    private static List<JsonObject> prizes(Store store, JsonObject lottery) {
        String id = Store.str(lottery, "lotteryId");
        return store.filter("lotteryPrizes", p -> id.equals(Store.str(p, "lotteryId")));
    }

    /**
     * A prize as the app reads it (LotteryBean): id, description, awardType, integral and, for a
     * coupon, couponSnapshots (the coupon kind).
     */
    private static JsonObject prizeJson(Store store, JsonObject prize) {
        JsonObject o = new JsonObject();
        o.add("id", prize.get("id"));
        o.add("description", prize.get("description"));
        o.add("awardType", prize.get("awardType"));
        o.addProperty("integral", Store.integer(prize, "integral"));
        JsonObject coupon = store.find("coupons", "couponId", Store.str(prize, "couponId"));
        o.add("couponSnapshots", coupon == null ? JsonNull.INSTANCE : coupon.deepCopy());
        return o;
    }

    /**
     * The sign-in page's lottery prizes (SignGiftBean): id, awardType and the coupon's discount
     * rate (0 for what is no discount coupon).
     */
    static JsonElement signGiftList(Request req) {
        Store store = req.store();
        JsonArray result = new JsonArray();
        for (JsonObject prize : prizes(store, lottery(req))) {
            JsonObject coupon = store.find("coupons", "couponId", Store.str(prize, "couponId"));
            JsonObject o = new JsonObject();
            o.add("id", prize.get("id"));
            o.add("awardType", prize.get("awardType"));
            o.addProperty("discountRate", coupon != null && Store.bool(coupon, "percentageDiscount")
                    ? Store.dbl(coupon, "discountRate") : 0);
            result.add(o);
        }
        return result;
    }

    /**
     * LotteryDetailListBean: the cost of a draw and the prizes.
     */
    static JsonElement lotteryPrizeList(Request req) {
        Store store = req.store();
        JsonObject lottery = lottery(req);
        JsonArray list = new JsonArray();
        for (JsonObject prize : prizes(store, lottery)) {
            list.add(prizeJson(store, prize));
        }
        JsonObject o = new JsonObject();
        o.add("integralConsumption", lottery.get("integralConsumption"));
        o.add("lotteryPrizeList", list);
        return o;
    }

    /**
     * One draw: the lottery's cost is taken from the score (refused when short), a prize is drawn
     * by weight and given (a coupon, or coins added to the score). Answers the prize (LotteryBean).
     */
    static JsonObject draw(Request req) {
        Store store = req.store();
        String userId = Store.str(req.user(), "userId");
        JsonObject lottery = lottery(req);
        List<JsonObject> prizes = prizes(store, lottery);
        if (prizes.isEmpty()) {
            throw Fail.refused("奖品已抽完");
        }
        spend(store, userId, Store.dbl(lottery, "integralConsumption"), Store.str(lottery, "title"));
        int total = 0;
        for (JsonObject p : prizes) {
            total += Store.integer(p, "weight");
        }
        int pick = RANDOM.nextInt(Math.max(total, 1));
        JsonObject prize = prizes.get(prizes.size() - 1);
        for (JsonObject p : prizes) {
            pick -= Store.integer(p, "weight");
            if (pick < 0) {
                prize = p;
                break;
            }
        }
        switch (Store.integer(prize, "awardType")) {
            case 1:
                giveCoupon(store, userId, Store.str(prize, "couponId"));
                break;
            case 2:
                addRecord(store, userId, "PLUS", Store.integer(prize, "integral"), "抽奖获得");
                break;
            default:
                break;
        }
        JsonObject d = new JsonObject();
        d.addProperty("userId", userId);
        d.add("lotteryId", lottery.get("lotteryId"));
        d.add("prizeId", prize.get("id"));
        d.addProperty("createTime", Api.now());
        store.insert("lotteryDraws", d);
        return prizeJson(store, prize);
    }

    // ---------------------------------------------------------------- coupons for score

    /**
     * Gives the user a coupon of the kind, valid from now for COUPON_VALID_MS.
     */
    static JsonObject giveCoupon(Store store, String userId, String couponId) {
        long now = Api.now();
        JsonObject c = new JsonObject();
        c.addProperty("id", Api.newId());
        c.addProperty("userId", userId);
        c.addProperty("couponId", couponId);
        c.addProperty("startTime", now);
        c.addProperty("endTime", now + COUPON_VALID_MS);
        c.addProperty("used", false);
        c.addProperty("receiveTime", now);
        c.addProperty("notified", false);
        return store.insert("userCoupons", c);
    }

    private static String title(Store store, String couponId) {
        JsonObject coupon = store.find("coupons", "couponId", couponId);
        return coupon == null ? "" : Store.str(coupon, "title");
    }

    /**
     * Buys the coupon couponId at its price in integralCoupons; data "success".
     */
    static JsonElement receiveIntegralCoupon(Request req) {
        Store store = req.store();
        String userId = Store.str(req.user(), "userId");
        String couponId = req.require("couponId");
        JsonObject offer = store.find("integralCoupons", "couponId", couponId);
        if (offer == null) {
            throw Fail.notFound("该优惠券不能兑换");
        }
        spend(store, userId, Store.dbl(offer, "integral"), "兑换" + title(store, couponId));
        giveCoupon(store, userId, couponId);
        return new JsonPrimitive("success");
    }

    /**
     * The coupons of the event type ("eventType", 4 is the score exchange) that are on now, as
     * ScoreExchangeCoupBean: the coupon kind's fields and the offer's.
     */
    static JsonElement grabCouponList(Request req) {
        Store store = req.store();
        String eventType = req.require("eventType");
        long now = Api.now();
        JsonArray result = new JsonArray();
        for (JsonObject offer : store.filter("grabCoupons", g -> eventType.equals(Store.str(g, "eventType")))) {
            long start = Store.lng(offer, "startTime");
            long end = Store.lng(offer, "endTime");
            if (now < start || now >= end) {
                continue;
            }
            JsonObject o = new JsonObject();
            JsonObject coupon = store.find("coupons", "couponId", Store.str(offer, "couponId"));
            if (coupon != null) {
                for (String f : new String[]{"title", "synopsis", "par_value", "fullAmount", "stintType",
                        "discountRate", "percentageDiscount"}) {
                    o.add(f, coupon.get(f));
                }
            }
            for (String f : new String[]{"id", "couponId", "picPath", "integralConsumption", "surplus",
                    "eachRoundCount", "startTime", "endTime"}) {
                o.add(f, offer.has(f) ? offer.get(f) : JsonNull.INSTANCE);
            }
            o.addProperty("startTimeLeft", 0);
            o.addProperty("endTimeLeft", (int) Math.min(Integer.MAX_VALUE, (end - now) / 1000));
            o.addProperty("canReceive", Store.integer(offer, "surplus") > 0);
            result.add(o);
        }
        return result;
    }

    /**
     * Exchanges score for one coupon of the offer "id": refused when none is left or the score is
     * short; otherwise the score goes down, one fewer is left and the user has the coupon.
     */
    static JsonElement grabCoupon(Request req) {
        Store store = req.store();
        String userId = Store.str(req.user(), "userId");
        JsonObject offer = store.find("grabCoupons", "id", req.require("id"));
        long now = Api.now();
        if (offer == null || now < Store.lng(offer, "startTime") || now >= Store.lng(offer, "endTime")) {
            throw Fail.notFound("兑换活动不存在或已结束");
        }
        if (Store.integer(offer, "surplus") <= 0) {
            throw Fail.refused("该优惠券已兑完");
        }
        String couponId = Store.str(offer, "couponId");
        spend(store, userId, Store.dbl(offer, "integralConsumption"), "兑换" + title(store, couponId));
        offer.addProperty("surplus", Store.integer(offer, "surplus") - 1);
        giveCoupon(store, userId, couponId);
        return new JsonPrimitive("success");
    }

    // ---------------------------------------------------------------- events

    private static List<JsonObject> inWindow(Store store, String table) {
        long now = Api.now();
        return store.filter(table, o -> Store.lng(o, "startTime") <= now && now < Store.lng(o, "endTime"));
    }

    /**
     * The share event on now for the display area (ShareInfo); data null when there is none.
     */
    static JsonElement shareInfo(Request req) {
        String area = req.require("displayArea");
        for (JsonObject s : inWindow(req.store(), "shareInfos")) {
            if (area.equals(Store.str(s, "displayArea"))) {
                JsonObject o = new JsonObject();
                for (String f : new String[]{"id", "url", "navigationBarColor", "fontColor", "label"}) {
                    o.add(f, s.get(f));
                }
                return o;
            }
        }
        return null;
    }

    // ---------------------------------------------------------------- levels

    private static List<JsonObject> levelsByLevel(Store store) {
        List<JsonObject> levels = new ArrayList<>(store.table("userLevels"));
        levels.sort(Comparator.comparingInt(l -> Store.integer(l, "level")));
        return levels;
    }

    /**
     * The level after the given one; null at the top.
     */
    private static JsonObject nextLevel(Store store, int level) {
        for (JsonObject l : levelsByLevel(store)) {
            if (Store.integer(l, "level") > level) {
                return l;
            }
        }
        return null;
    }

    private static int levelNumber(Store store, JsonObject user) {
        JsonObject level = UserRoutes.levelOf(store, user);
        return level == null ? 0 : Store.integer(level, "level");
    }

    /**
     * The perk types of a level: those with a prize for the level or one below.
     */
    private static JsonArray prizeTypes(Store store, int level) {
        JsonArray types = new JsonArray();
        for (int type = 1; type <= 4; type++) {
            final int t = type;
            if (!store.filter("levelPrizes", p -> Store.integer(p, "type") == t && Store.integer(p, "level") <= level).isEmpty()) {
                types.add(type);
            }
        }
        return types;
    }

    /**
     * UserLevelDetailBean: the user's exp, level, the exp of this level and of the next (this
     * level's again at the top), and the state of each perk type of the level.
     */
    static JsonElement userLevelInfo(Request req) {
        Store store = req.store();
        JsonObject user = req.user();
        JsonObject level = UserRoutes.levelOf(store, user);
        if (level == null) {
            throw Fail.notFound("等级信息不存在");
        }
        JsonObject next = nextLevel(store, Store.integer(level, "level"));
        JsonObject o = new JsonObject();
        o.addProperty("userExp", Store.dbl(user, "exp"));
        o.add("level", level.get("level"));
        o.add("levelName", level.get("levelName"));
        o.add("thisLevelNeedExp", level.get("needExp"));
        o.add("nextLevelNeedExp", (next == null ? level : next).get("needExp"));
        o.add("nextLevelName", next == null ? JsonNull.INSTANCE : next.get("levelName"));
        o.add("userAvatarPicPath", user.get("avatarPicPath"));
        JsonArray prizeList = new JsonArray();
        for (JsonElement type : prizeTypes(store, Store.integer(level, "level"))) {
            JsonObject p = new JsonObject();
            p.add("type", type);
            p.addProperty("canReceiveStatus", typeStatus(store, user, type.getAsInt()));
            prizeList.add(p);
        }
        o.add("prizeList", prizeList);
        return o;
    }

    /**
     * All levels (UserLevelBean), lowest first, each with the exp it needs, the next level's
     * and its perk types; userExp is the logged-in user's (0 for nobody).
     */
    static JsonElement userLevelList(Request req) {
        Store store = req.store();
        JsonObject user = req.userOrNull();
        JsonArray result = new JsonArray();
        for (JsonObject level : levelsByLevel(store)) {
            JsonObject next = nextLevel(store, Store.integer(level, "level"));
            JsonObject o = new JsonObject();
            o.add("level", level.get("level"));
            o.add("levelName", level.get("levelName"));
            o.add("needExp", level.get("needExp"));
            o.add("thisLevelNeedExp", level.get("needExp"));
            o.add("nextLevelNeedExp", (next == null ? level : next).get("needExp"));
            o.add("nextLevelName", next == null ? JsonNull.INSTANCE : next.get("levelName"));
            o.addProperty("userExp", user == null ? 0 : Store.dbl(user, "exp"));
            o.add("userAvatarPicPath", user == null ? JsonNull.INSTANCE : user.get("avatarPicPath"));
            o.add("prizeTypes", prizeTypes(store, Store.integer(level, "level")));
            result.add(o);
        }
        return result;
    }

    /**
     * How the user got their exp, newest first.
     */
    static JsonElement expRecords(Request req) {
        String userId = Store.str(req.user(), "userId");
        return newestFirst(req.store().filter("expRecords", o -> userId.equals(Store.str(o, "userId"))),
                "exp", "source", "createTime");
    }

    private static JsonObject receipt(Store store, String userId, String prizeId, int year) {
        for (JsonObject r : store.filter("levelPrizeReceipts", o -> userId.equals(Store.str(o, "userId"))
                && prizeId.equals(Store.str(o, "prizeId")))) {
            if (year == 0 || Store.integer(r, "year") == year) {
                return r;
            }
        }
        return null;
    }

    /**
     * The prizes of a perk type that concern the user: the birthday prize, the upgrade prize of
     * the user's level, every peripheral (lowest level first) or the top-level gift.
     */
    private static List<JsonObject> prizesOfType(Store store, JsonObject user, int type) {
        int level = levelNumber(store, user);
        List<JsonObject> list = store.filter("levelPrizes", p -> Store.integer(p, "type") == type
                && (type != 2 || Store.integer(p, "level") == level));
        list.sort(Comparator.comparingInt(p -> Store.integer(p, "level")));
        return list;
    }

    /**
     * The state of one prize for the user, by its type's rule; a prize above the user's level is
     * not receivable (a peripheral all given out reads NO_LEFT all the same).
     */
    static String prizeStatus(Store store, JsonObject user, JsonObject prize) {
        String userId = Store.str(user, "userId");
        String prizeId = Store.str(prize, "id");
        boolean levelReached = levelNumber(store, user) >= Store.integer(prize, "level");
        switch (Store.integer(prize, "type")) {
            case 1: {
                ZonedDateTime now = ZonedDateTime.now(ZONE);
                if (receipt(store, userId, prizeId, now.getYear()) != null) {
                    return ALREADY;
                }
                // Without a birthday the gift is open: the app then asks for the birthday first.
                long birthday = Store.lng(user, "birthday");
                boolean birthdayMonth = birthday == 0
                        || Instant.ofEpochMilli(birthday).atZone(ZONE).getMonth() == now.getMonth();
                return levelReached && birthdayMonth ? CAN : CANNOT;
            }
            case 2:
                if (receipt(store, userId, prizeId, 0) != null) {
                    return ALREADY;
                }
                return levelReached ? CAN : CANNOT;
            case 3:
                if (receipt(store, userId, prizeId, 0) != null) {
                    return ALREADY;
                }
                if (Store.integer(prize, "receiveCount") >= Store.integer(prize, "limit")) {
                    return NO_LEFT;
                }
                return levelReached && Api.now() < Store.lng(prize, "endTime") ? CAN : CANNOT;
            default:
                return CANNOT;
        }
    }

    /**
     * The state of a perk type: receivable when one of its prizes is, received when one was,
     * else not receivable.
     */
    private static String typeStatus(Store store, JsonObject user, int type) {
        String status = CANNOT;
        for (JsonObject prize : prizesOfType(store, user, type)) {
            String s = prizeStatus(store, user, prize);
            if (CAN.equals(s)) {
                return CAN;
            }
            if (ALREADY.equals(s)) {
                status = ALREADY;
            }
        }
        return status;
    }

    /**
     * GiftDetailBean for the perk type "type": its state and its prizes with their own state, the
     * time left to claim them (ms), their coupon (couponSnapshots) and counts.
     */
    static JsonElement levelPrizeInfo(Request req) {
        Store store = req.store();
        JsonObject user = req.user();
        int type = req.intParam("type", 0);
        long now = Api.now();
        JsonArray list = new JsonArray();
        for (JsonObject prize : prizesOfType(store, user, type)) {
            JsonObject o = new JsonObject();
            for (String f : new String[]{"id", "level", "description", "picPath"}) {
                o.add(f, prize.has(f) ? prize.get(f) : JsonNull.INSTANCE);
            }
            o.addProperty("receiveCount", Store.integer(prize, "receiveCount"));
            o.addProperty("limit", Store.integer(prize, "limit"));
            o.addProperty("leftTime", prize.has("endTime") ? Math.max(0, Store.lng(prize, "endTime") - now) : 0);
            o.addProperty("canReceiveStatus", prizeStatus(store, user, prize));
            JsonObject coupon = store.find("coupons", "couponId", Store.str(prize, "couponId"));
            o.add("couponSnapshots", coupon == null ? JsonNull.INSTANCE : coupon.deepCopy());
            list.add(o);
        }
        JsonObject o = new JsonObject();
        o.addProperty("type", type);
        o.addProperty("canReceiveStatus", typeStatus(store, user, type));
        o.addProperty("noPrizePicPath", "https://img.shop.example/level/no_prize.png");
        o.add("userLevelPrizeBaseList", list);
        return o;
    }

    /**
     * Claims the prize for the user, refused unless its state is receivable: a coupon prize gives
     * the coupon, a peripheral counts one more given out.
     */
    private static JsonElement claim(Store store, JsonObject user, JsonObject prize) {
        switch (prizeStatus(store, user, prize)) {
            case CAN:
                break;
            case ALREADY:
                throw Fail.refused("已经领取过了");
            case NO_LEFT:
                throw Fail.refused("已领完");
            default:
                throw Fail.refused("暂不可领取");
        }
        String userId = Store.str(user, "userId");
        if (Store.integer(prize, "type") == 1 && Store.lng(user, "birthday") == 0) {
            throw Fail.refused("请先填写生日");
        }
        if (Store.str(prize, "couponId") != null) {
            giveCoupon(store, userId, Store.str(prize, "couponId"));
        }
        if (Store.integer(prize, "type") == 3) {
            prize.addProperty("receiveCount", Store.integer(prize, "receiveCount") + 1);
        }
        JsonObject r = new JsonObject();
        r.addProperty("userId", userId);
        r.addProperty("prizeId", Store.str(prize, "id"));
        r.add("type", prize.get("type"));
        r.addProperty("year", ZonedDateTime.now(ZONE).getYear());
        r.addProperty("createTime", Api.now());
        store.insert("levelPrizeReceipts", r);
        return new JsonPrimitive("success");
    }

    /**
     * Claims the first receivable prize of the perk type "type" (or is refused as its first prize
     * would be).
     */
    static JsonElement receivePrize(Request req) {
        Store store = req.store();
        JsonObject user = req.user();
        List<JsonObject> prizes = prizesOfType(store, user, req.intParam("type", 0));
        if (prizes.isEmpty()) {
            throw Fail.refused("暂不可领取");
        }
        for (JsonObject prize : prizes) {
            if (CAN.equals(prizeStatus(store, user, prize))) {
                return claim(store, user, prize);
            }
        }
        return claim(store, user, prizes.get(0));
    }

    static JsonElement receivePrizeById(Request req) {
        Store store = req.store();
        JsonObject user = req.user();
        JsonObject prize = store.find("levelPrizes", "id", req.require("prizeId"));
        if (prize == null) {
            throw Fail.notFound("奖品不存在");
        }
        return claim(store, user, prize);
    }
}
