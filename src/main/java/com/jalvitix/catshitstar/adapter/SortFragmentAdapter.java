/*
 * Supplies pages and tab titles from two parallel lists by index.
 */
package com.jalvitix.catshitstar.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * 分类页的Fragment适配器: page i shows fragment i under tab title i. Both lists are kept by
 * reference, so a caller may fill them later and call notifyDataSetChanged; they must stay the
 * same length.
 */
public class SortFragmentAdapter extends FragmentPagerAdapter {

    private List<Fragment> mFragmentList;
    private List<String> mTitleList;

    public SortFragmentAdapter(FragmentManager fm, List<Fragment> fragmentList, List<String> titleList) {
        super(fm);
        this.mFragmentList = fragmentList;
        this.mTitleList = titleList;
    }

    @Override
    public Fragment getItem(int position) {
        // As with any FragmentPagerAdapter, this is asked only for positions whose fragment the
        // FragmentManager does not already hold.
        return mFragmentList.get(position);
    }

    @Override
    public int getCount() {
        // The page count comes from the fragment list alone; if the title list is shorter,
        // getPageTitle throws IndexOutOfBoundsException for the missing positions.
        return mFragmentList.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return mTitleList.get(position);
    }
}
