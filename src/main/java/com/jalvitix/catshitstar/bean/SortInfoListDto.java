/*
 * Groups newcomer goods by sort. The outer object pairs a sort's description string with its goods
 * entries, and each entry holds the values one goods card shows. Nothing is computed: every
 * accessor stores or returns its field as given.
 */
package com.jalvitix.catshitstar.bean;

import java.util.List;

/**
 * One goods sort of the newcomer pages; description holds the sort's type id.
 */
public class SortInfoListDto {

    /**
     * A plain string even though it holds an id, so comparing it with a numeric id needs a parse
     * or a string compare.
     */
    private String description;
    /**
     * The same list reference goes in and comes out; it is null until set.
     */
    private List<ArticleBriefingsBean> articleBriefings;

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public List<ArticleBriefingsBean> getArticleBriefings() {
        return articleBriefings;
    }

    public void setArticleBriefings(List<ArticleBriefingsBean> articleBriefings) {
        this.articleBriefings = articleBriefings;
    }

    /**
     * One goods entry; noviceGoodsType tells which newcomer offer it belongs to.
     */
    public static class ArticleBriefingsBean {

        private String articleId;
        private String title;
        private String subheading;
        private String picPath;
        /**
         * Both prices are doubles, so a sum such as 0.1 + 0.2 reads 0.30000000000000004. No
         * rounding for display happens in this class.
         */
        private double price;
        private double originalPrice;
        /**
         * An int that reads 0 when not set.
         */
        private int noviceGoodsType;
        /**
         * A boolean that is false when not set, so a missing value reads the same as a sent false.
         */
        private boolean stockStatus;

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

        public String getSubheading() {
            return subheading;
        }

        public void setSubheading(String subheading) {
            this.subheading = subheading;
        }

        public String getPicPath() {
            return picPath;
        }

        public void setPicPath(String picPath) {
            this.picPath = picPath;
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

        public int getNoviceGoodsType() {
            return noviceGoodsType;
        }

        public void setNoviceGoodsType(int noviceGoodsType) {
            this.noviceGoodsType = noviceGoodsType;
        }

        public boolean isStockStatus() {
            return stockStatus;
        }

        public void setStockStatus(boolean stockStatus) {
            this.stockStatus = stockStatus;
        }
    }
}
