/*
 * Part of the backend stand-in that replaces the shop's server (see BackendServer): the discover
 * tab (banners, daily specials, goods topics, the mall's best sellers) and the flash sale.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.TimeZone;

import static backend.Router.Wrap.BASE;

/**
 * Tables: discoveryBanners (id, type 101 web page / 102 goods, title, label, picPath, value: the
 * page url or the article id, navigationBarColor, fontColor), discoveryTopics (id, title,
 * subtitle, content, coverPicPath, mainPicPath, articleIds), skuPromotions (id, promotionType 1
 * daily special / 2 flash sale, articleId, skuId, promotionPrice, promotionLabel, stock,
 * startTime and endTime as "HH:mm" of every day, "24:00" for the day's end) and topicRecords (id,
 * type, topicId, articleId, userId, createTime), written by discovery/topic/addRecord. Goods are the articles
 * table (see Articles; sales30Day: the pieces sold in the last 30 days).
 * <p>
 * A promotion runs every day from its startTime to its endTime, in the shop's time zone (GMT+8,
 * as the app shows times), while it has stock.
 */
public class DiscoverRoutes implements Area {

    static final TimeZone SHOP_ZONE = TimeZone.getTimeZone("GMT+8");

    static final int DAILY = 1;
    static final int FLASH_SALE = 2;

    @Override
    public void register(Router r) {
        r.get("discovery/banner/get", BASE, DiscoverRoutes::banners);
        r.get("promotions/getEverydayPromotions", BASE, DiscoverRoutes::everydayPromotions);
        r.get("discovery/topic/getList", BASE, DiscoverRoutes::topicList);
        r.get("discovery/topic/getDetailInfo", BASE, DiscoverRoutes::topicDetail);
        r.get("discovery/topic/getArticleBriefings", BASE, DiscoverRoutes::topicArticles);
        r.post("discovery/topic/addRecord", BASE, DiscoverRoutes::addTopicRecord);
        r.get("article/getArticleBriefingsBySalesVolume30DayAndFavorites", BASE, DiscoverRoutes::bestSellers);
        r.get("promotionsArticle/getPromotionsArticleList", BASE, DiscoverRoutes::flashSaleArticles);
        r.get("sku/getPromotionInfoBySkuIds", BASE, DiscoverRoutes::promotionInfo);
    }

    // ---------------------------------------------------------------- discover feed

    /**
     * The banners of the listed types ("101,102"), as DisBannerBean: {data: [...]}.
     */
    static JsonElement banners(Request req) {
        Set<String> types = new HashSet<>(Arrays.asList(req.require("types").split(",")));
        JsonArray list = new JsonArray();
        for (JsonObject b : req.store().table("discoveryBanners")) {
            if (types.contains(Store.str(b, "type"))) {
                JsonObject o = new JsonObject();
                for (String field : new String[]{"type", "title", "label", "picPath", "value",
                        "navigationBarColor", "fontColor"}) {
                    o.add(field, b.get(field));
                }
                list.add(o);
            }
        }
        JsonObject bean = new JsonObject();
        bean.add("data", list);
        return bean;
    }

    /**
     * Today's daily specials (DailyGoodsListBean): the goods and SKU, the special price, the
     * pieces left (lastNum), today's start and end time and the status: NO_LEFT when none is left
     * or the day's sale is over, WAITING_FOR_START before it starts, else PURCHASABLE.
     */
    static JsonElement everydayPromotions(Request req) {
        Store store = req.store();
        long now = Api.now();
        JsonArray list = new JsonArray();
        for (JsonObject p : promotions(store, DAILY)) {
            JsonObject article = Articles.find(store, Store.str(p, "articleId"));
            JsonObject sku = Articles.sku(article, Store.str(p, "skuId"));
            if (sku == null) {
                continue;
            }
            long start = todayAt(Store.str(p, "startTime"));
            long end = todayAt(Store.str(p, "endTime"));
            int left = Store.integer(p, "stock");
            String status;
            if (left <= 0 || now >= end) {
                status = "NO_LEFT";
            } else if (now < start) {
                status = "WAITING_FOR_START";
            } else {
                status = "PURCHASABLE";
            }
            JsonObject o = new JsonObject();
            o.add("articleId", article.get("articleId"));
            o.add("skuId", sku.get("id"));
            o.add("title", article.get("title"));
            o.add("format", sku.get("format"));
            o.add("articlePicPath", article.get("picPath"));
            o.add("promotionPrice", p.get("promotionPrice"));
            o.add("originalPrice", sku.get("originalPrice"));
            o.addProperty("lastNum", Math.max(left, 0));
            o.addProperty("startTime", start);
            o.addProperty("endTime", end);
            o.addProperty("status", status);
            list.add(o);
        }
        return list;
    }

