/*
 * Holds the article shown above the message detail list; the constructor fills all three fields at
 * once and the setters can change each afterwards.
 */
package com.jalvitix.catshitstar.bean;

/**
 * Head row of the message detail list: the article the messages belong to.
 */
public class MsgHeaderBean {

    private String articleId;
    private String imgUrl;
    private String title;

    /**
     * Stores the arguments in article id, image url, title order; none is checked, so nulls are
     * kept.
     */
    public MsgHeaderBean(String articleId, String imgUrl, String title) {
        this.articleId = articleId;
        this.imgUrl = imgUrl;
        this.title = title;
    }

    public String getArticleId() {
        return articleId;
    }

    public void setArticleId(String articleId) {
        this.articleId = articleId;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
