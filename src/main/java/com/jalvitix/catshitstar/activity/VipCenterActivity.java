/*
 * Shows the user's membership level screen: a coloured header with the level logo, a progress bar
 * with the score label placed over its filled end, four gift tiles with claim states, and up to
 * two event banners. The base lifecycle hooks build the views and create the presenter, and every
 * onResume asks the presenter for level data and checks the two events over HTTP. The view
 * callback loadLevelDetailData fills the header, tiles and progress from one level detail. It then
 * fetches user info to decide whether the first tile asks for a birthday. The first level detail
 * it handles triggers one more round of both requests, guarded by isFirst.
 */
package com.jalvitix.catshitstar.activity;

import android.content.Context;
import android.content.Intent;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalvitix.catshitstar.R;
import com.jalvitix.catshitstar.bean.ADBean;
import com.jalvitix.catshitstar.bean.UserInfoDataBean;
import com.jalvitix.catshitstar.bean.UserLevelDetailBean;
import com.jalvitix.catshitstar.presenter.VipCenterPresenterImpl;
import com.jalvitix.catshitstar.ui.activity.UserInfoEditActivity;
import com.jalvitix.catshitstar.utils.BarUtils;
import com.jalvitix.catshitstar.utils.FlymeStatusbarColorUtils;
import com.jalvitix.catshitstar.utils.GlideUtils;
import com.jalvitix.catshitstar.utils.HttpUtils;
import com.jalvitix.catshitstar.utils.MyUtils;
import com.jalvitix.catshitstar.utils.RxTransformerHelper;
import com.jalvitix.catshitstar.utils.SizeUtils;
import com.jalvitix.catshitstar.view.IVipCenterView;

import java.util.List;

import rx.functions.Action1;

public class VipCenterActivity extends BaseActivity implements IVipCenterView {

    /**
     * Kept as a field so the anonymous listeners and Rx callbacks below can build intents and HTTP
     * services with this activity as context.
     */
    Context mContext = this;

    private ImageView app_bar_back;
    private ImageView app_bar_level_rules;
    private ImageView iv_state_bar;
    private TextView tv_my_score;
    private ProgressBar pb_progress;
    private ConstraintLayout cl_head;
    private ImageView iv_level_logo;
    private TextView tv_level;
    private TextView tv_max_score;
    private RelativeLayout rl_level_gif_1;
    private RelativeLayout rl_level_gif_2;
    private RelativeLayout rl_level_gif_3;
    private RelativeLayout rl_level_gif_4;
    private TextView tv_gif_state_1;
    private TextView tv_gif_state_2;
    private TextView tv_gif_state_3;
    private TextView tv_gif_state_4;

    /**
     * Created in initNetData, and onResume uses it, so initNetData must have run before the first
     * onResume.
     */
    private VipCenterPresenterImpl mPresenter;
    /**
     * Level number from the latest level detail, read by the rules button when it builds its
     * intent.
     */
    private int curLevel;
    /**
     * False until the first level detail is handled, then set once, so the extra refresh in
     * loadLevelDetailData happens a single time per activity instance.
     */
    private boolean isFirst;
    private LinearLayout ll_event_container;
    private ImageView siv_banner_left;
    private ImageView siv_banner_right;
    private TextView tv_level_up_msg;
    private TextView tv_score_detail;

    @Override
    public void setContent() {
        setContentView(R.layout.activity_vip_center);
        // The status bar is made transparent over the layout, which is why initView sizes
        // iv_state_bar to the status bar height; the false flag asks the Flyme helper for non-dark
        // status bar icons.
        BarUtils.setTransparent(this);
        FlymeStatusbarColorUtils.setStatusBarDarkIcon(this, false);
    }

    /**
     * Reads no extras, because everything this screen shows comes from network requests.
     */
    @Override
    public void getIntentData() {
    }

