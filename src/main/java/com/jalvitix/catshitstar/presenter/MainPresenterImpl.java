/*
 * Relays main-screen requests for the newest coupon id and the offline message count to a
 * MainModelImpl, and passes each reply to the view. The presenter registers with the model twice,
 * as the coupon listener and as the message listener. Coupon data therefore arrives in
 * downloadSuccess and message counts arrive in getMsgSuccess.
 */
package com.jalvitix.catshitstar.presenter;

import android.content.Context;

import com.jalvitix.catshitstar.bean.MsgBean;
import com.jalvitix.catshitstar.bean.NewCouponBean;
import com.jalvitix.catshitstar.call.IDownloadListener;
import com.jalvitix.catshitstar.call.IGetMsgListener;
import com.jalvitix.catshitstar.model.IMainModel;
import com.jalvitix.catshitstar.model.MainModelImpl;
import com.jalvitix.catshitstar.view.IMainView;

public class MainPresenterImpl implements IMainPresenter, IDownloadListener<NewCouponBean>, IGetMsgListener {

    private IMainView mMainView;

    private IMainModel mMainModel;

    private Context mContext;

    public MainPresenterImpl(IMainView mMainView, Context mContext) {
        this.mMainView = mMainView;
        this.mContext = mContext;
        mMainModel = new MainModelImpl(this.mContext, this, this);
    }

    @Override
    public void init() {
        // Fragments are set up before the rest of the view, in that fixed order.
        mMainView.initFragment();
        mMainView.initView();
    }

    @Override
    public void getUserNewestCouponId() {
        mMainModel.getUserNewestCouponId();
    }

    @Override
    public void getOfflineMsgCount() {
        mMainModel.getOfflineMsgCount();
    }

    @Override
    public void downloadSuccess(NewCouponBean data) {
        mMainView.loadData(data);
    }

    @Override
    public void downloadFiled(String error) {

    }

    @Override
    public void getMsgSuccess(MsgBean data) {
        mMainView.setMsg(data);
    }
}
