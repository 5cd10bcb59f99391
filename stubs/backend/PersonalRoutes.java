/*
 * Part of the backend stand-in that replaces the shop's server (see BackendServer): the personal
 * centre: the "mine" tab's counters, app version, upgrade gift, feedback, shipping addresses with
 * the area lists, favourites and the skin tests.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

import static backend.Router.Wrap.BASE;

/**
 * Tables read: messages, userCoupons/coupons (see StartRoutes), trades (status TRADE_FINISHED
 * counts as completed), articles (see Articles), categories (see HomeRoutes), skinTextures (see
 * UserRoutes).
 * <p>
 * Tables of this area:
 * <ul>
 * <li>appVersions (version, versionInfo, download, must, releaseTime): the newest release is the
 * latest version; an update is a must when any release newer than the caller's is.</li>
 * <li>upgradeRewards (level, couponId, days): the coupon a user gets for reaching a level, good for
 * days; claims in upgradeRewardClaims (userId, level, claimTime), once per level.</li>
 * <li>opinions (id, userId, message, mobileNo, picPaths, createTime): feedback.</li>
 * <li>addresses (id, userId, consigneeName, mobileNo, province, city, district, address,
 * acquiescence, createTime): one default (acquiescence) per user; the first address is the
 * default, and when the default goes the newest one left takes its place.</li>
 * <li>provinces (id, name), cities (id, provinceId, name), districts (id, cityId, name).</li>
 * <li>favorites (userId, articleId, createTime). A favourite is invalid when its article is gone or
 * off sale.</li>
 * <li>skinTests (id, title, coverPicPath, sort); skinTestSubjects (id, skinTestId, sort, title,
 * options [{id, title, resultId}]); skinTestResults (id, skinTestId, title, description,
 * skinTextureId, articleIds, recommendations [{id, title, description, articleIds}]);
 * skinTestAnswers (userId, skinTestId, resultId, optionIds, createTime), the latest per user and
 * test. The result is the one most of the chosen options point to (ties: the earlier result);
 * a result naming a skin texture sets the user's.</li>
 * </ul>
 */
public class PersonalRoutes implements Area {

    private static final long DAY_MS = 24L * 60 * 60 * 1000;
    private static final Pattern MOBILE = Pattern.compile("1\\d{10}");

    @Override
    public void register(Router r) {
        r.get("version/getLatestVersion", BASE, PersonalRoutes::latestVersion);
        r.get("upgradeRewards/getUpgradeRewards", BASE, PersonalRoutes::upgradeRewards);
        r.post("opinion/add", BASE, PersonalRoutes::addOpinion);

        r.post("shippingAddress/addShippingAddress", BASE, PersonalRoutes::addAddress);
        r.get("shippingAddress/getShippingAddressInfo", BASE, PersonalRoutes::addresses);
        r.post("shippingAddress/modifyShippingAddressByid", BASE, PersonalRoutes::modifyAddress);
        r.get("shippingAddress/getDefaultShippingAddressByUserId", BASE, PersonalRoutes::defaultAddress);
        r.get("shippingAddress/getShippingAddressById", BASE, req -> addressJson(ownAddress(req, req.require("id"))));
        r.post("shippingAddress/deletedShippingAddressById", BASE, PersonalRoutes::deleteAddresses);
        r.get("AD/getProvinces", BASE, req -> areas(req.store().table("provinces")));
        r.get("AD/getCitiesByProvinceId", BASE, req -> areas(req.store().filter("cities",
                c -> req.require("provinceId").equals(Store.str(c, "provinceId")))));
        r.get("AD/getDistrictsByCityId", BASE, req -> areas(req.store().filter("districts",
                d -> req.require("cityId").equals(Store.str(d, "cityId")))));

        r.get("favorites/getValidFavoritesInfoByUserId", BASE, req -> Api.page(favoriteRows(req, true), req));
        r.get("favorites/getInvalidFavoritesInfoByUserId", BASE, req -> Api.page(favoriteRows(req, false), req));
        r.get("favorites/v2/getFavoritesInfoByUserId", BASE, PersonalRoutes::favoriteGroups);
        r.post("favorites/deletedFavoritesInvalidArticle", BASE, PersonalRoutes::clearInvalidFavorites);

        r.get("skinTest/getList", BASE, PersonalRoutes::skinTests);
        r.get("skinTest/getSubjectList", BASE, PersonalRoutes::skinTestSubjects);
        r.post("skinTest/submitAnswer", BASE, PersonalRoutes::submitAnswer);
        r.get("skinTest/recommendArticle", BASE, PersonalRoutes::recommendArticles);
    }

