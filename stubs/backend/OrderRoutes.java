/*
 * Part of the backend stand-in that replaces the shop's server (see BackendServer): checkout,
 * orders, postage, logistics and after-sale.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

import static backend.Router.Wrap.BASE;

/**
 * Tables read: articles (see Articles), addresses, shopSettings (freeMailPrice, payTimeoutMs, returnAddress; PromoRoutes reads
 * couponCenterUrl), postageRules (fee by
 * type "1" shop / "2" partner and province, province null for the rest of the country),
 * cancelReasons, afterSaleReasons, coupons/userCoupons. Tables written: settlements (what
 * trade/v2/balance priced, used once by the submit), trades (one row per order: status, amounts,
 * receiver, items with their own status once cancelled on their own or a case opens, waybills),
 * afterSales, carts (cleaned after an order from the cart).
 * <p>
 * An order's life: WAIT_BUYER_PAY until paid (BackendServer.markOrderPaid), then
 * WAIT_SELLER_SEND_GOODS; an unpaid order closes itself (TRADE_CLOSED) when its pay time is up.
 * Cancelling an unpaid order closes it, a paid one becomes TRADE_CLOSED_AFTER_PAYMENT; either
 * way the stock and the coupon go back. Shipping is the shop's work: the data file holds sent
 * orders (SELLER_SEND_GOODS, TRADE_FINISHED) with their waybills.
 */
public class OrderRoutes implements Area {

    static final String WAIT_BUYER_PAY = "WAIT_BUYER_PAY";
    static final String WAIT_SELLER_SEND_GOODS = "WAIT_SELLER_SEND_GOODS";
    static final String TRADE_CLOSED = "TRADE_CLOSED";
    static final String TRADE_CLOSED_AFTER_PAYMENT = "TRADE_CLOSED_AFTER_PAYMENT";
    static final String TRADE_FINISHED = "TRADE_FINISHED";
    static final String AFTER_SALE_IN = "TRADE_AFTER_SALE_IN";

    @Override
    public void register(Router r) {
        r.get("logistics/getFreeMailPrice", BASE, req -> new JsonPrimitive(freeMailPrice(req.store())));
        r.get("logistics/getPostagePrice", BASE,
                req -> new JsonPrimitive(postage(req.store(), req.require("type"), req.param("province"))));
        r.post("trade/v2/balance", BASE, OrderRoutes::balance);
        r.post("coupon/getUserTradeCouponList", BASE, OrderRoutes::tradeCoupons);
        r.post("trade/submitTrade", BASE, req -> submit(req, "GENERAL_TRADE", null));
        r.post("trade/submitSeckillTrade", BASE, req -> submit(req, "SECKILL_TRADE", null));
        r.post("trade/submitTipTrade", BASE, req -> submit(req, "TIP_TRADE", null));
        r.get("trade/selectTradeListByUserId", BASE, OrderRoutes::tradeList);
        r.get("trade/selectTradeById", BASE, req -> detailJson(req.store(), userTrade(req, req.require("tid"))));
        r.get("trade/getCancelReasonList", BASE, req -> copies(req.store().table("cancelReasons")));
        r.post("trade/cancelTrade", BASE, OrderRoutes::cancelTrade);
        r.post("trade/cancelOrders", BASE, OrderRoutes::cancelOrder);
        r.post("trade/deletedTrade", BASE, OrderRoutes::deleteTrade);
        r.post("trade/modifyShippingAddress", BASE, OrderRoutes::modifyAddress);
        r.get("trade/getUserCompletedTradeCount", BASE, OrderRoutes::completedCount);
        r.get("logistics/getLogisticsInfo", BASE, req -> logistics(userTrade(req, req.require("tid")), null));
        r.get("logistics/getLogisticsInfoByOutDepotId", BASE, OrderRoutes::logisticsByPackage);
        r.get("afs/getReasonInfoList", BASE, OrderRoutes::afterSaleReasons);
        r.post("afs/submit", BASE, OrderRoutes::afterSaleSubmit);
        r.get("afs/getOrderAfterSaleDetail", BASE, req -> afterSaleJson(req, req.require("orderId")));
        r.get("afs/getAfterSaleDetail", BASE, req -> afterSaleJson(req, null));
        r.post("afs/submitLogistics", BASE, OrderRoutes::afterSaleLogistics);
    }

    // ---------------------------------------------------------------- money

    static double money(double v) {
        return new BigDecimal(Double.toString(v)).setScale(2, RoundingMode.HALF_UP).doubleValue();
    }

