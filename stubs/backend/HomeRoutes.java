/*
 * Part of the backend stand-in that replaces the shop's server (see BackendServer): the home feed
 * (articles, banners, pop-ups, the floating event, the event centre, the matching module, labels),
 * search (hot words, results, recommendations) and the category tree. The feed's group-buy block is
 * PromoRoutes', its cart count CartRoutes'.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.TimeZone;
import java.util.function.Predicate;

import static backend.Router.Wrap.API;
import static backend.Router.Wrap.BASE;
import static backend.Router.Wrap.RAW;

/**
 * Tables:
 * <ul>
 * <li>articles (see Articles): sectionType 10500 is the home feed. An article is published once
 * its publishTime has come.</li>
 * <li>contentLabels (id, label); categories (id, parentId 0 for a top category, menuName, sort,
 * coverPicPath, hotSellCoverPicPath); hotWords (keywords, fontColor, type 101 search / 102 article /
 * 103 page, articleId, url, sort).</li>
 * <li>homePromotions: one banner picture each (platformType, audience all/guest/user, bannerType,
 * position, sort, picPath, promotionsUrl, page_type, navigationBarColor, fontColor,
 * navigationBarHidden, startTime, endTime).</li>
 * <li>popups (id, sort, picPath, url, pageType, navigationBarColor, fontColor, disposable, startTime,
 * endTime) and popupCloses (userId, popupsId, closeTime), written when a user closes one.</li>
 * <li>floatWebViews (id, url, startTime, endTime); matchModules (id, modelName, articleIds).</li>
 * </ul>
 */
public class HomeRoutes implements Area {

    /** The section of the articles meant for new users only, shown beside the home feed. */
    static final String NEW_USER_SECTION = "10600";
    /** A user counts as new for this long after registering; guests count as new too. */
    static final long NEW_USER_MS = 30L * 24 * 60 * 60 * 1000;
    /** How many articles of the matching module the home page shows. */
    static final int MODULE_PREVIEW_SIZE = 5;
    /** How many goods are recommended when a search finds nothing. */
    static final int RECOMMEND_SIZE = 4;
    /** How many goods a category's best-seller list shows. */
    static final int SALES_TOP_SIZE = 10;

    private static final TimeZone SHOP_ZONE = TimeZone.getTimeZone("Asia/Shanghai");

    @Override
    public void register(Router r) {
        r.get("article/list", RAW, HomeRoutes::articleList);
        r.get("article/getNewUserAdditionalArticles", BASE, HomeRoutes::newUserArticles);
        r.get("promotions/getPromotionsListNew", BASE, HomeRoutes::promotions);
        r.get("popups/getPopupsList", BASE, HomeRoutes::popups);
        r.post("popupRecord/closePopups", BASE, HomeRoutes::closePopup);
        r.get("floatWebView/getRecentFloatWebViewInfo", BASE, HomeRoutes::floatWebView);
        r.get("activity/getActivityLiteInfo", BASE, HomeRoutes::eventCenter);
        r.get("article/getClothesMatchModuleArticleList", API, HomeRoutes::matchModule);
        r.get("article/getArticleListByContentLabel", BASE, HomeRoutes::articlesByLabel);
        r.get("article/getRecommendContentLabels", BASE, HomeRoutes::recommendLabels);

        r.get("article/hotWordsNew", BASE, HomeRoutes::hotWords);
        r.get("article/searchArticle", BASE, HomeRoutes::search);
        r.get("article/recommendArticle", BASE, HomeRoutes::recommend);
        r.get("article/getArticleListByCVRSortingFactor", BASE, HomeRoutes::bySortingFactor);
        r.get("category/getCompleteCategoryTree", BASE, HomeRoutes::categoryTree);
        r.get("category/getSubclasses", BASE, HomeRoutes::subclasses);
        r.get("category/getCategoryData", BASE, HomeRoutes::categoryArticles);
        r.get("category/getCategorySalesTop", BASE, HomeRoutes::categorySalesTop);
    }

    // ---------------------------------------------------------------- home feed

    /**
     * One page of the section's articles published up to timeStamp (the time of the pull to
     * refresh, so later pages stay in step while new articles appear), newest first, as data.
     */
    static JsonElement articleList(Request req) {
        String section = req.require("sectionType");
        long until = Long.parseLong(req.param("timeStamp", String.valueOf(Api.now())));
        List<JsonObject> rows = req.store().filter("articles", a -> section.equals(Store.str(a, "sectionType"))
                && Store.lng(a, "publishTime") <= until);
        rows.sort(NEWEST_FIRST);
        return Api.ok(entries(req.store(), Api.page(rows, req)));
    }

