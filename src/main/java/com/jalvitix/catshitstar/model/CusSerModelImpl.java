/*
 * Sends the after-sale requests: an id for a CheckBean, the status of one goods item in an order,
 * a reason list by type, and a submitted reason with explanation and photo. Each method calls one
 * endpoint on the service from HttpUtils.getObserveHeadHttpService, applies
 * RxTransformerHelper.verifyBasicBusiness and forwards the emitted value to the shared
 * IDownloadListener<Object>. getAfterSaleId and commitAddressMsg both deliver a String. A caller
 * that issues both through one listener therefore cannot tell their results apart by type alone.
 */
package com.jalvitix.catshitstar.model;

import android.content.Context;
import android.util.Log;

import com.jalvitix.catshitstar.bean.AfterSaleBean;
import com.jalvitix.catshitstar.bean.ReasonBean;
import com.jalvitix.catshitstar.bean.request.CheckBean;
import com.jalvitix.catshitstar.call.IDownloadListener;
import com.jalvitix.catshitstar.utils.HttpUtils;
import com.jalvitix.catshitstar.utils.RxTransformerHelper;

import java.util.List;

import rx.Subscriber;

public class CusSerModelImpl implements ICusSerModel {

    private Context mContext;
    /**
     * Only downloadSuccess is called on it in this class; no path here calls downloadFiled.
     */
    private IDownloadListener<Object> iDownloadListener;

    public CusSerModelImpl(Context context, IDownloadListener<Object> iDownloadListener) {
        this.mContext = context;
        this.iDownloadListener = iDownloadListener;
    }

    @Override
    public void getAfterSaleId(CheckBean checkBean) {
        // checkBean is passed to the service unchanged, and the String reply goes to the listener
        // as it is.
        HttpUtils.getObserveHeadHttpService(mContext)
                .getAfterSaleId(checkBean)
                .compose(RxTransformerHelper.verifyBasicBusiness(mContext))
                .subscribe(new Subscriber<String>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(String afterSaleBean) {
                        iDownloadListener.downloadSuccess(afterSaleBean);
                    }
                });
    }

    @Override
    public void getCheckStatus(String orderId, String goodsId) {
        HttpUtils.getObserveHeadHttpService(mContext)
                .getGoodsAfterSaleStatus(orderId, goodsId)
                .compose(RxTransformerHelper.verifyBasicBusiness(mContext))
                .subscribe(new Subscriber<AfterSaleBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Logs under the tag getCheckStatus and prints the stack, but the listener
                        // still gets no callback for the failure.
                        Log.e("getCheckStatus", "onError");
                        e.printStackTrace();
                        //TODO:这里没有处理onError
                    }

                    @Override
                    public void onNext(AfterSaleBean afterSaleBean) {
                        iDownloadListener.downloadSuccess(afterSaleBean);
                    }
                });
    }

    @Override
    public void getReasonData(String type) {
        // type is forwarded to getReasonInfoListData, and the whole List<ReasonBean> is handed on
        // in one callback rather than item by item.
        HttpUtils.getObserveHeadHttpService(mContext)
                .getReasonInfoListData(type)
                .compose(RxTransformerHelper.verifyBasicBusiness(mContext))
                .subscribe(new Subscriber<List<ReasonBean>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(List<ReasonBean> reasonBeans) {
                        iDownloadListener.downloadSuccess(reasonBeans);
                    }
                });
    }

    @Override
    public void commitAddressMsg(String rejectReason, String reasonExplain, String userPhoto) {
        // The three strings go to sendUserMsg in the order rejectReason, reasonExplain, userPhoto.
        // All three are Strings, so swapping arguments here would compile and still send them in
        // the wrong slots.
        HttpUtils.getObserveHeadHttpService(mContext)
                .sendUserMsg(rejectReason, reasonExplain, userPhoto)
                .compose(RxTransformerHelper.verifyBasicBusiness(mContext))
                .subscribe(new Subscriber<String>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(String s) {
                        iDownloadListener.downloadSuccess(s);
                    }
                });
    }
}
