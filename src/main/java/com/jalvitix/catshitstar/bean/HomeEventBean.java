/*
 * Holds a single link string, null until set, with no checks.
 */
package com.jalvitix.catshitstar.bean;

/**
 * A home event entry and the link it opens.
 */
public class HomeEventBean {

    private String url;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
