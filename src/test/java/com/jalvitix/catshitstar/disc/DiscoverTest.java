/*
 * Drives MainActivity's discover tab against the backend test server and checks what its rows show
 * and open. Each test edits the server's store while holding the store's monitor, opens the tab,
 * and reads rows through the DiscTestBase helpers; row positions are fixed, so the goods start at
 * HEAD_ROWS while banners exist, and once every banner is gone the entries row moves to position
 * 0. Taps are checked through started, which consumes each start in turn, so the order of clicks
 * and checks matters. Network failure is made either by stopping the server or by pointing
 * HttpUtils.BASE_URL elsewhere for a moment.
 */
package com.jalvitix.catshitstar.disc;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.jalvitix.catshitstar.MainActivity;
import com.jalvitix.catshitstar.R;
import com.jalvitix.catshitstar.activity.GroupListActivity;
import com.jalvitix.catshitstar.activity.H5Activity;
import com.jalvitix.catshitstar.activity.HomeDetailActivity;
import com.jalvitix.catshitstar.activity.LoginActivity;
import com.jalvitix.catshitstar.activity.ScoreActivity;
import com.jalvitix.catshitstar.activity.SkinTestActivity;
import com.jalvitix.catshitstar.activity.SortActivity;
import com.jalvitix.catshitstar.activity.TopicActivity;
import com.jalvitix.catshitstar.fragment.OldDiscoverFragment;
import com.jalvitix.catshitstar.utils.HttpUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import backend.BackendServer;
import backend.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * The discover tab (OldDiscoverFragment in MainActivity's second tab): the feed the server
 * serves, the screens its rows open, pull to refresh, paging of the mall's goods and a failed
 * load.
 */
public class DiscoverTest extends DiscTestBase {

    /** Rows above the mall's goods: banner, entries, daily goods, two topics, "为你推荐". */
    private static final int HEAD_ROWS = 6;

    /**
     * Set by openDiscoverTab; discoverFragment, tapTabAgain and the started checks all read it, so
     * they must run after the tab is opened.
     */
    private MainActivity main;

    private RecyclerView openDiscoverTab() {
        // setup takes the activity through create, start and resume; the tab click then shows the
        // fragment, and the 500 wait gives the feed request and its layout time to finish before
        // the list is read.
        main = Robolectric.buildActivity(MainActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)).setup().get();
        main.findViewById(R.id.rl_tab_discover).performClick();
        idleFor(500);
        return main.findViewById(R.id.rv_discover);
    }

    private OldDiscoverFragment discoverFragment() {
        // Looks through the support fragment manager; it fails with an AssertionError if called
        // before the tab was opened.
        for (android.support.v4.app.Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof OldDiscoverFragment) {
                return (OldDiscoverFragment) f;
            }
        }
        throw new AssertionError("the discover tab is not there");
    }

    /** Taps the discover tab again: the feed scrolls to the top and loads afresh. */
    private void tapTabAgain() {
        main.findViewById(R.id.rl_tab_discover).performClick();
        idleFor(500);
    }

    /**
     * The first visible text of the row, found depth first; a row with no text would throw an
     * IndexOutOfBoundsException.
     */
    private static String title(RecyclerView list, int position) {
        View row = row(list, position);
        return texts(row).get(0);
    }

    @Test
    public void discoverTabShowsTheFeedAndOpensWhatItLinksTo() {
        RecyclerView list = openDiscoverTab();
        synchronized (server.store()) {
            // Exactly one record for one opening of the tab; counting also catches the tab logging
            // the same event twice.
            assertEquals("opening the tab is recorded", 1, server.store().filter("eventRecords",
                    e -> "8095772994812750230".equals(Store.str(e, "eventId"))).size());
        }

        List<String> banner = texts(row(list, 0));
        assertTrue(banner.toString(), banner.contains("秋冬护肤节") && banner.contains("烟酰胺精华实测四周"));
        assertFalse("only types 101 and 102 are asked for", banner.contains("小程序专享"));
        // Only the first six texts of the daily goods card are compared, so later texts on the
        // card can change freely.
        assertEquals(Arrays.asList("每日好货", "仅剩 20 件", "玫瑰保湿爽肤水", "49.9", "¥ 89", "加入购物车"),
                texts(row(list, 2)).subList(0, 6));
        assertEquals("换季不烂脸，从这几样开始", title(list, 3));
        assertEquals("学生党闭眼入", title(list, 4));
        assertEquals("为你推荐", title(list, 5));

        // The mall's goods, best sellers of the last 30 days first; d008 is dropped off.
        List<String> goods = new ArrayList<>();
        // title scrolls each row into view, and the loop re-reads the count, so any page loaded
        // along the way is collected as well.
        for (int i = HEAD_ROWS; i < list.getAdapter().getItemCount(); i++) {
            goods.add(title(list, i));
        }
        assertEquals(Arrays.asList("烟酰胺提亮精华", "控油定妆散粉", "温和眼唇卸妆水", "玫瑰保湿爽肤水",
                "水杨酸净痘凝胶", "不吃粉美妆蛋", "乳木果护手霜礼盒"), goods.subList(0, 7));
        assertFalse(goods.contains("樱花香氛身体乳"));
        // d002 is in today's flash sale: its card shows the sale's label and the original price.
        List<String> card = texts(row(list, HEAD_ROWS));
        // Position HEAD_ROWS is the first goods card, d002, which is in the sale.
        assertTrue(card.toString(), card.contains("限时秒杀") && card.contains("¥ 199"));

        row(list, HEAD_ROWS + 1).performClick();
        assertEquals("d004", started(main, HomeDetailActivity.class).getStringExtra("id"));

        // The entries row.
        View entries = row(list, 1);
        // Each click is followed by started, which consumes that start, so the next check sees
        // only the next click's intent.
        entries.findViewById(R.id.ll_dis_group).performClick();
        started(main, GroupListActivity.class);
        entries.findViewById(R.id.ll_dis_skin).performClick();
        started(main, SkinTestActivity.class);
        entries.findViewById(R.id.rl_discount_welfare).performClick();
        started(main, ScoreActivity.class);
        entries.findViewById(R.id.ll_dis_sort).performClick();
        started(main, SortActivity.class);

        // A banner page of type 101 opens its web page with the banner's colours.
        ViewPager pager = row(list, 0).findViewById(R.id.vp_discover);
        // The pager's children are searched by their text because their order need not match the
        // banner order; if no page shows the title, the first child is clicked.
        View page = pager.getChildAt(0);
        for (int i = 0; i < pager.getChildCount(); i++) {
            if (texts(pager.getChildAt(i)).contains("秋冬护肤节")) {
                page = pager.getChildAt(i);
            }
        }
        page.findViewById(R.id.iv_img_banner).performClick();
        Intent web = started(main, H5Activity.class);
        // The banner's link travels in the "id" extra, its bar colour in "color_bar", and
        // "param_no" as a string.
        assertEquals("https://m.shop.example/activity/2024/care-festival.html", web.getStringExtra("id"));
        assertEquals("#FF7A8C", web.getStringExtra("color_bar"));
        assertEquals("1", web.getStringExtra("param_no"));

        // A topic row opens the topic's page and the server records the visit.
        row(list, 3).performClick();
        Intent topic = started(main, TopicActivity.class);
        assertEquals("dt01", topic.getStringExtra("id"));
        // getIntExtra falls back to 0, so the assertion also proves the "type" extra was set.
        assertEquals(2, topic.getIntExtra("type", 0));
        synchronized (server.store()) {
            // The click alone makes the server store a topicRecords entry for dt01, with type 1.
            JsonObject record = server.store().find("topicRecords", "topicId", "dt01");
            assertEquals(1, Store.integer(record, "type"));
        }
    }

    /** Pulls the feed down by the finger and lets go. */
    private void pullDown() {
        View refresh = discoverFragment().getView().findViewById(R.id.srl_discover);
        long t = SystemClock.uptimeMillis();
        // Horizontal centre of the refresh layout; the fragment's view is already laid out, so its
        // width is not 0.
        float x = refresh.getWidth() / 2f;
        // A drag from y=20 down to y=420 in 20 px steps, each event stamped t+y, so the whole
        // gesture takes 440 ms and moves 400 px before the finger lifts.
        refresh.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, 20, 0));
        for (int y = 40; y <= 420; y += 20) {
            refresh.dispatchTouchEvent(MotionEvent.obtain(t, t + y, MotionEvent.ACTION_MOVE, x, y, 0));
        }
        refresh.dispatchTouchEvent(MotionEvent.obtain(t, t + 440, MotionEvent.ACTION_UP, x, 420, 0));
        idleFor(500);
    }

    @Test
    public void pullingTheFeedDownShowsWhatChangedOnTheServer() {
        RecyclerView list = openDiscoverTab();
        assertEquals(View.VISIBLE, row(list, 0).findViewById(R.id.vp_discover).getVisibility());

        synchronized (server.store()) {
            // With db01 gone, one banner is left, and pm01's stock at 0 must turn its daily goods
            // card to sold out after the refresh.
            server.store().remove("discoveryBanners", b -> "db01".equals(Store.str(b, "id")));
            server.store().update("skuPromotions", "id", "pm01", p -> p.addProperty("stock", 0));
        }
        pullDown();

        // One banner left: shown as a single picture, which opens the goods it names.
        View banner = row(list, 0);
        assertEquals(View.GONE, banner.findViewById(R.id.vp_discover).getVisibility());
        assertTrue(texts(banner).contains("烟酰胺精华实测四周"));
        banner.findViewById(R.id.ll_single_banner).findViewById(R.id.iv_img_banner).performClick();
        Intent detail = started(main, HomeDetailActivity.class);
        assertEquals("d002", detail.getStringExtra("id"));
        // The detail screen gets type 53 from the single banner.
        assertEquals(53, detail.getIntExtra("type", 0));

        List<String> daily = texts(row(list, 2));
        // Text 1 of the daily card is the stock line and text 5 its button, the same layout the
        // first test checks.
        assertEquals("仅剩 0 件", daily.get(1));
        assertEquals("已抢完", daily.get(5));
    }

    /**
     * "HH:mm" of the minute-of-day in GMT+8; past 24:00 it names a time of tomorrow, which the
     * server's daily windows allow.
     */
    private static String clock(int minuteOfDay) {
        // Hours are not padded and do not wrap: 90 gives "1:30", 1430 gives "23:50" and 1500 gives
        // "25:00".
        return (minuteOfDay / 60) + ":" + String.format(Locale.ROOT, "%02d", minuteOfDay % 60);
    }

    @Test
    public void dailyGoodsButtonsFollowTheSaleState() {
        Calendar now = Calendar.getInstance(TimeZone.getTimeZone("GMT+8"));
        // Minute of the day in GMT+8, the zone the server's daily windows are read in.
        int minute = now.get(Calendar.HOUR_OF_DAY) * 60 + now.get(Calendar.MINUTE);
        synchronized (server.store()) {
            server.store().update("skuPromotions", "id", "pm03", p -> {
                // pm03 starts 90 minutes from now and ends 60 minutes after that, so when the tab
                // opens it is still waiting to start.
                p.addProperty("startTime", clock(minute + 90));
                p.addProperty("endTime", clock(minute + 150));
            });
        }
        RecyclerView list = openDiscoverTab();
        View daily = row(list, 2);

        // On sale, but nobody is logged in: the button leads to the login.
        daily.findViewById(R.id.tv_add_cart_1).performClick();
        started(main, LoginActivity.class);

        TextView soldOut = daily.findViewById(R.id.tv_add_cart_2);
        assertEquals("已抢完", soldOut.getText().toString());
        soldOut.performClick();
        assertEquals("已抢完", ShadowToast.getTextOfLatestToast());

        TextView waiting = daily.findViewById(R.id.tv_add_cart_3);
        // Moved to the sale's start, so the expected label is that time as zero-padded HH:mm
        // followed by the suffix.
        now.add(Calendar.MINUTE, 90);
        SimpleDateFormat hhmm = new SimpleDateFormat("HH:mm", Locale.ROOT);
        hhmm.setTimeZone(TimeZone.getTimeZone("GMT+8"));
        assertEquals(hhmm.format(now.getTime()) + "开抢", waiting.getText().toString());
        waiting.performClick();
        assertEquals("即将开始，可以预先设好闹钟", ShadowToast.getTextOfLatestToast());
        assertFalse("nothing is started before the sale", main.isFinishing());
        // getNextStartedActivity is null when the click started nothing, not even the login.
        assertEquals(null, org.robolectric.Shadows.shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void mallGoodsComeInPagesOf21WithEverySeventhCardLarge() {
        // The goods not dropped off, the 22 new ones among them.
        int goods = 0;
        synchronized (server.store()) {
            JsonObject model = server.store().find("articles", "articleId", "d007");
            // Twenty-two copies of d007 with new ids and titles and no skus; sales30Day runs from
            // 49 for dx1 down to 28 for dx22, so dx22 sells least among the copies.
            for (int i = 1; i <= 22; i++) {
                JsonObject a = model.deepCopy();
                a.addProperty("articleId", "dx" + i);
                a.addProperty("title", "美妆蛋 " + i);
                a.addProperty("itemTitle", "美妆蛋 " + i);
                a.add("skus", new com.google.gson.JsonArray());
                a.addProperty("sales30Day", 50 - i);
                server.store().insert("articles", a);
            }
            // Counts every goods article not dropped off, the originals included, which is how
            // many goods cards the feed must show in the end.
            for (JsonObject a : server.store().table("articles")) {
                if (Store.integer(a, "articleType") == backend.Articles.GOODS && !"dropOff".equals(Store.str(a, "sellStatus"))) {
                    goods++;
                }
            }
        }
        RecyclerView list = openDiscoverTab();
        // Page 1: 21 goods; scrolling near the end of a full page asks for the next one.
        assertEquals(HEAD_ROWS + 21, list.getAdapter().getItemCount());
        int shown;
        // Scrolling to the last row asks for the next page; the loop repeats while that adds rows
        // and stops on the first scroll that adds nothing. For 30 goods the count would go from 27
        // to 36 and then stay.
        do {
            shown = list.getAdapter().getItemCount();
            row(list, shown - 1);
        } while (list.getAdapter().getItemCount() > shown);
        assertEquals(HEAD_ROWS + goods, list.getAdapter().getItemCount());
        // After d002 .. d006, which sold more.
        assertEquals("美妆蛋 22", title(list, HEAD_ROWS + 28));

        List<Integer> large = new ArrayList<>();
        List<Integer> everySeventh = new ArrayList<>();
        for (int i = HEAD_ROWS; i < list.getAdapter().getItemCount(); i++) {
            // View type 10 is the large card. Positions are counted over all goods, not per page,
            // so everySeventh is 6, 13, 20, 27 and so on, and equality shows the pattern carries
            // across the page boundary.
            if (list.getAdapter().getItemViewType(i) == 10) {
                large.add(i - HEAD_ROWS);
            }
            if ((i - HEAD_ROWS) % 7 == 6) {
                everySeventh.add(i - HEAD_ROWS);
            }
        }
        assertEquals(everySeventh, large);

        // A short page was the last: scrolling on asks for nothing more.
        row(list, 0);
        row(list, list.getAdapter().getItemCount() - 1);
        assertEquals(HEAD_ROWS + goods, list.getAdapter().getItemCount());
    }

    @Test
    public void aGoodsPageLostToTheNetworkLoadsOnTheNextScroll() {
        synchronized (server.store()) {
            JsonObject model = server.store().find("articles", "articleId", "d007");
            for (int i = 1; i <= 22; i++) {
                JsonObject a = model.deepCopy();
                a.addProperty("articleId", "dx" + i);
                a.add("skus", new com.google.gson.JsonArray());
                server.store().insert("articles", a);
            }
        }
        RecyclerView list = openDiscoverTab();
        assertEquals(HEAD_ROWS + 21, list.getAdapter().getItemCount());

        // The connection drops while the user scrolls to the end of the first page.
        String address = HttpUtils.BASE_URL;
        HttpUtils.BASE_URL = "http://127.0.0.1:1/api/";
        row(list, HEAD_ROWS + 20);
        // The failed page adds no rows and leaves the first page as it was.
        assertEquals(HEAD_ROWS + 21, list.getAdapter().getItemCount());
        HttpUtils.BASE_URL = address;

        // Scrolling away and back runs the end-of-list check again, which asks for the second page
        // once more, now with the working address.
        row(list, 0);
        row(list, HEAD_ROWS + 20);
        assertTrue("the second page", list.getAdapter().getItemCount() > HEAD_ROWS + 21);
        // A lost goods page does not switch the tab to the error view.
        assertEquals(View.GONE, discoverFragment().getView().findViewById(R.id.layout_net_error).getVisibility());
    }

    @Test
    public void aFailedLoadShowsTheErrorViewAndRetryLoadsTheFeed() {
        RecyclerView list = openDiscoverTab();
        View tab = discoverFragment().getView();
        View error = tab.findViewById(R.id.layout_net_error);
        assertEquals(View.GONE, error.getVisibility());

        // With the server down, tapping the tab reloads the feed, and the failure shows the error
        // view.
        server.stop();
        tapTabAgain();
        assertEquals(View.VISIBLE, error.getVisibility());

        server = BackendServer.start();
        // The new server may listen at another base URL, so the client is pointed at it before the
        // retry.
        com.jalvitix.catshitstar.utils.HttpUtils.BASE_URL = server.baseUrl();
        synchronized (server.store()) {
            // Every banner is removed, so after the retry the banner row is no longer there.
            server.store().remove("discoveryBanners", b -> true);
        }
        tab.findViewById(R.id.btn_retry).performClick();
        idleFor(500);
        assertEquals(View.GONE, error.getVisibility());
        // No banner any more: the entries row comes first.
        assertTrue(texts(row(list, 0)).contains("肤质测试"));
    }
}
