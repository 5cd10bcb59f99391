package com.jalvitix.catshitstar.customview;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;

/**
 * A vertical grid whose own scrolling can be switched off, so a grid inside a scrolling page
 * leaves the scrolling to the page.
 */
public class MyGridLayoutManager extends GridLayoutManager {

    private boolean isScrollEnabled;

    /**
     * isScrollEnabled false keeps the grid from scrolling vertically by itself.
     */
    public MyGridLayoutManager(Context context, int spanCount, boolean isScrollEnabled) {
        super(context, spanCount);
        this.isScrollEnabled = isScrollEnabled;
    }

    @Override
    public boolean canScrollVertically() {
        return isScrollEnabled && super.canScrollVertically();
    }
}
