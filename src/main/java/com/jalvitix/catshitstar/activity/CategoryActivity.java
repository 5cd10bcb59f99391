/*
 * Shows four product categories as swipeable pages under a fixed tab strip. setContent inflates
 * the bound layout; initView then adds the tabs, fills a pager adapter with one CategoryFragment
 * per category id, and links the tab strip to the pager so that tapping a tab and swiping stay in
 * step. The back button closes the screen. The binding field set in setContent is read by every
 * later step, so setContent has to run first.
 */
package com.jalvitix.catshitstar.activity;

import android.databinding.DataBindingUtil;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;

import com.jalvitix.catshitstar.R;
import com.jalvitix.catshitstar.databinding.ActivityCategoryBinding;
import com.jalvitix.catshitstar.fragment.CategoryFragment;

import java.util.ArrayList;
import java.util.List;

public class CategoryActivity extends BaseActivity {

    private ActivityCategoryBinding binding;

    /**
     * Category ids passed to CategoryFragment.newInstance. Their values 0 to 3 match the order in
     * which tabs and pages are added, so a category's id equals its page index.
     */
    public static final int CATEGORY_BEAUTY_MAKEUP = 0;
    public static final int CATEGORY_SKIN_CARE = 1;
    public static final int CATEGORY_FATION_FOOD = 2;
    public static final int CATEGORY_LIFE_STYLE = 3;

    @Override
    public void setContent() {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_category);
    }

    @Override
    public void getIntentData() {
    }

    @Override
    public void initView() {
        intTab();
        setupViewPager(binding.storeViewPager);
        // Linking happens after the adapter is set, and TabLayout then takes its tab labels from
        // the adapter's getPageTitle. The titles given to addFragment are therefore the ones
        // shown.
        binding.categoryTabLayout.setupWithViewPager(binding.storeViewPager);

        binding.back.setOnClickListener(v -> finish());
    }

    private void intTab() {
        binding.categoryTabLayout.setTabGravity(TabLayout.GRAVITY_FILL);
        binding.categoryTabLayout.setTabMode(TabLayout.MODE_FIXED);
        binding.categoryTabLayout.addTab(binding.categoryTabLayout.newTab().setText(R.string.beauty_makeup));
        binding.categoryTabLayout.addTab(binding.categoryTabLayout.newTab().setText(R.string.skin_care));
        binding.categoryTabLayout.addTab(binding.categoryTabLayout.newTab().setText(R.string.fation_food));
        binding.categoryTabLayout.addTab(binding.categoryTabLayout.newTab().setText(R.string.life_style));
    }

    private void setupViewPager(ViewPager viewPager) {
        MyPagerAdapter adapter = new MyPagerAdapter(getSupportFragmentManager());
        adapter.addFragment(CategoryFragment.newInstance(CATEGORY_BEAUTY_MAKEUP), getString(R.string.beauty_makeup));
        adapter.addFragment(CategoryFragment.newInstance(CATEGORY_SKIN_CARE), getString(R.string.skin_care));
        adapter.addFragment(CategoryFragment.newInstance(CATEGORY_FATION_FOOD), getString(R.string.fation_food));
        adapter.addFragment(CategoryFragment.newInstance(CATEGORY_LIFE_STYLE), getString(R.string.life_style));

        viewPager.setAdapter(adapter);
    }

    /**
     * Holds pages and titles in two parallel lists that addFragment grows together, so one
     * position indexes both. getCount follows the fragment list, and a position at or past that
     * count throws IndexOutOfBoundsException from the list.
     */
    public static class MyPagerAdapter extends FragmentPagerAdapter {
        private final List<Fragment> mFragments = new ArrayList<>();
        private final List<String> mFragmentTitles = new ArrayList<>();

        public MyPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        public void addFragment(Fragment fragment, String title) {
            mFragments.add(fragment);
            mFragmentTitles.add(title);
        }

        @Override
        public Fragment getItem(int position) {
            return mFragments.get(position);
        }

        @Override
        public int getCount() {
            return mFragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mFragmentTitles.get(position);
        }
    }

    @Override
    public void initNetData() {
    }
}
