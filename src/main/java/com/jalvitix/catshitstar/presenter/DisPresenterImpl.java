/*
 * Feeds a discover screen with banner and category data. Both requests go to a DisModelImpl that
 * reports back to this presenter, which hands a DisBannerBean or DiscoverTypeBean to the matching
 * view method and signals any failure through onFailed.
 */
package com.jalvitix.catshitstar.presenter;

import android.content.Context;

import com.jalvitix.catshitstar.bean.DisBannerBean;
import com.jalvitix.catshitstar.bean.DiscoverTypeBean;
import com.jalvitix.catshitstar.call.IDownloadListener;
import com.jalvitix.catshitstar.model.DisModelImpl;
import com.jalvitix.catshitstar.model.IDisModel;
import com.jalvitix.catshitstar.view.IDisView;

public class DisPresenterImpl implements IDisPresenter, IDownloadListener<Object> {

    private IDisModel iDiscoverModel;
    private IDisView iDiscoverView;

    public DisPresenterImpl(Context context, IDisView iDiscoverView) {
        iDiscoverModel = new DisModelImpl(context, this);
        this.iDiscoverView = iDiscoverView;
    }

    @Override
    public void getBannerData() {
        iDiscoverModel.getBannerData();
    }

    @Override
    public void getTypeData() {
        iDiscoverModel.getTypeData();
    }

    @Override
    public void downloadFiled(String exceptionText) {
        iDiscoverView.onFailed();
    }

    @Override
    public void downloadSuccess(Object dataBean) {
        if (dataBean instanceof DisBannerBean) {
            iDiscoverView.loadBannerData((DisBannerBean) dataBean);
        } else if (dataBean instanceof DiscoverTypeBean) {
            iDiscoverView.loadTypeData((DiscoverTypeBean) dataBean);
        }
    }
}
