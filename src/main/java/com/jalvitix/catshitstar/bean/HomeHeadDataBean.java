/*
 * Standalone holder with the same three fields as HomeHeadBean.DataBean; values from one must be
 * copied field by field to build the other.
 */
package com.jalvitix.catshitstar.bean;

/**
 * A head picture of the old home screen and the article it opens.
 */
public class HomeHeadDataBean {

    private String picPath;
    private String articleId;
    /**
     * Defaults to false when never set.
     */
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

    public boolean isStockStatus() {
        return stockStatus;
    }

    public void setStockStatus(boolean stockStatus) {
        this.stockStatus = stockStatus;
    }
}
