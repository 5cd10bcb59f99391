/*
 * Wraps a list of topic covers, each only an id and a picture path, under a data field with plain
 * accessors.
 */
package com.jalvitix.catshitstar.bean;

import java.util.List;

/**
 * The daily topics of the discover page.
 */
public class DisDailyTopicBean {

    /**
     * The same list object goes in and comes out, with no copy; it is null until set.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * A daily topic cover.
     */
    public static class DataBean {

        private String id;
        private String coverPicPath;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getCoverPicPath() {
            return coverPicPath;
        }

        public void setCoverPicPath(String coverPicPath) {
            this.coverPicPath = coverPicPath;
        }
    }
}
