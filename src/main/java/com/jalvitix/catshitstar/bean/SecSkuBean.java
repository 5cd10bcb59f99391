/*
 * Holds one goods entry returned by a sku query, with no logic of its own. The promotion and
 * original prices sit side by side so a row can show both.
 */
package com.jalvitix.catshitstar.bean;

/**
 * One goods entry of a sku query, with its prices and promotion label.
 */
public class SecSkuBean {

    private String articleId;
    private String title;
    /**
     * Stored exactly as sent, and null when absent.
     */
    private String format;
    private String picPath;
    /**
     * promotionPrice and originalPrice are independent doubles. Nothing here keeps one below the
     * other, and each reads 0.0 when missing.
     */
    private double promotionPrice;
    private double originalPrice;
    /**
     * Named promotionLabel, while SearchBean and the cart beans use promotionsLabel. Code that
     * copies between these types must map this field by hand.
     */
    private String promotionLabel;

    public String getArticleId() {
        return articleId;
    }

    public void setArticleId(String articleId) {
        this.articleId = articleId;
    }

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

    public String getPicPath() {
        return picPath;
    }

    public void setPicPath(String picPath) {
        this.picPath = picPath;
    }

    public double getPromotionPrice() {
        return promotionPrice;
    }

    public void setPromotionPrice(double promotionPrice) {
        this.promotionPrice = promotionPrice;
    }

    public double getOriginalPrice() {
        return originalPrice;
    }

    public void setOriginalPrice(double originalPrice) {
        this.originalPrice = originalPrice;
    }

    public String getPromotionLabel() {
        return promotionLabel;
    }

    public void setPromotionLabel(String promotionLabel) {
        this.promotionLabel = promotionLabel;
    }
}
