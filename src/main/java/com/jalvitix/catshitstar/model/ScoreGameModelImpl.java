/*
 * Backs the points lottery screen: it fetches a prize by id, the prize list by id and the user's
 * sign-in detail. Each request is composed with verifyBasicBusiness and its payload is forwarded
 * unchanged to mListener. All three go to one Object listener, so the receiver tells a
 * LotteryBean, a LotteryDetailListBean and a SignDetailBean apart by type. Only success actions
 * are subscribed, so failures are never reported to the listener.
 */
package com.jalvitix.catshitstar.model;

import android.content.Context;

import com.jalvitix.catshitstar.bean.LotteryBean;
import com.jalvitix.catshitstar.bean.LotteryDetailListBean;
import com.jalvitix.catshitstar.bean.SignDetailBean;
import com.jalvitix.catshitstar.call.IDownloadListener;
import com.jalvitix.catshitstar.utils.HttpUtils;
import com.jalvitix.catshitstar.utils.RxTransformerHelper;

import rx.functions.Action1;

public class ScoreGameModelImpl implements IScoreGameModel {

    private Context mContext;

    private IDownloadListener<Object> mListener;

    public ScoreGameModelImpl(Context context, IDownloadListener<Object> listener){

        this.mContext = context;

        this.mListener = listener;
    }


    @Override
    public void getLotteryData(String id) {

        HttpUtils.getObserveHeadHttpService(mContext).getLotteryPrize(id)
                .compose(RxTransformerHelper.<LotteryBean>verifyBasicBusiness(mContext))
                .subscribe(new Action1<LotteryBean>() {
                    @Override
                    public void call(LotteryBean lotteryBean) {

                        mListener.downloadSuccess(lotteryBean);

                    }
                });
    }

    /**
     * Takes an id like getLotteryData but calls getLotteryPrizeList, and delivers a single
     * LotteryDetailListBean rather than a List.
     */
    @Override
    public void getLotteryListData(String id) {

        HttpUtils.getObserveHeadHttpService(mContext).getLotteryPrizeList(id)
                .compose(RxTransformerHelper.<LotteryDetailListBean>verifyBasicBusiness(mContext))
                .subscribe(new Action1<LotteryDetailListBean>() {
                    @Override
                    public void call(LotteryDetailListBean lotteryDetailListBean) {

                        mListener.downloadSuccess(lotteryDetailListBean);
                    }
                });
    }

    /**
     * Same request as getSignDetail in the sign models, reported to this class's listener.
     */
    @Override
    public void getSignDetail() {

        HttpUtils.getObserveHeadHttpService(mContext).getUserSignInDetail()
                .compose(RxTransformerHelper.<SignDetailBean> verifyBasicBusiness(mContext))
                .subscribe(new Action1<SignDetailBean>() {
                    @Override
                    public void call(SignDetailBean wrapResultBeanSignDetailBean) {

                        mListener.downloadSuccess(wrapResultBeanSignDetailBean);
                    }
                });

    }
}
