/*
 * Describes one coupon that can be exchanged or received. It holds ids, a picture, a title and a
 * synopsis, par_value and fullAmount amounts, a discountRate with a percentageDiscount flag, the
 * stintType, eachRoundCount and surplus counts, start and end timestamps with separate left
 * values, a canReceive flag and an integral cost. Every field is stored as given, and nothing here
 * derives one field from another.
 */
package com.jalvitix.catshitstar.bean;

//积分兑换优惠券兑换，领用优惠券

public class ScoreExchangeCoupBean {

    /**
     * id and couponId are two separate strings, so code that looks up the coupon itself must use
     * the right one.
     */
    private String id;
    private String couponId;
    private String picPath;
    private String title;
    private String synopsis;
    /**
     * par_value keeps its underscore in its getter and setter, getPar_value and setPar_value.
     */
    private double par_value;
    private double fullAmount;
    private int stintType;
    private int eachRoundCount;
    /**
     * Stored as given; nothing here decrements it or compares it with eachRoundCount.
     */
    private int surplus;
    /**
     * startTime and endTime are longs while startTimeLeft and endTimeLeft are ints. No conversion
     * between them happens here, and the left values do not update over time.
     */
    private long startTime;
    private long endTime;
    private int endTimeLeft;
    private int startTimeLeft;
    /**
     * A stored flag, not worked out here from surplus, the times or integralConsumption.
     */
    private boolean canReceive;
    private int integralConsumption;
    /**
     * discountRate and percentageDiscount are set independently of par_value, and this class does
     * not choose which one applies.
     */
    private double discountRate;
    private boolean percentageDiscount;

    public double getDiscountRate() {
        return discountRate;
    }

    public void setDiscountRate(double discountRate) {
        this.discountRate = discountRate;
    }

    public boolean isPercentageDiscount() {
        return percentageDiscount;
    }

    public void setPercentageDiscount(boolean percentageDiscount) {
        this.percentageDiscount = percentageDiscount;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCouponId() {
        return couponId;
    }

    public void setCouponId(String couponId) {
        this.couponId = couponId;
    }

    public String getPicPath() {
        return picPath;
    }

    public void setPicPath(String picPath) {
        this.picPath = picPath;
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

    public int getStintType() {
        return stintType;
    }

    public void setStintType(int stintType) {
        this.stintType = stintType;
    }

    public int getEachRoundCount() {
        return eachRoundCount;
    }

    public void setEachRoundCount(int eachRoundCount) {
        this.eachRoundCount = eachRoundCount;
    }

    public int getSurplus() {
        return surplus;
    }

    public void setSurplus(int surplus) {
        this.surplus = surplus;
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

    public int getEndTimeLeft() {
        return endTimeLeft;
    }

    public void setEndTimeLeft(int endTimeLeft) {
        this.endTimeLeft = endTimeLeft;
    }

    public int getStartTimeLeft() {
        return startTimeLeft;
    }

    public void setStartTimeLeft(int startTimeLeft) {
        this.startTimeLeft = startTimeLeft;
    }

    public boolean isCanReceive() {
        return canReceive;
    }

    public void setCanReceive(boolean canReceive) {
        this.canReceive = canReceive;
    }

    public int getIntegralConsumption() {
        return integralConsumption;
    }

    public void setIntegralConsumption(int integralConsumption) {
        this.integralConsumption = integralConsumption;
    }
}
