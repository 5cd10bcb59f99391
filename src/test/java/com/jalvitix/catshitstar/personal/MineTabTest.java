/*
 * Checks the mine tab of MainActivity and the screens it opens. This covers the user details and
 * counters shown from the test server's data, which activity each entry starts, how the tab
 * follows login and logout, the settings screen's version check, push switch and cache clearing,
 * and the one-per-level upgrade gift. Every click is checked through the next started intent that
 * Robolectric records, and follow-on screens are built by hand from those intents. Results reach
 * the tab only when passed back with receiveResult.
 */
package com.jalvitix.catshitstar.personal;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.jalvitix.catshitstar.AppTestBase;
import com.jalvitix.catshitstar.MainActivity;
import com.jalvitix.catshitstar.R;
import com.jalvitix.catshitstar.activity.AboutActivity;
import com.jalvitix.catshitstar.activity.AddressManagerActivity;
import com.jalvitix.catshitstar.activity.CollectionActivity;
import com.jalvitix.catshitstar.activity.GiftActivity;
import com.jalvitix.catshitstar.activity.LoginActivity;
import com.jalvitix.catshitstar.activity.MsgCenterActivity;
import com.jalvitix.catshitstar.activity.MyGroupActivity;
import com.jalvitix.catshitstar.activity.NewDiscountActivity;
import com.jalvitix.catshitstar.activity.OrderActivity;
import com.jalvitix.catshitstar.activity.SettingActivity;
import com.jalvitix.catshitstar.activity.SuggestionActivity;
import com.jalvitix.catshitstar.activity.VipCenterActivity;
import com.jalvitix.catshitstar.activity.WebViewActivity;
import com.jalvitix.catshitstar.ui.activity.UserInfoEditActivity;
import com.jalvitix.catshitstar.utils.MyUtils;
import com.jalvitix.catshitstar.utils.SPUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

import backend.Store;
import cn.jpush.android.api.JPushInterface;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The "mine" tab (PersonalFragment in MainActivity) and the screens it opens that this area owns:
 * settings, about, the promise page and the upgrade gift.
 */
public class MineTabTest extends AppTestBase {

    /**
     * The account that every test in this class logs in with.
     */
    static final String USER1 = "13800000001";

