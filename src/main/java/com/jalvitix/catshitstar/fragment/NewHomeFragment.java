/*
 * Home screen with two swipeable tabs, content and topics, held in a ViewPager and labelled by a
 * SlidingTabLayout. initViewsAndEvents builds everything, and the pager adapter keeps
 * mHomePageFragment and mHomeTopicFragment pointing at the instances actually shown. curPos,
 * updated on each page change, decides which child receives visibility, scroll-to-top and
 * hidden-state calls, while getPopData and setEventStatus always go to the content tab. The
 * presenter asks for sign status on resume when the user is logged in.
 */
package com.jalvitix.catshitstar.fragment;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.blankj.utilcode.util.BarUtils;
import com.flyco.tablayout.SlidingTabLayout;
import com.ray.common.ui.fragment.BaseFragment;
import com.jalvitix.catshitstar.R;
import com.jalvitix.catshitstar.activity.SearchActivity;
import com.jalvitix.catshitstar.presenter.HomeFragmentPresenterImpl;
import com.jalvitix.catshitstar.utils.MyUtils;
import com.jalvitix.catshitstar.utils.StatisticsManager;
import com.jalvitix.catshitstar.utils.UMengUtils;
import com.jalvitix.catshitstar.view.IHomeFragmentView;

import java.util.ArrayList;

/**
 * 首页Fragment
 */
public class NewHomeFragment extends BaseFragment implements IHomeFragmentView {
    private SlidingTabLayout stl_home;
    private ViewPager vp_home;
    private ImageView iv_state_bar;

    private HomeFragmentPresenterImpl mPresenter;

    private HomePageFragment mHomePageFragment;
    private HomeTopicFragment mHomeTopicFragment;

    /**
     * Titles are matched to mFragments by index, so the two must keep the same order.
     */
    private final String[] mTitles = {"内容", "话题"};
    private ArrayList<Fragment> mFragments = new ArrayList<>();
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_new_home;
    }

    /**
     * Index of the selected tab. It starts at 0 to match the ViewPager's first page until
     * onPageSelected reports another.
     */
    private int curPos = 0;


    @Override
    protected void initViewsAndEvents(View view, @Nullable Bundle savedInstanceState) {
        stl_home = (SlidingTabLayout) mRoot.findViewById(R.id.stl_home);
        vp_home = (ViewPager)  mRoot.findViewById(R.id.vp_home);
        iv_state_bar = (ImageView)  mRoot.findViewById(R.id.iv_state_bar);

        // The bar view is sized to the status bar height so the content starts below it. On
        // Android 6.0 and above it is also painted white.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            iv_state_bar.setBackgroundColor(Color.WHITE);
        }
        MyUtils.setViewSize(iv_state_bar,ViewGroup.LayoutParams.MATCH_PARENT, BarUtils.getStatusBarHeight());

        mRoot.findViewById(R.id.rl_search_discover).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                readyGo(SearchActivity.class);
            }
        });

        mHomePageFragment = new HomePageFragment();
        mHomeTopicFragment = new HomeTopicFragment();

        mFragments.add(mHomePageFragment);
        mFragments.add(mHomeTopicFragment);

        vp_home.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Only switching to the topic tab, index 1, logs a statistics event.
                curPos = position;
                if (position ==1){
                    StatisticsManager.addEvent(mActivity,"homeTopicClick");
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // FragmentPagerAdapter may reuse restored fragments instead of those created above.
        // instantiateItem records the instances in use, because the forwarding methods call them directly.
        vp_home.setAdapter(new FragmentPagerAdapter(getChildFragmentManager()){
            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                Fragment fragment = (Fragment) super.instantiateItem(container, position);
                // mFragments already holds both fragments from the adds above, so set replaces by
                // index rather than growing the list.
                mFragments.set(position, fragment);
                // With two pages, any position other than 0 is the topic tab.
                if (position == 0) {
                    mHomePageFragment = (HomePageFragment) fragment;
                } else {
                    mHomeTopicFragment = (HomeTopicFragment) fragment;
                }
                return fragment;
            }

            @Override
            public Fragment getItem(int position) {
                // The pager calls this only when it has no fragment for that page, and it returns
                // the instance built above.
                return mFragments.get(position);
            }

            @Override
            public int getCount() {
                return mFragments.size();
            }
        });

        stl_home.setViewPager(vp_home, mTitles);

        StatisticsManager.addEvent(mActivity,"bottomHome");

        UMengUtils.onCustomEvent(mActivity,1);
        MyUtils.addEventRecord(mActivity,"8095772994812750229");


        // mPresenter stays null until this line, which is why onResume checks it.
        mPresenter = new HomeFragmentPresenterImpl(mActivity,this);

    }

    public void getPopData(){
        if (mHomePageFragment != null){
            mHomePageFragment.getPopData();
        }
    }

    @Override
    public void loadSignStatus(boolean signed) {

    }

    public void isVisibleToUser(boolean isVisibleToUser) {
        // Only the child of the current tab is told. For example, with curPos 1 the content
        // fragment gets no call.
        if (mHomePageFragment != null && curPos == 0) {
            mHomePageFragment.isVisibleToUser(isVisibleToUser);
        }

        if (mHomeTopicFragment != null && curPos == 1){
            mHomeTopicFragment.isVisibleToUser(isVisibleToUser);
        }
    }

    public void rollToTop(boolean refresh){
        // As with visibility, only the current tab's child scrolls. The refresh flag is passed
        // through unchanged.
        if (mHomePageFragment != null && curPos == 0){
            mHomePageFragment.rollToTop(refresh);
        }

        if (mHomeTopicFragment != null && curPos == 1){
            mHomeTopicFragment.rollToTop(refresh);
        }
    }


    public void setEventStatus(boolean isFinishing){
        // Unlike the other forwarding methods, this ignores curPos and always reaches the content
        // fragment when it exists.
        if (mHomePageFragment != null){
            mHomePageFragment.setEventStatus(isFinishing);
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        if (mPresenter != null && MyUtils.isLogin(mActivity)){
            mPresenter.getSignStatus();
        }
    }

    @Override
    public void onPause() {
        super.onPause();

    }


    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // 隐藏时暂停
        if (hidden) {
            onPause();
        } else { // 再显示时继续
            // Showing again runs this fragment's own onResume, which re-queries sign status for a
            // logged-in user. Hiding runs onPause.
            onResume();
        }

        // The hidden change is then forwarded only to the child of the current tab, as in
        // isVisibleToUser.
        if (mHomePageFragment != null && curPos == 0) {
            mHomePageFragment.onHiddenChanged(hidden);
        }

        if (mHomeTopicFragment != null && curPos == 1){
            mHomeTopicFragment.onHiddenChanged(hidden);
        }

    }

}
