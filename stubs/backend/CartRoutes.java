/*
 * Part of the backend stand-in that replaces the shop's server (see BackendServer): the user's
 * shopping cart, the free-postage threshold and the check of the cart lines chosen for checkout.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import static backend.Router.Wrap.BASE;

/**
 * Tables: carts (id, userId, skuId, articleId, num, selected, createTime: one line per user and
 * SKU; the lines a user has selected are what checkout takes), shopSettings (key, value; key
 * "freeMailPrice": the order amount from which postage is free) and balances (settleId, userId,
 * skuIds, createTime: the checks made by trade/balance). Goods are the articles (see
 * Articles); a line shows the name of its SKU's goods item, and the price, label and stock of
 * its running promotion (DiscoverRoutes.selling).
 * <p>
 * A line is valid while its SKU is on sale ("normal"); lines of goods dropped off or sold out
 * are listed as invalid. A cart holds at most MAX_LINES lines.
 */
public class CartRoutes implements Area {

    static final int MAX_LINES = 100;

    @Override
    public void register(Router r) {
        r.get("userCarts/getUserCartsCount", BASE, req -> new JsonPrimitive(String.valueOf(lines(req).size())));
        r.get("userCarts/v2/getUserCartsInfo", BASE, CartRoutes::cartInfo);
        r.post("userCarts/addUserCarts", BASE, CartRoutes::add);
        r.post("userCarts/modifyCartsSelected", BASE, CartRoutes::select);
        r.post("userCarts/modifyCartsSkuNum", BASE, CartRoutes::changeNum);
        r.post("userCarts/deletedUserCartsById", BASE, CartRoutes::delete);
        r.post("trade/balance", BASE, CartRoutes::balance);
    }

    /**
     * The logged-in user's cart lines, the newest first.
     */
    static List<JsonObject> lines(Request req) {
        String userId = Store.str(req.user(), "userId");
        List<JsonObject> lines = req.store().filter("carts", c -> userId.equals(Store.str(c, "userId")));
        lines.sort(Comparator.comparingLong((JsonObject c) -> Store.lng(c, "createTime")).reversed());
        return lines;
    }

    /**
     * The user's line with the given id; refused when there is none.
     */
    private static JsonObject line(Request req, String id) {
        for (JsonObject c : lines(req)) {
            if (id.equals(Store.str(c, "id"))) {
                return c;
            }
        }
        throw Fail.notFound("购物车中没有该商品");
    }

    /**
     * An amount as the cart sends it: plain text, no trailing zeros ("12.9", "30").
     */
    static String price(double value) {
        return new BigDecimal(Double.toString(value)).stripTrailingZeros().toPlainString();
    }

    /**
     * ShoppingCartDataBean: validList (id, skuId, articleId, title, format, picPath,
     * promotionsLabel, price, num, stock, eachLimit, selected) and invalidList (id, title, format,
     * picPath, price). A line whose SKU no longer exists is left out.
     */
    static JsonElement cartInfo(Request req) {
        JsonArray valid = new JsonArray();
        JsonArray invalid = new JsonArray();
        for (JsonObject c : lines(req)) {
            JsonObject[] found = Articles.findSku(req.store(), Store.str(c, "skuId"));
            if (found == null) {
                continue;
            }
            JsonObject article = found[0];
            JsonObject sku = DiscoverRoutes.selling(req.store(), found[1]);
            JsonObject o = new JsonObject();
            o.add("id", c.get("id"));
            o.addProperty("title", Articles.itemTitle(article, sku));
            o.add("format", sku.get("format"));
            o.add("picPath", sku.get("picPath"));
            o.addProperty("price", price(Store.dbl(sku, "price")));
            if (Articles.NORMAL.equals(Articles.skuStatus(article, sku))) {
                o.add("skuId", sku.get("id"));
                o.add("articleId", article.get("articleId"));
                o.add("promotionsLabel", sku.get("promotionsLabel"));
                o.addProperty("num", String.valueOf(Store.integer(c, "num")));
                o.addProperty("stock", Store.integer(sku, "stock"));
                o.addProperty("eachLimit", Store.integer(sku, "eachLimit"));
                o.addProperty("selected", Store.bool(c, "selected"));
                valid.add(o);
            } else {
                invalid.add(o);
            }
        }
        JsonObject data = new JsonObject();
        data.add("validList", valid);
        data.add("invalidList", invalid);
        return data;
    }

    /**
     * Refuses a count the SKU cannot take: below 1, above its stock or above its limit per user.
     */
    private static void checkNum(JsonObject sku, int num) {
        int limit = Store.integer(sku, "eachLimit");
        if (num < 1) {
            throw Fail.invalid("数量至少为1");
        }
        if (limit > 0 && num > limit) {
            throw Fail.refused("该商品每人限购" + limit + "件");
        }
        if (num > Store.integer(sku, "stock")) {
            throw Fail.refused("库存不足");
        }
    }

