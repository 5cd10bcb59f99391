/*
 * Describes a goods entry with picture, title, promotion label, id, current and original price,
 * and stock count, as getters and setters with no logic.
 */
package com.jalvitix.catshitstar.bean;

/**
 * A goods entry that a coupon can be used on.
 */
public class CoupSkuBean {

    private String picPath;
    private String title;
    private String promotionLabel;
    private String articleId;
    private double price;
    /**
     * price and originalPrice are stored apart, so any discount shown is worked out by the reader,
     * for example 80.0 against 100.0 gives 20.0 off; nothing here checks that price is the lower
     * one.
     */
    private double originalPrice;
    /**
     * An int that defaults to 0, so an entry whose stock was never set reads the same as one with
     * zero stock.
     */
    private int stock;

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

    public String getPromotionLabel() {
        return promotionLabel;
    }

    public void setPromotionLabel(String promotionLabel) {
        this.promotionLabel = promotionLabel;
    }

    public String getArticleId() {
        return articleId;
    }

    public void setArticleId(String articleId) {
        this.articleId = articleId;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public double getOriginalPrice() {
        return originalPrice;
    }

    public void setOriginalPrice(double originalPrice) {
        this.originalPrice = originalPrice;
    }

    public int getStock() {
        return stock;
    }

    public void setStock(int stock) {
        this.stock = stock;
    }
}