    // ---------------------------------------------------------------- mine tab, settings




    /**
     * The newest release {version, versionInfo, download, must}; must when any release newer than
     * versionNum (the caller's version; none: every release) is a must.
     */
    static JsonElement latestVersion(Request req) {
        String current = req.param("versionNum", "");
        JsonObject latest = null;
        boolean must = false;
        for (JsonObject v : req.store().table("appVersions")) {
            if (latest == null || compareVersions(Store.str(v, "version"), Store.str(latest, "version")) > 0) {
                latest = v;
            }
            if (compareVersions(Store.str(v, "version"), current) > 0 && Store.bool(v, "must")) {
                must = true;
            }
        }
        if (latest == null) {
            throw Fail.notFound("暂无版本信息");
        }
        JsonObject o = new JsonObject();
        o.add("version", latest.get("version"));
        o.add("versionInfo", latest.get("versionInfo"));
        o.add("download", latest.get("download"));
        o.addProperty("must", must);
        return o;
    }

    /**
     * Compares dotted version numbers part by part ("1.10" is newer than "1.9"); an empty or
     * missing version is the oldest.
     */
    static int compareVersions(String a, String b) {
        String[] pa = a == null || a.isEmpty() ? new String[0] : a.split("\\.");
        String[] pb = b == null || b.isEmpty() ? new String[0] : b.split("\\.");
        for (int i = 0; i < Math.max(pa.length, pb.length); i++) {
            int x = i < pa.length ? parseOrZero(pa[i]) : -1;
            int y = i < pb.length ? parseOrZero(pb[i]) : -1;
            if (x != y) {
                return Integer.compare(x, y);
            }
        }
        return 0;
    }

