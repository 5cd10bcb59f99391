/*
 * Holds one mall card with eight fields that match SearchBean's in name and type, so a screen can
 * copy each value across one getter at a time. The copy is field by field, so a field added to
 * SearchBean does not reach this card until it is added here and copied too.
 */
package com.jalvitix.catshitstar.bean;

/**
 * A mall article card of the discover page, filled from a SearchBean by the screen.
 */
public class SingleMallBean {

    private String articleId;
    private String itemTitle;
    private String picPath;
    private String label;
    private String promotionsLabel;
    /**
     * Doubles, matching SearchBean, so values copy across with no conversion. Both read 0.0 if
     * never set.
     */
    private double price;
    private double originalPrice;
    /**
     * An int count, 0 when never set.
     */
    private int collectionNum;

    public String getArticleId() {
        return articleId;
    }

    public void setArticleId(String articleId) {
        this.articleId = articleId;
    }

    public String getItemTitle() {
        return itemTitle;
    }

    public void setItemTitle(String itemTitle) {
        this.itemTitle = itemTitle;
    }

    public String getPicPath() {
        return picPath;
    }

    public void setPicPath(String picPath) {
        this.picPath = picPath;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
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
