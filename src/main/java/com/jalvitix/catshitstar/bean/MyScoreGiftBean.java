/*
 * Holds a set of gift ids with one award type and one discount rate that apply to all of them;
 * nothing is derived here.
 */
package com.jalvitix.catshitstar.bean;

import java.util.List;

/**
 * A run of sign gifts sharing one discount rate, with the ids of the gifts in it.
 */
public class MyScoreGiftBean {

    private List<String> idList;
    private int awardType;
    /**
     * A double read as given; nothing here fixes whether it is a fraction or a percentage.
     */
    private double discountRate;

    public List<String> getIdList() {
        return idList;
    }

    public void setIdList(List<String> idList) {
        this.idList = idList;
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
