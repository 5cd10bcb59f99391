/*
 * Shows a launch screen with a randomly chosen local image, then requests runtime permissions and,
 * whatever the answer, records the device ID, starts two network requests (splash ad and air-drop
 * switch) and launches SkipToNextTask. That task holds the screen until at least SLEEP_TIME ms
 * have passed since startTime. If the ad response has filled mADBean by then, it shows the ad
 * layer and runs AdTimerTask's countdown; otherwise it moves on at once. Moving on means
 * GuideActivity when the stored guide_flag_changed value is empty and MainActivity otherwise.
 * Tapping skip or the ad cancels the countdown and sets skipInterrupt before navigating itself.
 */
package com.jalvitix.catshitstar.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.databinding.DataBindingUtil;
import android.os.AsyncTask;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.jalvitix.catshitstar.BaseApplication;
import com.jalvitix.catshitstar.MainActivity;
import com.jalvitix.catshitstar.R;
import com.jalvitix.catshitstar.bean.ADBean;
import com.jalvitix.catshitstar.bean.SplashADBean;
import com.jalvitix.catshitstar.databinding.ActivityWelcomeBinding;
import com.jalvitix.catshitstar.utils.HttpUtils;
import com.jalvitix.catshitstar.utils.RxTransformerHelper;
import com.jalvitix.catshitstar.utils.SPUtils;
import com.jalvitix.catshitstar.utils.ToastUtils;
import com.umeng.analytics.MobclickAgent;
import com.yanzhenjie.permission.Action;
import com.yanzhenjie.permission.AndPermission;

import java.util.List;
import java.util.Random;

import rx.Subscriber;
import rx.functions.Action1;

/**
 * 启动页
 */
public class SplashActivity extends BaseActivity{

    /**
     * Minimum time in milliseconds, measured from startTime, before SkipToNextTask lets the flow
     * continue.
     */
    public static final int SLEEP_TIME = 2000;//启动页停留2秒
    private Context mContext = this;
    /**
     * Set in initNetData before the permission request, so time spent in the permission dialog
     * counts toward SLEEP_TIME.
     */
    private long startTime;//启动开始的时间
    private long finishTime;//启动完成的时间
    /**
     * Created in LoginMain and kept here so onDestroy can cancel it.
     */
    private SkipToNextTask initTask;//异步任务
    /**
     * Created alongside initTask but executed only from SkipToNextTask.onPostExecute when an ad is
     * present; the skip and ad click handlers cancel it.
     */
    private AdTimerTask adTimerTask;//广告的计时任务
    private ActivityWelcomeBinding binding;
    /**
     * Filled asynchronously by getAdData; SkipToNextTask reads it once when its wait ends, so an
     * ad response that arrives later is never shown.
     */
    private SplashADBean mADBean;//跳转页面的对应的数据
    //随机加载图片
    public static final int[] IMG_RES = {
            R.drawable.splash_per_v2_1, R.drawable.splash_per_v2_2,
            R.drawable.splash_per_v2_3, R.drawable.splash_per_v2_4,
            R.drawable.splash_per_v2_5, R.drawable.splash_per_v2_6,
            R.drawable.splash_per_v2_7, R.drawable.splash_per_v2_8,
            R.drawable.splash_per_v2_9, R.drawable.splash_per_v2_10};
    /**
     * Set by the skip and ad click handlers so the countdown's completion does not start a second
     * navigation.
     */
    private boolean skipInterrupt = false;//用户跳过结束标记

    @Override
    public void getIntentData() {
    }

