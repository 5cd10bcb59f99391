/*
 * Carries the goods entries of a limited-time screen; each entry holds a picture, a title, an
 * article id and a collection count, read and written through plain accessors.
 */
package com.jalvitix.catshitstar.bean;

import java.util.List;

/**
 * The goods list of the limited-time screen.
 */
public class DisGoodsBean {

    /**
     * Returned as the stored reference, so a caller that clears or sorts the list changes this
     * bean too.
     */
    private List<ArticleListBean> articleList;

    public List<ArticleListBean> getArticleList() {
        return articleList;
    }

    public void setArticleList(List<ArticleListBean> articleList) {
        this.articleList = articleList;
    }

    /**
     * A goods entry of the limited-time list.
     */
    public static class ArticleListBean {

        private String picPath;
        private String title;
        private String articleId;
        /**
         * An int that reads 0 when the field was never set; no range check stops a negative count.
         */
        private int collectionNum;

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

        public String getArticleId() {
            return articleId;
        }

        public void setArticleId(String articleId) {
            this.articleId = articleId;
        }

        public int getCollectionNum() {
            return collectionNum;
        }

        public void setCollectionNum(int collectionNum) {
            this.collectionNum = collectionNum;
        }
    }
}
