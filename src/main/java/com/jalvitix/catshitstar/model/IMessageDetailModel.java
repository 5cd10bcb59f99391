/*
 * Four void requests keyed by article or message id, implemented by MessageDetailModelImpl.
 */
package com.jalvitix.catshitstar.model;

public interface IMessageDetailModel {

    void getArticleMsg(String articleId);

    void getMsgList(String articleId, int page, int pageSize);

    void like(String messageId);

    void disLike(String messageId);
}
