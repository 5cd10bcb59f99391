/*
 * Messages arrive as a list; the send, like and failure callbacks carry no data, so the screen
 * must track which request each answers.
 */
package com.jalvitix.catshitstar.view;

import com.jalvitix.catshitstar.bean.ArticleMsgBean;

import java.util.List;

/**
 * View contract of the message screen: the messages, a failed page, a sent message, and like
 * results.
 */
public interface IMessageView {
    void loadListData(List<ArticleMsgBean> dataBeans);

    void sendMsgSuccess();

    void likeSuccess();

    void dislikeSuccess();

    void onFailed();
}
