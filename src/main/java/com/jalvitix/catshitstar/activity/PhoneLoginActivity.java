/*
 * Logs a user in with a phone number and an SMS verification code. When started with flag 1, it
 * instead binds the phone to the authorization code it was given. Text watchers gate the UI: an
 * 11-character number enables the code button, and a 6-character code shows the login button.
 * Tapping the code button starts a 60-second countdown on a worker thread and requests a code from
 * the server. Tapping login sends either bindUserWithWechat or loadService, saves the returned
 * token with SPUtils, records sign-in with MobclickAgent, sets HomePageFragment.needReload and
 * finishes; the intent extras decide the title, the request and any result returned to the caller.
 */
package com.jalvitix.catshitstar.activity;

import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.jalvitix.catshitstar.R;
import com.jalvitix.catshitstar.bean.BindUserInfoBean;
import com.jalvitix.catshitstar.fragment.HomePageFragment;
import com.jalvitix.catshitstar.utils.ErrorVerify;
import com.jalvitix.catshitstar.utils.HttpUtils;
import com.jalvitix.catshitstar.utils.MyUtils;
import com.jalvitix.catshitstar.utils.RxTransformerHelper;
import com.jalvitix.catshitstar.utils.SPUtils;
import com.jalvitix.catshitstar.utils.StatisticsManager;
import com.jalvitix.catshitstar.utils.ToastUtils;
import com.jalvitix.catshitstar.utils.UMengUtils;
import com.umeng.analytics.MobclickAgent;

import rx.Subscriber;

/**
 * 手机号登录页面
 */

