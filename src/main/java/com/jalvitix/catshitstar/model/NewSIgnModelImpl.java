/*
 * Drives the sign-in and points-prize screens. Each method issues one request through
 * HttpUtils.getObserveHeadHttpService, composes RxTransformerHelper.verifyBasicBusiness for the
 * expected payload type, and forwards that payload unchanged to mListener.downloadSuccess. Every
 * subscription passes only an Action1, so the listener learns of successes alone. It must also
 * tell results apart by type: a LotteryPrizeBean, a String, a SignDetailBean, a SignUserBean, a
 * List of SignGiftBean or a Boolean.
 */
package com.jalvitix.catshitstar.model;

import android.content.Context;

import com.jalvitix.catshitstar.bean.LotteryPrizeBean;
import com.jalvitix.catshitstar.bean.SignDetailBean;
import com.jalvitix.catshitstar.bean.SignGiftBean;
import com.jalvitix.catshitstar.bean.SignUserBean;
import com.jalvitix.catshitstar.call.IDownloadListener;
import com.jalvitix.catshitstar.utils.HttpUtils;
import com.jalvitix.catshitstar.utils.RxTransformerHelper;

import java.util.List;

import rx.functions.Action1;

public class NewSIgnModelImpl implements INewSignModel {

    private Context mContext;

    /**
     * The one sink for all six requests; it is typed Object because each method delivers a
     * different payload.
     */
    private IDownloadListener<Object> mListener;

    public NewSIgnModelImpl(Context context , IDownloadListener<Object> listener){

        this.mContext = context;

        this.mListener = listener;
    }

    @Override
    public void getScoreGift(String id) {

        HttpUtils.getObserveHeadHttpService(mContext).getIntegralLotteryPrize(id)
                .compose(RxTransformerHelper.<LotteryPrizeBean > verifyBasicBusiness(mContext))
                .subscribe(new Action1<LotteryPrizeBean>() {
                    @Override
                    public void call(LotteryPrizeBean wrapResultBeanLotteryPrizeBean) {

                        mListener.downloadSuccess(wrapResultBeanLotteryPrizeBean);

                    }
                });

    }

    /**
     * Forwards whatever String receiveIntegralCoupon yields, without checking its content, unlike
     * exchangeCoup and getCoupon, which pass on only "success".
     */
    @Override
    public void exchangeScoreGift(String couponId) {

        HttpUtils.getObserveHeadHttpService(mContext).receiveIntegralCoupon(couponId)
                .compose(RxTransformerHelper.<String > verifyBasicBusiness(mContext))
                .subscribe(new Action1<String >() {
                    @Override
                    public void call(String codeMessageResultBean) {

                        mListener.downloadSuccess(codeMessageResultBean);

                    }
                });

    }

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

    /**
     * Performs the sign-in itself and reports the resulting SignUserBean. It does not consult
     * getSignStatus first, so any ordering between the two is up to the caller.
     */
    @Override
    public void signIn() {

        HttpUtils.getObserveHeadHttpService(mContext).signIn()
                .compose(RxTransformerHelper. <SignUserBean>verifyBasicBusiness(mContext))
                .subscribe(new Action1<SignUserBean>() {
                    @Override
                    public void call(SignUserBean wrapResultBeanSignUserBean) {

                        mListener.downloadSuccess(wrapResultBeanSignUserBean);

                    }
                });

    }

    @Override
    public void getSignGiftBeanList() {

        HttpUtils.getObserveHeadHttpService(mContext).getIntegralLotteryPrizeList()
                .compose(RxTransformerHelper.<List<SignGiftBean >> verifyBasicBusiness(mContext))
                .subscribe(new Action1<List<SignGiftBean >>() {
                    @Override
                    public void call(List<SignGiftBean > wrapResultBeanListSignGiftBean) {

                        mListener.downloadSuccess(wrapResultBeanListSignGiftBean);

                    }
                });

    }

    /**
     * Same request and handling as NewHomeModelImpl.getSignStatus, but reported to this class's
     * listener.
     */
    @Override
    public void getSignStatus() {

        HttpUtils.getObserveHeadHttpService(mContext).getTodaySignInStatus()
                .compose(RxTransformerHelper.<Boolean>verifyBasicBusiness(mContext))
                .subscribe(new Action1<Boolean>() {

                    @Override
                    public void call(Boolean data) {

                        mListener.downloadSuccess(data);
                    }
                });
    }

}
