/*
 * Part of the backend stand-in that replaces the shop's server (see BackendServer): the goods
 * detail page (article detail, the goods and SKUs of the buy sheet), favourites, restock
 * reminders, the detail page's action and share records, and the goods recommended when goods are
 * gone.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

import static backend.Router.Wrap.BASE;

/**
 * Tables: articles (the home feed's shape: articleId, articleType, title, itemTitle, picPath,
 * price, originalPrice, stock, skus [{id, format, picPath, price, originalPrice, stock}],
 * collectionNum, navigationBarColor, fontColor, selfSupport, introduction, ...; read here besides,
 * each optional: sellStatus "dropOff" for goods taken off sale, returns and availableCoupons (true
 * when absent), content (blocks in the app's ArticleContentListBean shape; without it the
 * introduction is the text), a sku's eachLimit (per user, 0 none) and itemTitle (the goods item
 * it belongs to when it is not the article's itemTitle; the SKUs of one item make one row of the
 * buy sheet)), groupBuyPromotions (groupBuyPromotionId, type, articleId, skuId, groupSize,
 * groupPrice, originalPrice, startTime, endTime; the last three optional: without originalPrice
 * the SKU's price counts, without a window the promotion always runs), favorites (userId,
 * articleId, createTime; collectionNum counts them),
 * skuSubscriptions (userId, skuId, articleId, mobileNo, createTime), actionRecords (userId,
 * action, articleId, ...) and articleShareRecords (id, userId, articleId, createTime).
 * <p>
 * Sale states as the app names them: an article or SKU is "dropOff" when its article's sellStatus
 * is, "sellOut" when it has no stock left (an article with SKUs: none of them has), otherwise
 * "normal" (so is an article that sells nothing).
 */
public class DetailRoutes implements Area {

    static final String NORMAL = "normal";
    static final String SOLD_OUT = "sellOut";
    static final String DROP_OFF = "dropOff";

    private static final Pattern MOBILE = Pattern.compile("1\\d{10}");
    /** How many goods the page for gone goods recommends. */
    private static final int RECOMMEND_SIZE = 10;

    @Override
    public void register(Router r) {
        r.get("article/detail", BASE, DetailRoutes::detail);
        r.get("item/getItemInfoByArticleId", BASE, DetailRoutes::items);
        r.get("item/getGroupBuyItems", BASE, DetailRoutes::groupItems);
        r.get("article/recommendArticle", BASE, DetailRoutes::recommend);

        r.get("favorites/checkFavoritesStatus", BASE, DetailRoutes::isFavorite);
        r.post("favorites/addFavorites", BASE, DetailRoutes::addFavorite);
        r.post("favorites/deletedFavoritesByUserIdAndArticleId", BASE, DetailRoutes::deleteFavorite);

        r.post("skuArrivalSubscription/subscription", BASE, req -> subscribe(req, false));
        r.post("skuArrivalSubscription/resetSubscriptionMobile", BASE, req -> subscribe(req, true));

        r.post("appActionRecord/articleClick", BASE, DetailRoutes::articleClick);
        r.post("appActionRecord/addUserCastsActionRecord", BASE, DetailRoutes::buyClick);
        r.post("share/insertShareArticleRecord", BASE, DetailRoutes::insertShareRecord);
    }

    // ---------------------------------------------------------------- goods

    /**
     * The article named by the request parameter; refused when there is none.
     */
    static JsonObject article(Request req, String param) {
        JsonObject article = req.store().find("articles", "articleId", req.require(param));
        if (article == null) {
            throw Fail.notFound("商品不存在");
        }
        return article;
    }

    static List<JsonObject> skus(JsonObject article) {
        List<JsonObject> list = new ArrayList<>();
        if (article.has("skus") && article.get("skus").isJsonArray()) {
            for (JsonElement e : article.getAsJsonArray("skus")) {
                list.add(e.getAsJsonObject());
            }
        }
        return list;
    }

    /**
     * {article, sku} for a SKU id; null when no article has it.
     */
    static JsonObject[] findSku(Store store, String skuId) {
        for (JsonObject article : store.table("articles")) {
            for (JsonObject sku : skus(article)) {
                if (skuId != null && skuId.equals(Store.str(sku, "id"))) {
                    return new JsonObject[]{article, sku};
                }
            }
        }
        return null;
    }

    static String skuStatus(JsonObject article, JsonObject sku) {
        if (DROP_OFF.equals(Store.str(article, "sellStatus"))) {
            return DROP_OFF;
        }
        return Store.integer(sku, "stock") > 0 ? NORMAL : SOLD_OUT;
    }

