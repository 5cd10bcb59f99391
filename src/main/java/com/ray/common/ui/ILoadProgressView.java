/*
 * Generic over the item type T; showData hands over one page of items plus whether another page
 * exists, and showLoadError hands over the raw Throwable.
 */
package com.ray.common.ui;

import java.util.List;

/**
 * A screen that loads a list: it shows the refresh state, messages, the loaded data and load
 * errors.
 */
public interface ILoadProgressView<T> {

    void showRefreshing(boolean ing);

    void showMsg(String msg);

    /**
     * @param hasMore 是否还有下一页数据
     */
    void showData(List<T> data, boolean hasMore);

    /**
     * @param isLoadMoreError true when no data is held yet
     */
    void showLoadError(Throwable e, boolean isLoadMoreError);
}
