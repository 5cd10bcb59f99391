/*
 * Robolectric tests walk the member centre and the pages it leads to, using the backend store as
 * their fixture. Each test logs in a seeded user and may adjust store rows while holding the
 * store's lock. It then starts an activity and follows clicks with nextStarted, building each
 * target from the intent that was captured. Assertions read both screen text and store rows
 * (userCoupons, levelPrizeReceipts, levelPrizes), so each claim is checked to be recorded once,
 * not merely shown. Countdowns and page changes are advanced with idleFor.
 */
package com.jalvitix.catshitstar.score;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.google.gson.JsonObject;
import com.jalvitix.catshitstar.R;
import com.jalvitix.catshitstar.activity.ExpScoreRulesActivity;
import com.jalvitix.catshitstar.activity.GiftDetailActivity;
import com.jalvitix.catshitstar.activity.PeripheralActivity;
import com.jalvitix.catshitstar.activity.ScoreDetailActivity;
import com.jalvitix.catshitstar.activity.VipCenterActivity;
import com.jalvitix.catshitstar.activity.VipDetailActivity;
import com.jalvitix.catshitstar.ui.activity.UserInfoEditActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import backend.Api;
import backend.ScoreRoutes;
import backend.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The member centre (VipCenterActivity, from the mine tab): level and exp progress, the level
 * gifts with their states, the peripherals, the level pages with the exp rules, and the exp history.
 */
public class VipTest extends ScoreTestBase {

    /**
     * Sets the user's birthday to day 1 of the current month, 25 years back, keeping the current
     * time of day. The date is computed in ScoreRoutes.ZONE rather than the JVM's default zone, so
     * the month matches the backend's month whatever day the test runs.
     */
    private void setBirthdayThisMonth(String phone) {
        long now = System.currentTimeMillis();
        int year = java.time.Instant.ofEpochMilli(now).atZone(ScoreRoutes.ZONE).getYear();
        long birthday = java.time.Instant.ofEpochMilli(now).atZone(ScoreRoutes.ZONE).withYear(year - 25)
                .withDayOfMonth(1).toInstant().toEpochMilli();
        synchronized (server.store()) {
            server.store().update("users", "mobile", phone, u -> u.addProperty("birthday", birthday));
        }
    }

    /**
     * Takes the couponId of the last userCoupons row the rows helper returns for the user, which
     * the tests read as the coupon just claimed. It throws when the user has no coupon rows.
     */
    private String couponOfLastUserCoupon(String phone) {
        List<JsonObject> coupons = rows("userCoupons", phone);
        return Store.str(coupons.get(coupons.size() - 1), "couponId");
    }

