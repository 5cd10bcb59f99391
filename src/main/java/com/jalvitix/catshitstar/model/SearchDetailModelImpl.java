/*
 * Sends the search requests for one screen: keyword search, articles usable with a coupon, and
 * recommended articles. Each one sends a request through the header service and
 * verifyBasicBusiness, then hands the SearchBean list to the one listener. The two paged searches
 * add defaultIfEmpty(null), so an empty stream becomes a null item that onNext turns into
 * downloadFiled. The methods share only the context and the listener, keep no page state, and may
 * run at the same time.
 */
package com.jalvitix.catshitstar.model;

import android.content.Context;

import com.jalvitix.catshitstar.bean.SearchBean;
import com.jalvitix.catshitstar.call.IDownloadListener;
import com.jalvitix.catshitstar.utils.HttpUtils;
import com.jalvitix.catshitstar.utils.RxTransformerHelper;

import java.util.List;

import rx.Subscriber;

/**
 * All three requests deliver a SearchBean list to the same listener, so the caller cannot tell
 * which request a result came from. A failed result page goes to downloadFiled; a failed
 * recommendation produces no callback.
 */
public class SearchDetailModelImpl implements ISearchDetailModel {

    private Context mContext;

    /**
     * Typed to the list, so every result arrives as List<SearchBean> whichever request produced
     * it.
     */
    private IDownloadListener<List<SearchBean>> mDownloadListener;

    public SearchDetailModelImpl(Context context, IDownloadListener<List<SearchBean>> downloadListener) {
        this.mContext = context;
        this.mDownloadListener = downloadListener;
    }

    /**
     * The second argument is sent as the search scope.
     */
    @Override
    public void getSearchResult(String searchWords, String scope, int page, int pageSize) {
        // page and pageSize are forwarded unchecked, and the caller keeps track of the current
        // page.
        HttpUtils.getObserveHeadHttpService(mContext)
                .getSearchResult(searchWords, scope, page, pageSize)
                .compose(RxTransformerHelper.<List<SearchBean>>verifyBasicBusiness(mContext))
                .defaultIfEmpty(null)
                .subscribe(new Subscriber<List<SearchBean>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(List<SearchBean> searchBeen) {
                        // null: the request failed and the transformer passed nothing on.
                        if (searchBeen == null) {
                            mDownloadListener.downloadFiled("网络异常");
                            return;
                        }
                        // An empty list counts as success; the listener decides whether it means
                        // no results or no more pages.
                        mDownloadListener.downloadSuccess(searchBeen);
                    }
                });
    }

    /**
     * The words are sent as the coupon id: the result is the articles that coupon can be used on.
     */
    @Override
    public void getCoupSearchResult(String couponId, int page, int pageSize) {
        // Same shape as getSearchResult, including the null case that leads to downloadFiled.
        HttpUtils.getObserveHeadHttpService(mContext)
                .getCoupResult(couponId, page, pageSize)
                .compose(RxTransformerHelper.<List<SearchBean>>verifyBasicBusiness(mContext))
                .defaultIfEmpty(null)
                .subscribe(new Subscriber<List<SearchBean>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(List<SearchBean> searchBeen) {
                        // This null comes from the defaultIfEmpty above, exactly as in
                        // getSearchResult.
                        if (searchBeen == null) {
                            mDownloadListener.downloadFiled("网络异常");
                            return;
                        }
                        mDownloadListener.downloadSuccess(searchBeen);
                    }
                });
    }

    @Override
    public void getRecommendArticle() {
        // There is no defaultIfEmpty here, so an empty stream calls no onNext and the listener
        // hears nothing at all.
        HttpUtils.getObserveHeadHttpService(mContext)
                .getRecommendArticle()
                .compose(RxTransformerHelper.<List<SearchBean>>verifyBasicBusiness(mContext))
                .subscribe(new Subscriber<List<SearchBean>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(List<SearchBean> searchBeen) {
                        mDownloadListener.downloadSuccess(searchBeen);
                    }
                });
    }
}
