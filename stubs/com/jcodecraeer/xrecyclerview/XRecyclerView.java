/*
 * Stand-in for com.jcodecraeer.xrecyclerview.XRecyclerView, which no registry here serves. A
 * RecyclerView that wraps its adapter: position 0 is the (empty) refresh header row, then the views
 * given to addHeaderView, then the adapter's rows, then, while load-more is enabled, a footer row.
 * getAdapter() returns the adapter that was set. When load-more is enabled and the list comes to rest
 * with its last row shown, the footer shows "正在加载..." and LoadingListener.onLoadMore is called
 * until loadMoreComplete(). Header and footer rows span the whole width in a GridLayoutManager. The
 * pull-to-refresh gesture is not part of this stand-in (the caller switches it off).
 */
package com.jcodecraeer.xrecyclerview;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;

public class XRecyclerView extends RecyclerView {

    private static final int TYPE_REFRESH_HEADER = 10000;
    private static final int TYPE_FOOTER = 10001;
    private static final int TYPE_HEADER_BASE = 10002;

    private final ArrayList<View> headerViews = new ArrayList<>();
    private final View refreshHeader;
    private final TextView footerView;
    private boolean pullRefreshEnabled = true;
    private boolean loadingMoreEnabled = true;
    private boolean isLoadingData;
    private LoadingListener loadingListener;
    private Adapter adapter;
    private WrapAdapter wrapAdapter;

    private final AdapterDataObserver dataObserver = new AdapterDataObserver() {
        @Override
        public void onChanged() {
            wrapAdapter.notifyDataSetChanged();
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount) {
            wrapAdapter.notifyDataSetChanged();
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            wrapAdapter.notifyDataSetChanged();
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            wrapAdapter.notifyDataSetChanged();
        }

        @Override
        public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
            wrapAdapter.notifyDataSetChanged();
        }
    };

    public XRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        refreshHeader = new View(context);
        footerView = new TextView(context);
        footerView.setGravity(Gravity.CENTER);
        int padding = (int) (12 * getResources().getDisplayMetrics().density);
        footerView.setPadding(0, padding, 0, padding);
        footerView.setVisibility(GONE);
    }

    public interface LoadingListener {

        void onRefresh();

        void onLoadMore();
    }

    public void setLoadingListener(LoadingListener listener) {
        loadingListener = listener;
    }

    public void addHeaderView(View view) {
        headerViews.add(view);
        if (wrapAdapter != null) {
            wrapAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Only stored here, so the refresh header row stays empty and onRefresh is never called; in
     * the library this flag turns pulling down to refresh on or off.
     */
    public void setPullRefreshEnabled(boolean enabled) {
        pullRefreshEnabled = enabled;
    }

    public void setLoadingMoreEnabled(boolean enabled) {
        loadingMoreEnabled = enabled;
        if (!enabled) {
            loadMoreComplete();
        }
        if (wrapAdapter != null) {
            wrapAdapter.notifyDataSetChanged();
        }
    }

    /** The page asked for by onLoadMore has arrived: the footer hides and load-more can run again. */
    public void loadMoreComplete() {
        isLoadingData = false;
        footerView.setVisibility(GONE);
    }

    @Override
    public void setAdapter(Adapter adapter) {
        if (this.adapter != null) {
            this.adapter.unregisterAdapterDataObserver(dataObserver);
        }
        this.adapter = adapter;
        wrapAdapter = new WrapAdapter();
        adapter.registerAdapterDataObserver(dataObserver);
        super.setAdapter(wrapAdapter);
    }

    @Override
    public Adapter getAdapter() {
        return adapter;
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        // Only a LinearLayoutManager or its subclass GridLayoutManager can trigger load-more here;
        // the library also finds the last row of a StaggeredGridLayoutManager.
        if (state != SCROLL_STATE_IDLE || loadingListener == null || !loadingMoreEnabled || isLoadingData
                || wrapAdapter == null || !(getLayoutManager() instanceof LinearLayoutManager)) {
            return;
        }
        int last = ((LinearLayoutManager) getLayoutManager()).findLastVisibleItemPosition();
        if (last >= wrapAdapter.getItemCount() - 1) {
            isLoadingData = true;
            footerView.setText("正在加载...");
            footerView.setVisibility(VISIBLE);
            loadingListener.onLoadMore();
        }
    }

    private static class SimpleViewHolder extends ViewHolder {
        SimpleViewHolder(View itemView) {
            super(itemView);
        }
    }

    private class WrapAdapter extends Adapter<ViewHolder> {

        private int headerCount() {
            return 1 + headerViews.size();
        }

        private boolean isWrapRow(int position) {
            return position < headerCount() || position >= headerCount() + adapter.getItemCount();
        }

        @Override
        public int getItemCount() {
            return headerCount() + adapter.getItemCount() + (loadingMoreEnabled ? 1 : 0);
        }

        @Override
        public int getItemViewType(int position) {
            if (position == 0) {
                return TYPE_REFRESH_HEADER;
            }
            if (position < headerCount()) {
                return TYPE_HEADER_BASE + position - 1;
            }
            if (position >= headerCount() + adapter.getItemCount()) {
                return TYPE_FOOTER;
            }
            return adapter.getItemViewType(position - headerCount());
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            if (viewType == TYPE_REFRESH_HEADER) {
                return new SimpleViewHolder(refreshHeader);
            }
            if (viewType == TYPE_FOOTER) {
                return new SimpleViewHolder(footerView);
            }
            if (viewType >= TYPE_HEADER_BASE && viewType < TYPE_HEADER_BASE + headerViews.size()) {
                return new SimpleViewHolder(headerViews.get(viewType - TYPE_HEADER_BASE));
            }
            return adapter.onCreateViewHolder(parent, viewType);
        }

        @Override
        @SuppressWarnings("unchecked")
        public void onBindViewHolder(ViewHolder holder, int position) {
            if (!isWrapRow(position)) {
                adapter.onBindViewHolder(holder, position - headerCount());
            }
        }

        @Override
        public void onAttachedToRecyclerView(RecyclerView recyclerView) {
            super.onAttachedToRecyclerView(recyclerView);
            if (recyclerView.getLayoutManager() instanceof GridLayoutManager) {
                final GridLayoutManager grid = (GridLayoutManager) recyclerView.getLayoutManager();
                grid.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                    @Override
                    public int getSpanSize(int position) {
                        return isWrapRow(position) ? grid.getSpanCount() : 1;
                    }
                });
            }
        }
    }
}
