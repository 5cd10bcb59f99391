/*
 * Holds the user's coupon list as a list of mutable coupon records, each with ids, face value,
 * title and synopsis, a validity window, status flags, discount settings, type codes, a threshold
 * amount and app types. Nothing here computes a discount or checks dates; every getter returns
 * what its setter stored. The outer list and each appTypes list are kept by reference, and both
 * are null until set.
 */
package com.jalvitix.catshitstar.bean;

import com.jalvitix.catshitstar.bean.base.BaseResponse;
import java.util.List;

/**
 * The user's coupons (read without the BaseResponse wrapper).
 */
public class CouponBean {

    /**
     * An empty list and an unset one read back differently, as an empty list versus null.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * One coupon of the user.
     */
    public static class DataBean {

        private boolean valid;
        /**
         * couponId and id are two separate strings, and nothing here ties one to the other.
         */
        private String couponId;
        /**
         * par_value, fullAmount and discountRate are independent doubles; a coupon could hold 10.0
         * here and 100.0 in fullAmount, and nothing enforces any order between them.
         */
        private double par_value;
        private String title;
        private String synopsis;
        /**
         * startTime and endTime are longs with no check that start comes before end, and
         * soonExpire is stored as given rather than derived from them.
         */
        private long startTime;
        private long endTime;
        private boolean status;
        /**
         * percentageDiscount and discountRate are set separately; discountRate is kept even when
         * the flag is false, so a reader checks the flag before using the rate.
         */
        private boolean percentageDiscount;
        private double discountRate;
        /**
         * couponType, stintType and type are three separate int codes, each 0 when never set;
         * their meanings are not fixed here.
         */
        private int couponType;
        private int stintType;
        private double fullAmount;
        private int type;
        private boolean soonExpire;
        /**
         * Kept by reference as a list of strings and null until setAppTypes runs.
         */
        private List<String> appTypes;
        private String id;

        public boolean isValid() {
            return valid;
        }

        public void setValid(boolean valid) {
            this.valid = valid;
        }

        public String getCouponId() {
            return couponId;
        }

        public void setCouponId(String couponId) {
            this.couponId = couponId;
        }

        public double getPar_value() {
            return par_value;
        }

        public void setPar_value(double par_value) {
            this.par_value = par_value;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getSynopsis() {
            return synopsis;
        }

        public void setSynopsis(String synopsis) {
            this.synopsis = synopsis;
        }

        public long getStartTime() {
            return startTime;
        }

        public void setStartTime(long startTime) {
            this.startTime = startTime;
        }

        public long getEndTime() {
            return endTime;
        }

        public void setEndTime(long endTime) {
            this.endTime = endTime;
        }

        public boolean isStatus() {
            return status;
        }

        public void setStatus(boolean status) {
            this.status = status;
        }

        public boolean isPercentageDiscount() {
            return percentageDiscount;
        }

        public void setPercentageDiscount(boolean percentageDiscount) {
            this.percentageDiscount = percentageDiscount;
        }

        public double getDiscountRate() {
            return discountRate;
        }

        public void setDiscountRate(double discountRate) {
            this.discountRate = discountRate;
        }

        public int getCouponType() {
            return couponType;
        }

        public void setCouponType(int couponType) {
            this.couponType = couponType;
        }

        public int getStintType() {
            return stintType;
        }

        public void setStintType(int stintType) {
            this.stintType = stintType;
        }

        public double getFullAmount() {
            return fullAmount;
        }

        public void setFullAmount(double fullAmount) {
            this.fullAmount = fullAmount;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public boolean isSoonExpire() {
            return soonExpire;
        }

        public void setSoonExpire(boolean soonExpire) {
            this.soonExpire = soonExpire;
        }

        public List<String> getAppTypes() {
            return appTypes;
        }

        public void setAppTypes(List<String> appTypes) {
            this.appTypes = appTypes;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }
    }
}
