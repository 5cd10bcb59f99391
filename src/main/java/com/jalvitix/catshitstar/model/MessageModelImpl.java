/*
 * Loads an article's message list page by page, posts a new message with a parent id, and praises
 * or un-praises a message. Each goes through the HttpUtils service and the verifyBasicBusiness
 * transformer. All outcomes go to the constructor's Object listener: a List<ArticleMsgBean>, the
 * raw reply of sendMsg, or the markers LIKE_SUCCESS and DISLIKE_SUCCESS. Only for the list, a
 * failure is also reported through downloadFiled.
 */
package com.jalvitix.catshitstar.model;

import android.content.Context;

import com.jalvitix.catshitstar.bean.ArticleMsgBean;
import com.jalvitix.catshitstar.call.IDownloadListener;
import com.jalvitix.catshitstar.utils.HttpUtils;
import com.jalvitix.catshitstar.utils.RxTransformerHelper;

import java.util.List;

import rx.functions.Action1;

public class MessageModelImpl implements IMessageModel {

    private Context mContext;
    private IDownloadListener<Object> mListener;

    public MessageModelImpl(Context context, IDownloadListener<Object> iDownloadListener) {
        this.mContext = context;
        this.mListener = iDownloadListener;
    }

    @Override
    public void getMsgList(String articleId, int page, int pageSize) {
        HttpUtils.getObserveHeadHttpService(mContext)
                .getArticleMsgListData(articleId, page, pageSize)
                .compose(RxTransformerHelper.verifyBasicBusiness(mContext))
                .defaultIfEmpty(null)
                .subscribe(new Action1<List<ArticleMsgBean>>() {
                    @Override
                    public void call(List<ArticleMsgBean> list) {
                        // null: the request failed and the transformer passed nothing on.
                        if (list == null) {
                            // A fixed message string is sent, not the cause, so every empty
                            // outcome looks the same to the listener.
                            mListener.downloadFiled("网络异常");
                            return;
                        }
                        mListener.downloadSuccess(list);
                    }
                });
    }

    @Override
    public void sendMsg(String articleId, String text, String parentId) {
        HttpUtils.getObserveHeadHttpService(mContext)
                .sendArticleMsg(articleId, text, parentId)
                .compose(RxTransformerHelper.verifyBasicBusiness(mContext))
                .subscribe(new Action1<String>() {
                    @Override
                    public void call(String s) {
                        // The reply string is passed as is and shares downloadSuccess with the
                        // like markers. The listener can tell them apart only by the string's
                        // value.
                        mListener.downloadSuccess(s);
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
                        // As in MessageDetailModelImpl, the reply is ignored and any emitted value
                        // is reported as LIKE_SUCCESS.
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
                        // Likewise every emitted value becomes DISLIKE_SUCCESS.
                        mListener.downloadSuccess("DISLIKE_SUCCESS");
                    }
                });
    }
}