    static String articleStatus(JsonObject article) {
        if (DROP_OFF.equals(Store.str(article, "sellStatus"))) {
            return DROP_OFF;
        }
        if (skus(article).isEmpty()) {
            return NORMAL;
        }
        for (JsonObject sku : skus(article)) {
            if (Store.integer(sku, "stock") > 0) {
                return NORMAL;
            }
        }
        return SOLD_OUT;
    }

    /**
     * The lowest SKU price of the article; the article's own price when it has no SKU.
     */
    static double minPrice(JsonObject article) {
        double min = Double.MAX_VALUE;
        for (JsonObject sku : skus(article)) {
            min = Math.min(min, Store.dbl(sku, "price"));
        }
        return min == Double.MAX_VALUE ? Store.dbl(article, "price") : min;
    }

    private static boolean flag(JsonObject row, String field) {
        return !row.has(field) || Store.bool(row, field);
    }

    /**
     * The goods item the SKU belongs to.
     */
    private static String itemTitle(JsonObject article, JsonObject sku) {
        String item = Store.str(sku, "itemTitle");
        if (item == null) {
            item = Store.str(article, "itemTitle");
        }
        return item == null ? Store.str(article, "title") : item;
    }

    /**
     * ArticleDetailBean: the article's title, cover, content blocks, SKU summary (lowest price,
     * who ships, after-sale), favourite count, type, sale state and page url; groupBuyingInfo is
     * the article's group-buy promotion, null when it has none.
     */
    static JsonElement detail(Request req) {
        JsonObject article = article(req, "id");
        JsonObject o = new JsonObject();
        o.add("title", article.get("title"));
        o.add("picPath", article.get("picPath"));
        JsonArray content = new JsonArray();
        if (article.has("content")) {
            content = article.getAsJsonArray("content").deepCopy();
        } else if (Store.str(article, "introduction") != null) {
            JsonObject text = new JsonObject();
            text.addProperty("contentType", "TEXT");
            text.add("text", article.get("introduction"));
            content.add(text);
        }
        o.add("articleContentList", content);
        JsonObject skuInfo = new JsonObject();
        skuInfo.addProperty("price", minPrice(article));
        skuInfo.addProperty("selfSupport", Store.bool(article, "selfSupport"));
        skuInfo.addProperty("afterSaleEnable", flag(article, "returns"));
        o.add("articleSkuInfo", skuInfo);
        o.addProperty("collectionNum", Store.integer(article, "collectionNum"));
        List<JsonObject> groups = groupPromotions(req.store(), article);
        if (groups.isEmpty()) {
            o.add("groupBuyingInfo", JsonNull.INSTANCE);
        } else {
            JsonObject group = new JsonObject();
            group.add("groupPrice", groups.get(0).get("groupPrice"));
            group.addProperty("originalPrice", groupOriginalPrice(article, groups.get(0)));
            group.add("groupSize", groups.get(0).get("groupSize"));
            o.add("groupBuyingInfo", group);
        }
        o.addProperty("articleType", Store.integer(article, "articleType"));
        o.addProperty("sellStatus", articleStatus(article));
        o.add("activityUrl", article.has("activityUrl") ? article.get("activityUrl") : JsonNull.INSTANCE);
        return o;
    }

    /**
     * The goods of the buy sheet (GoodsAddPrepareBean list): one entry per itemTitle, in the order
     * the SKUs are listed, each with its SKUs, their sale state and the logged-in user's restock
     * reminder (arrivalReminder, subscriptionMobileNo).
     */
    static JsonElement items(Request req) {
        JsonObject article = article(req, "articleId");
        JsonObject user = req.userOrNull();
        Map<String, JsonArray> byItem = new LinkedHashMap<>();
        for (JsonObject sku : skus(article)) {
            byItem.computeIfAbsent(itemTitle(article, sku), k -> new JsonArray())
                    .add(skuJson(req.store(), article, sku, user));
        }
        JsonArray result = new JsonArray();
        for (Map.Entry<String, JsonArray> e : byItem.entrySet()) {
            JsonObject o = new JsonObject();
            o.addProperty("title", e.getKey());
            o.add("sku", e.getValue());
            result.add(o);
        }
        return result;
    }

    /**
     * The article's group-buy promotions running now.
     */
    static List<JsonObject> groupPromotions(Store store, JsonObject article) {
        long now = Api.now();
        String articleId = Store.str(article, "articleId");
        return store.filter("groupBuyPromotions", g -> articleId.equals(Store.str(g, "articleId"))
                && Store.lng(g, "startTime") <= now && (!g.has("endTime") || now < Store.lng(g, "endTime")));
    }

    private static JsonObject sku(JsonObject article, String skuId) {
        for (JsonObject sku : skus(article)) {
            if (Store.str(sku, "id").equals(skuId)) {
                return sku;
            }
        }
        return null;
    }

