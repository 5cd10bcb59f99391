/*
 * Holds group-buy data: ids for the group buy, its promotion and the article, plus a title, a
 * format, group and original prices, a picture path and the time left. Every value is stored as
 * given, and nothing here compares groupPrice with originalPrice or works out a saving.
 */
package com.jalvitix.catshitstar.bean;

public class GroupDialogBean {

    /**
     * groupBuyId, groupBuyPromotionId and articleId are three distinct strings, so take care not
     * to pass one in place of another.
     */
    private String groupBuyId;
    private String groupBuyPromotionId;
    private String articleId;
    private String title;
    private String format;
    /**
     * Prices are doubles and are not rounded or formatted here.
     */
    private double groupPrice;
    private double originalPrice;
    private String picPath;
    /**
     * A plain long snapshot that does not decrease by itself, so a countdown has to be kept by the
     * caller.
     */
    private long leftTime;

    public String getGroupBuyId() {
        return groupBuyId;
    }

    public void setGroupBuyId(String groupBuyId) {
        this.groupBuyId = groupBuyId;
    }

    public String getGroupBuyPromotionId() {
        return groupBuyPromotionId;
    }

    public void setGroupBuyPromotionId(String groupBuyPromotionId) {
        this.groupBuyPromotionId = groupBuyPromotionId;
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

    public String getFormat() {
        return format;
    }

    public void setFormat(String format) {
        this.format = format;
    }

    public double getGroupPrice() {
        return groupPrice;
    }

    public void setGroupPrice(double groupPrice) {
        this.groupPrice = groupPrice;
    }

    public double getOriginalPrice() {
        return originalPrice;
    }

    public void setOriginalPrice(double originalPrice) {
        this.originalPrice = originalPrice;
    }

    public String getPicPath() {
        return picPath;
    }

    public void setPicPath(String picPath) {
        this.picPath = picPath;
    }

    public long getLeftTime() {
        return leftTime;
    }

    public void setLeftTime(long leftTime) {
        this.leftTime = leftTime;
    }
}
