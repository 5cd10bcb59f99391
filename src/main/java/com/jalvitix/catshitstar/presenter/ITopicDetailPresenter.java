package com.jalvitix.catshitstar.presenter;

import com.jalvitix.catshitstar.bean.request.ReplyCommentBean;

/**
 * Topic detail page. Every action returns nothing.
 */
public interface ITopicDetailPresenter {

    /**
     * 获取话题详情
     *
     * @param topicId
     */
    void getTopicDetailData(String topicId);

    /**
     * 获取话题评论列表
     *
     * @param topicId
     * @param orderBy 排序类型
     * @param page
     * @param pageSize
     */
    void getTopicCommentData(String topicId, String orderBy, int page, int pageSize);

    /**
     * 评论点赞
     *
     * @param topicId
     * @param commentaryId
     */
    void sendPraise(String topicId, String commentaryId);

    /**
     * 评论取消点赞
     *
     * @param topicCommentId
     */
    void cancelPraise(String topicCommentId);

    /**
     * 回复评论
     *
     * @param bean
     */
    void replyComment(ReplyCommentBean bean);

    /**
     * 删除评论
     *
     * @param id
     */
    void deleteComment(String id);

    /**
     * 帖子完全查看后记一分
     *
     * @param topicId
     */
    void addScore(int time, String topicId);

    /**
     * 取消/关注话题
     *
     * @param topicId
     */
    void followTopic(String topicId, boolean isFollow);

    /**
     * 分享成功更改状态
     *
     * @param articleId
     */
    void sharaSuccess(String articleId);

    /**
     * 水陆事件开始时间和结束时间相减，传递结果
     * @param topicId
     */
    void recordVisitEndTime(String topicId);

    /**
     * 给广告添加分享记录
     * @param topicId
     */
    void insertShareRecord(String topicId);
}