    private ActivityController<MainActivity> mineTab() {
        // Starts MainActivity with the extra "id" set to 4, and the tests then find the mine tab's
        // views in place without tapping the tab.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("id", 4);
        return Robolectric.buildActivity(MainActivity.class, intent).setup();
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * Clicks the view and returns the activity the click started.
     */
    private static Intent clickAndNext(Activity host, int id) {
        // getNextStartedActivity removes the recorded intent from Robolectric's queue, so each
        // call sees only what this click started. A null result fails the test with the view's
        // resource name.
        host.findViewById(id).performClick();
        Intent next = shadowOf(host).getNextStartedActivity();
        assertNotNull("view " + host.getResources().getResourceEntryName(id) + " starts a screen", next);
        return next;
    }

    private static void assertOpens(Activity host, int id, Class<?> screen) {
        assertEquals(screen.getName(), clickAndNext(host, id).getComponent().getClassName());
    }

    /**
     * With the user logged in, the tab must show the name, the level name, the coupon-count text
     * and the unread badge, and each entry must open its activity. The address entry must pass
     * SELECT as false; the check defaults to true, so a missing extra fails. The promise entry
     * opens a WebViewActivity whose loaded URL is checked.
     */
    @Test
    public void mineTabShowsTheUserAndOpensTheirScreens() {
        login(USER1);
        MainActivity main = mineTab().get();

        assertEquals("小满", text(main, R.id.personal_user_name));
        assertEquals("二级居民", text(main, R.id.tv_level_name));
        // Two coupons are valid now (the third one ended), none ends within three days.
        assertEquals("您有 2 张优惠券可用", text(main, R.id.tv_coup_num));
        // Two unread messages.
        assertEquals(View.VISIBLE, main.findViewById(R.id.iv_msg_badge).getVisibility());

        assertOpens(main, R.id.personal_user_img, UserInfoEditActivity.class);
        assertOpens(main, R.id.ll_my_order, OrderActivity.class);
        assertOpens(main, R.id.ll_my_group, MyGroupActivity.class);
        assertOpens(main, R.id.ll_msg_center, MsgCenterActivity.class);
        assertOpens(main, R.id.ll_vip_center, VipCenterActivity.class);
        assertOpens(main, R.id.personal_collection_layout, CollectionActivity.class);
        assertOpens(main, R.id.personal_discount_layout, NewDiscountActivity.class);
        assertOpens(main, R.id.personal_settings, SettingActivity.class);
        assertOpens(main, R.id.personal_about, AboutActivity.class);
        assertOpens(main, R.id.personal_setting, SuggestionActivity.class);
        Intent addresses = clickAndNext(main, R.id.personal_addresses);
        assertEquals(AddressManagerActivity.class.getName(), addresses.getComponent().getClassName());
        assertFalse(addresses.getBooleanExtra("SELECT", true));
        Intent promise = clickAndNext(main, R.id.personal_chengnuo);
        assertEquals(WebViewActivity.class.getName(), promise.getComponent().getClassName());

        WebViewActivity web = Robolectric.buildActivity(WebViewActivity.class, promise).setup().get();
        assertEquals("https://m.shop.example/h5/promise.html", shadowOf((android.webkit.WebView) web.findViewById(R.id.webview)).getLastLoadedUrl());
    }

    /**
     * A user with three finished orders is asked for a review when the mine tab shows.
     */
    @Test
    public void mineTabAsksForAReviewAfterThreeFinishedOrders() {
        login(USER1);
        synchronized (server.store()) {
            // Two copies of a finished trade are inserted under new tids, which adds to the
            // finished trades the user already has.
            JsonObject finished = server.store().find("trades", "status", "TRADE_FINISHED");
            for (int i = 1; i <= 2; i++) {
                JsonObject trade = finished.deepCopy();
                trade.addProperty("tid", "finished" + i);
                server.store().insert("trades", trade);
            }
        }
        // This activity is built without the tab extra. idleFor(2500) lets delayed startup work
        // run before the mine tab is tapped, and the tap is expected to show the review dialog
        // with its app-market view.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        idleFor(2500);
        main.findViewById(R.id.rl_tab_mine).performClick();
        Dialog review = ShadowDialog.getLatestDialog();
        assertTrue(review.isShowing());
        assertNotNull(review.findViewById(R.id.tv_av_market));
    }

    /**
     * MyUtils.isLogin follows what login stores and logout clears: the mine tab shows the user or
     * the login entry, and its entries open their screens or the login screen.
     */
    @Test
    public void loginStateFollowsLoginAndLogout() {
        // The test starts logged out, so the name view shows the please-login text.
        ActivityController<MainActivity> controller = mineTab();
        MainActivity main = controller.get();
        assertEquals("请先登录", text(main, R.id.personal_user_name));

        // Logged out, an entry leads to the login screen, which reports back to the tab.
        Intent toLogin = clickAndNext(main, R.id.ll_my_order);
        assertEquals(LoginActivity.class.getName(), toLogin.getComponent().getClassName());
        // Logs in through the real screen. The code is requested, read back from the server's
        // record of the last code sent to that number, and entered. The finished login's result
        // code and intent are then handed to the tab by hand with receiveResult.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, toLogin).setup().get();
        ((EditText) login.findViewById(R.id.login_input_phone)).setText(USER1);
        login.findViewById(R.id.login_check_word).performClick();
        ((EditText) login.findViewById(R.id.login_input_pass_word)).setText(server.lastVerifyCode(USER1));
        login.findViewById(R.id.login_load).performClick();
        assertTrue(login.isFinishing());
        shadowOf(main).receiveResult(toLogin, shadowOf(login).getResultCode(), shadowOf(login).getResultIntent());
        assertTrue(MyUtils.isLogin(main));
        assertEquals("小满", text(main, R.id.personal_user_name));
        assertOpens(main, R.id.ll_my_order, OrderActivity.class);

        // Logout in the settings clears the token and opens the login screen.
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class,
                clickAndNext(main, R.id.personal_settings)).setup().get();
        // Logout asks for confirmation first. Only the confirm click clears the login, leaves the
        // stored token as an empty string (the default "x" would reveal a missing key), and starts
        // LoginActivity with refresh 3 while settings finishes.
        settings.findViewById(R.id.quit_app).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertEquals("退出登录", ((TextView) confirm.findViewById(R.id.tv_delete_dialog)).getText().toString());
        confirm.findViewById(R.id.tv_commit_delete).performClick();
        assertFalse(MyUtils.isLogin(settings));
        assertEquals("", SPUtils.get(settings, "token", "x"));
        Intent after = shadowOf(settings).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), after.getComponent().getClassName());
        assertEquals(3, after.getIntExtra("refresh", 0));
        assertTrue(settings.isFinishing());

        // Back on the tab, it shows the login entry again.
        controller.pause().resume();
        assertEquals("请先登录", text(main, R.id.personal_user_name));
        assertEquals(LoginActivity.class.getName(), clickAndNext(main, R.id.ll_my_order).getComponent().getClassName());
    }

    @Test
    public void settingsVersionCheckPushAndCache() throws Exception {
        login(USER1);
        // A 4096-byte file in the app's cache directory gives the cache a size above zero to
        // clear.
        File junk = new File(RuntimeEnvironment.getApplication().getCacheDir(), "junk.bin");
        try (FileOutputStream out = new FileOutputStream(junk)) {
            out.write(new byte[4096]);
        }
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();

        // The server's latest version (1.1) is newer than the app's (1.0).
        assertEquals("—  V 1.0  —", text(settings, R.id.tv_version_name));
        assertEquals("检测到新版本", text(settings, R.id.tv_cur_version));
        // The update dialog's text is expected to include the release note, and its cancel view
        // dismisses it.
        settings.findViewById(R.id.rl_check_version).performClick();
        Dialog update = ShadowDialog.getLatestDialog();
        assertTrue(((TextView) update.findViewById(R.id.tv_update_info)).getText().toString().contains("肌肤测试"));
        update.findViewById(R.id.tv_update_cancel).performClick();
        assertFalse(update.isShowing());

        // Push on/off goes to the push service.
        CompoundButton push = settings.findViewById(R.id.switch_msg_notice);
        assertTrue(push.isChecked());
        // Toggling the switch stops and resumes push through JPushInterface, and the test reads
        // that state back with isPushStopped.
        push.setChecked(false);
        assertTrue(JPushInterface.isPushStopped(settings));
        push.setChecked(true);
        assertFalse(JPushInterface.isPushStopped(settings));

        // Clearing the cache empties it and shows the new size.
        String before = text(settings, R.id.buffer_memory_size);
        settings.findViewById(R.id.clear_storage).performClick();
        assertEquals("已清理掉无用缓存", ShadowToast.getTextOfLatestToast());
        assertFalse(junk.exists());
        // The shown size is only compared with the earlier text, not with a number, so any change
        // passes.
        assertFalse(before.equals(text(settings, R.id.buffer_memory_size)));

        // About shows the app's version.
        assertOpens(settings, R.id.about_us, AboutActivity.class);
        // About is built fresh rather than from the intent, because only its version label is
        // checked.
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
        assertEquals("—  V 1.0  —", text(about, R.id.tv_version_name));
    }

    @Test
    public void upgradeGiftIsGivenOncePerLevel() {
        login(USER1);
        // Coupons are counted in the store before and after the claim, so the check holds whatever
        // count the user starts with.
        int before = userCoupons(USER1);
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        GiftActivity gift = Robolectric.buildActivity(GiftActivity.class,
                clickAndNext(settings, R.id.rl_update_gift)).setup().get();

        // Level 2 brings one coupon.
        gift.findViewById(R.id.btn_get_gift).performClick();
        assertEquals("领取成功", ShadowToast.getTextOfLatestToast());
        assertTrue(gift.isFinishing());
        assertEquals(before + 1, userCoupons(USER1));

        // A second claim at the same level is refused and the screen stays.
        GiftActivity again = Robolectric.buildActivity(GiftActivity.class).setup().get();
        again.findViewById(R.id.btn_get_gift).performClick();
        assertEquals("暂无可领取的升级奖励", ShadowToast.getTextOfLatestToast());
        assertFalse(again.isFinishing());
        assertEquals(before + 1, userCoupons(USER1));
    }

    private int userCoupons(String phone) {
        synchronized (server.store()) {
            // Counts the userCoupons rows whose userId matches the user found by mobile number.
            JsonObject user = server.store().find("users", "mobile", phone);
            List<JsonObject> list = server.store().filter("userCoupons",
                    c -> Store.str(user, "userId").equals(Store.str(c, "userId")));
            return list.size();
        }
    }
}
