/*
 * Seven void requests; getHomePageBean takes a page number and a long preview time, getBannerBean
 * a city and an auth flag.
 */
package com.jalvitix.catshitstar.model;

public interface INewHomeModel {

    void getSignStatus();

    void getHomePageCategory();

    void getHomePageBean(int pageNum, long previewTime);

    void getHomeGroupBean();

    void getBannerBean(String city, boolean auth);

    void getFloatData();

    void getCartNum();
}
