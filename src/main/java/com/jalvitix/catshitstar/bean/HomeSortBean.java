/*
 * Two-level holder for the home page categories: the outer object wraps a DataBeanX, which wraps
 * the list of DataBean entries, so callers reach an entry through getData().getData(). Nothing is
 * checked or derived, and any level left unset stays null.
 */
package com.jalvitix.catshitstar.bean;

import java.util.List;

/**
 * The category block of the home page.
 */
public class HomeSortBean {

    private DataBeanX data;

    public DataBeanX getData() {
        return data;
    }

    public void setData(DataBeanX data) {
        this.data = data;
    }

    /**
     * Holds the category entries.
     */
    public static class DataBeanX {

        /**
         * The setter stores the list reference it is given and the getter returns that same
         * reference, so changes made through either show in both.
         */
        private List<DataBean> data;

        public List<DataBean> getData() {
            return data;
        }

        public void setData(List<DataBean> data) {
            this.data = data;
        }

        /**
         * A category entry with its thumbnail.
         */
        public static class DataBean {

            private String thumbnails;
            private String title;
            private String id;

            public String getThumbnails() {
                return thumbnails;
            }

            public void setThumbnails(String thumbnails) {
                this.thumbnails = thumbnails;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            /**
             * Kept as a String, so no numeric parsing or range check is applied to it.
             */
            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }
        }
    }
}
