/*
 * Runs the login screen: phone number plus SMS code, and third-party login through WeChat, QQ and
 * Weibo. initView wires every listener. An 11-character phone number enables the code button,
 * which starts a 60-second countdown and requests a code. A code of at least 4 characters shows
 * the login button; on success the token is stored, user info is copied into BaseApplication
 * statics, and a result chosen from the "index" extra is set before finishing. QQ and Weibo run
 * ShareSDK authorization, then a server lookup, then checkBind; WeChat sends an auth request
 * carrying a server-issued state and finishes at once.
 */
package com.jalvitix.catshitstar.activity;

import android.animation.ObjectAnimator;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.support.v7.app.AlertDialog;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.Toast;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.PlatformDb;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;

import com.blankj.utilcode.util.AppUtils;
import com.qiyukf.unicorn.api.Unicorn;
import com.jalvitix.catshitstar.BaseApplication;
import com.jalvitix.catshitstar.MainActivity;
import com.jalvitix.catshitstar.R;
import com.jalvitix.catshitstar.bean.UserBean;
import com.jalvitix.catshitstar.bean.UserInfoDataBean;
import com.jalvitix.catshitstar.bean.WeChatBean;
import com.jalvitix.catshitstar.databinding.ActivityLoginBinding;
import com.jalvitix.catshitstar.fragment.HomePageFragment;
import com.jalvitix.catshitstar.utils.ErrorVerify;
import com.jalvitix.catshitstar.utils.HttpUtils;
import com.jalvitix.catshitstar.utils.MyUtils;
import com.jalvitix.catshitstar.utils.RetrofitUtils;
import com.jalvitix.catshitstar.utils.RxTransformerHelper;
import com.jalvitix.catshitstar.utils.SPUtils;
import com.jalvitix.catshitstar.utils.SizeUtils;
import com.jalvitix.catshitstar.utils.StatisticsManager;
import com.jalvitix.catshitstar.utils.ToastUtils;
import com.jalvitix.catshitstar.utils.UMengUtils;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 登陆界面
 */
public class LoginActivity extends BaseActivity implements PlatformActionListener {

    public static final String TAG = "LoginActivity";

    /**
     * Result code set on a successful login when the caller passed this value as the "index"
     * extra; RESPONSE_CODE_CART works the same way with 200.
     */
    public static final int RESPONSE_CODE = 100;
    public static final int RESPONSE_CODE_CART = 200;
    /**
     * Either "QQ" or "SINA". Both dialog handlers assign it before authorization starts, and
     * onComplete compares against it to pick the server endpoint and login type.
     */
    private String platform;
    /**
     * Filled in setContent; every view in this class is reached through it.
     */
    ActivityLoginBinding binding;

    /**
     * Copied from the "index" extra, default 0. 1 gives result code 5 after phone login, 2 opens
     * SplashActivity on close and after phone login, 100 or 200 are echoed back as the result
     * code, and any other value just finishes.
     */
    int index = 0;
    /**
     * Only the value 3 changes anything: back then opens MainActivity instead of finishing.
     */
    int refresh = 0;
    /**
     * False while the resend countdown runs. It is written from the countdown thread and read on
     * the UI thread when the button is tapped or recoloured.
     */
    Boolean clickable = true;

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    public void setContent() {
        // Inflates activity_login through data binding, sets it as the content view and keeps the
        // generated binding.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_login);
    }

    @Override
    public void getIntentData() {
        Intent intent = getIntent();
        // Both extras default to 0 when the caller omits them.
        index = intent.getIntExtra("index", 0);
        refresh = intent.getIntExtra("refresh", 0);
    }

