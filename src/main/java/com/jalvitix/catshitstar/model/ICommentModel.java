/*
 * Seven void requests keyed by article, comment, share, topic or reply id. getReplyData pages with
 * page and pageSize, and replyComment takes a whole ReplyCommentBean.
 */
package com.jalvitix.catshitstar.model;

import com.jalvitix.catshitstar.bean.request.ReplyCommentBean;

public interface ICommentModel {

    void insertShareRecord(String articleId);

    void getReplyData(String commentId, int page, int pageSize);

    void sharaSuccess(String shareId);

    void replyComment(ReplyCommentBean body);

    void sendPraise(String topicId, String commentaryId);

    void cancelPraise(String topicId);

    void deleteComment(String replyId);

}
