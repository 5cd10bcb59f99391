/*
 * Robolectric tests drive CommentActivity for comment cm002 and check its list against the
 * server's tables. Row 0 of rv_comment_detail is the comment header and the rows after it are
 * replies, newest first. Each test opens the screen through openComment or open, after loginAs
 * when it posts or deletes, and reads rows through row so the list is laid out first. The paging
 * tests call addRepliesToCm002 before opening because the first page, header plus 20 replies, is
 * already loaded once setup returns. Later steps in the first test rely on earlier ones: row
 * numbers shift by one after the new reply, and the unpraise menu only appears once the comment is
 * praised.
 */
package com.jalvitix.catshitstar.community;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.jalvitix.catshitstar.R;
import com.jalvitix.catshitstar.activity.TopicDetailActivity;
import com.jalvitix.catshitstar.bean.CommentaryBean;
import com.jalvitix.catshitstar.ui.activity.CommentActivity;
import com.jalvitix.catshitstar.utils.HttpUtils;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

import backend.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * A comment with its replies (ui/CommentActivity): reply, praise and take it back through
 * CommentMenu_2_Dialog, delete an own reply through CommentMenuDialog, the topic title link and
 * the result the caller gets.
 */
public class CommentDetailTest extends CommunityTestBase {

    /**
     * Casts the view with the given id inside a row to TextView, so an id that is not a TextView
     * fails with a ClassCastException.
     */
    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /**
     * Unlike the first test, this intent carries no key_bean, so the screen gets only the comment
     * id and the need_jump flag.
     */
    private CommentActivity openComment(String id) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CommentActivity.class)
                .putExtra("Key_Comment_Id", id).putExtra("need_jump", true);
        return open(CommentActivity.class, intent);
    }

    @Test
    public void commentTakesRepliesPraiseAndDeletesOwnReply() {
        loginAs("13800000001");
        CommentaryBean bean = new CommentaryBean();
        bean.setId("cm002");
        // The bean passed as key_bean has only its id set, and that id matches Key_Comment_Id.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CommentActivity.class)
                .putExtra("Key_Comment_Id", "cm002").putExtra("need_jump", true).putExtra("key_bean", bean);
        CommentActivity comment = open(CommentActivity.class, intent);
        RecyclerView list = comment.findViewById(R.id.rv_comment_detail);

        // The header shows the comment text, its topic title and the praise count wrapped in
        // parentheses, here "(1)" before any tap.
        View head = row(list, 0);
        assertEquals("油皮换季冒痘，求推荐控油又不干的水乳！", text(head, R.id.tv_content));
        assertEquals("你的换季护肤秘诀是什么？", text(head, R.id.tv_topic_title));
        assertEquals("(1)", text(head, R.id.tv_praise_count));
        // replies newest first, each naming whom it answers
        assertEquals("回复 @阿橘: 谢谢推荐～", text(row(list, 1), R.id.tv_reply_content));
        assertEquals("回复 @小满: 同款油皮，亲测好用！", text(row(list, 2), R.id.tv_reply_content));

        // A reply goes on top and to the server.
        ((EditText) comment.findViewById(R.id.et_reply_comment)).setText("我再试试");
        // The sent reply becomes row 1, directly under the header, and exactly one row with that
        // text is stored on the server.
        comment.findViewById(R.id.tv_replay_comment).performClick();
        assertEquals("我再试试", text(row(list, 1), R.id.tv_reply_content));
        assertEquals(1, rows("commentaryReplies", where("content", "我再试试")).size());

        // Praise, then take it back through the menu.
        row(list, 0).findViewById(R.id.rl_like).performClick();
        // The praise count is read only after idleFor(2000), so the test does not expect the new
        // count immediately after the click; it goes from (1) to (2), with two praise rows.
        idleFor(2000);
        assertEquals("(2)", text(row(list, 0), R.id.tv_praise_count));
        assertEquals(2, rows("commentaryPraises", where("commentaryId", "cm002")).size());
        // A second tap on an already praised header opens a dialog rather than praising again; its
        // tv_get_comment entry reads "取消点赞" and brings the count and the table back to one.
        row(list, 0).findViewById(R.id.rl_like).performClick();
        Dialog menu = ShadowDialog.getLatestDialog();
        TextView cancelPraise = menu.findViewById(R.id.tv_get_comment);
        assertEquals("取消点赞", cancelPraise.getText().toString());
        cancelPraise.performClick();
        assertEquals("(1)", text(row(list, 0), R.id.tv_praise_count));
        assertEquals(1, rows("commentaryPraises", where("commentaryId", "cm002")).size());

        // Another user's reply offers no delete; an own reply does, and deleting reloads the list.
        row(list, 3).performLongClick();
        assertEquals(View.GONE, ShadowDialog.getLatestDialog().findViewById(R.id.tv_delete_comment).getVisibility());
        ShadowDialog.getLatestDialog().dismiss();
        // Row 1 is the reply this user just sent, so its menu shows the delete entry.
        row(list, 1).performLongClick();
        View delete = ShadowDialog.getLatestDialog().findViewById(R.id.tv_delete_comment);
        assertEquals(View.VISIBLE, delete.getVisibility());
        delete.performClick();
        assertEquals(0, rows("commentaryReplies", where("content", "我再试试")).size());
        // Three items: the header plus the two original replies, since the deleted reply is gone
        // after the reload.
        assertEquals(3, list.getAdapter().getItemCount());
        assertEquals("回复 @阿橘: 谢谢推荐～", text(row(list, 1), R.id.tv_reply_content));

        // The header's title layout starts TopicDetailActivity with topic_id t001.
        row(list, 0).findViewById(R.id.ll_title_layout).performClick();
        assertEquals("t001", started(comment, TopicDetailActivity.class).getStringExtra("topic_id"));

        // The caller learns that the praise was taken back (the reply is gone again).
        comment.finish();
        assertEquals(CommentActivity.RESULT_CODE_UNLIKE, Shadows.shadowOf(comment).getResultCode());
        assertTrue(comment.isFinishing());
    }

    @Test
    public void replyToAReplyGoesUnderTheReplyTapped() {
        loginAs("13800000001");
        CommentActivity comment = openComment("cm002");
        RecyclerView list = comment.findViewById(R.id.rv_comment_detail);
        EditText input = comment.findViewById(R.id.et_reply_comment);
        // Tapping row 2 targets that reply: the hint names 阿橘, and the stored reply's
        // parentCommentaryId is rp001, so row 2 holds rp001.
        row(list, 2).performClick();
        assertEquals(" 回复@阿橘:", input.getHint().toString());
        input.setText("好的");
        comment.findViewById(R.id.tv_replay_comment).performClick();
        assertEquals(1, rows("commentaryReplies", r -> "好的".equals(Store.str(r, "content"))
                && "rp001".equals(Store.str(r, "parentCommentaryId"))).size());
        // Answering 阿橘's reply also writes one message for user AJU whose content includes the
        // reply text.
        assertEquals("阿橘 is told", 1, rows("messages", m -> AJU.equals(Store.str(m, "userId"))
                && Store.str(m, "content").contains("好的")).size());
        assertEquals("回复 @阿橘: 好的", text(row(list, 1), R.id.tv_reply_content));
    }

    /**
     * Adds count copies of rp002 with ids rx0, rx1 and so on, under the store lock; rp002 must
     * already exist. With 25 copies and the two seeded replies there are 27 replies, so 20 load on
     * the first page and 7 on the second.
     */
    private void addRepliesToCm002(int count) {
        synchronized (server.store()) {
            for (int i = 0; i < count; i++) {
                // deepCopy keeps the stored rp002 unchanged when id and createTime are
                // overwritten.
                JsonObject r = server.store().find("commentaryReplies", "id", "rp002").deepCopy();
                r.addProperty("id", "rx" + i);
                // createTime rises with i, so rx24 is the newest copy and lists first.
                r.addProperty("createTime", 1714620000000L + i);
                server.store().insert("commentaryReplies", r);
            }
        }
    }

    @Test
    public void aFlingToTheEndOfTheFirstPageLoadsTheNext() {
        addRepliesToCm002(25);
        CommentActivity comment = openComment("cm002");
        RecyclerView list = comment.findViewById(R.id.rv_comment_detail);
        assertEquals("the header and the first page", 1 + 20, list.getAdapter().getItemCount());
        // The scroll jumps far past the end; layout idles the main looper so the next page's
        // result is applied before counting: 1 + 20 + 7 = 28.
        list.scrollBy(0, 100000);
        layout(list);
        assertEquals("the header and both pages", 1 + 27, list.getAdapter().getItemCount());
    }

    @Test
    public void aPageOfRepliesLostToTheNetworkLoadsOnTheNextScroll() {
        addRepliesToCm002(25);
        RecyclerView list = openComment("cm002").findViewById(R.id.rv_comment_detail);
        assertEquals(1 + 20, list.getAdapter().getItemCount());

        // The connection drops while the user scrolls to the end of the first page.
        String address = HttpUtils.BASE_URL;
        // BASE_URL points at a local port that nothing is expected to answer, so the page request
        // made on reaching row 20 fails and the list stays at 21. The real address is restored
        // before retrying.
        HttpUtils.BASE_URL = "http://127.0.0.1:1/api/";
        row(list, 20);
        assertEquals(1 + 20, list.getAdapter().getItemCount());
        HttpUtils.BASE_URL = address;

        // Scrolling back to the top and then to row 20 again asks for the second page once more,
        // and this time it arrives.
        row(list, 0);
        row(list, 20);
        assertEquals("the header and both pages", 1 + 27, list.getAdapter().getItemCount());
    }

    @Test
    public void deletingAReplyAfterPagingReloadsFromTheFirstPage() {
        loginAs("13800000001");
        addRepliesToCm002(25);
        CommentActivity comment = openComment("cm002");
        RecyclerView list = comment.findViewById(R.id.rv_comment_detail);
        android.support.v7.widget.LinearLayoutManager manager = (android.support.v7.widget.LinearLayoutManager) list.getLayoutManager();
        // Scrolls in 40-pixel steps, laying out after each, until the last item is visible; the
        // second page loads on the way. The 400-step cap ends the loop if the end is never
        // reached.
        for (int i = 0; i < 400 && manager.findLastVisibleItemPosition() < list.getAdapter().getItemCount() - 1; i++) {
            list.scrollBy(0, 40);
            layout(list);
        }
        assertEquals("the header and both pages", 1 + 27, list.getAdapter().getItemCount());

        // Row 1 is rx24, the newest copy, and the logged-in user may delete it.
        row(list, 1).performLongClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_delete_comment).performClick();
        assertEquals(0, rows("commentaryReplies", where("id", "rx24")).size());
        // After the delete the list reloads only the first page, so the second page's rows are
        // dropped.
        assertEquals("the header and the first page", 1 + 20, list.getAdapter().getItemCount());
    }
}
