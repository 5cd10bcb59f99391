/*
 * Comment screen requests: paged replies, posting a reply, praising or un-praising, deleting a
 * comment, and recording a share and its success.
 */
package com.jalvitix.catshitstar.presenter;

import com.jalvitix.catshitstar.bean.request.ReplyCommentBean;

public interface ICommentPresenter {

    void getReplyData(String commentId, int start, int end);

    void replyComment(ReplyCommentBean bean);

    void sendPraise(String topicId, String commentaryId);

    void cancelPraise(String praiseId);

    void deleteComment(String commentId);

    void insertShareRecord(String productId);

    void sharaSuccess(String id);
}
