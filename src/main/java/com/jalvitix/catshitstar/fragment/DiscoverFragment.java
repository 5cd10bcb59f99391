/*
 * Shows the discover screen: a collapsing top bar with an auto-scrolling banner, two image buttons
 * and search icons, above a three-tab pager of child fragments, all inside a pull-to-refresh
 * layout. Loading runs as a chain through the presenter: onViewCreated and each refresh call
 * getBannerData, loadBannerData then requests getTypeData, and loadTypeData builds or refreshes
 * the pager and finally calls getGoodsUrl for the share button. The app bar's collapse state, kept
 * in state, decides where the tab indicator slides, how wide the search icon is and whether
 * pull-to-refresh is enabled. Banner autoplay is one Runnable on mHandler that reposts itself
 * every 4000 ms and is cancelled on touch, on hide and when the view is destroyed.
 */
package com.jalvitix.catshitstar.fragment;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.OvershootInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import cn.gavinliu.android.lib.shapedimageview.ShapedImageView;

import com.jalvitix.catshitstar.BaseApplication;
import com.jalvitix.catshitstar.R;
import com.jalvitix.catshitstar.activity.H5Activity;
import com.jalvitix.catshitstar.activity.SortActivity;
import com.jalvitix.catshitstar.adapter.SimpleViewPagerAdapter;
import com.jalvitix.catshitstar.adapter.ViewPagerAdapter;
import com.jalvitix.catshitstar.base.BaseFragment;
import com.jalvitix.catshitstar.bean.ADBean;
import com.jalvitix.catshitstar.bean.DisBannerBean;
import com.jalvitix.catshitstar.bean.DiscoverTypeBean;
import com.jalvitix.catshitstar.bean.ShareInfo;
import com.jalvitix.catshitstar.bean.event.NewNoticeEvent;
import com.jalvitix.catshitstar.presenter.DisPresenterImpl;
import com.jalvitix.catshitstar.utils.BarUtils;
import com.jalvitix.catshitstar.utils.GlideUtils;
import com.jalvitix.catshitstar.utils.HttpUtils;
import com.jalvitix.catshitstar.utils.MyUtils;
import com.jalvitix.catshitstar.utils.RxTransformerHelper;
import com.jalvitix.catshitstar.utils.SPUtils;
import com.jalvitix.catshitstar.utils.SizeUtils;
import com.jalvitix.catshitstar.utils.StatisticsManager;
import com.jalvitix.catshitstar.view.IDisView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import rx.functions.Action1;

/**
 * Implements IDisView so DisPresenterImpl can hand results back through loadBannerData,
 * loadTypeData and onFailed.
 */
public class DiscoverFragment extends BaseFragment implements IDisView {

    private Context mContext;

    /**
     * Mirrors the last onHiddenChanged value; rollToTop does nothing while it is true.
     */
    private boolean isHidden;
    private DiscoverTypeBean mDisTypeBean;
    private DisPresenterImpl mPresenter;
    /**
     * Screen width in pixels, read once in onViewCreated; the indicator offsets, the search icon
     * width and the button heights are all derived from it.
     */
    private int deviceWidth;
    private SimpleViewPagerAdapter mFragmentAdapter;
    private ViewPagerAdapter mBannerAdapter;
    /**
     * Image for the sort button, taken from the first title entry in loadTypeData.
     */
    private String picPath1;
    /**
     * Share button image shown once the current share id has been saved as seen.
     */
    private String picPath2;
    /**
     * Share button image shown while the current share id differs from the saved one.
     */
    private String picPathDot2;

    private ViewPager vp_discover;
    private ViewPager vp_discover_banner;
    private GoodsFragment goodsFragment;
    private RecommendFragment recommendFragment;
    private TopicFragment topicFragment;
    private ImageView iv_state_tab;
    private SwipeRefreshLayout srl_discover;
    private AppBarLayout al_top;
    private ShapedImageView iv_dis_sort;
    private ShapedImageView iv_dis_share;
    private ImageView iv_search;
    private ImageView iv_search_discover;
    private FrameLayout fl_indicater;
    private TextView tv_daily_topic;
    private TextView tv_goods_list;
    private TextView tv_just_see;

