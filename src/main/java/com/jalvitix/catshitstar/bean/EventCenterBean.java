/*
 * Holds one link string; nothing here checks that url is well formed or non-null.
 */
package com.jalvitix.catshitstar.bean;

/**
 * The event centre info: the page the home screen's "活动中心" opens.
 */
public class EventCenterBean {

    private String url;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
