/*
 * Cart screen requests: postage threshold, banner, contents, count and pages of liked items.
 */
package com.jalvitix.catshitstar.presenter;

public interface ICartPresenter {

    void getFreePostPrice();

    void getBannerPic();

    void getCartData();

    void getCartNum();

    void getLikeData(int pageNo);
}
