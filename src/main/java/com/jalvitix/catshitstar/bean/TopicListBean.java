/*
 * Describes one topic or goods entry for a list: display strings for titles, label and colours,
 * two double prices, an article id and int type, a picture path, a stock flag and a collection
 * count. Fields publishTime and introduction are typed Object, so their getters return whatever
 * value was stored and callers must check its type. Every method is a plain getter or setter; no
 * field is validated or computed from another.
 */
package com.jalvitix.catshitstar.bean;

public class TopicListBean {

    private String itemTitle;
    /**
     * The colour values are kept as raw strings and never parsed here, so a malformed value passes
     * through unchanged until some other code uses it.
     */
    private String navigationBarColor;
    private String fontColor;
    private String promotionsLabel;
    /**
     * originalPrice and price are separate doubles; no method compares them or derives a discount,
     * and binary doubles cannot hold every decimal amount exactly, e.g. 0.1 + 0.2 gives
     * 0.30000000000000004.
     */
    private double originalPrice;
    private double price;
    private String articleId;
    private int articleType;
    /**
     * Typed Object, so it may hold a number, a string or null depending on what was set; the
     * getter does no conversion.
     */
    private Object publishTime;
    private String picPath;
    private String title;
    private String label;
    private Object introduction;
    /**
     * Defaults to false, so an entry whose flag was never set reads the same as one set to false.
     */
    private boolean stockStatus;
    /**
     * Starts at 0 and the setter takes any int, negatives included.
     */
    private int collectionNum;
    public String getItemTitle() {
        return itemTitle;
    }

    public void setItemTitle(String itemTitle) {
        this.itemTitle = itemTitle;
    }

    public String getNavigationBarColor() {
        return navigationBarColor;
    }

    public void setNavigationBarColor(String navigationBarColor) {
        this.navigationBarColor = navigationBarColor;
    }

    public String getFontColor() {
        return fontColor;
    }

    public void setFontColor(String fontColor) {
        this.fontColor = fontColor;
    }

    public String getPromotionsLabel() {
        return promotionsLabel;
    }

    public void setPromotionsLabel(String promotionsLabel) {
        this.promotionsLabel = promotionsLabel;
    }

    public double getOriginalPrice() {
        return originalPrice;
    }

    public void setOriginalPrice(double originalPrice) {
        this.originalPrice = originalPrice;
    }

    public String getArticleId() {
        return articleId;
    }

    public void setArticleId(String articleId) {
        this.articleId = articleId;
    }

    public int getArticleType() {
        return articleType;
    }

    public void setArticleType(int articleType) {
        this.articleType = articleType;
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

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public Object getIntroduction() {
        return introduction;
    }

    public void setIntroduction(Object introduction) {
        this.introduction = introduction;
    }

    public boolean isStockStatus() {
        return stockStatus;
    }

    public void setStockStatus(boolean stockStatus) {
        this.stockStatus = stockStatus;
    }

    public int getCollectionNum() {
        return collectionNum;
    }

    public void setCollectionNum(int collectionNum) {
        this.collectionNum = collectionNum;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public Object getPublishTime() {
        return publishTime;
    }

    public void setPublishTime(Object publishTime) {
        this.publishTime = publishTime;
    }
}
