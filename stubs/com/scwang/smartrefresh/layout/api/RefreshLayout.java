/*
 * Stand-in for com.scwang.smartrefresh.layout.api.RefreshLayout (SmartRefreshLayout 1.0.x), which no
 * registry here serves. SmartRefreshLayout implements it; listeners and headers receive it.
 */
package com.scwang.smartrefresh.layout.api;

/**
 * Here finishRefresh returns void; the library's returns the RefreshLayout, so calls can be
 * chained.
 */
public interface RefreshLayout {

    /** Ends the running refresh and closes the header. */
    void finishRefresh();

    boolean isRefreshing();
}
