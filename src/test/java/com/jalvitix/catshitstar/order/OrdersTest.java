/*
 * Drives the order screens end to end under Robolectric against the in-process backend held by the
 * base class's server. Each test logs in, creates or seeds trades, then clicks through the order
 * list, order detail, logistics, after-sale and address-edit screens, and checks both the shown
 * texts and the trade rows in the Store. The row helpers bind list rows straight from the adapter,
 * so a row can be read without being laid out. tap sends real touch events, so the list's own
 * item-click handling runs. Asserted counts and positions rest on the seeded trades plus whatever
 * each test buys.
 */
package com.jalvitix.catshitstar.order;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RadioGroup;

import com.jalvitix.catshitstar.R;
import com.jalvitix.catshitstar.activity.AddressEditActivity;
import com.jalvitix.catshitstar.activity.CusServiceActivity;
import com.jalvitix.catshitstar.activity.NativeLogisticsActivity;
import com.jalvitix.catshitstar.activity.OrderActivity;
import com.jalvitix.catshitstar.activity.HomeDetailActivity;
import com.jalvitix.catshitstar.activity.OrderDetailActivity;
import com.jalvitix.catshitstar.activity.WaybillSelectActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import com.google.gson.JsonObject;

import backend.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * Orders: the list, cancelling with a reason, paying again, an order the payment notice marked
 * paid; logistics; after-sale; changing the address of an order not yet sent.
 */
public class OrdersTest extends OrderTestBase {

    /**
     * Tid of a seeded trade that can take after-sale; the tip-row test also retypes it in the
     * store.
     */
    private static final String FINISHED = "20240420103000001";
    /**
     * Tid of a seeded trade that is already sent; its detail shows the sent state and its
     * logistics open by this tid.
     */
    private static final String SENT = "20240428091500002";

    /**
     * Row i of the order list (the list's header not counted), as the list builds it.
     */
    private static View row(OrderActivity orders, int i) {
        // The adapter is asked for a view with a null convertView, so a fresh row is built and
        // bound whatever is on screen. The header count is added because adapter positions include
        // the header strip, so row(orders, 0) is the newest order.
        ListView list = orders.findViewById(R.id.order_refresh_expandable_list_view);
        ListAdapter adapter = list.getAdapter();
        return adapter.getView(i + list.getHeaderViewsCount(), null, list);
    }

    /**
     * The adapter's count includes header views, so they are subtracted: with one header and four
     * orders getCount is 5 and this returns 4.
     */
    private static int rows(OrderActivity orders) {
        ListView list = orders.findViewById(R.id.order_refresh_expandable_list_view);
        return list.getAdapter().getCount() - list.getHeaderViewsCount();
    }

