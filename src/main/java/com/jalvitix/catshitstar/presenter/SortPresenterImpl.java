/*
 * Asks a model it builds for the full category tree and, as the model's listener, passes the
 * result to the view's loadAllSortData.
 */
package com.jalvitix.catshitstar.presenter;

import android.content.Context;

import com.jalvitix.catshitstar.bean.AllSortBean;
import com.jalvitix.catshitstar.call.IDownloadListener;
import com.jalvitix.catshitstar.model.ISortModel;
import com.jalvitix.catshitstar.model.SortModelImpl;
import com.jalvitix.catshitstar.view.ISortView;

public class SortPresenterImpl implements ISortPresenter, IDownloadListener<Object> {

    private ISortModel sortModel;
    private ISortView iSortView;

    public SortPresenterImpl(Context context, ISortView iSortView) {
        this.sortModel = new SortModelImpl(context, this);
        this.iSortView = iSortView;
    }

    @Override
    public void getCompleteTreeData() {
        sortModel.getCompleteTreeData();
    }

    @Override
    public void downloadSuccess(Object s) {
        // The cast is unchecked, so the model must deliver an AllSortBean; any other type throws
        // ClassCastException here.
        iSortView.loadAllSortData((AllSortBean) s);
    }

    @Override
    public void downloadFiled(String error) {

    }
}
