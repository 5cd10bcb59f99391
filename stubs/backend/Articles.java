/*
 * Part of the backend stand-in that replaces the shop's server (see BackendServer): the goods and
 * articles (table "articles") as every area reads them.
 */
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

/**
 * One row of "articles" is one article of the feed: articleId, articleType (GOODS, 102 content,
 * 103 activity page with activityUrl), title (the article's headline), itemTitle (the name of the
 * goods), picPath, price and originalPrice (as lists show them), selfSupport (false for goods a
 * partner ships), collectionNum (how many users keep it, kept in step with favorites by
 * DetailRoutes) and skus [{id, format, picPath, price, originalPrice, stock}]; besides, each
 * optional: sellStatus "dropOff" for goods taken off sale, sectionType, label, promotionsLabel,
 * categoryId, contentLabelIds, readNum, publishTime (none: always published), navigationBarColor,
 * fontColor, newProduct, introduction, content, returns and availableCoupons (true when absent),
 * sales30Day, and a SKU's eachLimit (per user, none when absent) and itemTitle (the goods item it
 * belongs to when it is not the article's). SKU ids are digits: the app reads them as numbers. The
 * stock of goods is their SKUs'.
 */
public final class Articles {

    public static final int GOODS = 101;

    /** Sale states as the app names them. */
    public static final String NORMAL = "normal";
    public static final String SOLD_OUT = "sellOut";
    public static final String DROP_OFF = "dropOff";

    private Articles() {
    }

    /**
     * The article with that id; null when there is none.
     */
    public static JsonObject find(Store store, String articleId) {
        return store.find("articles", "articleId", articleId);
    }

    public static List<JsonObject> skus(JsonObject article) {
        List<JsonObject> list = new ArrayList<>();
        if (article != null && article.has("skus") && article.get("skus").isJsonArray()) {
            for (JsonElement e : article.getAsJsonArray("skus")) {
                list.add(e.getAsJsonObject());
            }
        }
        return list;
    }

    /**
     * The article's SKU with that id; null when there is none.
     */
    public static JsonObject sku(JsonObject article, String skuId) {
        for (JsonObject sku : skus(article)) {
            if (skuId != null && skuId.equals(Store.str(sku, "id"))) {
                return sku;
            }
        }
        return null;
    }

    /**
     * {article, sku} for a SKU id; null when no article has it.
     */
    public static JsonObject[] findSku(Store store, String skuId) {
        for (JsonObject article : store.table("articles")) {
            JsonObject sku = sku(article, skuId);
            if (sku != null) {
                return new JsonObject[]{article, sku};
            }
        }
        return null;
    }

    /**
     * The pieces left of all the article's SKUs.
     */
    public static int stock(JsonObject article) {
        int stock = 0;
        for (JsonObject sku : skus(article)) {
            stock += Math.max(0, Store.integer(sku, "stock"));
        }
        return stock;
    }

    /**
     * Whether the goods can be bought: one of the SKUs has stock.
     */
    public static boolean inStock(JsonObject article) {
        return stock(article) > 0;
    }

    public static boolean droppedOff(JsonObject article) {
        return DROP_OFF.equals(Store.str(article, "sellStatus"));
    }

    /**
     * DROP_OFF when taken off sale, SOLD_OUT when no SKU has stock left, otherwise NORMAL (so is
     * an article that sells nothing).
     */
    public static String status(JsonObject article) {
        if (droppedOff(article)) {
            return DROP_OFF;
        }
        return skus(article).isEmpty() || inStock(article) ? NORMAL : SOLD_OUT;
    }

    public static String skuStatus(JsonObject article, JsonObject sku) {
        if (droppedOff(article)) {
            return DROP_OFF;
        }
        return Store.integer(sku, "stock") > 0 ? NORMAL : SOLD_OUT;
    }

    /**
     * Goods on sale: of type GOODS, not taken off sale, in stock.
     */
    public static boolean onSale(JsonObject article) {
        return Store.integer(article, "articleType") == GOODS && !droppedOff(article) && inStock(article);
    }

    /**
     * The name of the goods item the SKU belongs to (sku may be null: the article's goods).
     */
    public static String itemTitle(JsonObject article, JsonObject sku) {
        String item = sku == null ? null : Store.str(sku, "itemTitle");
        if (item == null) {
            item = Store.str(article, "itemTitle");
        }
        return item == null ? Store.str(article, "title") : item;
    }

    /**
     * The lowest SKU price of the article; the article's own price when it has no SKU.
     */
    public static double minPrice(JsonObject article) {
        double min = Double.MAX_VALUE;
        for (JsonObject sku : skus(article)) {
            min = Math.min(min, Store.dbl(sku, "price"));
        }
        return min == Double.MAX_VALUE ? Store.dbl(article, "price") : min;
    }
}
