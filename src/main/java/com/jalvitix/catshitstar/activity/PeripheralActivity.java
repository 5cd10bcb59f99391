/*
 * Shows a swipeable pager of level prizes fetched from the server, plus one claim button and an
 * hours/minutes/seconds countdown that follow whichever prize is selected. initView binds the
 * views and records startTime. initNetData requests the prize list, copies it into mList, builds
 * the pager adapter and calls initStatus for the starting page. Each later page selection calls
 * initStatus again. initStatus rewires the shared button for that prize's status and replaces any
 * running countdown, whose length is the server's remaining time minus the time since the screen
 * opened. onDestroy stops the last timer.
 */
package com.jalvitix.catshitstar.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.support.annotation.NonNull;
import android.support.constraint.ConstraintLayout;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.gavinliu.android.lib.shapedimageview.ShapedImageView;

import com.jalvitix.catshitstar.R;
import com.jalvitix.catshitstar.bean.GiftDetailBean;
import com.jalvitix.catshitstar.utils.AdvancedCountdownTimer;
import com.jalvitix.catshitstar.utils.GlideUtils;
import com.jalvitix.catshitstar.utils.HttpUtils;
import com.jalvitix.catshitstar.utils.NovicePageTransformer;
import com.jalvitix.catshitstar.utils.RxTransformerHelper;
import com.jalvitix.catshitstar.utils.TimeUtil;
import com.jalvitix.catshitstar.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;

public class PeripheralActivity extends BaseActivity {

    /**
     * Holds the activity itself, which is used as the context for requests, inflation, image
     * loading, toasts and the dialog.
     */
    private Context mContext = this;
    private ViewPager vp_star_peripherals;
    /**
     * Prize entries in page order, filled once from the response. The adapter reads it, and
     * initStatus indexes it with its position argument, so that index must already exist when
     * initStatus is called.
     */
    private List<GiftDetailBean.UserLevelPrizeBaseListBean> mList = new ArrayList<>();
    private TextView tv_hour,tv_min,tv_sec;
    private ImageView iv_empty, iv_holder;
    private TextView tv_get_it;
    /**
     * startTime is taken once in initView, while curTime is refreshed on each initStatus call;
     * their difference is how long the screen has been open.
     */
    private long startTime, curTime;
    private ImageView iv_back;
    /**
     * Countdown for the selected page, or null when none runs; onFinish, initStatus and onDestroy
     * all clear it so that at most one timer is kept here.
     */
    private AdvancedCountdownTimer mTimer;

    @Override
    public void setContent() {
        setContentView(R.layout.activity_peripheral);
    }

    @Override
    public void initView() {
        vp_star_peripherals = (ViewPager) findViewById(R.id.vp_star_peripherals);
        iv_empty = (ImageView) findViewById(R.id.iv_empty);
        iv_holder = (ImageView) findViewById(R.id.iv_holder);
        tv_get_it = (TextView) findViewById(R.id.tv_get_it);
        tv_hour= (TextView) findViewById(R.id.tv_hour);
        tv_min= (TextView) findViewById(R.id.tv_min);
        tv_sec= (TextView) findViewById(R.id.tv_sec);
        iv_back = (ImageView) findViewById(R.id.iv_back);
        // Recorded before the request starts, so the elapsed time covers the network fetch as well
        // as browsing, and every page's countdown is shortened by it.
        startTime = System.currentTimeMillis();
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }


    @Override
    public void getIntentData() {

    }

