/*
 * Holds one group-buy goods entry: type, promotion id, picture, title, group size, two prices and
 * an article id, each with a plain getter and setter.
 */
package com.jalvitix.catshitstar.bean;

/**
 * A group-buy goods entry with its group size and prices.
 */
public class GroupListBean {

    /**
     * A raw String; no set of allowed values is enforced here.
     */
    private String type;
    private String groupBuyPromotionId;
    private String picPath;
    private String title;
    /**
     * Primitive int that reads 0 when unset; no check keeps it positive.
     */
    private int groupSize;
    /**
     * Both prices are double and no check orders them, so groupPrice is not guaranteed to be below
     * originalPrice.
     */
    private double originalPrice;
    private double groupPrice;
    /**
     * Kept as a String beside groupBuyPromotionId; the two ids are set independently.
     */
    private String articleId;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getGroupBuyPromotionId() {
        return groupBuyPromotionId;
    }

    public void setGroupBuyPromotionId(String groupBuyPromotionId) {
        this.groupBuyPromotionId = groupBuyPromotionId;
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

    public int getGroupSize() {
        return groupSize;
    }

    public void setGroupSize(int groupSize) {
        this.groupSize = groupSize;
    }

    public double getOriginalPrice() {
        return originalPrice;
    }

    public void setOriginalPrice(double originalPrice) {
        this.originalPrice = originalPrice;
    }

    public double getGroupPrice() {
        return groupPrice;
    }

    public void setGroupPrice(double groupPrice) {
        this.groupPrice = groupPrice;
    }

    public String getArticleId() {
        return articleId;
    }

    public void setArticleId(String articleId) {
        this.articleId = articleId;
    }
}
