/*
 * Relays coupon, list and status requests to a NoviceModelImpl and routes each result by type. A
 * NoviceBean fills the list, a Boolean is the status, and anything else signals a received coupon.
 */
package com.jalvitix.catshitstar.presenter;

import android.content.Context;

import com.jalvitix.catshitstar.bean.NoviceBean;
import com.jalvitix.catshitstar.call.IDownloadListener;
import com.jalvitix.catshitstar.model.INoviceModel;
import com.jalvitix.catshitstar.model.NoviceModelImpl;
import com.jalvitix.catshitstar.view.INoviceView;

public class NovicePresenterImpl implements INovicePresenter, IDownloadListener<Object> {
    private INoviceModel mModel;

    private INoviceView mView;

    public NovicePresenterImpl(Context context, INoviceView view) {
        mModel = new NoviceModelImpl(context, this);
        mView= view;
    }

    @Override
    public void getCoupon() {
        mModel.getCoupon();
    }

    @Override
    public void getListData() {
        mModel.getListData();
    }

    @Override
    public void checkStatus() {
        mModel.checkStatus();
    }

    @Override
    public void downloadSuccess(Object data) {
        if (data instanceof NoviceBean){
            mView.loadListData((NoviceBean) data);
        }else if (data instanceof Boolean){
            mView.checkStatus((Boolean) data);
        }else {
            // Any other result, null included, calls receiveSuccess; no payload is passed on.
            mView.receiveSuccess();
        }
    }

    @Override
    public void downloadFiled(String error) {

    }
}