    private static int parseOrZero(String s) {
        try {
            return Integer.parseInt(s.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * Gives the user the coupon of every level reached (see UserRoutes.levelOf) and not claimed
     * yet; data "success", refused when there is nothing to claim.
     */
    static JsonElement upgradeRewards(Request req) {
        JsonObject user = req.user();
        String userId = Store.str(user, "userId");
        Store store = req.store();
        JsonObject level = UserRoutes.levelOf(store, user);
        int reached = level == null ? 0 : Store.integer(level, "level");
        long now = Api.now();
        int given = 0;
        for (JsonObject reward : store.table("upgradeRewards")) {
            int rewardLevel = Store.integer(reward, "level");
            boolean claimed = !store.filter("upgradeRewardClaims", c -> userId.equals(Store.str(c, "userId"))
                    && Store.integer(c, "level") == rewardLevel).isEmpty();
            if (rewardLevel > reached || claimed) {
                continue;
            }
            JsonObject coupon = new JsonObject();
            coupon.addProperty("id", Api.newId());
            coupon.addProperty("userId", userId);
            coupon.add("couponId", reward.get("couponId"));
            coupon.addProperty("startTime", now);
            coupon.addProperty("endTime", now + Store.lng(reward, "days") * DAY_MS);
            coupon.addProperty("used", false);
            coupon.addProperty("receiveTime", now);
            coupon.addProperty("notified", false);
            store.insert("userCoupons", coupon);
            JsonObject claim = new JsonObject();
            claim.addProperty("userId", userId);
            claim.addProperty("level", rewardLevel);
            claim.addProperty("claimTime", now);
            store.insert("upgradeRewardClaims", claim);
            given++;
        }
        if (given == 0) {
            throw Fail.refused("暂无可领取的升级奖励");
        }
        return new JsonPrimitive("success");
    }

    /**
     * Keeps the feedback (message and a contact; picPaths: uploaded object keys joined by commas);
     * a logged-in user's is tied to them. Data "success".
     */
    static JsonElement addOpinion(Request req) {
        JsonObject user = req.userOrNull();
        String message = req.require("message").trim();
        if (message.isEmpty()) {
            throw Fail.missing("message");
        }
        JsonObject o = new JsonObject();
        o.addProperty("id", Api.newId());
        o.addProperty("userId", user == null ? null : Store.str(user, "userId"));
        o.addProperty("message", message);
        o.addProperty("mobileNo", req.require("mobileNo"));
        o.add("picPaths", Api.keys(req.param("picPaths", "")));
        o.addProperty("createTime", Api.now());
        req.store().insert("opinions", o);
        return new JsonPrimitive("success");
    }

    // ---------------------------------------------------------------- addresses

    private static List<JsonObject> userAddresses(Store store, String userId) {
        List<JsonObject> list = store.filter("addresses", a -> userId.equals(Store.str(a, "userId")));
        list.sort(Comparator.comparingLong((JsonObject a) -> Store.lng(a, "createTime")).reversed());
        return list;
    }

    private static JsonObject ownAddress(Request req, String id) {
        String userId = Store.str(req.user(), "userId");
        JsonObject address = req.store().find("addresses", "id", id);
        if (address == null || !userId.equals(Store.str(address, "userId"))) {
            throw Fail.notFound("地址不存在");
        }
        return address;
    }

    private static JsonObject addressJson(JsonObject a) {
        JsonObject o = new JsonObject();
        for (String field : new String[]{"id", "consigneeName", "mobileNo", "province", "city", "district",
                "address", "acquiescence"}) {
            o.add(field, a.get(field));
        }
        return o;
    }

    /**
     * Reads and checks the address fields into the row; district may be empty (a city without
     * districts).
     */
    private static void readAddress(Request req, JsonObject row) {
        for (String field : new String[]{"consigneeName", "mobileNo", "province", "city", "address"}) {
            row.addProperty(field, req.require(field).trim());
        }
        row.addProperty("district", req.param("district", "").trim());
        if (!MOBILE.matcher(Store.str(row, "mobileNo")).matches()) {
            throw Fail.invalid("手机号码格式有误");
        }
    }

    private static void makeDefault(Store store, JsonObject address) {
        for (JsonObject a : userAddresses(store, Store.str(address, "userId"))) {
            a.addProperty("acquiescence", a == address);
        }
    }

    static JsonElement addAddress(Request req) {
        String userId = Store.str(req.user(), "userId");
        Store store = req.store();
        JsonObject row = new JsonObject();
        row.addProperty("id", Api.newId());
        row.addProperty("userId", userId);
        readAddress(req, row);
        boolean first = userAddresses(store, userId).isEmpty();
        row.addProperty("acquiescence", false);
        row.addProperty("createTime", Api.now());
        store.insert("addresses", row);
        if (first || Boolean.parseBoolean(req.param("acquiescence", "false"))) {
            makeDefault(store, row);
        }
        return new JsonPrimitive("success");
    }

    /**
     * The user's addresses, the default first, then the newest first; paged.
     */
    static JsonElement addresses(Request req) {
        List<JsonObject> list = userAddresses(req.store(), Store.str(req.user(), "userId"));
        list.sort(Comparator.comparing((JsonObject a) -> !Store.bool(a, "acquiescence")));
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject a : list) {
            rows.add(addressJson(a));
        }
        return Api.page(rows, req);
    }

    /**
     * Changes the address's fields; acquiescence true makes it the default, false (or absent)
     * leaves the default as it is.
     */
    static JsonElement modifyAddress(Request req) {
        JsonObject address = ownAddress(req, req.require("id"));
        JsonObject changed = address.deepCopy();
        readAddress(req, changed);
        for (String field : changed.keySet()) {
            address.add(field, changed.get(field));
        }
        if (Boolean.parseBoolean(req.param("acquiescence", "false"))) {
            makeDefault(req.store(), address);
        }
        return new JsonPrimitive("success");
    }

    /**
     * The default address; data null when the user has none.
     */
    static JsonElement defaultAddress(Request req) {
        for (JsonObject a : userAddresses(req.store(), Store.str(req.user(), "userId"))) {
            if (Store.bool(a, "acquiescence")) {
                return addressJson(a);
            }
        }
        return null;
    }

    /**
     * Deletes the user's addresses named in ids (joined by commas); data "success".
     */
    static JsonElement deleteAddresses(Request req) {
        String userId = Store.str(req.user(), "userId");
        Store store = req.store();
        List<String> ids = Arrays.asList(req.require("ids").split(","));
        for (String id : ids) {
            ownAddress(req, id.trim());
        }
        store.remove("addresses", a -> userId.equals(Store.str(a, "userId")) && ids.contains(Store.str(a, "id")));
        List<JsonObject> left = userAddresses(store, userId);
        if (!left.isEmpty() && left.stream().noneMatch(a -> Store.bool(a, "acquiescence"))) {
            makeDefault(store, left.get(0));
        }
        return new JsonPrimitive("success");
    }

    private static JsonElement areas(List<JsonObject> rows) {
        JsonArray list = new JsonArray();
        for (JsonObject row : rows) {
            JsonObject o = new JsonObject();
            o.add("id", row.get("id"));
            o.add("name", row.get("name"));
            list.add(o);
        }
        return list;
    }

    // ---------------------------------------------------------------- favourites

    private static boolean isValid(JsonObject article) {
        return article != null && !Articles.droppedOff(article);
    }



    /**
     * The articles of the user's valid (or invalid) favourites, newest favourite first; an invalid
     * favourite whose article is gone has none.
     */
    private static List<JsonObject> favoriteArticles(Request req, boolean valid) {
        String userId = Store.str(req.user(), "userId");
        Store store = req.store();
        List<JsonObject> favorites = store.filter("favorites", f -> userId.equals(Store.str(f, "userId")));
        favorites.sort(Comparator.comparingLong((JsonObject f) -> Store.lng(f, "createTime")).reversed());
        List<JsonObject> articles = new ArrayList<>();
        for (JsonObject f : favorites) {
            JsonObject article = Articles.find(store, Store.str(f, "articleId"));
            if (article != null && isValid(article) == valid) {
                articles.add(article);
            }
        }
        return articles;
    }

    /**
     * The favourites in the app's shape: picPath, articleId (null for an invalid one), title,
     * price, collectionNum (how many users keep it), articleType, stockStatus (in stock).
     */
    private static List<JsonObject> favoriteRows(Request req, boolean valid) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject article : favoriteArticles(req, valid)) {
            rows.add(favoriteJson(req.store(), article, valid));
        }
        return rows;
    }

