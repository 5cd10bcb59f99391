/*
 * Sends the requests behind a topic's comment view: loading a comment page, praising and
 * unpraising, fetching the topic body, replying and deleting. Each method builds its request from
 * HttpUtils with the stored Context, passes it through verifyBasicBusiness, subscribes, and
 * reports through the one IDownloadListener given at construction. Every result lands in the same
 * downloadSuccess(Object), so the receiver must tell results apart by runtime type. Loads deliver
 * beans or lists, and actions deliver fixed strings such as PRAISE_SUCCESS or DELETE_SUCCESS. The
 * calls are independent, and nothing orders them.
 */
package com.jalvitix.catshitstar.model;

import android.content.Context;

import com.jalvitix.catshitstar.bean.CommentaryBean;
import com.jalvitix.catshitstar.bean.TopicDetailContentBean;
import com.jalvitix.catshitstar.bean.request.ReplyCommentBean;
import com.jalvitix.catshitstar.call.IDownloadListener;
import com.jalvitix.catshitstar.utils.HttpUtils;
import com.jalvitix.catshitstar.utils.RxTransformerHelper;

import java.util.List;

import rx.Subscriber;
import rx.functions.Action1;

public class TopicCommentModelImpl implements ITopicCommentModel {

    private Context mContext;
    /**
     * All six methods share this listener, so its downloadSuccess receives lists, beans and marker
     * strings alike.
     */
    private IDownloadListener<Object> iDownloadListener;

    public TopicCommentModelImpl(Context context, IDownloadListener<Object> iDownloadListener) {
        this.mContext = context;
        this.iDownloadListener = iDownloadListener;
    }

    /**
     * page and pageSize are forwarded to the comment list request unchanged. Only onNext reaches the
     * listener; completion and errors produce no callback.
     */
    @Override
    public void getTopicCommentData(String topicId, String orderBy, int page, int pageSize) {
        HttpUtils.getObserveHeadHttpService(mContext)
                .getCommentaryListData(topicId, orderBy, page,pageSize)
                .compose(RxTransformerHelper.verifyBasicBusiness(mContext))
                .subscribe(new Subscriber<List<CommentaryBean>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onNext(List<CommentaryBean> commentaryBeen) {
                        iDownloadListener.downloadSuccess(commentaryBeen);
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
                    public void onNext(String isSuccess) {
                        // Only an exact "success" reply is reported, as the string PRAISE_SUCCESS.
                        // Any other reply, for example "fail", yields no callback at all.
                        if (isSuccess.equals("success")){
                            iDownloadListener.downloadSuccess("PRAISE_SUCCESS");
                        }
                    }
                });
    }

    @Override
    public void cancelPraise(String id) {
        HttpUtils.getObserveHeadHttpService(mContext)
                .cancelPraise(id)
                .compose(RxTransformerHelper.verifyBasicBusiness(mContext))
                .subscribe(new Subscriber<String>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onNext(String isSuccess) {
                        // This makes the same check as sendPraise but answers with CANCEL_SUCCESS,
                        // so the receiver can tell a cancel from a praise by value alone.
                        if (isSuccess.equals("success")){
                            iDownloadListener.downloadSuccess("CANCEL_SUCCESS");
                        }
                    }
                });
    }

    @Override
    public void getTopicDetailData(String topicId) {
        // Loads the topic body. onNext hands the TopicDetailContentBean on unchanged, and failures
        // end in the empty onError with no callback.
        HttpUtils.getObserveHeadHttpService(mContext)
                .getTopicDetailContentData(topicId)
                .compose(RxTransformerHelper.verifyBasicBusiness(mContext))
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

    @Override
    public void replyComment(ReplyCommentBean parmaBean) {
        // The whole ReplyCommentBean is handed to replyCommentary as is. The subscription is a
        // single Action1, so this call has no error callback.
        HttpUtils.getObserveHeadHttpService(mContext).replyCommentary(parmaBean)
                .compose(RxTransformerHelper.verifyBasicBusiness(mContext))
                .subscribe(new Action1<CommentaryBean.SubCommentaryListBean>() {
                    @Override
                    public void call(CommentaryBean.SubCommentaryListBean subCommentaryListBean) {
                        // The returned sub-comment is not forwarded. A non-null reply only
                        // triggers the REPLY_SUCCESS marker, so the receiver gets no sub-comment
                        // data from this call.
                        if (subCommentaryListBean != null){
                            iDownloadListener.downloadSuccess("REPLY_SUCCESS");
                        }
                    }
                });
    }

    @Override
    public void deleteComment(String id) {
        HttpUtils.getObserveHeadHttpService(mContext)
                .deleteCommentary(id)
                .compose(RxTransformerHelper.verifyBasicBusiness(mContext))
                .subscribe(new Subscriber<String>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(String isSuccess) {
                        // A delete is confirmed with DELETE_SUCCESS only on an exact "success"
                        // reply. The deleted comment's id is not passed along, so the receiver
                        // must keep track of which comment it asked to delete.
                        if (isSuccess.equals("success")){
                            iDownloadListener.downloadSuccess("DELETE_SUCCESS");
                        }
                    }
                });
    }
}