    /**
     * Index of the styled tab, written by setTabSelected; the intermediate-state branch uses it to
     * decide which child lists to scroll to the top.
     */
    private int curIndex = 0;
    private List<Fragment> mFragmentList = new ArrayList<>();
    private List<TextView> mTabList = new ArrayList<>();
    /**
     * Pager page last reported by onPageSelected; the offset listener uses it to put the indicator
     * back under the right tab after a collapse or expand.
     */
    private int curPos;
    /**
     * Same list instance handed to each new banner adapter; it is cleared and refilled rather than
     * replaced.
     */
    private List<DisBannerBean.DataBean> mBannerList = new ArrayList<>();

    //折叠状态
    private enum CollapsingToolbarLayoutState {
        EXPANDED,        //展开状态
        COLLAPSED,        //折叠状态
        INTERNEDIATE    //中间状态
    }

    /**
     * Null until the first AppBarLayout offset callback, after which it holds the last band the
     * offset fell into.
     */
    private CollapsingToolbarLayoutState state;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_discover, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Kept for later callbacks, which all use this context for analytics, image loading,
        // preferences and starting activities.
        mContext = getActivity();
        deviceWidth = MyUtils.getDeviceWidth(getActivity());
        mPresenter = new DisPresenterImpl(mContext, this);
        vp_discover = view.findViewById(R.id.vp_discover);
        vp_discover_banner = view.findViewById(R.id.vp_discover_banner);
        iv_state_tab = view.findViewById(R.id.state_tab);
        srl_discover = view.findViewById(R.id.srl_discover);
        al_top = view.findViewById(R.id.al_top);
        iv_dis_sort = view.findViewById(R.id.iv_dis_type2);
        iv_dis_share = view.findViewById(R.id.iv_dis_type3);
        iv_search = view.findViewById(R.id.iv_search);
        iv_search_discover = view.findViewById(R.id.iv_search_discover);
        fl_indicater = view.findViewById(R.id.fl_indicater);
        tv_daily_topic = view.findViewById(R.id.tv_daily_topic);
        tv_goods_list = view.findViewById(R.id.tv_goods_list);
        tv_just_see = view.findViewById(R.id.tv_just_see);
        // Height scales with screen width; for example, if deviceWidth is 1080 and dip2px returns
        // 120 for 40, the height is (1080 - 120) * 10 / 37 = 259 px.
        MyUtils.setViewSize(iv_dis_sort, -1, (deviceWidth - SizeUtils.dip2px(mContext, 40)) * 10 / 37);
        MyUtils.setViewSize(iv_dis_share, -1, (deviceWidth - SizeUtils.dip2px(mContext, 40)) * 10 / 37);

