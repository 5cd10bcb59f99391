/*
 * Article detail requests: the article, paged messages by type, and liking or disliking a user.
 */
package com.jalvitix.catshitstar.presenter;

public interface IMessageDetailPresenter {

    void getArticleMsg(String articleId);

    void getMsgList(String articleId, int type, int pageIndex);

    void like(String targetUserId);

    void disLike(String targetUserId);
}
