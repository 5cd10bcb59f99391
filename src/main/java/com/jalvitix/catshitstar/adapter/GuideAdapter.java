/*
 * Hands the pager views straight from the list and takes them back out of the container when a
 * page is dropped.
 */
package com.jalvitix.catshitstar.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * Pages over a list of ready-made views, one page per view, in list order. The list is kept by
 * reference, so views added to it before the pager asks for them are shown.
 */
public class GuideAdapter extends PagerAdapter {

    private List<View> mList;

    public GuideAdapter(List<View> list) {
        this.mList = list;
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the view itself as the page key, so an identity comparison is
        // enough.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = mList.get(position);
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The view is only detached, not discarded: the same list entry is added again if the page
        // comes back, and since a view can have only one parent, it must not sit in another
        // container at that moment.
        container.removeView((View) object);
    }
}
