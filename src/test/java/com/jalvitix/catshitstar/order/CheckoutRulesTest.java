/*
 * Checks the amounts the pay screen shows for several carts and coupon choices against the postage
 * and coupon rules, then checks that the server charges the same amount. The second test follows
 * the 15-minute countdown on the pay button and on an unpaid order's page by idling the test
 * clock. It also checks that destroying the pay screen stops the countdown.
 */
package com.jalvitix.catshitstar.order;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.jalvitix.catshitstar.R;
import com.jalvitix.catshitstar.activity.NewDiscountActivity;
import com.jalvitix.catshitstar.activity.OrderDetailActivity;
import com.jalvitix.catshitstar.activity.PayActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import backend.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The rules checkout rests on: the price arithmetic (coupon, postage, free-postage threshold,
 * partners' remote-area postage) and the 15-minute pay countdown on the pay and order screens.
 */
public class CheckoutRulesTest extends OrderTestBase {

    /**
     * The payable amount with its spaces removed, so amounts compare in the form "¥59".
     */
    private static String payable(Activity pay) {
        return text(pay, R.id.pay_pay_price).replace(" ", "");
    }

    /**
     * "mm:ss 付款" as seconds.
     */
    private static int secondsShown(String text) {
        assertTrue(text, text.matches("[0-9]{2}:[0-9]{2} +付款"));
        // Minutes are the first two characters and seconds are characters 3 and 4. For example,
        // "14:59 付款" gives 14 * 60 + 59 = 899.
        return Integer.parseInt(text.substring(0, 2)) * 60 + Integer.parseInt(text.substring(3, 5));
    }

    @Test
    public void couponPostageAndFreePostageThresholdMakeTheAmountTheServerCharges() {
        // 59 less the 10 coupon is under the 79 free-postage price: postage 10 is due.
        login("13800000001");
        PayActivity pay = open(PayActivity.class, buyNow("o001", "97666033778688751", "120g", 59, 1));
        assertEquals("- ¥ 10", text(pay, R.id.pay_coup_price));
        assertEquals("+ ¥ 10", text(pay, R.id.pay_post_price_self));
        // 59 less the 10 coupon plus 10 postage is 59.
        assertEquals("¥59", payable(pay));

        // Choosing no coupon in the picker: 59 + 10.
        pay.findViewById(R.id.cci_discount).performClick();
        Intent pick = started(pay, NewDiscountActivity.class);
        // The coupon picker is started with flag 1.
        assertEquals(1, pick.getIntExtra("flag", 0));
        NewDiscountActivity picker = open(NewDiscountActivity.class, pick);
        picker.findViewById(R.id.tv_not_use).performClick();
        ShadowActivity shadowPicker = Shadows.shadowOf(picker);
        // Hands the picker's result code and intent to the pay screen, as if the picker had
        // returned to it.
        Shadows.shadowOf(pay).receiveResult(pick, shadowPicker.getResultCode(), shadowPicker.getResultIntent());
        // 59 with no coupon is under 79, so 10 postage is added: 69.
        assertEquals("¥69", payable(pay));
        assertEquals("+ ¥ 10", text(pay, R.id.pay_post_price_self));

        // Two pieces: 118 less 10 reaches 79, so the postage goes.
        pay = open(PayActivity.class, buyNow("o001", "97666033778688751", "120g", 59, 2));
        assertEquals("包邮", text(pay, R.id.pay_post_price_self));
        // 2 × 59 = 118, and less 10 that is 108, which is over 79, so there is no postage.
        assertEquals("¥108", payable(pay));

        // A partner's goods to Xinjiang: the remote-area postage is added and told; the 8.5 discount
        // coupon needs 100 and is not offered for 49.
        login("13800000002");
        pay = open(PayActivity.class, buyNow("o003", "97885061793200233", "5片装", 49, 1));
        assertEquals(View.VISIBLE, pay.findViewById(R.id.tv_more_fee).getVisibility());
        assertEquals("+ ¥ 12", text(pay, R.id.pay_post_price_other));
        // 49 plus the 12 remote-area postage is 61; no coupon applies.
        assertEquals("¥61", payable(pay));

        // The 8.5 discount on 129 takes 19.35; 109.65 is over 79, postage free. The server, which
        // works the amount out itself, takes the order at that amount.
        Intent buy = buyNow("o002", "97666033778688748", "30ml", 129, 1);
        pay = open(PayActivity.class, buy);
        // The discount takes 15%: 129 × 0.15 = 19.35, and 129 − 19.35 = 109.65.
        assertEquals("- ¥ 19.35", text(pay, R.id.pay_coup_price));
        assertEquals("¥109.65", payable(pay));
        String tid = payWithAlipay(buy);
        // Compared within 0.001 because the amounts are doubles.
        assertEquals(109.65, Store.dbl(trade(tid), "payment"), 0.001);
        assertEquals(19.35, Store.dbl(trade(tid), "couponPrice"), 0.001);
    }

    @Test
    public void payCountdownTicksFinishesAndStopsWithTheScreen() {
        login("13800000001");
        ActivityController<PayActivity> controller =
                Robolectric.buildActivity(PayActivity.class, buyNow("o001", "97666033778688751", "120g", 59, 1)).setup();
        PayActivity pay = controller.get();
        int start = secondsShown(text(pay, R.id.pay_bottom_button));
        // Up to a second may have passed since the countdown began, so the start lies between 841
        // and 900 seconds.
        assertTrue(start > 14 * 60 && start <= 15 * 60);
        idleFor(60_000);
        assertEquals(start - 60, secondsShown(text(pay, R.id.pay_bottom_button)));
        // After 15 minutes in all, the countdown is over and the button shows just 付款.
        idleFor(14 * 60_000);
        assertEquals("付款", text(pay, R.id.pay_bottom_button));

        // An order page counts down the order's own pay time and reloads when it is up: the server
        // has closed the order by then.
        String tid = payWithAlipay(buyNow("o001", "97666033778688751", "120g", 59, 1));
        Intent detail = new Intent(pay, OrderDetailActivity.class).putExtra("tid", tid);
        ActivityController<OrderDetailActivity> orderController = Robolectric.buildActivity(OrderDetailActivity.class, detail).setup();
        OrderDetailActivity order = orderController.get();
        int orderStart = secondsShown(text(order, R.id.order_btn_right));
        assertTrue(orderStart > 14 * 60 && orderStart <= 15 * 60);
        idleFor(60_000);
        assertEquals(orderStart - 60, secondsShown(text(order, R.id.order_btn_right)));
        synchronized (server.store()) {
            // The server's clock has passed the 15 minutes.
            server.store().find("trades", "tid", tid).addProperty("createTime", System.currentTimeMillis() - 16 * 60_000);
        }
        // Idling past the countdown makes the page reload, so it shows the order as cancelled and
        // the server holds it as closed.
        idleFor(15 * 60_000);
        assertEquals("订单状态: 已取消", text(order, R.id.order_state));
        assertEquals("TRADE_CLOSED", Store.str(trade(tid), "status"));

        // Leaving the pay screen stops its countdown.
        ActivityController<PayActivity> second =
                Robolectric.buildActivity(PayActivity.class, buyNow("o001", "97666033778688751", "120g", 59, 1)).setup();
        idleFor(2_000);
        String shown = text(second.get(), R.id.pay_bottom_button);
        // The shown text is read before the screen is destroyed. Five seconds later it must be
        // unchanged, so no tick reached the destroyed screen.
        second.pause().stop().destroy();
        idleFor(5_000);
        assertEquals(shown, text(second.get(), R.id.pay_bottom_button));
    }
}
