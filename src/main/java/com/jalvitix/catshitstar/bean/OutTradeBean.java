/*
 * Holds one logistics row as three plain fields with getters and setters. Nothing checks that
 * index is in range or that num matches a package's waybill list.
 */
package com.jalvitix.catshitstar.bean;

/**
 * The logistics row of a package in the order details: the package index, its waybill count and
 * its out-depot order id.
 */
public class OutTradeBean {

    private int num;
    private int index;
    private String outId;

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public String getOutId() {
        return outId;
    }

    public void setOutId(String outId) {
        this.outId = outId;
    }
}
