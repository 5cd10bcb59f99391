/*
 * One type serves several list screens and mixes server fields with the client-only position. The
 * titles, colours and labels are plain strings, the prices are doubles, and contentLabelList is a
 * nested list of ContentLabelListDto. Because the same type covers goods and articles, a screen
 * reads only the fields its row shows, and the rest may stay null or 0 when the reply omits them.
 */
package com.jalvitix.catshitstar.bean;

import com.jalvitix.catshitstar.bean.goods.ContentLabelListDto;

import java.util.List;

/**
 * One goods or article entry of a list (search, label, recommendation, mall articles): what to show,
 * its prices and stock, and the bar colours of its page. position is not sent by the server; the
 * recommendation list numbers its entries from 1.
 */
public class SearchBean {

    private String articleId;
    /**
     * Kept as a raw int code with no constants here. A missing value reads as 0.
     */
    private int articleType;
    /**
     * title and itemTitle are separate fields, and either can be null. Which one a row shows is up
     * to the screen reading it.
     */
    private String title;
    private String itemTitle;
    private String picPath;
    private String label;
    private String promotionsLabel;
    /**
     * Doubles, unlike the text prices of the cart beans, so a screen formats them itself. Both
     * read 0.0 when missing.
     */
    private double price;
    private double originalPrice;
    private int collectionNum;
    /**
     * A boolean has only two states, so an entry whose stock status is missing reads as false.
     */
    private boolean stockStatus;
    /**
     * Kept as text; nothing here checks the colour format, and the same holds for fontColor.
     */
    private String navigationBarColor;
    private String fontColor;
    /**
     * The setter stores the list as given, not a copy, so changes made to it elsewhere show here
     * too. It is null when the reply has no labels.
     */
    private List<ContentLabelListDto> contentLabelList;
    /**
     * Starts at 0 on every parsed entry. Because numbering begins at 1, a value of 0 marks an
     * entry that was never numbered; for example, the third recommended entry holds 3.
     */
    private int position;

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

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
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

    public boolean isStockStatus() {
        return stockStatus;
    }

    public void setStockStatus(boolean stockStatus) {
        this.stockStatus = stockStatus;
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

    public List<ContentLabelListDto> getContentLabelList() {
        return contentLabelList;
    }

    public void setContentLabelList(List<ContentLabelListDto> contentLabelList) {
        this.contentLabelList = contentLabelList;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }
}
