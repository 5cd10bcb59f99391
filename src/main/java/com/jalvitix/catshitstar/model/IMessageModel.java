/*
 * Four void requests keyed by article or message id; sendMsg also takes the text and a parent id.
 */
package com.jalvitix.catshitstar.model;

public interface IMessageModel {

    void getMsgList(String articleId, int page, int pageSize);

    void sendMsg(String articleId, String text, String parentId);

    void like(String messageId);

    void disLike(String messageId);
}
