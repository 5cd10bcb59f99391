/*
 * Drives an after-sale service screen. Requests for an after-sale id, its check status, the reason
 * list and the return address go to a CusSerModelImpl created with this presenter as listener.
 * downloadSuccess then routes each result by type, and splits strings by their content.
 */
package com.jalvitix.catshitstar.presenter;

import android.content.Context;

import com.jalvitix.catshitstar.bean.AfterSaleBean;
import com.jalvitix.catshitstar.bean.request.CheckBean;
import com.jalvitix.catshitstar.call.IDownloadListener;
import com.jalvitix.catshitstar.model.CusSerModelImpl;
import com.jalvitix.catshitstar.model.ICusSerModel;
import com.jalvitix.catshitstar.view.ICusSerView;

import java.util.List;

public class CusSerPresenterImpl implements ICusSerPresenter, IDownloadListener<Object> {

    private ICusSerModel mCusSerModel;
    private ICusSerView mCusSerView;

    public CusSerPresenterImpl(ICusSerView view, Context context) {
        this.mCusSerView = view;
        this.mCusSerModel = new CusSerModelImpl(context, this);
    }

    @Override
    public void getAfterSaleId(CheckBean mCheckBean) {
        mCusSerModel.getAfterSaleId(mCheckBean);
    }

    @Override
    public void getCheckStatus(String afterSaleId, String userId) {
        mCusSerModel.getCheckStatus(afterSaleId, userId);
    }

    @Override
    public void getReasonData(String itemNo) {
        mCusSerModel.getReasonData(itemNo);
    }

    @Override
    public void commitAddressMsg(String name, String phone, String address) {
        mCusSerModel.commitAddressMsg(name, phone, address);
    }

    @Override
    public void downloadFiled(String exceptionText) {

    }

    @Override
    public void downloadSuccess(Object dataBean) {
        if (dataBean instanceof String) {
            // Only the exact text "success" goes to sendSuccess. Every other string is handed to
            // loadAfterId as the after-sale id.
            if (((String) dataBean).equals("success")) {
                mCusSerView.sendSuccess((String) dataBean);
            } else {
                mCusSerView.loadAfterId((String) dataBean);
            }
        } else if (dataBean instanceof AfterSaleBean) {
            mCusSerView.loadAfterStatus((AfterSaleBean) dataBean);
        } else if (dataBean instanceof List) {
            mCusSerView.loadReasonList((List) dataBean);
        }
    }
}
