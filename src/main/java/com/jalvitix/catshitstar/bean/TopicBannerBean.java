/*
 * Pairs a picture path with a url. Both are plain strings, null until set, with no checks.
 */
package com.jalvitix.catshitstar.bean;

/**
 * The banner of the topic tab: its picture and the page it opens.
 */
public class TopicBannerBean {

    private String picPath;
    private String url;

    public String getPicPath() {
        return picPath;
    }

    public void setPicPath(String picPath) {
        this.picPath = picPath;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