    @Override
    public void initView() {
        BaseApplication.isCartChanged = true;
        StatisticsManager.addEvent(mContext, "intoLogin");
        // The WeChat button is hidden when the WeChat package is missing; weChatLogin checks again
        // through the WeChat API.
        if (!AppUtils.isAppInstalled("com.tencent.mm")) {
            binding.ivWechatLogin.setVisibility(View.GONE);
        }

        binding.loginInputPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Only the length is checked, not the characters. "13800138000" (11 characters)
                // arms the code button, while "1380013800" (10) falls to the else branch. The
                // click listener is replaced on every edit, so the last edit decides which one is
                // active.
                if (("" + s).length() == 11) {
                    // During a countdown the button stays gray even when a valid number is typed;
                    // the countdown itself turns it pink again at zero.
                    if (clickable) {
                        binding.loginCheckWord.setTextColor(getResources().getColor(R.color.pink_fe4f6d));
                    }
                    // Network and clickable are checked at tap time, not when the listener is
                    // attached. A tap during the countdown records the statistic but sends
                    // nothing.
                    binding.loginCheckWord.setOnClickListener(v -> {
                        //验证网络
                        if (!MyUtils.isNetworkConnected(LoginActivity.this)) {
                            ToastUtils.showShort(mContext, "请查看网络状态");
                            return;
                        }
                        StatisticsManager.addEvent(mContext, "getVcode");
                        //去网络请求
                        if (clickable) {
                            // The number is read at tap time, so edits made after the tap do not
                            // affect the request already sent.
                            String phoneNumber = binding.loginInputPhone.getEditableText().toString();
                            // A background thread paces the countdown so the UI thread never
                            // sleeps. It posts one UI update per second: "59s后重发" at once, then
                            // 58, 57 and so on. The post for 0 restores the label, colour and
                            // clickable about 59 seconds after the tap.
                            new Thread(() -> {
                                //60秒倒计时之后才能重新点击
                                clickable = false;
                                LoginActivity.this.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        binding.loginCheckWord.setTextColor(getResources().getColor(R.color.black_eeeeee));
                                    }
                                });
                                for (int i = 59; i >= 0; i--) {
                                    // Effectively final copy of the loop counter, needed because
                                    // the lambda below captures it.
                                    int finalI = i;
                                    LoginActivity.this.runOnUiThread(() -> {
                                        binding.loginCheckWord.setText("" + finalI + "s后重发");
                                        if (finalI == 0) {
                                            clickable = true;
                                            binding.loginCheckWord.setText("获取验证码");
                                            binding.loginCheckWord.setTextColor(getResources().getColor(R.color.pink_fe4f6d));
                                        }
                                    });
                                    try {
                                        Thread.sleep(1000);
                                    } catch (InterruptedException e) {
                                        e.printStackTrace();
                                    }
                                }
                            }).start();
                            //请求发送验证码
                            HttpUtils.getObserveHeadHttpService(mContext)
                                    .getCheckWord(phoneNumber, true)
                                    .compose(RxTransformerHelper.verifyBasicBusiness(LoginActivity.this))
                                    .subscribe(s1 -> {
                                        // The verifyBasicBusiness transformer produces s1. Only
                                        // the exact string "success" moves focus into the code
                                        // field; any other value shows a failure toast.
                                        if ("success".equals(s1)) {
                                            //输入验证码
                                            binding.loginInputPassWord.setFocusable(true);
                                            // The field is made focusable before requesting focus,
                                            // which would otherwise be refused.
                                            binding.loginInputPassWord.setFocusableInTouchMode(true);
                                            binding.loginInputPassWord.requestFocus();
                                            binding.loginInputPassWord.requestFocusFromTouch();
                                        } else {
                                            ToastUtils.showShort(mContext, "获取验证码失败");
                                        }
                                    });
                        }
                    });
                } else {
                    // For any length other than 11 the button turns gray, and a tap only reports a
                    // malformed number.
                    binding.loginCheckWord.setTextColor(getResources().getColor(R.color.black_eeeeee));
                    binding.loginCheckWord.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            ToastUtils.showShort(mContext, "手机号码格式有误");
                        }
                    });
                }
            }
        });

        //验证码至少4位时显示登录按钮
        binding.loginInputPassWord.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Four or more characters show the login button. INVISIBLE keeps its layout space,
                // so the screen does not shift as characters are typed or deleted.
                if (("" + s).length() >= 4) {
                    binding.loginLoad.setVisibility(View.VISIBLE);
                } else {
                    binding.loginLoad.setVisibility(View.INVISIBLE);
                }
            }
        });

        //验证码右侧获取验证码效果（改变y轴）
        binding.loginInputPassWord.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    // Slides the get-code label up by 32dp when the code field gains focus. Losing
                    // focus slides it back to 0 only if the field is empty, so the label stays
                    // raised once a code is typed.
                    ObjectAnimator animator = ObjectAnimator.ofFloat(binding.loginCheckWord, "translationY",
                            -SizeUtils.dip2px(mContext, 32));
                    animator.setDuration(200);
                    animator.setRepeatCount(0);
                    animator.start();
                } else {
                    //判断内容是不是空的
                    if (TextUtils.isEmpty("" + binding.loginInputPassWord.getEditableText())) {
                        ObjectAnimator animator = ObjectAnimator.ofFloat(binding.loginCheckWord, "translationY",
                                0f);
                        animator.setDuration(200);
                        animator.setRepeatCount(0);
                        animator.start();
                    }
                }
            }
        });

        binding.tvLoginQuestions.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Customer service opens only when the Unicorn service reports it is available;
                // otherwise a toast explains it is unavailable.
                if (Unicorn.isServiceAvailable()) {
                    mContext.startActivity(new Intent(mContext, CusSerActivity.class));
                } else {
                    ToastUtils.showShort(mContext, "当前客服不可用");
                }
            }
        });

        binding.loginClose.setOnClickListener(v -> {
            //跳闪屏页
            if (2 == index) {
                startActivity(new Intent(this, SplashActivity.class));
            }
            this.finish();
        });

        //手机号码验证码登陆
        binding.loginLoad.setOnClickListener(v -> {
            StatisticsManager.addEvent(mContext, "phoneLogin");
            // Sends the typed phone and code as they are at tap time. The ErrorVerify passed to
            // the transformer shows the server message for business errors and a network toast for
            // transport failures.
            HttpUtils.getObserveHeadHttpService(mContext)
                    .loadService(binding.loginInputPhone.getText().toString(), binding.loginInputPassWord.getText().toString())
                    .compose(RxTransformerHelper.applySchedulersResult(mContext, new ErrorVerify() {
                        @Override
                        public void call(String code, String msg) {
                            Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
                        }

                        @Override
                        public void netError(Throwable e) {
                            ToastUtils.showShort(mContext, "请查看网络状态");
                        }
                    })).subscribe(
                    s -> {
                        // s is the token. A null token is the only case treated as a failed login
                        // here.
                        if (s != null) {
                            //登陆成功，保存token，获取用户信息
                            SPUtils.put(mContext, "token", s);
                            //保存登录方式
                            SPUtils.put(mContext, "last_login_type", 0);
                            //友盟统计
                            MobclickAgent.onProfileSignIn(s);
                            // The token and last_login_type are saved before this call. Type 0
                            // marks phone login; checkBind stores 1 for QQ and 3 for Weibo.
                            HttpUtils.getObserveHeadHttpService(mContext).getUserInfo()
                                    .compose(RxTransformerHelper.verifyBasicBusiness(mContext))
                                    .subscribe(new Subscriber<UserInfoDataBean>() {
                                        @Override
                                        public void onCompleted() {

                                        }

                                        @Override
                                        public void onError(Throwable e) {

                                        }

                                        @Override
                                        public void onNext(UserInfoDataBean userInfoDataBean) {
                                            // These statics are filled only after the user-info
                                            // request succeeds, so they stay unset if it does not.
                                            BaseApplication.userName = userInfoDataBean.getUsername();
                                            BaseApplication.userID = userInfoDataBean.getUserId();
                                            BaseApplication.avatarPath = userInfoDataBean.getAvatarPicPath();
                                            //友盟统计
                                            Map<String, String> map = new HashMap<String, String>();
                                            map.put("userid", userInfoDataBean.getUserId());
                                            MobclickAgent.onEvent(mContext, "__login", map);
                                            //记录跳转传参
                                            if (1 == index) {
                                                // Index 1 returns result code 5 with an empty
                                                // intent.
                                                Intent intent = new Intent();
                                                setResult(5, intent);

                                            } else if (2 == index) {
                                                startActivity(new Intent(LoginActivity.this, SplashActivity.class));
                                            } else if (index == RESPONSE_CODE) {
                                                setResult(RESPONSE_CODE);
                                            } else if (index == RESPONSE_CODE_CART) {
                                                setResult(RESPONSE_CODE_CART);
                                            }
                                            // Raises the reload flag for the home page, then
                                            // finishes with the slide-out animation from the
                                            // finish override.
                                            HomePageFragment.needReload = true;
                                            LoginActivity.this.finish();
                                        }
                                    });
                        } else {
                            ToastUtils.showShort(mContext, "登录失败");
                        }
                    }
            );

        });

        binding.ivWechatLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both the WeChat event and the shared quick-login event are recorded on each tap.
                StatisticsManager.addEvent(mContext, "wechatLogin");
                StatisticsManager.addEvent(mContext, "quickLogin");
                BaseApplication.isCartChanged = true;
                // The overlay gets a do-nothing click listener so it consumes taps and controls
                // underneath cannot be pressed while the request is pending.
                binding.ivWaiting.setVisibility(View.VISIBLE);
                binding.ivWaiting.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //防止点击穿透
                    }
                });
                binding.pbWaiting.setVisibility(View.VISIBLE);
                // The request runs on a new thread and its result arrives on the main thread, so
                // weChatLogin and its finish call run on the UI thread.
                RetrofitUtils.newRetrofitUtilsInstance().getWeChatDataBean()
                        .subscribeOn(Schedulers.newThread())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Subscriber<WeChatBean>() {
                            @Override
                            public void onCompleted() {

                            }

                            @Override
                            public void onError(Throwable e) {

                            }

                            @Override
                            public void onNext(WeChatBean weChatBean) {
                                // The state value from the server becomes the state of the WeChat
                                // auth request.
                                String random = weChatBean.getData().getState();
                                weChatLogin(random);
                            }
                        });
            }
        });


        binding.tvPrivacyAgreement.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, SecretActivity.class);
                startActivity(intent);
            }
        });
        binding.tvMoreLoginWay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The bottom sheet offering QQ and Weibo login is built each time the link is
                // tapped.
                AlertDialog.Builder builder = new AlertDialog.Builder(mContext, R.style.dialog);
                View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_more_login_way, null,false);
                builder.setView(view);
                final AlertDialog loginDialog = builder.create();
                loginDialog.show();
                // The window is styled after show() because the gravity, animation and margin are
                // applied to the dialog window that show() has just displayed.
                Window window = loginDialog.getWindow();
                //代码设置布局样式
                window.setGravity(Gravity.BOTTOM); //底部
                window.setWindowAnimations(R.style.ShareDialog);//添加动画
                WindowManager.LayoutParams wl = window.getAttributes();
                // verticalMargin is a fraction of the screen height. On a 1920px-high screen it
                // lifts the sheet about 96px above the bottom.
                wl.verticalMargin = 0.05f;
                window.setAttributes(wl);
                ImageView ivQQLogin = (ImageView) view.findViewById(R.id.iv_qq_login);
                ImageView ivWeiboLogin = (ImageView) view.findViewById(R.id.iv_weibo_login);
                // Each option is hidden when its client app package is not installed.
                if(!AppUtils.isAppInstalled("com.tencent.mobileqq")){
                    ivQQLogin.setVisibility(View.GONE);
                }
                if(!AppUtils.isAppInstalled("com.sina.weibo")){
                    ivWeiboLogin.setVisibility(View.GONE);
                }
                ivQQLogin.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Each option closes the dialog, records statistics and blocks the screen
                        // with the overlay. It sets platform before starting authorization,
                        // because onComplete reads that field.
                        loginDialog.dismiss();
                        StatisticsManager.addEvent(mContext, "qqLogin");
                        StatisticsManager.addEvent(mContext, "quickLogin");
                        BaseApplication.isCartChanged = true;
                        binding.ivWaiting.setVisibility(View.VISIBLE);
                        binding.ivWaiting.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                //防止点击穿透
                            }
                        });
                        binding.pbWaiting.setVisibility(View.VISIBLE);
                        platform = "QQ";
                        qqLogoin();
                    }
                });
                ivWeiboLogin.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        loginDialog.dismiss();
                        StatisticsManager.addEvent(mContext, "sinaLogin");
                        StatisticsManager.addEvent(mContext, "quickLogin");
                        BaseApplication.isCartChanged = true;
                        binding.ivWaiting.setVisibility(View.VISIBLE);
                        binding.ivWaiting.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                //防止点击穿透
                            }
                        });
                        binding.pbWaiting.setVisibility(View.VISIBLE);
                        platform = "SINA";
                        sinaLogoin();
                    }
                });
            }
        });
    }

    @Override
    public void initNetData() {

    }

    //微信登陆请求
    private void weChatLogin(String id) {
        // Without a WeChat client a toast is shown and the activity stays open.
        if (!BaseApplication.mWxApi.isWXAppInstalled()) {
            ToastUtils.showShort(mContext, "请安装最新版微信客户端哦");
            return;
        }
        final SendAuth.Req req = new SendAuth.Req();
        // snsapi_userinfo asks WeChat for user-info scope; state carries the server-issued value
        // so the auth reply can be matched to it.
        req.scope = "snsapi_userinfo";
        req.state = id;
        BaseApplication.mWxApi.sendReq(req);
        // The activity does not wait for the WeChat reply; it finishes right after sending the
        // request.
        finish();
    }

    @Override
    public void onBackPressed() {
        // With refresh 3, back opens MainActivity with id 4 and returns without finishing this
        // activity. Any other value just finishes.
        if (3 == refresh) {
            Intent intent = new Intent(this, MainActivity.class);
            intent.putExtra("id", 4);
            startActivity(intent);
            return;
        }
        finish();
    }

    @Override
    public boolean isSupportSwipeBack() {
        // Swipe-back is turned off for this screen, so it closes only through the close button,
        // back or a login outcome.
        return false;
    }

    //新浪登陆
    private void sinaLogoin() {
        Platform sina = ShareSDK.getPlatform(SinaWeibo.NAME);
        // The value set here is later replaced, because authorize sets SSOSetting(false) before
        // showUser runs.
        sina.SSOSetting(true);
        authorize(sina); // 获取授权
    }

    //QQ登录
    private void qqLogoin() {
        Platform qq = ShareSDK.getPlatform(QQ.NAME);
        qq.SSOSetting(true);
        authorize(qq); // 获取授权
    }

    // 获取授权。
    private void authorize(Platform plat) {
        // A null platform is ignored, and none of the listener callbacks will fire.
        if (plat == null) {
            return;
        }
        // Any stored authorization is removed first, so showUser goes through a fresh
        // authorization instead of reusing old credentials.
        if (plat.isAuthValid()) {
            // 如果已经授权，清除数据
            plat.removeAccount(true);
        }
        // This activity is registered as the listener before showUser, so its onComplete, onError
        // and onCancel receive the outcome.
        plat.setPlatformActionListener(this);
        plat.SSOSetting(false); // 使用SSO授权，通过客户端授权
        plat.showUser(null); // 获取用户资料
    }

    @Override
    public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
        // Only the user-info action is handled; other actions are ignored. The openId and token
        // read from the platform database are sent to the server, which decides whether a phone
        // binding is still needed.
        if (i == Platform.ACTION_USER_INFOR) {
            PlatformDb platDB = platform.getDb();// 获取数据
            String openId = platDB.getUserId();
            String token = platDB.getToken();
            // The platform field picks the server endpoint and the login type given to checkBind:
            // 3 for Weibo, 1 for QQ. A failed server call just finishes the activity.
            if (this.platform.equals("SINA")) {
                //检查是不是已经绑定了手机号
                HttpUtils.getObserveHeadHttpService(mContext).getWeiboUserInfo("YOUR_WEIBO_APP_KEY", openId, token)
                        .subscribeOn(Schedulers.newThread())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Subscriber<UserBean>() {
                            @Override
                            public void onCompleted() {

                            }

                            @Override
                            public void onError(Throwable e) {
                                //返回结果失败，回上层
                                finish();
                            }

                            @Override
                            public void onNext(UserBean userBean) {
                                checkBind(userBean, 3);
                            }
                        });
            } else if (this.platform.equals("QQ")) {
                //检查是不是已经绑定了手机号
                HttpUtils.getObserveHeadHttpService(mContext).getQQUserInfo("YOUR_QQ_APP_ID", openId, token)
                        .subscribeOn(Schedulers.newThread())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Subscriber<UserBean>() {
                            @Override
                            public void onCompleted() {
                            }

                            @Override
                            public void onError(Throwable e) {
                                //返回结果失败，回上层
                                finish();

                            }

                            @Override
                            public void onNext(UserBean userBean) {
                                checkBind(userBean, 1);
                            }
                        });
            }
        }
    }

    /**
     * Decides the next step from the server's reply. If binding is required, it opens
     * PhoneBindActivity with flag 1, the authorization code and the login type. Otherwise it saves
     * the token and type, records analytics and sets the result. Here only index 100 and 200
     * change the result; unlike the phone path, 1 and 2 get no special handling.
     */
    public void checkBind(UserBean userBean, int type) {
        if (userBean.getData().isRequiredBind()) {
            String authorizationCode = userBean.getData().getAuthorizationCode();
            Intent intent = new Intent(mContext, PhoneBindActivity.class);
            intent.putExtra("flag", 1);
            intent.putExtra("authorizationCode", authorizationCode);
            intent.putExtra("login_type", type);
            startActivity(intent);
            // Plays the bind screen's slide-in before this activity leaves with its own slide-out.
            overridePendingTransition(R.anim.act_bottom_in, 0);
            finish();
        } else {
            String token = userBean.getData().getUserInfo().getToken();
            String userId = userBean.getData().getUserInfo().getUserId();
            SPUtils.put(mContext, "token", token);
            SPUtils.put(mContext, "last_login_type", type);
            //数据统计
            UMengUtils.onLogin(mContext, userId);
            MobclickAgent.onProfileSignIn(token);
            if (index == RESPONSE_CODE) {
                setResult(RESPONSE_CODE);
            } else if (index == RESPONSE_CODE_CART) {
                setResult(RESPONSE_CODE_CART);
            }
            HomePageFragment.needReload = true;
            finish();
        }
    }

    /**
     * 第三方登录失败
     */
    @Override
    public void onError(Platform platform, int i, Throwable throwable) {
        // Authorization errors and cancellations both end the screen and show the same failure
        // toast.
        finish();
        ToastUtils.showShort(mContext, "登录失败");
    }

    @Override
    public void onCancel(Platform platform, int i) {
        finish();
        ToastUtils.showShort(mContext, "登录失败");
    }

    @Override
    public void finish() {
        // Every finish call, including those in network and ShareSDK callbacks, plays the
        // act_bottom_out exit animation with no enter animation.
        super.finish();
        //退出动画
        overridePendingTransition(0, R.anim.act_bottom_out);
    }
}