    /**
     * The goods topics (TopicBean: {data: [...]}), each with its first articles on sale.
     */
    static JsonElement topicList(Request req) {
        Store store = req.store();
        JsonArray list = new JsonArray();
        for (JsonObject t : store.table("discoveryTopics")) {
            JsonObject o = new JsonObject();
            for (String field : new String[]{"id", "title", "subtitle", "coverPicPath"}) {
                o.add(field, t.get(field));
            }
            JsonArray briefings = new JsonArray();
            for (JsonObject a : topicArticleRows(store, t)) {
                JsonObject b = new JsonObject();
                b.add("articleId", a.get("articleId"));
                b.add("title", a.get("title"));
                b.addProperty("itemTitle", Articles.itemTitle(a, null));
                b.add("picPath", a.get("picPath"));
                b.add("price", a.get("price"));
                briefings.add(b);
            }
            o.add("articleBriefingList", briefings);
            list.add(o);
        }
        JsonObject bean = new JsonObject();
        bean.add("data", list);
        return bean;
    }

    /**
     * The head of a topic's page (TopicDetailBean): title, content and main picture.
     */
    static JsonElement topicDetail(Request req) {
        JsonObject t = topic(req);
        JsonObject o = new JsonObject();
        for (String field : new String[]{"title", "content", "mainPicPath"}) {
            o.add(field, t.get(field));
        }
        return o;
    }

