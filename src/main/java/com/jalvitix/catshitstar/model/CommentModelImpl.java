/*
 * Sends the comment requests for one screen. Each public method builds one request on the
 * header-carrying HTTP service, passes it through verifyBasicBusiness and subscribes an anonymous
 * Subscriber whose onNext hands the payload to the shared listener. The methods share only
 * mContext and iDownloadListener and need no call order. Every call starts its own request, so
 * results from overlapping calls can reach the listener in any order. The onCompleted and onError
 * bodies are empty throughout, so the listener is never told when a request ends.
 */
package com.jalvitix.catshitstar.model;

import android.content.Context;

import com.jalvitix.catshitstar.bean.CommentaryBean;
import com.jalvitix.catshitstar.bean.request.ReplyCommentBean;
import com.jalvitix.catshitstar.call.IDownloadListener;
import com.jalvitix.catshitstar.utils.HttpUtils;
import com.jalvitix.catshitstar.utils.RxTransformerHelper;

import java.util.List;

import rx.Subscriber;

/**
 * Every result goes to the single listener as an Object: the reply page as a List, a new reply
 * as its SubCommentaryListBean, the share reward as a Double, the share record id as a plain
 * String, and praise, cancel and delete as marker strings. Only a failed reply page produces a
 * callback, downloadFiled.
 */
public class CommentModelImpl implements ICommentModel {

    /**
     * Protected so that TopicDetailModelImpl's own requests use the same context. Every request
     * here passes it to both getObserveHeadHttpService and verifyBasicBusiness.
     */
    protected Context mContext;
    /**
     * One listener shared by every request of this instance and of its subclasses. Because it
     * receives Object, the caller must check each result's runtime type, or its marker string, to
     * know which request it came from.
     */
    protected IDownloadListener<Object> iDownloadListener;

    /**
     * Only stores both references: nothing is requested until a method is called, and neither
     * argument is checked for null here.
     */
    public CommentModelImpl(Context context, IDownloadListener<Object> iDownloadListener) {
        this.mContext = context;
        this.iDownloadListener = iDownloadListener;
    }

    /**
     * Creates a share record for the topic. The returned record id is passed on as it is.
     */
    @Override
    public void insertShareRecord(String topicId) {
        // The type argument given to verifyBasicBusiness names the payload this request delivers,
        // here the record id as a String.
        HttpUtils.getObserveHeadHttpService(mContext)
                .insertShareRecord(topicId)
                .compose(RxTransformerHelper.<String>verifyBasicBusiness(mContext))
                .subscribe(new Subscriber<String>() {
                    // Nothing is done on completion, because the one result was already handed
                    // over in onNext.
                    @Override
                    public void onCompleted() {

                    }

                    // A failure stops here, so the screen never receives a record id for this
                    // share.
                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(String recordId) {
                        // The id is sent untagged, so a listener that also receives the marker
                        // strings must tell this id apart from them by its value.
                        iDownloadListener.downloadSuccess(recordId);
                    }
                });
    }

    /**
     * One page of replies under a comment. The page goes on as one List, even when it is empty;
     * a failed page goes to downloadFiled.
     */
    @Override
    public void getReplyData(String commentId, int page, int pageSize) {
        // page and pageSize are forwarded unchecked. The defaultIfEmpty(null) below turns a stream
        // that completes with no item into a single null item, and that is how onNext can receive
        // null.
        HttpUtils.getObserveHeadHttpService(mContext)
                .getReplyListData(commentId, page, pageSize)
                .compose(RxTransformerHelper.<List<CommentaryBean.SubCommentaryListBean>>verifyBasicBusiness(mContext))
                .defaultIfEmpty(null)
                .subscribe(new Subscriber<List<CommentaryBean.SubCommentaryListBean>>() {
                    @Override
                    public void onCompleted() {

                    }

                    // An error in the chain, as opposed to an empty stream, ends here without
                    // calling downloadFiled.
                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(List<CommentaryBean.SubCommentaryListBean> replyList) {
                        // null: the request failed and the transformer passed nothing on.
                        if (replyList == null) {
                            iDownloadListener.downloadFiled("网络异常");
                            return;
                        }
                        // An empty list still counts as success, so the listener, not this method,
                        // has to tell an empty page from the end of the replies.
                        iDownloadListener.downloadSuccess(replyList);
                    }
                });
    }

    /**
     * Claims the reward for the share record; the reward arrives as a Double.
     */
    @Override
    public void sharaSuccess(String shareId) {
        // Expects a record id of the kind insertShareRecord delivers, so insertShareRecord has to
        // complete before this is called.
        HttpUtils.getObserveHeadHttpService(mContext)
                .getShareRewards(shareId)
                .compose(RxTransformerHelper.<Double>verifyBasicBusiness(mContext))
                .subscribe(new Subscriber<Double>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(Double reward) {
                        // No other method in this class delivers a Double, so the listener can
                        // identify the reward by its type alone.
                        iDownloadListener.downloadSuccess(reward);
                    }
                });
    }

    /**
     * The new reply itself is passed on, so the screen can show it without reloading. A null
     * result produces no callback.
     */
    @Override
    public void replyComment(ReplyCommentBean body) {
        // body goes to the service as it is; none of its fields are checked here.
        HttpUtils.getObserveHeadHttpService(mContext)
                .replyCommentary(body)
                .compose(RxTransformerHelper.<CommentaryBean.SubCommentaryListBean>verifyBasicBusiness(mContext))
                .subscribe(new Subscriber<CommentaryBean.SubCommentaryListBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(CommentaryBean.SubCommentaryListBean replyBean) {
                        if (replyBean != null) {
                            iDownloadListener.downloadSuccess(replyBean);
                        }
                    }
                });
    }

    /**
     * Reports PRAISE_SUCCESS only when the reply is exactly "success".
     */
    @Override
    public void sendPraise(String topicId, String commentaryId) {
        // Both ids are forwarded unchecked, unlike cancelPraise, which sends only the comment id.
        HttpUtils.getObserveHeadHttpService(mContext)
                .sendPraise(topicId, commentaryId)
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
                        // equals is case-sensitive and exact, so a reply such as "Success" or
                        // "success " produces no callback at all.
                        if (isSuccess.equals("success")) {
                            // A fixed tag is sent rather than the reply itself, so the listener
                            // can switch on it; cancelPraise and deleteComment follow the same
                            // pattern, each with its own tag.
                            iDownloadListener.downloadSuccess("PRAISE_SUCCESS");
                        }
                    }
                });
    }

    /**
     * Reports CANCEL_SUCCESS only when the reply is exactly "success".
     */
    @Override
    public void cancelPraise(String commentaryId) {
        HttpUtils.getObserveHeadHttpService(mContext)
                .cancelPraise(commentaryId)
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
                            iDownloadListener.downloadSuccess("CANCEL_SUCCESS");
                        }
                    }
                });
    }

    /**
     * Reports DELETE_SUCCESS only when the reply is exactly "success".
     */
    @Override
    public void deleteComment(String commentId) {
        // The listener learns only that some delete succeeded, not which comment was deleted, so a
        // caller with several deletes in flight has to track them itself.
        HttpUtils.getObserveHeadHttpService(mContext)
                .deleteCommentary(commentId)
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
                            iDownloadListener.downloadSuccess("DELETE_SUCCESS");
                        }
                    }
                });
    }
}
