/*
 * Requests for the novice page: claim a coupon, load its list, check its status.
 */
package com.jalvitix.catshitstar.presenter;

public interface INovicePresenter {
    void getCoupon();

    void getListData();

    void checkStatus();
}
