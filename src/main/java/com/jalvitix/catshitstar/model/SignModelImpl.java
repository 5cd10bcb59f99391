/*
 * Serves the sign-in feed: today's status, the sign-in response info, a paged record list, liking
 * and unliking a sign-in, share info and the share reward. Every method that sends a request
 * composes verifyBasicBusiness and subscribes with only an Action1, so mDownloadListener hears of
 * successes alone. All results reach one Object listener, which tells them apart by type. For the
 * two like actions it tells them apart by the fixed strings this class substitutes.
 */
package com.jalvitix.catshitstar.model;

import android.content.Context;

import com.jalvitix.catshitstar.bean.SignInInfoBean;
import com.jalvitix.catshitstar.bean.SignShareBean;
import com.jalvitix.catshitstar.bean.SignUserBean;
import com.jalvitix.catshitstar.call.IDownloadListener;
import com.jalvitix.catshitstar.utils.HttpUtils;
import com.jalvitix.catshitstar.utils.RxTransformerHelper;

import java.util.List;

import rx.functions.Action1;

public class SignModelImpl implements ISignModel {

    private Context mContext;

    private IDownloadListener<Object> mDownloadListener;

    public SignModelImpl(Context context, IDownloadListener<Object> downloadListener){

        this.mContext = context;

        this.mDownloadListener = downloadListener;

    }

    @Override
    public void getTodaySignInStatus() {

        HttpUtils.getObserveHeadHttpService(mContext).getTodaySignInStatus()
                .compose(RxTransformerHelper.<Boolean>verifyBasicBusiness(mContext))
                .subscribe(new Action1<Boolean>() {

                    @Override
                    public void call(Boolean data) {

                        mDownloadListener.downloadSuccess(data);
                    }
                });

    }

    @Override
    public void getSignInResponseInfo() {

        HttpUtils.getObserveHeadHttpService(mContext).getSignInResponseInfo()
                .compose(RxTransformerHelper.<SignInInfoBean>verifyBasicBusiness(mContext))
                .subscribe(new Action1<SignInInfoBean>() {
                    @Override
                    public void call(SignInInfoBean data) {

                        mDownloadListener.downloadSuccess(data);
                    }
                });

    }

    /**
     * pageIndex and pageSize go to the service unchanged. This class keeps no page state, so the
     * caller tracks which page to ask for next.
     */
    @Override
    public void getSignInRecordInfoList(int pageIndex, int pageSize) {

        HttpUtils.getObserveHeadHttpService(mContext).getSignInRecordInfoList(pageIndex,pageSize)
                .compose(RxTransformerHelper.<List<SignUserBean>>verifyBasicBusiness(mContext))
                .subscribe(new Action1<List<SignUserBean>>() {
                    @Override
                    public void call(List<SignUserBean> data) {

                        mDownloadListener.downloadSuccess(data);
                    }
                });

    }

    @Override
    public void signIn(String model, String str) {

    }

    @Override
    public void praiseSign(String id) {

        HttpUtils.getObserveHeadHttpService(mContext).praiseSign(id)
                .compose(RxTransformerHelper.<String >verifyBasicBusiness(mContext))
                .subscribe(new Action1<String>() {
                    @Override
                    public void call(String s) {

                        // A reply equal to "success" is replaced by the fixed text "praise
                        // success", which lets the listener tell a like from a cancel, since a
                        // cancel reports "cancel success". Any other reply triggers no callback.
                        if(s.equals("success")){

                            mDownloadListener.downloadSuccess("praise success");

                        }
                    }
                });

    }

    @Override
    public void cancelPraiseSign(String id) {

        HttpUtils.getObserveHeadHttpService(mContext).cancelPraiseSign(id)
                .compose(RxTransformerHelper.<String >verifyBasicBusiness(mContext))
                .subscribe(new Action1<String>() {
                    @Override
                    public void call(String s) {

                        // Mirrors praiseSign: a "success" reply becomes "cancel success", and
                        // anything else is dropped.
                        if(s.equals("success")){

                            mDownloadListener.downloadSuccess("cancel success");

                        }
                    }
                });

    }

    @Override
    public void getSignInShareInfo() {

        HttpUtils.getObserveHeadHttpService(mContext).getSignInShareInfo()
                .compose(RxTransformerHelper.<SignShareBean >verifyBasicBusiness(mContext))
                .subscribe(new Action1<SignShareBean>() {
                    @Override
                    public void call(SignShareBean signGlobalBean) {

                        mDownloadListener.downloadSuccess(signGlobalBean);

                    }
                });

    }

    /**
     * Calls getShareReward and forwards the Integer it yields. It is the only method here that
     * reports an Integer, so the receiver can recognise it by that type.
     */
    @Override
    public void addScore() {

        HttpUtils.getObserveHeadHttpService(mContext).getShareReward()
                .compose(RxTransformerHelper.<Integer >verifyBasicBusiness(mContext))
                .subscribe(new Action1<Integer>() {
                    @Override
                    public void call(Integer integer) {

                        mDownloadListener.downloadSuccess(integer);

                    }
                });

    }
}
