/*
 * Holds what is needed to open or share one page: the id, its address, the bar and font colours
 * and a label, all as plain strings.
 */
package com.jalvitix.catshitstar.bean;

/**
 * A page to share: its id, web address, bar colours and label.
 */
public class ShareInfo {

    private String id;
    /**
     * Stored as given. An absent value leaves it null, and nothing here substitutes a default.
     */
    private String url;
    private String navigationBarColor;
    /**
     * Colour kept as text with no format check, and fontColor below is handled the same way.
     */
    private String fontColor;
    private String label;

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

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }
}
