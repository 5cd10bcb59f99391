/*
 * Holds one limited-time sale: a list of SkuInfoListBean entries plus a single remaining-time
 * value shared by every entry. Each entry carries its own stock, ids, text and two prices; nothing
 * is computed here, so any countdown or discount is worked out by the caller.
 */
package com.jalvitix.catshitstar.bean;

import java.util.List;

/**
 * The limited-time sale: its goods and the time left in milliseconds.
 */
public class LimitedGoodsBean {

    private List<SkuInfoListBean> skuInfoList;
    /**
     * One value for the whole sale, not per entry; a long that reads 0 when never set.
     */
    private long leftTime;

    public List<SkuInfoListBean> getSkuInfoList() {
        return skuInfoList;
    }

    public void setSkuInfoList(List<SkuInfoListBean> skuInfoList) {
        this.skuInfoList = skuInfoList;
    }

    public long getLeftTime() {
        return leftTime;
    }

    public void setLeftTime(long leftTime) {
        this.leftTime = leftTime;
    }

    /**
     * A goods entry of the sale.
     */
    public static class SkuInfoListBean {

        /**
         * An int that reads 0 when never set, which cannot be told apart from an explicit 0.
         */
        private int stock;
        private String articleId;
        private String title;
        private String picPath;
        /**
         * Both prices are doubles, so a difference such as 0.3 - 0.1 gives 0.19999999999999998
         * rather than 0.2.
         */
        private double price;
        private double originalPrice;

        public int getStock() {
            return stock;
        }

        public void setStock(int stock) {
            this.stock = stock;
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
    }
}
