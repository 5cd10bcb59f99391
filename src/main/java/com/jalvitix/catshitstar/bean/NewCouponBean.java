/*
 * Holds the raw response: a String code and a list of DataBean coupons, each with a face value, a
 * threshold amount and a title. The amounts are doubles, so sums of them can carry binary
 * rounding.
 */
package com.jalvitix.catshitstar.bean;

import java.util.List;

/**
 * The user's newest coupons (coupon/getUserNewestCouponList), parsed without the response wrapper:
 * the coupons the user has received and not yet been told about.
 */
public class NewCouponBean {

    private String code;
    private List<DataBean> data;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * One coupon; par_value keeps its underscore name, so its accessors are getPar_value and
     * setPar_value.
     */
    public static class DataBean {
        private double par_value;
        /**
         * Reads 0.0 when never set, which cannot be told apart from an explicit 0.
         */
        private double fullAmount;
        private String title;

        public double getPar_value() {
            return par_value;
        }

        public void setPar_value(double par_value) {
            this.par_value = par_value;
        }

        public double getFullAmount() {
            return fullAmount;
        }

        public void setFullAmount(double fullAmount) {
            this.fullAmount = fullAmount;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }
}
