/*
 * A plain data holder for one article entry, with a getter and setter per field; no field is
 * checked, derived or converted here, so every value is read exactly as it was set.
 */
package com.jalvitix.catshitstar.bean.goods;

import java.util.List;

/**
 * A short article entry in a matching-module article list.
 */
public class ArticleBriefingListDto {

    private String picPath;
    private String itemTitle;
    /**
     * An int code whose meanings are defined by its readers; it is 0 when unset, since int fields
     * default to 0.
     */
    private int articleType;
    /**
     * Both colours are kept as strings, so turning them into colour ints, for example with
     * Color.parseColor, is left to the reader, and that call throws on a malformed value.
     */
    private String navigationBarColor;
    private String fontColor;
    private String articleId;
    /**
     * A boolean that stays false unless it is set.
     */
    private boolean stockStatus;
    /**
     * Null rather than empty until it is set, so readers check it before iterating.
     */
    private List<ContentLabelListDto> contentLabelList;
    /**
     * Kept as a String; no date parsing or formatting happens here.
     */
    private String time;
    private String title;
    /**
     * Both counts are ints that start at 0; nothing here stops a negative value.
     */
    private int collectionNum;
    private int readNum;

    public String getPicPath() {
        return picPath;
    }

    public void setPicPath(String picPath) {
        this.picPath = picPath;
    }

    public String getItemTitle() {
        return itemTitle;
    }

    public void setItemTitle(String itemTitle) {
        this.itemTitle = itemTitle;
    }

    public int getArticleType() {
        return articleType;
    }

    public void setArticleType(int articleType) {
        this.articleType = articleType;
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

    public String getArticleId() {
        return articleId;
    }

    public void setArticleId(String articleId) {
        this.articleId = articleId;
    }

    public boolean isStockStatus() {
        return stockStatus;
    }

    public void setStockStatus(boolean stockStatus) {
        this.stockStatus = stockStatus;
    }

    public List<ContentLabelListDto> getContentLabelList() {
        return contentLabelList;
    }

    public void setContentLabelList(List<ContentLabelListDto> contentLabelList) {
        this.contentLabelList = contentLabelList;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getCollectionNum() {
        return collectionNum;
    }

    public void setCollectionNum(int collectionNum) {
        this.collectionNum = collectionNum;
    }

    public int getReadNum() {
        return readNum;
    }

    public void setReadNum(int readNum) {
        this.readNum = readNum;
    }
}
