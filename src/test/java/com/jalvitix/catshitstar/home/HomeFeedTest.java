/*
 * Checks the home tab's feed under Robolectric against the backend server from HomeTestBase. Tests
 * log in or stay guests, change the store under its lock, open MainActivity, and read the feed's
 * rows as lists of texts, then tap rows and check the intents started. shownArticles turns rows
 * back into article ids so whole feeds can be compared with FEED; shownPage finds the banner page
 * in view; indexOf locates a row by its first text; shows tells whether a fragment is visible.
 * Paging, the banner turn, the notices and the error page are driven by idling Robolectric's
 * clock.
 */
package com.jalvitix.catshitstar.home;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.jalvitix.catshitstar.MainActivity;
import com.jalvitix.catshitstar.R;
import com.jalvitix.catshitstar.activity.H5Activity;
import com.jalvitix.catshitstar.activity.HomeDetailActivity;
import com.jalvitix.catshitstar.activity.LoginActivity;
import com.jalvitix.catshitstar.activity.SignActivity;
import com.jalvitix.catshitstar.fragment.OldDiscoverFragment;

import com.jalvitix.catshitstar.utils.HttpUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import backend.Api;
import backend.BackendServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The home tab's "内容" page: the feed of banners, goods and articles grouped by day, paging as the
 * user scrolls, pull to refresh, and what opening an entry starts.
 */
public class HomeFeedTest extends HomeTestBase {

    /** The home feed's articles, newest first (a010 is for new users only). */
    private static final List<String> FEED = Arrays.asList(
            "a001", "a008", "a004", "a009", "a002", "a005", "a011", "a006", "a003", "a007");

    /**
     * For each row in order, adds the id of every stored article whose title equals the row's
     * first text. Banner, header and date rows match no title and add nothing, and empty rows are
     * skipped. Two articles sharing a title would both be added for one row.
     */
    private List<String> shownArticles(List<List<String>> rows) {
        List<String> shown = new ArrayList<>();
        for (List<String> row : rows) {
            for (JsonObject a : server.store().table("articles")) {
                if (!row.isEmpty() && row.get(0).equals(a.get("title").getAsString())) {
                    shown.add(a.get("articleId").getAsString());
                }
            }
        }
        return shown;
    }

    /**
     * A ViewPager's children need not follow page order, so the page in view is the child whose
     * left edge equals currentItem times the pager's width. For example, with width 1080 and item
     * 1 it is the child at left 1080. Fails the test when no child lines up.
     */
    private static View shownPage(ViewPager pager) {
        for (int i = 0; i < pager.getChildCount(); i++) {
            if (pager.getChildAt(i).getLeft() == pager.getCurrentItem() * pager.getWidth()) {
                return pager.getChildAt(i);
            }
        }
        throw new AssertionError("no page shown");
    }

    /**
     * Returns the position of the first row whose first text equals the given one, or -1 if none
     * does. Callers compare positions plus 1 to assert that two rows are neighbours.
     */
    private static int indexOf(List<List<String>> rows, String firstText) {
        for (int i = 0; i < rows.size(); i++) {
            if (!rows.get(i).isEmpty() && rows.get(i).get(0).equals(firstText)) {
                return i;
            }
        }
        return -1;
    }

