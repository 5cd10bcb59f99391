/*
 * Runs checkout through the pay screen against the test server in three cases. The first is a
 * buy-now order with the default address and the best coupon. The second is an address picked from
 * the address book that survives a change of coupon. The third is stock that a sold-out item gets
 * back when another order is cancelled. Each test reads the server's trade rows through
 * OrderTestBase to confirm what the screens claim, and login switches the user between steps.
 */
package com.jalvitix.catshitstar.order;

import android.app.Dialog;
import android.content.Intent;
import android.widget.ListView;

import com.google.gson.JsonObject;
import com.jalvitix.catshitstar.R;
import com.jalvitix.catshitstar.activity.AddressManagerActivity;
import com.jalvitix.catshitstar.activity.NewDiscountActivity;
import com.jalvitix.catshitstar.activity.OrderDetailActivity;
import com.jalvitix.catshitstar.activity.PayActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import backend.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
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
        // Prints the screen's visible texts to the test output.
        System.out.println("[checkout] " + texts(pay));

        assertEquals("小满", text(pay, R.id.pay_address_name));
        assertTrue(text(pay, R.id.pay_address_address).startsWith("上海市 上海市 浦东新区"));
        assertTrue(texts(pay).contains("玻尿酸保湿精华"));
        // The 10 coupon is applied without a choice. 129 − 10 = 119 is over 79, so postage is
        // free.
        assertEquals("- ¥ 10", text(pay, R.id.pay_coup_price));
        assertEquals("包邮", text(pay, R.id.pay_post_price_self));
        assertEquals("¥119", text(pay, R.id.pay_pay_price).replace(" ", ""));

        pay.findViewById(R.id.pay_bottom_button).performClick();
        Dialog methods = latestDialog();
        // Choosing WeChat only raises the install toast, and the same dialog is then used to
        // choose Alipay.
        methods.findViewById(R.id.weChat_select_layout).performClick();
        assertEquals("请安装最新版微信客户端哦", ShadowToast.getTextOfLatestToast());
        methods.findViewById(R.id.alpay_select_layout).performClick();
        methods.findViewById(R.id.btn_ok).performClick();

        // Confirming places the order and starts the order page with the new tid.
        Intent detail = started(pay, OrderDetailActivity.class);
        String tid = detail.getStringExtra("tid");
        JsonObject trade = trade(tid);
        assertEquals("WAIT_BUYER_PAY", Store.str(trade, "status"));
        assertEquals(119, Store.dbl(trade, "payment"), 0.001);
        synchronized (server.store()) {
            // Placing the order marks the coupon uc001 as used, although the order is still
            // unpaid.
            assertTrue("the coupon is spent", Store.bool(server.store().find("userCoupons", "id", "uc001"), "used"));
        }

        OrderDetailActivity order = open(OrderDetailActivity.class, detail);
        System.out.println("[checkout] detail " + texts(order));
        assertEquals("订单状态: 待付款", text(order, R.id.order_state));
        assertTrue(text(order, R.id.order_btn_right).endsWith("付款"));
        // The Alipay path leaves the order unpaid, so the order page shows the payment failure
        // dialog.
        assertEquals("支付失败!", text(latestDialog().getWindow().getDecorView(), R.id.pay_response_dialog_text));
    }

    @Test
    public void aPickedAddressIsKeptThroughClearingTheCouponAndSavedWhole() {
        login("13800000001");
        PayActivity pay = open(PayActivity.class, buyNow("o001", "97666033778688751", "120g", 59, 1));
        pay.findViewById(R.id.pay_address_layout).performClick();
        Intent pick = started(pay, AddressManagerActivity.class);
        AddressManagerActivity book = open(AddressManagerActivity.class, pick);
        ListView rows = book.findViewById(R.id.address_manager_list_view);
        Shadows.shadowOf(rows).populateItems();
        // populateItems makes the list build its rows. Tapping the second row's content picks that
        // address and sets the book's result.
        rows.getChildAt(1).findViewById(R.id.address_content_layout).performClick();
        ShadowActivity picked = Shadows.shadowOf(book);
        // Passes the address book's result back to the pay screen.
        Shadows.shadowOf(pay).receiveResult(pick, picked.getResultCode(), picked.getResultIntent());

        // No coupon after all: only the coupon and the amounts change.
        pay.findViewById(R.id.cci_discount).performClick();
        Intent coupons = started(pay, NewDiscountActivity.class);
        NewDiscountActivity picker = open(NewDiscountActivity.class, coupons);
        picker.findViewById(R.id.tv_not_use).performClick();
        ShadowActivity none = Shadows.shadowOf(picker);
        Shadows.shadowOf(pay).receiveResult(coupons, none.getResultCode(), none.getResultIntent());
        System.out.println("[checkout] picked address, no coupon " + texts(pay));
        // The picked address survives the coupon result, and 59 + 10 postage = 69.
        assertEquals("林小满", text(pay, R.id.pay_address_name));
        assertEquals("¥69", text(pay, R.id.pay_pay_price).replace(" ", ""));

        // The trade stores the picked address split into name, district and street fields.
        JsonObject trade = trade(payWithAlipay(pay));
        assertEquals("林小满", Store.str(trade, "receiverName"));
        assertEquals("徐汇区", Store.str(trade, "receiverDistrict"));
        assertEquals("漕溪北路 18 号 12 楼", Store.str(trade, "receiverAddress"));
    }

    @Test
    public void soldOutGoodsAreRefusedUntilAnOrderGivesTheStockBack() {
        login("13800000001");
        // The first user's unpaid order takes the stock, so the second user's checkout of the same
        // sku is refused.
        String tid = payWithAlipay(buyNow("o005", "98043915151645308", "150ml", 35, 1));

        login("13800000002");
        // For the second user, the screen toasts that stock is short and leaves the item out of
        // its texts.
        PayActivity pay = open(PayActivity.class, buyNow("o005", "98043915151645308", "150ml", 35, 1));
        assertEquals("舒缓保湿喷雾 库存不足", ShadowToast.getTextOfLatestToast());
        assertFalse(texts(pay).contains("舒缓保湿喷雾"));

        login("13800000001");
        OrderDetailActivity order = open(OrderDetailActivity.class, new Intent().putExtra("tid", tid));
        // The left button opens the cancel dialog; its cancel option shows the reasons, one reason
        // is picked, then apply is tapped.
        order.findViewById(R.id.order_btn_left).performClick();
        Dialog cancel = latestDialog();
        cancel.findViewById(R.id.tv_order_cancel).performClick();
        android.support.v7.widget.RecyclerView reasons = cancel.findViewById(R.id.rv_cancel_reason);
        // The reason list is not laid out, so the first row is created and bound through the
        // adapter directly before its item is clicked.
        android.support.v7.widget.RecyclerView.ViewHolder holder =
                reasons.getAdapter().createViewHolder(reasons, reasons.getAdapter().getItemViewType(0));
        reasons.getAdapter().bindViewHolder(holder, 0);
        holder.itemView.findViewById(R.id.tv_reason_item).performClick();
        cancel.findViewById(R.id.tv_apply).performClick();
        // Cancelling closes the trade and gives its stock back, so the second user can buy again.
        assertEquals("TRADE_CLOSED", Store.str(trade(tid), "status"));
        assertEquals("订单状态: 已取消", text(order, R.id.order_state));

        login("13800000002");
        pay = open(PayActivity.class, buyNow("o005", "98043915151645308", "150ml", 35, 1));
        assertTrue(texts(pay).contains("舒缓保湿喷雾"));
    }
}