    private static double groupOriginalPrice(JsonObject article, JsonObject group) {
        if (group.has("originalPrice")) {
            return Store.dbl(group, "originalPrice");
        }
        JsonObject sku = sku(article, Store.str(group, "skuId"));
        return sku == null ? Store.dbl(article, "price") : Store.dbl(sku, "price");
    }

    /**
     * The goods of the group-buy sheet: one entry per running promotion of the article (title,
     * groupSize, groupBuyType, groupBuyPromotionId) with its SKU at the group price.
     */
    static JsonElement groupItems(Request req) {
        JsonObject article = article(req, "articleId");
        JsonObject user = req.userOrNull();
        JsonArray result = new JsonArray();
        for (JsonObject group : groupPromotions(req.store(), article)) {
            JsonObject sku = sku(article, Store.str(group, "skuId"));
            if (sku == null) {
                continue;
            }
            JsonObject skuJson = skuJson(req.store(), article, sku, user);
            skuJson.add("price", group.get("groupPrice"));
            skuJson.addProperty("originalPrice", groupOriginalPrice(article, group));
            JsonArray skus = new JsonArray();
            skus.add(skuJson);
            JsonObject o = new JsonObject();
            o.addProperty("title", itemTitle(article, sku));
            o.add("groupSize", group.get("groupSize"));
            o.add("groupBuyType", group.get("type"));
            o.add("groupBuyPromotionId", group.get("groupBuyPromotionId"));
            o.add("sku", skus);
            result.add(o);
        }
        return result;
    }

    private static JsonObject skuJson(Store store, JsonObject article, JsonObject sku, JsonObject user) {
        JsonObject o = new JsonObject();
        for (String field : new String[]{"id", "format", "picPath", "price", "originalPrice", "stock"}) {
            o.add(field, sku.get(field));
        }
        o.addProperty("eachLimit", Store.integer(sku, "eachLimit"));
        o.add("promotionsLabel", sku.has("promotionsLabel") ? sku.get("promotionsLabel") : JsonNull.INSTANCE);
        o.addProperty("promotionsType", Store.integer(sku, "promotionsType"));
        o.addProperty("leftTime", Math.max(0, Store.lng(sku, "promotionEndTime") - Api.now()));
        o.addProperty("sellStatus", skuStatus(article, sku));
        o.addProperty("selfSupport", Store.bool(article, "selfSupport"));
        o.addProperty("returns", flag(article, "returns"));
        o.addProperty("availableCoupons", flag(article, "availableCoupons"));
        JsonObject subscription = user == null ? null : subscription(store, Store.str(user, "userId"), Store.str(sku, "id"));
        o.addProperty("arrivalReminder", subscription != null);
        o.add("subscriptionMobileNo", subscription == null ? JsonNull.INSTANCE : subscription.get("mobileNo"));
        return o;
    }

    /**
     * Goods on sale (SearchBean list: goods, type 101, not taken off sale and in stock), the most
     * favoured first, at most RECOMMEND_SIZE.
     */
    static JsonElement recommend(Request req) {
        List<JsonObject> onSale = req.store().filter("articles",
                a -> Store.integer(a, "articleType") == 101 && NORMAL.equals(articleStatus(a)));
        onSale.sort(Comparator.comparingInt((JsonObject a) -> Store.integer(a, "collectionNum")).reversed());
        JsonArray result = new JsonArray();
        for (JsonObject a : onSale.subList(0, Math.min(RECOMMEND_SIZE, onSale.size()))) {
            JsonObject o = new JsonObject();
            for (String field : new String[]{"articleId", "articleType", "title", "itemTitle", "picPath", "label",
                    "promotionsLabel", "originalPrice", "collectionNum", "navigationBarColor", "fontColor"}) {
                o.add(field, a.get(field));
            }
            o.addProperty("price", minPrice(a));
            o.addProperty("stockStatus", true);
            result.add(o);
        }
        return result;
    }

    // ---------------------------------------------------------------- favourites

    private static JsonObject favorite(Store store, String userId, String articleId) {
        for (JsonObject f : store.table("favorites")) {
            if (userId.equals(Store.str(f, "userId")) && articleId.equals(Store.str(f, "articleId"))) {
                return f;
            }
        }
        return null;
    }

    static JsonElement isFavorite(Request req) {
        String userId = Store.str(req.user(), "userId");
        String articleId = Store.str(article(req, "articleId"), "articleId");
        return new JsonPrimitive(favorite(req.store(), userId, articleId) != null);
    }

