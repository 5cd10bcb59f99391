/*
 * Holds banner data in three levels. The outer bean has a bannerType and a list of
 * PromotionsInfoListsBean groups. Each group has a position, a rootPosition and a list of
 * PromotionsInfosBean items. Each item carries its own rootPosition and bannerType along with a
 * picture path, a promotion URL, a page type code and navigation bar settings. rootPosition and
 * bannerType appear at more than one level, and nothing here keeps those copies in step.
 */
package com.jalvitix.catshitstar.bean;

import java.util.List;

public class HomeBannerBean {

    private int bannerType;
    /**
     * Null until setPromotionsInfoLists is called, and the getter returns this same reference.
     */
    private List<PromotionsInfoListsBean> promotionsInfoLists;

    public int getBannerType() {
        return bannerType;
    }

    public void setBannerType(int bannerType) {
        this.bannerType = bannerType;
    }

    public List<PromotionsInfoListsBean> getPromotionsInfoLists() {
        return promotionsInfoLists;
    }

    public void setPromotionsInfoLists(List<PromotionsInfoListsBean> promotionsInfoLists) {
        this.promotionsInfoLists = promotionsInfoLists;
    }

    public static class PromotionsInfoListsBean {

        /**
         * position and rootPosition are plain ints that read 0 when never set, so an unset value
         * looks the same as index 0.
         */
        private int position;
        private int rootPosition;
        /**
         * Null until setPromotionsInfos is called, so check for null before iterating.
         */
        private List<PromotionsInfosBean> promotionsInfos;

        public int getRootPosition() {
            return rootPosition;
        }

        public void setRootPosition(int rootPosition) {
            this.rootPosition = rootPosition;
        }

        public int getPosition() {
            return position;
        }

        public void setPosition(int position) {
            this.position = position;
        }

        public List<PromotionsInfosBean> getPromotionsInfos() {
            return promotionsInfos;
        }

        public void setPromotionsInfos(List<PromotionsInfosBean> promotionsInfos) {
            this.promotionsInfos = promotionsInfos;
        }

        public static class PromotionsInfosBean {
            /**
             * Reads false when never set, and its getter uses the boolean is-prefix.
             */
            private boolean navigationBarHidden;
            /**
             * This is a separate copy from the group's rootPosition and may hold a different
             * value.
             */
            private int rootPosition;
            private int bannerType;
            private String picPath;
            /**
             * Stored as a raw string and not checked or parsed here.
             */
            private String promotionsUrl;
            /**
             * An int whose getter and setter keep the underscore, getPage_type and setPage_type.
             */
            private int page_type;
            /**
             * navigationBarColor and fontColor are raw strings, not parsed into colours here.
             */
            private String navigationBarColor;
            private String fontColor;

            public boolean isNavigationBarHidden() {
                return navigationBarHidden;
            }

            public void setNavigationBarHidden(boolean navigationBarHidden) {
                this.navigationBarHidden = navigationBarHidden;
            }

            public int getRootPosition() {
                return rootPosition;
            }

            public void setRootPosition(int rootPosition) {
                this.rootPosition = rootPosition;
            }

            public int getBannerType() {
                return bannerType;
            }

            public void setBannerType(int bannerType) {
                this.bannerType = bannerType;
            }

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

            public int getPage_type() {
                return page_type;
            }

            public void setPage_type(int page_type) {
                this.page_type = page_type;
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
        }
    }
}
