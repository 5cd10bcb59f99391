/*
 * Holds a topic id and a cover picture path, both Strings that stay null until set; it has the
 * same fields as HomeHotTopicBean but is a distinct type.
 */
package com.jalvitix.catshitstar.bean;

/**
 * A new topic cover.
 */
public class HomeNewTopicBean {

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
