/*
 * Describes one lottery prize: a description, an id, a numeric award type, and two payloads, the
 * nested coupon snapshot and the integral amount, of which the type decides which one a reader
 * looks at. Both payloads are plain fields that can be set together; nothing here enforces that
 * only one is filled.
 */
package com.jalvitix.catshitstar.bean;

/**
 * A lottery prize; awardType 1 is a coupon, 2 is coins.
 */
public class LotteryBean {

    private String description;
    private int awardType;
    private String id;
    /**
     * Null when never set, so a reader must check it before reading the coupon title.
     */
    private CouponSnapshotsBean couponSnapshots;
    private int integral;

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public int getAwardType() {
        return awardType;
    }

    public void setAwardType(int awardType) {
        this.awardType = awardType;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public CouponSnapshotsBean getCouponSnapshots() {
        return couponSnapshots;
    }

    public void setCouponSnapshots(CouponSnapshotsBean couponSnapshots) {
        this.couponSnapshots = couponSnapshots;
    }

    public int getIntegral() {
        return integral;
    }

    public void setIntegral(int integral) {
        this.integral = integral;
    }

    /**
     * The coupon a prize gives.
     */
    public static class CouponSnapshotsBean {

        private String title;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }
}
