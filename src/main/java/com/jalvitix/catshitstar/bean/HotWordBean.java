/*
 * Plain holder for one hot search word: its text, its colour as text, a numeric type, and the
 * article id and url it may point to; all fields are set and read directly with no checks.
 */
package com.jalvitix.catshitstar.bean;

/**
 * A hot search word; type says what a tap on it opens.
 */
public class HotWordBean {

    private String keywords;
    private String fontColor;
    /**
     * An int, so a word whose type was never set reads as 0.
     */
    private int type;
    private String articleId;
    private String url;

    public String getKeywords() {
        return keywords;
    }

    public void setKeywords(String keywords) {
        this.keywords = keywords;
    }

    public String getFontColor() {
        return fontColor;
    }

    public void setFontColor(String fontColor) {
        this.fontColor = fontColor;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getArticleId() {
        return articleId;
    }

    public void setArticleId(String articleId) {
        this.articleId = articleId;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
