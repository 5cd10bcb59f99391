/*
 * Drives the points page: a vertical list whose first row is a sign-in header and whose other rows
 * are mission groups, all held in mList. Data arrives through IScoreView callbacks from
 * ScorePresenterImpl. For a logged-in user the chain runs getSignDetail, then loadSignDetailData,
 * then getSignStatus, then loadSignStatus, then getMissionListData, and finally loadMissionList
 * appends the groups. The header holder copies the week data into the activity fields
 * weekSignInInfoList and currentWeek, which the nested week-cell holders read. The flag
 * needRefresh and the child-screen results decide when the whole chain is run again.
 */
package com.jalvitix.catshitstar.activity;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;

import com.jalvitix.catshitstar.BaseApplication;
import com.jalvitix.catshitstar.MainActivity;
import com.jalvitix.catshitstar.R;
import com.jalvitix.catshitstar.bean.LatestVideoBean;
import com.jalvitix.catshitstar.bean.MissionGroupBean;
import com.jalvitix.catshitstar.bean.ShareInfo;
import com.jalvitix.catshitstar.bean.SignDetailBean;
import com.jalvitix.catshitstar.bean.SignUserBean;
import com.jalvitix.catshitstar.presenter.ScorePresenterImpl;
import com.jalvitix.catshitstar.utils.MyUtils;
import com.jalvitix.catshitstar.utils.SizeUtils;
import com.jalvitix.catshitstar.utils.StatisticsManager;
import com.jalvitix.catshitstar.utils.ToastUtils;
import com.jalvitix.catshitstar.view.IScoreView;

import java.util.ArrayList;
import java.util.List;

/**
 * 积分页
 */
public class ScoreActivity extends BaseActivity implements IScoreView {

    /**
     * Sent with startActivityForResult from the header's game button; onActivityResult matches it
     * with ScoreGameActivity.RESULT_CODE_REFRESH.
     */
    public static final int REQUEST_CODE_GAME = 100;
    /**
     * Paired in onActivityResult with ScoreExchangeActivity.RESULT_CODE_REFRESH, from the header's
     * exchange button.
     */
    public static final int REQUEST_CODE_EXCHANGE = 101;
    //返回
    private ImageView iv_back;
    //积分规则
    private ImageView iv_rules;
    //主列表
    private RecyclerView rv_score;
    /**
     * Holds the activity itself, so the anonymous listeners and inner holders can use it as a
     * Context without writing ScoreActivity.this.
     */
    private Context mContext = this;
    //recyclerview
    private LinearLayoutManager mLayoutManager;
    /**
     * Untyped adapter because mList mixes SignDetailBean and MissionGroupBean rows;
     * getItemViewType tells them apart.
     */
    private RecyclerView.Adapter mAdapter;
    /**
     * Created in initNetData; onRestart and onActivityResult use it, so they rely on initNetData
     * having run first.
     */
    private ScorePresenterImpl mPresenter;
    //头部type
    public static final int TYPE_DETAIL = 0;
    //任务列表type
    public static final int TYPE_ITEM = 1;
    //列表
    private List<Object> mList = new ArrayList<>();
    //签到数据
    private SignDetailBean mSignDetailBean;
    //前七天的数据
    private List<SignDetailBean.WeekSignInInfoListBean> weekSignInInfoList = new ArrayList<>();
    //week
    private int currentWeek;
    //需要刷新的标识
    private boolean needRefresh;
    //分享地址
    private String sharePageUrl;
    /**
     * Both colours come from loadShareData and are passed to H5Activity when the invite button is
     * tapped.
     */
    private String navigationBarColor;
    private String fontColor;

    @Override
    public void setContent() {
        setContentView(R.layout.activity_score);
    }

