/*
 * Plain holder for one article entry: three fields, each read and written only through its getter
 * and setter, with nothing computed or checked.
 */
package com.jalvitix.catshitstar.bean;

/**
 * An article entry of a section list; stockStatus may be missing, so it is a Boolean.
 */
public class HomePageDataBean {

    private Boolean stockStatus;
    private String picPath;
    private String articleId;

    /**
     * Returns null when the status was never set, so unboxing the result straight into a boolean
     * throws a NullPointerException.
     */
    public Boolean getStockStatus() {
        return stockStatus;
    }

    public void setStockStatus(Boolean stockStatus) {
        this.stockStatus = stockStatus;
    }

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
}
