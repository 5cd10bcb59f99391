/*
 * Robolectric tests that drive the message centre and the four list screens it opens against the
 * test server's store, then read that store back to confirm what each tap changed on the server.
 * Each centre call opens a new centre, so its badges show the counts as they stand at that moment.
 * The badge helper turns a hidden badge into "", so a zero count is checked as an empty string.
 * The enter helper clicks an entry, checks which list type the started screen was asked for and
 * opens it. The last test swaps the main thread's uncaught-exception handler while idling, to
 * catch a crash from an answer that arrives after its screen is gone.
 */
package com.jalvitix.catshitstar.community;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.jalvitix.catshitstar.MainActivity;
import com.jalvitix.catshitstar.R;
import com.jalvitix.catshitstar.activity.HomeDetailActivity;
import com.jalvitix.catshitstar.activity.MessageDetailActivity;
import com.jalvitix.catshitstar.activity.MsgCenterActivity;
import com.jalvitix.catshitstar.activity.SingleMsgActivity;
import com.jalvitix.catshitstar.ui.activity.CommentActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import cn.jpush.android.api.JPushInterface;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * The message centre (the mine tab's message entry): unread counts, the four lists it opens
 * (answers to goods messages, replies, praise, notices) and where their rows lead.
 */
public class MessagesTest extends CommunityTestBase {

    /**
     * Builds a new intent and screen on each call, so a second call after lists were viewed shows
     * the badges as they are then.
     */
    private MsgCenterActivity center() {
        return open(MsgCenterActivity.class, new Intent(RuntimeEnvironment.getApplication(), MsgCenterActivity.class));
    }

    private static String badge(Activity center, int id) {
        TextView badge = center.findViewById(id);
        // A badge that is not VISIBLE yields "" whatever text it still holds, so a count of zero
        // and a hidden badge compare the same way.
        return badge.getVisibility() == View.VISIBLE ? badge.getText().toString() : "";
    }

    /** Taps the centre's entry and opens the list screen it starts. */
    private static SingleMsgActivity enter(MsgCenterActivity center, int entry, int type) {
        // Clicking must come first: started() reads the intent that this click launched from the
        // centre.
        center.findViewById(entry).performClick();
        Intent intent = started(center, SingleMsgActivity.class);
        // The -1 default makes a missing extra fail distinctly, since 0 is itself a valid type
        // (the goods answers list).
        assertEquals(type, intent.getIntExtra("type", -1));
        return open(SingleMsgActivity.class, intent);
    }

    private static String text(View row, int id) {
        // Throws ClassCastException if the id is not a TextView, so callers must pass label ids
        // only.
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void centreCountsUnreadAndListsRepliesWhichBecomeRead() {
        loginAs("13800000001");
        // The mine tab marks unread messages and leads to the centre.
        MainActivity main = open(MainActivity.class, new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)
                .putExtra("id", 4));
        assertEquals(View.VISIBLE, main.findViewById(R.id.iv_msg_badge).getVisibility());
        main.findViewById(R.id.ll_msg_center).performClick();
        MsgCenterActivity center = open(MsgCenterActivity.class, started(main, MsgCenterActivity.class));
        // Expected counts per entry come from the seeded store: 2 goods answers, 1 reply, no
        // praise, 3 notices.
        assertEquals("2", badge(center, R.id.tv_badge_msg));
        assertEquals("1", badge(center, R.id.tv_badge_comment));
        assertEquals("", badge(center, R.id.tv_badge_praise));
        assertEquals("3", badge(center, R.id.tv_badge_notification));

        SingleMsgActivity replies = enter(center, R.id.rl_my_comment, 1);
        assertEquals("评论", ((TextView) replies.findViewById(R.id.tv_title)).getText().toString());
        // Checked on the same centre instance: opening the replies list hides the centre's reply
        // badge at once, before any new centre is opened.
        assertEquals(View.GONE, center.findViewById(R.id.tv_badge_comment).getVisibility());
        RecyclerView list = replies.findViewById(R.id.rv_my_comment);
        assertEquals(1, list.getAdapter().getItemCount());
        View reply = row(list, 0);
        assertEquals("阿橘", text(reply, R.id.tv_user_name));
        assertEquals("同款油皮，亲测好用！", text(reply, R.id.tv_comment_content));
        assertEquals("我的评论：油皮换季冒痘，求推荐控油又不干的水乳！", text(reply, R.id.tv_my_comment));

        // Answer it from the row's menu: the reply goes under the same comment, to 阿橘's reply.
        reply.performClick();
        // getLatestDialog returns the most recently shown dialog, so the menu must be read right
        // after the row click; the input dialog then replaces it as latest.
        Dialog menu = ShadowDialog.getLatestDialog();
        menu.findViewById(R.id.tv_reply).performClick();
        Dialog input = ShadowDialog.getLatestDialog();
        ((EditText) input.findViewById(R.id.et_reply_comment)).setText("收到，谢谢");
        input.findViewById(R.id.tv_replay_comment).performClick();
        assertEquals("已回复", ShadowToast.getTextOfLatestToast());
        // The new reply must carry rp001 as parent and cm002 as root, meaning it hangs under the
        // listed reply inside the same top comment; exactly one such row is expected.
        assertEquals(1, rows("commentaryReplies", r -> "收到，谢谢".equals(r.get("content").getAsString())
                && "rp001".equals(r.get("parentCommentaryId").getAsString())
                && "cm002".equals(r.get("rootCommentaryId").getAsString())).size());
        assertEquals("阿橘 is told", 1, rows("messages", m -> AJU.equals(m.get("userId").getAsString())
                && m.get("content").getAsString().contains("收到，谢谢")).size());

        // "查看评论" opens the comment.
        row(list, 0).performClick();
        // The row is fetched again rather than reused, since the list may have rebound its views
        // after the first menu.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_get_comment).performClick();
        assertEquals("cm002", started(replies, CommentActivity.class).getStringExtra("Key_Comment_Id"));

        // Listed replies are read now: the centre no longer counts them, the rest stay unread.
        assertEquals(0, rows("messages", m -> "m002".equals(m.get("id").getAsString()) && !m.get("read").getAsBoolean()).size());
        MsgCenterActivity again = center();
        assertEquals("", badge(again, R.id.tv_badge_comment));
        // Notices were never opened, so their count of 3 is unchanged.
        assertEquals("3", badge(again, R.id.tv_badge_notification));
    }

    @Test
    public void repliesLoadTheNextPageWhenTheListJumpsToItsEnd() {
        loginAs("13800000001");
        // Every direct change to the store here happens under its lock, so the server's thread
        // never sees a half-inserted row.
        synchronized (server.store()) {
            // 39 copies plus the original give 40 reply messages, two pages of 20; each copy is
            // one millisecond older than the one before, so their order is fixed.
            for (int i = 1; i < 40; i++) {
                JsonObject m = server.store().find("messages", "id", "m002").deepCopy();
                m.addProperty("id", "m002-" + i);
                m.addProperty("createTime", 1714600000000L - i);
                server.store().insert("messages", m);
            }
        }
        RecyclerView list = enter(center(), R.id.rl_my_comment, 1).findViewById(R.id.rv_my_comment);
        // Only the first page of 20 is loaded when the list opens.
        assertEquals(20, list.getAdapter().getItemCount());
        // Bringing position 19, the last row of page one, into view is what asks for the next
        // page.
        row(list, 19);
        // Polled because the second page arrives asynchronously; 40 means both pages of 20 are
        // shown.
        waitFor("the second page", () -> list.getAdapter().getItemCount() == 40);
    }

    @Test
    public void noticesPraiseAndGoodsAnswersLeadToTheirScreens() {
        loginAs("13800000001");
        // With pushes turned off the centre asks to turn them on.
        JPushInterface.stopPush(RuntimeEnvironment.getApplication());
        MsgCenterActivity center = center();
        assertEquals(View.VISIBLE, center.findViewById(R.id.rl_open_notice_plz).getVisibility());
        center.findViewById(R.id.iv_open_notice).performClick();
        assertEquals("通知已开启", ShadowToast.getTextOfLatestToast());
        // Tapping the prompt restarts push as well as hiding the prompt.
        assertFalse(JPushInterface.isPushStopped(RuntimeEnvironment.getApplication()));
        assertEquals(View.GONE, center.findViewById(R.id.rl_open_notice_plz).getVisibility());

        // Type 3 is the notices list; the store seeds three notices.
        RecyclerView notices = enter(center, R.id.rl_my_notification, 3).findViewById(R.id.rv_my_notice);
        assertEquals(3, notices.getAdapter().getItemCount());
        View priceCut = row(notices, 0);
        assertEquals("降价通知", text(priceCut, R.id.tv_user_name));
        // A price-cut notice has no quoted comment of mine, so that line is hidden.
        assertEquals(View.GONE, priceCut.findViewById(R.id.tv_my_comment).getVisibility());
        View featured = row(notices, 1);
        // Surrounding whitespace is trimmed before comparing, and each attached picture shows as a
        // "[图片]" placeholder.
        assertEquals("我的评论：这个月空了三瓶化妆水，都会回购。[图片] [图片]", text(featured, R.id.tv_my_comment).trim());
        row(notices, 0).performClick();
        // The list's context is the notices screen, which is the activity that launches the goods
        // detail.
        assertEquals("c002", started((Activity) notices.getContext(), HomeDetailActivity.class).getStringExtra("id"));

        // Praise of my comments: Momo's leads to the comment.
        SingleMsgActivity praise = enter(center, R.id.rl_my_praise, 2);
        RecyclerView praiseList = praise.findViewById(R.id.rv_my_praise);
        assertEquals(1, praiseList.getAdapter().getItemCount());
        assertEquals("Momo", text(row(praiseList, 0), R.id.tv_user_name));
        row(praiseList, 0).performClick();
        assertEquals("cm002", started(praise, CommentActivity.class).getStringExtra("Key_Comment_Id"));

        // Answers to my goods messages, newest first; a deleted message says so instead of opening.
        SingleMsgActivity answers = enter(center, R.id.rl_article_msg, 0);
        RecyclerView answerList = answers.findViewById(R.id.rv_my_msg);
        assertEquals(3, answerList.getAdapter().getItemCount());
        View restock = row(answerList, 1);
        assertEquals("我的留言: 什么时候补货？", text(restock, R.id.tv_my_comment));
        assertEquals("下周一补货哦", text(restock, R.id.tv_comment_content));
        // Row 0 is an answer whose message was deleted: it shows a toast and starts no screen.
        row(answerList, 0).performClick();
        assertEquals("该留言已被删除", ShadowToast.getTextOfLatestToast());
        row(answerList, 1).performClick();
        Intent detail = started(answers, MessageDetailActivity.class);
        assertEquals("c002", detail.getStringExtra("id"));

        // The detail: the goods, then my messages on it with the answer.
        MessageDetailActivity board = open(MessageDetailActivity.class, detail);
        RecyclerView boardList = board.findViewById(R.id.rv_msg_list);
        assertEquals(2, boardList.getAdapter().getItemCount());
        assertEquals("玻尿酸补水精华 30ml", text(row(boardList, 0), R.id.tv_article_title));
        // Collects every label in the row, so the check does not depend on which view shows the
        // question or the answer.
        List<String> mine = texts(row(boardList, 1));
        assertTrue(mine.toString(), mine.contains("什么时候补货？") && mine.contains("下周一补货哦"));
        row(boardList, 0).performClick();
        assertEquals("c002", started(board, HomeDetailActivity.class).getStringExtra("id"));

        // Everything listed is read: nothing is left unread.
        MsgCenterActivity again = center();
        // Every list except replies was opened in this test, so only the reply badge keeps its "1"
        // and each other badge is "".
        for (int id : new int[]{R.id.tv_badge_msg, R.id.tv_badge_comment, R.id.tv_badge_praise, R.id.tv_badge_notification}) {
            assertEquals(id == R.id.tv_badge_comment ? "1" : "", badge(again, id));
        }
    }

    @Test
    public void leavingTheAnswersBeforeATappedRowIsCheckedOpensNothing() {
        loginAs("13800000001");
        MsgCenterActivity center = center();
        center.findViewById(R.id.rl_article_msg).performClick();
        // Built through a controller rather than open() so the test can drive the screen through
        // pause, stop and destroy itself.
        ActivityController<SingleMsgActivity> answers =
                Robolectric.buildActivity(SingleMsgActivity.class, started(center, SingleMsgActivity.class)).setup();
        View restock = row(answers.get().findViewById(R.id.rv_my_msg), 1);
        // From here on, server answers wait on the main looper, so the row's check is still
        // pending when the user leaves.
        answerOnTheMainLooper();
        restock.performClick();
        // The user goes back before the check answers; what the answer throws would crash the app.
        answers.get().onBackPressed();
        answers.pause().stop().destroy();
        // The main thread's handler is swapped to record anything thrown while idling; the finally
        // block restores it so later tests keep the usual handling.
        Thread main = Thread.currentThread();
        Thread.UncaughtExceptionHandler handler = main.getUncaughtExceptionHandler();
        Throwable[] crash = new Throwable[1];
        main.setUncaughtExceptionHandler((thread, e) -> crash[0] = e);
        try {
            // Lets the queued answer run after the screen has been destroyed.
            idleFor(100);
        } finally {
            main.setUncaughtExceptionHandler(handler);
        }
        assertNull(crash[0]);
        // The late answer must neither crash nor start a message detail screen.
        assertNull(Shadows.shadowOf(answers.get()).getNextStartedActivity());
    }
}
