/*
 * Two parameterless void requests, implemented by MainModelImpl with two separate listeners.
 */
package com.jalvitix.catshitstar.model;

public interface IMainModel {

    void getUserNewestCouponId();

    void getOfflineMsgCount();
}
