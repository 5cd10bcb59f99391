/*
 * Six void requests on one topic's comments; getTopicCommentData takes an orderBy string with
 * paging, and all six reappear in ITopicDetailModel with identical signatures.
 */
package com.jalvitix.catshitstar.model;

import com.jalvitix.catshitstar.bean.request.ReplyCommentBean;

public interface ITopicCommentModel {

    void getTopicDetailData(String topicId);

    void getTopicCommentData(String topicId, String orderBy, int page, int pageSize);

    void sendPraise(String topicId, String commentaryId);

    void cancelPraise(String topicId);

    void replyComment(ReplyCommentBean body);

    void deleteComment(String replyId);
}
