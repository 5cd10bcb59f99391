/*
 * Signs a user in with a phone number and an SMS code, or attaches a phone number to an account
 * when the Intent's flag is 1. Watchers on the two inputs arm the code button once the number has
 * exactly 11 characters, and show the submit image once the code has at least 4. Tapping the code
 * button starts a countdown on a background thread and requests the code at the same time. The
 * shared clickable field keeps the button disarmed until the countdown ends. On success either
 * path stores the token, reports the sign-in to analytics, marks the home page for reload and
 * closes the screen.
 */
package com.jalvitix.catshitstar.activity;

import android.animation.ObjectAnimator;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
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
import com.jalvitix.catshitstar.utils.SizeUtils;
import com.jalvitix.catshitstar.utils.StatisticsManager;
import com.jalvitix.catshitstar.utils.ToastUtils;
import com.jalvitix.catshitstar.utils.UMengUtils;
import com.umeng.analytics.MobclickAgent;

import rx.Subscriber;

public class PhoneBindActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Used two ways: as an index value asking for a result, and as the result code set when a
     * normal login succeeds.
     */
    public static final int RESPONSE_CODE = 100;

    private ImageView iv_login_close;
    private EditText login_input_phone;
    private EditText login_input_pass_word;
    TextView login_check_word;
    private ImageView btn_login_phone;

    private TextView login_logo;

    /**
     * False for the whole countdown. It is cleared on the countdown thread and set back to true in
     * the last UI post, when the count reaches 0.
     */
    private Boolean clickable = true;

    /**
     * Chooses what a successful normal login does before closing: 1 sets result 5, 2 opens
     * SplashActivity, 100 sets RESPONSE_CODE, and any other value just finishes.
     */
    private int index = 0;
    /**
     * Read only by the bind path, which saves it as last_login_type; the normal login path does
     * not store it.
     */
    private int loginType = 0;
    private int flag;// 1 绑定手机操作，0 正常登录

    /**
     * Sent to bindUserWithWechat. getStringExtra gives null when the Intent lacks this extra.
     */
    private String authorizationCode;
    private TextView tv_login_msg;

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
        // Recorded on every open, for a normal login as well as a bind.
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

        //手机号输入监听
        login_input_phone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Concatenating with "" turns the Editable into a String. Only a length of exactly
                // 11 arms the button, so 10 or 12 characters leave it grey and toasting.
                if (("" + s).length() == 11) {
                    // During a countdown the text stays grey, but this activity is still attached
                    // as the listener; onClick checks clickable again.
                    if (clickable) {
                        login_check_word.setTextColor(getResources().getColor(R.color.pink_fe4f6d));
                    }
                    login_check_word.setOnClickListener(PhoneBindActivity.this);
                } else {
                    login_check_word.setTextColor(getResources().getColor(R.color.black_eeeeee));
                    // Replacing the listener means a number of the wrong length never reaches
                    // onClick and only shows the format toast.
                    login_check_word.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            ToastUtils.showShort(mContext, "手机号码格式有误");
                        }
                    });
                }
            }
        });

        login_input_pass_word.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // For example "123" keeps the submit image hidden and "1234" shows it. INVISIBLE
                // keeps its layout space, so nothing shifts.
                if (("" + s).length() >= 4) {
                    btn_login_phone.setVisibility(View.VISIBLE);

                } else {
                    btn_login_phone.setVisibility(View.INVISIBLE);
                }
            }
        });

        login_input_pass_word.setOnFocusChangeListener(new View.OnFocusChangeListener() {

            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    // Raises the code button by 32dp while the code field has focus.
                    ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(login_check_word, "translationY", -SizeUtils.dip2px(mContext, 32));
                    objectAnimator.setDuration(200);
                    objectAnimator.setRepeatCount(0);
                    objectAnimator.start();
                } else {
                    // The button drops back only if focus leaves an empty code field, so a typed
                    // code keeps it raised.
                    if (TextUtils.isEmpty("" + login_input_pass_word.getEditableText())) {
                        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(login_check_word, "translationY", 0);
                        objectAnimator.setDuration(200);
                        objectAnimator.setRepeatCount(0);
                        objectAnimator.start();
                    }
                }
            }
        });

        iv_login_close.setOnClickListener(this);
        btn_login_phone.setOnClickListener(this);

        // Only the heading and a toast change here; which request is sent is decided in onClick.
        if (flag == 1) {//绑定手机
            login_logo.setText("绑定手机(必填)");
            ToastUtils.showShort(mContext, "授权成功，请绑定手机号码");
        }
    }

    @Override
    public void initNetData() {

    }

    @Override
    public boolean isSupportSwipeBack() {
        // Swipe-back is turned off for this screen.
        return false;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.login_check_word:
                // When offline, no countdown starts and no request is sent.
                if (!MyUtils.isNetworkConnected(this)) {
                    ToastUtils.showShort(mContext, "请查看网络状态");
                } else {
                    // Logged on every tap with a network, even when a countdown is running and
                    // nothing else happens.
                    StatisticsManager.addEvent(mContext, "getBindCode");

                    if (clickable) {
                        //网络访问
                        String key = login_input_phone.getEditableText().toString();

                        // The loop runs for i from 59 down to 0, which is 60 steps one second
                        // apart. The first post shows "59s后重发" and each later one shows one less.
                        // When count is 0 the text returns to "获取验证码", turns pink and clickable
                        // becomes true.
                        new Thread(() -> {
                            // Set before any UI post, so further taps during the countdown skip
                            // this block.
                            clickable = false;
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    login_check_word.setTextColor(getResources().getColor(R.color.black_eeeeee));
                                }
                            });
                            for (int i = 59; i >= 0; i--) {
                                final int count = i;
                                runOnUiThread(() -> {
                                    login_check_word.setText(count + "s后重发");
                                    if (count == 0) {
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

                        // Runs alongside the countdown; a failed request neither stops nor resets
                        // it.
                        HttpUtils.getObserveHeadHttpService(mContext)
                                .getCheckWord(key, true)
                                .compose(RxTransformerHelper.verifyBasicBusiness(this))
                                .subscribe(s -> {
                                    // Only the exact string "success" moves focus to the code
                                    // input; any other value shows the failure toast.
                                    if ("success".equals(s)) {
                                        login_input_pass_word.setFocusable(true);
                                        login_input_pass_word.setFocusableInTouchMode(true);
                                        login_input_pass_word.requestFocus();
                                        login_input_pass_word.requestFocusFromTouch();

                                    } else {
                                        ToastUtils.showShort(mContext, "获取验证码失败");
                                    }
                                });

                    }
                }
                break;
            case R.id.login_load:
                // The bind path sends authorizationCode together with the typed phone number and
                // code.
                if (flag == 1) {
                    //点击了绑定
                    StatisticsManager.addEvent(mContext, "bindApply");
                    HttpUtils.getObserveHeadHttpService(mContext)
                            .bindUserWithWechat(authorizationCode,
                                    login_input_phone.getText().toString(),
                                    login_input_pass_word.getText().toString())
                            .compose(RxTransformerHelper.applySchedulersResult(mContext, new ErrorVerify() {
                                @Override
                                public void call(String retCode, String retMsg) {
                                    Toast.makeText(mContext, retMsg, Toast.LENGTH_SHORT).show();

                                }

                                @Override
                                public void netError(Throwable throwable) {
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
                                    // A null result shows the failure toast and leaves the screen
                                    // open for another try.
                                    if (bindUserInfoBean != null) {
                                        String token = bindUserInfoBean.getToken();
                                        String userId = bindUserInfoBean.getUserId();//友盟需要的user_id

                                        // The token and the login type are both saved through
                                        // SPUtils under fixed keys.
                                        SPUtils.put(mContext, "token", token);
                                        SPUtils.put(mContext, "last_login_type", loginType);

                                        UMengUtils.onLogin(mContext, userId);
                                        MobclickAgent.onProfileSignIn(token);
                                        // Sets a static flag on HomePageFragment so the home page
                                        // reloads.
                                        HomePageFragment.needReload = true;

                                        ToastUtils.showShort(mContext, "登录成功");
                                        finish();
                                    } else {

                                        ToastUtils.showShort(mContext, "登录失败");
                                    }
                                }
                            });
                } else {
                    // Here the response is the token itself. Unlike the bind path, it saves no
                    // last_login_type and makes no UMengUtils.onLogin call.
                    StatisticsManager.addEvent(mContext, "login");
                    HttpUtils.getObserveHeadHttpService(mContext)
                            .loadService(login_input_phone.getText().toString(),
                                    login_input_pass_word.getText().toString())
                            .compose(RxTransformerHelper.applySchedulersResult(mContext, new ErrorVerify() {
                                @Override
                                public void call(String retCode, String retMsg) {
                                    Toast.makeText(mContext, retMsg, Toast.LENGTH_SHORT).show();
                                }

                                @Override
                                public void netError(Throwable throwable) {
                                    ToastUtils.showShort(mContext, "请查看网络状态");
                                }
                            }))
                            .subscribe(s -> {
                                if (s != null) {
                                    SPUtils.put(mContext, "token", s);
                                    MobclickAgent.onProfileSignIn(s);
                                    // For example, index 1 returns result code 5 with an empty
                                    // Intent to the caller before finishing.
                                    if (1 == index) {
                                        setResult(5, new Intent());//刷新
                                    } else if (2 == index) {//为2时表示为Splash启动页跳转
                                        startActivity(new Intent(this, SplashActivity.class));
                                    } else if (index == RESPONSE_CODE) {//为100时返回登录成功结果
                                        setResult(RESPONSE_CODE);
                                    }
                                    // Set on every successful login, whatever index is.
                                    HomePageFragment.needReload = true;
                                    finish();
                                } else {
                                    ToastUtils.showShort(mContext, "登录失败");
                                }
                            });
                }
                break;
            case R.id.login_close:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(0, R.anim.act_bottom_out);
    }
}
