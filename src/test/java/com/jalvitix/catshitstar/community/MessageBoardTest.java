/*
 * Tests MessageActivity, the goods message board opened with the goods id in the "id" extra. The
 * first test signs in as 小满 and checks the listed messages, toggles praise on mb001, leaves a
 * message that is stored as PENDING and not listed, and checks that the customer-service button
 * posts a ClearMsgNumEvent. The second test stays signed out and checks that leaving a message
 * starts LoginActivity and that a like records nothing. Praise and message results are checked
 * against the server's messageBoards and messageBoardPraises tables.
 */
package com.jalvitix.catshitstar.community;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.jalvitix.catshitstar.R;
import com.jalvitix.catshitstar.activity.LoginActivity;
import com.jalvitix.catshitstar.activity.MessageActivity;
import com.jalvitix.catshitstar.bean.event.ClearMsgNumEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;

/**
 * The goods' message board (MessageActivity, opened from goods detail with the goods id): the
 * reviewed messages with the staff answers, praise, leaving a message (held for review), and the
 * customer-service link.
 */
public class MessageBoardTest extends CommunityTestBase {

    /**
     * Opens a fresh MessageActivity each call, so its list reflects the server at that moment.
     */
    private MessageActivity board(String articleId) {
        return open(MessageActivity.class, new Intent(RuntimeEnvironment.getApplication(), MessageActivity.class)
                .putExtra("id", articleId));
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /** Collects the ClearMsgNumEvents posted. */
    public static class Events {
        /**
         * Events are kept in arrival order; the subscriber is registered only around a single
         * click.
         */
        final List<ClearMsgNumEvent> got = new ArrayList<>();

        @Subscribe
        public void on(ClearMsgNumEvent e) {
            got.add(e);
        }
    }

    @Test
    public void boardListsAnsweredMessagesTakesPraiseAndNewMessagesWaitForReview() {
        loginAs("13800000001");
        MessageActivity board = board("c001");
        RecyclerView list = board.findViewById(R.id.rv_msg_list);
        // the pinned message first; the deleted one is gone
        assertEquals(2, list.getAdapter().getItemCount());
        // Row 0 is mb001: pinned, so tv_is_top shows, with the staff answer in tv_role_content and
        // two likes.
        View pinned = row(list, 0);
        assertEquals("敏感肌可以用吗？", text(pinned, R.id.tv_msg_content));
        assertEquals(View.VISIBLE, pinned.findViewById(R.id.tv_is_top).getVisibility());
        assertEquals("可以的，配方温和无皂基～", text(pinned, R.id.tv_role_content));
        assertEquals("2", text(pinned, R.id.tv_like_num));
        View mine = row(list, 1);
        assertEquals("泡沫很细腻，洗完不紧绷", text(mine, R.id.tv_msg_content));
        assertEquals("小满", text(mine, R.id.tv_user_name));

        // 小满 already praised the pinned one: tapping takes it back; tapping again praises.
        pinned.findViewById(R.id.ll_like_layout).performClick();
        assertEquals("1", text(row(list, 0), R.id.tv_like_num));
        assertEquals(1, rows("messageBoardPraises", where("messageBoardId", "mb001")).size());
        row(list, 0).findViewById(R.id.ll_like_layout).performClick();
        assertEquals("2", text(row(list, 0), R.id.tv_like_num));
        assertEquals(2, rows("messageBoardPraises", where("messageBoardId", "mb001")).size());

        // Leave a message: empty is refused; a message is kept for review and not listed yet.
        board.findViewById(R.id.tv_leave_msg).performClick();
        EditText input = board.findViewById(R.id.et_msg_content);
        // Sending with empty input gives a toast and stores nothing.
        board.findViewById(R.id.tv_msg_apply).performClick();
        assertEquals("留言内容不能为空哦", ShadowToast.getTextOfLatestToast());
        input.setText("有小样吗");
        // The counter shows the typed length against the 200 limit: four characters give 4/200.
        assertEquals("4/200", ((TextView) board.findViewById(R.id.tv_words_num)).getText().toString());
        board.findViewById(R.id.tv_msg_apply).performClick();
        assertEquals("留言成功, 我们会尽快审核哒~", ShadowToast.getTextOfLatestToast());
        // The input is cleared only after a successful send.
        assertEquals("", input.getText().toString());
        assertEquals(1, rows("messageBoards", m -> "有小样吗".equals(m.get("content").getAsString())
                && "PENDING".equals(m.get("status").getAsString()) && XIAOMAN.equals(m.get("userId").getAsString())).size());
        // A newly opened board still lists two items because the new message is stored as PENDING.
        assertEquals(2, board(("c001")).<RecyclerView>findViewById(R.id.rv_msg_list).getAdapter().getItemCount());

        // Customer service: the badge-clearing event goes out, the service itself is not there.
        Events events = new Events();
        EventBus.getDefault().register(events);
        // try/finally unregisters the subscriber even if the click throws, so it does not stay on
        // the default bus for later tests.
        try {
            board.findViewById(R.id.tv_cus_ser).performClick();
        } finally {
            EventBus.getDefault().unregister(events);
        }
        assertEquals(1, events.got.size());
        assertEquals("当前客服不可用", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void signedOutReaderIsSentToLogin() {
        // No loginAs here, so the user fields are still empty from signedOut.
        MessageActivity board = board("c002");
        RecyclerView list = board.findViewById(R.id.rv_msg_list);
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("质地黏吗", text(row(list, 0), R.id.tv_msg_content));
        board.findViewById(R.id.tv_leave_msg).performClick();
        started(board, LoginActivity.class);
        // While signed out, tapping like on mb004 leaves its praise table empty.
        row(list, 0).findViewById(R.id.ll_like_layout).performClick();
        assertEquals(0, rows("messageBoardPraises", where("messageBoardId", "mb004")).size());
    }
}
