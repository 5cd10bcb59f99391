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
 * Tables: articles (id, title, picPath, price, originalPrice, stock, articleType, status
 * "onSale"/"dropOff", selfSupport, returns, availableCoupons, navigationBarColor, fontColor,
 * content: blocks in the app's ArticleContentListBean shape, skus: {id, itemTitle, format,
 * picPath, price, originalPrice, stock, eachLimit}; the skus of one itemTitle make one goods item
 * of the buy sheet), favorites (userId, articleId, createTime), skuSubscriptions (userId, skuId,
 * articleId, mobileNo, createTime), actionRecords (userId, action, articleId, ...) and
 * shareRecords (id, userId, articleId, createTime).
 * <p>
 * Sale states as the app names them: an article or SKU is "dropOff" when its article's status is
 * "dropOff", "sellOut" when it has no stock left (an article with SKUs: none of them has),
 * otherwise "normal" (so is an article that sells nothing).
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
        JsonObject article = req.store().find("articles", "id", req.require(param));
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
        if (DROP_OFF.equals(Store.str(article, "status"))) {
            return DROP_OFF;
        }
        return Store.integer(sku, "stock") > 0 ? NORMAL : SOLD_OUT;
    }

    static String articleStatus(JsonObject article) {
        if (DROP_OFF.equals(Store.str(article, "status"))) {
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

    static int favoriteCount(Store store, String articleId) {
        return store.filter("favorites", f -> articleId.equals(Store.str(f, "articleId"))).size();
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
        o.add("articleContentList", article.has("content") ? article.get("content").deepCopy() : new JsonArray());
        JsonObject skuInfo = new JsonObject();
        skuInfo.addProperty("price", minPrice(article));
        skuInfo.addProperty("selfSupport", Store.bool(article, "selfSupport"));
        skuInfo.addProperty("afterSaleEnable", Store.bool(article, "returns"));
        o.add("articleSkuInfo", skuInfo);
        o.addProperty("collectionNum", favoriteCount(req.store(), Store.str(article, "id")));
        o.add("groupBuyingInfo", article.has("groupBuyingInfo") ? article.get("groupBuyingInfo").deepCopy() : JsonNull.INSTANCE);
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
            String item = Store.str(sku, "itemTitle");
            if (item == null) {
                item = Store.str(article, "title");
            }
            byItem.computeIfAbsent(item, k -> new JsonArray()).add(skuJson(req.store(), article, sku, user));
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
        o.addProperty("returns", Store.bool(article, "returns"));
        o.addProperty("availableCoupons", Store.bool(article, "availableCoupons"));
        JsonObject subscription = user == null ? null : subscription(store, Store.str(user, "userId"), Store.str(sku, "id"));
        o.addProperty("arrivalReminder", subscription != null);
        o.add("subscriptionMobileNo", subscription == null ? JsonNull.INSTANCE : subscription.get("mobileNo"));
        return o;
    }

    /**
     * Goods on sale (SearchBean list), the most favoured first, at most RECOMMEND_SIZE; itemTitle
     * is the name of the article's first goods item.
     */
    static JsonElement recommend(Request req) {
        Store store = req.store();
        List<JsonObject> onSale = store.filter("articles", a -> !skus(a).isEmpty() && NORMAL.equals(articleStatus(a)));
        onSale.sort(Comparator.comparingInt((JsonObject a) -> favoriteCount(store, Store.str(a, "id"))).reversed());
        JsonArray result = new JsonArray();
        for (JsonObject a : onSale.subList(0, Math.min(RECOMMEND_SIZE, onSale.size()))) {
            JsonObject o = new JsonObject();
            o.add("articleId", a.get("id"));
            o.addProperty("articleType", Store.integer(a, "articleType"));
            o.add("title", a.get("title"));
            JsonElement item = skus(a).get(0).get("itemTitle");
            o.add("itemTitle", item == null ? a.get("title") : item);
            o.add("picPath", a.get("picPath"));
            o.addProperty("price", minPrice(a));
            o.add("originalPrice", a.get("originalPrice"));
            o.addProperty("collectionNum", favoriteCount(store, Store.str(a, "id")));
            o.addProperty("stockStatus", true);
            o.add("navigationBarColor", a.get("navigationBarColor"));
            o.add("fontColor", a.get("fontColor"));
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
        String articleId = Store.str(article(req, "articleId"), "id");
        return new JsonPrimitive(favorite(req.store(), userId, articleId) != null);
    }

    /**
     * Adds the article to the user's favourites; refused when it is there already.
     */
    static JsonElement addFavorite(Request req) {
        String userId = Store.str(req.user(), "userId");
        String articleId = Store.str(article(req, "articleId"), "id");
        if (favorite(req.store(), userId, articleId) != null) {
            throw Fail.refused("已经收藏过了");
        }
        JsonObject row = new JsonObject();
        row.addProperty("userId", userId);
        row.addProperty("articleId", articleId);
        row.addProperty("createTime", Api.now());
        req.store().insert("favorites", row);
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
            throw Fail.refused("尚未收藏该商品");
        }
        req.store().remove("favorites", f -> f == row);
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
            row.add("articleId", found[0].get("id"));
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
        row.add("articleId", article(req, "articleId").get("id"));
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
        row.add("articleId", article(req, "articleId").get("id"));
        row.addProperty("createTime", Api.now());
        req.store().insert("shareRecords", row);
        return row.get("id");
    }
}
