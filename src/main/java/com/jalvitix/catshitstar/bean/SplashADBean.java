/*
 * Carries the start screen ad as five independent values, each read and written through a plain
 * getter and setter with no checks.
 */
package com.jalvitix.catshitstar.bean;

/**
 * The start screen ad: its picture, the page it opens (pageType 202 opens a post, any other value
 * a web page at url) and the colours of that page's bar.
 */
public class SplashADBean {

    private String picPath;
    /**
     * Defaults to 0 when never set. Since 0 is not 202, such an ad falls to the web page case and
     * then reads url, which is itself null if unset.
     */
    private int pageType;
    private String url;
    private String navigationBarColor;
    private String fontColor;

    public String getPicPath() {
        return picPath;
    }

    public void setPicPath(String picPath) {
        this.picPath = picPath;
    }

    public int getPageType() {
        return pageType;
    }

    public void setPageType(int pageType) {
        this.pageType = pageType;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getNavigationBarColor() {
        return navigationBarColor;
    }

    public void setNavigationBarColor(String navigationBarColor) {
        this.navigationBarColor = navigationBarColor;
    }

    public String getFontColor() {
        return fontColor;
    }

    public void setFontColor(String fontColor) {
        this.fontColor = fontColor;
    }
}
