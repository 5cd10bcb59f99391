package com.jalvitix.catshitstar.home;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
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

    private TimeZone zone;

    @Before
    public void shopTimeZone() {
        zone = TimeZone.getDefault();
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Shanghai"));
    }

    @After
    public void restoreTimeZone() {
        TimeZone.setDefault(zone);
    }

    /**
     * The main screen on its home tab, after the feed's first load and the delayed pop-up request.
     */
    protected MainActivity openHome() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("id", 1);
        MainActivity main = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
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
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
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
        list.scrollToPosition(position);
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        assertNotNull("row " + position + " is shown", holder);
        return holder.itemView;
    }

    /**
     * The texts of every row, scrolling from the top to the end of the list.
     */
    protected static List<List<String>> rows(RecyclerView list) {
        List<List<String>> rows = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            rows.add(texts(row(list, i)));
        }
        return rows;
    }

    /**
     * The activity the screen started last, which must be of the given class.
     */
    protected static Intent started(Activity from, Class<?> type) {
        Intent intent = Shadows.shadowOf(from).getNextStartedActivity();
        assertNotNull("an activity was started", intent);
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return intent;
    }

    protected JsonObject article(String id) {
        synchronized (server.store()) {
            return server.store().find("articles", "articleId", id);
        }
    }

    protected String title(String articleId) {
        return article(articleId).get("title").getAsString();
    }
}
