/*
 * Holds a single int index with a getter and setter; a new instance reads 0, the first way.
 */
package com.jalvitix.catshitstar.bean;

/**
 * The row that switches how topics are listed; index is the chosen way (0 or 1).
 */
public class SwitchBean {

    private int index;

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }
}
