/*
 * Two requests for the discover screen's banner and category data.
 */
package com.jalvitix.catshitstar.presenter;

public interface IDisPresenter {

    void getBannerData() ;
    void getTypeData() ;
}