    @Test
    public void feedShowsBannersGoodsAndArticlesByDayAndOpensThem() {
        login("13800000001");
        MainActivity main = openHome();
        RecyclerView feed = main.findViewById(R.id.rv_home_page);
        List<List<String>> rows = rows(feed);

        // The two banner pictures of position 1 turn every 4 s in a pager at the top.
        ViewPager banners = row(feed, 0).findViewById(R.id.vp_home);
        assertEquals(View.VISIBLE, banners.getVisibility());
        shownPage(banners).findViewById(R.id.siv_banner_home).performClick();
        assertEquals("a001", started(main, HomeDetailActivity.class).getStringExtra("id"));
        int first = banners.getCurrentItem();
        // 4000 ms of idling moves the pager on by exactly one page, whose picture opens a web page
        // instead.
        idleFor(4000);
        assertEquals(first + 1, banners.getCurrentItem());
        shownPage(banners).findViewById(R.id.siv_banner_home).performClick();
        assertEquals("https://m.shop.example/activity/2024/618.html", started(main, H5Activity.class).getStringExtra("id"));
        assertEquals(FEED, shownArticles(rows));
        // The matching module's first five articles come third, "更多" opens the whole list.
        assertEquals(Arrays.asList("今日搭配", "更多", "丝绒哑光口红", "轻薄粉底液", "五分钟通勤妆教程", "温和卸妆油",
                "玻尿酸补水面膜"), rows.get(2));
        // The day changes after the two articles of 10 June: the group buys come before the day's header,
        // the first three of them in view.
        int group = indexOf(rows, "拼团");
        // The group row sits directly after a008, so the date header comes after the group buys.
        assertEquals(indexOf(rows, title("a008")) + 1, group);
        assertEquals(Arrays.asList("拼团", "玻尿酸补水面膜", "¥ 39.9", "¥ 59", "已省19.1元",
                "进口坚果礼盒", "¥ 69", "¥ 99", "已省30元", "清透防晒乳 SPF50 两人团", "¥ 69", "¥ 89", "已省20元"),
                rows.get(group));
        assertEquals(Arrays.asList("09", "JUN."), rows.get(group + 1));
        RecyclerView groupBuys = row(feed, group).findViewById(R.id.rv_home_group);
        // Child 1 of the group list, its second group buy, opens a007.
        groupBuys.getChildAt(1).performClick();
        assertEquals("a007", started(main, HomeDetailActivity.class).getStringExtra("id"));
        // Two rows after the group buys comes a004, with its two labels and two counts.
        assertEquals(Arrays.asList(title("a004"), "#通勤妆", "#平价好物", "9120", "512"), rows.get(group + 2));
        // The sold-out goods are dimmed, the others not.
        View soldOut = row(feed, indexOf(rows, title("a003")));
        assertEquals(View.VISIBLE, soldOut.findViewById(R.id.iv_sold_out).getVisibility());
        assertEquals(View.GONE, row(feed, indexOf(rows, title("a004"))).findViewById(R.id.iv_sold_out).getVisibility());

        // A goods row opens its detail as type 20 and passes stockStatus true, as a004 is in
        // stock.
        row(feed, indexOf(rows, title("a004"))).performClick();
        Intent detail = started(main, HomeDetailActivity.class);
        assertEquals("a004", detail.getStringExtra("id"));
        assertEquals(20, detail.getIntExtra("type", 0));
        assertTrue(detail.getBooleanExtra("stockStatus", false));

        // The event banner (banner type 4) is the fourth entry of the page before the headers go in.
        View event = row(feed, indexOf(rows, title("a004")) + 1);
        // Opens a007 with param_no 4, and the cart badge shows this user's count of 2.
        event.performClick();
        detail = started(main, HomeDetailActivity.class);
        assertEquals("a007", detail.getStringExtra("id"));
        assertEquals("4", detail.getStringExtra("param_no"));
        assertEquals("2", ((TextView) main.findViewById(R.id.tv_cart_num)).getText().toString());
    }

    @Test
    public void theTodayRowOpensTheSignInAndShowsWhetherTodayIsSigned() {
        login("13800000001");
        Intent home = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("id", 1);
        // The controller is kept so that the home page can be paused and resumed after signing in.
        // Idling 2500 ms lets the feed load.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, home).setup();
        idleFor(2500);
        MainActivity main = controller.get();
        RecyclerView feed = main.findViewById(R.id.rv_home_page);
        // Row 1 shows only the Today text, and its dot marks a day not yet signed.
        View today = row(feed, 1);
        assertEquals(Arrays.asList("Today"), texts(today));
        assertEquals("not signed yet", View.VISIBLE, today.findViewById(R.id.iv_dot_sign).getVisibility());

        today.findViewById(R.id.iv_sign_home).performClick();
        // The sign page is opened from the intent the tap started, and the user signs in there.
        SignActivity sign = Robolectric.buildActivity(SignActivity.class, started(main, SignActivity.class)).setup().get();
        sign.findViewById(R.id.tv_sign_in).performClick();
        // The home page is paused and resumed, as when coming back from the sign page. After that
        // the dot is INVISIBLE, keeping its space, rather than GONE.
        controller.pause().resume();
        idleFor(500);
        assertEquals(View.INVISIBLE, row(feed, 1).findViewById(R.id.iv_dot_sign).getVisibility());
    }

    @Test
    public void guestSeesTheLoginBannerAndTheNewUsersArticles() {
        MainActivity main = openHome();
        RecyclerView feed = main.findViewById(R.id.rv_home_page);
        List<List<String>> rows = rows(feed);

        // The guests' banner is a single picture of its own; tapping it (it has no link) asks to log in.
        View single = row(feed, 1);
        assertEquals(View.VISIBLE, single.findViewById(R.id.rl_banner_single_pic).getVisibility());
        single.findViewById(R.id.siv_banner_home).performClick();
        started(main, LoginActivity.class);
        // The new users' article goes in where the first day ends, before the group buys.
        List<String> shown = shownArticles(rows);
        // a010 comes third, after the first two articles and before a004, and the group row
        // follows it directly.
        assertEquals(Arrays.asList("a001", "a008", "a010", "a004"), shown.subList(0, 4));
        assertEquals(indexOf(rows, title("a010")) + 1, indexOf(rows, "拼团"));
        // A guest has no cart badge.
        assertEquals(View.GONE, main.findViewById(R.id.tv_cart_num).getVisibility());
    }

