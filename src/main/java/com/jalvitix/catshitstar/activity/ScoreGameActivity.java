/*
 * A points lottery screen that shows the current balance and ten prizes, runs a draw, and then
 * animates a highlight around the prize tiles. initNetData creates the presenter and requests the
 * balance and the prize list, and results arrive through the IScoreGameView callbacks. A tap on
 * the draw button, when no draw is running and the user is logged in, requests a draw;
 * getLotterySuccess then starts a chain of one-shot MyCountDownTimer instances. Each onFinish
 * moves the highlight one tile and schedules the next step, first speeding up and then slowing
 * down until it stops on the won prize. isStarted blocks leaving the screen during the animation,
 * and finish reports needRefresh back to the caller.
 */
package com.jalvitix.catshitstar.activity;

import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.CountDownTimer;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalvitix.catshitstar.R;
import com.jalvitix.catshitstar.bean.LotteryBean;
import com.jalvitix.catshitstar.bean.LotteryDetailListBean;
import com.jalvitix.catshitstar.bean.SignDetailBean;
import com.jalvitix.catshitstar.presenter.ScoreGamePresenterImpl;
import com.jalvitix.catshitstar.utils.MyUtils;
import com.jalvitix.catshitstar.utils.StatisticsManager;
import com.jalvitix.catshitstar.utils.ToastUtils;
import com.jalvitix.catshitstar.view.IScoreGameView;

import java.util.ArrayList;
import java.util.List;

/**
 * 积分抽奖界面
 */
public class ScoreGameActivity extends BaseActivity implements IScoreGameView {

    private Context mContext = this;
    private ImageView iv_back;
    private List<LotteryBean> mLottreyList = new ArrayList<>();
    private List<LinearLayout> mGiftList = new ArrayList<>();
    private List<TextView> mTextViews = new ArrayList<>();
    private ScoreGamePresenterImpl mPresenter;
    private LinearLayout iv_get_now;
    private String successMsg;
    private TextView tv_score_need;
    private TextView tv_score_now;
    /**
     * Delay in milliseconds of the next highlight step; it is changed on every step and set to 600
     * after a draw ends, so the first step of a later draw waits 600 ms.
     */
    private int startTime = 100;
    /**
     * Number of steps spent speeding up before the slow-down phase begins.
     */
    private int startCount = 30;
    /**
     * Shortest step delay; it is also the base delay from which the slow-down phase grows.
     */
    private int minTime = 50;
    /**
     * Steps taken in the current draw; count % 10 selects the highlighted tile.
     */
    private int count;
    private boolean isStarted;
    /**
     * Step delay at which the animation stops; set per draw from the won prize's position.
     */
    private int endTime;
    /**
     * Once set, the tick sound is no longer played.
     */
    private boolean isQuiet;
    //抽奖完成后，退出时通知上一页刷新数据
    private boolean needRefresh;
    private SoundPool mSoundPool;
    private int soundId;
    private CountDownTimer mTimer;
    /**
     * Result code sent by finish together with the need_refresh extra.
     */
    public static final int RESULT_CODE_REFRESH = 100;

    @Override
    public void setContent() {
        setContentView(R.layout.activity_score_game);
    }

    @Override
    public void getIntentData() {

    }

