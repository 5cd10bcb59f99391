/*
 * Forwards message-list, send, like and dislike requests to a MessageModelImpl, and routes each
 * reply from the shared downloadSuccess callback by type. Lists fill the message list. Strings are
 * matched against two like markers, and any other string counts as a sent message.
 */
package com.jalvitix.catshitstar.presenter;

import android.content.Context;

import com.jalvitix.catshitstar.call.IDownloadListener;
import com.jalvitix.catshitstar.model.IMessageModel;
import com.jalvitix.catshitstar.model.MessageModelImpl;
import com.jalvitix.catshitstar.view.IMessageView;

import java.util.List;

public class MessagePresenterImpl implements IMessagePresenter, IDownloadListener<Object> {
    private IMessageModel mModel;

    private IMessageView mView;

    public MessagePresenterImpl(Context context, IMessageView view) {
        mModel = new MessageModelImpl(context, this);
        mView = view;
    }

    @Override
    public void getMsgList(String id, int page, int pageSize) {
        mModel.getMsgList(id, page, pageSize);
    }

    @Override
    public void sendMsg(String articleId, String userId, String content) {
        mModel.sendMsg(articleId, userId, content);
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
        // Null and any result that is neither a list nor a string are ignored.
        if (data instanceof List) {
            mView.loadListData((List) data);
        } else if (data instanceof String) {
            // Any string that is not LIKE_SUCCESS or DISLIKE_SUCCESS falls through to
            // sendMsgSuccess, so a new kind of string reply from the model would be read as a sent
            // message.
            if (((String) data).equals("LIKE_SUCCESS")) {
                mView.likeSuccess();
            } else if (((String) data).equals("DISLIKE_SUCCESS")) {
                mView.dislikeSuccess();
            } else {
                mView.sendMsgSuccess();
            }
        }
    }

    /**
     * Only a failed message page is reported here.
     */
    @Override
    public void downloadFiled(String error) {
        mView.onFailed();
    }
}
