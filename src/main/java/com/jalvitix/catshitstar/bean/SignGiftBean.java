/*
 * Holds one prize of the sign lottery as three values, with no logic of its own.
 */
package com.jalvitix.catshitstar.bean;

/**
 * One gift of the sign lottery: its id, award type and discount rate.
 */
public class SignGiftBean {

    private String id;
    /**
     * A raw int code with no constants here. A missing value reads as 0.
     */
    private int awardType;
    /**
     * A double that reads 0.0 when absent, so a missing rate and a zero rate look the same.
     */
    private double discountRate;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getAwardType() {
        return awardType;
    }

    public void setAwardType(int awardType) {
        this.awardType = awardType;
    }

    public double getDiscountRate() {
        return discountRate;
    }

    public void setDiscountRate(double discountRate) {
        this.discountRate = discountRate;
    }
}
