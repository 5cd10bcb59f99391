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

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

import static backend.Router.Wrap.BASE;

/**
 * Tables: articles (see Articles; content holds blocks in the app's ArticleContentListBean shape,
 * without it the introduction is the text; the SKUs of one goods item make one row of the buy
 * sheet; a SKU shows its running skuPromotion, see DiscoverRoutes.selling), groupBuyPromotions
 * (see PromoRoutes; the SKU's price is the price without the group),
 * favorites (userId, articleId, createTime; collectionNum counts them),
 * skuSubscriptions (userId, skuId, articleId, mobileNo, createTime), actionRecords (userId,
 * action, articleId, ...) and articleShareRecords (id, userId, articleId, createTime).
 * <p>
 * Sale states as Articles.status names them.
 */
public class DetailRoutes implements Area {

    private static final Pattern MOBILE = Pattern.compile("1\\d{10}");

    @Override
    public void register(Router r) {
        r.get("article/detail", BASE, DetailRoutes::detail);
        r.get("article/checkArticleExists", BASE, req -> {
            JsonObject article = Articles.find(req.store(), req.require("id"));
            return new JsonPrimitive(article != null && !Articles.droppedOff(article));
        });
        r.get("item/getItemInfoByArticleId", BASE, DetailRoutes::items);
        r.get("item/getGroupBuyItems", BASE, DetailRoutes::groupItems);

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
        JsonObject article = Articles.find(req.store(), req.require(param));
        if (article == null) {
            throw Fail.notFound("商品不存在");
        }
        return article;
    }

    private static boolean flag(JsonObject row, String field) {
        return !row.has(field) || Store.bool(row, field);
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
        skuInfo.addProperty("price", Articles.minPrice(article));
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
        o.addProperty("sellStatus", Articles.status(article));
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
        for (JsonObject sku : Articles.skus(article)) {
            byItem.computeIfAbsent(Articles.itemTitle(article, sku), k -> new JsonArray())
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
        String articleId = Store.str(article, "articleId");
        return store.filter("groupBuyPromotions", g -> articleId.equals(Store.str(g, "articleId"))
                && PromoRoutes.running(g));
    }

    private static double groupOriginalPrice(JsonObject article, JsonObject group) {
        JsonObject sku = Articles.sku(article, Store.str(group, "skuId"));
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
            JsonObject sku = Articles.sku(article, Store.str(group, "skuId"));
            if (sku == null) {
                continue;
            }
            JsonObject skuJson = skuJson(req.store(), article, sku, user);
            skuJson.add("price", group.get("groupPrice"));
            skuJson.addProperty("originalPrice", groupOriginalPrice(article, group));
            JsonArray skus = new JsonArray();
            skus.add(skuJson);
            JsonObject o = new JsonObject();
            o.addProperty("title", Articles.itemTitle(article, sku));
            o.add("groupSize", group.get("groupSize"));
            o.add("groupBuyType", group.get("type"));
            o.add("groupBuyPromotionId", group.get("groupBuyPromotionId"));
            o.add("sku", skus);
            result.add(o);
        }
        return result;
    }

    private static JsonObject skuJson(Store store, JsonObject article, JsonObject sku, JsonObject user) {
        sku = DiscoverRoutes.selling(store, sku);
        JsonObject o = new JsonObject();
        for (String field : new String[]{"id", "format", "picPath", "price", "originalPrice", "stock"}) {
            o.add(field, sku.get(field));
        }
        o.addProperty("eachLimit", Store.integer(sku, "eachLimit"));
        o.add("promotionsLabel", sku.has("promotionsLabel") ? sku.get("promotionsLabel") : JsonNull.INSTANCE);
        o.addProperty("promotionsType", Store.integer(sku, "promotionsType"));
        o.addProperty("leftTime", Math.max(0, Store.lng(sku, "promotionEndTime") - Api.now()));
        o.addProperty("sellStatus", Articles.skuStatus(article, sku));
        o.addProperty("selfSupport", Store.bool(article, "selfSupport"));
        o.addProperty("returns", flag(article, "returns"));
        o.addProperty("availableCoupons", flag(article, "availableCoupons"));
        JsonObject subscription = user == null ? null : subscription(store, Store.str(user, "userId"), Store.str(sku, "id"));
        o.addProperty("arrivalReminder", subscription != null);
        o.add("subscriptionMobileNo", subscription == null ? JsonNull.INSTANCE : subscription.get("mobileNo"));
        return o;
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
        if (Articles.droppedOff(article)) {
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
        JsonObject article = Articles.find(req.store(), articleId);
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
        JsonObject[] found = Articles.findSku(req.store(), req.require("skuId"));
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
            if (!Articles.SOLD_OUT.equals(Articles.skuStatus(found[0], found[1]))) {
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
     * Records how the user came to the article (type, paramNo, paramValue); it counts for the
     * browsing mission.
     */
    static JsonElement articleClick(Request req) {
        JsonObject row = record(req, "articleClick");
        row.addProperty("type", req.intParam("type", 0));
        row.addProperty("paramNo", req.param("paramNo"));
        row.addProperty("paramValue", req.param("paramValue"));
        ScoreRoutes.recordTask(req.store(), Store.str(row, "userId"), ScoreRoutes.MISSION_BROWSE);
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
     * A new share record of the article by the user, which counts for the sharing mission; data is
     * its id.
     */
    static JsonElement insertShareRecord(Request req) {
        JsonObject row = new JsonObject();
        row.addProperty("id", Api.newId());
        row.add("userId", req.user().get("userId"));
        row.add("articleId", article(req, "articleId").get("articleId"));
        row.addProperty("createTime", Api.now());
        req.store().insert("articleShareRecords", row);
        ScoreRoutes.recordTask(req.store(), Store.str(row, "userId"), ScoreRoutes.MISSION_SHARE);
        return row.get("id");
    }
}