    /**
     * Puts num of the SKU into the cart, selected: added to the SKU's line when there is one, a
     * new line otherwise. Refused for goods not on sale, a count the SKU cannot take, and a full
     * cart. data is the line's id.
     */
    static JsonElement add(Request req) {
        String userId = Store.str(req.user(), "userId");
        int num = req.intParam("num", 1);
        JsonObject[] found = Articles.findSku(req.store(), req.require("skuId"));
        if (found == null) {
            throw Fail.notFound("商品不存在");
        }
        String status = Articles.skuStatus(found[0], found[1]);
        if (!Articles.NORMAL.equals(status)) {
            throw Fail.refused(Articles.DROP_OFF.equals(status) ? "该商品已下架" : "该商品已售罄");
        }
        String skuId = Store.str(found[1], "id");
        List<JsonObject> lines = lines(req);
        JsonObject line = null;
        for (JsonObject c : lines) {
            if (skuId.equals(Store.str(c, "skuId"))) {
                line = c;
            }
        }
        if (line == null) {
            if (lines.size() >= MAX_LINES) {
                throw Fail.refused("购物车已满，请先清理购物车");
            }
            checkNum(DiscoverRoutes.selling(req.store(), found[1]), num);
            line = new JsonObject();
            line.addProperty("id", Api.newId());
            line.addProperty("userId", userId);
            line.addProperty("skuId", skuId);
            line.add("articleId", found[0].get("articleId"));
            line.addProperty("num", num);
            req.store().insert("carts", line);
        } else {
            checkNum(DiscoverRoutes.selling(req.store(), found[1]), Store.integer(line, "num") + num);
            line.addProperty("num", Store.integer(line, "num") + num);
        }
        line.addProperty("selected", true);
        line.addProperty("createTime", Api.now());
        return line.get("id");
    }

    /**
     * Selects or unselects the line named by "id", or every line of the user when there is no id.
     */
    static JsonElement select(Request req) {
        boolean selected = Boolean.parseBoolean(req.require("selected"));
        String id = req.param("id");
        List<JsonObject> lines = id == null || id.isEmpty() ? lines(req) : Arrays.asList(line(req, id));
        for (JsonObject c : lines) {
            c.addProperty("selected", selected);
        }
        return new JsonPrimitive("success");
    }

    /**
     * Sets the count of line "id" to "num"; refused for a count the SKU cannot take.
     */
    static JsonElement changeNum(Request req) {
        JsonObject line = line(req, req.require("id"));
        int num = req.intParam("num", 0);
        JsonObject[] found = Articles.findSku(req.store(), Store.str(line, "skuId"));
        if (found == null) {
            throw Fail.notFound("商品不存在");
        }
        checkNum(DiscoverRoutes.selling(req.store(), found[1]), num);
        line.addProperty("num", num);
        return new JsonPrimitive("success");
    }

    /**
     * Removes the user's lines named in "ids" (comma separated); refused when none of them is the
     * user's.
     */
    static JsonElement delete(Request req) {
        Set<String> ids = new HashSet<>(Arrays.asList(req.require("ids").split(",")));
        String userId = Store.str(req.user(), "userId");
        int removed = req.store().remove("carts",
                c -> userId.equals(Store.str(c, "userId")) && ids.contains(Store.str(c, "id")));
        if (removed == 0) {
            throw Fail.notFound("购物车中没有这些商品");
        }
        return new JsonPrimitive("success");
    }


    /**
     * Checks the user's selected lines of the SKUs in "skuIds" before checkout: each must be in
     * the cart, selected, on sale and in stock for its count. data is a BalanceBean whose
     * settleId names the check.
     */
    static JsonElement balance(Request req) {
        List<String> skuIds = Arrays.asList(req.require("skuIds").split(","));
        List<JsonObject> lines = lines(req);
        List<String> taken = new ArrayList<>();
        for (String skuId : skuIds) {
            JsonObject line = null;
            for (JsonObject c : lines) {
                if (skuId.equals(Store.str(c, "skuId")) && Store.bool(c, "selected")) {
                    line = c;
                }
            }
            if (line == null) {
                throw Fail.refused("购物车已变化，请重新选择商品");
            }
            JsonObject[] found = Articles.findSku(req.store(), skuId);
            String title = found == null ? "" : Articles.itemTitle(found[0], found[1]);
            if (found == null || !Articles.NORMAL.equals(Articles.skuStatus(found[0], found[1]))) {
                throw Fail.refused(title + " 已失效，请重新选择商品");
            }
            if (Store.integer(line, "num") > Store.integer(found[1], "stock")) {
                throw Fail.refused(title + " 库存不足");
            }
            taken.add(skuId);
        }
        JsonObject row = new JsonObject();
        row.addProperty("settleId", Api.newId());
        row.add("userId", req.user().get("userId"));
        row.addProperty("skuIds", String.join(",", taken));
        row.addProperty("createTime", Api.now());
        req.store().insert("balances", row);
        JsonObject data = new JsonObject();
        data.add("settleId", row.get("settleId"));
        return data;
    }
}