    /**
     * A finger's tap on the list's child view, as the list gets it.
     */
    private static void tap(ListView list, View child) {
        // Aims at the child's centre in the list's own coordinates, since getLeft and getTop are
        // relative to the parent that receives the events.
        float x = child.getLeft() + child.getWidth() / 2f;
        float y = child.getTop() + child.getHeight() / 2f;
        // A DOWN then an UP at the same point, 50 ms apart, reads as a tap rather than a scroll or
        // long press, so the ListView fires its item click for the row under the point.
        list.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_UP, x, y, 0));
        // Runs the looper for a second so posted click handling and countdown ticks happen before
        // the caller checks anything.
        idleFor(1_000);
    }

    private static void clickItem(RecyclerView list, int position) {
        RecyclerView.Adapter adapter = list.getAdapter();
        // A fresh holder is bound for the position and its reason text clicked, so the adapter's
        // own listener runs without the dialog's RecyclerView being laid out.
        RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(position));
        adapter.bindViewHolder(holder, position);
        holder.itemView.findViewById(R.id.tv_reason_item).performClick();
    }

    @Test
    public void ordersListCancelsWithAReasonPaysAgainAndShowsAPaidOrderAsWaitingForShipping() {
        // Every test here logs in as the same first user, whose seeded trades include FINISHED and
        // SENT.
        login("13800000001");
        // Two Alipay checkouts that stay unpaid; with this user's two seeded trades the list has
        // four rows, newest first.
        String first = payWithAlipay(buyNow("o001", "97666033778688751", "120g", 59, 1));
        String second = payWithAlipay(buyNow("o004", "97960226690437211", "50ml", 89, 1));

        ActivityController<OrderActivity> controller = Robolectric.buildActivity(OrderActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), OrderActivity.class)).setup();
        OrderActivity orders = controller.get();
        assertEquals(4, rows(orders));
        View newest = row(orders, 0);
        // The pay text carries a countdown ahead of the ending " 付款"; all row texts go into the
        // failure message.
        assertTrue(texts(newest).toString(), text(newest, R.id.shopping_cart_valid_list_item_pay).endsWith(" 付款"));
        assertTrue(texts(newest).contains("清透防晒乳 SPF50"));
        // Row 2 is a seeded trade, not one of the two just bought.
        assertEquals("已推送", text(row(orders, 2), R.id.order_list_item_status));

        // Both unpaid orders count down, each its own time. The strip above the rows opens
        // nothing; a row opens its order.
        ListView list = orders.findViewById(R.id.order_refresh_expandable_list_view);
        // Child 0 of the laid-out list is the header strip, so children 1 and 2 are the two unpaid
        // orders; their pay texts are captured before tap idles for a second.
        String newestPay = text(list.getChildAt(1), R.id.shopping_cart_valid_list_item_pay);
        String olderPay = text(list.getChildAt(2), R.id.shopping_cart_valid_list_item_pay);
        // The header tap must start nothing, and its idle lets both countdowns tick, so both pay
        // texts change independently.
        tap(list, list.getChildAt(0));
        assertNull(Shadows.shadowOf(orders).getNextStartedActivity());
        assertFalse(newestPay.equals(text(list.getChildAt(1), R.id.shopping_cart_valid_list_item_pay)));
        assertFalse(olderPay.equals(text(list.getChildAt(2), R.id.shopping_cart_valid_list_item_pay)));
        // Child 1 is the newest order, the second purchase, so its detail opens with that tid.
        tap(list, list.getChildAt(1));
        assertEquals(second, started(orders, OrderDetailActivity.class).getStringExtra("tid"));

        // Cancel the newest: a reason must be chosen first.
        newest.findViewById(R.id.shopping_cart_valid_list_item_cancle).performClick();
        // Applying before a reason is picked only toasts and leaves the dialog open.
        Dialog cancel = latestDialog();
        cancel.findViewById(R.id.tv_apply).performClick();
        assertEquals("请选择取消订单理由", ShadowToast.getTextOfLatestToast());
        cancel.findViewById(R.id.tv_order_cancel).performClick();
        // Position 2 of the reason list is the reason stored as cr03 on the trade.
        clickItem(cancel.findViewById(R.id.rv_cancel_reason), 2);
        cancel.findViewById(R.id.tv_apply).performClick();
        assertEquals("TRADE_CLOSED", Store.str(trade(second), "status"));
        assertEquals("cr03", Store.str(trade(second), "cancelReasonId"));
        // Row 0 is bound again here, so it shows the status the list reloaded after the cancel.
        assertEquals("已取消", text(row(orders, 0), R.id.order_list_item_status));

        // A cancelled order can be deleted; it leaves the list.
        row(orders, 0).findViewById(R.id.shopping_cart_valid_list_item_button_tv).performClick();
        latestDialog().findViewById(R.id.pay_response_dialog_positive).performClick();
        assertTrue(Store.bool(trade(second), "deleted"));
        assertEquals(3, rows(orders));

        // Pay the other one again: Alipay is not there, the order stays unpaid.
        row(orders, 0).findViewById(R.id.shopping_cart_valid_list_item_pay).performClick();
        Dialog methods = latestDialog();
        methods.findViewById(R.id.alpay_select_layout).performClick();
        methods.findViewById(R.id.btn_ok).performClick();
        Intent detail = started(orders, OrderDetailActivity.class);
        assertEquals(first, detail.getStringExtra("tid"));
        assertEquals("WAIT_BUYER_PAY", Store.str(trade(first), "status"));

        // The payment notice arrives: back on the list the order waits for shipping.
        assertTrue(server.markOrderPaid(first));
        controller.pause().stop().restart().start().resume();
        assertEquals("待发货", text(row(orders, 0), R.id.order_list_item_status));
        // A newly opened detail page reads the same waiting-for-shipping state.
        OrderDetailActivity paid = open(OrderDetailActivity.class, new Intent().putExtra("tid", first));
        assertEquals("订单状态: 待发货", text(paid, R.id.order_state));
    }

    @Test
    public void logisticsShowsTheWaybillTrackOrLetsTheUserPickAPackage() {
        // Row 0 is a trade with one waybill, so its logistics button goes straight to the track
        // page. Row 1 has two waybills, so it goes through the selection page.
        login("13800000001");
        OrderActivity orders = open(OrderActivity.class, new Intent());
        row(orders, 0).findViewById(R.id.shopping_cart_valid_list_item_button_tv).performClick();
        NativeLogisticsActivity single = open(NativeLogisticsActivity.class, started(orders, NativeLogisticsActivity.class));
        // Gives the track request time to return and bind before the texts are read.
        idleFor(100);
        System.out.println("[orders] logistics " + texts(single));
        assertTrue(texts(single).contains("中通快递"));
        assertTrue(texts(single).contains("ZT7700445566"));
        assertTrue(texts(single).contains("【杭州市】快件已发往 上海转运中心"));

        row(orders, 1).findViewById(R.id.shopping_cart_valid_list_item_button_tv).performClick();
        WaybillSelectActivity select = open(WaybillSelectActivity.class, started(orders, WaybillSelectActivity.class));
        System.out.println("[orders] waybills " + texts(select));
        ViewGroup waybills = select.findViewById(R.id.ll_waybill_container);
        // One child per waybill; clicking the second opens that package's own track.
        assertEquals(2, waybills.getChildCount());
        waybills.getChildAt(1).performClick();
        NativeLogisticsActivity second = open(NativeLogisticsActivity.class, started(select, NativeLogisticsActivity.class));
        idleFor(100);
        System.out.println("[orders] logistics 2 " + texts(second));
        assertTrue(texts(second).contains("圆通速递"));
        assertTrue(texts(second).contains("【上海市】已签收，签收人：本人"));
    }

    @Test
    public void afterSaleRequestForAFinishedOrderTakesTheReturnWaybill() {
        login("13800000001");
        OrderDetailActivity order = open(OrderDetailActivity.class, new Intent().putExtra("tid", FINISHED));
        System.out.println("[orders] finished " + texts(order));
        // Only items whose after-sale button is visible qualify. The item row is kept too, because
        // its body click is tested separately from the button.
        RecyclerView items = order.findViewById(R.id.rv_order_detail);
        View apply = null;
        View item = null;
        for (int i = 0; i < items.getChildCount() && apply == null; i++) {
            View v = items.getChildAt(i).findViewById(R.id.tv_into_afs);
            if (v != null && v.getVisibility() == View.VISIBLE) {
                apply = v;
                item = items.getChildAt(i);
            }
        }
        assertTrue("an item offers after-sale", apply != null);
        // Clicking the item body opens the goods page with a goods id, which only works while
        // those goods still exist.
        item.performClick();
        assertNotNull("the ordered goods still exist, so they open", started(order, HomeDetailActivity.class).getStringExtra("id"));
        apply.performClick();
        // Choosing the refund-with-goods option in the dialog opens the after-sale form with type
        // REFUND_PRODUCT.
        latestDialog().findViewById(R.id.rl_afs_money).performClick();
        Intent afsIntent = started(order, CusServiceActivity.class);
        assertEquals("REFUND_PRODUCT", afsIntent.getStringExtra("type"));

        CusServiceActivity afs = open(CusServiceActivity.class, afsIntent);
        // Submitting with no reason chosen only toasts; the form offers three reasons.
        afs.findViewById(R.id.tv_afs_submit).performClick();
        assertEquals("请选择售后原因", ShadowToast.getTextOfLatestToast());
        RadioGroup reasons = afs.findViewById(R.id.rg_afs_reason);
        assertEquals(3, reasons.getChildCount());
        reasons.getChildAt(0).performClick();
        ((EditText) afs.findViewById(R.id.et_afs_explain)).setText("瓶口漏液");
        afs.findViewById(R.id.tv_afs_submit).performClick();
        assertEquals("售后申请已提交", ShadowToast.getTextOfLatestToast());
        System.out.println("[orders] after-sale " + texts(afs));
        // The request is approved at once, so the form moves on to asking for the return and shows
        // the return address.
        assertEquals("售后申请已通过，请寄回商品", text(afs, R.id.tv_afs_status));
        assertTrue(text(afs, R.id.tv_afs_return_address).contains("售后仓"));

        ((EditText) afs.findViewById(R.id.et_afs_company)).setText("顺丰速运");
        ((EditText) afs.findViewById(R.id.et_afs_out_sid)).setText("SF9988776655");
        // Sending a carrier and waybill number moves the case to shipped-back and disables the
        // number field, so it cannot be sent twice.
        afs.findViewById(R.id.tv_afs_logistics_submit).performClick();
        assertEquals("物流信息已提交", ShadowToast.getTextOfLatestToast());
        assertEquals("商品已寄出，等待商家收货", text(afs, R.id.tv_afs_status));
        assertFalse(afs.findViewById(R.id.et_afs_out_sid).isEnabled());
        // Store reads happen while holding the store's monitor, as everywhere in these tests.
        synchronized (server.store()) {
            // This is the only after-sale row, so index 0 is the request just made.
            JsonObject row = server.store().table("afterSales").get(0);
            assertEquals("SF9988776655", Store.str(row, "outSid"));
            assertEquals("商品破损", Store.str(row, "reason"));
        }
        // The whole trade moves into the after-sale state, and a newly opened detail page shows
        // it.
        assertEquals("TRADE_AFTER_SALE_IN", Store.str(trade(FINISHED), "status"));
        OrderDetailActivity again = open(OrderDetailActivity.class, new Intent().putExtra("tid", FINISHED));
        assertEquals("订单状态: 售后处理中", text(again, R.id.order_state));
        // The item keeps its own status: its case can be viewed, the other item still offers one.
        assertTrue(texts(again).toString(), texts(again).contains("申请售后"));
        RecyclerView againItems = again.findViewById(R.id.rv_order_detail);
        View view = null;
        // A match that is not visible sets view back to null, so the loop goes on to the next
        // item.
        for (int i = 0; i < againItems.getChildCount() && view == null; i++) {
            View v = againItems.getChildAt(i).findViewById(R.id.tv_check_detail);
            view = v != null && v.getVisibility() == View.VISIBLE ? v : null;
        }
        assertTrue(texts(again).toString(), view != null);
        // The view-detail button reopens the existing case with its current shipped-back status.
        view.performClick();
        CusServiceActivity viewed = open(CusServiceActivity.class, started(again, CusServiceActivity.class));
        assertEquals("商品已寄出，等待商家收货", text(viewed, R.id.tv_afs_status));
    }

    @Test
    public void changingTheAddressOfAPaidOrderBeforeShipping() {
        login("13800000001");
        String tid = payWithAlipay(buyNow("o001", "97666033778688751", "120g", 59, 1));
        // Paid but not yet sent, so the detail's right button offers to change the order.
        server.markOrderPaid(tid);
        OrderDetailActivity order = open(OrderDetailActivity.class, new Intent().putExtra("tid", tid));
        assertEquals("修改订单", text(order, R.id.order_btn_right));
        order.findViewById(R.id.order_btn_right).performClick();
        Intent editIntent = started(order, AddressEditActivity.class);
        AddressEditActivity edit = open(AddressEditActivity.class, editIntent);
        // The edit form is prefilled with the order's area, and only the street detail is changed.
        assertEquals("上海市 上海市 浦东新区", text(edit, R.id.tv_address_edit_district));
        ((EditText) edit.findViewById(R.id.et_address_edit_detail)).setText("张江路99号1栋101室");
        edit.findViewById(R.id.address_edit_save).performClick();
        assertEquals("收货地址已修改", ShadowToast.getTextOfLatestToast());
        assertEquals("张江路99号1栋101室", Store.str(trade(tid), "receiverAddress"));
        ShadowActivity shadowEdit = Shadows.shadowOf(edit);
        // Each activity here is built on its own, so the edit page's result code and intent are
        // handed to the detail page with receiveResult. The detail page then shows the new full
        // address.
        assertEquals(100, shadowEdit.getResultCode());
        Shadows.shadowOf(order).receiveResult(editIntent, shadowEdit.getResultCode(), shadowEdit.getResultIntent());
        idleFor(100);
        assertTrue(texts(order).toString(), texts(order).contains("上海市 上海市 浦东新区 张江路99号1栋101室"));

        // Once sent, the address can no longer change.
        OrderDetailActivity sent = open(OrderDetailActivity.class, new Intent().putExtra("tid", SENT));
        // For the sent trade only its state is checked.
        assertEquals("订单状态: 已推送", text(sent, R.id.order_state));
    }

    @Test
    public void anUnpaidRowBoundAgainCountsOnFromWhereItWas() {
        login("13800000001");
        payWithAlipay(buyNow("o001", "97666033778688751", "120g", 59, 1));
        OrderActivity orders = open(OrderActivity.class, new Intent());
        // Row 0 is bound fresh both times, five seconds apart. If the countdown restarted on every
        // bind, the two texts would be equal.
        String before = text(row(orders, 0), R.id.shopping_cart_valid_list_item_pay);
        idleFor(5_000);
        String after = text(row(orders, 0), R.id.shopping_cart_valid_list_item_pay);
        assertFalse(before + " then " + after, before.equals(after));
    }

    @Test
    public void aRowViewOfATipOrderReusedForAnotherOrderStillOffersItsLogistics() {
        login("13800000001");
        synchronized (server.store()) {
            // Retyping FINISHED as a tip trade makes its row, row 1 here, hide the logistics
            // button.
            server.store().find("trades", "tid", FINISHED).addProperty("tradeType", "TIP_TRADE");
        }
        OrderActivity orders = open(OrderActivity.class, new Intent());
        ListView list = orders.findViewById(R.id.order_refresh_expandable_list_view);
        View tipRow = row(orders, 1);
        assertEquals(View.GONE, tipRow.findViewById(R.id.shopping_cart_valid_list_item_button_tv).getVisibility());
        // The tip row's view is passed back as convertView for row 0, the SENT trade. The bind
        // must make the hidden button visible again, or a reused view keeps the tip row's state.
        View reused = list.getAdapter().getView(list.getHeaderViewsCount(), tipRow, list);
        View logistics = reused.findViewById(R.id.shopping_cart_valid_list_item_button_tv);
        assertEquals(View.VISIBLE, logistics.getVisibility());
        logistics.performClick();
        // The logistics page takes the tid under the extra key "TID", unlike the "tid" used by the
        // detail page.
        assertEquals(SENT, started(orders, NativeLogisticsActivity.class).getStringExtra("TID"));
    }
}