    @Override
    public void setContent() {
        // The binding gives access to the ad views used later by getAdData and both tasks.
        binding = (ActivityWelcomeBinding) DataBindingUtil.setContentView(this, R.layout.activity_welcome);
        /**
         * 获取版本号
         */
        try {
            // A failure to read the version is only logged, and BaseApplication.versionName is
            // then left as it was.
            getVersionName();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public void initView() {
        /**
         * 友盟分析的加密
         */
        MobclickAgent.enableEncrypt(true);
        /**
         * 随机加载图片
         */
        ImageView iv_splash_msg = (ImageView) findViewById(R.id.iv_splash_msg);
        // nextInt(10) gives 0 to 9, so imageNumber is 1 to 10 and the index below is 0 to 9; for
        // example a draw of 4 gives imageNumber 5 and loads splash_per_v2_5.
        int imageNumber = new Random().nextInt(10) + 1;
        int resId = IMG_RES[imageNumber - 1];
        Glide.with(mContext)
                .load(resId)
                .transition(DrawableTransitionOptions.withCrossFade())
                .into(iv_splash_msg);
    }

    @Override
    public void initNetData() {
        startTime = System.currentTimeMillis();
        // Everything after this point runs from the permission callbacks.
        getPermission();
    }

    /**
     * 01.1 权限获取
     */
    private void getPermission() {
        // Both the granted and the denied callbacks re-check all three permissions and call
        // LoginMain either way, so the launch continues even when the user refuses; the only
        // difference is the warning toast when any permission is still missing.
        AndPermission.with(this)
                .runtime()
                .permission("android.permission.ACCESS_FINE_LOCATION", "android.permission.READ_PHONE_STATE",
                        "android.permission.WRITE_EXTERNAL_STORAGE")
                .onGranted(new Action<List<String>>() {
                    @Override
                    public void onAction(List<String> permissions) {
                        boolean has = AndPermission.hasPermissions(mContext, "android.permission.ACCESS_FINE_LOCATION",
                                "android.permission.READ_PHONE_STATE", "android.permission.WRITE_EXTERNAL_STORAGE");
                        if (has) {
                            //正常登录主页面
                            LoginMain();
                        } else {
                            ToastUtils.showLong(mContext, "某些权限无法获取, 程序可能无法正常运行");
                            //正常登录主页面
                            LoginMain();
                        }
                    }
                })
                .onDenied(new Action<List<String>>() {
                    @Override
                    public void onAction(List<String> permissions) {
                        boolean has = AndPermission.hasPermissions(mContext, "android.permission.ACCESS_FINE_LOCATION",
                                "android.permission.READ_PHONE_STATE", "android.permission.WRITE_EXTERNAL_STORAGE");
                        if (has) {
                            //正常登录主页面
                            LoginMain();
                        } else {
                            ToastUtils.showLong(mContext, "某些权限无法获取, 程序可能无法正常运行");
                            //正常登录主页面
                            LoginMain();
                        }
                    }
                })
                .start();


    }

    /**
     * 登录主页面
     */
    private void LoginMain() {
        //①权限读取imei码（设备号）
        if (AndPermission.hasPermissions(mContext, "android.permission.READ_PHONE_STATE")) {
            //获取手机的唯一设备号
            String imei = "";
            TelephonyManager mTelephonyManager = null;
            try {
                mTelephonyManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
                // Any exception from the telephony service is swallowed, leaving imei empty;
                // without READ_PHONE_STATE this whole block is skipped and BaseApplication.imei
                // keeps its previous value.
                imei = mTelephonyManager.getDeviceId();
            } catch (Exception e) {
            }
            if (!TextUtils.isEmpty(imei)) {
                BaseApplication.imei = imei;
            } else {
                BaseApplication.imei = "";
            }
        }
        //②开屏广告的展示
        getAdData();
        //③空投开关的请求
        getAirDropData();
        //二、开始异步任务并展示开屏页
        initTask = new SkipToNextTask();
        // The timer task is built here but not started; its execute call sits in SkipToNextTask,
        // so it runs only after the wait and only when an ad exists. An AsyncTask can be executed
        // once, so this instance serves a single countdown.
        adTimerTask = new AdTimerTask();
        // Both network requests above are already in flight, so this wait runs concurrently with
        // them.
        initTask.execute();
    }

    /**
     * 02.1 获取空投开关的状态
     */
    private void getAirDropData() {
        HttpUtils.getObserveHttpService().getAirDropData()
                .compose(RxTransformerHelper.<List<ADBean>>verifyBasicBusiness(mContext))
                .subscribe(new Action1<List<ADBean>>() {
                    @Override
                    public void call(List<ADBean> adBeanList) {
                        // Only the last element's nextPage counts: 3 switches air drop on, 2
                        // switches it off, and any other value or an empty list leaves
                        // BaseApplication.isAirDropState unchanged.
                        if (adBeanList.size() != 0) {
                            //取nextPage的值
                            int nextPage = adBeanList.get(adBeanList.size() - 1).getNextPage();
                            if (nextPage == 3) {//开启空投
                                BaseApplication.isAirDropState = true;
                            } else if (nextPage == 2) {//关闭空投
                                BaseApplication.isAirDropState = false;
                            }
                        }
                    }
                });
    }

    /**
     * 02.2 开屏广告的展示，网络获取数据
     */
    private void getAdData() {
        HttpUtils.getObserveHttpService().getADBean()
                .compose(RxTransformerHelper.<SplashADBean>verifyBasicBusiness(mContext))
                .subscribe(new Subscriber<SplashADBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    // Errors are dropped, leaving mADBean null so SkipToNextTask takes the no-ad
                    // path.
                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(SplashADBean bean) {
                        if (bean != null) {
                            mADBean = bean;
                            String picPath = mADBean.getPicPath();
                            // The image goes into the ad view while the ad layer is still hidden;
                            // the layer becomes visible only in SkipToNextTask.
                            Glide.with(mContext).load(picPath).into(binding.ivImgAd);
                        }
                    }
                });
    }

    /**
     * 一、adTimerTask 广告的计时任务3秒
     */
    @SuppressLint("StaticFieldLeak")
    class AdTimerTask extends AsyncTask<Integer, Integer, Integer> {
        @Override
        protected Integer doInBackground(Integer... params) {
            // Called with (0, 2) from SkipToNextTask, so the loop counts index 2, 1, 0 with a
            // one-second sleep before each step: the label reads 2s, 1s, 0s over about three
            // seconds and the result is 0.
            int nextSecond = params[0];//0
            int limitSecond = params[1];//2
            int data = 0;
            //计时操作，设置计时的时间点，1s是1000毫秒
            for (int index = limitSecond; index >= nextSecond; index--) {
                try {
                    // An interrupt from cancel(true) is only logged and the loop continues, but a
                    // cancelled task never reaches onPostExecute.
                    Thread.sleep(1000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                data = index;
                publishProgress(index);
            }
            return data;
        }

        @Override
        protected void onProgressUpdate(Integer... values) {
            super.onProgressUpdate(values);
            // Runs on the main thread, so it can update the skip label directly.
            int time = values[0];
            binding.tvSkipAd.setText(time + "s");
        }

        @Override
        protected void onPostExecute(Integer integer) {
            super.onPostExecute(integer);
            //用户没有跳过时，继续走完流程
            if (!skipInterrupt) {
                // An empty stored value, which is also the default when the key is absent, means
                // the guide has never been shown.
                String guideFlag = (String) SPUtils.get(mContext, "guide_flag_changed", "");
                if (TextUtils.isEmpty(guideFlag)) {
                    //guideFlag为空 未显示过引导页 跳转引导页
                    Intent intent = new Intent(mContext, GuideActivity.class);
                    startActivity(intent);
                    finish();
                } else {
                    //guideFlag不为空 显示过引导页，不显示引导页 主页
                    Intent intent = new Intent(mContext, MainActivity.class);
                    startActivity(intent);
                    finish();
                }
            }
        }
    }

    /**
     * 二、initTask异步任务 SkipToNextTask 展示开屏页
     */
    @SuppressLint("StaticFieldLeak")
    class SkipToNextTask extends AsyncTask<Void, Void, Void> {
        @Override
        protected Void doInBackground(Void... params) {
            // For example, if 500 ms have passed since startTime the thread sleeps 1500 ms; if the
            // permission dialog already took longer than SLEEP_TIME there is no sleep at all.
            long costTime = System.currentTimeMillis() - startTime;
            //判断下加载是否在2秒位置显示完成  加载2秒 显示完成了
            if (costTime < SLEEP_TIME) {
                try {
                    Thread.sleep(SLEEP_TIME - costTime);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            // mADBean is read only at this moment, so the ad flow is taken only if getAdData's
            // response arrived within the wait.
            if (mADBean != null) {
                //有数据 显示广告界面3秒
                binding.rlAdLayout.setVisibility(View.VISIBLE);
                //事件监听
                binding.llAdSkip.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Cancelling first and setting skipInterrupt keep the countdown from
                        // starting a second navigation.
                        adTimerTask.cancel(true);
                        skipInterrupt = true;
                        // Skipping always goes to MainActivity, without the guide-flag check used
                        // by the automatic path.
                        Intent intent = new Intent(mContext, MainActivity.class);
                        startActivity(intent);
                        finish();
                    }
                });
                binding.rlAdLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        adTimerTask.cancel(true);
                        skipInterrupt = true;
                        // Page type 202 opens HomeDetailActivity with the ad URL passed as the id;
                        // every other type opens H5Activity with the URL, image and bar colours.
                        if (mADBean.getPageType() == 202) {//帖子界面
                            Intent intent = new Intent(mContext, HomeDetailActivity.class);
                            intent.putExtra("id", mADBean.getUrl());
                            intent.putExtra("type", 30);
                            intent.putExtra("param_no", "");
                            intent.putExtra("param_value", "");
                            startActivity(intent);
                            finish();
                        } else {//H5界面
                            Intent intent = new Intent(mContext, H5Activity.class);
                            intent.putExtra("flag", "EMPTY");
                            intent.putExtra("id", mADBean.getUrl());
                            intent.putExtra("img_url", mADBean.getPicPath());
                            intent.putExtra("color_bar", mADBean.getNavigationBarColor());
                            intent.putExtra("color_font", mADBean.getFontColor());
                            intent.putExtra("type", 30);
                            intent.putExtra("param_no", "");
                            intent.putExtra("param_value", mADBean.getUrl());
                            startActivity(intent);
                            finish();
                        }
                    }
                });
                //执行一个任务3秒
                adTimerTask.execute(0, 2);
            } else {
                //无数据 不显示广告页面，跳转引导页或主页
                if (!skipInterrupt) {
                    // Same guide-or-main choice as in AdTimerTask.onPostExecute; skipInterrupt can
                    // only be set by the handlers attached in the ad branch above.
                    String guideFlag = (String) SPUtils.get(mContext, "guide_flag_changed", "");
                    if (TextUtils.isEmpty(guideFlag)) {
                        //guideFlag为空 未显示过引导页 跳转引导页
                        Intent intent = new Intent(mContext, GuideActivity.class);
                        startActivity(intent);
                        finish();
                    } else {
                        //guideFlag不为空 显示过引导页，不显示引导页 主页
                        Intent intent = new Intent(mContext, MainActivity.class);
                        startActivity(intent);
                        finish();
                    }
                }
            }
        }
    }

    /**
     * 获取应用的版本名
     */
    private void getVersionName() throws Exception {
        //getPackageManager():该命令可以获取到application中保存的一些配置信息
        PackageInfo pckMan = getPackageManager().getPackageInfo(getPackageName(), 0);
        // Stores the version name in the shared static field on BaseApplication.
        BaseApplication.versionName = pckMan.versionName;
    }

    @Override
    protected void onDestroy() {
        // Either task is null if the activity closes before LoginMain ran; cancelling keeps a
        // pending onPostExecute from starting another activity after this one is destroyed.
        if (initTask != null) {
            initTask.cancel(true);
        }
        if (adTimerTask != null) {
            adTimerTask.cancel(true);
        }
        super.onDestroy();
        System.gc();
    }
}
