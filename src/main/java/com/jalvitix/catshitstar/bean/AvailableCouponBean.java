/*
 * Holds two lists, one of AvailableBean and one of UnavailableBean; each stays null until set, so
 * a reader must check both before use. The two element types share par_value, title, synopsis, the
 * time range and fullAmount, but only AvailableBean carries an id, the type codes, the discount
 * fields and realReduction. No method computes anything; all values are kept as set.
 */
package com.jalvitix.catshitstar.bean;

import java.util.List;

/**
 * The user's coupons for an order, split into usable and unusable ones.
 */
public class AvailableCouponBean {

    private List<AvailableBean> available;
    private List<UnavailableBean> unavailable;

    public List<AvailableBean> getAvailable() {
        return available;
    }

    public void setAvailable(List<AvailableBean> available) {
        this.available = available;
    }

    public List<UnavailableBean> getUnavailable() {
        return unavailable;
    }

    public void setUnavailable(List<UnavailableBean> unavailable) {
        this.unavailable = unavailable;
    }

    /**
     * A coupon that can be used for the order; realReduction is what it takes off this order.
     */
    public static class AvailableBean {

        /**
         * The field keeps its underscore name, so its accessors are getPar_value and setPar_value.
         */
        private double par_value;
        private String title;
        private String synopsis;
        /**
         * startTime and endTime are plain longs; nothing here compares them with the current time
         * or with each other.
         */
        private long startTime;
        private long endTime;
        /**
         * couponType and stintType are int codes passed through as given; the bean names none of
         * their values.
         */
        private int couponType;
        private int stintType;
        /**
         * fullAmount is a double that defaults to 0 when absent.
         */
        private double fullAmount;
        /**
         * percentageDiscount and discountRate are set independently; the flag neither clears nor
         * checks the rate.
         */
        private boolean percentageDiscount;
        private double discountRate;
        /**
         * The only identifier a chosen coupon can be referred to by; UnavailableBean has none.
         */
        private String id;
        /**
         * Kept apart from par_value, so a reader showing the saving for this order reads this
         * field and not the face value.
         */
        private double realReduction;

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

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public double getRealReduction() {
            return realReduction;
        }

        public void setRealReduction(double realReduction) {
            this.realReduction = realReduction;
        }
    }

    /**
     * A coupon that cannot be used for the order.
     */
    public static class UnavailableBean {

        /**
         * Same names and types as in AvailableBean, so the two can be shown alike, but there is no
         * common type between them.
         */
        private double par_value;
        private String title;
        private String synopsis;
        /**
         * startTime and endTime again stay plain longs, with no check on their order.
         */
        private long startTime;
        private long endTime;
        private double fullAmount;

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

        public double getFullAmount() {
            return fullAmount;
        }

        public void setFullAmount(double fullAmount) {
            this.fullAmount = fullAmount;
        }
    }
}
