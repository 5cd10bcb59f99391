/*
 * Holds the coupon id and title a web page passes, as two plain strings that are null until set.
 */
package com.jalvitix.catshitstar.bean;

/**
 * What a web page passes when the user wants to use a coupon: its id and title.
 */
public class UseCoupBean {

    private String couponId;
    private String title;

    public String getCouponId() {
        return couponId;
    }

    public void setCouponId(String couponId) {
        this.couponId = couponId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
