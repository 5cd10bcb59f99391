/*
 * Wraps a list of recommended entries, each a mutable record of article id, picture, title, price
 * and a position number. The outer list is stored and returned as the same reference, so whoever
 * fills it and whoever reads it share one list. The position is set on its own, apart from the
 * other fields.
 */
package com.jalvitix.catshitstar.bean;

import com.jalvitix.catshitstar.bean.base.BaseResponse;
import java.util.List;

/**
 * Goods recommended under the shopping cart (read without the BaseResponse wrapper).
 */
public class CartRecommendBean {

    /**
     * Null until setData runs, so code that iterates the result has to handle that case as well as
     * an empty list.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * A recommended goods entry; index is not in the data, the cart numbers the entries itself.
     */
    public static class DataBean {

        /**
         * Defaults to 0, so every entry reads as index 0 until a caller numbers it with setIndex.
         */
        private int index;
        private String articleId;
        private String picPath;
        private String title;
        /**
         * A double, so arithmetic on prices follows binary floating point: 0.1 + 0.2 gives
         * 0.30000000000000004, not 0.3.
         */
        private double price;

        public int getIndex() {
            return index;
        }

        public void setIndex(int index) {
            this.index = index;
        }

        public String getArticleId() {
            return articleId;
        }

        public void setArticleId(String articleId) {
            this.articleId = articleId;
        }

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

        public double getPrice() {
            return price;
        }

        public void setPrice(double price) {
            this.price = price;
        }
    }
}
