package com.jalvitix.catshitstar.bean;

import java.util.List;

/**
 * Reuses NewCouponBean.DataBean for each coupon; hasGot reads as false when missing.
 */
public class NoviceHeadBean {

    private boolean hasGot;
    private List<NewCouponBean.DataBean> couponList;

    public boolean isHasGot() {
        return hasGot;
    }

    public void setHasGot(boolean hasGot) {
        this.hasGot = hasGot;
    }

    public List<NewCouponBean.DataBean> getCouponList() {
        return couponList;
    }

    public void setCouponList(List<NewCouponBean.DataBean> couponList) {
        this.couponList = couponList;
    }
}
