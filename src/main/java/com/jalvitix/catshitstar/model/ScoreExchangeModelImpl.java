/*
 * Lists points-exchange coupons and exchanges one. Each request is composed with
 * verifyBasicBusiness, and its result goes to mListener through an Action1 with no error action.
 */
package com.jalvitix.catshitstar.model;

import android.content.Context;

import com.jalvitix.catshitstar.bean.ScoreExchangeCoupBean;
import com.jalvitix.catshitstar.call.IDownloadListener;
import com.jalvitix.catshitstar.utils.HttpUtils;
import com.jalvitix.catshitstar.utils.RxTransformerHelper;

import java.util.List;

import rx.functions.Action1;

public class ScoreExchangeModelImpl implements IScoreExchangeModel {

    private Context mContext;

    private IDownloadListener<Object> mListener;

    public ScoreExchangeModelImpl(Context context,IDownloadListener<Object> listener){

        this.mContext = context;

        this.mListener = listener;
    }


    /**
     * type is passed to getScoreCouponList unchanged, and the list is forwarded as received.
     */
    @Override
    public void getListData(String type) {

        HttpUtils.getObserveHeadHttpService(mContext).getScoreCouponList(type)
                .compose(RxTransformerHelper.<List<ScoreExchangeCoupBean>>verifyBasicBusiness(mContext))
                .subscribe(new Action1<List<ScoreExchangeCoupBean>>() {
                    @Override
                    public void call(List<ScoreExchangeCoupBean> list) {

                        mListener.downloadSuccess(list);

                    }
                });
    }

    @Override
    public void exchangeCoup(String couponCode) {

        HttpUtils.getObserveHeadHttpService(mContext).grabCoupon(couponCode)
                .compose(RxTransformerHelper.<String>verifyBasicBusiness(mContext))
                .subscribe(new Action1<String>() {
                    @Override
                    public void call(String str) {

                        // Only the literal "success" reaches the listener, passed on as that same
                        // string; any other reply produces no callback.
                        if(str.equals("success")){

                            mListener.downloadSuccess(str);

                        }
                    }
                });
    }

}
