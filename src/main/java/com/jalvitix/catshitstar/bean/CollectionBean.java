/*
 * Stores one collected article's picture, id, title, price, collection count, type code and stock
 * flag as mutable fields with no logic.
 */
package com.jalvitix.catshitstar.bean;

/**
 * A collected article that is still on sale.
 */
public class CollectionBean {

    private String picPath;
    /**
     * The only field that ties this entry to an article; the greyed form in CollectionOutBean has
     * no such field.
     */
    private String articleId;
    private String title;
    /**
     * A double, so sums of prices follow binary floating point, for example 0.1 + 0.2 gives
     * 0.30000000000000004.
     */
    private double price;
    private int collectionNum;
    private int articleType;
    private boolean stockStatus;

    public String getPicPath() {
        return picPath;
    }

    public void setPicPath(String picPath) {
        this.picPath = picPath;
    }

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

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public int getCollectionNum() {
        return collectionNum;
    }

    public void setCollectionNum(int collectionNum) {
        this.collectionNum = collectionNum;
    }

    public int getArticleType() {
        return articleType;
    }

    public void setArticleType(int articleType) {
        this.articleType = articleType;
    }

    public boolean isStockStatus() {
        return stockStatus;
    }

    public void setStockStatus(boolean stockStatus) {
        this.stockStatus = stockStatus;
    }
}
