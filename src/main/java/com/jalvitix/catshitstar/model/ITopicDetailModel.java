/*
 * Repeats the six ITopicCommentModel requests with the same signatures and adds five more. These
 * are: following by user id with an isAdd flag, share recording and confirmation, a visit end
 * time, and adding a score with a remark.
 */
package com.jalvitix.catshitstar.model;

import com.jalvitix.catshitstar.bean.request.ReplyCommentBean;

public interface ITopicDetailModel {

    void getTopicDetailData(String topicId);

    void getTopicCommentData(String topicId, String orderBy, int page, int pageSize);

    void followTopic(String mUserId, boolean isAdd);

    void sendPraise(String topicId, String commentaryId);

    void cancelPraise(String topicId);

    void replyComment(ReplyCommentBean body);

    void deleteComment(String replyId);

    void insertShareRecord(String topicId);

    void shareSuccess(String shareId);

    void recordVisitEndTime(String visitId);

    void addScore(int score, String remark);
}
