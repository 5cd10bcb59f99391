/*
 * Collects the display data of one article row in one mutable object: image, title, counts, flags,
 * colour strings, split date tags and a label list. Every getter returns exactly what its setter
 * last stored, and no conversion happens here, so the date tags and colours must already be in
 * their final form when set. Numbers default to 0, flags to false and everything else to null.
 */
package com.jalvitix.catshitstar.bean;

import com.jalvitix.catshitstar.bean.goods.ContentLabelListDto;
import java.util.List;

/**
 * A home article row built by the home page from an article entry, with its date tags.
 */
public class ChildBean {

    private String imgUrl;
    private String title;
    /**
     * collectionNum and readNum are plain int counters with no bound check; any value set,
     * negative included, reads back unchanged.
     */
    private int collectionNum;
    private String articleId;
    private boolean stockStatus;
    private String label;
    /**
     * tagDay and tagMonth are stored apart from time; setting one does not update the others, so
     * callers keep the three in step.
     */
    private String tagDay;
    private String tagMonth;
    private String time;
    /**
     * An int code that defaults to 0; no meaning is given to its values here.
     */
    private int articleType;
    /**
     * Colours are held as strings and nothing here parses them, so a malformed value only fails at
     * the point where it is parsed.
     */
    private String navigationBarColor;
    private String fontColor;
    private boolean newProduct;
    /**
     * The list reference is kept as given, so later changes to the caller's list show through
     * getContentLabelList.
     */
    private List<ContentLabelListDto> contentLabelList;
    private int readNum;

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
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

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getTagDay() {
        return tagDay;
    }

    public void setTagDay(String tagDay) {
        this.tagDay = tagDay;
    }

    public String getTagMonth() {
        return tagMonth;
    }

    public void setTagMonth(String tagMonth) {
        this.tagMonth = tagMonth;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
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

    public boolean isNewProduct() {
        return newProduct;
    }

    public void setNewProduct(boolean newProduct) {
        this.newProduct = newProduct;
    }

    public List<ContentLabelListDto> getContentLabelList() {
        return contentLabelList;
    }

    public void setContentLabelList(List<ContentLabelListDto> contentLabelList) {
        this.contentLabelList = contentLabelList;
    }

    public int getReadNum() {
        return readNum;
    }

    public void setReadNum(int readNum) {
        this.readNum = readNum;
    }
}
