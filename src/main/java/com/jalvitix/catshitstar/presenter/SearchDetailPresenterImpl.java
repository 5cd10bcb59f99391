/*
 * Sends keyword, coupon and recommended-article searches to a SearchDetailModelImpl. The listener
 * is typed to a List of SearchBean, so whichever search answers, the list goes to the same
 * loadSearchResult view method. The view therefore cannot tell which search a page came from.
 */
package com.jalvitix.catshitstar.presenter;

import android.content.Context;

import com.jalvitix.catshitstar.bean.SearchBean;
import com.jalvitix.catshitstar.call.IDownloadListener;
import com.jalvitix.catshitstar.model.ISearchDetailModel;
import com.jalvitix.catshitstar.model.SearchDetailModelImpl;
import com.jalvitix.catshitstar.view.ISearchDetailView;

import java.util.List;

public class SearchDetailPresenterImpl implements ISearchDetailPresenter, IDownloadListener<List<SearchBean>> {
    private ISearchDetailModel mModel;

    private ISearchDetailView mView;

    public SearchDetailPresenterImpl(Context context, ISearchDetailView view) {
        mModel = new SearchDetailModelImpl(context, this);
        this.mView = view;
    }

    @Override
    public void getSearchResult(String keyword, String type,int currentPage, int pageSize) {
        mModel.getSearchResult(keyword, type, currentPage, pageSize);
    }

    @Override
    public void getCoupSearchResult(String couponGeneralId, int currentPage, int mPageSize) {
        mModel.getCoupSearchResult(couponGeneralId, currentPage, mPageSize);
    }

    @Override
    public void getRecommendArticle() {
        mModel.getRecommendArticle();
    }

    @Override
    public void downloadSuccess(List<SearchBean> data) {
        mView.loadSearchResult(data);
    }

    /**
     * Only a failed result page is reported here.
     */
    @Override
    public void downloadFiled(String error) {
        mView.onFailed();
    }
}
