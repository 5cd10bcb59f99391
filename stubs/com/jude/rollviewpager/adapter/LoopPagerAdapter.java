/*
 * Stand-in for com.jude.rollviewpager.adapter.LoopPagerAdapter (RollViewPager), which no registry here
 * serves. With two or more real pages it offers them as 100 laps and RollPagerView keeps the pager in
 * the middle lap whenever it comes to rest, so swiping past the last page shows the first again without
 * end; subclasses build each page for a real index 0..getRealCount()-1.
 */
package com.jude.rollviewpager.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.jude.rollviewpager.RollPagerView;

public abstract class LoopPagerAdapter extends PagerAdapter {

    private final RollPagerView rollPagerView;

    public LoopPagerAdapter(RollPagerView viewPager) {
        this.rollPagerView = viewPager;
    }

    public abstract View getView(ViewGroup container, int position);

    public abstract int getRealCount();

    private static final int LAPS = 100;

    @Override
    public int getCount() {
        return getRealCount() <= 1 ? getRealCount() : getRealCount() * LAPS;
    }

    /** The page of the middle lap that shows real page 0. */
    public int getStartPosition() {
        return getRealCount() <= 1 ? 0 : getRealCount() * (LAPS / 2);
    }

    @Override
    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();
        rollPagerView.onDataSetChanged();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = getView(container, position % getRealCount());
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }
}