    @Test
    public void theCentreShowsLevelAndProgressAndTheLevelGiftsAreClaimedOnce() {
        login(USER_1);
        setBirthdayThisMonth(USER_1);
        VipCenterActivity vip = start(VipCenterActivity.class);
        // A level-2 user sees only gift 1 (birthday) and gift 2 (upgrade). Gift 3, the
        // peripherals, appears for the level-3 user in a later test.
        assertEquals("二级居民", text(vip, R.id.tv_level));
        assertEquals("320", text(vip, R.id.tv_my_score));
        assertEquals("还需消费 68 元可升级至三级居民", text(vip, R.id.tv_level_up_msg));
        ProgressBar progress = vip.findViewById(R.id.pb_progress);
        assertEquals(800, progress.getMax());
        assertEquals(120, progress.getProgress());
        assertEquals(View.VISIBLE, vip.findViewById(R.id.rl_level_gif_1).getVisibility());
        assertEquals(View.VISIBLE, vip.findViewById(R.id.rl_level_gif_2).getVisibility());
        assertEquals(View.GONE, vip.findViewById(R.id.rl_level_gif_3).getVisibility());
        assertEquals(View.GONE, vip.findViewById(R.id.rl_level_gif_4).getVisibility());
        assertEquals("待领取", text(vip, R.id.tv_gif_state_1));
        assertEquals("待领取", text(vip, R.id.tv_gif_state_2));
        // The extra-prize event is on: its banner leads to the score centre.
        assertEquals(View.VISIBLE, vip.findViewById(R.id.siv_banner_left).getVisibility());

        // The upgrade gift: a coupon for this level.
        click(vip, R.id.rl_level_gif_2);
        // Building the gift page from the captured intent keeps the extras the centre chose for
        // this gift.
        GiftDetailActivity gift = start(GiftDetailActivity.class, nextStarted(vip, GiftDetailActivity.class));
        assertEquals("升级礼包", text(gift, R.id.tv_title));
        assertEquals("满99减15", text(gift, R.id.tv_coup_title));
        click(gift, R.id.tv_get_it_s);
        assertEquals("领取成功", ShadowToast.getTextOfLatestToast());
        // The button turns to "claimed" in place, and the newest coupon row, c004, confirms the
        // claim reached the store.
        assertEquals("已领取", text(gift, R.id.tv_get_it_s));
        assertEquals("c004", couponOfLastUserCoupon(USER_1));

        // The birthday gift, in the birthday month.
        click(vip, R.id.rl_level_gif_1);
        gift = start(GiftDetailActivity.class, nextStarted(vip, GiftDetailActivity.class));
        assertEquals("生日专享券 (满100减20) 优惠券一张", text(gift, R.id.tv_gift_msg_2));
        assertEquals("领取", text(gift, R.id.tv_get_it));
        click(gift, R.id.tv_get_it);
        assertEquals("领取成功", ShadowToast.getTextOfLatestToast());
        assertEquals("c109", couponOfLastUserCoupon(USER_1));

        // A fresh centre reads the gift states from the backend again, so both now show as
        // claimed.
        vip = start(VipCenterActivity.class);
        assertEquals("已领取", text(vip, R.id.tv_gif_state_1));
        assertEquals("已领取", text(vip, R.id.tv_gif_state_2));
        // Opening the upgrade gift directly with type 2 still shows it claimed. The receipt count
        // of two, one per gift, shows that the repeated views added no rows.
        gift = start(GiftDetailActivity.class, new android.content.Intent(vip, GiftDetailActivity.class)
                .putExtra("type", 2).putExtra("title", "升级礼包"));
        assertEquals("已领取", text(gift, R.id.tv_get_it_s));
        assertEquals(2, rows("levelPrizeReceipts", USER_1).size());
    }

    @Test
    public void withoutABirthdayTheBirthdayGiftAsksForIt() {
        login(USER_3);
        synchronized (server.store()) {
            // A birthday of 0 counts as none, so gift 1 asks for it to be filled in.
            server.store().update("users", "mobile", USER_3, u -> u.addProperty("birthday", 0));
        }
        VipCenterActivity vip = start(VipCenterActivity.class);
        assertEquals("一级居民", text(vip, R.id.tv_level));
        assertEquals("待填写", text(vip, R.id.tv_gif_state_1));
        // For a level-1 user the upgrade gift is hidden.
        assertEquals(View.GONE, vip.findViewById(R.id.rl_level_gif_2).getVisibility());
        click(vip, R.id.rl_level_gif_1);
        // Instead of a gift page, the click opens the profile editor to enter the birthday.
        nextStarted(vip, UserInfoEditActivity.class);
    }

    @Test
    public void peripheralsAreClaimedOnceWhileAnyAreLeft() {
        login(USER_2);
        VipCenterActivity vip = start(VipCenterActivity.class);
        assertEquals("三级居民", text(vip, R.id.tv_level));
        assertEquals("待领取", text(vip, R.id.tv_gif_state_3));
        click(vip, R.id.rl_level_gif_3);
        PeripheralActivity peripheral = start(PeripheralActivity.class, nextStarted(vip, PeripheralActivity.class));

        ViewPager pager = peripheral.findViewById(R.id.vp_star_peripherals);
        // There are three peripheral pages, one per level gift.
        assertEquals(3, pager.getAdapter().getCount());
        // It opens on the top-level gift, which is all given out.
        assertEquals(2, pager.getCurrentItem());
        assertEquals("已领完", text(peripheral, R.id.tv_get_it));
        pager.setCurrentItem(1);
        // Each page change is given 100 ms to settle before the button text is read.
        idleFor(100);
        assertEquals("暂不能领取", text(peripheral, R.id.tv_get_it));
        pager.setCurrentItem(0);
        idleFor(100);
        assertEquals("领取", text(peripheral, R.id.tv_get_it));
        // Page 0 (prize 30001) is the only one claimable, with 38 left.
        assertTrue(texts(pager).contains("仅剩 38 份"));

        click(peripheral, R.id.tv_get_it);
        assertEquals("奖品将于你产生的下次订单中一并寄出",
                ((android.widget.TextView) showingDialog().findViewById(android.R.id.message)).getText().toString());
        assertEquals("已领取", text(peripheral, R.id.tv_get_it));
        synchronized (server.store()) {
            // Prize 30001's receiveCount reads 13 after this claim.
            assertEquals(13, Store.integer(server.store().find("levelPrizes", "id", "30001"), "receiveCount"));
        }
        // A second claim is refused with a toast and adds no receipt.
        click(peripheral, R.id.tv_get_it);
        assertEquals("已经领取过了", ShadowToast.getTextOfLatestToast());
        assertEquals(1, rows("levelPrizeReceipts", USER_2).size());
    }

