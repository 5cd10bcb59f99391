/*
 * Carries a title and a picture path as two mutable strings with no checks; both read back null
 * until set, and each set overwrites the old value.
 */
package com.jalvitix.catshitstar.bean;

/**
 * Title and cover of an article, shown above its messages.
 */
public class BriefingBean {

    private String title;
    private String picPath;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getPicPath() {
        return picPath;
    }

    public void setPicPath(String picPath) {
        this.picPath = picPath;
    }
}
