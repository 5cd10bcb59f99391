/*
 * Forwards message-list, article, like and dislike requests to a MessageDetailModelImpl. Every
 * result from the single downloadSuccess callback is sorted by its runtime type. Lists go to the
 * message list, a BriefingBean goes to the article view, and marker strings go to the like or
 * dislike handlers.
 */
package com.jalvitix.catshitstar.presenter;

import android.content.Context;

import com.jalvitix.catshitstar.bean.BriefingBean;
import com.jalvitix.catshitstar.call.IDownloadListener;
import com.jalvitix.catshitstar.model.IMessageDetailModel;
import com.jalvitix.catshitstar.model.MessageDetailModelImpl;
import com.jalvitix.catshitstar.view.IMessageDetailView;

import java.util.List;

public class MessageDetailPresenterImpl implements IMessageDetailPresenter, IDownloadListener<Object> {
    private IMessageDetailModel mModel;

    private IMessageDetailView mView;

    public MessageDetailPresenterImpl(Context context, IMessageDetailView view) {
        mModel = new MessageDetailModelImpl(context, this);
        mView = view;
    }

    @Override
    public void getMsgList(String id, int page, int pageSize) {
        mModel.getMsgList(id, page, pageSize);
    }

    @Override
    public void getArticleMsg(String id) {
        mModel.getArticleMsg(id);
    }

    @Override
    public void like(String id) {
        mModel.like(id);
    }

    @Override
    public void disLike(String id) {
        mModel.disLike(id);
    }

    @Override
    public void downloadSuccess(Object data) {
        // Null matches no branch and is dropped, since instanceof is false for null.
        if (data instanceof List) {
            mView.loadListData((List) data);
        } else if (data instanceof BriefingBean) {
            mView.loadArticleData((BriefingBean) data);
        } else if (data instanceof String) {
            // Only the exact strings LIKE_SUCCESS and DISLIKE_SUCCESS are acted on; any other
            // string is ignored.
            if (((String) data).equals("LIKE_SUCCESS")) {
                mView.likeSuccess();
            } else if (((String) data).equals("DISLIKE_SUCCESS")) {
                mView.dislikeSuccess();
            }
        }
    }

    @Override
    public void downloadFiled(String error) {
    }
}
