/*
 * Extends the list-backed RecyclerView adapter with one footer row after the last item and
 * forwards the load-more settings to a LoadMoreAdapterHelper. Count, view type, creation and
 * binding all ask the helper whether a footer exists, so the footer appears only after
 * enableLoadMore and only when the list is non-empty. Binding the footer is what asks the listener
 * for the next page, and the caller reports the page with onLoadMoreComplete and setHasMoreData.
 */
package com.ray.common.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

/**
 * RecyclerView adapter with a load-more footer after the items. Subclasses build and fill the item
 * rows in onCreateViewHolderCustom and onBindViewHolderCustom; the footer is handled here.
 */
public abstract class BaseLoadMoreRecyclerAdapter<T> extends BaseRecyclerAdapter<T, RecyclerView.ViewHolder> {
    /**
     * One helper per adapter; it holds the loading flag that footer binds set and
     * onLoadMoreComplete clears.
     */
    private LoadMoreAdapterHelper loadMoreHelper = new LoadMoreAdapterHelper();

    public BaseLoadMoreRecyclerAdapter(Context context) {
        super(context);
    }

    public void enableLoadMore() {
        loadMoreHelper.setEnable(true);
    }

    public void setRecyclerView(RecyclerView recyclerView) {
        loadMoreHelper.setRecyclerView(recyclerView);
    }

    public void setOnLoadMoreListener(LoadMoreAdapterHelper.OnLoadMoreListener listener) {
        loadMoreHelper.setOnLoadMoreListener(listener);
    }

    /**
     * Ends the running load, so the footer can ask for the next page again.
     */
    public void onLoadMoreComplete() {
        loadMoreHelper.onLoadMoreComplete();
    }

    /**
     * Takes effect on the next redraw, e.g. the following setData.
     */
    public void setHasMoreData(boolean hasMore) {
        loadMoreHelper.setHasMoreData(hasMore);
    }

    /**
     * The footer sits at index data.size(), one past the last item: with 3 items and load more on,
     * position 3 is the footer and positions 0 to 2 are items.
     */
    private boolean isFooter(int position) {
        return position == data.size() && loadMoreHelper.hasFooter(data.size());
    }

    @Override
    public int getItemCount() {
        // Example: 5 items with load more enabled give 6; no items give 0, because the helper
        // shows no footer on an empty list.
        return data.size() + (loadMoreHelper.hasFooter(data.size()) ? 1 : 0);
    }

    @Override
    public int getItemViewType(int position) {
        if (isFooter(position)) {
            // Item types from subclasses must stay apart from this value, or their rows would be
            // taken for the footer.
            return LoadMoreAdapterHelper.TYPE_FOOTER;
        }
        return super.getItemViewType(position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == LoadMoreAdapterHelper.TYPE_FOOTER) {
            return loadMoreHelper.createFooterViewHolder(parent);
        }
        // Called for every view type except the footer's.
        return onCreateViewHolderCustom(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (isFooter(position)) {
            loadMoreHelper.bindFooterViewHolder(holder);
        } else {
            // Positions that reach here are below data.size(), so getItem(position) is in range.
            onBindViewHolderCustom(holder, position);
        }
    }

    protected abstract RecyclerView.ViewHolder onCreateViewHolderCustom(ViewGroup parent, int viewType);

    /**
     * Subclasses fill the item row and call super first.
     */
    protected void onBindViewHolderCustom(RecyclerView.ViewHolder holder, int position) {
    }
}
