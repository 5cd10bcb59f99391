package com.jalvitix.catshitstar.customview;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * 上拉加载更多的ListView: when the list comes to rest with its last row in view, it shows a
 * "loading" footer and asks the listener for the next page, once. The next request can only
 * start after the adapter's data has changed (the page arrived). stopLoad() hides the footer and
 * ends load-more for good: the end was reached or loading failed.
 */
public class LoadMoreListView extends ListView implements AbsListView.OnScrollListener {

    private OnLoadingMoreListener onLoadingMoreListener;
    private LinearLayout footerView;
    private boolean isLoading;
    private boolean hasMore = true;
    private ListAdapter observedAdapter;

    private final DataSetObserver dataObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            isLoading = false;
            footerView.setVisibility(GONE);
        }
    };

    public LoadMoreListView(Context context) {
        super(context);
        init(context);
    }

    public LoadMoreListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public LoadMoreListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        int padding = (int) (12 * context.getResources().getDisplayMetrics().density);
        footerView = new LinearLayout(context);
        footerView.setOrientation(LinearLayout.HORIZONTAL);
        footerView.setGravity(Gravity.CENTER);
        footerView.setPadding(0, padding, 0, padding);
        ProgressBar progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleSmall);
        footerView.addView(progressBar);
        TextView textView = new TextView(context);
        textView.setText("正在加载...");
        textView.setPadding(padding, 0, 0, 0);
        footerView.addView(textView);
        footerView.setVisibility(GONE);
        // The footer sits inside a holder, so hiding it leaves an empty row of no height.
        LinearLayout holder = new LinearLayout(context);
        holder.addView(footerView);
        holder.setGravity(Gravity.CENTER);
        addFooterView(holder, null, false);
        setOnScrollListener(this);
    }

    public void setOnLoadingMoreLister(OnLoadingMoreListener onLoadingMoreListener) {
        this.onLoadingMoreListener = onLoadingMoreListener;
    }

    /**
     * Hides the loading footer and stops any further load-more.
     */
    public void stopLoad() {
        isLoading = false;
        hasMore = false;
        footerView.setVisibility(GONE);
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        if (observedAdapter != null) {
            observedAdapter.unregisterDataSetObserver(dataObserver);
        }
        observedAdapter = adapter;
        if (adapter != null) {
            adapter.registerDataSetObserver(dataObserver);
        }
        super.setAdapter(adapter);
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (scrollState == SCROLL_STATE_IDLE && getCount() > 0
                && getLastVisiblePosition() == getCount() - 1) {
            loadMore();
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

    }

    private void loadMore() {
        if (isLoading || !hasMore || onLoadingMoreListener == null) {
            return;
        }
        isLoading = true;
        footerView.setVisibility(VISIBLE);
        onLoadingMoreListener.onLoadingMore();
    }

    /**
     * Asked for the next page when the list is scrolled to its end.
     */
    public interface OnLoadingMoreListener {
        void onLoadingMore();
    }
}
