/*
 * Robolectric tests of phone sign-in. LoginActivity and PhoneBindActivity request an SMS code from
 * the test server. The tests read the code the server recorded, submit it, and check the saved
 * token against the server's sessions and users. typePhoneAndCode requires the get-code tap to
 * have produced a code and the submit button to show. The store lookups hold the store's lock like
 * every other reader. A further test installs a package so that one third-party button shows, then
 * follows its failed sign-in.
 */
package com.jalvitix.catshitstar.login;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.jalvitix.catshitstar.AppTestBase;
import com.jalvitix.catshitstar.BaseApplication;
import com.jalvitix.catshitstar.R;
import com.jalvitix.catshitstar.activity.LoginActivity;
import com.jalvitix.catshitstar.activity.PhoneBindActivity;
import com.jalvitix.catshitstar.utils.MyUtils;
import com.jalvitix.catshitstar.utils.SPUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import backend.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Sign-in by phone and SMS code on LoginActivity and PhoneBindActivity, and the third-party
 * sign-in buttons, which are not rebuilt.
 */
public class LoginTest extends AppTestBase {

    /**
     * Used by the login test. The bind test uses a different number so that a new user is created.
     */
    static final String PHONE = "13800000001";

    /**
     * Types the number, taps "get code", and answers with code (null: the code the server sent,
     * as the user reads it from the SMS); the submit button shows from 4 characters on.
     */
    private String typePhoneAndCode(Activity a, String phone, String code) {
        ((EditText) a.findViewById(R.id.login_input_phone)).setText(phone);
        // Asks for a code; the server keeps the last code sent to each number.
        a.findViewById(R.id.login_check_word).performClick();
        String sent = server.lastVerifyCode(phone);
        assertNotNull("a code was sent to " + phone, sent);
        ((EditText) a.findViewById(R.id.login_input_pass_word)).setText(code == null ? sent : code);
        // Every code typed here is long enough to reveal the submit button.
        assertEquals(View.VISIBLE, a.findViewById(R.id.login_load).getVisibility());
        return sent;
    }

    private JsonObject sessionOf(String token) {
        synchronized (server.store()) {
            // The sessions row for a token, looked up under the store lock.
            return server.store().find("sessions", "token", token);
        }
    }

    private String userIdOf(String phone) {
        synchronized (server.store()) {
            // Store.str reads userId from the users row found by its mobile field.
            return Store.str(server.store().find("users", "mobile", phone), "userId");
        }
    }

    @Test
    public void phoneLoginPair() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class).putExtra("index", 1);
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, intent).setup().get();

        // A number that is not 11 digits long sends nothing.
        ((EditText) login.findViewById(R.id.login_input_phone)).setText("1380000000");
        login.findViewById(R.id.login_check_word).performClick();
        assertEquals("手机号码格式有误", ShadowToast.getTextOfLatestToast());
        assertNull(server.lastVerifyCode("1380000000"));

        // A wrong code is refused with the server's message, and nothing is stored.
        String sent = typePhoneAndCode(login, PHONE, "000000");
        // If the sent code happens to be 000000, it is replaced by another wrong code so that this
        // step cannot log in.
        if (sent.equals("000000")) {
            ((EditText) login.findViewById(R.id.login_input_pass_word)).setText("111111");
        }
        login.findViewById(R.id.login_load).performClick();
        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());
        assertFalse(MyUtils.isLogin(login));
        // A refused code keeps the login screen open.
        assertFalse(login.isFinishing());

        // The right code logs in: the token is stored, the user read, and the screen returns to the
        // caller with result 5 (index 1).
        ((EditText) login.findViewById(R.id.login_input_pass_word)).setText(sent);
        login.findViewById(R.id.login_load).performClick();
        // "" is the default when no token is saved, so a non-empty value proves one was stored.
        String token = (String) SPUtils.get(login, "token", "");
        assertFalse(token.isEmpty());
        assertTrue(login.isFinishing());
        assertEquals(5, shadowOf(login).getResultCode());

        // The token is the server's session of that user, and the request after login (the
        // user's info) was answered for them.
        assertEquals(userIdOf(PHONE), Store.str(sessionOf(token), "userId"));
        // Logging in also fills the application's static user fields from the user-info reply.
        assertEquals(userIdOf(PHONE), BaseApplication.userID);
        assertEquals("小满", BaseApplication.userName);
        assertNull("the code is used up", server.lastVerifyCode(PHONE));
    }

    @Test
    public void thirdPartySignInIsUnavailable() {
        // WeChat is not installed: its button is hidden. QQ is, so its button shows; the sign-in
        // service answers that it is not available and the user is told the login failed.
        PackageInfo qq = new PackageInfo();
        // A PackageInfo with its name and ApplicationInfo is enough for the shadow package manager
        // to report the package as installed.
        qq.packageName = "com.tencent.mobileqq";
        qq.applicationInfo = new ApplicationInfo();
        qq.applicationInfo.packageName = qq.packageName;
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(qq);

        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        assertEquals(View.GONE, login.findViewById(R.id.iv_wechat_login).getVisibility());

        // The other sign-in ways are offered in a dialog, read here as the latest one shown.
        login.findViewById(R.id.tv_more_login_way).performClick();
        Dialog ways = ShadowDialog.getLatestDialog();
        assertEquals(View.GONE, ways.findViewById(R.id.iv_weibo_login).getVisibility());
        View qqButton = ways.findViewById(R.id.iv_qq_login);
        assertEquals(View.VISIBLE, qqButton.getVisibility());
        qqButton.performClick();
        assertEquals("登录失败", ShadowToast.getTextOfLatestToast());
        // A failed third-party sign-in still closes the login screen and stores no login.
        assertTrue(login.isFinishing());
        assertFalse(MyUtils.isLogin(login));
    }

    @Test
    public void phoneBindAfterThirdPartySignIn() {
        // What LoginActivity.checkBind starts when an account still needs a phone number.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PhoneBindActivity.class)
                .putExtra("flag", 1).putExtra("authorizationCode", "qq-auth").putExtra("login_type", 1);
        PhoneBindActivity bind = Robolectric.buildActivity(PhoneBindActivity.class, intent).setup().get();
        assertEquals("绑定手机(必填)", ((TextView) bind.findViewById(R.id.login_logo)).getText().toString());
        // The authorization toast shows as soon as the screen opens, before any input.
        assertEquals("授权成功，请绑定手机号码", ShadowToast.getTextOfLatestToast());

        String phone = "13900000009";
        // null types the code the server actually sent.
        typePhoneAndCode(bind, phone, null);
        bind.findViewById(R.id.login_load).performClick();

        assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
        assertTrue(bind.isFinishing());
        String token = (String) SPUtils.get(bind, "token", "");
        // The saved last_login_type matches the login_type extra of 1.
        assertEquals(1, SPUtils.get(bind, "last_login_type", 0));
        // A new number makes a new user, whom the stored token belongs to.
        assertNotNull(userIdOf(phone));
        assertEquals(userIdOf(phone), Store.str(sessionOf(token), "userId"));
    }
}
