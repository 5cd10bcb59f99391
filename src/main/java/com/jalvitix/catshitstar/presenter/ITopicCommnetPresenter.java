package com.jalvitix.catshitstar.presenter;

import com.jalvitix.catshitstar.bean.request.ReplyCommentBean;

/**
 * Same operations as ITopicDetailPresenter, but comments are loaded by uucId rather than by topic
 * id.
 */
public interface ITopicCommnetPresenter {
    void getTopicDetailData(String topicId);

    void getTopicCommentData(String uucId, String sortType, int page, int size);

    void sendPraise(String userId, String topicCommentId);

    void cancelPraise(String commentId);

    void replyComment(ReplyCommentBean bean);

    void deleteComment(String id);
}
