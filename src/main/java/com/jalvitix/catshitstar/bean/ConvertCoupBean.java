/*
 * Carries one double amount from a code conversion; it reads 0.0 until set.
 */
package com.jalvitix.catshitstar.bean;

/**
 * The coupon got by converting a code.
 */
public class ConvertCoupBean {

    private double fullAmount;

    public double getFullAmount() {
        return fullAmount;
    }

    public void setFullAmount(double fullAmount) {
        this.fullAmount = fullAmount;
    }
}
