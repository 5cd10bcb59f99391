/*
 * Holds the load-more state for a RecyclerView adapter and builds and binds its footer. Binding
 * the footer is the trigger: with hasMore set it shows a progress bar and, if no load is running,
 * marks loading and calls the listener, posted through the RecyclerView when one is set. Without
 * hasMore it shows the no-more text. The adapter asks hasFooter for counts and positions, and the
 * caller clears loading with onLoadMoreComplete.
 */
package com.ray.common.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.ray.common.ui.R;

/**
 * Footer row of a load-more list. When the footer comes into view while more pages exist and no
 * load is running, it asks the listener for the next page once; onLoadMoreComplete allows the next
 * request.
 */
public class LoadMoreAdapterHelper {
    /**
     * View type of the footer row.
     */
    public static final int TYPE_FOOTER = -1001;

    /**
     * All three flags start false, so no footer shows until setEnable(true), and a shown footer
     * says there is no more until setHasMoreData(true).
     */
    private boolean enable;
    private boolean hasMore;
    /**
     * Set in loadMore and cleared only by onLoadMoreComplete; while it is true, rebinding the
     * footer asks for nothing.
     */
    private boolean loading;
    private RecyclerView recyclerView;
    private OnLoadMoreListener onLoadMoreListener;

    public void setEnable(boolean enable) {
        this.enable = enable;
    }

    /**
     * The listener is called through this view's message queue, outside the adapter's binding.
     */
    public void setRecyclerView(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener onLoadMoreListener) {
        this.onLoadMoreListener = onLoadMoreListener;
    }

    public void setHasMoreData(boolean hasMore) {
        this.hasMore = hasMore;
    }

    public void onLoadMoreComplete() {
        loading = false;
    }

    /**
     * The footer follows the items only while load more is enabled and there are items.
     */
    public boolean hasFooter(int dataCount) {
        // Example: enabled with 0 items gives no footer, so an empty list never triggers a load.
        return enable && dataCount > 0;
    }

    public RecyclerView.ViewHolder createFooterViewHolder(ViewGroup parent) {
        // Inflated with the parent for its layout params but not attached; RecyclerView attaches
        // it.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.comui_load_more_footer, parent, false);
        return new FooterViewHolder(view);
    }

    public void bindFooterViewHolder(RecyclerView.ViewHolder holder) {
        FooterViewHolder footer = (FooterViewHolder) holder;
        if (hasMore) {
            footer.progressBar.setVisibility(View.VISIBLE);
            footer.textView.setText(R.string.comui_load_more_loading);
            // Keeps a footer that is rebound while its page loads, for instance during scrolling,
            // from asking a second time.
            if (!loading) {
                loadMore();
            }
        } else {
            footer.progressBar.setVisibility(View.GONE);
            footer.textView.setText(R.string.comui_load_more_no_more);
        }
    }

    private void loadMore() {
        // With no listener, loading stays false, so every later bind checks again.
        if (onLoadMoreListener == null) {
            return;
        }
        // Set before the call, so a listener that runs synchronously and calls onLoadMoreComplete
        // leaves loading false afterwards.
        loading = true;
        if (recyclerView != null) {
            // Posting moves the call out of the current bind pass, so a listener that updates the
            // adapter at once does not do so while RecyclerView is still laying out, which
            // RecyclerView rejects.
            recyclerView.post(new Runnable() {
                @Override
                public void run() {
                    onLoadMoreListener.loadMore();
                }
            });
        } else {
            onLoadMoreListener.loadMore();
        }
    }

    public interface OnLoadMoreListener {
        void loadMore();
    }

    static class FooterViewHolder extends RecyclerView.ViewHolder {
        ProgressBar progressBar;
        TextView textView;

        FooterViewHolder(View itemView) {
            super(itemView);
            // Looked up once per footer; the footer layout must contain both ids, or the fields
            // are null and binding fails.
            progressBar = (ProgressBar) itemView.findViewById(R.id.comui_load_more_progress);
            textView = (TextView) itemView.findViewById(R.id.text);
        }
    }
}
