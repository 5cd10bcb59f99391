/*
 * Sends the requests for a topic detail screen: the topic and its comments, following or
 * unfollowing, the end of a visit, and adding score. Because the fields and the comment requests
 * are inherited from CommentModelImpl, every result reaches the same listener. shareSuccess only
 * forwards to the inherited sharaSuccess. Each method sends one independent request through the
 * header service and verifyBasicBusiness, so calls can overlap and their results arrive in any
 * order. The class keeps no state beyond the inherited fields.
 */
package com.jalvitix.catshitstar.model;

import android.content.Context;

import com.jalvitix.catshitstar.bean.CommentaryBean;
import com.jalvitix.catshitstar.bean.TopicDetailContentBean;
import com.jalvitix.catshitstar.call.IDownloadListener;
import com.jalvitix.catshitstar.utils.HttpUtils;
import com.jalvitix.catshitstar.utils.RxTransformerHelper;

import java.util.List;

import rx.Subscriber;

/**
 * The comment actions (share record, reply, praise, delete, share reward) are CommentModelImpl's.
 * Each request reports through the single listener as an Object. The listener tells results
 * apart by runtime type (topic content, comment List, new reply, share reward Double) and, for
 * strings, by the marker tags; the share record id is the only untagged string. Errors produce
 * no callback.
 */
public class TopicDetailModelImpl extends CommentModelImpl implements ITopicDetailModel {

    /**
     * Passes both straight to CommentModelImpl, which owns the fields.
     */
    public TopicDetailModelImpl(Context context, IDownloadListener<Object> iDownloadListener) {
        super(context, iDownloadListener);
    }

    @Override
    public void getTopicDetailData(String topicId) {
        // topicId is forwarded unchecked. This is the only request that delivers a
        // TopicDetailContentBean.
        HttpUtils.getObserveHeadHttpService(mContext)
                .getTopicDetailContentData(topicId)
                .compose(RxTransformerHelper.<TopicDetailContentBean>verifyBasicBusiness(mContext))
                .subscribe(new Subscriber<TopicDetailContentBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(TopicDetailContentBean topicDetailContentBean) {
                        iDownloadListener.downloadSuccess(topicDetailContentBean);
                    }
                });
    }

    /**
     * The second argument is sent as the list order. The whole page goes on as one List, even
     * when it is empty.
     */
    @Override
    public void getTopicCommentData(String topicId, String orderBy, int page, int pageSize) {
        // orderBy and the paging values are forwarded as they are, so the caller must pass the
        // next page number on each call.
        HttpUtils.getObserveHeadHttpService(mContext)
                .getCommentaryListData(topicId, orderBy, page, pageSize)
                .compose(RxTransformerHelper.<List<CommentaryBean>>verifyBasicBusiness(mContext))
                .subscribe(new Subscriber<List<CommentaryBean>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(List<CommentaryBean> commentaryBeen) {
                        // Unlike getReplyData there is no defaultIfEmpty, so an empty stream
                        // produces no callback. Both this method and getReplyData deliver a List,
                        // so the listener must look at the element type to tell comments from
                        // replies.
                        iDownloadListener.downloadSuccess(commentaryBeen);
                    }
                });
    }

    /**
     * followed is the topic's follow state the screen shows (TopicDetailActivity.onFollowClick):
     * false subscribes and reports FOLLOW_SUCCESS; true unsubscribes and reports FOLLOW_CANCEL.
     * Either only when the reply is exactly "success".
     */
    @Override
    public void followTopic(String topicId, final boolean followed) {
        // followed is read once, only to choose the endpoint. Nothing here changes it, so the
        // caller flips its own state when the tag arrives.
        if (!followed) {
            HttpUtils.getObserveHeadHttpService(mContext)
                    .followTopic(topicId)
                    .compose(RxTransformerHelper.<String>verifyBasicBusiness(mContext))
                    .subscribe(new Subscriber<String>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {

                        }

                        @Override
                        public void onNext(String isSuccess) {
                            // The match is exact and case-sensitive, as in the praise calls.
                            if (isSuccess.equals("success")) {
                                iDownloadListener.downloadSuccess("FOLLOW_SUCCESS");
                            }
                        }
                    });
        } else {
            HttpUtils.getObserveHeadHttpService(mContext)
                    .cancelTopic(topicId)
                    .compose(RxTransformerHelper.<String>verifyBasicBusiness(mContext))
                    .subscribe(new Subscriber<String>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {

                        }

                        @Override
                        public void onNext(String isSuccess) {
                            if (isSuccess.equals("success")) {
                                iDownloadListener.downloadSuccess("FOLLOW_CANCEL");
                            }
                        }
                    });
        }
    }






    /**
     * Claims the reward for the share record; the reward arrives as a Double.
     */
    @Override
    public void shareSuccess(String shareId) {
        // Only forwards: both the request and its Double result belong to the inherited
        // sharaSuccess.
        sharaSuccess(shareId);
    }

    /**
     * Fire and forget: the listener gets no call, because any untagged string would be taken as a
     * share record id.
     */
    @Override
    public void recordVisitEndTime(String topicId) {
        // No time is sent, only topicId, so the end time the server records depends on when the
        // caller invokes this.
        HttpUtils.getObserveHeadHttpService(mContext)
                .recordVisitEndTime(topicId)
                .compose(RxTransformerHelper.<String>verifyBasicBusiness(mContext))
                .subscribe(new Subscriber<String>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(String s) {

                    }
                });
    }

    /**
     * Adds score to the user; the remark is sent as its source. Reports PUBLISH_SUCCESS only when
     * the reply is exactly "success".
     */
    @Override
    public void addScore(int score, String remark) {
        // score and remark are sent unchecked, so a zero or negative score goes out as given.
        HttpUtils.getObserveHeadHttpService(mContext)
                .plusIntegral(score, remark)
                .compose(RxTransformerHelper.<String>verifyBasicBusiness(mContext))
                .subscribe(new Subscriber<String>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(String isSuccess) {
                        if (isSuccess.equals("success")) {
                            // The tag is PUBLISH_SUCCESS even though the request adds score, so
                            // the listener has to map this tag to this call.
                            iDownloadListener.downloadSuccess("PUBLISH_SUCCESS");
                        }
                    }
                });
    }
}
