/*
 * Holds the list of small banners as a plain value object. The outer class keeps only the list,
 * and each nested entry keeps one banner's five values. All values are set and read through plain
 * accessors, with no checks or derived values.
 */
package com.jalvitix.catshitstar.bean;

import java.util.List;

/**
 * The small event banners of the home page, parsed without the response wrapper.
 */
public class SmallEventBannerBean {

    /**
     * The same list reference is stored and returned. It stays null when no list was set, so
     * iterating it before a set throws NullPointerException.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * One banner: its picture, the page it opens (page_type says which kind) and that page's bar
     * colours.
     */
    public static class DataBean {

        private String picPath;
        private String promotionsUrl;
        private String navigationBarColor;
        private String fontColor;
        /**
         * Kept as the raw int. A missing value leaves it 0, which cannot be told apart from a sent
         * 0. The two colour fields stay raw strings and are not parsed here.
         */
        private int page_type;

        public String getPicPath() {
            return picPath;
        }

        public void setPicPath(String picPath) {
            this.picPath = picPath;
        }

        public String getPromotionsUrl() {
            return promotionsUrl;
        }

        public void setPromotionsUrl(String promotionsUrl) {
            this.promotionsUrl = promotionsUrl;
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

        public int getPage_type() {
            return page_type;
        }

        public void setPage_type(int page_type) {
            this.page_type = page_type;
        }
    }
}