    @Override
    public void initView() {
        app_bar_back = findViewById(R.id.app_bar_back);
        app_bar_level_rules = findViewById(R.id.app_bar_level_rules);
        iv_state_bar = findViewById(R.id.iv_state_bar);
        tv_my_score = findViewById(R.id.tv_my_score);
        pb_progress = findViewById(R.id.pb_progress);
        cl_head = findViewById(R.id.cl_head);
        iv_level_logo = findViewById(R.id.iv_level_logo);
        tv_level = findViewById(R.id.tv_level);
        tv_max_score = findViewById(R.id.tv_max_score);
        rl_level_gif_1 = findViewById(R.id.rl_level_gif_1);
        rl_level_gif_2 = findViewById(R.id.rl_level_gif_2);
        rl_level_gif_3 = findViewById(R.id.rl_level_gif_3);
        rl_level_gif_4 = findViewById(R.id.rl_level_gif_4);
        tv_gif_state_1 = findViewById(R.id.tv_gif_state_1);
        tv_gif_state_2 = findViewById(R.id.tv_gif_state_2);
        tv_gif_state_3 = findViewById(R.id.tv_gif_state_3);
        tv_gif_state_4 = findViewById(R.id.tv_gif_state_4);
        ll_event_container = findViewById(R.id.ll_event_container);
        siv_banner_left = findViewById(R.id.siv_banner_left);
        siv_banner_right = findViewById(R.id.siv_banner_right);
        tv_level_up_msg = findViewById(R.id.tv_level_up_msg);
        tv_score_detail = findViewById(R.id.tv_score_detail);

        // Looks up the platform's status_bar_height dimension by name. If it is not found, the id
        // is 0 and the height stays at the fallback -1, which is passed to the layout params as it
        // is.
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        int statusHeight = -1;
        if (resourceId > 0) {
            statusHeight = getResources().getDimensionPixelSize(resourceId);
        }
        ConstraintLayout.LayoutParams stateLayoutParams = new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT, statusHeight);
        iv_state_bar.setLayoutParams(stateLayoutParams);

