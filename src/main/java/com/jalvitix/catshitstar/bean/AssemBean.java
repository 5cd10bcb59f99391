/*
 * Plain data holder. articleId and skuId are Strings that stay null until set, and price is a
 * double that defaults to 0.
 */
package com.jalvitix.catshitstar.bean;

/**
 * A goods entry of the add-goods screen.
 */
public class AssemBean {

    private String articleId;
    private String skuId;
    /**
     * A double, so round it before showing it: 0.1 + 0.2 gives 0.30000000000000004.
     */
    private double price;
    private String picPath;
    private String title;

    public String getArticleId() {
        return articleId;
    }

    public void setArticleId(String articleId) {
        this.articleId = articleId;
    }

    public String getSkuId() {
        return skuId;
    }

    public void setSkuId(String skuId) {
        this.skuId = skuId;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public String getPicPath() {
        return picPath;
    }

    public void setPicPath(String picPath) {
        this.picPath = picPath;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
