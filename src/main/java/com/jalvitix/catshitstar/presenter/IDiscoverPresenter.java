/*
 * Discover page requests; getRecommendData and getMallArticleData take paging bounds, and the rest
 * take no arguments.
 */
package com.jalvitix.catshitstar.presenter;

public interface IDiscoverPresenter {

    void getBannerData();
    void getTypeData();
    void getBottomData();
    void getLimitData();
    void getMultipleBannerData();
    void getEverydayPromotions();
    void getRecommendData(int id,int start,int end);
    void getMallArticleData(int start,int end);

}
