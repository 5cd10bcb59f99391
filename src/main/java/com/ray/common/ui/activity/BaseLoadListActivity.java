/*
 * Runs a list that loads all its data at once, with no paging, on top of BaseListActivity. It adds
 * an optional SwipeRefreshLayout and an optional EmptyView, and both restart loading through the
 * subclass's loadData. showData replaces the adapter's whole data set. showEmpty and hideEmpty
 * pick an EmptyView state from a numeric type code.
 */
package com.ray.common.ui.activity;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;

import com.ray.common.ui.IEmptyView;
import com.ray.common.ui.ILoadProgressView;
import com.ray.common.ui.R;
import com.ray.empty_view.EmptyView;

import java.util.List;

/**
 * 一次加载完全部数据情况下,不需要使用分页的列表
 */
public abstract class BaseLoadListActivity<T> extends BaseListActivity implements ILoadProgressView<T>, IEmptyView {

    protected SwipeRefreshLayout refreshLayout;

    /**
     * 空提示,服务器请求错误
     */
    protected EmptyView emptyView;

    @Override
    protected void initViewsAndEvents(Bundle savedInstanceState) {
        // The parent call must come first because it sets listRV and adapter.
        super.initViewsAndEvents(savedInstanceState);

        refreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipe_refresh_layout);

        emptyView = (EmptyView) findViewById(R.id.empty_view);
        if (listRV == null) {
            throw new RuntimeException("使用" + BaseLoadMoreActivity.class.getSimpleName() + "，必须包含recycler_view id的布局");
        }

        // The refresh layout is optional here. Without it, pulling down does nothing and
        // showRefreshing does nothing.
        if (refreshLayout != null) {

            refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh() {
                    // A pull-to-refresh reloads everything through loadData.
                    loadData();
                }
            });

            refreshLayout.setColorSchemeResources(R.color.comui_swipe_refresh_color1, R.color.comui_swipe_refresh_color2,
                    R.color.comui_swipe_refresh_color3, R.color.comui_swipe_refresh_color4);
        }

    }

    protected abstract void loadData();

    @Override
    public void showRefreshing(boolean ing) {
        // Does nothing if the layout has no swipe_refresh_layout, since it is optional in this class.
        if (refreshLayout != null) {
            refreshLayout.setRefreshing(ing);
        }
    }

    @Override
    public void showMsg(String msg) {
        super.showMsg(msg);
    }

    /**
     * 更新显示已经获取的数据
     */
    @Override
    public void showData(List<T> data, boolean isRequestEnd) {
        // isRequestEnd is not used. Each call replaces the whole list.
        adapter.setData(data);
    }

    @Override
    public void showLoadError(Throwable e, boolean isLoadMoreError) {

    }

    /**
     * 空提示交给本控件处理
     *
     * @param showEmptyType 空提示的类型
     */
    @Override
    public void showEmpty(short showEmptyType) {
        if (null == emptyView) {
            return;
        }

        // Type 1 shows the empty-content layout and type 2 shows a loading state. Types 3 and 4
        // both show a request error whose retry button calls loadData. Any other value falls back
        // to the empty-content layout.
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
                        loadData();
                    }
                });
                break;
            case 4:
                emptyView.showRequestError(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        loadData();
                    }
                });
                break;
            default:
                emptyView.showEmpty(R.layout.layout_empty_content);
        }
    }

    @Override
    public void hideEmpty() {
        if (null == emptyView) {
            return;
        }
        // Calls hideAbove on the EmptyView. Nothing happens when the layout has no empty_view.
        emptyView.hideAbove();
    }
}
