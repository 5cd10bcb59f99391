/*
 * Drives the discover tab's goods topic under Robolectric against the backend server from
 * DiscTestBase. Each test first edits the server's store under its lock, then opens MainActivity
 * or TopicActivity and checks rows and started intents. openTopic builds the topic page and waits
 * for its goods to arrive. goodsTitles then reads the title of every row after the head row, so
 * whole lists of goods can be compared at once.
 */
package com.jalvitix.catshitstar.disc;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.jalvitix.catshitstar.MainActivity;
import com.jalvitix.catshitstar.R;
import com.jalvitix.catshitstar.activity.HomeDetailActivity;
import com.jalvitix.catshitstar.activity.TopicActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import backend.Store;

import static org.junit.Assert.assertEquals;

/**
 * A goods topic of the discover tab: its goods strip in the feed, and its own page (TopicActivity,
 * type 2), which shows the topic's head picture and text and then its goods, page by page.
 */
public class TopicTest extends DiscTestBase {

    /**
     * Builds, creates and resumes TopicActivity from the intent, then waits until the adapter
     * holds more than one item. Row 0 is the head, so a count above 1 means goods have come back
     * from the server and their rows can be read.
     */
    private static TopicActivity openTopic(Intent intent) {
        TopicActivity topic = Robolectric.buildActivity(TopicActivity.class, intent).setup().get();
        RecyclerView list = topic.findViewById(R.id.rv_topic_detail);
        waitFor("the topic's goods", () -> list.getAdapter().getItemCount() > 1);
        return topic;
    }

    private static List<String> goodsTitles(RecyclerView list) {
        List<String> titles = new ArrayList<>();
        // Starts at 1 to skip the head row. The bound rereads getItemCount() on every pass, so
        // rows that a next page adds while rows are being brought up are read too; this is how 11
        // items grow into 13 titles in the paging test.
        for (int i = 1; i < list.getAdapter().getItemCount(); i++) {
            titles.add(((TextView) row(list, i).findViewById(R.id.tv_title_item_topic)).getText().toString());
        }
        return titles;
    }

    @Test
    public void topicOpensFromTheFeedWithItsGoods() {
        // After 500 ms of loading, row 3 of the discover feed is the topic that carries the goods
        // strip.
        MainActivity main = Robolectric.buildActivity(MainActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("id", 2)).setup().get();
        idleFor(500);
        RecyclerView feed = main.findViewById(R.id.rv_discover);
        View topicRow = row(feed, 3);

        // A goods card of the topic's strip opens the goods and is recorded with the topic.
        RecyclerView strip = topicRow.findViewById(R.id.rv_dis_topic);
        // The strip's second card, whose goods are d002.
        strip.getChildAt(1).performClick();
        Intent goods = started(main, HomeDetailActivity.class);
        assertEquals("d002", goods.getStringExtra("id"));
        assertEquals("dt01", goods.getStringExtra("param_value"));
        // The store is read under its own lock, as everywhere in these tests, because the server
        // uses it while the test runs.
        synchronized (server.store()) {
            JsonObject record = server.store().find("topicRecords", "articleId", "d002");
            assertEquals(3, Store.integer(record, "type"));
            assertEquals("dt01", Store.str(record, "topicId"));
        }

        // Tapping the row outside the strip opens the topic page, which is built from exactly the
        // intent that the tap started.
        topicRow.performClick();
        TopicActivity topic = openTopic(started(main, TopicActivity.class));
        assertEquals("换季护肤清单", ((TextView) topic.findViewById(R.id.tv_title_topic)).getText().toString());
        RecyclerView list = topic.findViewById(R.id.rv_topic_detail);
        assertEquals("早晚温差大，皮肤容易干燥泛红。补水、提亮、卸干净，三步稳住状态。",
                ((TextView) row(list, 0).findViewById(R.id.tv_topic_content)).getText().toString());
        // d008 of the topic is dropped off and not listed.
        assertEquals(Arrays.asList("玫瑰保湿爽肤水", "烟酰胺提亮精华", "温和眼唇卸妆水"), goodsTitles(list));
        // Rows are the head followed by the goods, so row 2 is the second goods and row 3 the
        // third.
        assertEquals("139", ((TextView) row(list, 2).findViewById(R.id.tv_price_item_topic)).getText().toString());

        row(list, 3).performClick();
        assertEquals("d005", started(topic, HomeDetailActivity.class).getStringExtra("id"));
    }

    @Test
    public void topicGoodsComeInPagesOf10AndSoldOutGoodsAreMarked() {
        // Adds ten copies of d007, dy1 to dy10, each with its own title and an empty skus array,
        // and appends their ids to dt02. dt02 already lists three goods, so it now has 13, more
        // than one page of 10.
        synchronized (server.store()) {
            JsonObject model = server.store().find("articles", "articleId", "d007");
            JsonArray ids = server.store().find("discoveryTopics", "id", "dt02").getAsJsonArray("articleIds");
            for (int i = 1; i <= 10; i++) {
                JsonObject a = model.deepCopy();
                a.addProperty("articleId", "dy" + i);
                a.addProperty("title", "美妆蛋 " + i);
                a.addProperty("itemTitle", "美妆蛋 " + i);
                a.add("skus", new JsonArray());
                server.store().insert("articles", a);
                ids.add("dy" + i);
            }
        }
        TopicActivity topic = openTopic(new Intent(RuntimeEnvironment.getApplication(), TopicActivity.class)
                .putExtra("id", "dt02").putExtra("type", 2));
        RecyclerView list = topic.findViewById(R.id.rv_topic_detail);
        // The first page only: the head row plus 10 goods.
        assertEquals(1 + 10, list.getAdapter().getItemCount());

        // Scrolling through page 1 asks for page 2, whose 3 goods end the list.
        List<String> titles = goodsTitles(list);
        // 3 own goods plus 10 added make 13. The list is the failure message, so a mismatch shows
        // what was actually read.
        assertEquals(titles.toString(), 13, titles.size());
        assertEquals("控油定妆散粉", titles.get(0));
        // The added goods follow dt02's own, in the order their ids were appended, so dy10 is last
        // at index 12.
        assertEquals(titles.toString(), "美妆蛋 10", titles.get(12));

        // d003 has no stock left.
        assertEquals(View.VISIBLE, row(list, 3).findViewById(R.id.rl_sold_out_layout).getVisibility());
        assertEquals(View.GONE, row(list, 1).findViewById(R.id.rl_sold_out_layout).getVisibility());
    }

    /**
     * A topic without a head picture still shows its text, then its goods.
     */
    @Test
    public void aTopicWithoutAHeadPictureShowsItsTextAndGoods() {
        // The head picture is removed before the page opens, so the head row has to be built from
        // the text alone.
        synchronized (server.store()) {
            server.store().update("discoveryTopics", "id", "dt02", t -> t.remove("mainPicPath"));
        }
        TopicActivity topic = openTopic(new Intent(RuntimeEnvironment.getApplication(), TopicActivity.class)
                .putExtra("id", "dt02").putExtra("type", 2));
        RecyclerView list = topic.findViewById(R.id.rv_topic_detail);
        assertEquals("百元以内也能画出精致妆容。",
                ((TextView) row(list, 0).findViewById(R.id.tv_topic_content)).getText().toString());
        // All three of dt02's goods still follow the head.
        assertEquals(3, goodsTitles(list).size());
    }
}
