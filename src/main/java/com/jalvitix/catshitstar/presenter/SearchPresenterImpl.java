/*
 * Forwards a hot-word request from the search view to a model it creates, and, as that model's
 * listener, hands the returned list of HotWordBean straight to the view's loadHotWords.
 */
package com.jalvitix.catshitstar.presenter;

import android.content.Context;

import com.jalvitix.catshitstar.bean.HotWordBean;
import com.jalvitix.catshitstar.call.IDownloadListener;
import com.jalvitix.catshitstar.model.ISearchModel;
import com.jalvitix.catshitstar.model.SearchModelImpl;
import com.jalvitix.catshitstar.view.ISearchView;

import java.util.List;

public class SearchPresenterImpl implements ISearchPresenter, IDownloadListener<List<HotWordBean>> {

    private ISearchModel mSearchModel;
    private ISearchView mSearchView;

    public SearchPresenterImpl(Context context, ISearchView iSearchView) {
        // The model gets this presenter as its listener, so its results come back through
        // downloadSuccess.
        this.mSearchModel = new SearchModelImpl(context, this);
        this.mSearchView = iSearchView;
    }

    @Override
    public void getHotWords() {
        mSearchModel.getHotWords();
    }

    @Override
    public void downloadSuccess(List<HotWordBean> s) {
        mSearchView.loadHotWords(s);
    }

    @Override
    public void downloadFiled(String error) {
    }

}
