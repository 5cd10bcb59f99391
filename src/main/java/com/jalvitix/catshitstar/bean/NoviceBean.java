/*
 * Holds the newcomer page data: a list of CouponListBean coupons and a list of SortInfoListDto
 * sorts, both stored as given. The nested SortInfoListBean describes a sort as a title, a
 * description and a list of ArticleListBean goods, each an id and a picture path. Coupon amounts
 * here are ints, so a fractional amount cannot be held.
 */
package com.jalvitix.catshitstar.bean;

import java.util.List;

/**
 * The newcomer page: its coupons and its goods sorts.
 */
public class NoviceBean {

    private List<CouponListBean> couponList;
    /**
     * The getter returns the stored list itself, so changes a caller makes to it also change this
     * object.
     */
    private List<SortInfoListDto> sortInfoList;

    public List<CouponListBean> getCouponList() {
        return couponList;
    }

    public void setCouponList(List<CouponListBean> couponList) {
        this.couponList = couponList;
    }

    public List<SortInfoListDto> getSortInfoList() {
        return sortInfoList;
    }

    public void setSortInfoList(List<SortInfoListDto> sortInfoList) {
        this.sortInfoList = sortInfoList;
    }

    /**
     * One newcomer coupon: its value, the amount it needs (0 for none) and a short description.
     */
    public static class CouponListBean {

        /**
         * Both are ints, so a value like 9.5 cannot be held; par_value 10 with fullAmount 100
         * pairs a value of 10 with a needed amount of 100.
         */
        private int par_value;
        private int fullAmount;
        private String synopsis;

        public int getPar_value() {
            return par_value;
        }

        public void setPar_value(int par_value) {
            this.par_value = par_value;
        }

        public int getFullAmount() {
            return fullAmount;
        }

        public void setFullAmount(int fullAmount) {
            this.fullAmount = fullAmount;
        }

        public String getSynopsis() {
            return synopsis;
        }

        public void setSynopsis(String synopsis) {
            this.synopsis = synopsis;
        }
    }

    /**
     * One goods sort of the newcomer page as the first newcomer screen reads it.
     */
    public static class SortInfoListBean {

        private String title;
        private String description;
        /**
         * Stored as given and null until set, so a reader must check it before looping over the
         * goods.
         */
        private List<ArticleListBean> articleList;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public List<ArticleListBean> getArticleList() {
            return articleList;
        }

        public void setArticleList(List<ArticleListBean> articleList) {
            this.articleList = articleList;
        }

        /**
         * One goods entry of the sort.
         */
        public static class ArticleListBean {

            /**
             * The goods id as a String, with the picture path kept beside it; neither is checked.
             */
            private String id;
            private String picPath;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getPicPath() {
                return picPath;
            }

            public void setPicPath(String picPath) {
                this.picPath = picPath;
            }
        }
    }
}
