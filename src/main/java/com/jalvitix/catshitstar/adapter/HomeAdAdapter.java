/*
 * Serves ad views from the list to a ViewPager and, each time a page is created, attaches a click
 * listener that forwards the page position to the AdClickCallback held in mCallback.
 */
package com.jalvitix.catshitstar.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.jalvitix.catshitstar.call.AdClickCallback;

import java.util.List;

/**
 * 首页广告条: one page per ad view, in list order. Tapping a page reports its position to the
 * callback, if one is set.
 */
public class HomeAdAdapter extends PagerAdapter {

    private List<View> mViews;
    /**
     * Stays null until setOnAdClickCallback is called; taps before that do nothing.
     */
    private AdClickCallback mCallback;

    public HomeAdAdapter(List<View> views) {
        this.mViews = views;
    }

    public void setOnAdClickCallback(AdClickCallback callback) {
        this.mCallback = callback;
    }

    @Override
    public int getCount() {
        return mViews.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        View view = mViews.get(position);
        // The listener is set again whenever the page is instantiated, replacing the old one, and
        // it reads mCallback at tap time, so a callback set later still receives taps.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCallback != null) {
                    mCallback.setAdClickCallback(position);
                }
            }
        });
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
