/*
 * Shows the membership levels fetched from the server as swipeable pages and tints the background
 * with a per-level color. getIntentData reads the user's current level, initView sets the starting
 * color and click handlers, and initNetData builds the pager once the level list arrives. The code
 * needs those three steps in that order, since initView reads curLevel and initNetData uses the
 * views found in initView. Each page shows a level's name, experience figures, a styled progress
 * bar and up to four gift slots. A page change animates the background from lastPos's color to the
 * new page's color.
 */
package com.jalvitix.catshitstar.activity;

import android.animation.ArgbEvaluator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.annotation.DrawableRes;
import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.jalvitix.catshitstar.R;
import com.jalvitix.catshitstar.bean.UserLevelBean;
import com.jalvitix.catshitstar.utils.HttpUtils;
import com.jalvitix.catshitstar.utils.MyUtils;
import com.jalvitix.catshitstar.utils.RxTransformerHelper;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;

public class VipDetailActivity extends BaseActivity {

    private TextView tv_rule;
    private ImageView iv_back;
    private ImageView iv_bg_color;
    private ViewPager vp_rules;
    /**
     * Levels from the server. Page index equals list index, and the list is only appended to,
     * never cleared.
     */
    private List<UserLevelBean> mList = new ArrayList<>();
    private Context mContext = this;
    /**
     * Index into colorRes that the background animation starts from. It is set on drag start and
     * just before the first setCurrentItem.
     */
    private int lastPos = 0;
    /**
     * One color per level, where index = level - 1. Both curLevel - 1 and a page position index
     * into it, so valid values are 0 to 4.
     */
    private int[] colorRes;
    /**
     * User's current level, in the range 1 to 5, since it indexes colorRes as curLevel - 1.
     */
    private int curLevel = 1;
    /**
     * Packed color ints for levels 1 to 5, used with setBackgroundColor and ArgbEvaluator;
     * colorRes lists them in level order.
     */
    private static final int BG_LEVEL_1 = -3482888;
    private static final int BG_LEVEL_2 = -7414018;
    private static final int BG_LEVEL_3 = -3430666;
    private static final int BG_LEVEL_4 = -14702;
    private static final int BG_LEVEL_5 = -231278;

    @Override
    public void setContent() {
        setContentView(R.layout.activity_vip_detail);
    }

    @Override
    public void getIntentData() {
        // A missing "type" extra means level 1.
        curLevel = getIntent().getIntExtra("type", 1);
    }