    private static JsonObject favoriteJson(Store store, JsonObject article, boolean valid) {
        String articleId = Store.str(article, "articleId");
        JsonObject o = new JsonObject();
        o.add("picPath", article.get("picPath"));
        o.addProperty("articleId", valid ? articleId : null);
        o.add("title", article.get("title"));
        o.add("price", article.get("price"));
        o.add("collectionNum", article.get("collectionNum"));
        o.add("articleType", article.get("articleType"));
        o.addProperty("stockStatus", Articles.inStock(article));
        return o;
    }

    /**
     * All the user's favourites, valid first, grouped by the name of the article's category (其他
     * without one): [{sortName, articleList}], groups in the order their first article comes.
     */
    static JsonElement favoriteGroups(Request req) {
        Map<String, JsonArray> groups = new LinkedHashMap<>();
        for (boolean valid : new boolean[]{true, false}) {
            for (JsonObject article : favoriteArticles(req, valid)) {
                JsonObject category = req.store().find("categories", "id", Store.str(article, "categoryId"));
                String sort = category == null ? "其他" : Store.str(category, "menuName");
                groups.computeIfAbsent(sort, k -> new JsonArray()).add(favoriteJson(req.store(), article, valid));
            }
        }
        JsonArray list = new JsonArray();
        for (Map.Entry<String, JsonArray> group : groups.entrySet()) {
            JsonObject o = new JsonObject();
            o.addProperty("sortName", group.getKey());
            o.add("articleList", group.getValue());
            list.add(o);
        }
        return list;
    }

