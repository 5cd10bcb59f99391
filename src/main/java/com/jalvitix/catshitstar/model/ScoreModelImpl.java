/*
 * Supplies the points center: sign-in detail, signing in, today's sign status, share info, the
 * mission groups and the latest video. Each is fetched by one request composed with
 * verifyBasicBusiness and forwarded unchanged to the single Object listener. Five methods
 * subscribe with only an Action1, and getShareData uses a full Subscriber whose onError is empty.
 * In both forms a failure leads to no listener call, so the screen hears only of successes and
 * must tell the payloads apart by type.
 */
package com.jalvitix.catshitstar.model;

import android.content.Context;

import com.jalvitix.catshitstar.bean.LatestVideoBean;
import com.jalvitix.catshitstar.bean.MissionGroupBean;
import com.jalvitix.catshitstar.bean.ShareInfo;
import com.jalvitix.catshitstar.bean.SignDetailBean;
import com.jalvitix.catshitstar.bean.SignUserBean;
import com.jalvitix.catshitstar.call.IDownloadListener;
import com.jalvitix.catshitstar.utils.HttpUtils;
import com.jalvitix.catshitstar.utils.RxTransformerHelper;

import java.util.List;

import rx.Subscriber;
import rx.functions.Action1;

public class ScoreModelImpl implements IScoreModel {

    private Context mContext;

    private IDownloadListener<Object> mListener;

    public ScoreModelImpl(Context context,IDownloadListener<Object> listener){

        this.mContext = context;

        this.mListener = listener;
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
     * The capitalised name SignIn matches IScoreModel as declared. The request is the same signIn
     * call the other sign models make, and it reports a SignUserBean.
     */
    @Override
    public void SignIn() {

        HttpUtils.getObserveHeadHttpService(mContext).signIn()
                .compose(RxTransformerHelper. <SignUserBean>verifyBasicBusiness(mContext))
                .subscribe(new Action1<SignUserBean>() {
                    @Override
                    public void call(SignUserBean wrapResultBeanSignUserBean) {

                        mListener.downloadSuccess(wrapResultBeanSignUserBean);

                    }
                });

    }

    /**
     * Reports a Boolean, so a receiver that also gets the SignUserBean from SignIn can separate
     * the two by type.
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

    /**
     * onError is left empty, so a failed share-info request is not reported; only a ShareInfo ever
     * reaches the listener.
     */
    @Override
    public void getShareData() {

        HttpUtils.getObserveHeadHttpService(mContext).getShareInfo()
                .compose(RxTransformerHelper.<ShareInfo>verifyBasicBusiness(mContext))
                .subscribe(new Subscriber<ShareInfo>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(ShareInfo shareInfo) {

                        mListener.downloadSuccess(shareInfo);

                    }
                });
    }

    /**
     * Nothing is filtered here, so an empty mission list emitted by the request is passed on like
     * any other.
     */
    @Override
    public void getMissionListData() {

        HttpUtils.getObserveHeadHttpService(mContext).getMissionGroupList()
                .compose(RxTransformerHelper.<List<MissionGroupBean>>verifyBasicBusiness(mContext))
                .subscribe(new Action1<List<MissionGroupBean>>() {
                    @Override
                    public void call(List<MissionGroupBean> list) {

                        mListener.downloadSuccess(list);

                    }
                });
    }

    @Override
    public void getVideoData() {

        HttpUtils.getObserveHeadHttpService(mContext).getLatestVideo()
                .compose(RxTransformerHelper.<LatestVideoBean>verifyBasicBusiness(mContext))
                .subscribe(new Action1<LatestVideoBean>() {
                    @Override
                    public void call(LatestVideoBean latestVideoBean) {

                        mListener.downloadSuccess(latestVideoBean);
                    }
                });
    }
}
