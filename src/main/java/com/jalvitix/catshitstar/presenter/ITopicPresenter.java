package com.jalvitix.catshitstar.presenter;

/**
 * Topic list and detail. fragmentType chooses between the featured view (0) and the comment view
 * (1).
 */
public interface ITopicPresenter {
    /**
     * 获取话题列表
     *
     * @param categoryId
     */
    void getTopicListData(String categoryId, int page, String sortType, int size);

    /**
     * 获取话题详情和评论
     *
     * @param topicId
     * @param fragmentType  ：0 精选          1评论
     */
    void getTopicDetailData(String topicId, int fragmentType);
}
