/*
 * Eight void requests, six without arguments; getRecommendData pages by author id and
 * getMailArticleData by page and pageSize.
 */
package com.jalvitix.catshitstar.model;

public interface IDiscoverModel {

    void getBannerData();

    void getTypeData();

    void getLimitData();

    void getBottomData();

    void getRecommendData(int authorId, int page, int pageSize);

    void getEverydayPromotions();

    void getMultipleBannerData();

    void getMailArticleData(int page, int pageSize);
}