    static JsonElement clearInvalidFavorites(Request req) {
        String userId = Store.str(req.user(), "userId");
        Store store = req.store();
        store.remove("favorites", f -> userId.equals(Store.str(f, "userId"))
                && !isValid(Articles.find(store, Store.str(f, "articleId"))));
        return new JsonPrimitive("success");
    }

    // ---------------------------------------------------------------- skin tests

    private static List<JsonObject> sorted(List<JsonObject> rows) {
        rows.sort(Comparator.comparingInt((JsonObject o) -> Store.integer(o, "sort")));
        return rows;
    }

    private static List<JsonObject> subjects(Store store, String skinTestId) {
        return sorted(store.filter("skinTestSubjects", s -> skinTestId.equals(Store.str(s, "skinTestId"))));
    }

    private static JsonObject latestAnswer(Store store, String userId, String skinTestId) {
        JsonObject latest = null;
        for (JsonObject a : store.table("skinTestAnswers")) {
            if (userId != null && userId.equals(Store.str(a, "userId")) && skinTestId.equals(Store.str(a, "skinTestId"))
                    && (latest == null || Store.lng(a, "createTime") >= Store.lng(latest, "createTime"))) {
                latest = a;
            }
        }
        return latest;
    }

    private static JsonArray articleList(Store store, JsonElement articleIds, int from, int count) {
        JsonArray list = new JsonArray();
        if (articleIds == null || !articleIds.isJsonArray()) {
            return list;
        }
        JsonArray ids = articleIds.getAsJsonArray();
        for (int i = 0; i < Math.min(count, ids.size()); i++) {
            JsonObject article = Articles.find(store, ids.get((from + i) % ids.size()).getAsString());
            if (isValid(article)) {
                JsonObject o = new JsonObject();
                o.add("articleId", article.get("articleId"));
                o.add("title", article.get("title"));
                o.add("picPath", article.get("picPath"));
                list.add(o);
            }
        }
        return list;
    }

    /**
     * The result as the app reads it (skinTextureInfo): title, description, the result's goods and
     * its care recommendations, each with its goods.
     */
    private static JsonObject resultJson(Store store, JsonObject result) {
        JsonObject o = new JsonObject();
        o.add("title", result.get("title"));
        o.add("description", result.get("description"));
        JsonArray recommendations = new JsonArray();
        if (result.has("recommendations")) {
            for (JsonElement e : result.getAsJsonArray("recommendations")) {
                JsonObject rec = e.getAsJsonObject();
                JsonObject r = new JsonObject();
                r.add("id", rec.get("id"));
                r.add("title", rec.get("title"));
                r.add("description", rec.get("description"));
                r.add("articleList", articleList(store, rec.get("articleIds"), 0, Integer.MAX_VALUE));
                recommendations.add(r);
            }
        }
        o.add("skinCareRecommendationList", recommendations);
        o.add("skinTextureArticleList", articleList(store, result.get("articleIds"), 0, Integer.MAX_VALUE));
        return o;
    }

    /**
     * Every skin test with its number of questions; completed and skinTextureInfo (the latest
     * result) for the logged-in user's tests.
     */
    static JsonElement skinTests(Request req) {
        JsonObject user = req.userOrNull();
        String userId = user == null ? null : Store.str(user, "userId");
        Store store = req.store();
        JsonArray list = new JsonArray();
        for (JsonObject test : sorted(new ArrayList<>(store.table("skinTests")))) {
            String id = Store.str(test, "id");
            JsonObject answer = latestAnswer(store, userId, id);
            JsonObject result = answer == null ? null : store.find("skinTestResults", "id", Store.str(answer, "resultId"));
            JsonObject o = new JsonObject();
            o.addProperty("id", id);
            o.add("title", test.get("title"));
            o.add("coverPicPath", test.get("coverPicPath"));
            o.addProperty("completed", result != null);
            o.addProperty("subjectNum", subjects(store, id).size());
            o.add("skinTextureInfo", result == null ? null : resultJson(store, result));
            list.add(o);
        }
        return list;
    }

