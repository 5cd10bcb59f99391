/*
 * A one-field event object; num starts at 0 until the poster sets it.
 */
package com.jalvitix.catshitstar.bean.event;

/**
 * Carries the number of goods in the cart, for the cart badge.
 */
public class SetCartNumEvent {

    private int num;

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }
}
