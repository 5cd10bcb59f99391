/*
 * Carries two coupon counts, the valid quantity and the soon-to-expire quantity, as plain ints
 * that read 0 until their setters run. Nothing here checks how the two relate.
 */
package com.jalvitix.catshitstar.bean;

public class CoupNumBean {

    private int validQuantity;
    private int soonExpireQuantity;

    public int getValidQuantity() {
        return validQuantity;
    }

    public void setValidQuantity(int validQuantity) {
        this.validQuantity = validQuantity;
    }

    public int getSoonExpireQuantity() {
        return soonExpireQuantity;
    }

    public void setSoonExpireQuantity(int soonExpireQuantity) {
        this.soonExpireQuantity = soonExpireQuantity;
    }
}
