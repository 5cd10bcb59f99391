/*
 * Fetches the user's newest coupon data and the offline message count. Each request subscribes on
 * a new thread and is observed on the Android main thread, so both listeners run on the UI thread.
 * Unlike HomeTopicModelImpl, LabelModelImpl and the message models, these requests skip
 * RxTransformerHelper.verifyBasicBusiness and pass the service reply straight through. Coupon
 * results go to an IDownloadListener and message counts to an IGetMsgListener, both fixed at
 * construction.
 */
package com.jalvitix.catshitstar.model;

import android.content.Context;

import com.jalvitix.catshitstar.bean.MsgBean;
import com.jalvitix.catshitstar.bean.NewCouponBean;
import com.jalvitix.catshitstar.call.IDownloadListener;
import com.jalvitix.catshitstar.call.IGetMsgListener;
import com.jalvitix.catshitstar.utils.HttpUtils;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class MainModelImpl implements IMainModel {

    private Context mContext;
    /**
     * Typed to NewCouponBean, so it can only take the coupon result; the message count goes to the
     * separate listener below.
     */
    private IDownloadListener<NewCouponBean> iDownloadListener;
    private IGetMsgListener iGetMsgListener;

    public MainModelImpl(Context context, IDownloadListener<NewCouponBean> iDownloadListener, IGetMsgListener iGetMsgListener) {
        this.mContext = context;
        this.iDownloadListener = iDownloadListener;
        this.iGetMsgListener = iGetMsgListener;
    }

    @Override
    public void getUserNewestCouponId() {
        HttpUtils.getObserveHeadHttpService(mContext)
                .getUserNewCouponList()
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<NewCouponBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(NewCouponBean newCouponBean) {
                        iDownloadListener.downloadSuccess(newCouponBean);
                    }
                });
    }

    @Override
    public void getOfflineMsgCount() {
        HttpUtils.getObserveHeadHttpService(mContext)
                .getOfflineMsgCount()
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<MsgBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(MsgBean msgBeen) {
                        iGetMsgListener.getMsgSuccess(msgBeen);
                    }
                });
    }
}
