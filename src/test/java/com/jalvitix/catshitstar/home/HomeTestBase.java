/*
 * Shared Robolectric helpers for the home, search and category tests. Every test runs with the JVM
 * default time zone switched to Asia/Shanghai and put back afterwards. Screens are driven on the
 * main looper, and views are read back as lists of their visible texts. rows walks a RecyclerView
 * through row one position at a time, so a paged adapter can grow while it scrolls. The article
 * helpers read and write the test server's store only while holding the store's monitor, the same
 * lock every store access in these tests takes.
 */
package com.jalvitix.catshitstar.home;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.jalvitix.catshitstar.AppTestBase;
import com.jalvitix.catshitstar.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.util.ArrayList;
import java.util.List;
import java.util.TimeZone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

/**
 * Helpers of the home and search tests: the shop's time zone (the feed groups articles by day),
 * the texts a view shows, the rows of a list as the user scrolls through it, and the activity a
 * screen started.
 */
public abstract class HomeTestBase extends AppTestBase {

    /**
     * Default zone saved by shopTimeZone so that restoreTimeZone can put it back. The default is
     * JVM-wide, so leaving it changed would leak into later tests.
     */
    private TimeZone zone;

    @Before
    public void shopTimeZone() {
        // Saved before the change; restoreTimeZone relies on this field being set first.
        zone = TimeZone.getDefault();
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Shanghai"));
    }

    @After
    public void restoreTimeZone() {
        // An @After method runs even when the test fails, so the zone change never outlives one
        // test.
        TimeZone.setDefault(zone);
    }

    /**
     * The main screen on its home tab, after the feed's first load and the delayed pop-up request.
     */
    protected MainActivity openHome() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("id", 1);
        MainActivity main = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        // Lets 2500 ms of queued work run, so the first load and the delayed request are done
        // before the test reads the screen.
        idleFor(2500);
        return main;
    }

    /**
     * The texts of the visible TextViews under view, in layout order.
     */
    protected static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        collect(view, out);
        return out;
    }

    private static void collect(View view, List<String> out) {
        // A view that is not VISIBLE ends the walk for its whole subtree, so texts inside a hidden
        // or gone parent are never collected.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Empty texts are dropped, so a blank label adds no entry. Any TextView subclass, such as
        // a Button or an EditText, counts too.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        // Depth-first, with children in index order, which gives the layout order of the returned
        // list.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    /**
     * Scrolls the list to the row and returns the row's view.
     */
    protected static View row(RecyclerView list, int position) {
        RecyclerView.ViewHolder holder = null;
        // A page that arrives while scrolling changes the list; the next layout shows the row.
        for (int attempt = 0; attempt < 3 && holder == null; attempt++) {
            list.scrollToPosition(position);
            // Running the main looper performs the pending layout and any callbacks posted there,
            // such as a page that just arrived.
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            holder = list.findViewHolderForAdapterPosition(position);
        }
        assertNotNull("row " + position + " is shown", holder);
        return holder.itemView;
    }

    /**
     * The texts of every row, scrolling from the top to the end of the list.
     */
    protected static List<List<String>> rows(RecyclerView list) {
        List<List<String>> rows = new ArrayList<>();
        // getItemCount is read again on every pass, so rows added by a page that loads during
        // scrolling are visited as well. For example, a list of 20 grows to 26 when its last page
        // arrives.
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            rows.add(texts(row(list, i)));
        }
        return rows;
    }

    /**
     * The activity the screen started last, which must be of the given class.
     */
    protected static Intent started(Activity from, Class<?> type) {
        // getNextStartedActivity consumes the intent, so successive calls see successive starts in
        // order, and a second call for the same start fails.
        Intent intent = Shadows.shadowOf(from).getNextStartedActivity();
        assertNotNull("an activity was started", intent);
        // Only the target class name is compared; the caller checks the extras.
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /**
     * Drags a finger down the pull-to-refresh layout from near its top and lets go.
     */
    protected static void pullDown(View layout) {
        // All events share down time t, and their event times step to 20, 200 and 220 ms later, so
        // the layout sees a drag that takes time.
        long t = SystemClock.uptimeMillis();
        float x = layout.getWidth() / 2f;
        // The touch starts 20 px below the layout's top edge, which is where a pull begins.
        float y = 20;
        int slop = ViewConfiguration.get(layout.getContext()).getScaledTouchSlop();
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        // The first move goes just past the touch slop (slop + 1), so the layout can start
        // treating the gesture as a drag before the long 400 px move.
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, x, y + slop + 1, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 200, MotionEvent.ACTION_MOVE, x, y + 400, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 220, MotionEvent.ACTION_UP, x, y + 400, 0));
    }

    /**
     * Adds n copies of the model article to the store, published one hour apart going back from an
     * hour before the model: ids x1.., titles "旧文 1"...
     */
    protected void seedArticles(String modelId, int n) {
        // The whole loop holds the store's lock, so the server never serves a half-seeded list.
        synchronized (server.store()) {
            JsonObject model = server.store().find("articles", "articleId", modelId);
            for (int i = 1; i <= n; i++) {
                // deepCopy keeps the model's other fields, so each copy matches the same searches
                // and categories as the model. With n = 3 and model publishTime P, copies x1, x2
                // and x3 get P-3600000, P-7200000 and P-10800000.
                JsonObject a = model.deepCopy();
                a.addProperty("articleId", "x" + i);
                a.addProperty("title", "旧文 " + i);
                a.addProperty("publishTime", model.get("publishTime").getAsLong() - i * 3600_000L);
                server.store().insert("articles", a);
            }
        }
    }

    /**
     * Reads under the same lock as seedArticles.
     */
    protected JsonObject article(String id) {
        synchronized (server.store()) {
            return server.store().find("articles", "articleId", id);
        }
    }

    protected String title(String articleId) {
        // Throws a NullPointerException if the article is not found or has no title.
        return article(articleId).get("title").getAsString();
    }
}
