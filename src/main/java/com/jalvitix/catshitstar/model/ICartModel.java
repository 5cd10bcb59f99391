/*
 * Five void requests; only getLikeData takes an argument, a page number.
 */
package com.jalvitix.catshitstar.model;

public interface ICartModel {

    void getCartData();

    void getLikeData(int page);

    void getFreePostPrice();

    void getBannerPic();

    void getCartNum();
}