        mTabList.add(tv_goods_list);
        mTabList.add(tv_daily_topic);
        mTabList.add(tv_just_see);
        // mTabList has to be filled before this call, because setTabSelected walks that list to
        // style each tab.
        setTabSelected(0);
        //轮播图滑动处理，导致下拉刷新和AppBar冲突
        vp_discover_banner.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // Down and move disable pull-to-refresh and pause autoplay while a finger is on
                // the banner; up and cancel re-enable refresh and schedule the next auto-advance
                // 4000 ms later. Returning false leaves the swipe itself to the ViewPager.
                switch (motionEvent.getAction()) {
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                        srl_discover.setEnabled(true);
                        mHandler.postDelayed(adRunnable, 4000);
                        break;
                    case MotionEvent.ACTION_DOWN:
                    case MotionEvent.ACTION_MOVE:
                        srl_discover.setEnabled(false);
                        mHandler.removeCallbacks(adRunnable);
                        break;
                }
                return false;
            }
        });
        // The sort image and both search icons open the same SortActivity; only the analytics
        // event name differs.
        iv_dis_sort.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                StatisticsManager.addEvent(mContext, "goodsSort");
                //商品分类搜索页面
                Intent sortIntent = new Intent(mContext, SortActivity.class);
                startActivity(sortIntent);
            }
        });
        iv_search_discover.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                StatisticsManager.addEvent(mContext, "searchDiscover");
                //商品分类搜索页面
                Intent sortIntent = new Intent(mContext, SortActivity.class);
                startActivity(sortIntent);
            }
        });
        iv_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                StatisticsManager.addEvent(mContext, "searchDiscover");
                //商品分类搜索页面
                Intent sortIntent = new Intent(mContext, SortActivity.class);
                startActivity(sortIntent);

            }
        });
        // Each tab click styles the tab first and then changes the page; if the page actually
        // changes, onPageSelected runs setTabSelected again and moves the indicator.
        tv_goods_list.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 设置字体样式
                setTabSelected(0);
                vp_discover.setCurrentItem(0);
            }
        });
        tv_daily_topic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 设置字体样式
                setTabSelected(1);
                vp_discover.setCurrentItem(1);
            }
        });
        tv_just_see.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 设置字体样式
                setTabSelected(2);
                vp_discover.setCurrentItem(2);
            }
        });
        vp_discover.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Must be stored before the switch below, because later app bar offset changes
                // read curPos to reposition the indicator.
                curPos = position;
                setTabSelected(position);
                // Indicator targets depend on the app bar state; with deviceWidth 1080, tab 1 goes
                // to 360 when not collapsed and 1080 * 2 / 7 = 308 when collapsed, and tab 2 goes
                // to 720 or 617. Tab 0 is always at 0.
                switch (position) {
                    case 0:
                        ObjectAnimator animator8 = ObjectAnimator.ofFloat(fl_indicater, "translationX", 0);
                        animator8.setInterpolator(new OvershootInterpolator());
                        animator8.setDuration(300);
                        animator8.start();
                        break;
                    case 1:
                        switch (state) {
                            case COLLAPSED:
                                ObjectAnimator animator6 = ObjectAnimator.ofFloat(fl_indicater, "translationX", deviceWidth * 2 / 7);
                                animator6.setInterpolator(new OvershootInterpolator());
                                animator6.setDuration(300);
                                animator6.start();
                                break;
                            default:
                                ObjectAnimator animator5 = ObjectAnimator.ofFloat(fl_indicater, "translationX", deviceWidth / 3);
                                animator5.setInterpolator(new OvershootInterpolator());
                                animator5.setDuration(300);
                                animator5.start();
                                break;
                        }
                        break;
                    case 2:
                        switch (state) {
                            case COLLAPSED:
                                ObjectAnimator animator4 = ObjectAnimator.ofFloat(fl_indicater, "translationX", deviceWidth * 4 / 7);
                                animator4.setInterpolator(new OvershootInterpolator());
                                animator4.setDuration(300);
                                animator4.start();
                                break;
                            default:
                                ObjectAnimator animator3 = ObjectAnimator.ofFloat(fl_indicater, "translationX", deviceWidth * 2 / 3);
                                animator3.setInterpolator(new OvershootInterpolator());
                                animator3.setDuration(300);
                                animator3.start();
                                break;
                        }
                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        //AppBar顶部增添监听事件
        al_top.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // 展开状态
                if (verticalOffset == 0) {
                    if (state != CollapsingToolbarLayoutState.EXPANDED) {
                        state = CollapsingToolbarLayoutState.EXPANDED;//修改状态标记为展开
                        // Pull-to-refresh is enabled only in this branch, so a downward drag while
                        // the bar is partly or fully collapsed moves the bar instead of starting a
                        // reload.
                        srl_discover.setEnabled(true);
                        // translationX runs toward deviceWidth / 7 while the update listener sets
                        // the width to deviceWidth / 7 minus the current value, so the icon
                        // shrinks; with deviceWidth 1080 it goes from 154 px wide to 0.
                        ObjectAnimator animator = ObjectAnimator.ofFloat(iv_search, "translationX", deviceWidth / 7);
                        animator.setDuration(200);
                        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                            @Override
                            public void onAnimationUpdate(ValueAnimator animation) {
                                float animatedValue = (float) animation.getAnimatedValue();

                                iv_search.getLayoutParams().width = (int) ((deviceWidth / 7) - animatedValue);
                                iv_search.setLayoutParams(iv_search.getLayoutParams());
                            }
                        });
                        animator.start();
                        // Returns the indicator to the expanded positions for tabs 1 and 2; tab 0
                        // sits at 0 in every state, so it needs no case.
                        switch (curPos) {
                            case 1:
                                ObjectAnimator animator2 = ObjectAnimator.ofFloat(fl_indicater, "translationX", deviceWidth / 3);
                                animator2.setDuration(300);
                                animator2.start();
                                break;
                            case 2:
                                //商品列表过度至好物推荐
                                ObjectAnimator animator3 = ObjectAnimator.ofFloat(fl_indicater, "translationX", deviceWidth * 2 / 3);
                                animator3.setDuration(300);
                                animator3.start();
                                break;
                        }
                    }
                    //折叠状态
                } else if (Math.abs(verticalOffset) >= appBarLayout.getTotalScrollRange()) {
                    if (state != CollapsingToolbarLayoutState.COLLAPSED) {
                        //由展开向折叠转化状态时，先改变标记然后再进行动画操作
                        state = CollapsingToolbarLayoutState.COLLAPSED;//修改状态标记为折叠
                        srl_discover.setEnabled(false);
                        // Animating translationX to 0 grows the icon width back to deviceWidth /
                        // 7, so the search icon becomes visible only while the bar is collapsed.
                        ObjectAnimator animator = ObjectAnimator.ofFloat(iv_search, "translationX", 0);
                        animator.setDuration(200);
                        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                            @Override
                            public void onAnimationUpdate(ValueAnimator animation) {
                                float animatedValue = (float) animation.getAnimatedValue();
                                iv_search.getLayoutParams().width = (int) ((deviceWidth / 7) - animatedValue);
                                iv_search.setLayoutParams(iv_search.getLayoutParams());
                            }
                        });
                        animator.start();
                        switch (curPos) {
                            case 1:
                                ObjectAnimator animator4 = ObjectAnimator.ofFloat(fl_indicater, "translationX", deviceWidth * 2 / 7);
                                animator4.setInterpolator(new OvershootInterpolator());
                                animator4.setDuration(300);
                                animator4.start();
                                break;
                            case 2:
                                ObjectAnimator animator3 = ObjectAnimator.ofFloat(fl_indicater, "translationX", deviceWidth * 4 / 7);
                                animator3.setInterpolator(new OvershootInterpolator());
                                animator3.setDuration(300);
                                animator3.start();
                                break;
                        }
                    }
                    //中间状态
                } else {
                    if (state != CollapsingToolbarLayoutState.INTERNEDIATE) {
                        srl_discover.setEnabled(false);
                        //从折叠状态进入中间状态时执行展开动画
                        if (state == CollapsingToolbarLayoutState.COLLAPSED) {
                            ObjectAnimator animator = ObjectAnimator.ofFloat(iv_search, "translationX", deviceWidth / 7);
                            animator.setDuration(200);
                            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                                @Override
                                public void onAnimationUpdate(ValueAnimator animation) {
                                    float animatedValue = (float) animation.getAnimatedValue();

                                    iv_search.getLayoutParams().width = (int) ((deviceWidth / 7) - animatedValue);
                                    iv_search.setLayoutParams(iv_search.getLayoutParams());
                                }
                            });
                            animator.start();
                            switch (curPos) {
                                case 1:
                                    ObjectAnimator animator2 = ObjectAnimator.ofFloat(fl_indicater, "translationX", deviceWidth / 3);
                                    animator2.setInterpolator(new OvershootInterpolator());
                                    animator2.setDuration(300);
                                    animator2.start();
                                    break;
                                case 2:
                                    //商品列表过度至好物推荐
                                    ObjectAnimator animator3 = ObjectAnimator.ofFloat(fl_indicater, "translationX", deviceWidth * 2 / 3);
                                    animator3.setInterpolator(new OvershootInterpolator());
                                    animator3.setDuration(300);
                                    animator3.start();
                                    break;
                            }
                            // Child lists that are not on the current tab are scrolled back to the
                            // top; the indices follow mFragmentList order, with goods at 0, topic
                            // at 1 and recommend at 2.
                            if (goodsFragment != null && curIndex != 0) {
                                goodsFragment.ScrollToTop();
                            }
                            if (topicFragment != null && curIndex != 1) {
                                topicFragment.ScrollToTop();
                            }
                            if (recommendFragment != null && curIndex != 2) {
                                recommendFragment.ScrollToTop();
                            }
                        }
                        // Set after the COLLAPSED check above so that check still sees the
                        // previous state.
                        state = CollapsingToolbarLayoutState.INTERNEDIATE;//更新状态标记为中间状态
                    }
                }
            }
        });
        srl_discover.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A pull restarts the whole chain, so type data, child fragment data and share
                // info are reloaded along with the banner.
                mPresenter.getBannerData();
            }
        });
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            iv_state_tab.setBackgroundColor(Color.WHITE);
        }
        // Sizes the placeholder view to the status bar height so the content below begins under
        // the status bar.
        MyUtils.setViewSize(iv_state_tab, -1, BarUtils.getStatusBarHeight(mContext));

        // The spinner shown here is cleared only by the delayed call in loadTypeData.
        srl_discover.setRefreshing(true);
        mPresenter.getBannerData();
    }

    /**
     * Fetches share info, stores it in static fields on BaseApplication, and chooses the share
     * button image by comparing the returned id with the id last saved under share_id. It also
     * posts a NewNoticeEvent of type share to report whether there is unseen share content. The
     * image paths come from loadTypeData.
     */
    public void getGoodsUrl() {
        HttpUtils.getObserveHeadHttpService(mContext)
                .getShareInfo()
                .compose(RxTransformerHelper.verifyBasicBusiness(mContext))
                .subscribe(new Action1<ShareInfo>() {
                    @Override
                    public void call(ShareInfo shareInfo) {
                        // On a null result the share button keeps its current image and click
                        // listener.
                        if (shareInfo == null) {
                            return;
                        }
                        String id = shareInfo.getId();
                        String url = shareInfo.getUrl();
                        String navigationBarColor = shareInfo.getNavigationBarColor();
                        String fontColor = shareInfo.getFontColor();
                        // Stored in static fields so the click listener below reads whatever
                        // values the latest successful call wrote.
                        BaseApplication.shareid = id;
                        BaseApplication.shareUrl = url;
                        BaseApplication.shareBarColor = navigationBarColor;
                        BaseApplication.shareFontColor = fontColor;
                        String share_id = (String) SPUtils.get(mContext, "share_id", "");
                        // Equal ids mean the user already opened this share, so the plain image is
                        // shown and hasNewNotice is false; any other id shows the marked image and
                        // posts true.
                        if (BaseApplication.shareid.equals(share_id)) {
                            GlideUtils.loadImgWithHolder(mContext, picPath2, iv_dis_share);
                            NewNoticeEvent mEvent = new NewNoticeEvent();
                            mEvent.setHasNewNotice(false);
                            mEvent.setType("share");
                            EventBus.getDefault().post(mEvent);
                        } else {
                            GlideUtils.loadImgWithHolder(mContext, picPathDot2, iv_dis_share);
                            NewNoticeEvent mEvent = new NewNoticeEvent();
                            mEvent.setHasNewNotice(true);
                            mEvent.setType("share");
                            EventBus.getDefault().post(mEvent);
                        }
                        // The listener is set again on every successful call, replacing the
                        // previous one.
                        iv_dis_share.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                StatisticsManager.addEvent(mContext, "shareGift");
                                // Saving the id makes every later getGoodsUrl call take the
                                // plain-image branch until the server returns a different id.
                                SPUtils.put(mContext, "share_id", BaseApplication.shareid);
                                GlideUtils.loadImgWithHolder(mContext, picPath2, iv_dis_share);
                                NewNoticeEvent mEvent = new NewNoticeEvent();
                                mEvent.setHasNewNotice(false);
                                mEvent.setType("share");
                                EventBus.getDefault().post(mEvent);
                                Intent intent = new Intent(mContext, H5Activity.class);
                                intent.putExtra("id", BaseApplication.shareUrl);
                                intent.putExtra("img_url", "https://img.shop-assets.example/promotionsImage/appsharedefaultsmallpic_1.png");
                                intent.putExtra("color_bar", BaseApplication.shareBarColor);
                                intent.putExtra("color_font", BaseApplication.shareFontColor);
                                mContext.startActivity(intent);

                            }
                        });
                    }
                });
    }

    /**
     * Records the index, logs an analytics event for indices 0 to 2, and styles the tabs; any
     * other index sets curIndex and leaves every tab in the unselected style.
     */
    private void setTabSelected(int position) {
        curIndex = position;
        switch (position) {
            case 0:
                StatisticsManager.addEvent(mContext, "disTopic");
                break;
            case 1:
                StatisticsManager.addEvent(mContext, "disGoods");
                break;
            case 2:
                StatisticsManager.addEvent(mContext, "disRecommend");
                break;
        }
        // The selected tab gets fake bold, dark text at size 17; every other tab gets normal
        // weight, grey text at size 13.
        for (int i = 0; i < mTabList.size(); i++) {
            if (position == i) {
                mTabList.get(i).getPaint().setFakeBoldText(true);
                mTabList.get(i).setTextColor(getResources().getColor(R.color.black_333333));
                mTabList.get(i).setTextSize(17);
            } else {
                mTabList.get(i).getPaint().setFakeBoldText(false);
                mTabList.get(i).setTextColor(getResources().getColor(R.color.grey_b2b2b2));
                mTabList.get(i).setTextSize(13);
            }
        }
    }

    /**
     * Scrolls every child list to the top, expands the app bar and starts a reload, but only while
     * this fragment is shown.
     */
    public void rollToTop() {
        if (!isHidden) {
            if (topicFragment != null) {
                topicFragment.ScrollToTop();
            }
            if (goodsFragment != null) {
                goodsFragment.ScrollToTop();
            }
            if (recommendFragment != null) {
                recommendFragment.ScrollToTop();
            }
            al_top.setExpanded(true);
            // The spinner and the banner request start 500 ms after the expand request, running
            // the full load chain again.
            srl_discover.postDelayed(new Runnable() {
                @Override
                public void run() {
                    srl_discover.setRefreshing(true);
                    mPresenter.getBannerData();
                }
            }, 500);
        }
    }


    @Override
    public void loadBannerData(DisBannerBean bannerBean) {
        if (bannerBean == null || bannerBean.getData().size() <= 0) {
            vp_discover_banner.setVisibility(View.GONE);
        } else {
            vp_discover_banner.setVisibility(View.VISIBLE);
            mBannerList.clear();
            mBannerList.addAll(bannerBean.getData());
            mBannerAdapter = new ViewPagerAdapter(mContext, mBannerList);

            vp_discover_banner.setOffscreenPageLimit(2);
            vp_discover_banner.setAdapter(mBannerAdapter);
            // Starts on the last banner index; each autoplay tick then moves to getCurrentItem() +
            // 1.
            vp_discover_banner.setCurrentItem(mBannerList.size() - 1);
            // Any pending tick is removed before posting, so only one autoplay loop runs after
            // repeated loads.
            mHandler.removeCallbacks(adRunnable);
            mHandler.postDelayed(adRunnable, 4000);
        }
        // Type data is requested in both branches, so the pager and the buttons still load when
        // there are no banners.
        mPresenter.getTypeData();
    }

    @Override
    public void loadTypeData(DiscoverTypeBean bean) {
        this.mDisTypeBean = bean;
        List<ADBean> titleList = bean.getTitleList();
        ADBean secondBean = titleList.get(0);
        ADBean thirdBean = titleList.get(1);
        picPath1 = secondBean.getControlStatusList().get(0).getPicPath();
        // When the first status of the second entry has controlStatus 1, that entry's image
        // becomes the marked image and the other becomes the plain one; any other value swaps the
        // two.
        if (thirdBean.getControlStatusList().get(0).getControlStatus() == 1) {
            picPath2 = thirdBean.getControlStatusList().get(1).getPicPath();
            picPathDot2 = thirdBean.getControlStatusList().get(0).getPicPath();
        } else {
            picPath2 = thirdBean.getControlStatusList().get(0).getPicPath();
            picPathDot2 = thirdBean.getControlStatusList().get(1).getPicPath();
        }

        GlideUtils.loadImgWithHolder(mContext, picPath1, iv_dis_sort);
        GlideUtils.loadImgWithHolder(mContext, picPath2, iv_dis_share);
        // The child fragments and the adapter are created only on the first load; later loads ask
        // the existing fragments to refresh their data.
        if (vp_discover.getAdapter() == null) {
            topicFragment = new TopicFragment();
            goodsFragment = new GoodsFragment();
            recommendFragment = new RecommendFragment();
            // This insertion order fixes the page indices that the tabs, curIndex and curPos rely
            // on: goods 0, topic 1, recommend 2.
            mFragmentList.add(goodsFragment);
            mFragmentList.add(topicFragment);
            mFragmentList.add(recommendFragment);
            mFragmentAdapter = new SimpleViewPagerAdapter(getChildFragmentManager(), mFragmentList);
            // A limit of 3 is at least the page count, so none of the three pages is destroyed
            // when the user moves between tabs.
            vp_discover.setOffscreenPageLimit(3);
            vp_discover.setAdapter(mFragmentAdapter);
        } else {
            if (topicFragment != null) {
                topicFragment.refreshData();
            }
            if (goodsFragment != null) {
                goodsFragment.refreshData();
            }
            if (recommendFragment != null) {
                recommendFragment.refreshData();
            }
        }
        al_top.setVisibility(View.VISIBLE);
        // The spinner stops one second after type data arrives, whatever the child fragments' own
        // loading state.
        srl_discover.postDelayed(new Runnable() {
            @Override
            public void run() {
                srl_discover.setRefreshing(false);
            }
        }, 1000);
        getGoodsUrl();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        isHidden = hidden;
        mHandler.removeCallbacks(adRunnable);
        if (!isHidden) {
            mHandler.postDelayed(adRunnable, 4000);
            getGoodsUrl();
        }

    }

    /**
     * Created with no argument, so it posts to the Looper of the thread that constructs the
     * fragment.
     */
    private Handler mHandler = new Handler();
    private Runnable adRunnable = new Runnable() {
        @Override
        public void run() {
            // With fewer than two banners the Runnable does not repost itself, so autoplay stops
            // until a later load posts it again.
            if (vp_discover_banner != null && mBannerList.size() > 1) {
                int currentItem = vp_discover_banner.getCurrentItem();
                vp_discover_banner.setCurrentItem(currentItem + 1);
                mHandler.postDelayed(adRunnable, 4000);
            }
        }
    };

    @Override
    public void onDestroyView() {
        // Stops the self-reposting autoplay so no tick reaches the banner after the view is gone.
        mHandler.removeCallbacks(adRunnable);
        super.onDestroyView();
    }

    @Override
    public void onFailed() {

    }

}
