package com.jalvitix.catshitstar.order;

import android.app.Dialog;
import android.content.Intent;

import com.google.gson.JsonObject;
import com.jalvitix.catshitstar.R;
import com.jalvitix.catshitstar.activity.OrderDetailActivity;
import com.jalvitix.catshitstar.activity.PayActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import backend.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * Checkout: the pay screen as the goods page's "buy now" opens it, up to the order the server
 * keeps unpaid and the order page that says so.
 */
public class CheckoutTest extends OrderTestBase {

    @Test
    public void buyNowPlacesAnUnpaidOrderWithTheDefaultAddressAndTheBestCoupon() {
        login("13800000001");
        PayActivity pay = open(PayActivity.class, buyNow("o002", "97666033778688748", "30ml", 129, 1));
        System.out.println("[checkout] " + texts(pay));

        assertEquals("小满", text(pay, R.id.pay_address_name));
        assertTrue(text(pay, R.id.pay_address_address).startsWith("上海市 上海市 浦东新区"));
        assertTrue(texts(pay).contains("玻尿酸保湿精华"));
        assertEquals("- ¥ 10", text(pay, R.id.pay_coup_price));
        assertEquals("包邮", text(pay, R.id.pay_post_price_self));
        assertEquals("¥119", text(pay, R.id.pay_pay_price).replace(" ", ""));

        pay.findViewById(R.id.pay_bottom_button).performClick();
        Dialog methods = latestDialog();
        methods.findViewById(R.id.weChat_select_layout).performClick();
        assertEquals("请安装最新版微信客户端哦", ShadowToast.getTextOfLatestToast());
        methods.findViewById(R.id.alpay_select_layout).performClick();
        methods.findViewById(R.id.btn_ok).performClick();

        Intent detail = started(pay, OrderDetailActivity.class);
        String tid = detail.getStringExtra("tid");
        JsonObject trade = trade(tid);
        assertEquals("WAIT_BUYER_PAY", Store.str(trade, "status"));
        assertEquals(119, Store.dbl(trade, "payment"), 0.001);
        synchronized (server.store()) {
            assertTrue("the coupon is spent", Store.bool(server.store().find("userCoupons", "id", "uc001"), "used"));
        }

        OrderDetailActivity order = open(OrderDetailActivity.class, detail);
        System.out.println("[checkout] detail " + texts(order));
        assertEquals("订单状态: 待付款", text(order, R.id.order_state));
        assertTrue(text(order, R.id.order_btn_right).endsWith("付款"));
    }
}