    /**
     * The published articles of the new users' section, newest first: to guests and to users
     * registered less than NEW_USER_MS ago; an empty list to everyone else.
     */
    static JsonElement newUserArticles(Request req) {
        JsonObject user = req.userOrNull();
        JsonArray result = new JsonArray();
        if (user != null && Api.now() - Store.lng(user, "createTime") >= NEW_USER_MS) {
            return result;
        }
        for (JsonObject a : published(req.store(), a -> NEW_USER_SECTION.equals(Store.str(a, "sectionType")))) {
            result.add(articleEntry(req.store(), a));
        }
        return result;
    }

    /**
     * The platform's banner pictures shown now to the audience (guest or user, by loginStatus),
     * grouped the way the app reads them: per bannerType (ascending) its lists by position, each
     * list its pictures by sort.
     */
    static JsonElement promotions(Request req) {
        String platform = req.require("platform_type");
        String audience = Boolean.parseBoolean(req.param("loginStatus", "false")) ? "user" : "guest";
        long now = Api.now();
        List<JsonObject> rows = req.store().filter("homePromotions", p -> platform.equals(Store.str(p, "platformType"))
                && ("all".equals(Store.str(p, "audience")) || audience.equals(Store.str(p, "audience")))
                && Store.lng(p, "startTime") <= now && now < Store.lng(p, "endTime"));
        rows.sort(Comparator.comparingInt((JsonObject p) -> Store.integer(p, "bannerType"))
                .thenComparingInt(p -> Store.integer(p, "position"))
                .thenComparingInt(p -> Store.integer(p, "sort")));
        Map<Integer, Map<Integer, JsonArray>> banners = new LinkedHashMap<>();
        for (JsonObject p : rows) {
            JsonObject info = new JsonObject();
            for (String field : new String[]{"picPath", "promotionsUrl", "page_type", "navigationBarColor",
                    "fontColor", "navigationBarHidden", "bannerType"}) {
                info.add(field, p.get(field));
            }
            banners.computeIfAbsent(Store.integer(p, "bannerType"), k -> new LinkedHashMap<>())
                    .computeIfAbsent(Store.integer(p, "position"), k -> new JsonArray()).add(info);
        }
        JsonArray result = new JsonArray();
        for (Map.Entry<Integer, Map<Integer, JsonArray>> banner : banners.entrySet()) {
            JsonArray lists = new JsonArray();
            for (Map.Entry<Integer, JsonArray> list : banner.getValue().entrySet()) {
                JsonObject l = new JsonObject();
                l.addProperty("position", list.getKey());
                l.add("promotionsInfos", list.getValue());
                lists.add(l);
            }
            JsonObject b = new JsonObject();
            b.addProperty("bannerType", banner.getKey());
            b.add("promotionsInfoLists", lists);
            result.add(b);
        }
        return result;
    }

    /**
     * The pop-ups shown now, by sort, less those the logged-in user has closed.
     */
    static JsonElement popups(Request req) {
        JsonObject user = req.userOrNull();
        String userId = user == null ? null : Store.str(user, "userId");
        long now = Api.now();
        List<JsonObject> rows = req.store().filter("popups", p -> Store.lng(p, "startTime") <= now
                && now < Store.lng(p, "endTime")
                && req.store().filter("popupCloses", c -> Store.str(c, "userId").equals(userId)
                && Store.str(c, "popupsId").equals(Store.str(p, "id"))).isEmpty());
        rows.sort(Comparator.comparingInt(p -> Store.integer(p, "sort")));
        JsonArray result = new JsonArray();
        for (JsonObject p : rows) {
            JsonObject o = new JsonObject();
            for (String field : new String[]{"id", "url", "pageType", "picPath", "navigationBarColor", "fontColor",
                    "disposable"}) {
                o.add(field, p.get(field));
            }
            result.add(o);
        }
        return result;
    }

