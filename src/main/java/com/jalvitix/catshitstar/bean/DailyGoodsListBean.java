/*
 * Mutable holder for one daily sale entry: picture, title, stock left, two prices, ids, sale state
 * and a time window. Every accessor reads or writes one field directly, with no check or
 * conversion.
 */
package com.jalvitix.catshitstar.bean;

/**
 * A daily sale goods entry; status is the sale state, start and end times are in milliseconds.
 */
public class DailyGoodsListBean {

    private String articlePicPath;
    /**
     * Primitive int, so an entry whose count was never set reads as 0, the same as one with none
     * left.
     */
    private int lastNum;
    private String title;
    /**
     * Both prices are double, so any arithmetic on them carries binary rounding error, as 0.1 +
     * 0.2 gives 0.30000000000000004.
     */
    private double promotionPrice;
    private double originalPrice;
    private String articleId;
    /**
     * Kept as a raw String; nothing here limits it to known values, so comparing it is up to the
     * reader, and a missing value stays null.
     */
    private String status;
    /**
     * A long left at 0 when unset; nothing in this class keeps endTime after startTime.
     */
    private long endTime;
    private long startTime;
    private String skuId;
    private String format;

    public String getArticlePicPath() {
        return articlePicPath;
    }

    public void setArticlePicPath(String articlePicPath) {
        this.articlePicPath = articlePicPath;
    }

    public int getLastNum() {
        return lastNum;
    }

    public void setLastNum(int lastNum) {
        this.lastNum = lastNum;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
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

    public String getArticleId() {
        return articleId;
    }

    public void setArticleId(String articleId) {
        this.articleId = articleId;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public long getEndTime() {
        return endTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public String getSkuId() {
        return skuId;
    }

    public void setSkuId(String skuId) {
        this.skuId = skuId;
    }

    public String getFormat() {
        return format;
    }

    public void setFormat(String format) {
        this.format = format;
    }
}
