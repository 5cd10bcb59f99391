/*
 * Drives paged loading for a list screen. loadData() restarts from the first page, and
 * loadDataMore() fetches curPage. The subclass's load() supplies each page as an Observable, which
 * runs on the io scheduler and delivers results on the main thread. The first page replaces data
 * and later pages are appended. hasMore comes from the page size, and each result is pushed to the
 * view and then to the empty view. A new request unsubscribes the previous one, so only one load
 * is active at a time.
 */
package com.ray.common.ui.utils;

import com.ray.common.ui.IEmptyView;
import com.ray.common.ui.ILoadProgressView;
import com.ray.common.ui.response.HttpRespException;
import com.ray.common.ui.response.ResultCodeHelper;
import com.ray.common.util.CollectionVerify;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public abstract class BaseLoadMoreHelper<T> {
    public static final int DEFAULT_PAGE_SIZE = 10;
    /***
     * 初始页码
     */
    private int pageBegin = 1;
    /**
     * 当前page
     */
    int curPage = 1;
    /**
     * 每页大小
     */
    int pageSize = DEFAULT_PAGE_SIZE;
    Subscription loadSub;
    List<T> data;
    boolean hasMore;
    ILoadProgressView<T> mView;
    IEmptyView mEmptyView;

    public BaseLoadMoreHelper(ILoadProgressView<T> view, IEmptyView empty, int pageBegin,
            int pageSize) {
        mView = view;
        mEmptyView = empty;
        // Negative values are clamped, so pageBegin -1 becomes 1 and pageSize -5 becomes 10. Zero
        // is kept for both.
        this.pageBegin = pageBegin < 0 ? 1 : pageBegin;
        curPage = this.pageBegin;
        this.pageSize = pageSize < 0 ? DEFAULT_PAGE_SIZE : pageSize;
    }
    public BaseLoadMoreHelper(ILoadProgressView<T> view, IEmptyView empty) {
        this(view, empty, 1);
    }

    public BaseLoadMoreHelper(ILoadProgressView<T> view, IEmptyView empty, int pageBegin) {
        this(view, empty, pageBegin, DEFAULT_PAGE_SIZE);
    }

    protected abstract Observable<? extends Collection<T>> load(int page, int pageSize);

    /**
     * Unlike the constructor, this neither clamps nor resets curPage. A loadDataMore() before the
     * next loadData() still uses the old curPage.
     */
    public void initPage(int pageBegin, int pageSize) {
        this.pageBegin = pageBegin;
        this.pageSize = pageSize;
    }

    public void loadData() {
        loadData(pageBegin);
    }

    public void loadDataMore() {
        loadData(curPage);
    }

    private void loadData(final int page) {
        // The refreshing indicator is turned on only when the first page is requested.
        mView.showRefreshing(page == pageBegin);
        if (loadSub != null) loadSub.unsubscribe();
        loadSub = load(page, pageSize)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Collection<T>>() {

                    @Override
                    public void onCompleted() {
                        // The page advances only on completion. After page 1 finishes,
                        // loadDataMore() asks for page 2, and after an error curPage is unchanged,
                        // so a retry requests the same page.
                        curPage = page + 1;
                        mView.showRefreshing(false);
                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.showMsg(ApiErrorMsgHelper.getMsg(e));
                        mView.showRefreshing(false);
                        // The second argument is true when no items are loaded yet, so the view
                        // can tell a blank failure apart from a failed load-more.
                        mView.showLoadError(e,!CollectionVerify.isEffective(data));
                        // empty code 3: network failure, 4: other failure
                        if (e instanceof ConnectException
                                || e instanceof SocketTimeoutException
                                || (e instanceof HttpRespException
                                && ResultCodeHelper.isNetworkError((HttpRespException) e))) {
                            tryShowEmpty((short) 3);
                        }else {
                            tryShowEmpty((short) 4);
                        }
                    }

                    @Override
                    public void onNext(Collection<T> list) {
                        // The first page's collection is cast to List and kept as data itself, so
                        // load() must emit a List there. Later appends and removeItem change that
                        // same collection.
                        if (page == pageBegin) {
                            data = (List<T>) list;
                        } else if (CollectionVerify.isEffective(list)) {
                            data.addAll(list);
                        }
                        // For example, with pageSize 10, a page of 10 items gives true, while 7
                        // items or an empty page gives false.
                        hasMore = CollectionVerify.isEffective(list) && list.size() >= pageSize;
                        mView.showData(data, hasMore);
                        tryShowEmpty((short) 1);
                    }
                });
    }

    /**
     * The view and empty state are refreshed only when the item was actually found and removed.
     */
    public void removeItem(T item) {
        if (CollectionVerify.isEffective(data)) {
            if (data.remove(item)) {
                mView.showData(data, hasMore);
                tryShowEmpty((short) 1);
            }
        }
    }

    /**
     * Hides the empty view when data has items. Otherwise it shows the view with the given code: 1
     * after a successful load or change, 3 or 4 after a failure.
     */
    void tryShowEmpty(short code) {
        if (CollectionVerify.isEffective(data)) {
            mEmptyView.hideEmpty();
        } else {
            mEmptyView.showEmpty(code);
        }
    }

    public boolean hasMore() {
        return hasMore;
    }

    public List<T> getData() {
        // Creates the list lazily and stores it in data, so callers always get a non-null list
        // they can add to.
        if (data == null) {
            data = new ArrayList<>();
        }
        return data;
    }

    public T getItem(int position) {
        // Returns null when there is no data or the position is outside 0 to size-1.
        if (CollectionVerify.isEffective(data)
                && position < data.size()
                && position >= 0) {
            return data.get(position);
        }
        return null;
    }

    public void notifyDataSetChange() {
        mView.showData(data, hasMore);
        tryShowEmpty((short) 1);
    }

    /**
     * Stops the current request. curPage does not advance, because onCompleted never runs.
     */
    public void cancel() {
        if (loadSub != null) loadSub.unsubscribe();
    }
}
