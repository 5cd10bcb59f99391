/*
 * Overrides showEmpty to map the type code onto emptyView's prompts, with both error prompts
 * calling pullLoad when tapped.
 */
package com.ray.common.ui.activity;

import android.view.View;

/**
 * Load-more activity whose empty prompts follow BaseLoadMoreFragment: a no-data text, and a
 * network or request error that reloads from the first page when tapped.
 */
public abstract class BaseLoadMoreActivity2<T> extends BaseLoadMoreActivity<T> {

    /**
     * @param showEmptyType 1 无数据, 2 加载中, 3 网络错误, 4 请求错误; unknown values show no data
     */
    @Override
    public void showEmpty(short showEmptyType) {
        // Screens without an empty view skip the prompt.
        if (null == emptyView) {
            return;
        }
        switch (showEmptyType) {
            // Type 2 shows a loading prompt with no click handler.
            case 2:
                emptyView.showLoading();
                break;
            case 3:
                // Each error prompt gets its own listener instance; both call pullLoad on this
                // activity.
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
            // Type 1 has no case of its own and also reaches this branch.
            default:
                emptyView.showNoData("");
        }
    }
}