    /**
     * Notes that the logged-in user closed the pop-up, which is then not listed to them again. A
     * guest's close is accepted and not kept: nothing tells guests apart.
     */
    static JsonElement closePopup(Request req) {
        String popupsId = req.require("popupsId");
        if (req.store().find("popups", "id", popupsId) == null) {
            throw Fail.notFound("弹窗不存在");
        }
        JsonObject user = req.userOrNull();
        if (user != null) {
            JsonObject row = new JsonObject();
            row.addProperty("userId", Store.str(user, "userId"));
            row.addProperty("popupsId", popupsId);
            row.addProperty("closeTime", Api.now());
            req.store().insert("popupCloses", row);
        }
        return new JsonPrimitive("success");
    }

    /**
     * The floating event that has not ended and starts first: {id, url, leftTime (ms until it
     * starts, 0 once it has), endTime}; data null when there is none.
     */
    static JsonElement floatWebView(Request req) {
        long now = Api.now();
        JsonObject best = null;
        for (JsonObject f : req.store().filter("floatWebViews", f -> now < Store.lng(f, "endTime"))) {
            if (best == null || Store.lng(f, "startTime") < Store.lng(best, "startTime")) {
                best = f;
            }
        }
        if (best == null) {
            return null;
        }
        JsonObject o = new JsonObject();
        o.add("id", best.get("id"));
        o.add("url", best.get("url"));
        o.addProperty("leftTime", Math.max(0, Store.lng(best, "startTime") - now));
        o.add("endTime", best.get("endTime"));
        return o;
    }

    /**
     * The event centre page ({url}), the shop setting eventCenterUrl.
     */
    static JsonElement eventCenter(Request req) {
        JsonObject o = new JsonObject();
        o.addProperty("url", OrderRoutes.settingText(req.store(), "eventCenterUrl"));
        return o;
    }

