/*
 * Plain holder of a title, a format, a unit price and a count; the accessors read and write the
 * fields with no check.
 */
package com.jalvitix.catshitstar.bean;

/**
 * A goods entry a web page sends when it adds to the cart.
 */
public class H5SkuBean {

    private String title;
    private String format;
    private double price;
    /**
     * Primitive int, 0 when absent, and not checked here against any stock or limit.
     */
    private int num;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getFormat() {
        return format;
    }

    public void setFormat(String format) {
        this.format = format;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }
}