    @Override
    public void initView() {
        iv_back = findViewById(R.id.iv_back);
        iv_rules = findViewById(R.id.iv_rules);
        rv_score = findViewById(R.id.rv_score);

        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        iv_rules.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //积分规则界面
                Intent intent = new Intent(mContext, ScoreRulesActivity.class);
                startActivity(intent);

            }
        });

        mAdapter = new RecyclerView.Adapter() {
            // A row is a header only when its object is a SignDetailBean; anything else is taken
            // to be a mission group. onBindViewHolder casts by the same rule, so each row object
            // must be one of these two types.
            @Override
            public int getItemViewType(int position) {
                int type;
                if (mList.get(position) instanceof SignDetailBean) {
                    type = TYPE_DETAIL;
                } else {
                    type = TYPE_ITEM;
                }
                return type;
            }

            @NonNull
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                RecyclerView.ViewHolder holder;
                if (viewType == TYPE_DETAIL) {
                    holder = new MyViewHolder1(getLayoutInflater().inflate(R.layout.item_score_head, parent, false));
                } else {
                    holder = new MyViewHolder2(getLayoutInflater().inflate(R.layout.item_mission_group, parent, false));
                }
                return holder;
            }

            // The holder type was picked from the same row's view type, so each cast here matches
            // the object at that position. The position is also passed to MyViewHolder2, where it
            // picks the tag style.
            @Override
            public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
                if (holder instanceof MyViewHolder1) {
                    ((MyViewHolder1) holder).setData((SignDetailBean) mList.get(position));
                } else if (holder instanceof MyViewHolder2) {
                    ((MyViewHolder2) holder).setData((MissionGroupBean) mList.get(position), position);
                }
            }

            @Override
            public int getItemCount() {
                return mList.size();
            }
        };

        // Vertical, not reversed, so the header at index 0 is shown at the top.
        mLayoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
        rv_score.setLayoutManager(mLayoutManager);
        rv_score.setAdapter(mAdapter);
    }

    /**
     * Runs after initView, because the callbacks write to mAdapter. Logged-in users get real sign
     * data, which later leads to the mission request. Logged-out users get a local placeholder
     * header and a direct mission request. The share data is fetched in both cases.
     */
    @Override
    public void initNetData() {
        mPresenter = new ScorePresenterImpl(mContext, this);
        if (MyUtils.isLogin(mContext)) {
            //获取签到界面信息
            mPresenter.getSignDetail();
        } else {
            //未登录
            SignDetailBean bean = new SignDetailBean();
            // Placeholder week: seven days, none signed, status icons hidden, each showing +30.
            // getSignStatus is not called on this path, so isSigned stays false here.
            bean.setSigned(false);
            List<SignDetailBean.WeekSignInInfoListBean> list = new ArrayList<>();
            for (int i = 0; i < 7; i++) {
                SignDetailBean.WeekSignInInfoListBean infoListBean = new SignDetailBean.WeekSignInInfoListBean();
                infoListBean.setPraised(false);
                infoListBean.setNeedHide(true);
                infoListBean.setIntegral(30);
                list.add(infoListBean);
            }
            bean.setWeekSignInInfoList(list);
            // The placeholder goes in before getMissionListData, so when loadMissionList appends
            // the groups, the header stays at index 0.
            mList.add(bean);
            //获取任务
            mPresenter.getMissionListData();
        }
        //获取分享地址
        mPresenter.getShareData();
    }

    /**
     * Each call replaces the whole list with just the new header. Missions are then loaded again
     * through getSignStatus and getMissionListData, so a refresh never leaves stale or doubled
     * groups.
     */
    @Override
    public void loadSignDetailData(SignDetailBean data) {
        mSignDetailBean = data;
        //清除列表
        mList.clear();
        mList.add(mSignDetailBean);
        // The header is bound here with the signed flag as it comes from the detail data.
        // loadSignStatus changes it afterwards, and the notify in loadMissionList rebinds the
        // header with the updated value.
        mAdapter.notifyDataSetChanged();
        //获取签到状态
        mPresenter.getSignStatus();
    }

    @Override
    public void getIntentData() {
    }

    /**
     * Writes to mSignDetailBean, so it relies on loadSignDetailData having stored a bean first.
     * That holds on the logged-in chain, the only place getSignStatus is called.
     */
    @Override
    public void loadSignStatus(boolean isSigned) {
        mSignDetailBean.setSigned(isSigned);
        //获取任务数据
        mPresenter.getMissionListData();
    }

    /**
     * Appends after whatever is already there; the reset is done by loadSignDetailData (logged in)
     * or by the list starting empty (logged out).
     */
    @Override
    public void loadMissionList(List<MissionGroupBean> list) {
        mList.addAll(list);
        mAdapter.notifyDataSetChanged();
    }

    /**
     * The result body is not used. A successful sign-in just runs the full reload chain so the
     * header and missions show the new state.
     */
    @Override
    public void loadSignResult(SignUserBean data) {
        //重新加载
        mPresenter.getSignDetail();
    }

    /**
     * The URL is kept locally for the invite button, and the URL and colours are also copied into
     * the static BaseApplication fields for other screens.
     */
    @Override
    public void loadShareData(ShareInfo data) {
        sharePageUrl = data.getUrl();
        navigationBarColor = data.getNavigationBarColor();
        fontColor = data.getFontColor();
        //跳转分享需要
        BaseApplication.shareUrl = sharePageUrl;
        BaseApplication.shareBarColor = navigationBarColor;
        BaseApplication.shareFontColor = fontColor;
    }

    /**
     * Reached through doMission's "video" case. A non-empty id opens that video. An empty id
     * closes this page instead.
     */
    @Override
    public void loadVideoData(LatestVideoBean data) {
        String id = data.getId();
        if (!TextUtils.isEmpty(id)) {
            Intent intent = new Intent(mContext, VideoDetailActivity.class);
            intent.putExtra("video_id", id);
            startActivity(intent);
        } else {
            finish();
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // needRefresh is set by doMission and login, so returning from such a screen reloads once and
        // then clears the flag. A logged-out user never reloads here.
        if (MyUtils.isLogin(mContext) && needRefresh) {
            needRefresh = false;
            mPresenter.getSignDetail();
            mPresenter.getShareData();
        }
    }

    /**
     * Reloads here also require a logged-in user. The sign detail and the share data are fetched
     * again, the same pair as in onRestart.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (null != data) {
            // Both child screens must return RESULT_CODE_REFRESH with need_refresh true for a reload.
            // Any other result is ignored.
            if (requestCode == REQUEST_CODE_GAME && resultCode == ScoreGameActivity.RESULT_CODE_REFRESH) {
                //需要刷新
                boolean need = data.getBooleanExtra("need_refresh", false);
                if (need) {
                    if (MyUtils.isLogin(mContext)) {
                        mPresenter.getSignDetail();
                        mPresenter.getShareData();
                    }
                }
            } else if (requestCode == REQUEST_CODE_EXCHANGE && resultCode == ScoreExchangeActivity.RESULT_CODE_REFRESH) {
                boolean need = data.getBooleanExtra("need_refresh", false);
                if (need) {
                    if (MyUtils.isLogin(mContext)) {
                        mPresenter.getSignDetail();
                        mPresenter.getShareData();
                    }
                }
            }
        }
    }

    /**
     * Maps a subtask target code to an action. Example: "10001" becomes "browse", which closes
     * this page. Any unknown code becomes "", which the second switch ignores. needRefresh is set
     * first, even for an unknown code, so onRestart reloads when the user comes back from any
     * screen opened here.
     */
    private void doMission(String target) {
        needRefresh = true;
        // The first switch always assigns id, so this initial value is only overwritten.
        String id = "";
        switch (target) {
            case "10000"://去发布话题页
                id = "day_post";
                break;
            case "10001":
                id = "browse";
                break;
            case "10002":
                id = "video";
                break;
            case "10003":
                id = "share";
                break;
            default:
                id = "";
                break;
        }

        switch (id) {
            // No default case: an empty id does nothing beyond having set needRefresh.
            case "browse":
                //去浏览 关闭当前页面
                finish();
                break;
            case "share":
                Intent intent1 = new Intent(mContext, MainActivity.class);
                intent1.putExtra("id", 2);
                startActivity(intent1);
                break;
            case "day_post":
                //每日话题
                Intent intent = new Intent(mContext, DailyTopicActivity.class);
                startActivity(intent);
                break;
            case "video":
                //获取最新一条视频
                mPresenter.getVideoData();
                break;
        }
    }

    /**
     * Sets needRefresh before leaving, so after a successful login onRestart sees a logged-in user
     * and reloads the page.
     */
    private void login() {
        needRefresh = true;
        startActivity(new Intent(mContext, LoginActivity.class));
        // Slides LoginActivity in from the bottom and gives this screen no exit animation.
        overridePendingTransition(R.anim.act_bottom_in, 0);
    }

    //头部
    private class MyViewHolder1 extends RecyclerView.ViewHolder {

        private ConstraintLayout cl_notice;
        //我的积分
        private TextView tv_my_score;
        //积分明细
        private TextView tv_score_detail;
        //签到赚猫币
        private TextView tv_sign_in;
        //去打开
        private TextView tv_open;
        //周签到
        private RecyclerView rv_score;
        //猫豆游戏
        private ImageView iv_score_game;
        //积分兑现
        private ImageView iv_score_exchange;
        //官方群
        private ImageView iv_score_group;
        //邀请加入
        private ImageView iv_score_invite;

        private RecyclerView.Adapter<MyViewHolder> adapter;
        private LinearLayoutManager layoutManager;

        /**
         * Looks up the header views once. setData fills them each time the header row is bound.
         */
        public MyViewHolder1(View itemView) {
            super(itemView);
            cl_notice = itemView.findViewById(R.id.cl_notice);
            tv_my_score = itemView.findViewById(R.id.tv_my_score);
            tv_score_detail = itemView.findViewById(R.id.tv_score_detail);
            tv_sign_in = itemView.findViewById(R.id.tv_sign_in);
            tv_open = itemView.findViewById(R.id.tv_open);
            rv_score = itemView.findViewById(R.id.rv_score);
            iv_score_game = itemView.findViewById(R.id.iv_score_game);
            iv_score_exchange = itemView.findViewById(R.id.iv_score_exchange);
            iv_score_group = itemView.findViewById(R.id.iv_score_group);
            iv_score_invite = itemView.findViewById(R.id.iv_score_invite);
        }

        /**
         * Copies the week entries and currentWeek into the activity fields before the week adapter
         * is created, because MyViewHolder.setData and getItemCount read those fields, not the
         * bean. A new adapter and layout manager are made on every bind, so the seven-day strip
         * always shows the latest copy.
         */
        public void setData(SignDetailBean data) {

            weekSignInInfoList.clear();
            weekSignInInfoList.addAll(data.getWeekSignInInfoList());
            currentWeek = data.getWeek();

            // Captured as final for the sign-in listener below, so a tap acts on the signed state
            // from this bind. After a sign-in, loadSignResult reloads the data, and the next bind
            // puts in the new value.
            final boolean isSigned = data.isSigned();
            if (isSigned) {
                tv_sign_in.setBackgroundResource(R.drawable.pic_btn_bg_gray_g_40);
                tv_sign_in.setText("今日已签");
            } else {
                tv_sign_in.setBackgroundResource(R.drawable.pic_btn_bg_pink_g_40);
                tv_sign_in.setText("签到赚猫币");
            }

            //推送通知开启提示
            if (JPushInterface.isPushStopped(getApplicationContext())) {
                cl_notice.setVisibility(View.VISIBLE);
            } else {
                cl_notice.setVisibility(View.GONE);
            }

            //我的积分
            if (MyUtils.isLogin(mContext)) {
                // The integral is formatted through MyUtils.getPriceStrFromDouble with false as
                // its second argument. Logged-out users see a login prompt instead.
                double score = data.getIntegral();
                tv_my_score.setText(MyUtils.getPriceStrFromDouble(score, false));
            } else {
                tv_my_score.setText("请登录");
            }

            //周签到
            adapter = new RecyclerView.Adapter<MyViewHolder>() {
                // Every cell is bound by index only; the data comes from the shared
                // weekSignInInfoList.
                @NonNull
                @Override
                public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                    View itemView = getLayoutInflater().inflate(R.layout.item_sign_score, parent, false);
                    MyViewHolder holder = new MyViewHolder(itemView);
                    return holder;
                }

                @Override
                public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
                    holder.setData(position);
                }

                @Override
                public int getItemCount() {
                    return weekSignInInfoList.size();
                }
            };

            // A horizontal, non-reversed strip, so index 0 (labelled 日) is at the left.
            layoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false);
            rv_score.setLayoutManager(layoutManager);
            rv_score.setAdapter(adapter);

            //打开按钮
            tv_open.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //打开推送通知
                    JPushInterface.resumePush(getApplicationContext());
                    cl_notice.setVisibility(View.GONE);
                    ToastUtils.showShort(mContext, "通知已开启");
                }
            });

            //积分详情
            tv_score_detail.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (MyUtils.isLogin(mContext)) {
                        Intent intent = new Intent(mContext, ScoreDetailActivity.class);
                        intent.putExtra("type", 0);
                        startActivity(intent);
                    } else {
                        //登录
                        login();
                    }
                }
            });

            //签到按钮
            tv_sign_in.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (MyUtils.isLogin(mContext)) {
                        // The signed state from the last bind decides the tap. Signed users get a
                        // toast; the others trigger the presenter's sign-in, whose result comes
                        // back in loadSignResult.
                        if (isSigned) {
                            //已签到
                            ToastUtils.showShort(mContext, "今天已经签到了哦");
                        } else {
                            //未签到，去签到
                            mPresenter.SignIn();
                        }
                    } else {
                        //登录
                        login();
                    }
                }
            });

            //猫豆游戏
            iv_score_game.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    MyUtils.addEventRecord(mContext, "8095772994812751177");

                    //猫豆游戏
                    Intent intent = new Intent(mContext, ScoreGameActivity.class);
                    // The result comes back in onActivityResult under REQUEST_CODE_GAME.
                    startActivityForResult(intent, REQUEST_CODE_GAME);
                }
            });

            //积分兑现
            iv_score_exchange.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    MyUtils.addEventRecord(mContext, "8095772994812751178");

                    //积分兑现
                    Intent intent = new Intent(mContext, ScoreExchangeActivity.class);
                    startActivityForResult(intent, REQUEST_CODE_EXCHANGE);
                }
            });

            //官方群
            iv_score_group.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //官方群
                    Intent intent = new Intent(mContext, GroupListActivity.class);
                    startActivity(intent);
                }
            });

            //邀请加入
            iv_score_invite.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (MyUtils.isLogin(mContext)) {
                        // Nothing happens until loadShareData has set sharePageUrl; a tap before
                        // that, or with an empty URL, is ignored.
                        if (!TextUtils.isEmpty(sharePageUrl)) {
                            StatisticsManager.addEvent(mContext, "intoShare");

                            Intent intent = new Intent(mContext, H5Activity.class);
                            intent.putExtra("id", sharePageUrl);
                            String path = "https://img.app-assets.example/promotionsImage/appsharedefaultsmallpic_1.png";
                            intent.putExtra("img_url", path);
                            intent.putExtra("color_bar", navigationBarColor);
                            intent.putExtra("color_font", fontColor);
                            startActivity(intent);
                        }
                    } else {
                        //登录
                        login();
                    }
                }
            });

        }
    }

    //每日签到
    private class MyViewHolder extends RecyclerView.ViewHolder {

        //日签到状态
        private ImageView iv_sign_status;
        //分数
        private TextView tv_score_item;
        //星期几
        private TextView tv_week_item;

        public MyViewHolder(View itemView) {
            super(itemView);
            tv_score_item = itemView.findViewById(R.id.tv_score_item);
            tv_week_item = itemView.findViewById(R.id.tv_week_item);
            iv_sign_status = itemView.findViewById(R.id.iv_sign_status);
        }

        public void setData(int position) {
            // Reads the shared list that the header holder filled, so position must be below its
            // size, which the week adapter's getItemCount guarantees.
            SignDetailBean.WeekSignInInfoListBean weekSignInInfoListBean = weekSignInInfoList.get(position);

            //总长度
            int deviceWidth = MyUtils.getDeviceWidth(ScoreActivity.this);
            //250dp对应的像素
            int itemsWidth = SizeUtils.dip2px(mContext, 250f);
            //每项之间的间距
            int itemGap = (deviceWidth - itemsWidth) / 6;

            // itemGap shares out the screen width left after 250dp across six gaps between seven
            // cells. Example: a 1080px-wide screen where 250dp converts to 750px gives (1080 -
            // 750) / 6 = 55px per gap.
            int singleScore = weekSignInInfoListBean.getIntegral();
            //是否签到
            boolean isPraised = weekSignInInfoListBean.isPraised();
            //是否隐藏签到状态
            boolean needHide = weekSignInInfoListBean.isNeedHide();

            tv_score_item.setText("+" + singleScore);

            // Each cell index is compared with currentWeek. A higher index is a day still to come,
            // an equal one is today, and a lower one is a past day. For past days a signed day
            // shows the success icon and a missed one shows the failed icon.
            if (position > currentWeek) {
                //未到
                tv_score_item.setBackgroundResource(R.drawable.bg_grey_oval_circle);
                tv_score_item.setTextColor(getResources().getColor(R.color.black_666666));
                iv_sign_status.setVisibility(View.INVISIBLE);
            } else if (position == currentWeek) {
                //今日
                if (isPraised) {
                    tv_score_item.setBackgroundResource(R.drawable.bg_pink_oval_with_circle);
                    tv_score_item.setTextColor(getResources().getColor(R.color.colorWhite));
                    iv_sign_status.setVisibility(View.VISIBLE);
                    iv_sign_status.setImageResource(R.drawable.pic_oval_success);
                } else {
                    tv_score_item.setBackgroundResource(R.drawable.bg_pink_oval_circle);
                    tv_score_item.setTextColor(getResources().getColor(R.color.black_666666));
                    iv_sign_status.setVisibility(View.INVISIBLE);
                }
            } else {
                //之前
                if (isPraised) {
                    //签到
                    tv_score_item.setBackgroundResource(R.drawable.bg_pink_oval_with_circle);
                    tv_score_item.setTextColor(getResources().getColor(R.color.colorWhite));
                    iv_sign_status.setVisibility(View.VISIBLE);
                    iv_sign_status.setImageResource(R.drawable.pic_oval_success);
                } else {
                    //没签
                    tv_score_item.setBackgroundResource(R.drawable.bg_grey_oval);
                    tv_score_item.setTextColor(getResources().getColor(R.color.colorWhite));
                    iv_sign_status.setVisibility(View.VISIBLE);
                    iv_sign_status.setImageResource(R.drawable.pic_oval_failed);
                }
            }

            //隐藏状态
            if (needHide) {
                // needHide wins over all the states above: the icon is hidden and the cell goes
                // back to the plain grey circle. The logged-out placeholder sets it on all seven
                // days.
                iv_sign_status.setVisibility(View.INVISIBLE);
                tv_score_item.setBackgroundResource(R.drawable.bg_grey_oval_circle);
            }

            // The cast assumes tv_score_item sits directly in a ConstraintLayout in
            // item_sign_score. Otherwise this throws ClassCastException.
            ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) tv_score_item.getLayoutParams();

            // Sets the weekday label and the gap after the cell. An index outside 0–6 leaves both
            // as they were inflated or last bound.
            switch (position) {
                case 0:
                    tv_week_item.setText("日");
                    params.setMarginEnd(itemGap);
                    break;
                case 1:
                    tv_week_item.setText("一");
                    params.setMarginEnd(itemGap);
                    break;
                case 2:
                    tv_week_item.setText("二");
                    params.setMarginEnd(itemGap);
                    break;
                case 3:
                    tv_week_item.setText("三");
                    params.setMarginEnd(itemGap);
                    break;
                case 4:
                    tv_week_item.setText("四");
                    params.setMarginEnd(itemGap);
                    break;
                case 5:
                    tv_week_item.setText("五");
                    params.setMarginEnd(itemGap);
                    break;
                case 6:
                    tv_week_item.setText("六");
                    // The last cell gets no end margin, so the row ends at the screen edge and not
                    // one gap short of it.
                    params.setMarginEnd(0);
                    break;
            }

            // Set again so the changed margin is applied to the layout.
            tv_score_item.setLayoutParams(params);

        }

    }

    //任务分组
    private class MyViewHolder2 extends RecyclerView.ViewHolder {

        //标题
        private TextView tv_mission_group_title;
        //副标题
        private TextView tv_mission_group_subtitle;
        //子列表
        private LinearLayout ll_sub_mission;

        public MyViewHolder2(View itemView) {
            super(itemView);
            tv_mission_group_title = itemView.findViewById(R.id.tv_mission_group_title);
            tv_mission_group_subtitle = itemView.findViewById(R.id.tv_mission_group_subtitle);
            ll_sub_mission = itemView.findViewById(R.id.ll_sub_mission);
        }

        /**
         * type gets the adapter position, not a field of the bean. With the header at index 0, the
         * first group (position 1) gets the sign-in style with its button hidden, positions 2 to 4
         * get the topic, share and cut styles, and later positions keep the inflated style.
         * Subtask rows are rebuilt from scratch; removeAllViews stops a recycled holder from
         * keeping an earlier group's rows.
         */
        public void setData(MissionGroupBean bean, int type) {
            //标题
            tv_mission_group_title.setText(bean.getTitle());
            //描述
            tv_mission_group_subtitle.setText(bean.getDescription());
            //子列表
            List<MissionGroupBean.SubtasksListBean> subtasksList = bean.getSubtasksList();

            //清除
            ll_sub_mission.removeAllViews();
            //初始化子列表
            for (int i = 0; i < subtasksList.size(); i++) {
                // Final so the click listener below can pass this subtask's target to doMission.
                final MissionGroupBean.SubtasksListBean subtasksListBean = subtasksList.get(i);
                //子item
                View view = getLayoutInflater().inflate(R.layout.item_mission_layout, null);
                TextView tv_mission_tag = view.findViewById(R.id.tv_mission_tag);
                //完成后
                TextView tv_after_finish = view.findViewById(R.id.tv_after_finish);
                //完成积分
                TextView tv_finish_score = view.findViewById(R.id.tv_finish_score);
                //长文本
                TextView tv_after_finish_long = view.findViewById(R.id.tv_after_finish_long);
                //长文本
                TextView tv_finish_score_long = view.findViewById(R.id.tv_finish_score_long);
                //去完成
                TextView tv_go_finish = view.findViewById(R.id.tv_go_finish);
                //进度
                TextView tv_progress = view.findViewById(R.id.tv_progress);
                //进度条
                ProgressBar pb_progress = view.findViewById(R.id.pb_progress);

                switch (type) {
                    case 1:
                        //签到
                        tv_go_finish.setVisibility(View.INVISIBLE);
                        tv_mission_tag.setBackgroundResource(R.drawable.bg_tag_mission_sign);
                        tv_mission_tag.setTextColor(getResources().getColor(R.color.color_mission_sign_text));
                        break;
                    case 2:
                        //话题
                        tv_go_finish.setVisibility(View.VISIBLE);
                        tv_mission_tag.setBackgroundResource(R.drawable.bg_tag_mission_topic);
                        tv_mission_tag.setTextColor(getResources().getColor(R.color.color_mission_topic_text));
                        break;
                    case 3:
                        //分享
                        tv_go_finish.setVisibility(View.VISIBLE);
                        tv_mission_tag.setBackgroundResource(R.drawable.bg_tag_mission_share);
                        tv_mission_tag.setTextColor(getResources().getColor(R.color.color_mission_share_text));
                        break;
                    case 4:
                        tv_go_finish.setVisibility(View.VISIBLE);
                        tv_mission_tag.setBackgroundResource(R.drawable.bg_tag_mission_cut);
                        tv_mission_tag.setTextColor(getResources().getColor(R.color.color_mission_cut_text));
                        break;
                }

                tv_mission_tag.setText(subtasksListBean.getTitle());
                // Shows progress as (progress/total), for example (1/3). The bar below gets the
                // integer percentage 1 * 100 / 3 = 33.
                tv_progress.setText("(" + subtasksListBean.getProgress() + "/" + subtasksListBean.getTotal() + ")");
                // While progress is below total the button is pink and runs doMission. Once
                // progress reaches or passes total it turns grey and only shows a toast.
                if (subtasksListBean.getProgress() < subtasksListBean.getTotal()) {
                    //还可以去完成
                    tv_go_finish.setTextColor(getResources().getColor(R.color.pink_fe4f6d));
                    tv_go_finish.setBackgroundResource(R.drawable.bg_pink_circle);
                    tv_go_finish.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            //跳转
                            doMission(subtasksListBean.getTarget());
                        }
                    });
                } else {
                    //任务完成
                    tv_go_finish.setTextColor(getResources().getColor(R.color.grey_dbdbdb));
                    tv_go_finish.setBackgroundResource(R.drawable.bg_gray_circle);
                    tv_go_finish.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            ToastUtils.showShort(mContext, "该任务已完成");
                        }
                    });
                }
                //进度条
                pb_progress.setProgress(subtasksListBean.getProgress() * 100 / subtasksListBean.getTotal());
                // When the title and the reward text together are longer than 14 characters, the
                // reward moves into the long variant views and the short pair is hidden. Example:
                // a 6-character title with a 9-character reward gives 15 and uses the long layout.
                if (subtasksListBean.getTitle().length() + subtasksListBean.getRewardDescription().length() > 14) {
                    tv_after_finish.setVisibility(View.GONE);
                    tv_finish_score.setVisibility(View.GONE);
                    tv_after_finish_long.setVisibility(View.VISIBLE);
                    tv_finish_score_long.setVisibility(View.VISIBLE);
                    tv_finish_score_long.setText(subtasksListBean.getRewardDescription());
                } else {
                    tv_after_finish.setVisibility(View.VISIBLE);
                    tv_finish_score.setVisibility(View.VISIBLE);
                    tv_after_finish_long.setVisibility(View.GONE);
                    tv_finish_score_long.setVisibility(View.GONE);
                    tv_finish_score.setText(subtasksListBean.getRewardDescription());
                }

                // Rows are added in subtask order, so they appear on screen in the same order as
                // getSubtasksList returns them.
                ll_sub_mission.addView(view);
            }

        }

    }

}
