/*
 * Loads the new-user page: the list data, a check of whether the user may claim the new-user
 * coupon, and the claim itself. Results go to mListener. The two Subscriber-based requests only
 * print their errors, so a failure there leaves the listener without any call.
 */
package com.jalvitix.catshitstar.model;

import android.content.Context;

import com.jalvitix.catshitstar.bean.NoviceBean;
import com.jalvitix.catshitstar.call.IDownloadListener;
import com.jalvitix.catshitstar.utils.HttpUtils;
import com.jalvitix.catshitstar.utils.RxTransformerHelper;

import rx.Subscriber;
import rx.functions.Action1;

public class NoviceModelImpl implements INoviceModel {

    private Context mContext;

    private IDownloadListener<Object> mListener;

    public NoviceModelImpl(Context context, IDownloadListener<Object> listener){

        this.mContext = context;

        this.mListener = listener;
    }

    @Override
    public void getCoupon() {

        HttpUtils.getObserveHeadHttpService(mContext).getNoviceCoupon()
                .compose(RxTransformerHelper.<String>verifyBasicBusiness(mContext))
                .subscribe(new Subscriber<String>() {
                    @Override
                    public void onCompleted() {

                    }

                    // Errors are printed only; this path has no failure callback.
                    @Override
                    public void onError(Throwable e) {

                        e.printStackTrace();

                    }

                    @Override
                    public void onNext(String str) {

                        // Only the exact, case-sensitive reply "success" is forwarded; any other
                        // string is dropped, so the listener never sees a refusal text.
                        if(str.equals("success")){

                            mListener.downloadSuccess(str);

                        }
                    }
                });
    }

    @Override
    public void getListData() {

        HttpUtils.getObserveHeadHttpService(mContext).getNoviceData()
                .compose(RxTransformerHelper.<NoviceBean>verifyBasicBusiness(mContext))
                .subscribe(new Subscriber<NoviceBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                        e.printStackTrace();

                    }

                    @Override
                    public void onNext(NoviceBean noviceBean) {

                        mListener.downloadSuccess(noviceBean);


                    }
                });
    }

    /**
     * Forwards the Boolean claim-right result; with only an Action1 supplied, no error action is
     * registered.
     */
    @Override
    public void checkStatus() {
        HttpUtils.getObserveHeadHttpService(mContext).checkReceiveNewUserCouponRight()
                .compose(RxTransformerHelper.<Boolean>verifyBasicBusiness(mContext))
                .subscribe(new Action1<Boolean>() {
                    @Override
                    public void call(Boolean result) {

                        mListener.downloadSuccess(result);
                    }
                });
    }

}
