/*
 * Unlike the other model contracts here, each call takes its own listener to receive the result.
 */
package com.jalvitix.catshitstar.model;

public interface IHomePageModel {

    void getHomeDataOnLine(String categoryId, int page, int pageSize, OnLoadHomeDataListListener onLoadHomeDataListener);

    void getHomeHeadDataOnLine(OnLoadHomeHeadDataListener onLoadHomeDataListener);
}
