/*
 * Shared helpers for the community and message tests, built on AppTestBase's server and login. A
 * @Before step clears BaseApplication's user so every test starts signed out, and loginAs sets it
 * again from the server's users table. Tables are read through rows, which copies matching rows
 * under the store's lock, and list rows are reached through row, which scrolls and lays out until
 * the holder exists. started and open connect screens: one checks the intent a screen fired, the
 * other builds an activity from it.
 */
package com.jalvitix.catshitstar.community;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.jalvitix.catshitstar.AppTestBase;
import com.jalvitix.catshitstar.BaseApplication;

import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

import backend.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

/**
 * What the community and message tests share: signing in as the login screen leaves it (token and
 * BaseApplication's user), reading rows of a RecyclerView, the texts a view shows, the next
 * activity started, and looks into the server's tables.
 */
public abstract class CommunityTestBase extends AppTestBase {

    /**
     * User ids that tests compare with the userId field of message and message-board rows.
     */
    static final String XIAOMAN = "3f6c1a2b9d4e4f0a8b7c6d5e4f3a2b1c";
    static final String AJU = "8a1e5c7d2b3f4e6a9c0d1e2f3a4b5c6d";

    @Before
    public void signedOut() {
        // These fields are static, so without this reset a user signed in by one test would still
        // be set in the next.
        BaseApplication.userID = "";
        BaseApplication.userName = "";
    }

    /**
     * Logs in by phone and sets the user as LoginActivity does once it has the user's profile.
     */
    protected void loginAs(String phone) {
        login(phone);
        // The user is looked up under the store's lock so a concurrent server write cannot change
        // it mid-read.
        synchronized (server.store()) {
            JsonObject user = server.store().find("users", "mobile", phone);
            BaseApplication.userID = Store.str(user, "userId");
            BaseApplication.userName = Store.str(user, "username");
        }
    }

    /**
     * The rows of the table that match, copied under the store's lock.
     */
    protected List<JsonObject> rows(String table, Predicate<JsonObject> test) {
        synchronized (server.store()) {
            List<JsonObject> result = new ArrayList<>();
            for (JsonObject row : server.store().filter(table, test)) {
                // Copies are returned so assertions read a snapshot that later server writes
                // cannot alter.
                result.add(row.deepCopy());
            }
            return result;
        }
    }

    protected static Predicate<JsonObject> where(String field, String value) {
        // value.equals is called on the expected value, so value must not be null.
        return row -> value.equals(Store.str(row, field));
    }

    /**
     * Lays the list out around the adapter position and returns that row's view.
     */
    protected static View row(RecyclerView list, int position) {
        // scrollToPosition only requests the scroll; nothing is bound until the list is laid out.
        list.scrollToPosition(position);
        RecyclerView.ViewHolder holder = null;
        // a page loaded while scrolling marks the rows changed until the next layout
        for (int i = 0; i < 3 && holder == null; i++) {
            // At most three layouts are tried before the assertion fails.
            layout(list);
            holder = list.findViewHolderForAdapterPosition(position);
        }
        assertNotNull("row " + position + " is laid out", holder);
        return holder.itemView;
    }

    protected static void layout(View view) {
        // The looper is idled before measuring so pending posts apply, and again after layout so
        // work posted during layout runs.
        ShadowLooper.idleMainLooper();
        // A view that was never sized is measured exactly at 1080 by 1920, so a fresh list still
        // binds a screen's worth of rows.
        int w = view.getWidth() > 0 ? view.getWidth() : 1080;
        int h = view.getHeight() > 0 ? view.getHeight() : 1920;
        view.measure(View.MeasureSpec.makeMeasureSpec(w, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(h, View.MeasureSpec.EXACTLY));
        view.layout(view.getLeft(), view.getTop(), view.getLeft() + w, view.getTop() + h);
        ShadowLooper.idleMainLooper();
    }

    /**
     * The texts of the visible TextViews in the view, in layout order.
     */
    protected static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        collect(view, texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        // A view that is not VISIBLE is skipped together with all its children, and TextViews with
        // empty text add nothing.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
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
     * The activity the screen started last, checked for its class.
     */
    protected static Intent started(Activity from, Class<?> type) {
        // getNextStartedActivity takes the intent off Robolectric's queue, so a second call
        // returns the next start or null.
        Intent intent = Shadows.shadowOf(from).getNextStartedActivity();
        assertNotNull("an activity was started", intent);
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return intent;
    }

    protected static <T extends Activity> T open(Class<T> type, Intent intent) {
        // setup() moves the activity through create, start and resume, with views attached.
        return Robolectric.buildActivity(type, intent).setup().get();
    }
}