    /**
     * Adds the article to the user's favourites, once; refused for goods taken off sale. The
     * article's collectionNum counts the new favourite.
     */
    static JsonElement addFavorite(Request req) {
        String userId = Store.str(req.user(), "userId");
        JsonObject article = article(req, "articleId");
        if (DROP_OFF.equals(Store.str(article, "sellStatus"))) {
            throw Fail.refused("商品不存在或已下架");
        }
        String articleId = Store.str(article, "articleId");
        if (favorite(req.store(), userId, articleId) == null) {
            JsonObject row = new JsonObject();
            row.addProperty("userId", userId);
            row.addProperty("articleId", articleId);
            row.addProperty("createTime", Api.now());
            req.store().insert("favorites", row);
            article.addProperty("collectionNum", Store.integer(article, "collectionNum") + 1);
        }
        return new JsonPrimitive("success");
    }

    /**
     * Removes the article from the user's favourites; refused when it is not there.
     */
    static JsonElement deleteFavorite(Request req) {
        String userId = Store.str(req.user(), "userId");
        String articleId = req.require("articleId");
        JsonObject row = favorite(req.store(), userId, articleId);
        if (row == null) {
            throw Fail.notFound("未收藏该商品");
        }
        req.store().remove("favorites", f -> f == row);
        JsonObject article = req.store().find("articles", "articleId", articleId);
        if (article != null) {
            article.addProperty("collectionNum", Math.max(0, Store.integer(article, "collectionNum") - 1));
        }
        return new JsonPrimitive("success");
    }

    // ---------------------------------------------------------------- restock reminders

    private static JsonObject subscription(Store store, String userId, String skuId) {
        for (JsonObject s : store.table("skuSubscriptions")) {
            if (userId.equals(Store.str(s, "userId")) && skuId.equals(Store.str(s, "skuId"))) {
                return s;
            }
        }
        return null;
    }

    /**
     * Keeps the phone number to tell when the SKU is back; reset changes the number of an
     * existing reminder. Refused for a malformed number, a SKU on sale, a reminder set already
     * (subscribe) or none set (reset). data "success".
     */
    static JsonElement subscribe(Request req, boolean reset) {
        String userId = Store.str(req.user(), "userId");
        String mobile = req.require("mobileNo");
        if (!MOBILE.matcher(mobile).matches()) {
            throw Fail.invalid("手机号码格式有误");
        }
        JsonObject[] found = findSku(req.store(), req.require("skuId"));
        if (found == null) {
            throw Fail.notFound("商品不存在");
        }
        String skuId = Store.str(found[1], "id");
        JsonObject row = subscription(req.store(), userId, skuId);
        if (reset) {
            if (row == null) {
                throw Fail.refused("尚未设置到货提醒");
            }
        } else {
            if (!SOLD_OUT.equals(skuStatus(found[0], found[1]))) {
                throw Fail.refused("该商品现在有货哦");
            }
            if (row != null) {
                throw Fail.refused("已经设置过到货提醒");
            }
            row = new JsonObject();
            row.addProperty("userId", userId);
            row.addProperty("skuId", skuId);
            row.add("articleId", found[0].get("articleId"));
            row.addProperty("createTime", Api.now());
            req.store().insert("skuSubscriptions", row);
        }
        row.addProperty("mobileNo", mobile);
        return new JsonPrimitive("success");
    }

    // ---------------------------------------------------------------- records

    /**
     * Records how the user came to the article (type, paramNo, paramValue).
     */
    static JsonElement articleClick(Request req) {
        JsonObject row = record(req, "articleClick");
        row.addProperty("type", req.intParam("type", 0));
        row.addProperty("paramNo", req.param("paramNo"));
        row.addProperty("paramValue", req.param("paramValue"));
        return new JsonPrimitive("success");
    }

    /**
     * Records that the user went to buy skuId x num from the article's page.
     */
    static JsonElement buyClick(Request req) {
        JsonObject row = record(req, "buy");
        row.addProperty("skuId", req.require("skuId"));
        row.addProperty("num", req.intParam("num", 0));
        return new JsonPrimitive("success");
    }

    private static JsonObject record(Request req, String action) {
        JsonObject row = new JsonObject();
        row.add("userId", req.user().get("userId"));
        row.addProperty("action", action);
        row.add("articleId", article(req, "articleId").get("articleId"));
        row.addProperty("time", Api.now());
        return req.store().insert("actionRecords", row);
    }

    /**
     * A new share record of the article by the user; data is its id.
     */
    static JsonElement insertShareRecord(Request req) {
        JsonObject row = new JsonObject();
        row.addProperty("id", Api.newId());
        row.add("userId", req.user().get("userId"));
        row.add("articleId", article(req, "articleId").get("articleId"));
        row.addProperty("createTime", Api.now());
        req.store().insert("articleShareRecords", row);
        return row.get("id");
    }
}
