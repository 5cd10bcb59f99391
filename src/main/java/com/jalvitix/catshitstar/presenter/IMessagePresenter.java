/*
 * Message requests: paged lists by type, sending a message, and liking or disliking a user.
 */
package com.jalvitix.catshitstar.presenter;

public interface IMessagePresenter {

    void getMsgList(String type, int type_id, int pageIndex);

    void sendMsg(String userId, String content, String type_id);

    void like(String userId);

    void disLike(String userId);
}
