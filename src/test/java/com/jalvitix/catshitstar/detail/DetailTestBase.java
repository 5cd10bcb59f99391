/*
 * Shared helpers for the goods detail tests: a fake running task set before each test, starting
 * activities and draining the main looper, taking started intents, reading dialogs and text, and
 * copying server rows under the store's lock. Every helper that starts or clicks idles the main
 * looper afterwards, so the assertion that follows sees what the click or launch posted.
 * orderWithAlipay chains click, latestDialog, nextStarted and rows to turn a checkout screen into
 * the trade row the server stored.
 */
package com.jalvitix.catshitstar.detail;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.jalvitix.catshitstar.AppTestBase;
import com.jalvitix.catshitstar.R;
import com.jalvitix.catshitstar.activity.HomeDetailActivity;
import com.jalvitix.catshitstar.activity.OrderDetailActivity;

import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import backend.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

/**
 * What the goods detail and cart tests share: the task the screens run in, starting the detail
 * page as its callers do, and reading screens, dialogs and the server's state.
 */
public abstract class DetailTestBase extends AppTestBase {

    /**
     * The ids the server's rows carry for the users the tests log in; tests match them against
     * userId fields of carts, favorites and other tables.
     */
    protected static final String USER_1 = "3f6c1a2b9d4e4f0a8b7c6d5e4f3a2b1c";
    protected static final String USER_2 = "8a1e5c7d2b3f4e6a9c0d1e2f3a4b5c6d";

    /**
     * The detail page counts the activities of its task; on a device the task holds the screen it
     * was opened from and the page itself.
     */
    @Before
    public void taskWithTwoActivities() {
        Context app = RuntimeEnvironment.getApplication();
        ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
        task.numActivities = 2;
        task.topActivity = new ComponentName(app, HomeDetailActivity.class);
        ActivityManager am = (ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE);
        // setTasks makes the shadowed ActivityManager report only this task, with two activities
        // and the detail page on top.
        Shadows.shadowOf(am).setTasks(Collections.singletonList(task));
    }

    /**
     * The detail page as the home feed opens it: intent.putExtra("id", articleId).
     */
    protected HomeDetailActivity openDetail(String articleId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HomeDetailActivity.class);
        intent.putExtra("id", articleId);
        // setup() takes the activity through create, start, resume and becoming visible; idling
        // the main looper then runs work posted during those steps before the views are read.
        HomeDetailActivity detail = Robolectric.buildActivity(HomeDetailActivity.class, intent).setup().get();
        ShadowLooper.idleMainLooper();
        return detail;
    }

    /**
     * Same launch-and-idle as openDetail, for any activity and a ready intent, such as one taken
     * with nextStarted.
     */
    protected static <T extends Activity> T start(Class<T> type, Intent intent) {
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        ShadowLooper.idleMainLooper();
        return activity;
    }

    /**
     * The next activity the screen started; fails when it is another one or none.
     */
    protected static Intent nextStarted(Activity from, Class<?> type) {
        // Each call takes the intent off the shadow's queue, so a second call for one start finds
        // nothing and fails.
        Intent intent = Shadows.shadowOf(from).getNextStartedActivity();
        assertNotNull("no activity started, expected " + type.getSimpleName(), intent);
        // Compares full class names; an intent with no component throws a NullPointerException
        // here instead of failing the assert.
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return intent;
    }

    protected static Dialog latestDialog() {
        // Returns the most recently shown dialog even if it has since been dismissed, so callers
        // check isShowing themselves.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull("no dialog shown", dialog);
        return dialog;
    }

    protected static void click(View view) {
        // performClick runs the listener at once; idling afterwards runs whatever the listener
        // posted to the main looper.
        view.performClick();
        ShadowLooper.idleMainLooper();
    }

    protected static String text(View root, int id) {
        // Throws if the id is not found under root or the view is not a TextView.
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /**
     * The texts of the visible TextViews under root, in layout order.
     */
    protected static List<String> texts(View root) {
        List<String> texts = new ArrayList<>();
        collect(root, texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        // A view that is not VISIBLE is dropped with its whole subtree, so a visible child under a
        // hidden parent never shows up.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Empty texts are skipped; EditText and Button are TextViews, so their texts are collected
        // too.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }

    /**
     * The server's rows of a table that match field = value, copied under the store's lock.
     */
    protected List<JsonObject> rows(String table, String field, String value) {
        // Locks the store object so the copy is not taken while other code holding the same lock
        // changes the tables.
        synchronized (server.store()) {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject row : server.store().filter(table, r -> value.equals(Store.str(r, field)))) {
                // deepCopy keeps the returned rows apart from the store's objects, so later server
                // changes don't alter them and edits in a test don't reach the server.
                rows.add(row.deepCopy());
            }
            return rows;
        }
    }

    /**
     * Confirms the checkout with Alipay and returns the order it placed (left unpaid).
     */
    protected JsonObject orderWithAlipay(Activity checkout) {
        click(checkout.findViewById(R.id.pay_bottom_button));
        Dialog methods = latestDialog();
        click(methods.findViewById(R.id.alpay_select_layout));
        click(methods.findViewById(R.id.btn_ok));
        String tid = nextStarted(checkout, OrderDetailActivity.class).getStringExtra("tid");
        // get(0) throws when no trade row carries that tid.
        return rows("trades", "tid", tid).get(0);
    }

    protected boolean isFavourite(String userId, String articleId) {
        return rows("favorites", "userId", userId).stream().anyMatch(f -> articleId.equals(Store.str(f, "articleId")));
    }

    /**
     * The free-postage text the cart shows for a total under the shop's threshold: "再买 N 元包邮".
     */
    protected String toFreePostage(String total) {
        String free;
        synchronized (server.store()) {
            // The threshold is read as a string from the shopSettings row whose key is
            // freeMailPrice.
            free = Store.str(server.store().find("shopSettings", "key", "freeMailPrice"), "value");
        }
        // Worked: threshold "79", total "29.0" gives 50.0; stripTrailingZeros makes it 5E+1 and
        // toPlainString turns that back into "50", so the text reads 再买 50 元包邮.
        return "再买 " + new BigDecimal(free).subtract(new BigDecimal(total)).stripTrailingZeros().toPlainString() + " 元包邮";
    }
}
