/*
 * Requests a paged list of user message notices for an article, the article's briefing, and praise
 * and cancel-praise of one message. Each request goes through the HttpUtils service and the
 * verifyBasicBusiness transformer and reports to the one Object listener from the constructor.
 * That listener receives a List<ArticleMsgBean>, a single BriefingBean, or the marker strings
 * LIKE_SUCCESS and DISLIKE_SUCCESS.
 */
package com.jalvitix.catshitstar.model;

import android.content.Context;

import com.jalvitix.catshitstar.bean.ArticleMsgBean;
import com.jalvitix.catshitstar.bean.BriefingBean;
import com.jalvitix.catshitstar.call.IDownloadListener;
import com.jalvitix.catshitstar.utils.HttpUtils;
import com.jalvitix.catshitstar.utils.RxTransformerHelper;

import java.util.List;

import rx.Subscriber;
import rx.functions.Action1;

public class MessageDetailModelImpl implements IMessageDetailModel {

    private Context mContext;
    private IDownloadListener<Object> mListener;

    public MessageDetailModelImpl(Context context, IDownloadListener<Object> iDownloadListener) {
        this.mContext = context;
        this.mListener = iDownloadListener;
    }

    @Override
    public void getMsgList(String articleId, int page, int pageSize) {
        // This calls getUserMessageNoticeListData rather than the article message list that
        // MessageModelImpl uses, though both yield a List<ArticleMsgBean>.
        HttpUtils.getObserveHeadHttpService(mContext)
                .getUserMessageNoticeListData(articleId, page, pageSize)
                .compose(RxTransformerHelper.verifyBasicBusiness(mContext))
                .subscribe(new Action1<List<ArticleMsgBean>>() {
                    @Override
                    public void call(List<ArticleMsgBean> list) {
                        mListener.downloadSuccess(list);
                    }
                });
    }

    @Override
    public void getArticleMsg(String articleId) {
        HttpUtils.getObserveHeadHttpService(mContext)
                .getArticleBriefing(articleId)
                .compose(RxTransformerHelper.verifyBasicBusiness(mContext))
                .subscribe(new Subscriber<List<BriefingBean>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(List<BriefingBean> list) {
                        // Only the first briefing is forwarded and the rest are ignored. With an
                        // empty list, get(0) throws IndexOutOfBoundsException and the listener is
                        // not called.
                        BriefingBean briefingBean = list.get(0);
                        mListener.downloadSuccess(briefingBean);
                    }
                });
    }

    @Override
    public void like(String messageId) {
        HttpUtils.getObserveHeadHttpService(mContext)
                .praiseMessage(messageId)
                .compose(RxTransformerHelper.verifyBasicBusiness(mContext))
                .subscribe(new Action1<String>() {
                    @Override
                    public void call(String s) {
                        // The reply string s is not inspected: any emitted value is reported as
                        // LIKE_SUCCESS. HomeTopicModelImpl, by contrast, reports praise only on an
                        // exact "success" reply.
                        mListener.downloadSuccess("LIKE_SUCCESS");
                    }
                });
    }

    @Override
    public void disLike(String messageId) {
        HttpUtils.getObserveHeadHttpService(mContext)
                .cancelPraiseMessage(messageId)
                .compose(RxTransformerHelper.verifyBasicBusiness(mContext))
                .subscribe(new Action1<String>() {
                    @Override
                    public void call(String s) {
                        // Same as like: every emitted value becomes DISLIKE_SUCCESS, whatever the
                        // reply says.
                        mListener.downloadSuccess("DISLIKE_SUCCESS");
                    }
                });
    }
}