    @Override
    public void initView() {

        colorRes = new int[]{BG_LEVEL_1, BG_LEVEL_2, BG_LEVEL_3, BG_LEVEL_4, BG_LEVEL_5};
        iv_back = (ImageView) findViewById(R.id.iv_back);
        vp_rules = (ViewPager) findViewById(R.id.vp_rules);
        iv_bg_color = (ImageView) findViewById(R.id.iv_bg_color);
        tv_rule = (TextView) findViewById(R.id.tv_rule);

        // Shows the current level's color before any data loads. For example, curLevel 3 picks
        // colorRes[2], which is BG_LEVEL_3. A value outside 1 to 5 throws
        // ArrayIndexOutOfBoundsException here.
        iv_bg_color.setBackgroundColor(colorRes[curLevel - 1]);

        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        tv_rule.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                Intent intent = new Intent(mContext, ExpScoreRulesActivity.class);
                startActivity(intent);
            }
        });


    }

    @Override
    public void initNetData() {

        // Fetches the level list and builds the pager in the single onNext action; nothing is
        // shown until it arrives.
        HttpUtils.getObserveHeadHttpService(mContext).getUserLevelList()
                .compose(RxTransformerHelper.<List<UserLevelBean>>verifyBasicBusiness(mContext))
                .subscribe(new Action1<List<UserLevelBean>>() {
                    @Override
                    public void call(List<UserLevelBean> list) {

                        mList.addAll(list);
                        // A limit equal to the page count keeps every page alive, so each page is
                        // built once while swiping.
                        vp_rules.setOffscreenPageLimit(mList.size());
                        vp_rules.setAdapter(new PagerAdapter() {
                            @Override
                            public int getCount() {
                                return mList.size();
                            }

                            @Override
                            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                                // Each page's key is its own inflated view, as returned by
                                // instantiateItem.
                                return view == object;
                            }

                            @Override
                            @NonNull
                            public Object instantiateItem(@NonNull ViewGroup container, int pos) {
                                UserLevelBean bean = mList.get(pos);
                                // Inflated without attaching so the container's layout params
                                // apply; the view is added by hand below and returned as the key.
                                View inflate = getLayoutInflater().inflate(R.layout.vip_detail_layout, container, false);
                                ImageView iv_level_logo = (ImageView) inflate.findViewById(R.id.iv_level_logo);
                                TextView tv_level_name = (TextView) inflate.findViewById(R.id.tv_level_name);
                                TextView tv_my_score = (TextView) inflate.findViewById(R.id.tv_my_score);
                                TextView tv_score_progress = (TextView) inflate.findViewById(R.id.tv_score_progress);
                                ProgressBar pb_progress = (ProgressBar) inflate.findViewById(R.id.pb_progress);
                                LinearLayout ll_gift1 = (LinearLayout) inflate.findViewById(R.id.ll_gift1);
                                LinearLayout ll_gift2 = (LinearLayout) inflate.findViewById(R.id.ll_gift2);
                                LinearLayout ll_gift3 = (LinearLayout) inflate.findViewById(R.id.ll_gift3);
                                LinearLayout ll_gift4 = (LinearLayout) inflate.findViewById(R.id.ll_gift4);

                                List<Integer> prizeTypes = bean.getPrizeTypes();
                                int level = bean.getLevel();
                                String levelName = bean.getLevelName();
                                double needExp = bean.getNeedExp();
                                double nextLevelNeedExp = bean.getNextLevelNeedExp();
                                double userExp = bean.getUserExp();

                                tv_level_name.setText(levelName);
                                // Shows the level's needExp, not the user's own experience.
                                tv_my_score.setText(MyUtils.getPriceStrFromDouble(needExp,false));

                                // Builds "(userExp/nextLevelNeedExp)". On level 5 the divisor part
                                // is left out, giving "(userExp)".
                                StringBuffer sb = new StringBuffer();
                                sb.append("(").append(MyUtils.getPriceStrFromDouble(userExp, false));
                                if (level != 5) {
                                    sb.append("/").append(MyUtils.getPriceStrFromDouble(nextLevelNeedExp, false));
                                }
                                tv_score_progress.setText(sb.append(")"));

                                // Makes the first n of the four gift slots visible, where n is the
                                // prize list size. A size of 0 or above 4 leaves every slot at its
                                // layout default, and the prize type values are not read.
                                switch (prizeTypes.size()) {
                                    case 1:
                                        ll_gift1.setVisibility(View.VISIBLE);
                                        break;
                                    case 2:
                                        ll_gift1.setVisibility(View.VISIBLE);
                                        ll_gift2.setVisibility(View.VISIBLE);
                                        break;
                                    case 3:
                                        ll_gift1.setVisibility(View.VISIBLE);
                                        ll_gift2.setVisibility(View.VISIBLE);
                                        ll_gift3.setVisibility(View.VISIBLE);
                                        break;
                                    case 4:
                                        ll_gift1.setVisibility(View.VISIBLE);
                                        ll_gift2.setVisibility(View.VISIBLE);
                                        ll_gift3.setVisibility(View.VISIBLE);
                                        ll_gift4.setVisibility(View.VISIBLE);
                                        break;
                                }


                                // Level 1 to 5 selects the bar drawable, name color and logo. Any
                                // other level keeps the layout defaults.
                                switch (level) {
                                    case 1:
                                        setProgressDrawable(pb_progress, R.drawable.bg_progress_drawable_level_1);
                                        tv_level_name.setTextColor(getResources().getColor(R.color.color_text_level_1));
                                        iv_level_logo.setImageResource(R.drawable.pic_level_1);
                                        break;
                                    case 2:
                                        setProgressDrawable(pb_progress, R.drawable.bg_progress_drawable_level_2);
                                        tv_level_name.setTextColor(getResources().getColor(R.color.color_text_level_2));
                                        iv_level_logo.setImageResource(R.drawable.pic_level_2);
                                        break;
                                    case 3:
                                        setProgressDrawable(pb_progress, R.drawable.bg_progress_drawable_level_3);
                                        tv_level_name.setTextColor(getResources().getColor(R.color.color_text_level_3));
                                        iv_level_logo.setImageResource(R.drawable.pic_level_3);
                                        break;
                                    case 4:
                                        setProgressDrawable(pb_progress, R.drawable.bg_progress_drawable_level_4);
                                        tv_level_name.setTextColor(getResources().getColor(R.color.color_text_level_4));
                                        iv_level_logo.setImageResource(R.drawable.pic_level_4);
                                        break;
                                    case 5:
                                        setProgressDrawable(pb_progress, R.drawable.bg_progress_drawable_level_5);
                                        tv_level_name.setTextColor(getResources().getColor(R.color.color_text_level_5));
                                        iv_level_logo.setImageResource(R.drawable.pic_level_5);
                                        break;
                                }

                                // Level 1 is always full, and level 5 is full only when the user
                                // is at level 5. Otherwise the bar shows the truncated percent:
                                // userExp 300 with nextLevelNeedExp 800 gives 37. A zero divisor
                                // gives infinity or NaN, which the int cast turns into
                                // Integer.MAX_VALUE or 0.
                                if (level == 1) {
                                    pb_progress.setProgress(100);
                                } else if (level == 5 && curLevel == 5) {
                                    pb_progress.setProgress(100);
                                } else {
                                    pb_progress.setProgress((int) (userExp * 100 / nextLevelNeedExp));
                                }

                                container.addView(inflate);
                                return inflate;
                            }

                            @Override
                            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                                // The key is the view itself, so removing it undoes
                                // instantiateItem.
                                container.removeView((View) object);
                            }
                        });

                        vp_rules.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                            @Override
                            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {


                            }

                            @Override
                            public void onPageSelected(int pos) {
                                // Animates from the page selected when the drag began to the new
                                // page. lastPos is updated only when dragging starts, and starts
                                // at the opening page.
                                ValueAnimator animator = ObjectAnimator.ofInt(iv_bg_color, "backgroundColor", new int[]{colorRes[lastPos], colorRes[pos]});
                                // ArgbEvaluator blends each color channel separately.
                                // Interpolating the packed int directly would pass through
                                // unrelated colors.
                                animator.setDuration(500);
                                animator.setEvaluator(new ArgbEvaluator());
                                animator.setRepeatCount(0);
                                animator.start();
                            }

                            @Override
                            public void onPageScrollStateChanged(int state) {
                                // A drag start is the only time lastPos changes during swiping.
                                if (state == ViewPager.SCROLL_STATE_DRAGGING)
                                    lastPos = vp_rules.getCurrentItem();
                            }
                        });
                        // Set after the adapter and the listener are in place. Selecting a page
                        // other than 0 fires onPageSelected, which keeps the opening level's color
                        // set in initView, as lastPos is that page.
                        lastPos = curLevel - 1;
                        vp_rules.setCurrentItem(curLevel-1);
                    }
                });
    }

    /**
     * Below API 21 it calls ProgressBar's private tileify(Drawable, boolean) by reflection and
     * sets the result; on 21 and above it uses setProgressDrawableTiled. The lint suppression
     * covers that API 21 call, which the runtime check guards. If reflection fails, null is passed
     * to setProgressDrawable.
     */
    @SuppressLint("NewApi")
    public static void setProgressDrawable(@NonNull ProgressBar progressBar, @DrawableRes int id) {
        Drawable drawable = progressBar.getResources().getDrawable(id);
        if (Build.VERSION.SDK_INT < 21) {
            progressBar.setProgressDrawable(getMethod("tileify", progressBar, new Object[]{drawable, false}));
        } else {
            progressBar.setProgressDrawableTiled(drawable);
        }
    }

    /**
     * Looks up a declared ProgressBar method by name with fixed (Drawable, boolean) parameters,
     * opens access and invokes it on the given object with value as arguments. Any exception is
     * printed and null is returned.
     */
    private static Drawable getMethod(String methodName, Object clazz, Object[] value) {
        Drawable drawable = null;
        try {
            Method method = ProgressBar.class.getDeclaredMethod(methodName, Drawable.class, boolean.class);
            method.setAccessible(true);
            drawable = (Drawable) method.invoke(clazz, value);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return drawable;
    }
}