    /**
     * The test's questions with their options {id, title}, in order; paged.
     */
    static JsonElement skinTestSubjects(Request req) {
        String id = req.require("skinTestId");
        if (req.store().find("skinTests", "id", id) == null) {
            throw Fail.notFound("测试不存在");
        }
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject s : subjects(req.store(), id)) {
            JsonObject o = new JsonObject();
            o.add("title", s.get("title"));
            JsonArray options = new JsonArray();
            for (JsonElement e : s.getAsJsonArray("options")) {
                JsonObject option = new JsonObject();
                option.add("id", e.getAsJsonObject().get("id"));
                option.add("title", e.getAsJsonObject().get("title"));
                options.add(option);
            }
            o.add("optionsList", options);
            rows.add(o);
        }
        return Api.page(rows, req);
    }

    /**
     * Scores the answers, one option id per question in the questions' order (optionsIdList,
     * joined by commas), keeps the result and answers the user's tests as skinTest/getList does.
     */
    static JsonElement submitAnswer(Request req) {
        JsonObject user = req.user();
        Store store = req.store();
        String testId = req.require("skinTestId");
        if (store.find("skinTests", "id", testId) == null) {
            throw Fail.notFound("测试不存在");
        }
        List<JsonObject> subjects = subjects(store, testId);
        String[] chosen = req.require("optionsIdList").split(",");
        if (chosen.length != subjects.size()) {
            throw Fail.invalid("请回答所有题目");
        }
        Map<String, Integer> votes = new LinkedHashMap<>();
        for (JsonObject result : store.filter("skinTestResults", r -> testId.equals(Store.str(r, "skinTestId")))) {
            votes.put(Store.str(result, "id"), 0);
        }
        for (int i = 0; i < chosen.length; i++) {
            JsonObject option = null;
            for (JsonElement e : subjects.get(i).getAsJsonArray("options")) {
                if (chosen[i].trim().equals(Store.str(e.getAsJsonObject(), "id"))) {
                    option = e.getAsJsonObject();
                }
            }
            if (option == null) {
                throw Fail.invalid("第" + (i + 1) + "题还没有选择答案");
            }
            votes.merge(Store.str(option, "resultId"), 1, Integer::sum);
        }
        String best = null;
        for (Map.Entry<String, Integer> v : votes.entrySet()) {
            if (best == null || v.getValue() > votes.get(best)) {
                best = v.getKey();
            }
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("userId", Store.str(user, "userId"));
        answer.addProperty("skinTestId", testId);
        answer.addProperty("resultId", best);
        answer.addProperty("optionIds", String.join(",", chosen));
        answer.addProperty("createTime", Api.now());
        store.insert("skinTestAnswers", answer);
        JsonObject result = store.find("skinTestResults", "id", best);
        if (result != null && Store.str(result, "skinTextureId") != null) {
            user.add("skinTextureId", result.get("skinTextureId"));
        }
        return skinTests(req);
    }

    /**
     * Another batch of goods for a care recommendation: its goods from position sortingFactor on,
     * going round.
     */
    static JsonElement recommendArticles(Request req) {
        String id = req.require("careRecommendationId");
        int factor = Math.max(0, req.intParam("sortingFactor", 0));
        for (JsonObject result : req.store().table("skinTestResults")) {
            if (!result.has("recommendations")) {
                continue;
            }
            for (JsonElement e : result.getAsJsonArray("recommendations")) {
                JsonObject rec = e.getAsJsonObject();
                if (id.equals(Store.str(rec, "id"))) {
                    JsonArray ids = rec.has("articleIds") ? rec.getAsJsonArray("articleIds") : new JsonArray();
                    return articleList(req.store(), ids, ids.size() == 0 ? 0 : factor % ids.size(), ids.size());
                }
            }
        }
        throw Fail.notFound("推荐不存在");
    }
}
