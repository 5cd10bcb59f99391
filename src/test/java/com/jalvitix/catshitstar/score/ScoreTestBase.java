/*
 * Shared helpers for the score tests: starting screens, following the intents they fire, reading
 * and clicking views, and querying the test server's store for a user by phone. The screen helpers
 * return after idleFor(100), so the next read sees the screen after its pending work. Every store
 * read holds the store's monitor.
 */
package com.jalvitix.catshitstar.score;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.jalvitix.catshitstar.AppTestBase;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import backend.ScoreRoutes;
import backend.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

/**
 * Helpers for the sign-in, score and member screens: a tall screen so every list row is laid
 * out, starting screens, following the activity a screen starts, and reading the server's state.
 */
@Config(qualifiers = "w400dp-h2400dp")
public abstract class ScoreTestBase extends AppTestBase {

    /** Users in data.json: 01 has 325 coins and 320 exp (level 2), 02 has 50 coins and 1250 exp
     * (level 3), 03 has nothing and 40 exp (level 1). */
    static final String USER_1 = "13800000001";
    static final String USER_2 = "13800000002";
    static final String USER_3 = "13800000003";

    static <T extends Activity> T start(Class<T> type) {
        // Builds an explicit intent for type from the application context, for screens that need
        // no extras.
        return start(type, new Intent(RuntimeEnvironment.getApplication(), type));
    }

    static <T extends Activity> T start(Class<T> type, Intent intent) {
        // setup() runs create, start, resume and makes the activity visible, so its views are
        // attached and measured before the caller reads them.
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        idleFor(100);
        return activity;
    }

    /**
     * The intent of the activity the screen started next, which must be of the given class.
     */
    static Intent nextStarted(Activity from, Class<?> type) {
        // getNextStartedActivity removes the intent from the shadow's queue, so two calls in a row
        // check two separate starts in the order they happened.
        Intent intent = Shadows.shadowOf(from).getNextStartedActivity();
        assertNotNull("expected " + type.getSimpleName() + " to be started", intent);
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return intent;
    }

    static String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    static void click(Activity activity, int id) {
        click(activity.getWindow().getDecorView(), id);
    }

    static String text(View root, int id) {
        // The cast needs the id to name a TextView under root; a missing id throws rather than
        // returning empty text.
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    static void click(View root, int id) {
        root.findViewById(id).performClick();
        idleFor(100);
    }

    /**
     * The texts of the visible TextViews under root, in layout order.
     */
    static List<String> texts(View root) {
        List<String> texts = new ArrayList<>();
        collect(root, texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        // Stops at any view that is not VISIBLE, so children of an INVISIBLE or GONE group are
        // skipped even if they are visible themselves.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Empty texts are left out, and a parent's text comes before its children's, depth first.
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
     * The last dialog, which must be showing.
     */
    static Dialog showingDialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull("no dialog", dialog);
        assertEquals(true, dialog.isShowing());
        return dialog;
    }

    String userId(String phone) {
        synchronized (server.store()) {
            // Maps a login phone to its userId through the users table's mobile field.
            return Store.str(server.store().find("users", "mobile", phone), "userId");
        }
    }

    double balance(String phone) {
        synchronized (server.store()) {
            // userId is called while this monitor is already held; Java monitors are reentrant, so
            // its nested lock does not block.
            return ScoreRoutes.balance(server.store(), userId(phone));
        }
    }

    List<JsonObject> rows(String table, String phone) {
        String userId = userId(phone);
        synchronized (server.store()) {
            // Rows come back in the store's order, which the tests take as insertion order, so the
            // last row is the newest.
            return server.store().filter(table, o -> userId.equals(Store.str(o, "userId")));
        }
    }
}
