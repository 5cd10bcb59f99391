/*
 * Stand-in for com.handmark.pulltorefresh.library.PullToRefreshListView (Android-PullToRefresh), which
 * no registry here serves. A PullToRefreshBase around a ListView whose refresh header is the list's
 * first header row and whose footer is its last footer row, so adapter rows start at list position 1.
 */
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ListAdapter;
import android.widget.ListView;

public class PullToRefreshListView extends PullToRefreshBase<ListView> {

    public PullToRefreshListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected ListView createRefreshableView(Context context, AttributeSet attrs) {
        ListView listView = new ListView(context);
        listView.setId(android.R.id.list);
        return listView;
    }

    @Override
    protected void addLoadingViews(View header, View footer) {
        getRefreshableView().addHeaderView(wrap(header), null, false);
        getRefreshableView().addFooterView(wrap(footer), null, false);
    }

    private FrameLayout wrap(View view) {
        FrameLayout frame = new FrameLayout(getContext());
        frame.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0));
        frame.addView(view, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return frame;
    }

    @Override
    protected void setLoadingViewHeight(View view, int height) {
        View frame = (View) view.getParent();
        ViewGroup.LayoutParams params = frame.getLayoutParams();
        params.height = height;
        frame.setLayoutParams(params);
        ListView listView = getRefreshableView();
        if (height > 0 && frame == listView.getChildAt(listView.getChildCount() - 1)) {
            listView.setSelection(listView.getCount() - 1);
        }
    }

    @Override
    protected boolean isReadyForPullStart() {
        ListView listView = getRefreshableView();
        return listView.getFirstVisiblePosition() == 0
                && (listView.getChildCount() == 0 || listView.getChildAt(0).getTop() >= listView.getPaddingTop());
    }

    @Override
    protected boolean isReadyForPullEnd() {
        ListView listView = getRefreshableView();
        int count = listView.getCount();
        return count == 0 || (listView.getLastVisiblePosition() == count - 1
                && listView.getChildAt(listView.getChildCount() - 1).getBottom() <= listView.getHeight() - listView.getPaddingBottom());
    }

    public void setAdapter(ListAdapter adapter) {
        getRefreshableView().setAdapter(adapter);
    }

    public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
        getRefreshableView().setOnItemClickListener(listener);
    }
}
