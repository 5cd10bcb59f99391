/*
 * Main screen requests: setup, the newest coupon id and the offline message count.
 */
package com.jalvitix.catshitstar.presenter;

public interface IMainPresenter {

    void init();

    void getUserNewestCouponId();

    void getOfflineMsgCount();
}