public class PhoneLoginActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Used both as an index value a caller can pass in and as the result code returned to that
     * caller after a plain login.
     */
    public static final int RESPONSE_CODE = 100;

    private ImageView iv_login_close;
    private EditText login_input_phone;
    private EditText login_input_pass_word;
    private TextView login_check_word;
    private ImageView btn_login_phone;

    /**
     * Cleared while the 60-second countdown runs; it is written from the worker thread and read on
     * the UI thread.
     */
    private Boolean clickable = true;
    /**
     * Only 1, 2 and RESPONSE_CODE change what happens after a plain login; any other value just
     * finishes.
     */
    private int index = 0; //从哪个位置进入登录页面的
    // 登录类型，绑定成功后保存到本地
    private int loginType = 0;
    private TextView login_logo;
    private TextView tv_login_msg;
    /**
     * 1 switches the page to bind mode: a different title, the bind request and a toast on entry.
     */
    private int flag;
    /**
     * Sent only by the bind request; null if the extra was not supplied.
     */
    private String authorizationCode;

    @Override
    public void setContent() {
        setContentView(R.layout.activity_phone_login);
    }

    @Override
    public void getIntentData() {
        Intent intent = getIntent();
        index = intent.getIntExtra("index", 0);
        flag = intent.getIntExtra("flag", 0);
        loginType = intent.getIntExtra("login_type", 0);
        authorizationCode = intent.getStringExtra("authorizationCode");
        // The "bindPhone" event is logged on every entry, whatever the flag.
        StatisticsManager.addEvent(mContext, "bindPhone");
    }

    @Override
    public void initView() {

        iv_login_close = (ImageView) findViewById(R.id.login_close);
        login_input_phone = (EditText) findViewById(R.id.login_input_phone);
        login_input_pass_word = (EditText) findViewById(R.id.login_input_pass_word);
        login_check_word = (TextView) findViewById(R.id.login_check_word);
        login_logo = (TextView) findViewById(R.id.login_logo);
        btn_login_phone = (ImageView) findViewById(R.id.login_load);
        login_input_phone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Exactly 11 characters counts as a usable number. Any other length swaps in a
                // listener that only shows a format toast. Because the listener is replaced on
                // each edit, the current length decides which handler a tap reaches.
                String tempName = "" + s;
                if (tempName.length() == 11) {
                    // During the countdown the label stays grey, but this activity is still
                    // attached as the listener; the clickable check in onClick stops a second
                    // request.
                    if (clickable) {
                        login_check_word.setTextColor(getResources().getColor(R.color.pink_fe4f6d));
                    }
                    login_check_word.setOnClickListener(PhoneLoginActivity.this);
                } else {
                    login_check_word.setTextColor(getResources().getColor(R.color.black_eeeeee));

                    login_check_word.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            ToastUtils.showShort(mContext, "手机号码格式有误");
                        }
                    });
                }

            }
        });

        /**
         * 密码监听
         * 控制登录按钮显示或不显示
         */
        login_input_pass_word.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                String tempName = "" + s;
                // Exactly 6 characters shows the login button; INVISIBLE hides it but keeps its
                // layout space.
                if (tempName.length() == 6) {
                    // 显示
                    btn_login_phone.setVisibility(View.VISIBLE);
                } else {
                    // 不显示
                    btn_login_phone.setVisibility(View.INVISIBLE);
                }
            }
        });

        iv_login_close.setOnClickListener(this);

        btn_login_phone.setOnClickListener(this);

        // Bind mode also changes the header text to say the phone number is required.
        if (flag == 1) {
            login_logo.setText("绑定手机(必填)");
            ToastUtils.showShort(mContext, "授权成功，请绑定手机号码");
        }
    }

    @Override
    public void initNetData() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.login_close:
                finish();
                break;
            case R.id.login_check_word://在edit变化获取验证码的监听里已做点击的处理（赋值了点击事件的）
                // The tap does nothing but show a toast when there is no network; the
                // "getBindCode" event is logged only when a network is present.
                if (MyUtils.isNetworkConnected(this)) {
                    StatisticsManager.addEvent(mContext, "getBindCode");
                    if (clickable) {
                        // The number is read before the request is sent, so edits made during the
                        // countdown do not change what is requested.
                        final String phoneNum = login_input_phone.getEditableText().toString();
                        // The worker thread sleeps one second per step and posts each label update
                        // to the UI thread. For i from 59 down to 0 that is 60 updates over about
                        // 60 seconds; the update with time 0 restores clickable, the "获取验证码" label
                        // and the pink colour.
                        new Thread(() -> {
                            // Clearing the flag makes further taps skip the request until the
                            // countdown reaches 0.
                            clickable = false;
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    login_check_word.setTextColor(getResources().getColor(R.color.black_eeeeee));
                                }
                            });
                            for (int i = 59; i >= 0; i--) {
                                final int time = i;
                                runOnUiThread(() -> {
                                    login_check_word.setText(time + "s后重发");
                                    if (time == 0) {
                                        clickable = true;
                                        login_check_word.setText("获取验证码");
                                        login_check_word.setTextColor(getResources().getColor(R.color.pink_fc5a6d));
                                    }
                                });
                                try {
                                    Thread.sleep(1000);
                                } catch (InterruptedException e) {
                                    e.printStackTrace();
                                }
                            }
                        }).start();
                        // The code request runs while the countdown runs. A reply of "success"
                        // moves focus to the code field so the user can type it at once; any other
                        // string shows a failure toast.
                        HttpUtils.getObserveHeadHttpService(mContext)
                                .getCheckWord(phoneNum, true)
                                .compose(RxTransformerHelper.verifyBasicBusiness(this))
                                .subscribe(data -> {
                                    String datas = data;
                                    if ("success".equals(datas)) {
                                        login_input_pass_word.setFocusable(true);
                                        login_input_pass_word.setFocusableInTouchMode(true);
                                        login_input_pass_word.requestFocus();
                                        login_input_pass_word.requestFocusFromTouch();
                                    } else {
                                        ToastUtils.showShort(mContext, "获取验证码失败");
                                    }
                                });
                    }
                } else {
                    ToastUtils.showShort(mContext, "请查看网络状态");
                }
                break;
            case R.id.login_load:
                // flag 1 binds the entered phone and code to authorizationCode; any other flag
                // does a plain phone login.
                if (flag == 1) {
                    StatisticsManager.addEvent(mContext, "bindApply");
                    HttpUtils.getObserveHeadHttpService(mContext)
                            .bindUserWithWechat(authorizationCode, login_input_phone.getText().toString(), login_input_pass_word.getText().toString())
                            .compose(RxTransformerHelper.applySchedulersResult(mContext, new ErrorVerify() {
                                @Override
                                public void call(String code, String desc) {
                                    Toast.makeText(mContext, desc, Toast.LENGTH_SHORT).show();
                                }

                                @Override
                                public void netError(Throwable e) {
                                    ToastUtils.showShort(mContext, "请查看网络状态");
                                }
                            }))
                            .subscribe(new Subscriber<BindUserInfoBean>() {
                                @Override
                                public void onCompleted() {

                                }

                                @Override
                                public void onError(Throwable e) {

                                }

                                @Override
                                public void onNext(BindUserInfoBean bindUserInfoBean) {
                                    // A null bean only shows a failure toast. Otherwise the token
                                    // and the intent's loginType are saved and the user id goes to
                                    // UMengUtils.onLogin before finishing.
                                    if (bindUserInfoBean != null) {
                                        String token = bindUserInfoBean.getToken();
                                        String userId = bindUserInfoBean.getUserId();
                                        // token放本地
                                        SPUtils.put(mContext, "token", token);
                                        SPUtils.put(mContext, "last_login_type", loginType);
                                        UMengUtils.onLogin(mContext, userId);
                                        //APP内数据统计
                                        MobclickAgent.onProfileSignIn(token);
                                        // Static flag read by HomePageFragment; set on each
                                        // successful bind and login.
                                        HomePageFragment.needReload = true;
                                        ToastUtils.showShort(mContext, "登录成功");
                                        // Bind mode finishes without calling setResult, unlike
                                        // some cases of the login branch.
                                        finish();
                                    } else {
                                        ToastUtils.showShort(mContext, "登录失败");
                                    }
                                }
                            });
                } else {
                    StatisticsManager.addEvent(mContext, "login");
                    HttpUtils.getObserveHeadHttpService(mContext)
                            .loadService(login_input_phone.getText().toString(), login_input_pass_word.getText().toString())
                            .compose(RxTransformerHelper.applySchedulersResult(mContext, new ErrorVerify() {
                                @Override
                                public void call(String code, String desc) {
                                    Toast.makeText(mContext, desc, Toast.LENGTH_SHORT).show();
                                }

                                @Override
                                public void netError(Throwable e) {
                                    ToastUtils.showShort(mContext, "请查看网络状态");
                                }
                            }))
                            .subscribe(data -> {
                                // In login mode the response itself is the token string; a null
                                // response shows a failure toast and the page stays open.
                                if (data != null) {
                                    String token = data;
                                    // token放本地
                                    SPUtils.put(mContext, "token", token);
                                    //APP内数据统计
                                    MobclickAgent.onProfileSignIn(token);
                                    // index 1 returns result code 5 with an empty intent, index 2
                                    // opens SplashActivity, and RESPONSE_CODE (100) returns 100.
                                    // Other values set no result.
                                    if (1 == index) {
                                        Intent intent = new Intent();
                                        setResult(5, intent);
                                    } else if (2 == index) {
                                        startActivity(new Intent(this, SplashActivity.class));
                                    } else if (index == RESPONSE_CODE) {
                                        setResult(RESPONSE_CODE);
                                    }
                                    // Set in each successful login case before finish, whichever
                                    // index branch ran.
                                    HomePageFragment.needReload = true;
                                    finish();
                                } else {
                                    ToastUtils.showShort(mContext, "登录失败");
                                }
                            });
                }
                break;
        }
    }
}
