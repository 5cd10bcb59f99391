/*
 * Holder for one pop-up: id, link, page type, picture, two colour strings and a flag. Each
 * accessor maps straight onto one field, with no check or conversion.
 */
package com.jalvitix.catshitstar.bean;

/**
 * A pop-up on the home page: its picture, what it opens and whether it shows only once.
 */
public class EventPopBean {

    private String id;
    private String url;
    /**
     * Primitive int, so a pop-up sent with no type reads as 0; what each number means is decided
     * by the code that reads it.
     */
    private int pageType;
    private String picPath;
    private String navigationBarColor;
    private String fontColor;
    /**
     * A boolean that is false when never set; this class only stores it, so the caller has to
     * enforce any once-only display.
     */
    private boolean disposable;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public int getPageType() {
        return pageType;
    }

    public void setPageType(int pageType) {
        this.pageType = pageType;
    }

    public String getPicPath() {
        return picPath;
    }

    public void setPicPath(String picPath) {
        this.picPath = picPath;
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

    public boolean isDisposable() {
        return disposable;
    }

    public void setDisposable(boolean disposable) {
        this.disposable = disposable;
    }
}