    @Test
    public void feedPagesAsTheUserScrollsAndTellsOfNewerArticles() {
        // 25 seeded articles, x1 to x25, follow the ten of FEED. That makes 35 in all: one page of
        // 20 and a last page of 15.
        seedArticles("a007", 25);
        login("13800000001");
        MainActivity main = openHome();
        RecyclerView feed = main.findViewById(R.id.rv_home_page);
        // Published after the feed was loaded: later pages keep to the feed as it was.
        JsonObject fresh = article("a001").deepCopy();
        // n1 copies a001 with a new id and title and takes the server's current time, so it is
        // newer than every article in the loaded feed.
        fresh.addProperty("articleId", "n1");
        fresh.addProperty("title", "刚刚发布");
        fresh.addProperty("publishTime", Api.now());
        synchronized (server.store()) {
            server.store().insert("articles", fresh);
        }

        List<String> shown = shownArticles(rows(feed));
        List<String> expected = new ArrayList<>(FEED);
        for (int i = 1; i <= 25; i++) {
            expected.add("x" + i);
        }
        assertEquals("pages of 20, then the last 15", expected, shown);
        // The matching module still stands at row 2 after paging.
        assertEquals("今日搭配", texts(row(feed, 2)).get(0));
        // Nearing the end also asked for the newest article: the home tab offers a refresh.
        TextView tab = main.findViewById(R.id.tv_tab_home);
        assertEquals("刷新", tab.getText().toString());
        assertEquals(View.VISIBLE, main.findViewById(R.id.tv_home_new).getVisibility());

        // Tapping the home tab while it offers a refresh reloads the feed: n1 comes first, and
        // both the tab text and the notice are reset.
        main.findViewById(R.id.rl_tab_home).performClick();
        idleFor(1500);
        assertEquals("n1", shownArticles(rows(feed)).get(0));
        assertEquals("首页", tab.getText().toString());
        assertEquals(View.GONE, main.findViewById(R.id.tv_home_new).getVisibility());
    }

    @Test
    public void pullingDownReloadsTheFeedAndTheCartCountAndSaysWhenNothingIsNew() {
        login("13800000001");
        MainActivity main = openHome();
        TextView cartNum = main.findViewById(R.id.tv_cart_num);
        // The added cart line holds 2 pieces, yet the badge goes only from 2 to 3.
        assertEquals("2", cartNum.getText().toString());
        JsonObject cart = new JsonObject();
        cart.addProperty("id", "ca19");
        cart.addProperty("userId", "3f6c1a2b9d4e4f0a8b7c6d5e4f3a2b1c");
        cart.addProperty("skuId", "90100201");
        cart.addProperty("articleId", "a002");
        cart.addProperty("num", 2);
        cart.addProperty("selected", true);
        cart.addProperty("createTime", Api.now());
        synchronized (server.store()) {
            server.store().insert("carts", cart);
        }

        // The pull-down updates the cart count at once. The nothing-new notice appears only after
        // 2500 ms, because the top article has not changed.
        pullDown(main.findViewById(R.id.srl_home_page));
        assertEquals("3", cartNum.getText().toString());
        View nothingNew = main.findViewById(R.id.fl_nothing_new);
        assertEquals(View.GONE, nothingNew.getVisibility());
        idleFor(2500);
        assertEquals("the top article is the one seen before", View.VISIBLE, nothingNew.getVisibility());
        // Its image switches to OldDiscoverFragment, and 5000 ms later the notice is hidden again.
        main.findViewById(R.id.iv_nothing_new).performClick();
        assertTrue(shows(main, OldDiscoverFragment.class));
        idleFor(5000);
        assertEquals(View.GONE, nothingNew.getVisibility());
    }

    @Test
    public void aFeedThatCannotLoadShowsTheErrorPageAndRetryLoadsIt() {
        // With the server stopped before the home page opens, every request fails. After 2000 ms
        // the error page and a network toast are shown.
        server.stop();
        MainActivity main = openHome();
        View error = main.findViewById(R.id.layout_net_error);
        idleFor(2000);
        assertEquals("after 4 s without an answer", View.VISIBLE, error.getVisibility());
        assertEquals("请检查网络状态", ShadowToast.getTextOfLatestToast());

        // A new server is started and HttpUtils.BASE_URL is pointed at it, since its address can
        // differ from the stopped one's. The retry button then hides the error page and loads the
        // feed.
        server = BackendServer.start();
        HttpUtils.BASE_URL = server.baseUrl();
        main.findViewById(R.id.btn_retry).performClick();
        assertEquals(View.GONE, error.getVisibility());
        RecyclerView feed = main.findViewById(R.id.rv_home_page);
        assertEquals(View.VISIBLE, feed.getVisibility());
        assertEquals("a001", shownArticles(rows(feed)).get(0));
    }

    /**
     * Looks only at the first added fragment of the given class and returns whether it is visible.
     * Returns false when the manager holds no fragment of that class.
     */
    private static boolean shows(MainActivity main, Class<?> fragment) {
        for (android.support.v4.app.Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (fragment.isInstance(f)) {
                return f.isVisible();
            }
        }
        return false;
    }
}
