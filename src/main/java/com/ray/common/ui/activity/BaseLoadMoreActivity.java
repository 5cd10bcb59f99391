/*
 * Runs a paginated list. Pull-to-refresh calls pullLoad, and the adapter's load-more callback
 * calls scrollLoadMore. Unlike BaseLoadListActivity, it does not extend BaseListActivity: it finds
 * its own RecyclerView, always uses a vertical LinearLayoutManager and requires both
 * swipe_refresh_layout and recycler_view. showData first ends the pending load-more, then records
 * whether another page exists, then hands the data to the adapter.
 */
package com.ray.common.ui.activity;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.ray.common.ui.IEmptyView;
import com.ray.common.ui.ILoadProgressView;
import com.ray.common.ui.R;
import com.ray.common.ui.adapter.BaseLoadMoreRecyclerAdapter;
import com.ray.common.ui.adapter.LoadMoreAdapterHelper;
import com.ray.empty_view.EmptyView;

import java.util.List;

/**
 * <p/>
 * 滑动加载更多的Activity
 */
public abstract class BaseLoadMoreActivity<T> extends BaseActivity implements ILoadProgressView<T>, IEmptyView {
    protected SwipeRefreshLayout refreshLayout;
    protected RecyclerView listRV;
    protected BaseLoadMoreRecyclerAdapter<T> adapter;
    /**
     * 空提示
     */
    protected EmptyView emptyView;

    @Override
    protected void initViewsAndEvents(Bundle savedInstanceState) {
        refreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipe_refresh_layout);
        listRV = (RecyclerView) findViewById(R.id.recycler_view);
        emptyView = (EmptyView) findViewById(R.id.empty_view);

        // The refresh layout and the list are both required, while empty_view stays optional and
        // is null-checked where it is used.
        if (refreshLayout == null || listRV == null) {
            throw new RuntimeException("使用" + BaseLoadMoreActivity.class.getSimpleName() + "，必须包含swipe_refresh_layout 和 recycler_view id的布局");
        }

        LinearLayoutManager manager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);

        listRV.setLayoutManager(manager);
        adapter = getAdapter();
        listRV.setAdapter(adapter);

        // Load-more is switched on and the RecyclerView is passed to the adapter only after
        // setAdapter has attached it.
        adapter.enableLoadMore();
        adapter.setRecyclerView(listRV);

        // 加载更多事件
        adapter.setOnLoadMoreListener(new LoadMoreAdapterHelper.OnLoadMoreListener() {
            @Override
            public void loadMore() {
                // Asks the subclass for the next page.
                scrollLoadMore();
            }
        });

        // 下拉刷新事件
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A pull-to-refresh goes to pullLoad, which also serves as the retry action in
                // showEmpty.
                pullLoad();
            }
        });


        refreshLayout.setColorSchemeResources(R.color.comui_swipe_refresh_color1, R.color.comui_swipe_refresh_color2,
                R.color.comui_swipe_refresh_color3, R.color.comui_swipe_refresh_color4);
    }


    /**
     * 加载下一页
     */
    protected abstract void scrollLoadMore();

    protected abstract void pullLoad();

    protected abstract BaseLoadMoreRecyclerAdapter<T> getAdapter();

    @Override
    public void showRefreshing(boolean ing) {
        // No null check is needed, because initViewsAndEvents throws when refreshLayout is
        // missing. This only holds after initViewsAndEvents has run.
        refreshLayout.setRefreshing(ing);
    }

    @Override
    public void showMsg(String msg) {
        super.showMsg(msg);
    }

    /**
     * 更新显示已经获取的数据
     *
     * @param hasMorePageData 是否还有下一页数据
     */
    @Override
    public void showData(List<T> data, boolean hasMorePageData) {
        // The pending load-more is ended and the has-more flag is set before the data is replaced.
        // For example, showData(items, false) on the last page leaves the adapter's has-more flag
        // false.
        refreshHasMore(hasMorePageData);
        adapter.setData(data);
    }

    /**
     * @param hasMorePageData 是否还有下一页数据
     */
    protected void refreshHasMore(boolean hasMorePageData) {
        adapter.onLoadMoreComplete();
        adapter.setHasMoreData(hasMorePageData);
    }

    /**
     * 空提示交给本控件处理

     */
    @Override
    public void showEmpty(short showEmptyType) {
        if (null == emptyView) {
            return;
        }

        // Uses the same type mapping as BaseLoadListActivity. Here the retry action for types 3
        // and 4 calls pullLoad.
        switch (showEmptyType) {
            case 1:
                emptyView.showEmpty(R.layout.layout_empty_content);
                break;
            case 2:
                emptyView.showLoading();
                break;
            case 3:
                emptyView.showRequestError(new View.OnClickListener() {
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
            default:
                emptyView.showEmpty(R.layout.layout_empty_content);
        }
    }

    /**
     * 隐藏空提示
     */
    @Override
    public void hideEmpty() {
        if (null == emptyView) {
            return;
        }
        emptyView.hideAbove();
    }

    @Override
    public void showLoadError(Throwable e, boolean isLoadMoreError) {

    }
}
