/*
 * Checks the topic detail page against fixture data in the server store. Each test opens the page
 * for a topic id and finds its two comment tabs among the activity's fragments. It then acts on
 * rows as a user would and compares both the views and the server tables: attentions, replies,
 * praises, messages and share records. The tests cover a signed-in reader and a signed-out one who
 * is sent to login. They also cover deleting one's own comment with everything attached to it, a
 * reply made on the separate comment screen, and a session known only from an earlier sign-in.
 */
package com.jalvitix.catshitstar.community;

import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.jalvitix.catshitstar.MainActivity;
import com.jalvitix.catshitstar.R;
import com.jalvitix.catshitstar.activity.LoginActivity;
import com.jalvitix.catshitstar.activity.PublishActivity;
import com.jalvitix.catshitstar.activity.TopicDetailActivity;
import com.jalvitix.catshitstar.fragment.TopicCommentFragment;
import com.jalvitix.catshitstar.ui.activity.CommentActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * A topic's page: its content, follow/unfollow, the hot and new comment tabs, praise, a reply
 * through the reply dialog, sharing (not available) and the way to publish.
 */
public class TopicDetailTest extends CommunityTestBase {

    /**
     * Builds the start intent with topic_id as its only extra.
     */
    private TopicDetailActivity openTopic(String topicId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TopicDetailActivity.class)
                .putExtra("topic_id", topicId);
        return open(TopicDetailActivity.class, intent);
    }

    /** The comment tabs in their order: hot, new. */
    private static List<RecyclerView> commentLists(TopicDetailActivity topic) {
        // The list keeps the fragment manager's order, which callers take as index 0 for hot and 1
        // for new.
        List<RecyclerView> lists = new ArrayList<>();
        for (Fragment f : topic.getSupportFragmentManager().getFragments()) {
            if (f instanceof TopicCommentFragment) {
                // getView() is non-null only once the fragment's view has been created.
                lists.add(f.getView().findViewById(R.id.rv_topic_comment));
            }
        }
        // The count check fails fast if a tab is missing or an extra TopicCommentFragment was
        // added.
        assertEquals(2, lists.size());
        return lists;
    }

    /**
     * Throws if the row has no tv_comment_content view, for example the end-marker row.
     */
    private static String content(View row) {
        return ((TextView) row.findViewById(R.id.tv_comment_content)).getText().toString();
    }

    @Test
    public void topicShowsContentFollowsAndTakesRepliesAndPraise() {
        loginAs("13800000002");
        TopicDetailActivity topic = openTopic("t001");
        RecyclerView head = topic.findViewById(R.id.rv_topic_detail);
        // Row 0 of the head list is the title row with the follow button, and row 1 holds the
        // topic's body.
        View title = row(head, 0);
        assertEquals("你的换季护肤秘诀是什么？", ((TextView) title.findViewById(R.id.tv_topic_title)).getText().toString());
        TextView follow = title.findViewById(R.id.tv_follow);
        assertEquals("+ 关注", follow.getText().toString());
        assertTrue(texts(row(head, 1)).get(0).startsWith("天气一变"));

        // Follow, then unfollow: the server keeps the state, the button and a toast tell it.
        follow.performClick();
        assertEquals("关注成功", ShadowToast.getTextOfLatestToast());
        assertEquals(1, rows("topicAttentions", where("userId", AJU)).size());
        // The row is looked up again after each click, because the list rebinds and an earlier
        // view may still show the old text.
        follow = row(head, 0).findViewById(R.id.tv_follow);
        assertEquals("已关注", follow.getText().toString());
        follow.performClick();
        assertEquals("已取消", ShadowToast.getTextOfLatestToast());
        // Unfollowing removes the attention row rather than marking it.
        assertEquals(0, rows("topicAttentions", where("userId", AJU)).size());
        assertEquals("+ 关注", ((TextView) row(head, 0).findViewById(R.id.tv_follow)).getText().toString());

        // Hot: most praised first; new: newest first.
        List<RecyclerView> lists = commentLists(topic);
        RecyclerView hot = lists.get(0);
        // In the hot tab the comment at index 0 outranks the one at index 1, which is cm002, the
        // comment replied to and praised below.
        assertEquals("换季先把洁面换温和的，再加一瓶保湿精华。", content(row(hot, 0)));
        assertEquals("油皮换季冒痘，求推荐控油又不干的水乳！", content(row(hot, 1)));
        assertEquals("我只用一瓶面霜过冬，够用！", content(row(lists.get(1), 0)));

        // Reply to 小满's comment through the dialog: the row shows it first, the server keeps it
        // and 小满 is told.
        row(hot, 1).findViewById(R.id.ll_comment_layout).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        EditText input = dialog.findViewById(R.id.et_reply_comment);
        // Sending an empty reply is refused on the device, before any request.
        dialog.findViewById(R.id.tv_replay_comment).performClick();
        assertEquals("回复内容不能为空哦", ShadowToast.getTextOfLatestToast());
        input.setText("试试这款清爽型的");
        dialog.findViewById(R.id.tv_replay_comment).performClick();
        assertEquals("回复成功", ShadowToast.getTextOfLatestToast());
        // The reply is stored with cm002 as its root comment and AJU as its writer.
        assertEquals(1, rows("commentaryReplies", r -> "试试这款清爽型的".equals(r.get("content").getAsString())
                && "cm002".equals(r.get("rootCommentaryId").getAsString()) && AJU.equals(r.get("userId").getAsString())).size());
        // A message for the XIAOMAN user carries the reply's text.
        assertEquals(1, rows("messages", m -> XIAOMAN.equals(m.get("userId").getAsString())
                && m.get("content").getAsString().contains("试试这款清爽型的")).size());
        View replied = row(hot, 1);
        // The count of 3 includes the new reply.
        assertEquals("3", ((TextView) replied.findViewById(R.id.tv_comment_count)).getText().toString());
        List<String> shown = texts(replied.findViewById(R.id.ll_comment_container));
        assertTrue(shown.toString(), shown.get(0).contains("试试这款清爽型的"));

        // Praise and take it back.
        row(hot, 1).findViewById(R.id.ll_praise_layout).performClick();
        // Two seconds of looper time pass before the check, so any work the click scheduled with a
        // delay has run.
        idleFor(2000);
        assertEquals("2", ((TextView) row(hot, 1).findViewById(R.id.tv_praise_count)).getText().toString());
        // Two praise rows exist: the one already there and AJU's.
        assertEquals(2, rows("commentaryPraises", where("commentaryId", "cm002")).size());
        row(hot, 1).findViewById(R.id.ll_praise_layout).performClick();
        assertEquals("1", ((TextView) row(hot, 1).findViewById(R.id.tv_praise_count)).getText().toString());
        // Taking the praise back deletes AJU's row, leaving one.
        assertEquals(1, rows("commentaryPraises", where("commentaryId", "cm002")).size());

        // Sharing records the share, then the platform is not there.
        topic.findViewById(R.id.app_bar_share).performClick();
        // Clicking the share icon records the share on the server first. The toast shows that the
        // share itself failed.
        ShadowDialog.getLatestDialog().findViewById(R.id.iv_weChat_share).performClick();
        assertEquals("分享失败", ShadowToast.getTextOfLatestToast());
        assertEquals(1, rows("topicShareRecords", where("topicId", "t001")).size());

        topic.findViewById(R.id.tv_publish_topic).performClick();
        Intent publish = started(topic, PublishActivity.class);
        // The publish screen is started for the same topic the page shows.
        assertEquals("t001", publish.getStringExtra("topic_id"));
    }

    @Test
    public void signedOutUserIsSentToLoginAndUnknownTopicShowsNothing() {
        // No login here, so each action below should lead to the login screen instead of a
        // request.
        TopicDetailActivity topic = openTopic("t002");
        RecyclerView hot = commentLists(topic).get(0);
        row(hot, 0).findViewById(R.id.ll_praise_layout).performClick();
        started(topic, LoginActivity.class);
        row(topic.<RecyclerView>findViewById(R.id.rv_topic_detail), 0).findViewById(R.id.tv_follow).performClick();
        started(topic, LoginActivity.class);
        topic.findViewById(R.id.tv_publish_topic).performClick();
        started(topic, LoginActivity.class);
        // Nothing was written for the praised comment, cm004.
        assertEquals(0, rows("commentaryPraises", where("commentaryId", "cm004")).size());

        // A topic that has not started yet is refused: the page stays empty.
        TopicDetailActivity future = openTopic("t005");
        // The adapter has no rows at all, not even a title row.
        assertEquals(0, future.<RecyclerView>findViewById(R.id.rv_topic_detail).getAdapter().getItemCount());
    }

    @Test
    public void ownCommentIsDeletedWithItsRepliesPraiseAndMessages() {
        loginAs("13800000001");
        TopicDetailActivity topic = openTopic("t001");
        RecyclerView fresh = commentLists(topic).get(1);
        // newest first: Momo's, 阿橘's, then 小满's own
        assertEquals("油皮换季冒痘，求推荐控油又不干的水乳！", content(row(fresh, 2)));
        // Row 0 of the new tab belongs to another user, so the long-press dialog hides the delete
        // entry.
        row(fresh, 0).performLongClick();
        assertEquals(View.GONE, ShadowDialog.getLatestDialog().findViewById(R.id.tv_delete_comment).getVisibility());
        // Dismissed so the next getLatestDialog call returns the dialog for the second long press.
        ShadowDialog.getLatestDialog().dismiss();

        row(fresh, 2).performLongClick();
        View delete = ShadowDialog.getLatestDialog().findViewById(R.id.tv_delete_comment);
        assertEquals(View.VISIBLE, delete.getVisibility());
        delete.performClick();
        // The delete asks for confirmation in an AlertDialog, and only its positive button goes
        // ahead.
        android.support.v7.app.AlertDialog confirm = (android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog();
        confirm.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        // Lets the main looper run what the confirmation queued before the store and the tab are
        // read.
        idleFor(0);

        // Deleting the comment removes it together with its replies, its praises and the messages
        // that point to them.
        assertEquals(0, rows("commentaries", where("id", "cm002")).size());
        assertEquals(0, rows("commentaryReplies", where("rootCommentaryId", "cm002")).size());
        assertEquals(0, rows("commentaryPraises", where("commentaryId", "cm002")).size());
        assertEquals("the reply and praise messages about it are gone", 0,
                rows("messages", m -> m.has("refId") && ("rp001".equals(m.get("refId").getAsString())
                        || "pr002".equals(m.get("refId").getAsString()))).size());
        // the tab reloads: two comments and the end marker
        fresh = commentLists(topic).get(1);
        assertEquals(3, fresh.getAdapter().getItemCount());
        // The remaining older comment moves up to index 1.
        assertEquals("换季先把洁面换温和的，再加一瓶保湿精华。", content(row(fresh, 1)));
    }

    @Test
    public void replyOnTheCommentScreenShowsInTheTopicRowOnReturn() {
        loginAs("13800000002");
        TopicDetailActivity topic = openTopic("t001");
        // Clicking the row itself, not its reply area, opens CommentActivity.
        row(commentLists(topic).get(0), 1).performClick();
        Intent request = started(topic, CommentActivity.class);
        // Opened with the very intent the page started, so it carries whatever extras the page put
        // in.
        CommentActivity comment = open(CommentActivity.class, request);
        ((EditText) comment.findViewById(R.id.et_reply_comment)).setText("换了清爽款");
        comment.findViewById(R.id.tv_replay_comment).performClick();
        comment.finish();
        // The result carries only CommentActivity's result code, with null data. The row can
        // therefore only learn of the reply from the server.
        Shadows.shadowOf(topic).receiveResult(request, Shadows.shadowOf(comment).getResultCode(), null);

        // the row shows the server's replies, the new one first
        View replied = row(commentLists(topic).get(0), 1);
        assertEquals("3", ((TextView) replied.findViewById(R.id.tv_comment_count)).getText().toString());
        List<String> shown = texts(replied.findViewById(R.id.ll_comment_container));
        assertTrue(shown.toString(), shown.get(0).contains("阿橘") && shown.get(0).contains("换了清爽款"));
    }

    @Test
    public void startSignedInKnowsTheUserSoOwnCommentOffersDelete() {
        // a token from an earlier sign-in; the main screen starts without the mine tab
        login("13800000001");
        // MainActivity is opened first, as at a real start. The delete entry on one's own comment
        // then shows that the page knows the user's id.
        open(MainActivity.class, new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        TopicDetailActivity topic = openTopic("t001");
        row(commentLists(topic).get(1), 2).performLongClick();
        assertEquals(View.VISIBLE, ShadowDialog.getLatestDialog().findViewById(R.id.tv_delete_comment).getVisibility());
    }
}
