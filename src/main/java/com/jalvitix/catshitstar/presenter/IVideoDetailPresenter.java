/*
 * Requests for a video page by id: its detail, goods and related list, plus posting a comment and
 * paging comments.
 */
package com.jalvitix.catshitstar.presenter;

public interface IVideoDetailPresenter {
    void getVideoDetailData(String id);

    void getVideoGoodsData(String id);

    void getVideoListData(String id);

    void comment(String articleId, String content);

    void getVideoComment(String articleId, int page, int size);
}
