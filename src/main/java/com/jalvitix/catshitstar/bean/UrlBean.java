package com.jalvitix.catshitstar.bean;

/**
 * The address of the live coupon page (crabCoupon/getGrabCouponUrl); the tree reads none of its
 * fields.
 */
public class UrlBean {
}