        app_bar_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VipCenterActivity.this.finish();
            }
        });

        tv_score_detail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //跳转至积分-明细
                Intent intent = new Intent(mContext, ScoreDetailActivity.class);
                intent.putExtra("type", 1);
                startActivity(intent);
            }
        });
        // Each gift tile opens its detail through getDetail with its own number and title. Tile
        // 1's listener may be replaced later in loadLevelDetailData, depending on whether the user
        // has a birthday.
        rl_level_gif_1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getDetail(1, getString(R.string.tv_level_gift_1));
            }
        });
        rl_level_gif_2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getDetail(2, getString(R.string.tv_level_gift_2));
            }
        });
        rl_level_gif_3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getDetail(3, getString(R.string.tv_level_gift_3));
            }
        });
        rl_level_gif_4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getDetail(4, getString(R.string.tv_level_gift_4));
            }
        });

        app_bar_level_rules.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mContext, VipDetailActivity.class);
                // Passes the current level as "type" once the first level data has arrived (0
                // before); until then the rules page opens on its default level.
                if (curLevel > 0) {
                    intent.putExtra("type", curLevel);
                }
                startActivity(intent);
            }
        });
    }

    /**
     * Routes a gift tile: number 3 opens PeripheralActivity with no extras, and every other number
     * opens GiftDetailActivity carrying the number as type and the tile title. For example,
     * getDetail(2, title) starts GiftDetailActivity with type 2.
     */
    final void getDetail(int type, String title) {
        if (type != 3) {
            Intent intent = new Intent(VipCenterActivity.this, GiftDetailActivity.class);
            intent.putExtra("type", type);
            intent.putExtra("title", title);
            startActivity(intent);
        } else {
            Intent intent = new Intent(VipCenterActivity.this, PeripheralActivity.class);
            startActivity(intent);
        }

    }

    @Override
    public void initNetData() {
        mPresenter = new VipCenterPresenterImpl(mContext, this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to this screen, so level data and event banners are requested again
        // after coming back from any page started here.
        mPresenter.getLevelData();
        getMoreEventStatus();
    }

    /**
     * Starts two independent request chains, one per event. Each shows the shared container and
     * its own banner only when the server reports the event in progress, then fetches banner UI
     * data and loads the first entry's picture. Views are only ever made visible here, never
     * hidden, so a banner shown once stays visible for this activity's life even if a later check
     * returns false.
     */
    private void getMoreEventStatus() {
        //拼团活动和积分活动是否开启
        //积分活动
        HttpUtils.getObserveHeadHttpService(mContext)
                .checkInProgressExtraPrizeExist()
                .compose(RxTransformerHelper.<Boolean>verifyBasicBusiness(mContext))
                .subscribe(new Action1<Boolean>() {
                    @Override
                    public void call(Boolean aBoolean) {
                        if (aBoolean) {
                            ll_event_container.setVisibility(View.VISIBLE);
                            // The banner becomes visible before its UI data request, so an empty
                            // response leaves it shown with no image and no click handler.
                            siv_banner_left.setVisibility(View.VISIBLE);
                            // UI data id 14 feeds the left banner; only the first control entry's
                            // picture is used, and a tap opens ScoreActivity.
                            HttpUtils.getObserveHeadHttpService(mContext)
                                    .getUiData("14")
                                    .compose(RxTransformerHelper.<ADBean>verifyBasicBusiness(mContext))
                                    .subscribe(new Action1<ADBean>() {
                                        @Override
                                        public void call(ADBean adBean) {
                                            if (adBean != null && adBean.getControlStatusList() != null && !adBean.getControlStatusList().isEmpty()) {
                                                String pathImg = adBean.getControlStatusList().get(0).getPicPath();
                                                GlideUtils.loadImg(getApplicationContext(), pathImg, siv_banner_left);
                                                siv_banner_left.setOnClickListener(new View.OnClickListener() {
                                                    @Override
                                                    public void onClick(View v) {
                                                        //跳转至积分页面
                                                        Intent intent = new Intent(mContext, ScoreActivity.class);
                                                        startActivity(intent);
                                                    }
                                                });
                                            }
                                        }
                                    });
                        }
                    }
                });
        //拼团活动
        HttpUtils.getObserveHeadHttpService(mContext)
                .checkInProgressGroupBuyExist()
                .compose(RxTransformerHelper.<Boolean>verifyBasicBusiness(mContext))
                .subscribe(new Action1<Boolean>() {
                    @Override
                    public void call(Boolean aBoolean) {
                        if (aBoolean) {
                            ll_event_container.setVisibility(View.VISIBLE);
                            siv_banner_right.setVisibility(View.VISIBLE);
                            // Same pattern as the score event, with UI data id 13 feeding the
                            // right banner, whose tap opens GroupListActivity.
                            HttpUtils.getObserveHeadHttpService(mContext)
                                    .getUiData("13")
                                    .compose(RxTransformerHelper.<ADBean>verifyBasicBusiness(mContext))
                                    .subscribe(new Action1<ADBean>() {
                                        @Override
                                        public void call(ADBean adBean) {
                                            // Without a response or a first entry there is no
                                            // banner image to show.
                                            if (adBean == null || adBean.getControlStatusList() == null || adBean.getControlStatusList().isEmpty()) {
                                                return;
                                            }
                                            String pathImg = adBean.getControlStatusList().get(0).getPicPath();
                                            GlideUtils.loadImg(getApplicationContext(), pathImg, siv_banner_right);
                                            siv_banner_right.setOnClickListener(new View.OnClickListener() {
                                                @Override
                                                public void onClick(View v) {
                                                    //跳转至拼团列表
                                                    Intent intent = new Intent(mContext, GroupListActivity.class);
                                                    startActivity(intent);
                                                }
                                            });
                                        }
                                    });
                        }
                    }
                });
    }

    /**
     * Fills the screen from one level detail in order: gift tile states, header colour and logo,
     * upgrade message and progress bar, then the score label's position, and finally a user info
     * request that adjusts tile 1. Both info and its prize list are dereferenced directly, so
     * neither may be null.
     */
    @Override
    public void loadLevelDetailData(UserLevelDetailBean info) {
        final int level = info.getLevel();
        double thisLevelScore = info.getThisLevelNeedExp(); //当前等级的经验
        double nextLevelScore = info.getNextLevelNeedExp(); //下个等级的经验
        double score = info.getUserExp();//用户经验
        String cur_level_name = info.getLevelName();
        String next_level_name = info.getNextLevelName();
        // 判断等级权益状态
        List<UserLevelDetailBean.PrizeListBean> list = info.getPrizeList();
        curLevel = level;
        tv_level.setText(cur_level_name);

        // Tiles are only made visible here, never hidden, so a gift type missing from the list
        // keeps whatever visibility the layout or an earlier call gave it. For types 1 to 3 the
        // label shows claimed or to-claim with a matching background, or is hidden when the gift
        // cannot be claimed. A status string outside these three leaves the label visible with its
        // previous text. Type 4 has no label handling.
        for (int i = 0; i < list.size(); i++) {
            UserLevelDetailBean.PrizeListBean bean = list.get(i);
            String canReceiveStatus = bean.isCanReceiveStatus();
            switch (bean.getType()) {
                case 1:
                    rl_level_gif_1.setVisibility(View.VISIBLE);
                    tv_gif_state_1.setVisibility(View.VISIBLE);
                    switch (canReceiveStatus) {
                        case "ALREADY_RECEIVED":
                            tv_gif_state_1.setBackgroundResource(R.drawable.bg_gift_status_2);
                            tv_gif_state_1.setText("已领取");
                            break;
                        case "CAN_BE_RECEIVED":
                            tv_gif_state_1.setBackgroundResource(R.drawable.bg_gift_status_1);
                            tv_gif_state_1.setText("待领取");
                            break;
                        case "CANNOT_BE_RECEIVED":
                            tv_gif_state_1.setVisibility(View.GONE);
                            break;
                    }
                    break;
                case 2:
                    tv_gif_state_2.setVisibility(View.VISIBLE);
                    rl_level_gif_2.setVisibility(View.VISIBLE);
                    switch (canReceiveStatus) {
                        case "ALREADY_RECEIVED":
                            tv_gif_state_2.setBackgroundResource(R.drawable.bg_gift_status_2);
                            tv_gif_state_2.setText("已领取");
                            break;
                        case "CAN_BE_RECEIVED":
                            tv_gif_state_2.setBackgroundResource(R.drawable.bg_gift_status_1);
                            tv_gif_state_2.setText("待领取");
                            break;
                        case "CANNOT_BE_RECEIVED":
                            tv_gif_state_2.setVisibility(View.GONE);
                            break;
                    }
                    break;
                case 3:
                    rl_level_gif_3.setVisibility(View.VISIBLE);
                    tv_gif_state_3.setVisibility(View.VISIBLE);
                    switch (canReceiveStatus) {
                        case "ALREADY_RECEIVED":
                            tv_gif_state_3.setBackgroundResource(R.drawable.bg_gift_status_2);
                            tv_gif_state_3.setText("已领取");
                            break;
                        case "CAN_BE_RECEIVED":
                            tv_gif_state_3.setBackgroundResource(R.drawable.bg_gift_status_1);
                            tv_gif_state_3.setText("待领取");
                            break;
                        case "CANNOT_BE_RECEIVED":
                            tv_gif_state_3.setVisibility(View.GONE);
                            break;
                    }
                    break;
                case 4:
                    rl_level_gif_4.setVisibility(View.VISIBLE);
                    break;
            }
        }

        // Levels 1 to 5 each pick a header colour and logo; any other level value leaves the
        // previous header unchanged.
        switch (level) {
            case 1:
                cl_head.setBackgroundResource(R.color.color_bg_level_1);
                iv_level_logo.setImageResource(R.drawable.pic_level_1);
                break;
            case 2:
                cl_head.setBackgroundResource(R.color.color_bg_level_2);
                iv_level_logo.setImageResource(R.drawable.pic_level_2);
                break;
            case 3:
                cl_head.setBackgroundResource(R.color.color_bg_level_3);
                iv_level_logo.setImageResource(R.drawable.pic_level_3);
                break;
            case 4:
                cl_head.setBackgroundResource(R.color.color_bg_level_4);
                iv_level_logo.setImageResource(R.drawable.pic_level_4);
                break;
            case 5:
                cl_head.setBackgroundResource(R.color.color_bg_level_5);
                iv_level_logo.setImageResource(R.drawable.pic_level_5);
                break;
        }
        int rate = 0;//百分比进度

        // Level 5 is handled as the top level: no next-level target is shown, the bar is full at
        // 100 of 100, and rate is 100 so the score label sits at the bar's end.
        if (level == 5) {
            tv_level_up_msg.setVisibility(View.VISIBLE);
            tv_level_up_msg.setText(R.string.tv_max_level);
            tv_max_score.setVisibility(View.INVISIBLE);
            pb_progress.setMax(100);
            pb_progress.setProgress(100);
            rate = 100;
        } else {
            // Experience still needed, divided by 10, gives the spend shown in the message. For
            // example, a next level at 5000 and a score of 3200 give 1800 / 10 = 180.
            double rest_consumption = MyUtils.div(nextLevelScore - score, 10.0); //还需消费金额
            tv_level_up_msg.setVisibility(View.VISIBLE);
            tv_level_up_msg.setText("还需消费 " + MyUtils.getPriceStrFromDouble(rest_consumption, false) + " 元可升级至" + next_level_name);
            tv_max_score.setTextSize(10);
            tv_max_score.setText(nextLevelScore + "");
            // The bar covers only the current level's span. With this level at 1000, the next at
            // 5000 and a score of 3200, the max is 4000 and the progress is 2200.
            pb_progress.setMax((int) (nextLevelScore - thisLevelScore));
            pb_progress.setProgress((int) (score - thisLevelScore));

            // The score is truncated to a whole number first, and the cast of the result truncates
            // again. For the example above, rate is (3200 - 1000) * 100 / 4000 = 55.
            double temp = (int) score;
            rate = (int) ((temp - thisLevelScore) * 100 / (nextLevelScore - thisLevelScore));
        }

        tv_my_score.setText(MyUtils.getPriceStrFromDouble(score, false) + "");
        // getWidth returns 0 until the view has been laid out, so on an early call both widths can
        // be 0 and the margin reduces to just the 20dp offset.
        int score_length = tv_my_score.getWidth();

        int progress_length = pb_progress.getWidth();

        // 进度条左侧偏移 20dp
        int real_progress_length = (progress_length) * rate / 100 + SizeUtils.dip2px(mContext, 20);
        // Centres the label on the filled end using integer arithmetic, multiplying before
        // dividing. With a 600px bar, rate 55, a 20dp offset of 60px and a 90px label: 600 * 55 /
        // 100 + 60 = 390, so the start margin is 390 - 45 = 345.
        int scoreMargin = real_progress_length - score_length/2;
        ConstraintLayout.LayoutParams scoreLayoutParams = (ConstraintLayout.LayoutParams) tv_my_score.getLayoutParams();
        scoreLayoutParams.setMarginStart(scoreMargin);
        tv_my_score.setLayoutParams(scoreLayoutParams);

        VipCenterActivity activity = this;
        // Requested after every level detail. A birthday of 0 counts as not filled in and turns
        // tile 1 into a prompt: its label shows the to-fill text and a tap opens
        // UserInfoEditActivity. Otherwise tile 1 gets back its normal gift detail listener.
        // Because this runs after the prize loop, its text replaces the claim status set there for
        // type 1, but a label hidden there stays hidden.
        HttpUtils.getObserveHeadHttpService(mContext)
                .getUserInfo()
                .compose(RxTransformerHelper.<UserInfoDataBean>verifyBasicBusiness(this))
                .subscribe(bean -> {
                    // A null bean changes nothing, leaving tile 1 with its current label and
                    // listener.
                    if (bean != null) {
                        //获取生日
                        if (bean.getBirthday() == 0) {
                            //判断用户有无生日
                            activity.tv_gif_state_1.setText("待填写");
                            // 未填写
                            activity.tv_gif_state_1.setBackgroundResource(R.drawable.bg_gift_status_1);
                            activity.rl_level_gif_1.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    Intent intent = new Intent(activity.mContext, UserInfoEditActivity.class);
                                    startActivity(intent);
                                }
                            });
                        } else {
                            activity.rl_level_gif_1.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    getDetail(1, getString(R.string.tv_level_gift_1));
                                }
                            });
                        }
                    }
                });
        // Only on the first level detail, both requests are issued once more, so this method can
        // run again. On that pass the score label and bar may by then report real widths for the
        // margin computed above.
        if (!isFirst) {
            isFirst = true;
            mPresenter.getLevelData();
            getMoreEventStatus();
        }
    }
}
