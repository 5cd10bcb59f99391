/*
 * Drives SignActivity against the test server: signing in, the streak gift, the draw, buying
 * coupons with coins, and what a visitor sees. Where a test needs a history, it inserts rows into
 * the store first. It then taps the screen and checks both its text and the stored rows, so a
 * screen showing stale state and the server refusing are both covered. The week strip is read
 * through today(), which uses the server's zone so the position matches the day the server counts.
 */
package com.jalvitix.catshitstar.score;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.google.gson.JsonObject;
import com.jalvitix.catshitstar.R;
import com.jalvitix.catshitstar.activity.H5Activity;
import com.jalvitix.catshitstar.activity.LoginActivity;
import com.jalvitix.catshitstar.activity.SettingActivity;
import com.jalvitix.catshitstar.activity.SignActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;
import java.util.List;

import backend.ScoreRoutes;
import backend.Store;
import cn.jpush.android.api.JPushInterface;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * Daily sign-in (SignActivity, opened from the home feed's sign-in entry): signing in once a day,
 * the streak, the draw and the coupons for coins, the push prompt and the share event.
 */
public class SignInTest extends ScoreTestBase {

    private static int today() {
        // getValue gives 1 for Monday to 7 for Sunday, and modulo 7 makes Sunday 0 and Saturday 6,
        // so a Wednesday gives strip position 3.
        return LocalDate.now(ScoreRoutes.ZONE).getDayOfWeek().getValue() % 7;
    }

    /** The week strip's entry for today. */
    private static View todayInStrip(SignActivity sign) {
        RecyclerView strip = sign.findViewById(R.id.rv_score);
        return strip.findViewHolderForAdapterPosition(today()).itemView;
    }

    @Test
    public void signingInAddsTodaysCoinsOnceAndASecondTryIsRefused() {
        login(USER_1);
        SignActivity before = start(SignActivity.class);
        assertEquals("签到赚猫币", text(before, R.id.tv_sign_in));
        assertEquals("325", text(before, R.id.tv_my_score));
        assertEquals(7, ((RecyclerView) before.findViewById(R.id.rv_score)).getAdapter().getItemCount());
        // Today's strip entry offers +10 for USER_1.
        assertEquals("+10", text(todayInStrip(before), R.id.tv_score_item));

        // Signed in on a second screen: the coins and the strip follow.
        SignActivity sign = start(SignActivity.class);
        click(sign, R.id.tv_sign_in);
        assertEquals("签到成功", ShadowToast.getTextOfLatestToast());
        assertEquals("今日已签", text(sign, R.id.tv_sign_in));
        // 325 + 10 = 335, and today's strip entry shows its signed mark.
        assertEquals("335", text(sign, R.id.tv_my_score));
        assertEquals(View.VISIBLE, todayInStrip(sign).findViewById(R.id.iv_sign_status).getVisibility());
        assertEquals(335, balance(USER_1), 0);

        // The first screen still offers to sign in: the server refuses and the screen says so.
        click(before, R.id.tv_sign_in);
        assertEquals("今天已经签到过了，明天再来吧", ShadowToast.getTextOfLatestToast());
        // One signIns row and a balance still at 335 show the refused attempt stored nothing.
        assertEquals(1, rows("signIns", USER_1).size());
        assertEquals(335, balance(USER_1), 0);

        // The screen that already signed in answers with a different message from the server's
        // refusal above.
        click(sign, R.id.tv_sign_in);
        assertEquals("今天已经签到了哦", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theSeventhDayInARowBringsTheStreakGift() {
        login(USER_1);
        // A sign-in 24 hours ago with serialNum 6 makes today's sign-in the seventh in a row.
        JsonObject yesterday = new JsonObject();
        yesterday.addProperty("recordId", "r-yesterday");
        yesterday.addProperty("userId", userId(USER_1));
        yesterday.addProperty("signInTime", System.currentTimeMillis() - 24L * 60 * 60 * 1000);
        yesterday.addProperty("serialNum", 6);
        yesterday.addProperty("integral", 30);
        synchronized (server.store()) {
            server.store().insert("signIns", yesterday);
        }

        SignActivity sign = start(SignActivity.class);
        // Today's entry offers the streak's +100, so 325 becomes 425, the new row has serialNum 7,
        // and the newest coin record is the streak gift.
        assertEquals("+100", text(todayInStrip(sign), R.id.tv_score_item));
        click(sign, R.id.tv_sign_in);
        assertEquals("425", text(sign, R.id.tv_my_score));
        List<JsonObject> signIns = rows("signIns", USER_1);
        assertEquals(7, Store.integer(signIns.get(signIns.size() - 1), "serialNum"));
        List<JsonObject> records = rows("integralRecords", USER_1);
        assertEquals("连续签到7天礼包", Store.str(records.get(records.size() - 1), "source"));
    }

    @Test
    public void theDrawSpendsCoinsAndGivesThePrizeTheServerDrew() {
        login(USER_1);
        SignActivity sign = start(SignActivity.class);
        assertEquals("猫币", text(sign, R.id.tv_rate_0));
        assertEquals("9.7", text(sign, R.id.tv_rate_1));
        assertEquals("7", text(sign, R.id.tv_rate_9));
        int couponsBefore = rows("userCoupons", USER_1).size();

        // Back during the draw gives a toast and leaves the screen open; idleFor(20000) then lets
        // the draw finish.
        click(sign, R.id.iv_get_gift_now);
        sign.onBackPressed();
        assertEquals("抽奖还没结束哦", ShadowToast.getTextOfLatestToast());
        assertTrue(!sign.isFinishing());
        idleFor(20000);

        List<JsonObject> draws = rows("lotteryDraws", USER_1);
        assertEquals(1, draws.size());
        JsonObject prize;
        synchronized (server.store()) {
            prize = server.store().find("lotteryPrizes", "id", Store.str(draws.get(0), "prizeId"));
        }
        Dialog dialog = showingDialog();
        assertEquals("恭喜获得" + Store.str(prize, "description"), text(dialog.getWindow().getDecorView(), R.id.tv_score_msg));
        // This draw costs 20, not the centre game's 10, so a prize worth 0 coins would leave 325 -
        // 20 = 305.
        double expected = 325 - 20 + Store.integer(prize, "integral");
        assertEquals(expected, balance(USER_1), 0);
        // The screen shows the balance as a whole number, hence the int cast.
        assertEquals(String.valueOf((int) expected), text(sign, R.id.tv_my_score));
        List<JsonObject> coupons = rows("userCoupons", USER_1);
        // Only a coupon prize, awardType 1, appends a user coupon, and that coupon carries the
        // prize's couponId; other prizes leave the count unchanged.
        if (Store.integer(prize, "awardType") == 1) {
            assertEquals(couponsBefore + 1, coupons.size());
            assertEquals(Store.str(prize, "couponId"), Store.str(coupons.get(coupons.size() - 1), "couponId"));
        } else {
            assertEquals(couponsBefore, coupons.size());
        }
    }

    @Test
    public void coinsBuyCouponsUntilTheyRunShort() {
        login(USER_1);
        SignActivity sign = start(SignActivity.class);
        click(sign, R.id.tv_exchange_gift);
        // The exchange panel is shown and the draw panel hidden, one at a time.
        assertEquals(View.VISIBLE, sign.findViewById(R.id.cl_exchange_gift).getVisibility());
        assertEquals(View.GONE, sign.findViewById(R.id.cl_random_gift).getVisibility());
        int couponsBefore = rows("userCoupons", USER_1).size();

        // This exchange turns 325 coins into 315 and appends a coupon with the id checked below.
        click(sign, R.id.tv_exchange_10);
        assertEquals("恭喜获得9.7折券", text(showingDialog().getWindow().getDecorView(), R.id.tv_score_msg));
        assertEquals("315", text(sign, R.id.tv_my_score));
        List<JsonObject> coupons = rows("userCoupons", USER_1);
        assertEquals(couponsBefore + 1, coupons.size());
        assertEquals("97745691798935234", Store.str(coupons.get(coupons.size() - 1), "couponId"));

        click(sign, R.id.tv_exchange_2000);
        // The dearer exchange is refused at 315 coins and changes neither the balance nor the
        // coupons.
        assertEquals("猫币不足", ShadowToast.getTextOfLatestToast());
        assertEquals(315, balance(USER_1), 0);
        assertEquals(couponsBefore + 1, rows("userCoupons", USER_1).size());
    }

    @Test
    public void aVisitorSeesThePushPromptAndTheShareEventAndMustLogInToSign() {
        // Push is stopped before the screen starts so the screen sees it as off and shows the
        // prompt; no user is logged in, so the score area asks for a login.
        JPushInterface.stopPush(RuntimeEnvironment.getApplication());
        SignActivity sign = start(SignActivity.class);
        assertEquals("请登录", text(sign, R.id.tv_my_score));

        assertEquals(View.VISIBLE, sign.findViewById(R.id.cl_notice).getVisibility());
        // The prompt's open button leads to the settings screen.
        click(sign, R.id.tv_open);
        nextStarted(sign, SettingActivity.class);

        assertEquals(View.VISIBLE, sign.findViewById(R.id.ll_event_container).getVisibility());
        assertEquals(View.VISIBLE, sign.findViewById(R.id.fl_banner_left).getVisibility());
        // The event's left banner opens H5Activity with the page address passed in the "id" extra.
        click(sign, R.id.siv_banner_left);
        Intent share = nextStarted(sign, H5Activity.class);
        assertEquals("https://m.shop.example/activity/share/invite.html", share.getStringExtra("id"));

        // For a visitor, both signing in and drawing lead to the login screen.
        click(sign, R.id.tv_sign_in);
        nextStarted(sign, LoginActivity.class);
        click(sign, R.id.iv_get_gift_now);
        nextStarted(sign, LoginActivity.class);
    }
}
