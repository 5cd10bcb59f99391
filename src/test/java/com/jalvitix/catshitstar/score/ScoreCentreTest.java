/*
 * Drives the score centre and the screens it opens against the test server, then checks both the
 * screen text and the server's stored rows after a sign-in, an exchange or a draw. Each test logs
 * a user in, starts ScoreActivity through the shared start helper and taps views by id. It then
 * reads either the views or the store, through the base class's balance and rows helpers. The
 * centre's list is read by adapter position: row 0 is the coin header and rows 1 to 4 are the
 * mission groups. Screens started for a result are opened with openForResult and handed back with
 * returnResult, in that order, so the centre refreshes from their result.
 */
package com.jalvitix.catshitstar.score;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.google.gson.JsonObject;
import com.jalvitix.catshitstar.MainActivity;
import com.jalvitix.catshitstar.R;
import com.jalvitix.catshitstar.activity.ScoreActivity;
import com.jalvitix.catshitstar.activity.ScoreDetailActivity;
import com.jalvitix.catshitstar.activity.ScoreExchangeActivity;
import com.jalvitix.catshitstar.activity.ScoreGameActivity;
import com.jalvitix.catshitstar.activity.ScoreRulesActivity;
import com.jalvitix.catshitstar.activity.VideoDetailActivity;
import com.jalvitix.catshitstar.bean.request.PublishCommentBean;
import com.jalvitix.catshitstar.call.HttpService;
import com.jalvitix.catshitstar.utils.HttpUtils;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import backend.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * The score centre (ScoreActivity): the user's coins, sign-in and missions, and the screens it
 * opens: the coin history, the coupons for coins and the coin game.
 */
public class ScoreCentreTest extends ScoreTestBase {

