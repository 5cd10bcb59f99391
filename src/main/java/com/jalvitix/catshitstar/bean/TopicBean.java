/*
 * Models the topic list in three levels. The outer object holds the topics; each topic holds its
 * cover, titles and a list of goods entries; each entry holds one goods card's values. All levels
 * only store and return their fields. Reaching a price goes through getData(), then a topic's
 * getArticleBriefingList(), then an entry's getPrice(), and each list is null when never set.
 */
package com.jalvitix.catshitstar.bean;

import java.util.List;

/**
 * The goods topics of the discover page.
 */
public class TopicBean {

    /**
     * The list itself is stored and returned, not a copy.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * One topic: its cover, titles and goods.
     */
    public static class DataBean {

        /**
         * A string id, null until set.
         */
        private String id;
        private String title;
        private String subtitle;
        private String coverPicPath;
        /**
         * null when never set, so iterating the goods of a topic that has no list throws
         * NullPointerException.
         */
        private List<ArticleBriefingListBean> articleBriefingList;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getSubtitle() {
            return subtitle;
        }

        public void setSubtitle(String subtitle) {
            this.subtitle = subtitle;
        }

        public String getCoverPicPath() {
            return coverPicPath;
        }

        public void setCoverPicPath(String coverPicPath) {
            this.coverPicPath = coverPicPath;
        }

        public List<ArticleBriefingListBean> getArticleBriefingList() {
            return articleBriefingList;
        }

        public void setArticleBriefingList(List<ArticleBriefingListBean> articleBriefingList) {
            this.articleBriefingList = articleBriefingList;
        }

        /**
         * One goods entry of the topic.
         */
        public static class ArticleBriefingListBean {

            /**
             * articleId is a string, unlike the int id of SubClassBean in this package.
             */
            private String articleId;
            private String title;
            /**
             * title and itemTitle are two separate strings; neither is filled from the other.
             */
            private String itemTitle;
            private String picPath;
            /**
             * A double, 0.0 until set.
             */
            private double price;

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

            public String getItemTitle() {
                return itemTitle;
            }

            public void setItemTitle(String itemTitle) {
                this.itemTitle = itemTitle;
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
        }
    }
}
