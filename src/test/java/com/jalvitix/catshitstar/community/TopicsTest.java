/*
 * Tests the home tab's topic page inside the home fragment's pager and the full topic list it
 * opens, against the test server's store. topicPage finds the home fragment, switches its pager to
 * the topic page and returns that child fragment. The topic page's list always starts with five
 * header rows (banner, newest, hottest, divider, order switch), so comment positions are offset by
 * five. Tests add copies of seeded rows to the store to force paging, then scroll by hand until a
 * page loads. scrollToEnd bounds its loop at 200 steps so a list that never reaches its end fails
 * the count check instead of hanging.
 */
package com.jalvitix.catshitstar.community;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.jalvitix.catshitstar.MainActivity;
import com.jalvitix.catshitstar.R;
import com.jalvitix.catshitstar.activity.DailyTopicActivity;
import com.jalvitix.catshitstar.activity.TopicDetailActivity;
import com.jalvitix.catshitstar.fragment.HomeTopicFragment;
import com.jalvitix.catshitstar.fragment.NewHomeFragment;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * The home tab's "话题" page (banner, newest and hottest topics, everyone's comments, praise) and
 * the full topic list it opens (newest/hottest tabs, paging).
 */
public class TopicsTest extends CommunityTestBase {

    private HomeTopicFragment topicPage(MainActivity main) {
        // Stays null if the main screen holds no home fragment, which then fails at getView().
        NewHomeFragment home = null;
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof NewHomeFragment) {
                home = (NewHomeFragment) f;
            }
        }
        ViewPager pager = home.getView().findViewById(R.id.vp_home);
        // Page 1 of the home pager is the topic page; the idle lets the pager create it.
        pager.setCurrentItem(1);
        idleFor(100);
        for (Fragment f : home.getChildFragmentManager().getFragments()) {
            if (f instanceof HomeTopicFragment) {
                return (HomeTopicFragment) f;
            }
        }
        // Fails the test when the pager produced no topic page.
        throw new AssertionError("no topic page");
    }

    @Test
    public void topicPageShowsBannerTopicsAndCommentsAndPraises() {
        loginAs("13800000001");
        MainActivity main = open(MainActivity.class, new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        HomeTopicFragment page = topicPage(main);
        RecyclerView list = page.getView().findViewById(R.id.rv_home_topic_comment);

        // banner, newest topics, hottest topics, divider, switch row, then the five comments
        assertEquals(5 + 5, list.getAdapter().getItemCount());
        View newest = row(list, 1);
        assertEquals("最新话题", ((TextView) newest.findViewById(R.id.tv_new_topic)).getText().toString());
        RecyclerView covers = newest.findViewById(R.id.rv_new_topic);
        // Only four topics count as started, so four covers show.
        assertEquals("started topics only", 4, covers.getAdapter().getItemCount());
        assertEquals("最热话题", ((TextView) row(list, 2).findViewById(R.id.tv_new_topic)).getText().toString());

        // With no praise in the last three days the comments come newest first.
        View first = row(list, 5);
        assertEquals("粉底别一次挤太多，少量多次。", ((TextView) first.findViewById(R.id.tv_item_content)).getText().toString());
        assertEquals("新手化妆踩过的坑", ((TextView) first.findViewById(R.id.tv_item_title)).getText().toString());

        // Praising Momo's comment counts at once and on the server, and Momo hears of it.
        View older = row(list, 7);
        assertEquals("我只用一瓶面霜过冬，够用！", ((TextView) older.findViewById(R.id.tv_item_content)).getText().toString());
        // The comment at position 7 starts with no praise.
        assertEquals("0", ((TextView) older.findViewById(R.id.tv_praise_count)).getText().toString());
        older.findViewById(R.id.ll_praise_layout).performClick();
        // Gives the praise request time to answer.
        idleFor(2000);
        // The row is fetched again, since the list rebinds it after the answer.
        assertEquals("1", ((TextView) row(list, 7).findViewById(R.id.tv_praise_count)).getText().toString());
        assertEquals(1, rows("commentaryPraises", where("commentaryId", "cm003")).size());
        // Exactly one praise message is stored for the comment's author.
        assertEquals(1, rows("messages", m -> "praise".equals(m.get("type").getAsString())
                && "c4d3e2f1a0b94c8d7e6f5a4b3c2d1e0f".equals(m.get("userId").getAsString())).size());

        // Being the only comment praised in the last three days, it leads the hot order after a
        // pull to refresh.
        SmartRefreshLayout refresh = page.getView().findViewById(R.id.srl_home_topic);
        // A refresh reloads in hot order, where the only comment praised in three days comes
        // first.
        refresh.autoRefresh();
        assertEquals("我只用一瓶面霜过冬，够用！",
                ((TextView) row(list, 5).findViewById(R.id.tv_item_content)).getText().toString());

        // The newest-topics row opens the full list on its newest tab.
        row(list, 1).performClick();
        // Flag 0 opens the full list on its newest tab.
        assertEquals(0, started(main, DailyTopicActivity.class).getIntExtra("flag", -1));
    }

    @Test
    public void topicPageWithNoCommentsYetEndsItsRefresh() {
        synchronized (server.store()) {
            // Removes every comment so the page loads with none.
            server.store().remove("commentaries", c -> true);
        }
        loginAs("13800000001");
        MainActivity main = open(MainActivity.class, new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        HomeTopicFragment page = topicPage(main);
        SmartRefreshLayout refresh = page.getView().findViewById(R.id.srl_home_topic);
        // The refresh must end even when no comments come back, rather than keep spinning.
        assertFalse(refresh.isRefreshing());
        // banner, newest topics, hottest topics, divider, switch row
        assertEquals(5, ((RecyclerView) page.getView().findViewById(R.id.rv_home_topic_comment)).getAdapter().getItemCount());
    }

    @Test
    public void switchingToNewestWhileTheNextHotPageLoadsShowsTheNewestPageOne() {
        // 30 comments: older copies "评论 1".."评论 25" after the five of data.json.
        synchronized (server.store()) {
            // 25 copies of cm001, each 1000 ms older than the one before, so "评论 1" is the newest
            // copy and "评论 25" the oldest.
            for (int i = 1; i <= 25; i++) {
                JsonObject c = server.store().find("commentaries", "id", "cm001").deepCopy();
                c.addProperty("id", "cx" + i);
                c.addProperty("content", "评论 " + i);
                c.addProperty("createTime", 1713000000000L - i * 1000L);
                server.store().insert("commentaries", c);
            }
        }
        loginAs("13800000001");
        MainActivity main = open(MainActivity.class, new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        HomeTopicFragment page = topicPage(main);
        RecyclerView list = page.getView().findViewById(R.id.rv_home_topic_comment);
        layout(list);
        // Page one holds 20 of the 30 comments.
        assertEquals(5 + 20, list.getAdapter().getItemCount());

        // Scrolling near the end asks for the hot order's page 2; before it arrives the user goes
        // back up and picks 最新.
        answerOnTheMainLooper();
        LinearLayoutManager manager = (LinearLayoutManager) list.getLayoutManager();
        // Scrolls down until position 24, the last loaded row, is visible, which asks for hot page
        // 2; bounded at 200 steps.
        for (int i = 0; i < 200 && manager.findLastVisibleItemPosition() < 5 + 20 - 1; i++) {
            list.scrollBy(0, 200);
        }
        // Scrolls back until the switch row at position 4 is on screen so it can be tapped.
        for (int i = 0; i < 200 && manager.findFirstVisibleItemPosition() > 4; i++) {
            list.scrollBy(0, -200);
        }
        list.findViewHolderForAdapterPosition(4).itemView.findViewById(R.id.tv_new_comment).performClick();
        layout(list);
        // Still 25: the late hot page 2 was not appended to the newest list.
        assertEquals(5 + 20, list.getAdapter().getItemCount());
        assertEquals("粉底别一次挤太多，少量多次。",
                ((TextView) row(list, 5).findViewById(R.id.tv_item_content)).getText().toString());
        // Position 24 is the 20th newest: the five seeded comments, then "评论 1" to "评论 15".
        assertEquals("评论 15", ((TextView) row(list, 24).findViewById(R.id.tv_item_content)).getText().toString());

        // The newest order then pages on as usual.
        scrollToEnd(list);
        // Newest page 2 adds the remaining ten copies, 35 rows in all.
        assertEquals(5 + 30, list.getAdapter().getItemCount());
        // The last row is the oldest copy.
        assertEquals("评论 25", ((TextView) row(list, 34).findViewById(R.id.tv_item_content)).getText().toString());
    }

    @Test
    public void dailyTopicsListNewestOrHottestAndPages() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DailyTopicActivity.class).putExtra("flag", 0);
        DailyTopicActivity daily = open(DailyTopicActivity.class, intent);
        RecyclerView list = daily.findViewById(R.id.rv_daily_topic);
        // Four started topics are listed.
        assertEquals(4, list.getAdapter().getItemCount());
        View first = row(list, 0);
        assertEquals("周末宅家好物", ((TextView) first.findViewById(R.id.tv_title_topic)).getText().toString().trim());
        assertEquals(View.VISIBLE, first.findViewById(R.id.iv_new_topic).getVisibility());

        // Hottest: the topic with most commentators first, no "new" mark.
        daily.findViewById(R.id.tv_topic_hot).performClick();
        first = row(list, 0);
        assertEquals("你的换季护肤秘诀是什么？", ((TextView) first.findViewById(R.id.tv_title_topic)).getText().toString());
        assertEquals(View.GONE, first.findViewById(R.id.iv_new_topic).getVisibility());
        // The hottest topic shows its count of 3 commentators.
        assertEquals("3人正在讨论", ((TextView) first.findViewById(R.id.tv_online_num)).getText().toString());
        first.performClick();
        assertEquals("t001", started(daily, TopicDetailActivity.class).getStringExtra("topic_id"));

        // 26 topics: the first page holds 20, scrolling near its end loads the other 6, no more.
        synchronized (server.store()) {
            // 22 copies plus the four topics make 26; each copy starts 1 ms after the one before.
            for (int i = 0; i < 22; i++) {
                JsonObject t = server.store().find("topics", "id", "t004").deepCopy();
                t.addProperty("id", "tx" + i);
                t.addProperty("title", "话题 " + i);
                t.addProperty("startTime", 1714000000000L + i);
                server.store().insert("topics", t);
            }
        }
        daily.findViewById(R.id.tv_topic_new).performClick();
        // Reselecting newest reloads the first page of 20.
        assertEquals(20, list.getAdapter().getItemCount());
        scrollToEnd(list);
        assertEquals(26, list.getAdapter().getItemCount());
        scrollToEnd(list);
        // A second scroll to the end loads nothing more, since all 26 are shown.
        assertEquals(26, list.getAdapter().getItemCount());
        List<String> titles = texts(row(list, 25));
        // The last row in newest order carries the hottest topic's title.
        assertTrue(titles.toString(), titles.contains("你的换季护肤秘诀是什么？"));
    }

    /** Scrolls down as a user's finger does, until the last row shows. */
    private static void scrollToEnd(RecyclerView list) {
        android.support.v7.widget.LinearLayoutManager manager = (android.support.v7.widget.LinearLayoutManager) list.getLayoutManager();
        // Bounded at 200 scrolls so the loop ends even if the last row never becomes visible.
        for (int i = 0; i < 200 && manager.findLastVisibleItemPosition() < list.getAdapter().getItemCount() - 1; i++) {
            list.scrollBy(0, 200);
            // Laid out after each scroll so the visible positions the loop checks are current.
            layout(list);
        }
    }
}
