package com.jalvitix.catshitstar.presenter;

import com.jalvitix.catshitstar.bean.request.ReplyCommentBean;

/**
 * Same operations as ITopicDetailPresenter; comments are loaded by topic id there too.
 */
public interface ITopicCommnetPresenter {
    void getTopicDetailData(String topicId);

    void getTopicCommentData(String topicId, String orderBy, int page, int pageSize);

    void sendPraise(String topicId, String commentaryId);

    void cancelPraise(String commentId);

    void replyComment(ReplyCommentBean bean);

    void deleteComment(String id);
}
