/*
 * A three-field holder for the chosen coupon; realReduction is a double, so it starts at 0.0 and
 * carries binary rounding like any double amount.
 */
package com.jalvitix.catshitstar.bean.request;

/**
 * The coupon chosen on the coupon screen, read back from its JSON.
 */
public class DiscountInfo {

    private String id;
    private double realReduction;
    private String title;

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

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
