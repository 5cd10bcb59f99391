/*
 * Holds a single int sort code that reads 0 until set, so a freshly built bar is not on order type
 * 1.
 */
package com.jalvitix.catshitstar.bean;

/**
 * The sort bar above a topic's comments; orderType 1 means by time.
 */
public class CommentTopBean {

    private int orderType;

    public int getOrderType() {
        return orderType;
    }

    public void setOrderType(int orderType) {
        this.orderType = orderType;
    }
}
