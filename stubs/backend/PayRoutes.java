/*
 * Part of the backend stand-in that replaces the shop's server (see BackendServer): payment. No
 * payment provider is rebuilt, so every order stays unpaid unless a test marks it paid through
 * BackendServer.markOrderPaid; no HTTP route can.
 */
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import static backend.Router.Wrap.BASE;

/**
 * Reads table trades, rows {tid, userId, status, payTime, ...} (written by the order endpoints).
 * An order is paid when payTime is set (non-zero); paying moves status from WAIT_BUYER_PAY to
 * WAIT_SELLER_SEND_GOODS.
 */
public class PayRoutes implements Area {

    @Override
    public void register(Router r) {
        r.post("prod/Alipay", BASE, PayRoutes::alipay);
        r.post("prod/Weixpay", BASE, PayRoutes::weixpay);
        r.post("prod/return_url", BASE, PayRoutes::payResult);
        r.post("prod/wxreturn_url", BASE, PayRoutes::payResult);
    }

    /**
     * Alipay would now take the payment; it is not there, so the answer is the order's state,
     * "unpaid".
     */
    static JsonElement alipay(Request req) {
        JsonObject trade = userTrade(req);
        if (isPaid(trade)) {
            throw Fail.refused("订单已支付");
        }
        return new JsonPrimitive("unpaid");
    }

    /**
     * WeChat Pay would need a prepay order from WeChat, which cannot be had: refused, the order
     * stays unpaid.
     */
    static JsonElement weixpay(Request req) {
        JsonObject trade = userTrade(req);
        if (isPaid(trade)) {
            throw Fail.refused("订单已支付");
        }
        throw Fail.unavailable("微信支付暂不可用，订单未支付");
    }

    /**
     * The payment result the app asks for after paying: "success" when the order is paid,
     * "unpaid" otherwise. What the app reports about the payment is not taken into account.
     */
    static JsonElement payResult(Request req) {
        return new JsonPrimitive(isPaid(userTrade(req)) ? "success" : "unpaid");
    }

    /**
     * The logged-in user's trade named by "tid".
     */
    private static JsonObject userTrade(Request req) {
        JsonObject user = req.user();
        JsonObject trade = req.store().find("trades", "tid", req.require("tid"));
        if (trade == null || !Store.str(user, "userId").equals(Store.str(trade, "userId"))) {
            throw Fail.notFound("订单不存在");
        }
        return trade;
    }

    static boolean isPaid(JsonObject trade) {
        return Store.lng(trade, "payTime") != 0;
    }

    /**
     * Marks trade tid paid now; false when there is no such trade or it is paid already.
     */
    static boolean markPaid(Store store, String tid) {
        JsonObject trade = store.find("trades", "tid", tid);
        if (trade == null || isPaid(trade)) {
            return false;
        }
        trade.addProperty("payTime", Api.now());
        if ("WAIT_BUYER_PAY".equals(Store.str(trade, "status"))) {
            trade.addProperty("status", "WAIT_SELLER_SEND_GOODS");
        }
        return true;
    }
}
