package com.jalvitix.catshitstar.activity;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import cn.jpush.android.api.JPushInterface;

import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.flyco.tablayout.widget.MsgView;
import com.jalvitix.catshitstar.R;
import com.jalvitix.catshitstar.fragment.CommentFragment;
import com.jalvitix.catshitstar.fragment.NoticeFragment;
import com.jalvitix.catshitstar.fragment.PraiseFragment;
import com.jalvitix.catshitstar.utils.HttpUtils;
import com.jalvitix.catshitstar.utils.MyUtils;
import com.jalvitix.catshitstar.utils.RxTransformerHelper;
import com.jalvitix.catshitstar.utils.SizeUtils;
import com.jalvitix.catshitstar.utils.ToastUtils;

import java.util.ArrayList;

import rx.functions.Action1;

public class OldMsgCenterActivity extends BaseActivity {

    public static final int FLAG_COMMENT = 0;
    public static final int FLAG_PRAISE = 1;
    public static final int FLAG_NOTICE = 2;
    private final String[] mTitles = {"评论", "赞", "通知"};
    private Context mContext = OldMsgCenterActivity.this;
    private int flag;
    private SlidingTabLayout stl_msg;
    private ViewPager vp_msg;
    private ArrayList<Fragment> mFragments = new ArrayList<>();
    private ImageView iv_back;
    private boolean isPushStopped;
    private ImageView iv_open_notice;
    private RelativeLayout rl_open_notice_plz;

    @Override
    public void setContent() {
        setContentView(R.layout.activity_msg_center_old);
    }

    @Override
    public void getIntentData() {
        flag = getIntent().getIntExtra("flag", 0);
        isPushStopped = JPushInterface.isPushStopped(getApplicationContext());
    }

    @Override
    public void initView() {
        stl_msg = (SlidingTabLayout) findViewById(R.id.stl_msg);
        vp_msg = (ViewPager) findViewById(R.id.vp_msg);
        iv_back = (ImageView) findViewById(R.id.iv_back);
        iv_open_notice = (ImageView) findViewById(R.id.iv_open_notice);
        rl_open_notice_plz = (RelativeLayout) findViewById(R.id.rl_open_notice_plz);
        if (isPushStopped) {
            rl_open_notice_plz.setVisibility(View.VISIBLE);
        } else {
            rl_open_notice_plz.setVisibility(View.GONE);
        }
        iv_open_notice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rl_open_notice_plz.setVisibility(View.GONE);
                JPushInterface.resumePush(getApplicationContext());
                ToastUtils.showShort(mContext, "通知已开启");
            }
        });
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        CommentFragment commentFragment = new CommentFragment();
        PraiseFragment praiseFragment = new PraiseFragment();
        NoticeFragment noticeFragment = new NoticeFragment();

        mFragments.add(commentFragment);
        mFragments.add(praiseFragment);
        mFragments.add(noticeFragment);

        stl_msg.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                stl_msg.hideMsg(position);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });

        vp_msg.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                stl_msg.hideMsg(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        stl_msg.setViewPager(vp_msg, mTitles, this, mFragments);
        vp_msg.setCurrentItem(flag);

    }

    @Override
    public void initNetData() {
        switch (flag) {
            case FLAG_COMMENT:
                getPraiseNum();
                getNoticeNum();
                break;
            case FLAG_PRAISE:
                getCommentNum();
                getNoticeNum();
                break;
            case FLAG_NOTICE:
                getCommentNum();
                getPraiseNum();
                break;
        }
    }

    public void getCommentNum() {
        HttpUtils.getObserveHeadHttpService(mContext).getCommentNum()
                .compose(RxTransformerHelper.verifyBasicBusiness(mContext))
                .subscribe(new Action1<Integer>() {
                    @Override
                    public void call(Integer commentNum) {
                        if (commentNum > 0) {
                            showDot(0);
                        }
                    }
                });
    }

    public void getPraiseNum() {
        HttpUtils.getObserveHeadHttpService(mContext).getPraiseNum()
                .compose(RxTransformerHelper.verifyBasicBusiness(mContext))
                .subscribe(new Action1<Integer>() {
                    @Override
                    public void call(Integer praiseNum) {
                        if (praiseNum > 0) {
                            showDot(1);
                        }
                    }
                });
    }

    public void getNoticeNum() {
        HttpUtils.getObserveHeadHttpService(mContext).getNoticeNum()
                .compose(RxTransformerHelper.verifyBasicBusiness(mContext))
                .subscribe(new Action1<Integer>() {
                    @Override
                    public void call(Integer notice) {
                        if (notice > 0) {
                            showDot(2);
                        }
                    }
                });
    }

    public void showDot(int position) {
        stl_msg.showDot(position);
        MsgView msgView = stl_msg.getMsgView(position);
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) msgView.getLayoutParams();
        params.setMargins(0, SizeUtils.dip2px(mContext, 10), SizeUtils.dip2px(mContext, 35), 0);
        params.addRule(RelativeLayout.ALIGN_PARENT_END);
        msgView.setLayoutParams(params);

        MyUtils.setViewSize(msgView, SizeUtils.dip2px(mContext, 5), SizeUtils.dip2px(mContext, 5));
        msgView.setBackgroundColor(getResources().getColor(R.color.pink_fe4f6d));
    }
}
