/*
 * Wraps head pictures under a data field; each entry is a picture path, an article id and a stock
 * flag. It has the same shape as HomeHeadDataBean but is nested, so the two are separate types and
 * not interchangeable.
 */
package com.jalvitix.catshitstar.bean;

import java.util.List;

/**
 * The head pictures of the home page.
 */
public class HomeHeadBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * One head picture and the article it opens.
     */
    public static class DataBean {

        private String picPath;
        private String articleId;
        /**
         * False when the field is missing, so an absent value reads the same as a false one.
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
}
