/*
 * Holds one goods card's values as plain fields, with accessors that store and return them
 * unchanged.
 */
package com.jalvitix.catshitstar.bean;

/**
 * One goods entry shown with a video.
 */
public class VideoGoodsListBean {

    private String articleId;
    private String title;
    private String picPath;
    /**
     * A free string label, null when none was set.
     */
    private String promotionsLabel;
    /**
     * Both prices are doubles with no link between them enforced, so originalPrice can be lower
     * than price. Nothing here computes a saving from the two, such as 129.0 - 99.0 = 30.0.
     */
    private double price;
    private double originalPrice;
    /**
     * An int count, 0 until set.
     */
    private int collectionNum;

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

    public String getPicPath() {
        return picPath;
    }

    public void setPicPath(String picPath) {
        this.picPath = picPath;
    }

    public String getPromotionsLabel() {
        return promotionsLabel;
    }

    public void setPromotionsLabel(String promotionsLabel) {
        this.promotionsLabel = promotionsLabel;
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

    public int getCollectionNum() {
        return collectionNum;
    }

    public void setCollectionNum(int collectionNum) {
        this.collectionNum = collectionNum;
    }
}
