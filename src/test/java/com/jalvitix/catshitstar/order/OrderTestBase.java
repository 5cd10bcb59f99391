/*
 * Shared helpers for the order tests. They build the intent the goods page uses to open the pay
 * screen, and drive the pay-with-Alipay path to get a new order's tid. They also read screen texts
 * by walking the view tree, and read trade rows from the test server under its lock as deep
 * copies. started consumes the next started intent, so each call matches one startActivity, in
 * order.
 */
package com.jalvitix.catshitstar.order;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.jalvitix.catshitstar.AppTestBase;
import com.jalvitix.catshitstar.R;
import com.jalvitix.catshitstar.activity.PayActivity;
import com.jalvitix.catshitstar.bean.request.OrderBalanceBean;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import backend.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/**
 * Helpers for the order area's tests: the checkout intent the goods page builds, the texts a
 * screen shows, the activity a screen started, and the server's rows.
 */
public abstract class OrderTestBase extends AppTestBase {

    static final String USER1 = "3f6c1a2b9d4e4f0a8b7c6d5e4f3a2b1c";

    /**
     * The intent HomeDetailActivity's "buy now" starts PayActivity with (orderType 5).
     */
    static Intent buyNow(String articleId, String skuId, String format, double price, int count) {
        // orderType 5 marks a buy-now checkout; everything else is as checkout builds it.
        return checkout(articleId, skuId, format, price, count, 5);
    }

    /**
     * Builds the extras PayActivity reads: a one-sku OrderBalanceBean not taken from the cart, the
     * unit price, and totalPrice as price × count (59 × 2 gives 118.0). index carries the count.
     */
    static Intent checkout(String articleId, String skuId, String format, double price, int count, int orderType) {
        OrderBalanceBean bean = new OrderBalanceBean();
        OrderBalanceBean.SkuNumInfoListBean sku = new OrderBalanceBean.SkuNumInfoListBean();
        bean.setFromUserCarts(false);
        sku.setNum(count);
        sku.setSkuId(skuId);
        List<OrderBalanceBean.SkuNumInfoListBean> list = new ArrayList<>();
        list.add(sku);
        bean.setSkuNumInfoList(list);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PayActivity.class);
        intent.putExtra("totalPrice", price * count);
        intent.putExtra("skuIds", skuId);
        intent.putExtra("index", count);
        intent.putExtra("orderType", orderType);
        intent.putExtra("format", format);
        intent.putExtra("price", price);
        intent.putExtra("articleId", articleId);
        intent.putExtra("bean", bean);
        return intent;
    }

    /**
     * Goes through the pay screen opened with intent and pays with Alipay, which leaves the order
     * unpaid; returns the new order's tid (the order page the screen starts).
     */
    static String payWithAlipay(Intent intent) {
        // Opens the pay screen with intent, then pays on it.
        return payWithAlipay(open(PayActivity.class, intent));
    }

    static String payWithAlipay(PayActivity pay) {
        confirmWithAlipay(pay);
        // Reads the tid from the order page intent that the confirm started, and fails if another
        // activity or none was started.
        return started(pay, com.jalvitix.catshitstar.activity.OrderDetailActivity.class).getStringExtra("tid");
    }

    /**
     * Taps the pay button, picks Alipay and confirms, which sends the order request.
     */
    static void confirmWithAlipay(PayActivity pay) {
        pay.findViewById(R.id.pay_bottom_button).performClick();
        Dialog methods = latestDialog();
        methods.findViewById(R.id.alpay_select_layout).performClick();
        methods.findViewById(R.id.btn_ok).performClick();
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /**
     * The texts of the visible TextViews under view, in layout order.
     */
    static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        collect(view, texts);
        return texts;
    }

    static List<String> texts(Activity activity) {
        return texts(activity.getWindow().getDecorView());
    }

    private static void collect(View view, List<String> texts) {
        // A view that is not VISIBLE hides its whole subtree, so nothing under it is collected.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Empty texts are skipped; an EditText counts here because it is a TextView.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            // Children are visited depth first in index order, which gives the layout order.
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }

    /**
     * The activity from started, of the given type; fails on another or none.
     */
    static Intent started(Activity from, Class<? extends Activity> type) {
        // Robolectric takes the next started intent off its queue, so a second call sees the
        // following one, or null.
        Intent intent = Shadows.shadowOf(from).getNextStartedActivity();
        assertNotNull("no activity started from " + from.getClass().getSimpleName(), intent);
        // Compared by class name, so an activity of another type fails the test.
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return intent;
    }

    static <T extends Activity> T open(Class<T> type, Intent intent) {
        // setup takes the activity through create, start and resume before it is returned.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    static Dialog latestDialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Fails unless a dialog exists and is still showing.
        assertTrue("a dialog shows", dialog != null && dialog.isShowing());
        return dialog;
    }

    JsonObject trade(String tid) {
        synchronized (server.store()) {
            // Looked up by tid under the store's lock. The deep copy keeps later server writes
            // from changing the returned row.
            JsonObject trade = server.store().find("trades", "tid", tid);
            assertNotNull("the server holds order " + tid, trade);
            return trade.deepCopy();
        }
    }

    /**
     * The tids of the user's orders, newest last.
     */
    List<String> tradesOf(String userId) {
        synchronized (server.store()) {
            List<String> tids = new ArrayList<>();
            // Keeps the tids in the order the store's filter returns them.
            for (JsonObject t : server.store().filter("trades", t -> userId.equals(Store.str(t, "userId")))) {
                tids.add(Store.str(t, "tid"));
            }
            return tids;
        }
    }

    String newestTrade(String userId) {
        List<String> tids = tradesOf(userId);
        // null when the user has no orders; otherwise the last tid in the list.
        return tids.isEmpty() ? null : tids.get(tids.size() - 1);
    }
}
