/*
 * Drives VideoDetailActivity under Robolectric against the backend server. open starts the page
 * for a video id and lets its loads finish, and page picks one of the pager's two lists. rowTexts
 * turns every row of a list into one space-joined string, so whole lists can be compared. The
 * tests cover the content and comments pages, opening goods and other videos, sharing with a
 * recorded link, full screen and back, and posting a comment, which needs a login.
 */
package com.jalvitix.catshitstar.disc;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import com.jalvitix.catshitstar.R;
import com.jalvitix.catshitstar.activity.HomeDetailActivity;
import com.jalvitix.catshitstar.activity.LoginActivity;
import com.jalvitix.catshitstar.activity.VideoDetailActivity;
import com.jalvitix.catshitstar.customview.SampleCoverVideo;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import backend.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * The video page (VideoDetailActivity): the video in its player, what it is about, the goods
 * shown in it, other videos, and its comments, where a logged-in user can add one.
 */
public class VideoTest extends DiscTestBase {

    /**
     * The video is named by the video_id extra. Idling 100 ms lets the page's requests answer
     * before any rows are read.
     */
    private static VideoDetailActivity open(String videoId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoDetailActivity.class)
                .putExtra("video_id", videoId);
        VideoDetailActivity video = Robolectric.buildActivity(VideoDetailActivity.class, intent).setup().get();
        idleFor(100);
        return video;
    }

    /** The list of the pager's page: 0 the video's content (a grid), 1 its comments. */
    private static RecyclerView page(VideoDetailActivity video, int index) {
        // Switches the pager without animation and idles 10 ms. It then picks the page by its
        // layout manager rather than by child index: a child matches when being a grid agrees with
        // asking for index 0. So 0 gives the content grid, and any other index gives the first
        // non-grid list.
        ViewPager pager = video.findViewById(R.id.vp_video_detail);
        pager.setCurrentItem(index, false);
        idleFor(10);
        for (int i = 0; i < pager.getChildCount(); i++) {
            RecyclerView list = (RecyclerView) pager.getChildAt(i);
            if ((list.getLayoutManager() instanceof GridLayoutManager) == (index == 0)) {
                return list;
            }
        }
        // Reached when no laid-out child has the wanted kind of layout manager.
        throw new AssertionError("no page " + index);
    }

    private static List<String> rowTexts(RecyclerView list) {
        List<String> rows = new ArrayList<>();
        // Covers every adapter item and joins each row's texts, in view order, with single spaces.
        // For example, a goods row becomes "控油定妆散粉 限时秒杀 79 ¥ 99 0".
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            rows.add(String.join(" ", texts(row(list, i))));
        }
        return rows;
    }

    @Test
    public void theVideoPageShowsTheVideoItsGoodsOtherVideosAndComments() {
        VideoDetailActivity video = open("v001");
        RecyclerView content = page(video, 0);
        // In order: the video's head (title, author, text), the goods header with its two goods,
        // then the other-videos header with two videos.
        assertEquals(Arrays.asList(
                "三分钟画出野生眉 阿橘 先用眉粉打底，再用眉笔一根根补出毛流，最后刷一层透明眉胶。",
                "视频中的商品",
                "控油定妆散粉 限时秒杀 79 ¥ 99 0",
                "不吃粉美妆蛋 19.9 ¥ 29.9 0",
                "更多视频",
                "卸妆的正确顺序",
                "油皮夏日护肤流程"), rowTexts(content));

        assertEquals("全部评论 (2)", ((TextView) video.findViewById(R.id.tv_video_comment)).getText().toString());
        video.findViewById(R.id.tv_video_comment).performClick();
        RecyclerView comments = page(video, 1);
        List<String> rows = rowTexts(comments);
        // Only the start and end of each comment row are checked, so whatever texts sit between
        // the name and the message are left open.
        assertTrue(rows.get(0), rows.get(0).startsWith("Momo") && rows.get(0).endsWith("眉胶是哪款呀？"));
        assertTrue(rows.get(1), rows.get(1).startsWith("阿橘") && rows.get(1).endsWith("跟着画了一遍，终于不像蜡笔小新了"));

        // Content row 2 is the first goods and row 6 is the second other video; each opens its own
        // page.
        row(content, 2).performClick();
        assertEquals("d004", started(video, HomeDetailActivity.class).getStringExtra("id"));
        row(content, 6).performClick();
        assertEquals("v002", started(video, VideoDetailActivity.class).getStringExtra("video_id"));

        // Sharing: the server records the share, and the link copied carries the record.
        video.findViewById(R.id.app_bar_share).performClick();
        // The share dialog is the latest dialog shown, and its link button is what records the
        // share.
        android.app.Dialog share = ShadowDialog.getLatestDialog();
        share.findViewById(R.id.iv_url_share).performClick();
        String recordId;
        // The id of the share record the server made for v001, which the copied link has to end
        // with.
        synchronized (server.store()) {
            recordId = Store.str(server.store().find("videoShareRecords", "videoId", "v001"), "id");
        }
        ClipboardManager clipboard = (ClipboardManager) video.getSystemService(Context.CLIPBOARD_SERVICE);
        assertTrue(clipboard.getText().toString(),
                clipboard.getText().toString().endsWith("?videoId=v001&shareVideoRecordId=" + recordId));
        assertEquals("已复制到剪切板", ShadowToast.getTextOfLatestToast());

        // Full screen, and back out of it: the page stays.
        SampleCoverVideo player = video.findViewById(R.id.vv_item_video);
        // The first back only leaves full screen and the page stays; the second back finishes the
        // page.
        player.getFullscreenButton().performClick();
        assertTrue(player.isIfCurrentIsFullscreen());
        video.onBackPressed();
        assertFalse(player.isIfCurrentIsFullscreen());
        assertFalse(video.isFinishing());
        video.onBackPressed();
        assertTrue(video.isFinishing());
    }

    @Test
    public void commentingNeedsALoginAndPutsTheCommentOnTop() {
        VideoDetailActivity video = open("v002");
        EditText input = video.findViewById(R.id.et_reply_comment);
        input.setText("防晒每天都要补吗");
        // A guest's send starts the login page instead of posting.
        video.findViewById(R.id.tv_replay_comment).performClick();
        started(video, LoginActivity.class);

        login("13800000002");
        input.setText("");
        // With an empty input, the send is refused with a toast.
        video.findViewById(R.id.tv_replay_comment).performClick();
        assertEquals("回复内容不能为空哦", ShadowToast.getTextOfLatestToast());

        input.setText("隔几个小时补一次");
        video.findViewById(R.id.tv_replay_comment).performClick();
        // After a successful post the input is cleared, and the new comment becomes the first row
        // of the comments page.
        assertEquals("全部评论 (2)", ((TextView) video.findViewById(R.id.tv_video_comment)).getText().toString());
        assertEquals("", input.getText().toString());
        String first = rowTexts(page(video, 1)).get(0);
        assertTrue(first, first.startsWith("阿橘") && first.endsWith("隔几个小时补一次"));
        synchronized (server.store()) {
            // The stored comment is found by its message, and it must carry the logged-in user's
            // id and v002.
            List<com.google.gson.JsonObject> mine = server.store().filter("videoComments",
                    c -> "隔几个小时补一次".equals(Store.str(c, "message")));
            assertEquals("8a1e5c7d2b3f4e6a9c0d1e2f3a4b5c6d", Store.str(mine.get(0), "userId"));
            assertEquals("v002", Store.str(mine.get(0), "videoId"));
        }
    }

    @Test
    public void aVideoWithoutGoodsStillListsOtherVideosAndItsComments() {
        VideoDetailActivity video = open("v003");
        // Without goods, the goods header and rows are left out, so the head is followed straight
        // by the other videos.
        assertEquals(Arrays.asList(
                "卸妆的正确顺序 Momo 先卸眼唇，再全脸乳化，最后洁面。",
                "更多视频",
                "油皮夏日护肤流程",
                "三分钟画出野生眉"), rowTexts(page(video, 0)));
        // A video with no comments shows a single placeholder row.
        assertEquals(Arrays.asList("还没有评论，快来抢沙发吧"), rowTexts(page(video, 1)));
    }
}