    @Override
    public void initNetData() {
        // The response decides the screen: a non-empty prize list builds the pager, while a null
        // or empty one shows only the fallback image.
        HttpUtils.getObserveHeadHttpService(mContext)
                .getUserLevelPrizeInfo(3)
                .compose(RxTransformerHelper.<GiftDetailBean>verifyBasicBusiness(mContext))
                .subscribe(new Action1<GiftDetailBean>() {
                    @Override
                    public void call(GiftDetailBean bean) {
                        List<GiftDetailBean.UserLevelPrizeBaseListBean> userLevelPrizeBaseList = bean.getUserLevelPrizeBaseList();
                        if (userLevelPrizeBaseList != null && userLevelPrizeBaseList.size() > 0) {
                            mList.addAll(userLevelPrizeBaseList);
                            // The pager opens on the last entry. This call wires the button for
                            // that page because the page-change listener is attached only after
                            // setCurrentItem, so it will not report the starting page.
                            initStatus(userLevelPrizeBaseList.size() - 1);
                            vp_star_peripherals.setAdapter(new PagerAdapter() {
                                @Override
                                public int getCount() {
                                    return mList.size();
                                }

                                @Override
                                public Object instantiateItem(ViewGroup container, final int position) {
                                    // Each page is inflated fresh, and the returned view is itself
                                    // the key that isViewFromObject compares and destroyItem
                                    // removes.
                                    View view = LayoutInflater.from(mContext)
                                            .inflate(R.layout.item_star_peripherals, container, false);
                                    final GiftDetailBean.UserLevelPrizeBaseListBean bean =
                                            mList.get(position);
                                    String picPath = bean.getPicPath();
                                    String description = bean.getDescription();
                                    int level = bean.getLevel();
                                    ShapedImageView bacPic = (ShapedImageView) view.findViewById(R.id.siv_bac_pic);
                                    ImageView levelLogo = view.findViewById(R.id.iv_level_logo);
                                    TextView title = view.findViewById(R.id.tv_title);
                                    TextView left = view.findViewById(R.id.tv_left);
                                    TextView max = view.findViewById(R.id.tv_max);
                                    TextView levelName = view.findViewById(R.id.tv_level_name);
                                    ConstraintLayout cl_content = view.findViewById(R.id.cl_content);
                                    // A null or empty description hides the whole content block,
                                    // though the title still receives the same text below.
                                    if (TextUtils.isEmpty(description)) {
                                        cl_content.setVisibility(View.GONE);
                                    } else {
                                        cl_content.setVisibility(View.VISIBLE);
                                    }
                                    GlideUtils.loadImg(mContext, picPath, bacPic);
                                    title.setText(bean.getDescription());
                                    // Remaining copies are limit minus receiveCount; for example,
                                    // a limit of 10 with 3 received shows 7.
                                    left.setText("仅剩 " + (bean.getLimit() - bean.getReceiveCount()) + " 份");
                                    max.setText("共 " + bean.getLimit() + " 份");
                                    // Only levels 3, 4 and 5 get a label and badge; any other
                                    // level leaves both views as the layout inflates them.
                                    switch (level) {
                                        case 3:
                                            levelName.setText("优雅小可爱专属");
                                            GlideUtils.loadImgResWithHolder(mContext,
                                                    R.drawable.pic_level_3, levelLogo);
                                            break;
                                        case 4:
                                            levelName.setText("尊贵小可爱专属");
                                            GlideUtils.loadImgResWithHolder(mContext,
                                                    R.drawable.pic_level_4, levelLogo);
                                            break;
                                        case 5:
                                            levelName.setText("荣耀小可爱专属");
                                            GlideUtils.loadImgResWithHolder(mContext,
                                                    R.drawable.pic_level_5, levelLogo);
                                            break;
                                    }
                                    container.addView(view);
                                    return view;
                                }

                                @Override
                                public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                                    return view == object;
                                }

                                @Override
                                public void destroyItem(ViewGroup container, int position,
                                                        Object object) {
                                    container.removeView((View) object);
                                }
                            });
                            vp_star_peripherals.setPageTransformer(true, new NovicePageTransformer());
                            // Keeps two pages on each side of the current one attached, so short
                            // swipes reuse those views instead of calling instantiateItem again.
                            vp_star_peripherals.setOffscreenPageLimit(2);
                            // Starts on the last index, the same one initStatus was just given, so
                            // the button and the visible page match.
                            vp_star_peripherals.setCurrentItem(mList.size() - 1);
                            vp_star_peripherals.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                                @Override
                                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                                }

                                @Override
                                public void onPageSelected(int position) {
                                    // Each newly selected page rewires the shared button and
                                    // restarts the countdown for that prize.
                                    initStatus(position);
                                }

                                @Override
                                public void onPageScrollStateChanged(int state) {

                                }
                            });
                        }else {
                            // No adapter is set on this path, and the fallback image address comes
                            // from the same response.
                            iv_empty.setVisibility(View.VISIBLE);
                            GlideUtils.loadImg(mContext, bean.getNoPrizePicPath(), iv_empty);
                        }
                    }
                });
    }

    /**
     * The button, holder image and time fields are shared by all pages, so this method rebuilds
     * them for the mList entry at position each time it runs.
     */
    private void initStatus(final int position) {
        final GiftDetailBean.UserLevelPrizeBaseListBean bean = mList.get(position);
        curTime = System.currentTimeMillis();
        long dif = curTime - startTime;
        long id = bean.getId();
        long leftTime = bean.getLeftTime();
        String canReceiveStatus = bean.getCanReceiveStatus();
        // Turned into a string here because the claim request, sent later from the click listener,
        // takes the id in that form.
        final String prizeId = "" + id;
        // A Java string switch throws NullPointerException on a null status, and a status matching
        // no case leaves the button's text, background and listener as the previous call set them.
        switch (canReceiveStatus) {
            case "ALREADY_RECEIVED":
                tv_get_it.setBackgroundResource(R.drawable.pic_btn_bg_gray_g_44);
                // The visibility set for iv_holder in each case is provisional, because the
                // leftTime check below always sets it again.
                iv_holder.setVisibility(View.INVISIBLE);
                tv_get_it.setText("已领取");
                tv_get_it.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        ToastUtils.showShort(mContext,"已领取");
                    }
                });
                break;
            case "CAN_BE_RECEIVED":
                tv_get_it.setBackgroundResource(R.drawable.pic_btn_bg_pink_g_44);
                iv_holder.setVisibility(View.INVISIBLE);
                tv_get_it.setText("领取");
                tv_get_it.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Posts this prize's id; only a reply equal to "success" changes anything,
                        // and any other reply leaves the button as it was.
                        HttpUtils.getObserveHeadHttpService(mContext)
                                .receivePrizeByPrizeId(prizeId)
                                .compose(RxTransformerHelper.<String>verifyBasicBusiness(mContext))
                                .subscribe(new Action1<String>() {
                                    @Override
                                    public void call(String s) {
                                        if (s.equals("success")){
                                            // Updating the cached entry means that returning to
                                            // this page later runs initStatus with the received
                                            // state instead of offering the claim again.
                                            mList.get(position).setCanReceiveStatus("ALREADY_RECEIVED");
                                            tv_get_it.setText("已领取");
                                            tv_get_it.setBackgroundResource(R.drawable.pic_btn_bg_gray_g_44);
                                            AlertDialog.Builder  builder =  new AlertDialog.Builder(mContext);
                                            builder.setTitle("领取成功");
                                            builder.setMessage("奖品将于你产生的下次订单中一并寄出");
                                            builder.setPositiveButton("知道了", new DialogInterface.OnClickListener() {
                                                @Override
                                                public void onClick(DialogInterface dialog, int which) {
                                                    dialog.dismiss();
                                                }
                                            });
                                            builder.create().show();
                                        }
                                    }
                                });
                    }
                });
                break;
            case "CANNOT_BE_RECEIVED":
                tv_get_it.setBackgroundResource(R.drawable.pic_btn_bg_gray_g_44);
                iv_holder.setVisibility(View.VISIBLE);
                tv_get_it.setText("暂不能领取");
                tv_get_it.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        ToastUtils.showShort(mContext,"暂不能领取");
                    }
                });
                break;
            case "NO_LEFT":
                tv_get_it.setBackgroundResource(R.drawable.pic_btn_bg_gray_g_44);
                iv_holder.setVisibility(View.VISIBLE);
                tv_get_it.setText("已领完");
                tv_get_it.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        ToastUtils.showShort(mContext,"已领完");
                    }
                });
                break;
        }
        // The server's remaining time was fetched when the page opened; subtract the time spent here since then
        leftTime = leftTime - dif;
        // Only one timer may write to tv_hour, tv_min and tv_sec. Cancelling the old one, whether
        // or not this page starts its own, keeps a previous page's countdown from overwriting this
        // page's views or ending it.
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
        // For example, a server value of 60000 ms read after 15000 ms on screen starts a 45000 ms
        // countdown, while a value already used up takes the else branch, where the holder image
        // shows and no timer starts.
        if (leftTime > 0) {
            iv_holder.setVisibility(View.INVISIBLE);
            // Fires once per 1000 ms; onTick ignores the percent argument and only refreshes the
            // three time fields.
            mTimer = new AdvancedCountdownTimer(leftTime, 1000) {
                @Override
                public void onTick(long millisUntilFinished, int percent) {
                    String leftTime = TimeUtil.getLeftTime(millisUntilFinished);
                    // Parts after the first are hours, minutes and seconds
                    String[] split = leftTime.split("/");
                    tv_hour.setText(split[1]);
                    tv_min.setText(split[2]);
                    tv_sec.setText(split[3]);
                }

                @Override
                public void onFinish() {
                    // Clearing the field means the next initStatus has no finished timer to
                    // cancel.
                    mTimer = null;
                    // When time runs out, the button is greyed and only shows a toast from then
                    // on, whatever status the page had.
                    iv_holder.setVisibility(View.VISIBLE);
                    tv_get_it.setBackgroundResource(R.drawable.pic_btn_bg_gray_g_44);
                    tv_get_it.setText("已结束");
                    tv_get_it.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            ToastUtils.showShort(mContext,"已结束");
                        }
                    });
                }
            }.start();
        }else {
            iv_holder.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling here stops later ticks and onFinish from writing to views after the activity
        // is destroyed.
        if (mTimer != null){
            mTimer.cancel();
            mTimer = null;
        }
    }
}
