/*
 * Sends each business event to MobclickAgent as a fixed event id with a fresh map of string
 * attributes, so the attribute keys of one event never vary. The two payment events share payMap,
 * which gives both the same four keys. Values go in as given: prices and amounts stay strings, and
 * a null value is put into the map like any other.
 */
package com.jalvitix.catshitstar.utils;

import android.content.Context;

import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

/**
 * Reports the shop's business events to Umeng: sign-in, cart, favourites, coupons, payment and
 * the opening of the main screens.
 */
public class UMengUtils {

    private UMengUtils() {
    }

    /**
     * A finished sign-in, with the same "__login" event and "userid" key LoginActivity sends.
     */
    public static void onLogin(Context context, String userId) {
        Map<String, String> map = new HashMap<>();
        map.put("userid", userId);
        MobclickAgent.onEvent(context, "__login", map);
    }

    /**
     * The price is reported under the key "amount", as the caller's text.
     */
    public static void onAddCart(Context context, String goodsName, String price) {
        Map<String, String> map = new HashMap<>();
        map.put("item", goodsName);
        map.put("amount", price);
        MobclickAgent.onEvent(context, "add_cart", map);
    }

    public static void onCollect(Context context, String title) {
        Map<String, String> map = new HashMap<>();
        map.put("item", title);
        MobclickAgent.onEvent(context, "collect", map);
    }

    public static void onReciveCoupon(Context context, String coupon) {
        Map<String, String> map = new HashMap<>();
        map.put("coupon", coupon);
        MobclickAgent.onEvent(context, "receive_coupon", map);
    }

    /**
     * An order was created and its payment started.
     */
    public static void onBeginPay(Context context, String userId, String orderId, String item, String amount) {
        // Pairs with onSuccessPay: both carry the same four keys, so the start and the
        // confirmation of one order share its orderid.
        MobclickAgent.onEvent(context, "__submit_payment", payMap(userId, orderId, item, amount));
    }

    /**
     * The server confirmed the payment of an order.
     */
    public static void onSuccessPay(Context context, String userId, String orderId, String item, String amount) {
        MobclickAgent.onEvent(context, "__finish_payment", payMap(userId, orderId, item, amount));
    }

    /**
     * A screen opened, by number: 1 home tab, 2 discover tab, 4 limited-goods screen.
     */
    public static void onCustomEvent(Context context, int type) {
        // type 2 gives the event id "custom_event_2"; any other int forms its own id the same way.
        MobclickAgent.onEvent(context, "custom_event_" + type);
    }

    private static Map<String, String> payMap(String userId, String orderId, String item, String amount) {
        Map<String, String> map = new HashMap<>();
        map.put("userid", userId);
        map.put("orderid", orderId);
        map.put("item", item);
        map.put("amount", amount);
        return map;
    }
}