    /**
     * findViewHolderForAdapterPosition gives null for a row that is not laid out, so this relies
     * on the tall screen the base class configures and would throw on a shorter one.
     */
    private static View row(Activity activity, int position) {
        RecyclerView list = activity.findViewById(R.id.rv_score);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The mission views of the group at position (1 to 4). */
    private static View mission(ScoreActivity score, int group, int index) {
        // The index counts the children of the group row's ll_sub_mission container from 0, in the
        // order the adapter added the mission views.
        return ((ViewGroup) row(score, group).findViewById(R.id.ll_sub_mission)).getChildAt(index);
    }

    /** Starts the screen the centre started for a result and gives its result back to the centre. */
    private static <T extends Activity> T openForResult(ScoreActivity score, Class<T> type) {
        // Takes the next intent the centre started for a result and fails unless it targets type;
        // the child is started with that same intent so its getIntent matches the request when
        // returnResult hands the result back.
        ShadowActivity.IntentForResult started = Shadows.shadowOf(score).getNextStartedActivityForResult();
        assertEquals(type.getName(), started.intent.getComponent().getClassName());
        return start(type, started.intent);
    }

    private static void returnResult(ScoreActivity score, Activity child) {
        // The child's recorded result code and intent are delivered to the centre through
        // receiveResult, matched to the request by the child's own intent; idleFor(100) gives the
        // centre's reload time before the caller reads it.
        child.finish();
        ShadowActivity shadow = Shadows.shadowOf(child);
        Shadows.shadowOf(score).receiveResult(child.getIntent(), shadow.getResultCode(), shadow.getResultIntent());
        idleFor(100);
    }

    @Test
    public void theCentreShowsCoinsAndMissionsAndSigningInCompletesTheSignMission() {
        login(USER_1);
        ScoreActivity score = start(ScoreActivity.class);
        // USER_1 starts with 325 coins and nothing done today, so the missions read 0 of their
        // targets; the five rows are the header and four groups.
        assertEquals(5, ((RecyclerView) score.findViewById(R.id.rv_score)).getAdapter().getItemCount());
        assertEquals("325", text(row(score, 0), R.id.tv_my_score));
        assertEquals("签到赚猫币", text(row(score, 0), R.id.tv_sign_in));
        assertEquals("每日签到", text(row(score, 1), R.id.tv_mission_group_title));
        assertEquals("(0/1)", text(mission(score, 1, 0), R.id.tv_progress));
        assertEquals("(0/3)", text(mission(score, 3, 0), R.id.tv_progress));

        // Signing in adds 10 coins, so 325 becomes 335, and the single mission of group 1 moves to
        // (1/1) while the list keeps its five rows.
        click(row(score, 0), R.id.tv_sign_in);
        assertEquals(5, ((RecyclerView) score.findViewById(R.id.rv_score)).getAdapter().getItemCount());
        assertEquals("今日已签", text(row(score, 0), R.id.tv_sign_in));
        assertEquals("335", text(row(score, 0), R.id.tv_my_score));
        assertEquals("(1/1)", text(mission(score, 1, 0), R.id.tv_progress));

        // An unfinished mission leads to where it is done: sharing is on the discover tab.
        click(mission(score, 3, 0), R.id.tv_go_finish);
        assertEquals(2, nextStarted(score, MainActivity.class).getIntExtra("id", 0));
        click(score, R.id.iv_rules);
        nextStarted(score, ScoreRulesActivity.class);
    }

    @Test
    public void whatTheUserDoesInOtherAreasCountsForTheMissions() {
        login(USER_1);
        // The video mission opens the newest video.
        ScoreActivity score = start(ScoreActivity.class);
        // Mission 1 of group 4 opens v003, not the v001 that is read below.
        click(mission(score, 4, 1), R.id.tv_go_finish);
        assertEquals("v003", nextStarted(score, VideoDetailActivity.class).getStringExtra("video_id"));

        // These calls go through the app's own HTTP service instead of its screens;
        // toBlocking().first() waits for each response, so the server has counted every call
        // before the centre is started again.
        HttpService api = HttpUtils.getObserveHeadHttpService(RuntimeEnvironment.getApplication());
        PublishCommentBean post = new PublishCommentBean();
        post.setTopicId("t002");
        post.setContent("本月空瓶");
        post.setPicPathList(new ArrayList<>(Arrays.asList("topic/commentary/empties.jpg")));
        api.publishCommentary(post).toBlocking().first();
        api.appActionRecord(20, null, null, "a001").toBlocking().first();
        api.insertShareArticleRecord("a001").toBlocking().first();
        api.getVideoDetail("v001").toBlocking().first();

        // A new centre is started because the first one loaded its progress before the calls; each
        // mission the calls touched now shows one done.
        score = start(ScoreActivity.class);
        assertEquals("(1/1)", text(mission(score, 2, 0), R.id.tv_progress));
        assertEquals("(1/3)", text(mission(score, 3, 0), R.id.tv_progress));
        assertEquals("(1/5)", text(mission(score, 4, 0), R.id.tv_progress));
        assertEquals("(1/1)", text(mission(score, 4, 1), R.id.tv_progress));
    }

    @Test
    public void theHistoryListsTheCoinsNewestFirst() {
        login(USER_1);
        ScoreActivity score = start(ScoreActivity.class);
        click(row(score, 0), R.id.tv_sign_in);
        click(row(score, 0), R.id.tv_score_detail);
        // The history is started with the very intent the centre fired, so its extras are the ones
        // the centre chose.
        ScoreDetailActivity detail = start(ScoreDetailActivity.class, nextStarted(score, ScoreDetailActivity.class));
        assertEquals("猫币明细", text(detail, R.id.tv_title));
        RecyclerView list = detail.findViewById(R.id.rv_score_detail);
        // Six entries, newest first: the sign-in just made (+10) on top, then the 300-coin spend.
        assertEquals(6, list.getAdapter().getItemCount());
        View newest = list.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("每日签到", text(newest, R.id.tv_title));
        assertEquals("+10猫币", text(newest, R.id.tv_score));
        assertEquals("-300猫币", text(list.findViewHolderForAdapterPosition(1).itemView, R.id.tv_score));

        // USER_3 has no coin records, so a history started directly with extra type 0 shows the
        // empty view and its message.
        login(USER_3);
        detail = start(ScoreDetailActivity.class, new Intent(detail, ScoreDetailActivity.class).putExtra("type", 0));
        assertEquals(View.VISIBLE, detail.findViewById(R.id.ll_empty).getVisibility());
        assertEquals("暂无猫币明细", text(detail, R.id.tv_empty_msg));
    }

    @Test
    public void exchangingCoinsForACouponLowersTheCoinsAndTheCentreFollows() {
        login(USER_1);
        ScoreActivity score = start(ScoreActivity.class);
        click(row(score, 0), R.id.iv_score_exchange);
        ScoreExchangeActivity exchange = openForResult(score, ScoreExchangeActivity.class);
        RecyclerView list = exchange.findViewById(R.id.rv_score_exchange);
        // Two coupons, the divider, the sold-out coupon and the blank filler.
        assertEquals(5, list.getAdapter().getItemCount());
        View first = list.findViewHolderForAdapterPosition(0).itemView;
        // The first coupon costs 300 coins and has 20 left.
        assertEquals("300 猫币兑换", text(first, R.id.tv_exchange));
        assertEquals("(仅剩 20 张)", text(first, R.id.tv_num_left));
        View soldOut = list.findViewHolderForAdapterPosition(3).itemView;
        assertEquals(View.VISIBLE, soldOut.findViewById(R.id.iv_nothing_left).getVisibility());
        int couponsBefore = rows("userCoupons", USER_1).size();

        // The exchange costs 300, so 325 becomes 25; the stock drops from 20 to 19 on screen and
        // in row gc001, and one user coupon for c002 is appended.
        click(first, R.id.tv_exchange);
        assertEquals("兑换成功", ShadowToast.getTextOfLatestToast());
        first = list.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("(仅剩 19 张)", text(first, R.id.tv_num_left));
        assertEquals(25, balance(USER_1), 0);
        List<JsonObject> coupons = rows("userCoupons", USER_1);
        assertEquals(couponsBefore + 1, coupons.size());
        assertEquals("c002", Store.str(coupons.get(coupons.size() - 1), "couponId"));
        // Store reads hold the store's monitor, as every store access in these tests does, so they
        // don't interleave with other code that locks it.
        synchronized (server.store()) {
            assertEquals(19, Store.integer(server.store().find("grabCoupons", "id", "gc001"), "surplus"));
        }

        // With 25 coins the second coupon is refused for cost, and the sold-out one at position 3
        // for stock; neither refusal adds a coupon or takes coins.
        click(list.findViewHolderForAdapterPosition(1).itemView, R.id.tv_exchange);
        assertEquals("猫币不足", ShadowToast.getTextOfLatestToast());
        click(list.findViewHolderForAdapterPosition(3).itemView, R.id.tv_exchange);
        assertEquals("该优惠券已兑完", ShadowToast.getTextOfLatestToast());
        assertEquals(couponsBefore + 1, rows("userCoupons", USER_1).size());
        assertEquals(25, balance(USER_1), 0);

        // The centre shows 25 once the exchange screen's result has reached it.
        returnResult(score, exchange);
        assertEquals("25", text(row(score, 0), R.id.tv_my_score));
    }

    @Test
    public void theGameSpendsCoinsOnADrawAndTheCentreFollows() {
        login(USER_1);
        ScoreActivity score = start(ScoreActivity.class);
        click(row(score, 0), R.id.iv_score_game);
        ScoreGameActivity game = openForResult(score, ScoreGameActivity.class);
        // A draw here costs 10 coins; the wheel's first and last labels are read from tv_rate_0
        // and tv_rate_9.
        assertEquals("每次 10 猫币", text(game, R.id.tv_score_need));
        assertEquals("325", text(game, R.id.tv_score_now));
        assertEquals("5猫币", text(game, R.id.tv_rate_0));
        assertEquals("升级礼券", text(game, R.id.tv_rate_9));

        // Back is pressed right after the draw starts and must not finish the screen;
        // idleFor(20000) then lets the draw run to its end.
        click(game, R.id.iv_get_now);
        click(game, R.id.iv_back);
        assertFalse("leaving is refused during the draw", game.isFinishing());
        idleFor(20000);

        // The prize is whatever the server drew, so it is looked up from the single lotteryDraws
        // row instead of being fixed by the test.
        List<JsonObject> draws = rows("lotteryDraws", USER_1);
        assertEquals(1, draws.size());
        JsonObject prize;
        synchronized (server.store()) {
            prize = server.store().find("lotteryPrizes", "id", Store.str(draws.get(0), "prizeId"));
        }
        String message;
        // The dialog text follows awardType: 1 names the coupon's title, 2 names the coins won,
        // and anything else gives a generic success.
        switch (Store.integer(prize, "awardType")) {
            case 1:
                JsonObject coupon;
                synchronized (server.store()) {
                    coupon = server.store().find("coupons", "couponId", Store.str(prize, "couponId"));
                }
                message = "成功获得" + Store.str(coupon, "title");
                break;
            case 2:
                message = "成功获得" + Store.integer(prize, "integral") + "猫币";
                break;
            default:
                message = "抽奖成功";
        }
        assertEquals(message, text(showingDialog().getWindow().getDecorView(), R.id.tv_score_msg));
        // 325 minus the 10-coin draw plus the prize's integral, e.g. 315 + 5 = 320 for a 5-coin
        // prize.
        int expected = 315 + Store.integer(prize, "integral");
        assertEquals(expected, balance(USER_1), 0);
        assertEquals(String.valueOf(expected), text(game, R.id.tv_score_now));

        // The centre's header takes the game's final balance once the game's result is returned.
        returnResult(score, game);
        assertEquals(String.valueOf(expected), text(row(score, 0), R.id.tv_my_score));
    }

    @Test
    public void withTooFewCoinsTheGameRefusesToDraw() {
        login(USER_3);
        ScoreGameActivity game = start(ScoreGameActivity.class);
        // USER_3 has 0 coins, so a draw costing 10 is refused before any draw row is stored, and
        // the balance stays 0.
        assertEquals("0", text(game, R.id.tv_score_now));
        click(game, R.id.iv_get_now);
        assertEquals("猫币不足", ShadowToast.getTextOfLatestToast());
        assertTrue(rows("lotteryDraws", USER_3).isEmpty());
        assertEquals(0, balance(USER_3), 0);
    }
}
