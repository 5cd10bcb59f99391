/*
 * Fetches topic data through the service from HttpUtils: new and hot topic lists, a banner, one
 * topic's comments, and praise and cancel-praise requests. Each method builds one request and runs
 * it through RxTransformerHelper.verifyBasicBusiness. It then subscribes and passes whatever
 * arrives to the single listener given to the constructor. That listener gets lists, a banner bean
 * and marker strings through the same downloadSuccess call, so it has to tell them apart by type
 * or value. Only the comment request keeps its Subscription, in a field shared between calls.
 */
package com.jalvitix.catshitstar.model;

import android.content.Context;
import android.util.Log;

import com.jalvitix.catshitstar.bean.CommentaryBean;
import com.jalvitix.catshitstar.bean.HomeHotTopicBean;
import com.jalvitix.catshitstar.bean.HomeNewTopicBean;
import com.jalvitix.catshitstar.bean.TopicBannerBean;
import com.jalvitix.catshitstar.call.IDownloadListener;
import com.jalvitix.catshitstar.utils.HttpUtils;
import com.jalvitix.catshitstar.utils.RxTransformerHelper;

import java.util.List;

import rx.Subscriber;
import rx.Subscription;
import rx.functions.Action1;

public class HomeTopicModelImpl implements IHomeTopicModel {

    private Context mContext;
    /**
     * Receives results from every method here. It is typed Object because lists of three bean
     * types, a TopicBannerBean and the strings PRAISE_SUCCESS and CANCEL_SUCCESS all pass through
     * it.
     */
    private IDownloadListener<Object> mListener;
    /**
     * Holds the latest comment request and stays null until getTopicComment first runs. It is
     * never reset when that request finishes, so a later call may unsubscribe one that has already
     * ended, which RxJava treats as a no-op.
     */
    private Subscription commentSubscription;

    public HomeTopicModelImpl(Context context, IDownloadListener<Object> listener) {
        this.mContext = context;
        this.mListener = listener;
    }

    @Override
    public void getNewTopic(int page, int pageSize) {
        // No Subscription is kept here. If calls overlap, for example page 1 and then page 2 fired
        // quickly, each still delivers its own list, in whatever order the replies come back.
        HttpUtils.getObserveHeadHttpService(mContext)
                .getNewTopicListData(page, pageSize)
                .compose(RxTransformerHelper.verifyBasicBusiness(mContext))
                .subscribe(new Action1<List<HomeNewTopicBean>>() {
                    @Override
                    public void call(List<HomeNewTopicBean> homeNewTopicBeen) {
                        mListener.downloadSuccess(homeNewTopicBeen);
                    }
                });
    }

    @Override
    public void getHotTopic(int page, int pageSize) {
        // Same pipeline as getNewTopic. After erasure a List<HomeHotTopicBean> is just a List, so
        // a listener cannot tell it from the new-topic list by an instanceof check on List alone.
        HttpUtils.getObserveHeadHttpService(mContext)
                .getHotTopicListData(page, pageSize)
                .compose(RxTransformerHelper.verifyBasicBusiness(mContext))
                .subscribe(new Action1<List<HomeHotTopicBean>>() {
                    @Override
                    public void call(List<HomeHotTopicBean> homeHotTopicBeen) {
                        mListener.downloadSuccess(homeHotTopicBeen);
                    }
                });
    }

    @Override
    public void getTopicComment(String topicId, int page, int pageSize) {
        // Unlike the list loaders, errors here are caught and only logged, so the listener never
        // learns that the request failed. A reply still pending from the previous call is dropped,
        // so a page of the old ordering never lands after a switch.
        if (commentSubscription != null) {
            commentSubscription.unsubscribe();
        }
        commentSubscription = HttpUtils.getObserveHeadHttpService(mContext)
                .getTopTopicCommentaryList(topicId, page, pageSize)
                .compose(RxTransformerHelper.verifyBasicBusiness(mContext))
                .subscribe(new Subscriber<List<CommentaryBean>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Only the message text is logged, at info level under the class name tag;
                        // the stack trace is not recorded.
                        Log.i("HomeTopicModelImpl", "onError: " + e.getMessage());
                    }

                    @Override
                    public void onNext(List<CommentaryBean> commentaryBeen) {
                        // The list reaches the listener with no page number attached, so the
                        // caller must remember which page it asked for to decide whether to append
                        // or replace.
                        mListener.downloadSuccess(commentaryBeen);
                    }
                });
    }

    @Override
    public void sendPraise(String topicId, String commentaryId) {
        HttpUtils.getObserveHeadHttpService(mContext)
                .sendPraise(topicId, commentaryId)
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
                        // Only an exact, case-sensitive "success" reply is reported. A reply such
                        // as "SUCCESS" or "ok", or any error (onError is empty), produces no
                        // callback at all.
                        if(s.equals("success")){
                            // A fixed marker is sent instead of the reply, so the listener cannot
                            // tell which topic or comment the praise was for.
                            mListener.downloadSuccess("PRAISE_SUCCESS");
                        }
                    }
                });
    }

    @Override
    public void cancelPraise(String topicId) {
        HttpUtils.getObserveHeadHttpService(mContext)
                .cancelPraise(topicId)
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
                        // Same check as sendPraise. A match yields CANCEL_SUCCESS, which is the
                        // only thing that sets this outcome apart from a praise result on the
                        // shared listener.
                        if (s.equals("success")) {
                            mListener.downloadSuccess("CANCEL_SUCCESS");
                        }
                    }
                });
    }

    @Override
    public void getTopicBanner() {
        HttpUtils.getObserveHeadHttpService(mContext)
                .getTopicBanner()
                .compose(RxTransformerHelper.verifyBasicBusiness(mContext))
                .subscribe(new Action1<TopicBannerBean>() {
                    @Override
                    public void call(TopicBannerBean topicBannerBean) {
                        // A null banner is dropped rather than forwarded, so this call only ever
                        // hands the listener a non-null TopicBannerBean.
                        if (topicBannerBean != null) {
                            mListener.downloadSuccess(topicBannerBean);
                        }
                    }
                });
    }
}
