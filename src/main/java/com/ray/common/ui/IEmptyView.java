/*
 * Short codes select the prompt; hideEmpty removes whichever prompt is shown.
 */
package com.ray.common.ui;

/**
 * A screen that shows an empty prompt over its list.
 */
public interface IEmptyView {

    /**
     * @param showEmptyType 1 无数据, 2 加载中, 3 网络错误, 4 请求错误
     */
    void showEmpty(short showEmptyType);

    void hideEmpty();
}