    /**
     * An amount as text with two decimals: "119.00".
     */
    static String amount(double v) {
        return new BigDecimal(Double.toString(v)).setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    static double setting(Store store, String key) {
        JsonObject row = store.find("shopSettings", "key", key);
        return row == null ? 0 : Store.dbl(row, "value");
    }

    static double freeMailPrice(Store store) {
        return setting(store, "freeMailPrice");
    }

    /**
     * The fee of the type ("1" the shop's own goods, "2" partners' goods) for the province; the
     * rule without a province holds for every province not named.
     */
    static double postage(Store store, String type, String province) {
        double fee = 0;
        for (JsonObject rule : store.filter("postageRules", o -> type.equals(Store.str(o, "type")))) {
            String p = Store.str(rule, "province");
            if (p == null) {
                fee = Store.dbl(rule, "fee");
            } else if (p.equals(province)) {
                return Store.dbl(rule, "fee");
            }
        }
        return fee;
    }

    // ---------------------------------------------------------------- goods

    /**
     * One line to buy: the sku's goods at the price it sells at now (see DiscoverRoutes.selling;
     * or the given price), num pieces.
     */
    static JsonObject line(Store store, String skuId, int num, Double price) {
        JsonObject[] found = Articles.findSku(store, skuId);
        if (found == null) {
            throw Fail.notFound("商品不存在或已下架");
        }
        if (num <= 0) {
            throw Fail.invalid("购买数量有误");
        }
        JsonObject article = found[0];
        JsonObject sku = price == null ? DiscoverRoutes.selling(store, found[1]) : found[1];
        if (Store.integer(sku, "stock") < num) {
            throw Fail.refused(Articles.itemTitle(article, sku) + " 库存不足");
        }
        JsonObject o = new JsonObject();
        o.addProperty("skuId", skuId);
        o.addProperty("articleId", Store.str(article, "articleId"));
        o.addProperty("title", Articles.itemTitle(article, sku));
        String pic = Store.str(sku, "picPath");
        o.addProperty("picPath", pic != null ? pic : Store.str(article, "picPath"));
        o.addProperty("format", Store.str(sku, "format"));
        o.addProperty("promotionsLabel", Store.str(article, "promotionsLabel"));
        o.addProperty("price", price != null ? price : Store.dbl(sku, "price"));
        o.addProperty("num", num);
        o.addProperty("selfSupport", Store.bool(article, "selfSupport"));
        o.add("promotionId", sku.get("promotionId"));
        return o;
    }

    static double sum(List<JsonObject> lines, boolean onlySelf) {
        BigDecimal total = BigDecimal.ZERO;
        for (JsonObject l : lines) {
            if (!onlySelf || Store.bool(l, "selfSupport")) {
                total = total.add(new BigDecimal(Double.toString(Store.dbl(l, "price")))
                        .multiply(BigDecimal.valueOf(Store.integer(l, "num"))));
            }
        }
        return total.setScale(2, RoundingMode.HALF_UP).doubleValue();
    }

    /**
     * Changes the stock of the line's SKU, and of the promotion it was bought at (promotionId).
     */
    private static void changeStock(Store store, JsonObject line, int delta) {
        JsonObject[] found = Articles.findSku(store, Store.str(line, "skuId"));
        if (found != null) {
            found[1].addProperty("stock", Store.integer(found[1], "stock") + delta);
        }
        store.update("skuPromotions", "id", Store.str(line, "promotionId"),
                p -> p.addProperty("stock", Store.integer(p, "stock") + delta));
    }

    // ---------------------------------------------------------------- address


    // ---------------------------------------------------------------- checkout

    /**
     * Prices what is about to be bought (body: {fromUserCarts, fromOneBuy, skuNumInfoList [{skuId,
     * num}]}) and keeps it as a settlement for the submit; answers {settleId, purchaseSkuList
     * {selfSupportList, generationDeliveryList}}.
     */
    static JsonElement balance(Request req) {
        JsonObject user = req.user();
        JsonElement body = req.json();
        if (body == null || !body.isJsonObject() || !body.getAsJsonObject().has("skuNumInfoList")) {
            throw Fail.missing("skuNumInfoList");
        }
        JsonArray lines = new JsonArray();
        JsonArray self = new JsonArray();
        JsonArray other = new JsonArray();
        for (JsonElement e : body.getAsJsonObject().getAsJsonArray("skuNumInfoList")) {
            JsonObject want = e.getAsJsonObject();
            JsonObject line = line(req.store(), Store.str(want, "skuId"), Store.integer(want, "num"), null);
            lines.add(line);
            (Store.bool(line, "selfSupport") ? self : other).add(line.deepCopy());
        }
        if (lines.size() == 0) {
            throw Fail.invalid("请选择商品");
        }
        JsonObject settlement = new JsonObject();
        settlement.addProperty("settleId", Api.newId());
        settlement.addProperty("userId", Store.str(user, "userId"));
        settlement.addProperty("fromUserCarts", Store.bool(body.getAsJsonObject(), "fromUserCarts"));
        settlement.add("lines", lines);
        settlement.addProperty("createTime", Api.now());
        req.store().insert("settlements", settlement);

        JsonObject list = new JsonObject();
        list.add("selfSupportList", self);
        list.add("generationDeliveryList", other);
        JsonObject o = new JsonObject();
        o.addProperty("settleId", Store.str(settlement, "settleId"));
        o.add("purchaseSkuList", list);
        return o;
    }

    /**
     * What the coupon takes off goods worth total; 0 when the coupon does not apply. A percentage
     * coupon takes total × (1 − rate), at most its par value.
     */
    static double reduction(JsonObject coupon, double total) {
        if (total < Store.dbl(coupon, "fullAmount")) {
            return 0;
        }
        double off = Store.dbl(coupon, "par_value");
        if (Store.bool(coupon, "percentageDiscount")) {
            off = Math.min(off, money(total * (1 - Store.dbl(coupon, "discountRate"))));
        }
        return money(Math.min(off, total));
    }

    /**
     * The user's coupon kinds that can be used in the app now: not used, started, not ended.
     */
    static List<JsonObject> usableCoupons(Store store, String userId, long now) {
        return store.filter("userCoupons", c -> userId.equals(Store.str(c, "userId"))
                && !Store.bool(c, "used") && Store.lng(c, "startTime") <= now && now < Store.lng(c, "endTime"));
    }

    static JsonObject couponKind(Store store, JsonObject userCoupon) {
        return store.find("coupons", "couponId", Store.str(userCoupon, "couponId"));
    }

    static boolean forApp(JsonObject coupon) {
        JsonElement types = coupon.get("appTypes");
        if (types == null || !types.isJsonArray()) {
            return true;
        }
        for (JsonElement t : types.getAsJsonArray()) {
            if ("APP".equals(t.getAsString())) {
                return true;
            }
        }
        return false;
    }

    /**
     * The user's coupons matched against the goods (body: [{skuId, num}]): available ones with
     * the amount they take off (largest first), and the others.
     */
    static JsonElement tradeCoupons(Request req) {
        String userId = Store.str(req.user(), "userId");
        JsonElement body = req.json();
        if (body == null || !body.isJsonArray()) {
            throw Fail.missing("skuId");
        }
        List<JsonObject> lines = new ArrayList<>();
        for (JsonElement e : body.getAsJsonArray()) {
            JsonObject want = e.getAsJsonObject();
            JsonObject[] found = Articles.findSku(req.store(), Store.str(want, "skuId"));
            if (found == null) {
                throw Fail.notFound("商品不存在或已下架");
            }
            JsonObject l = new JsonObject();
            l.addProperty("price", Store.dbl(DiscoverRoutes.selling(req.store(), found[1]), "price"));
            l.addProperty("num", Store.integer(want, "num"));
            lines.add(l);
        }
        double total = sum(lines, false);
        long now = Api.now();
        List<JsonObject> available = new ArrayList<>();
        JsonArray unavailable = new JsonArray();
        for (JsonObject uc : usableCoupons(req.store(), userId, now)) {
            JsonObject coupon = couponKind(req.store(), uc);
            if (coupon == null || !forApp(coupon)) {
                continue;
            }
            JsonObject o = new JsonObject();
            for (String f : new String[]{"par_value", "title", "synopsis", "fullAmount"}) {
                o.add(f, coupon.get(f));
            }
            o.addProperty("startTime", Store.lng(uc, "startTime"));
            o.addProperty("endTime", Store.lng(uc, "endTime"));
            double off = reduction(coupon, total);
            if (off > 0) {
                for (String f : new String[]{"couponType", "stintType", "percentageDiscount", "discountRate"}) {
                    o.add(f, coupon.get(f));
                }
                o.addProperty("id", Store.str(uc, "id"));
                o.addProperty("realReduction", off);
                available.add(o);
            } else {
                unavailable.add(o);
            }
        }
        available.sort(Comparator.comparingDouble((JsonObject o) -> Store.dbl(o, "realReduction")).reversed());
        JsonObject result = new JsonObject();
        result.add("available", Api.array(available));
        result.add("unavailable", unavailable);
        return result;
    }

    /**
     * Places an order from a settlement (body: PayPostDataBean). The server works the amount out
     * itself: goods + postage − coupon, at least 0.01. The shop's postage is waived when its goods'
     * share of the price after the coupon reaches the free-postage price (and always for group
     * buys and tips); partners' postage is always due. An amount that differs from the app's is
     * refused. Answers the new order's tid. promotion is the group buy's, for group orders.
     */
    static JsonElement submit(Request req, String tradeType, JsonObject promotion) {
        JsonObject user = req.user();
        String userId = Store.str(user, "userId");
        Store store = req.store();
        JsonObject settlement = store.find("settlements", "settleId", req.require("settleId"));
        if (settlement == null || !userId.equals(Store.str(settlement, "userId"))) {
            throw Fail.refused("结算信息已失效，请重新下单");
        }
        for (String f : new String[]{"receiverName", "receiverMobile", "receiverProvince", "receiverAddress"}) {
            String v = req.param(f);
            if (v == null || v.trim().isEmpty()) {
                throw Fail.invalid("请填写收货地址");
            }
        }
        List<JsonObject> lines = new ArrayList<>();
        for (JsonElement e : settlement.getAsJsonArray("lines")) {
            JsonObject s = e.getAsJsonObject();
            Double price = promotion == null ? null : Store.dbl(promotion, "groupPrice");
            lines.add(line(store, Store.str(s, "skuId"), Store.integer(s, "num"), price));
        }
        double total = sum(lines, false);
        double selfTotal = sum(lines, true);
        boolean hasOther = lines.stream().anyMatch(l -> !Store.bool(l, "selfSupport"));

        String userCouponId = req.param("userCouponId", "");
        JsonObject userCoupon = null;
        double off = 0;
        if (!userCouponId.isEmpty()) {
            if (!"GENERAL_TRADE".equals(tradeType)) {
                throw Fail.refused("该商品暂不支持使用优惠券");
            }
            userCoupon = store.find("userCoupons", "id", userCouponId);
            long now = Api.now();
            JsonObject coupon = userCoupon == null ? null : couponKind(store, userCoupon);
            if (coupon == null || !usableCoupons(store, userId, now).contains(userCoupon) || !forApp(coupon)) {
                throw Fail.refused("优惠券不可用");
            }
            off = reduction(coupon, total);
            if (off <= 0) {
                throw Fail.refused("未达到优惠券使用门槛");
            }
        }
        String province = req.param("receiverProvince");
        double selfFee = 0;
        if (selfTotal > 0 && promotion == null && !"TIP_TRADE".equals(tradeType)
                && money(selfTotal * (total - off) / total) < freeMailPrice(store)) {
            selfFee = postage(store, "1", province);
        }
        double otherFee = hasOther ? postage(store, "2", province) : 0;
        double postFee = money(selfFee + otherFee);
        double payment = money(total + postFee - off);
        if (payment <= 0) {
            payment = 0.01;
        }
        double claimed = Double.parseDouble(req.param("payment", "0"));
        if (Math.abs(claimed - payment) > 0.005) {
            throw Fail.refused("订单金额有变化，请返回重新下单");
        }

        String tid = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + Api.digits(3);
        JsonArray items = new JsonArray();
        int n = 1;
        for (JsonObject l : lines) {
            changeStock(store, l, -Store.integer(l, "num"));
            l.addProperty("orderId", tid + String.format("%02d", n++));
            l.addProperty("status", "");
            l.addProperty("afterSaleStatus", "");
            items.add(l);
        }
        if (userCoupon != null) {
            userCoupon.addProperty("used", true);
        }
        JsonObject trade = new JsonObject();
        trade.addProperty("tid", tid);
        trade.addProperty("userId", userId);
        trade.addProperty("status", WAIT_BUYER_PAY);
        trade.addProperty("tradeType", tradeType);
        trade.addProperty("createTime", Api.now());
        trade.addProperty("payTime", 0);
        trade.addProperty("payMethod", "");
        trade.addProperty("totalFee", total);
        trade.addProperty("postFee", postFee);
        trade.addProperty("couponPrice", off);
        trade.addProperty("userCouponId", userCoupon == null ? "" : userCouponId);
        trade.addProperty("payment", payment);
        for (String f : new String[]{"receiverName", "receiverMobile", "receiverProvince", "receiverCity",
                "receiverDistrict", "receiverAddress"}) {
            trade.addProperty(f, req.param(f, "").trim());
        }
        trade.addProperty("userRemark", req.param("userRemark", ""));
        trade.add("items", items);
        trade.add("waybills", new JsonArray());
        store.insert("trades", trade);
        store.remove("settlements", s -> s == settlement);
        if ("true".equals(req.param("whetherCleanCart"))) {
            store.remove("carts", c -> userId.equals(Store.str(c, "userId"))
                    && lines.stream().anyMatch(l -> Store.str(l, "skuId").equals(Store.str(c, "skuId"))));
        }
        return new JsonPrimitive(tid);
    }

    // ---------------------------------------------------------------- orders

    /**
     * Closes the unpaid order whose pay time is up; the stock and coupon go back.
     */
    static void expire(Store store, JsonObject trade) {
        if (WAIT_BUYER_PAY.equals(Store.str(trade, "status")) && payTimeLeft(store, trade) <= 0) {
            close(store, trade, TRADE_CLOSED);
        }
    }

    static long payTimeLeft(Store store, JsonObject trade) {
        if (!WAIT_BUYER_PAY.equals(Store.str(trade, "status"))) {
            return 0;
        }
        long left = Store.lng(trade, "createTime") + (long) setting(store, "payTimeoutMs") - Api.now();
        return Math.max(0, left);
    }

    private static void close(Store store, JsonObject trade, String status) {
        trade.addProperty("status", status);
        for (JsonElement e : trade.getAsJsonArray("items")) {
            JsonObject item = e.getAsJsonObject();
            if (!TRADE_CLOSED.equals(Store.str(item, "status"))) {
                item.addProperty("status", TRADE_CLOSED);
                changeStock(store, item, Store.integer(item, "num"));
            }
        }
        String userCouponId = Store.str(trade, "userCouponId");
        if (userCouponId != null && !userCouponId.isEmpty()) {
            store.update("userCoupons", "id", userCouponId, c -> c.addProperty("used", false));
        }
    }

    /**
     * The logged-in user's order tid (not deleted), its pay time checked.
     */
    static JsonObject userTrade(Request req, String tid) {
        String userId = Store.str(req.user(), "userId");
        JsonObject trade = req.store().find("trades", "tid", tid);
        if (trade == null || !userId.equals(Store.str(trade, "userId")) || Store.bool(trade, "deleted")) {
            throw Fail.notFound("订单不存在");
        }
        expire(req.store(), trade);
        return trade;
    }

    private static List<JsonObject> items(JsonObject trade) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : trade.getAsJsonArray("items")) {
            list.add(e.getAsJsonObject());
        }
        return list;
    }

    /**
     * An item follows its order's status unless it has its own: cancelled on its own, or the
     * status it kept when an after-sale case opened.
     */
    static String itemStatus(JsonObject trade, JsonObject item) {
        return Store.str(item, "status").isEmpty() ? Store.str(trade, "status") : Store.str(item, "status");
    }

    private static JsonObject itemJson(JsonObject trade, JsonObject item, boolean withState) {
        JsonObject o = new JsonObject();
        if (withState) {
            o.addProperty("id", Store.str(item, "orderId"));
        }
        for (String f : new String[]{"articleId", "title", "picPath", "format", "promotionsLabel", "price", "num"}) {
            o.add(f, item.get(f));
        }
        if (withState) {
            o.addProperty("status", itemStatus(trade, item));
            o.add("afterSaleStatus", item.get("afterSaleStatus"));
            o.addProperty("gifts", false);
        }
        return o;
    }

    private static JsonArray waybills(JsonObject trade) {
        JsonElement w = trade.get("waybills");
        return w == null || !w.isJsonArray() ? new JsonArray() : w.getAsJsonArray();
    }

    /**
     * An order in the list's shape (OrderDataBean).
     */
    static JsonObject listJson(Store store, JsonObject trade) {
        JsonObject o = new JsonObject();
        o.addProperty("tid", Store.str(trade, "tid"));
        o.addProperty("status", Store.str(trade, "status"));
        o.addProperty("tradeType", Store.str(trade, "tradeType"));
        JsonArray all = new JsonArray();
        JsonArray self = new JsonArray();
        JsonArray other = new JsonArray();
        for (JsonObject item : items(trade)) {
            all.add(itemJson(trade, item, false));
            (Store.bool(item, "selfSupport") ? self : other).add(itemJson(trade, item, false));
        }
        o.addProperty("multiWarehouse", self.size() > 0 && other.size() > 0);
        JsonArray w = waybills(trade);
        o.addProperty("logisticsCompany", w.size() > 0 ? Store.str(w.get(0).getAsJsonObject(), "logisticsCompany") : "");
        o.addProperty("outSid", w.size() > 0 ? Store.str(w.get(0).getAsJsonObject(), "outSid") : "");
        o.addProperty("waybillCount", w.size());
        o.addProperty("payTimeLeft", payTimeLeft(store, trade));
        o.addProperty("payment", Store.dbl(trade, "payment"));
        o.add("ordersInfoList", all);
        o.add("selfSupportOrdersInfoList", self);
        o.add("generationDeliveryOrdersInfoList", other);
        return o;
    }

    /**
     * An order in the detail's shape (OrderDetailDataBean): one package per shipper (the shop,
     * partners), each with its waybills and items.
     */
    static JsonObject detailJson(Store store, JsonObject trade) {
        String tid = Store.str(trade, "tid");
        JsonObject o = new JsonObject();
        o.addProperty("id", tid);
        for (String f : new String[]{"status", "tradeType", "receiverName", "receiverMobile", "receiverProvince",
                "receiverCity", "receiverDistrict", "receiverAddress", "payMethod", "userRemark"}) {
            o.add(f, trade.get(f));
        }
        o.addProperty("totalFee", amount(Store.dbl(trade, "totalFee")));
        o.addProperty("payment", amount(Store.dbl(trade, "payment")));
        o.addProperty("postFee", Store.dbl(trade, "postFee"));
        o.addProperty("payTimeLeft", String.valueOf(payTimeLeft(store, trade)));
        o.addProperty("createTime", Store.lng(trade, "createTime"));
        JsonArray w = waybills(trade);
        o.addProperty("waybillCount", w.size());
        o.addProperty("logisticsCompany", w.size() > 0 ? Store.str(w.get(0).getAsJsonObject(), "logisticsCompany") : "");
        o.addProperty("outSid", w.size() > 0 ? Store.str(w.get(0).getAsJsonObject(), "outSid") : "");
        if (Store.dbl(trade, "couponPrice") > 0) {
            JsonObject coupon = new JsonObject();
            coupon.addProperty("couponPrice", Store.dbl(trade, "couponPrice"));
            o.add("couponInfo", coupon);
        }
        JsonArray all = new JsonArray();
        JsonArray packages = new JsonArray();
        for (boolean self : new boolean[]{true, false}) {
            JsonArray packageItems = new JsonArray();
            for (JsonObject item : items(trade)) {
                if (Store.bool(item, "selfSupport") == self) {
                    packageItems.add(itemJson(trade, item, true));
                }
            }
            if (packageItems.size() == 0) {
                continue;
            }
            JsonObject p = new JsonObject();
            p.addProperty("outdepotOrderId", packageId(tid, self));
            p.addProperty("status", Store.str(trade, "status"));
            JsonObject warehouse = new JsonObject();
            warehouse.addProperty("selfWarehouse", self);
            p.add("warehouseInfo", warehouse);
            JsonArray packageWaybills = new JsonArray();
            for (JsonElement e : w) {
                if (Store.bool(e.getAsJsonObject(), "self") == self) {
                    packageWaybills.add(new JsonObject());
                }
            }
            p.add("waybillInfoList", packageWaybills);
            p.add("ordersInfoList", packageItems);
            packages.add(p);
        }
        for (JsonObject item : items(trade)) {
            all.add(itemJson(trade, item, false));
        }
        o.add("ordersInfoList", all);
        o.add("orderPackageList", packages);
        return o;
    }

    static String packageId(String tid, boolean self) {
        return tid + (self ? "-S" : "-P");
    }

    /**
     * The user's orders, newest first, without deleted ones, paged.
     */
    static JsonElement tradeList(Request req) {
        String userId = Store.str(req.user(), "userId");
        List<JsonObject> mine = req.store().filter("trades",
                t -> userId.equals(Store.str(t, "userId")) && !Store.bool(t, "deleted"));
        mine.sort(Comparator.comparingLong((JsonObject t) -> Store.lng(t, "createTime")).reversed());
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject t : mine) {
            expire(req.store(), t);
            rows.add(listJson(req.store(), t));
        }
        return Api.page(rows, req);
    }

    static JsonElement cancelTrade(Request req) {
        JsonObject trade = userTrade(req, req.require("tid"));
        String reasonId = req.param("cancelReasonId");
        if (reasonId == null || req.store().find("cancelReasons", "id", reasonId) == null) {
            throw Fail.invalid("请选择取消订单理由");
        }
        String status = Store.str(trade, "status");
        if (WAIT_BUYER_PAY.equals(status)) {
            close(req.store(), trade, TRADE_CLOSED);
        } else if (WAIT_SELLER_SEND_GOODS.equals(status)) {
            close(req.store(), trade, TRADE_CLOSED_AFTER_PAYMENT);
        } else {
            throw Fail.refused("订单当前状态不能取消");
        }
        trade.addProperty("cancelReasonId", reasonId);
        return new JsonPrimitive("success");
    }

    /**
     * Cancels one item (orderId) of a paid order not yet sent; the order closes when no item is
     * left.
     */
    static JsonElement cancelOrder(Request req) {
        String orderId = req.require("orderId");
        String userId = Store.str(req.user(), "userId");
        String reasonId = req.param("cancelReasonId");
        if (reasonId == null || req.store().find("cancelReasons", "id", reasonId) == null) {
            throw Fail.invalid("请选择取消订单理由");
        }
        for (JsonObject trade : req.store().filter("trades", t -> userId.equals(Store.str(t, "userId")))) {
            for (JsonObject item : items(trade)) {
                if (orderId.equals(Store.str(item, "orderId"))) {
                    if (!WAIT_SELLER_SEND_GOODS.equals(itemStatus(trade, item))) {
                        throw Fail.refused("该商品当前状态不能取消");
                    }
                    item.addProperty("status", TRADE_CLOSED);
                    changeStock(req.store(), item, Store.integer(item, "num"));
                    if (items(trade).stream().allMatch(i -> TRADE_CLOSED.equals(Store.str(i, "status")))) {
                        trade.addProperty("status", TRADE_CLOSED_AFTER_PAYMENT);
                    }
                    return new JsonPrimitive("success");
                }
            }
        }
        throw Fail.notFound("订单不存在");
    }

    static JsonElement deleteTrade(Request req) {
        JsonObject trade = userTrade(req, req.require("tid"));
        String status = Store.str(trade, "status");
        if (!TRADE_CLOSED.equals(status) && !TRADE_CLOSED_AFTER_PAYMENT.equals(status)
                && !TRADE_FINISHED.equals(status) && !"TRADE_AFTER_SALE_DONE".equals(status)
                && !"SELLER_SEND_GOODS".equals(status)) {
            throw Fail.refused("订单当前状态不能删除");
        }
        trade.addProperty("deleted", true);
        return new JsonPrimitive("success");
    }

    /**
     * A new receiver area and street for an order not yet sent.
     */
    static JsonElement modifyAddress(Request req) {
        JsonObject trade = userTrade(req, req.require("tid"));
        String status = Store.str(trade, "status");
        if (!WAIT_BUYER_PAY.equals(status) && !WAIT_SELLER_SEND_GOODS.equals(status)) {
            throw Fail.refused("订单已发货，不能修改地址");
        }
        String province = req.require("province");
        String address = req.require("address");
        trade.addProperty("receiverProvince", province);
        trade.addProperty("receiverCity", req.param("city", ""));
        trade.addProperty("receiverDistrict", req.param("district", ""));
        trade.addProperty("receiverAddress", address);
        return new JsonPrimitive("success");
    }

    static JsonElement completedCount(Request req) {
        String userId = Store.str(req.user(), "userId");
        return new JsonPrimitive(req.store().filter("trades", t -> userId.equals(Store.str(t, "userId"))
                && TRADE_FINISHED.equals(Store.str(t, "status"))).size());
    }

    // ---------------------------------------------------------------- logistics

    /**
     * The order's waybills (of one package when self is given) with their tracks, newest step
     * first (TradeBean).
     */
    static JsonElement logistics(JsonObject trade, Boolean self) {
        JsonArray list = new JsonArray();
        for (JsonElement e : waybills(trade)) {
            JsonObject w = e.getAsJsonObject();
            if (self != null && Store.bool(w, "self") != self) {
                continue;
            }
            JsonObject o = new JsonObject();
            for (String f : new String[]{"logisticsId", "shipperCode", "logisticsCompany", "outSid", "status"}) {
                o.add(f, w.get(f));
            }
            List<JsonObject> steps = new ArrayList<>();
            for (JsonElement s : w.getAsJsonArray("locus")) {
                JsonObject step = s.getAsJsonObject().deepCopy();
                step.add("shipperCode", w.get("shipperCode"));
                step.add("outSid", w.get("outSid"));
                steps.add(step);
            }
            steps.sort(Comparator.comparingLong((JsonObject s) -> Store.lng(s, "acceptTime")).reversed());
            o.add("locus", Api.array(steps));
            list.add(o);
        }
        JsonObject o = new JsonObject();
        o.addProperty("tid", Store.str(trade, "tid"));
        o.addProperty("promptInfo", list.size() == 0 ? "商品还未发货，请耐心等待" : "您的订单共分为" + list.size() + "个包裹");
        o.add("logisticsDetailInfoList", list);
        return o;
    }

    static JsonElement logisticsByPackage(Request req) {
        String id = req.require("outdepotOrderId");
        int dash = id.lastIndexOf('-');
        if (dash < 0) {
            throw Fail.notFound("包裹不存在");
        }
        return logistics(userTrade(req, id.substring(0, dash)), id.endsWith("-S"));
    }

    // ---------------------------------------------------------------- after-sale

    static JsonElement afterSaleReasons(Request req) {
        String type = req.require("afterSaleType");
        return copies(req.store().filter("afterSaleReasons", r -> type.equals(Store.str(r, "afterSaleType"))));
    }

    /**
     * Opens an after-sale case for one item (orderId) or the whole order of a sent or finished
     * order (body: CheckBean). Returns are accepted at once: the case carries the shop's return
     * address. Answers the case id.
     */
    static JsonElement afterSaleSubmit(Request req) {
        JsonObject trade = userTrade(req, req.require("tid"));
        String type = req.require("afterSaleType");
        JsonObject reason = req.store().find("afterSaleReasons", "id", req.param("reasonId"));
        if (reason == null || !type.equals(Store.str(reason, "afterSaleType"))) {
            throw Fail.invalid("请选择售后原因");
        }
        String status = Store.str(trade, "status");
        if (!TRADE_FINISHED.equals(status) && !"SELLER_SEND_GOODS".equals(status) && !AFTER_SALE_IN.equals(status)) {
            throw Fail.refused("订单当前状态不能申请售后");
        }
        String orderId = req.param("orderId", "");
        List<JsonObject> targets = new ArrayList<>();
        for (JsonObject item : items(trade)) {
            if (orderId.isEmpty() || orderId.equals(Store.str(item, "orderId"))) {
                targets.add(item);
            }
        }
        if (targets.isEmpty()) {
            throw Fail.notFound("订单不存在");
        }
        for (JsonObject item : targets) {
            if (!Store.str(item, "afterSaleStatus").isEmpty()) {
                throw Fail.refused("该商品已申请过售后");
            }
        }
        JsonObject afs = new JsonObject();
        afs.addProperty("id", Api.newId());
        afs.addProperty("tid", Store.str(trade, "tid"));
        afs.addProperty("orderId", orderId);
        afs.addProperty("userId", Store.str(trade, "userId"));
        afs.addProperty("afterSaleType", type);
        afs.addProperty("status", "WAIT_BUYER_RETURN_GOODS");
        afs.addProperty("reason", Store.str(reason, "title"));
        afs.addProperty("reasonExplain", req.param("reasonExplain", ""));
        afs.addProperty("returnAddress", settingText(req.store(), "returnAddress"));
        afs.addProperty("logisticsCompany", "");
        afs.addProperty("outSid", "");
        afs.addProperty("createTime", Api.now());
        req.store().insert("afterSales", afs);
        for (JsonObject item : targets) {
            item.addProperty("afterSaleStatus", AFTER_SALE_IN);
        }
        for (JsonObject item : items(trade)) {
            item.addProperty("status", itemStatus(trade, item));
        }
        trade.addProperty("status", AFTER_SALE_IN);
        return new JsonPrimitive(Store.str(afs, "id"));
    }

    static String settingText(Store store, String key) {
        JsonObject row = store.find("shopSettings", "key", key);
        return row == null ? "" : Store.str(row, "value");
    }

    static String statusDesc(JsonObject afs) {
        switch (Store.str(afs, "status")) {
            case "WAIT_BUYER_RETURN_GOODS":
                return "售后申请已通过，请寄回商品";
            case "WAIT_SELLER_CONFIRM_GOODS":
                return "商品已寄出，等待商家收货";
            default:
                return "售后已完成";
        }
    }

    /**
     * The latest case of the item (orderId) or of the order; data null when there is none.
     */
    static JsonElement afterSaleJson(Request req, String orderId) {
        JsonObject trade = userTrade(req, req.require("tid"));
        JsonObject found = null;
        for (JsonObject afs : req.store().filter("afterSales", a -> Store.str(trade, "tid").equals(Store.str(a, "tid")))) {
            if (orderId == null || orderId.equals(Store.str(afs, "orderId"))) {
                found = afs;
            }
        }
        if (found == null) {
            return null;
        }
        JsonObject o = new JsonObject();
        for (String f : new String[]{"id", "afterSaleType", "reason", "reasonExplain", "returnAddress",
                "logisticsCompany", "outSid"}) {
            o.add(f, found.get(f));
        }
        o.addProperty("statusDesc", statusDesc(found));
        return o;
    }

    static JsonElement afterSaleLogistics(Request req) {
        String userId = Store.str(req.user(), "userId");
        JsonObject afs = req.store().find("afterSales", "id", req.require("afterSaleId"));
        if (afs == null || !userId.equals(Store.str(afs, "userId"))) {
            throw Fail.notFound("售后单不存在");
        }
        if (!"WAIT_BUYER_RETURN_GOODS".equals(Store.str(afs, "status"))) {
            throw Fail.refused("物流信息已提交");
        }
        afs.addProperty("logisticsCompany", req.require("logisticsCompany"));
        afs.addProperty("outSid", req.require("outSid"));
        afs.addProperty("status", "WAIT_SELLER_CONFIRM_GOODS");
        return new JsonPrimitive("success");
    }

    static JsonArray copies(List<JsonObject> rows) {
        JsonArray a = new JsonArray();
        for (JsonObject r : rows) {
            a.add(r.deepCopy());
        }
        return a;
    }
}
