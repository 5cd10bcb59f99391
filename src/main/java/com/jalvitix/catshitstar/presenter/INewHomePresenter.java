/*
 * Home page requests: paged data for a time, float data, cart count, sign status, group data and a
 * banner.
 */
package com.jalvitix.catshitstar.presenter;

public interface INewHomePresenter {

    void getHomePageBean(int pageNum, long curTime);

    void getFloatBean();

    void getCartNum();

    void getSignStatus();

    void getHomeGroupBean();

    void getBannerBean(String activeType, boolean isShow);
}
