/*
 * Base for list fragments that show one paged list in a RecyclerView inside a SwipeRefreshLayout.
 * initViewsAndEvents finds those views and installs the subclass adapter with load-more enabled.
 * It routes a pull-to-refresh to pullLoad and a scroll to the end of the list to scrollLoadMore.
 * Subclasses fetch pages in those hooks and report back through the progress and empty-view
 * callbacks. showData updates the adapter's load-more state and its data, and showEmpty or
 * hideEmpty drive the optional empty view.
 */
package com.ray.common.ui.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.ray.common.ui.IEmptyView;
import com.ray.common.ui.ILoadProgressView;
import com.ray.common.ui.R;
import com.ray.common.ui.activity.BaseLoadMoreActivity;
import com.ray.common.ui.adapter.BaseLoadMoreRecyclerAdapter;
import com.ray.common.ui.adapter.LoadMoreAdapterHelper;
import com.ray.empty_view.EmptyView;

import java.util.List;

public abstract class BaseLoadMoreFragment<T> extends BaseFragment implements ILoadProgressView<T>, IEmptyView {
    protected SwipeRefreshLayout refreshLayout;
    protected RecyclerView listRV;
    protected BaseLoadMoreRecyclerAdapter<T> adapter;
    protected EmptyView emptyView;


    @Override
    protected void initViewsAndEvents(View rootView, @Nullable Bundle savedInstanceState) {
        // The layout root may itself be the refresh layout; otherwise the refresh layout is looked
        // up by id.
        if (rootView instanceof SwipeRefreshLayout) {
            refreshLayout = (SwipeRefreshLayout) rootView;
        } else {
            refreshLayout = (SwipeRefreshLayout) rootView.findViewById(R.id.swipe_refresh_layout);
        }
        listRV = (RecyclerView) rootView.findViewById(R.id.recycler_view);
        // The empty view is optional; showEmpty and hideEmpty do nothing when it is absent.
        emptyView = (EmptyView) rootView.findViewById(R.id.empty_view);
        // Fails fast when either required view is missing from the layout.
        if (refreshLayout == null || listRV == null) {
            throw new RuntimeException("使用" + BaseLoadMoreActivity.class.getSimpleName()
                    + "，必须包含swipe_refresh_layout 和 recycler_view id的布局");
        }
        LinearLayoutManager layoutManager = new LinearLayoutManager(mActivity, LinearLayoutManager
                .VERTICAL, false);

        listRV.setLayoutManager(layoutManager);
        // getAdapter runs on each view creation. Its result is attached to the list, switched to
        // load-more mode and given the list before any listener is set.
        adapter = getAdapter();
        listRV.setAdapter(adapter);
        adapter.enableLoadMore();
        adapter.setRecyclerView(listRV);


        adapter.setOnLoadMoreListener(new LoadMoreAdapterHelper.OnLoadMoreListener() {
            @Override
            public void loadMore() {
                scrollLoadMore();
            }
        });

        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                pullLoad();
            }
        });
        refreshLayout.setColorSchemeResources(R.color.comui_swipe_refresh_color1,
                R.color.comui_swipe_refresh_color2,
                R.color.comui_swipe_refresh_color3,
                R.color.comui_swipe_refresh_color4);
    }

    @Override
    public void showRefreshing(final boolean active) {
        // Applies the spinner state 200 ms later through the refresh layout's message queue rather
        // than immediately.
        refreshLayout.postDelayed(new Runnable() {
            @Override public void run() {
                refreshLayout.setRefreshing(active);
            }
        }, 200);
    }

    @Override
    public void showMsg(String msg) {
        super.showMsg(msg);
    }


    @Override
    public void showLoadError(Throwable throwable, boolean hasMore) {

    }

    @Override
    public void showData(List<T> d, boolean hasMore) {
        // Load-more completion and the has-more flag are set before the new list is handed to the
        // adapter.
        refreshHasMore(hasMore);
        adapter.setData(d);
    }

    @Override
    public void showEmpty(short type) {
        if (emptyView == null) {
            return;
        }
        // 1: 无数据, 2: 加载中, 3: 网络错误, 4: 请求错误
        switch (type) {
            case 1:
                emptyView.showNoData("");
                break;
            case 2:
                emptyView.showLoading();
                break;
            case 3:
                // Network and request errors both offer a retry that calls pullLoad.
                emptyView.showNetworkError(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        pullLoad();
                    }
                });
                break;
            case 4:
                emptyView.showRequestError(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        pullLoad();
                    }
                });
                break;
            // Any other code, for example 0 or 5, falls back to the no-data view.
            default:
                emptyView.showNoData("");
                break;

        }
    }

    @Override
    public void hideEmpty() {
        if (emptyView == null) {
            return;
        }
        emptyView.hideAbove();
    }


    /**
     * 刷新加载更多的状态
     *
     * @param hasMore 是否有更多
     */
    protected void refreshHasMore(boolean hasMore) {
        // Ends the current load-more first, then records whether another page may be requested.
        adapter.onLoadMoreComplete();
        adapter.setHasMoreData(hasMore);
    }


    /**
     * @return 返回适配器
     */
    protected abstract BaseLoadMoreRecyclerAdapter<T> getAdapter();

    /**
     * 重新加载，一般用于下拉刷新
     */
    protected abstract void pullLoad();

    /**
     * 滚动加载更多
     */
    protected abstract void scrollLoadMore();
}
