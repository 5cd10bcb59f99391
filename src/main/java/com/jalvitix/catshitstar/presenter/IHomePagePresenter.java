/*
 * Home page requests: header data and a range of recommendation data.
 */
package com.jalvitix.catshitstar.presenter;

public interface IHomePagePresenter {

    void LoadHomeHeadData();

    void LoadHomeData(String recommendId, int from, int size);
}
