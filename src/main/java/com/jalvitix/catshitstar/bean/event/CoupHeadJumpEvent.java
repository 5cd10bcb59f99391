/*
 * An event object with one int field; type is 0 unless the poster sets it before posting.
 */
package com.jalvitix.catshitstar.bean.event;

/**
 * Posted from the coupon list head; type tells the coupon screen where to go.
 */
public class CoupHeadJumpEvent {

    private int type;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