    @Override
    public void initView() {
        mSoundPool = new SoundPool(3, AudioManager.STREAM_MUSIC, 0);//最多同时播放3个 音乐流 默认质量
        soundId = mSoundPool.load(mContext, R.raw.like, 1);
        iv_back = (ImageView) findViewById(R.id.iv_back);
        iv_get_now = (LinearLayout) findViewById(R.id.iv_get_now);
        tv_score_need = (TextView) findViewById(R.id.tv_score_need);
        tv_score_now = (TextView) findViewById(R.id.tv_score_now);
        initItemViews();
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // While a draw animates, leaving is refused, and the tick sound is muted from then
                // on.
                if (!isStarted){
                    finish();
                }else {
                    isQuiet = true;
                    ToastUtils.showShort(mContext,"抽奖还没结束哦");
                }
            }
        });
        iv_get_now.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!isStarted){
                    if(MyUtils.isLogin(mContext)){
                        StatisticsManager.addEvent(mContext,"lotteryClick");
                        // Uses the same lottery id as the list request in initNetData, so the
                        // returned prize id can be matched against mLottreyList.
                        mPresenter.getLotteryData("8095772994812751070");
                    }else{
                        login();
                    }
                }
            }
        });
    }

    private void initItemViews() {

        // The ten labels and the ten tiles are added in matching order, so list index i refers to
        // the same prize in mTextViews, mGiftList and mLottreyList.
        TextView tv_rate_0 = (TextView) findViewById(R.id.tv_rate_0);
        TextView tv_rate_1 = (TextView) findViewById(R.id.tv_rate_1);
        TextView tv_rate_2 = (TextView) findViewById(R.id.tv_rate_2);
        TextView tv_rate_3 = (TextView) findViewById(R.id.tv_rate_3);
        TextView tv_rate_4 = (TextView) findViewById(R.id.tv_rate_4);
        TextView tv_rate_5 = (TextView) findViewById(R.id.tv_rate_5);
        TextView tv_rate_6 = (TextView) findViewById(R.id.tv_rate_6);
        TextView tv_rate_7 = (TextView) findViewById(R.id.tv_rate_7);
        TextView tv_rate_8 = (TextView) findViewById(R.id.tv_rate_8);
        TextView tv_rate_9 = (TextView) findViewById(R.id.tv_rate_9);
        mTextViews.add(tv_rate_0);
        mTextViews.add(tv_rate_1);
        mTextViews.add(tv_rate_2);
        mTextViews.add(tv_rate_3);
        mTextViews.add(tv_rate_4);
        mTextViews.add(tv_rate_5);
        mTextViews.add(tv_rate_6);
        mTextViews.add(tv_rate_7);
        mTextViews.add(tv_rate_8);
        mTextViews.add(tv_rate_9);

        LinearLayout ll_gift1 = (LinearLayout) findViewById(R.id.ll_gift1);
        LinearLayout ll_gift2 = (LinearLayout) findViewById(R.id.ll_gift2);
        LinearLayout ll_gift3 = (LinearLayout) findViewById(R.id.ll_gift3);
        LinearLayout ll_gift4 = (LinearLayout) findViewById(R.id.ll_gift4);
        LinearLayout ll_gift5 = (LinearLayout) findViewById(R.id.ll_gift5);
        LinearLayout ll_gift6 = (LinearLayout) findViewById(R.id.ll_gift6);
        LinearLayout ll_gift7 = (LinearLayout) findViewById(R.id.ll_gift7);
        LinearLayout ll_gift8 = (LinearLayout) findViewById(R.id.ll_gift8);
        LinearLayout ll_gift9 = (LinearLayout) findViewById(R.id.ll_gift9);
        LinearLayout ll_gift10 = (LinearLayout) findViewById(R.id.ll_gift10);
        mGiftList.add(ll_gift1);
        mGiftList.add(ll_gift2);
        mGiftList.add(ll_gift3);
        mGiftList.add(ll_gift4);
        mGiftList.add(ll_gift5);
        mGiftList.add(ll_gift6);
        mGiftList.add(ll_gift7);
        mGiftList.add(ll_gift8);
        mGiftList.add(ll_gift9);
        mGiftList.add(ll_gift10);
    }

    private void login() {
        Intent login = new Intent(mContext, LoginActivity.class);
        startActivity(login);
        overridePendingTransition(R.anim.act_bottom_in, 0);
    }

    private void showSuccessDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext, R.style.dialog);
        View layout = LayoutInflater.from(mContext).inflate(R.layout.share_success_dialog_layout, null, false);
        builder.setView(layout);
        final AlertDialog dialog = builder.create();
        dialog.show();
        Button btn_get_lottery = (Button) layout.findViewById(R.id.btn_get_lottery);
        TextView tv_score_msg = (TextView) layout.findViewById(R.id.tv_score_msg);
        tv_score_msg.setText(successMsg);
        btn_get_lottery.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        // Requests the balance again, so the displayed points reflect the cost of this draw.
        mPresenter.getSignDetail();
    }

    @Override
    public void initNetData() {
        mPresenter = new ScoreGamePresenterImpl(mContext, this);
        mPresenter.getSignDetail();
        mPresenter.getLotteryListData("8095772994812751070");
    }

    @Override
    public void loadLotteryList(LotteryDetailListBean data) {
        tv_score_need.setText("每次 " + data.getIntegralConsumption() + " 猫币");
        mLottreyList.addAll(data.getLotteryPrizeList());
        // Reads the first ten prizes, so the prize list must hold at least ten entries or get
        // throws.
        for (int i = 0; i < 10; i++) {
            mTextViews.get(i).setText(mLottreyList.get(i).getDescription());
        }

    }

    @Override
    public void getLotterySuccess(LotteryBean data) {
        int type = data.getAwardType();
        String id = data.getId();
        if (type == 1) {
            successMsg = "成功获得" + data.getCouponSnapshots().getTitle();
        } else if (type == 2) {
            successMsg = "成功获得" + data.getIntegral() + "猫币";
        } else {
            successMsg = "抽奖成功";
        }
        // If no loaded prize has the returned id, the animation stops on tile 0.
        int index = 0;
        for (int i = 0; i < mLottreyList.size(); i++) {
            if (id.equals(mLottreyList.get(i).getId())) {
                index = i;
                break;
            }
        }
        isStarted = true;
        // Derives the stop delay from the prize position. For index 0, endTime is 330: the
        // slow-down delays are 50, 80, … 320, 350, so the run stops after count reaches 41 and the
        // last tile lit was count 40, which is tile 0. In general, index k stops after lighting
        // tile (40+k) % 10 = k.
        endTime = (index + 1) * 30 + 300;
        // The duration equals the interval, so each timer fires only onFinish; the chain of new
        // timers drives the animation.
        mTimer = new MyCountDownTimer(startTime, startTime).start();

    }

    @Override
    public void loadSignDetail(SignDetailBean data) {
        tv_score_now.setText(MyUtils.getPriceStrFromDouble(data.getIntegral(), false));
    }


    class MyCountDownTimer extends CountDownTimer {

        public MyCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {

        }

        @Override
        public void onFinish() {
            // Lights the tile at count % 10 and restores the tile lit on the previous step.
            if (!isQuiet) {
                mSoundPool.play(soundId, 0.3f, 0.3f, 0, 0, 1f);
            }
            int index = count % 10;
            if (count >= 10) {
                // After the first lap, tile 0 follows tile 9, so the last tile is the one to
                // restore.
                if (index == 0) {
                    mGiftList.get(index).setBackgroundResource(R.drawable.pic_game_bg_score_gift_dark);
                    mGiftList.get(mGiftList.size() - 1).setBackgroundResource(R.drawable.pic_game_bg_score_gift);
                } else {
                    mGiftList.get(index).setBackgroundResource(R.drawable.pic_game_bg_score_gift_dark);
                    mGiftList.get(index - 1).setBackgroundResource(R.drawable.pic_game_bg_score_gift);
                }
            } else {
                // On the first step there is no previous tile to restore.
                if (index == 0) {
                    mGiftList.get(index).setBackgroundResource(R.drawable.pic_game_bg_score_gift_dark);
                } else {
                    mGiftList.get(index - 1).setBackgroundResource(R.drawable.pic_game_bg_score_gift);
                    mGiftList.get(index).setBackgroundResource(R.drawable.pic_game_bg_score_gift_dark);
                }
            }
            count++;
            if (count < startCount) {
                // Speeds up by 10 ms per step: count 1 gives 90, and so on down to count 5, which
                // gives 50. After that startTime is no longer above minTime, so later steps use
                // the minimum delay.
                if (startTime > minTime) {
                    startTime = 100 - count * 10;
                    mTimer = new MyCountDownTimer(startTime, startTime).start();
                } else {
                    mTimer = new MyCountDownTimer(minTime, minTime).start();
                }
            } else {
                // The check uses the delay of the step just run, so one more step is scheduled
                // after the last delay that is below endTime.
                if (startTime < endTime) {
                    // Slows down by 30 ms per step: count 30 gives 50, count 31 gives 80.
                    startTime = minTime + (count - startCount) * 30;
                    mTimer = new MyCountDownTimer(startTime, startTime).start();
                } else {
                    // Resets the state for the next draw and flags that the caller must refresh
                    // its data.
                    isStarted = false;
                    count = 0;
                    startTime = 600;
                    needRefresh = true;
                    showSuccessDialog();
                }
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Mirrors the back-icon handler: the system back key is ignored and the sound is muted
        // while a draw runs.
        if (!isStarted) {
            super.onBackPressed();
        } else {
            isQuiet = true;
            ToastUtils.showShort(mContext, "抽奖还没结束哦");
        }
    }

    @Override
    public boolean isSupportSwipeBack() {
        return false;
    }

    @Override
    public void onDestroy() {
        // Cancels the pending step, so onFinish does not touch views or start another timer after
        // destruction.
        if (mTimer != null) {
            mTimer.cancel();
        }
        super.onDestroy();
    }

    @Override
    public void finish() {
        // Every exit goes through here, including the default back handling, so the caller always
        // receives RESULT_CODE_REFRESH with the flag.
        Intent data = new Intent();
        data.putExtra("need_refresh", needRefresh);
        setResult(RESULT_CODE_REFRESH, data);
        super.finish();
    }
}