    /**
     * One page of a topic's goods (TopicListBean), by "page" and "pageSize".
     */
    static JsonElement topicArticles(Request req) {
        Store store = req.store();
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject a : topicArticleRows(store, topic(req))) {
            rows.add(briefing(store, a));
        }
        return Api.page(rows, req);
    }

    /**
     * Records a tap in the discover tab (the app sends type 1 for a topic opened, 3 for one of its
     * goods opened, with articleId). Data is the record's id.
     */
    static JsonElement addTopicRecord(Request req) {
        JsonObject t = topic(req, "topicId");
        int type = req.intParam("type", 0);
        String articleId = req.param("articleId", "");
        if (!articleId.isEmpty() && !ids(t).contains(articleId)) {
            throw Fail.notFound("该专题中没有这件商品");
        }
        JsonObject user = req.userOrNull();
        JsonObject row = new JsonObject();
        row.addProperty("id", Api.newId());
        row.addProperty("type", type);
        row.add("topicId", t.get("id"));
        row.addProperty("articleId", articleId);
        row.addProperty("userId", user == null ? null : Store.str(user, "userId"));
        row.addProperty("createTime", Api.now());
        req.store().insert("topicRecords", row);
        return row.get("id");
    }

    /**
     * One page of the goods not taken off sale, best sellers of the last 30 days first, then the
     * most favoured (SearchBean).
     */
    static JsonElement bestSellers(Request req) {
        Store store = req.store();
        List<JsonObject> rows = store.filter("articles",
                a -> Store.integer(a, "articleType") == Articles.GOODS && !Articles.droppedOff(a));
        rows.sort(Comparator.comparingLong((JsonObject a) -> Store.lng(a, "sales30Day"))
                .thenComparingInt(a -> Store.integer(a, "collectionNum"))
                .reversed());
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject a : rows) {
            list.add(briefing(store, a));
        }
        return Api.page(list, req);
    }

    // ---------------------------------------------------------------- flash sale

    /**
     * The goods of today's flash sale (DisGoodsBean: {articleList: [...]}), in the sale's order.
     */
    static JsonElement flashSaleArticles(Request req) {
        Store store = req.store();
        JsonArray list = new JsonArray();
        Set<String> seen = new HashSet<>();
        for (JsonObject p : promotions(store, FLASH_SALE)) {
            JsonObject a = Articles.find(store, Store.str(p, "articleId"));
            if (a == null || !seen.add(Store.str(a, "articleId"))) {
                continue;
            }
            JsonObject o = new JsonObject();
            o.add("articleId", a.get("articleId"));
            o.add("title", a.get("title"));
            o.add("picPath", a.get("picPath"));
            o.add("collectionNum", a.get("collectionNum"));
            list.add(o);
        }
        JsonObject bean = new JsonObject();
        bean.add("articleList", list);
        return bean;
    }

    /**
     * The promotions of the given type ("promotionType") on now for the listed SKUs ("ids",
     * comma separated), as SecSkuBean; a SKU with no such promotion running is left out.
     */
    static JsonElement promotionInfo(Request req) {
        Store store = req.store();
        int type = req.intParam("promotionType", 0);
        JsonArray list = new JsonArray();
        for (String skuId : req.require("ids").split(",")) {
            for (JsonObject p : promotions(store, type)) {
                if (!skuId.trim().equals(Store.str(p, "skuId")) || !runningNow(p)) {
                    continue;
                }
                JsonObject article = Articles.find(store, Store.str(p, "articleId"));
                JsonObject sku = Articles.sku(article, skuId.trim());
                if (sku == null) {
                    continue;
                }
                JsonObject o = new JsonObject();
                o.add("articleId", article.get("articleId"));
                o.addProperty("title", Articles.itemTitle(article, sku));
                o.add("format", sku.get("format"));
                o.add("picPath", sku.get("picPath"));
                o.add("promotionPrice", p.get("promotionPrice"));
                o.add("originalPrice", sku.get("originalPrice"));
                o.add("promotionLabel", p.get("promotionLabel"));
                list.add(o);
            }
        }
        return list;
    }

    // ---------------------------------------------------------------- helpers

    static List<JsonObject> promotions(Store store, int type) {
        return store.filter("skuPromotions", p -> Store.integer(p, "promotionType") == type);
    }

    /**
     * True while the promotion has stock and now lies in today's window.
     */
    static boolean runningNow(JsonObject p) {
        long now = Api.now();
        return Store.integer(p, "stock") > 0
                && todayAt(Store.str(p, "startTime")) <= now && now < todayAt(Store.str(p, "endTime"));
    }

    /**
     * Today at "HH:mm" in the shop's time zone, in ms; "24:00" is the end of today.
     */
    static long todayAt(String hhmm) {
        String[] parts = hhmm.split(":");
        Calendar c = Calendar.getInstance(SHOP_ZONE);
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        c.add(Calendar.MINUTE, Integer.parseInt(parts[0]) * 60 + Integer.parseInt(parts[1]));
        return c.getTimeInMillis();
    }

    private static JsonObject topic(Request req) {
        return topic(req, "id");
    }

    private static JsonObject topic(Request req, String param) {
        JsonObject t = req.store().find("discoveryTopics", "id", req.require(param));
        if (t == null) {
            throw Fail.notFound("专题不存在");
        }
        return t;
    }

    private static List<String> ids(JsonObject topic) {
        List<String> ids = new ArrayList<>();
        for (JsonElement e : topic.getAsJsonArray("articleIds")) {
            ids.add(e.getAsString());
        }
        return ids;
    }

    /**
     * The topic's articles that exist and are not dropped off, in the topic's order.
     */
    private static List<JsonObject> topicArticleRows(Store store, JsonObject topic) {
        List<JsonObject> rows = new ArrayList<>();
        for (String id : ids(topic)) {
            JsonObject a = Articles.find(store, id);
            if (a != null && !Articles.droppedOff(a)) {
                rows.add(a);
            }
        }
        return rows;
    }

    /**
     * The label of a promotion of the article running now; null when none runs.
     */
    static String promotionsLabel(Store store, String articleId) {
        for (JsonObject p : store.table("skuPromotions")) {
            if (articleId.equals(Store.str(p, "articleId")) && runningNow(p)) {
                return Store.str(p, "promotionLabel");
            }
        }
        return null;
    }

    /**
     * The SKU as it sells now: while a promotion of it runs, a copy at the promotion's price,
     * label (promotionsLabel), type (promotionsType), stock and end (promotionEndTime, with its
     * id as promotionId); otherwise the SKU itself.
     */
    static JsonObject selling(Store store, JsonObject sku) {
        for (JsonObject p : store.table("skuPromotions")) {
            if (Store.str(sku, "id").equals(Store.str(p, "skuId")) && runningNow(p)) {
                JsonObject o = sku.deepCopy();
                o.add("price", p.get("promotionPrice"));
                o.add("promotionsLabel", p.get("promotionLabel"));
                o.add("promotionsType", p.get("promotionType"));
                o.add("stock", p.get("stock"));
                o.addProperty("promotionEndTime", todayAt(Store.str(p, "endTime")));
                o.add("promotionId", p.get("id"));
                return o;
            }
        }
        return sku;
    }

    /**
     * An article in the list shape shared by SearchBean, TopicListBean and VideoGoodsListBean.
     */
    static JsonObject briefing(Store store, JsonObject a) {
        String id = Store.str(a, "articleId");
        JsonObject o = new JsonObject();
        o.addProperty("articleId", id);
        o.add("articleType", a.get("articleType"));
        o.add("title", a.get("title"));
        o.addProperty("itemTitle", Articles.itemTitle(a, null));
        o.add("picPath", a.get("picPath"));
        o.add("price", a.get("price"));
        o.add("originalPrice", a.get("originalPrice"));
        o.addProperty("promotionsLabel", promotionsLabel(store, id));
        o.add("collectionNum", a.get("collectionNum"));
        o.addProperty("stockStatus", Articles.inStock(a));
        o.add("navigationBarColor", a.get("navigationBarColor"));
        o.add("fontColor", a.get("fontColor"));
        return o;
    }
}
