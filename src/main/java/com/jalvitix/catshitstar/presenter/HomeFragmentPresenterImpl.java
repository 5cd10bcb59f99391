/*
 * Fetches a sign status through HomeFragmentModelImpl and hands it to the view; the presenter is
 * the model's listener, and only a Boolean result reaches loadSignStatus.
 */
package com.jalvitix.catshitstar.presenter;

import android.content.Context;

import com.jalvitix.catshitstar.call.IDownloadListener;
import com.jalvitix.catshitstar.model.HomeFragmentModelImpl;
import com.jalvitix.catshitstar.model.IHomeFragmentModel;
import com.jalvitix.catshitstar.view.IHomeFragmentView;

public class HomeFragmentPresenterImpl implements IHomeFragmentPresenter, IDownloadListener<Object> {

    private IHomeFragmentModel mModel;
    private IHomeFragmentView mView;

    public HomeFragmentPresenterImpl(Context context, IHomeFragmentView view) {
        this.mModel = new HomeFragmentModelImpl(context, this);
        this.mView = view;
    }

    @Override
    public void getSignStatus() {
        mModel.getSignStatus();
    }

    @Override
    public void downloadFiled(String exceptionText) {

    }

    @Override
    public void downloadSuccess(Object dataBean) {
        // The Boolean is unboxed into loadSignStatus; results of other types and null are ignored.
        if (dataBean instanceof Boolean) {
            mView.loadSignStatus((Boolean) dataBean);
        }
    }
}
