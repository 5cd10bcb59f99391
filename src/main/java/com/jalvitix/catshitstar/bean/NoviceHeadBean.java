/*
 * Pairs a hasGot flag with a coupon list. The two are set independently, so a true flag does not
 * mean the list is present or non-empty.
 */
package com.jalvitix.catshitstar.bean;

import java.util.List;

/**
 * Uses NoviceBean.CouponListBean for each coupon; hasGot reads as false when missing.
 */
public class NoviceHeadBean {

    private boolean hasGot;
    private List<NoviceBean.CouponListBean> couponList;

    public boolean isHasGot() {
        return hasGot;
    }

    public void setHasGot(boolean hasGot) {
        this.hasGot = hasGot;
    }

    /**
     * Returns the stored reference, or null if it was never set.
     */
    public List<NoviceBean.CouponListBean> getCouponList() {
        return couponList;
    }

    public void setCouponList(List<NoviceBean.CouponListBean> couponList) {
        this.couponList = couponList;
    }
}