    /**
     * The matching module {modelName, articleBriefingList}: with more "0" its first
     * MODULE_PREVIEW_SIZE published articles (the home page's row), otherwise the page asked for.
     */
    static JsonElement matchModule(Request req) {
        List<JsonObject> modules = req.store().table("matchModules");
        if (modules.isEmpty()) {
            return null;
        }
        JsonObject module = modules.get(0);
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement id : module.getAsJsonArray("articleIds")) {
            JsonObject a = Articles.find(req.store(), id.getAsString());
            if (a != null && isPublished(a)) {
                rows.add(a);
            }
        }
        List<JsonObject> shown = "0".equals(req.param("more", "0"))
                ? rows.subList(0, Math.min(MODULE_PREVIEW_SIZE, rows.size()))
                : toObjects(Api.page(rows, req));
        JsonObject o = new JsonObject();
        o.add("modelName", module.get("modelName"));
        o.add("articleBriefingList", entries(req.store(), shown));
        return o;
    }

    /**
     * One page of the published articles carrying the content label, newest first.
     */
    static JsonElement articlesByLabel(Request req) {
        String labelId = req.require("contentLabelId");
        return entries(req.store(), Api.page(published(req.store(), a -> labelIds(a).contains(labelId)), req));
    }

    /**
     * Labels to go on from a label seen on an article: the article's other labels, then the labels
     * that other articles carry together with it; never the label itself.
     */
    static JsonElement recommendLabels(Request req) {
        String labelId = req.require("contentLabelId");
        Set<String> ids = new LinkedHashSet<>();
        JsonObject article = Articles.find(req.store(), req.param("articleId"));
        if (article != null) {
            ids.addAll(labelIds(article));
        }
        for (JsonObject a : published(req.store(), a -> labelIds(a).contains(labelId))) {
            ids.addAll(labelIds(a));
        }
        ids.remove(labelId);
        JsonArray result = new JsonArray();
        for (String id : ids) {
            JsonObject label = req.store().find("contentLabels", "id", id);
            if (label != null) {
                result.add(label.deepCopy());
            }
        }
        return result;
    }

    // ---------------------------------------------------------------- search

    /**
     * The hot words by sort: keywords, fontColor, type, articleId, url.
     */
    static JsonElement hotWords(Request req) {
        List<JsonObject> rows = new ArrayList<>(req.store().table("hotWords"));
        rows.sort(Comparator.comparingInt(w -> Store.integer(w, "sort")));
        JsonArray result = new JsonArray();
        for (JsonObject w : rows) {
            JsonObject o = w.deepCopy();
            o.remove("sort");
            result.add(o);
        }
        return result;
    }

    /**
     * One page of the published articles matching the keywords, newest first. The scope says where
     * the words are looked for (ignoring case): "key" in the title and the goods name, "sort" in the
     * names of the article's category and its parent, "all" (and anything else) in all of these,
     * the label and the content labels.
     */
    static JsonElement search(Request req) {
        String words = req.require("keywords").trim().toLowerCase(Locale.ROOT);
        String scope = req.param("scope", "all");
        Store store = req.store();
        List<JsonObject> rows = published(store, a -> {
            List<String> places = new ArrayList<>();
            if (!"sort".equals(scope)) {
                places.add(Store.str(a, "title"));
                places.add(Store.str(a, "itemTitle"));
            }
            if (!"key".equals(scope)) {
                places.addAll(categoryNames(store, a));
            }
            if (!"key".equals(scope) && !"sort".equals(scope)) {
                places.add(Store.str(a, "label"));
                for (String id : labelIds(a)) {
                    JsonObject label = store.find("contentLabels", "id", id);
                    places.add(label == null ? null : Store.str(label, "label"));
                }
            }
            for (String place : places) {
                if (place != null && place.toLowerCase(Locale.ROOT).contains(words)) {
                    return true;
                }
            }
            return false;
        });
        return entries(store, Api.page(rows, req));
    }

    /**
     * The RECOMMEND_SIZE published goods on sale that most users have collected (after a search that
     * found nothing, and in place of goods gone from the cart).
     */
    static JsonElement recommend(Request req) {
        List<JsonObject> rows = published(req.store(), Articles::onSale);
        rows.sort(Comparator.comparingInt((JsonObject a) -> Store.integer(a, "collectionNum")).reversed());
        return entries(req.store(), rows.subList(0, Math.min(RECOMMEND_SIZE, rows.size())));
    }

    /**
     * One page of the published goods on sale in the order the "sortingFactor" gives them (a
     * shuffle seeded by it), so the pages of one factor never repeat a goods item (the cart's
     * "猜你喜欢", the discover tab's recommendations).
     */
    static JsonElement bySortingFactor(Request req) {
        List<JsonObject> rows = published(req.store(), Articles::onSale);
        Collections.shuffle(rows, new Random(req.intParam("sortingFactor", 0)));
        return entries(req.store(), Api.page(rows, req));
    }

    /**
     * {subCategoryList: the top categories by sort, each with id, menuName, coverPicPath,
     * hotSellCoverPicPath and its own subCategoryList (id, parentId, menuName, coverPicPath)}.
     */
    static JsonElement categoryTree(Request req) {
        JsonArray tops = new JsonArray();
        for (JsonObject top : children(req.store(), 0)) {
            JsonObject o = new JsonObject();
            for (String field : new String[]{"id", "menuName", "coverPicPath", "hotSellCoverPicPath"}) {
                o.add(field, top.get(field));
            }
            JsonArray subs = new JsonArray();
            for (JsonObject sub : children(req.store(), Store.integer(top, "id"))) {
                JsonObject s = new JsonObject();
                for (String field : new String[]{"id", "parentId", "menuName", "coverPicPath"}) {
                    s.add(field, sub.get(field));
                }
                subs.add(s);
            }
            o.add("subCategoryList", subs);
            tops.add(o);
        }
        JsonObject tree = new JsonObject();
        tree.add("subCategoryList", tops);
        return tree;
    }

    /**
     * The sub categories of the category "id", by sort: {id, menuName}.
     */
    static JsonElement subclasses(Request req) {
        int id = req.intParam("id", -1);
        if (req.store().find("categories", "id", String.valueOf(id)) == null) {
            throw Fail.notFound("分类不存在");
        }
        JsonArray result = new JsonArray();
        for (JsonObject sub : children(req.store(), id)) {
            JsonObject o = new JsonObject();
            o.add("id", sub.get("id"));
            o.add("menuName", sub.get("menuName"));
            result.add(o);
        }
        return result;
    }

    /**
     * One page of the published articles of the category or of its sub categories, newest first.
     */
    static JsonElement categoryArticles(Request req) {
        Set<String> ids = withSubcategories(req.store(), req.require("id"));
        return entries(req.store(), Api.page(published(req.store(),
                a -> ids.contains(Store.str(a, "categoryId"))), req));
    }

    /**
     * The best sellers of the category and its sub categories (the top category's "热销榜"): its
     * published goods not taken off sale, the most sold in the last 30 days first, then the most
     * favoured; at most SALES_TOP_SIZE.
     */
    static JsonElement categorySalesTop(Request req) {
        Set<String> ids = withSubcategories(req.store(), req.require("id"));
        List<JsonObject> rows = published(req.store(), a -> ids.contains(Store.str(a, "categoryId"))
                && Store.integer(a, "articleType") == Articles.GOODS && !Articles.droppedOff(a));
        rows.sort(Comparator.comparingLong((JsonObject a) -> Store.lng(a, "sales30Day"))
                .thenComparingInt(a -> Store.integer(a, "collectionNum")).reversed());
        return entries(req.store(), rows.subList(0, Math.min(SALES_TOP_SIZE, rows.size())));
    }

    private static Set<String> withSubcategories(Store store, String id) {
        Set<String> ids = new LinkedHashSet<>();
        ids.add(id);
        for (JsonObject sub : store.filter("categories", c -> id.equals(Store.str(c, "parentId")))) {
            ids.add(Store.str(sub, "id"));
        }
        return ids;
    }

    // ---------------------------------------------------------------- articles, for other areas too

    private static final Comparator<JsonObject> NEWEST_FIRST =
            Comparator.comparingLong((JsonObject a) -> Store.lng(a, "publishTime")).reversed();

    static boolean isPublished(JsonObject article) {
        return Store.lng(article, "publishTime") <= Api.now();
    }

    /**
     * The published articles that pass the test, newest first.
     */
    static List<JsonObject> published(Store store, Predicate<JsonObject> test) {
        List<JsonObject> rows = store.filter("articles", a -> isPublished(a) && test.test(a));
        rows.sort(NEWEST_FIRST);
        return rows;
    }

    /**
     * An article as the app's list entries read it (HomePageBean.DataBean, SearchBean,
     * TopicListBean, ArticleBriefingListDto): its own fields, stockStatus, contentLabelList
     * [{id, label}] and time (the publish day).
     */
    public static JsonObject articleEntry(Store store, JsonObject a) {
        JsonObject o = new JsonObject();
        for (String field : new String[]{"articleId", "articleType", "title", "itemTitle", "picPath", "label",
                "promotionsLabel", "price", "originalPrice", "collectionNum", "readNum", "publishTime",
                "navigationBarColor", "fontColor", "newProduct", "introduction"}) {
            o.add(field, a.has(field) ? a.get(field) : JsonNull.INSTANCE);
        }
        o.addProperty("stockStatus", Articles.inStock(a));
        JsonArray labels = new JsonArray();
        for (String id : labelIds(a)) {
            JsonObject label = store.find("contentLabels", "id", id);
            if (label != null) {
                labels.add(label.deepCopy());
            }
        }
        o.add("contentLabelList", labels);
        SimpleDateFormat day = new SimpleDateFormat("yyyy-MM-dd", Locale.ROOT);
        day.setTimeZone(SHOP_ZONE);
        o.addProperty("time", day.format(new Date(Store.lng(a, "publishTime"))));
        return o;
    }

    private static JsonArray entries(Store store, Iterable<? extends JsonElement> articles) {
        JsonArray result = new JsonArray();
        for (JsonElement a : articles) {
            result.add(articleEntry(store, a.getAsJsonObject()));
        }
        return result;
    }

    private static List<JsonObject> toObjects(JsonArray array) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : array) {
            list.add(e.getAsJsonObject());
        }
        return list;
    }

    private static List<String> labelIds(JsonObject article) {
        List<String> ids = new ArrayList<>();
        if (article.has("contentLabelIds") && article.get("contentLabelIds").isJsonArray()) {
            for (JsonElement id : article.getAsJsonArray("contentLabelIds")) {
                ids.add(id.getAsString());
            }
        }
        return ids;
    }

    /**
     * The names of the article's category and of its parent.
     */
    private static List<String> categoryNames(Store store, JsonObject article) {
        List<String> names = new ArrayList<>();
        JsonObject category = store.find("categories", "id", Store.str(article, "categoryId"));
        while (category != null) {
            names.add(Store.str(category, "menuName"));
            category = store.find("categories", "id", Store.str(category, "parentId"));
        }
        return names;
    }

    private static List<JsonObject> children(Store store, int parentId) {
        List<JsonObject> rows = store.filter("categories", c -> Store.integer(c, "parentId") == parentId);
        rows.sort(Comparator.comparingInt(c -> Store.integer(c, "sort")));
        return rows;
    }
}
