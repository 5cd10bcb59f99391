/*
 * Carries one recommendation card as three plain strings with no checks, so any of them stays null
 * when the reply leaves it out.
 */
package com.jalvitix.catshitstar.bean;

/**
 * One recommended goods page: its cover, title and the web page it opens.
 */
public class RecommendBean {

    private String coverPicPath;
    private String title;
    /**
     * Stored as given, with no check of its form.
     */
    private String url;

    public String getCoverPicPath() {
        return coverPicPath;
    }

    public void setCoverPicPath(String coverPicPath) {
        this.coverPicPath = coverPicPath;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
