/*
 * Robolectric tests follow each way out of the home feed through the real activities and check
 * both the intents they start and the rows the targets render. Each test seeds or edits the shared
 * backend store while holding its lock, then opens the home screen or a target activity with
 * helpers inherited from HomeTestBase. It clicks a view, then builds the started activity from the
 * captured intent, so the next page can be checked in turn. Two local helpers find views by their
 * exact text, so labels inside feed rows can be clicked without ids. Timed behaviour (pop-up
 * closes, the floating event) is advanced with idleFor.
 */
package com.jalvitix.catshitstar.home;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.jalvitix.catshitstar.MainActivity;
import com.jalvitix.catshitstar.R;
import com.jalvitix.catshitstar.activity.H5Activity;
import com.jalvitix.catshitstar.activity.HomeDetailActivity;
import com.jalvitix.catshitstar.activity.LabelActivity;
import com.jalvitix.catshitstar.ui.activity.ArticleListActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.List;

import backend.Api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

/**
 * What the home feed leads to: an article's labels, the matching module's whole list, the
 * pop-ups and the floating event.
 */
public class HomeEntriesTest extends HomeTestBase {

    /**
     * Depth-first search that visits children in order and returns the first TextView whose text
     * equals text exactly, or null. Callers chain performClick on the result, so a missing label
     * ends the test with a NullPointerException.
     */
    private static View withText(View root, String text) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = withText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Scans every adapter position up to getItemCount and returns the first whose row contains
     * text. It throws an AssertionError naming the text instead of returning -1, so a missing
     * title fails here and not at a later click.
     */
    private static int rowWith(RecyclerView list, String text) {
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            if (withText(row(list, i), text) != null) {
                return i;
            }
        }
        throw new AssertionError("no row shows " + text);
    }

    @Test
    public void aLabelOfAnArticleListsItsArticlesThenLabelsToGoOnWith() {
        MainActivity main = openHome();
        RecyclerView feed = main.findViewById(R.id.rv_home_page);
        // The row is found by title rather than position, so the test does not depend on where
        // a004 lands in the feed.
        View article = row(feed, rowWith(feed, title("a004")));
        withText(article, "#通勤妆").performClick();
        // The label intent carries both the label and the article it was opened from.
        Intent intent = started(main, LabelActivity.class);
        assertEquals("l04", intent.getStringExtra("label_id"));
        assertEquals("a004", intent.getStringExtra("id"));

        LabelActivity label = Robolectric.buildActivity(LabelActivity.class, intent).setup().get();
        assertEquals("#通勤妆", ((TextView) label.findViewById(R.id.tv_title)).getText().toString());
        RecyclerView list = label.findViewById(R.id.rv_label_goods);
        List<List<String>> rows = rows(list);
        // The label's articles newest first (content has no price), then the labels to go on with.
        assertEquals(Arrays.asList(
                Arrays.asList(title("a004"), "¥ 89", "512"),
                Arrays.asList(title("a009"), "147"),
                Arrays.asList(title("a005"), "¥ 159", "233"),
                Arrays.asList("#平价好物")), rows);
        // Row 3 is the single label row after the three articles. Because the default passed to
        // getBooleanExtra is true, a missing need_label extra would fail this check, not pass it.
        withText(row(list, 3), "#平价好物").performClick();
        Intent next = started(label, LabelActivity.class);
        assertEquals("l02", next.getStringExtra("label_id"));
        assertFalse(next.getBooleanExtra("need_label", true));
        // Row 1 is the content article a009, which has no price cell. Its detail opens with type
        // 23, while a pop-up in another test opens a004 with type 21.
        row(list, 1).performClick();
        Intent detail = started(label, HomeDetailActivity.class);
        assertEquals("a009", detail.getStringExtra("id"));
        assertEquals(23, detail.getIntExtra("type", 0));
    }

    @Test
    public void aLabelOfTwentyArticlesEndsWithTheLabelsToGoOnWith() {
        seedArticles("a004", 17);
        // The intent is built directly with the extras a label click carries, plus the title, so
        // the home screen is skipped.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LabelActivity.class)
                .putExtra("label_id", "l04").putExtra("title", "#通勤妆").putExtra("id", "a004");
        LabelActivity label = Robolectric.buildActivity(LabelActivity.class, intent).setup().get();
        List<List<String>> rows = rows(label.findViewById(R.id.rv_label_goods));
        // A full page, an empty one, then the labels.
        assertEquals(21, rows.size());
        // Index 20 is the row after the twenty articles, so the label row appears only once and
        // only at the end.
        assertEquals(Arrays.asList("#平价好物"), rows.get(20));
    }

    @Test
    public void aGoodsRowWithoutAPictureShowsItsOwnTitlePriceAndCount() {
        // The store is only read or changed while holding its own monitor, as everywhere else in
        // these tests.
        synchronized (server.store()) {
            article("a005").addProperty("picPath", "");
        }
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LabelActivity.class)
                .putExtra("label_id", "l04").putExtra("title", "#通勤妆").putExtra("id", "a004");
        LabelActivity label = Robolectric.buildActivity(LabelActivity.class, intent).setup().get();
        // Row 2 is a005, as in the first test. With an empty picture, it must still show a005's
        // own values and not those of another row.
        assertEquals(Arrays.asList(title("a005"), "¥ 159", "233"),
                texts(row(label.findViewById(R.id.rv_label_goods), 2)));
    }

    @Test
    public void theMatchingModulesWholeListPagesAsTheUserScrolls() {
        seedArticles("a006", 8);
        // Ids x1 to x8 are appended to module mm01's article list, and the last of them is
        // expected at row 14 below.
        synchronized (server.store()) {
            JsonArray ids = server.store().find("matchModules", "id", "mm01").getAsJsonArray("articleIds");
            for (int i = 1; i <= 8; i++) {
                ids.add("x" + i);
            }
        }
        MainActivity main = openHome();
        RecyclerView feed = main.findViewById(R.id.rv_home_page);
        // Feed row 2 is the matching module, and its head's "more" control opens the whole list.
        row(feed, 2).findViewById(R.id.ctl_headMore).performClick();
        Intent intent = started(main, ArticleListActivity.class);
        ArticleListActivity list = Robolectric.buildActivity(ArticleListActivity.class, intent).setup().get();
        assertEquals("今日搭配", ((TextView) list.findViewById(R.id.title_tv)).getText().toString());
        List<List<String>> rows = rows(list.findViewById(R.id.recycler_view));
        // 15 articles: a page of 10, then the last 5 once the user scrolls near the end.
        assertEquals(16, rows.size());
        assertEquals(title("a004"), rows.get(0).get(0));
        assertEquals(title("a008"), rows.get(6).get(0));
        assertEquals("旧文 8", rows.get(14).get(0));
        // The single-cell final row is the list's end marker, shown after the second page.
        assertEquals(Arrays.asList("没有更多了"), rows.get(15));
        // A card's label opens the label's page.
        withText(row(list.findViewById(R.id.recycler_view), 0), "#通勤妆").performClick();
        assertEquals("l04", started(list, LabelActivity.class).getStringExtra("label_id"));
    }

    @Test
    public void theEventCentreOpensItsPage() {
        MainActivity main = openHome();
        // The search title bar opens the event centre in H5Activity, with the page's address
        // passed under the "id" extra.
        main.findViewById(R.id.rl_search_title).performClick();
        assertEquals("https://m.shop.example/activity/event-center.html",
                started(main, H5Activity.class).getStringExtra("id"));
    }

    @Test
    public void popUpsShowOneAfterAnotherAndStayClosed() {
        // Login comes first so the closes checked below are recorded against this user's id.
        login("13800000001");
        MainActivity main = openHome();
        View popUp = main.findViewById(R.id.rl_pop_container);
        assertEquals(View.VISIBLE, popUp.getVisibility());

        main.findViewById(R.id.iv_pop_close).performClick();
        // Closing one pop-up swaps in the next, so the container never hides in between.
        assertEquals("the next one shows at once", View.VISIBLE, popUp.getVisibility());
        main.findViewById(R.id.siv_pop_img).performClick();
        Intent detail = started(main, HomeDetailActivity.class);
        assertEquals("a004", detail.getStringExtra("id"));
        assertEquals(21, detail.getIntExtra("type", 0));
        // That one shows once: opening it closed it.
        idleFor(1000);
        assertEquals(View.GONE, popUp.getVisibility());
        // Exactly two close records exist for the user: the explicit close and the one made by
        // opening the second pop-up.
        synchronized (server.store()) {
            assertEquals(2, server.store().filter("popupCloses",
                    c -> "3f6c1a2b9d4e4f0a8b7c6d5e4f3a2b1c".equals(c.get("userId").getAsString())).size());
        }

        // A fresh home screen for the same user stays empty, because both pop-ups are recorded as
        // closed.
        MainActivity again = openHome();
        assertEquals(View.GONE, again.findViewById(R.id.rl_pop_container).getVisibility());
    }

    @Test
    public void aOneTimePopUpOpenedWhileAnotherWaitsLeavesThatOneShown() {
        synchronized (server.store()) {
            // Marking p001 as one-time means opening it closes only p001. The pop-up still waiting
            // must then take its place.
            server.store().find("popups", "id", "p001").addProperty("disposable", true);
        }
        login("13800000001");
        MainActivity main = openHome();
        main.findViewById(R.id.siv_pop_img).performClick();
        assertEquals("https://m.shop.example/activity/2024/618.html", started(main, H5Activity.class).getStringExtra("id"));
        idleFor(1000);
        assertEquals(View.VISIBLE, main.findViewById(R.id.rl_pop_container).getVisibility());
    }

    @Test
    public void theFloatingEventOpensWhenItStartsAndOnlyOnce() {
        synchronized (server.store()) {
            JsonObject event = server.store().find("floatWebViews", "id", "f001");
            // The event starts one minute after the home screen opens.
            event.addProperty("startTime", Api.now() + 60000);
        }
        MainActivity main = openHome();
        idleFor(30000);
        assertEquals(null, org.robolectric.Shadows.shadowOf(main).getNextStartedActivity());
        // After 30 s plus 35 s the start time has passed, so the page opens once.
        idleFor(35000);
        Intent web = started(main, H5Activity.class);
        assertEquals("https://m.shop.example/activity/2030/new-year.html", web.getStringExtra("id"));

        // A pull-to-refresh and another second must not start the event again, which shows it
        // opens only once.
        pullDown(main.findViewById(R.id.srl_home_page));
        idleFor(1000);
        assertEquals(null, org.robolectric.Shadows.shadowOf(main).getNextStartedActivity());
    }
}