    @Test
    public void aPeripheralWhoseTimeIsUpKeepsItsStatusWhenTheOpeningPagesCountdownEnds() {
        login(USER_2);
        synchronized (server.store()) {
            // Opening page 30003 ends in ten seconds, while 30001 on page 0 has already ended.
            server.store().find("levelPrizes", "id", "30003").addProperty("endTime", Api.now() + 10000);
            server.store().find("levelPrizes", "id", "30001").addProperty("endTime", Api.now() - 1000);
        }
        PeripheralActivity peripheral = start(PeripheralActivity.class);
        ViewPager pager = peripheral.findViewById(R.id.vp_star_peripherals);
        assertEquals("已领完", text(peripheral, R.id.tv_get_it));
        pager.setCurrentItem(0);
        idleFor(100);
        assertEquals("暂不能领取", text(peripheral, R.id.tv_get_it));
        // The opening page's ten seconds run out while the user is on the first one.
        idleFor(15000);
        // When the opening page's countdown fires, page 0's not-claimable status must stay as it
        // was.
        assertEquals("暂不能领取", text(peripheral, R.id.tv_get_it));
    }

    @Test
    public void theLevelPagesTheExpRulesAndTheExpHistory() {
        login(USER_2);
        VipCenterActivity vip = start(VipCenterActivity.class);
        click(vip, R.id.app_bar_level_rules);
        VipDetailActivity detail = start(VipDetailActivity.class, nextStarted(vip, VipDetailActivity.class));
        ViewPager pager = detail.findViewById(R.id.vp_rules);
        // The detail pager has five level pages and opens on index 2, this user's level 3, showing
        // the exp progress.
        assertEquals(5, pager.getAdapter().getCount());
        assertEquals(2, pager.getCurrentItem());
        assertTrue(texts(pager).contains("(1250/3000)"));

        click(detail, R.id.tv_rule);
        ExpScoreRulesActivity rules = start(ExpScoreRulesActivity.class, nextStarted(detail, ExpScoreRulesActivity.class));
        LinearLayout levels = rules.findViewById(R.id.ll_exp_levels);
        // The rules page lists one row per level, and row 2 gives level 3's threshold.
        assertEquals(5, levels.getChildCount());
        assertEquals("Lv3 三级居民：1000", ((android.widget.TextView) levels.getChildAt(2)).getText().toString());

        // This click goes to the original centre, which is still alive behind the pages opened
        // from it.
        click(vip, R.id.tv_score_detail);
        ScoreDetailActivity history = start(ScoreDetailActivity.class, nextStarted(vip, ScoreDetailActivity.class));
        assertEquals("积分明细", text(history, R.id.tv_title));
        RecyclerView list = history.findViewById(R.id.rv_score_detail);
        // The history shows three entries, newest first, with the refund's deduction at the top.
        assertEquals(3, list.getAdapter().getItemCount());
        View newest = list.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("订单退款", text(newest, R.id.tv_title));
        assertEquals("-50积分", text(newest, R.id.tv_score));
        assertEquals("+500积分", text(list.findViewHolderForAdapterPosition(1).itemView, R.id.tv_score));
    }

    @Test
    public void theLevelPagesOpenBeforeTheLevelDataHasArrived() {
        login(USER_2);
        // Not yet resumed: the centre asks for the level data on resume.
        VipCenterActivity vip = Robolectric.buildActivity(VipCenterActivity.class).create().start().get();
        // Clicking before any level data has been requested must still open the detail pager with
        // all five levels.
        click(vip, R.id.app_bar_level_rules);
        VipDetailActivity detail = start(VipDetailActivity.class, nextStarted(vip, VipDetailActivity.class));
        assertEquals(5, ((ViewPager) detail.findViewById(R.id.vp_rules)).getAdapter().getCount());
    }
}
