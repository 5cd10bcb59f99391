/*
 * Five void video requests keyed by id; getVideoComment pages, and comment sends a user id with
 * content.
 */
package com.jalvitix.catshitstar.model;

public interface IVideoDetailModel {

    void getVideoDetailData(String id);

    void getVideoGoodsData(String id);

    void getVideoListData(String id);

    void getVideoComment(String id, int page, int pageSize);

    void comment(String userId, String content);
}
