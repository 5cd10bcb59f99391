/*
 * Holds only the video's id as a String, null until set.
 */
package com.jalvitix.catshitstar.bean;

/**
 * The latest video.
 */
public class LatestVideoBean {

    private String id;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
