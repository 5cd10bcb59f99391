/*
 * Pairs an int resource id with its text as plain fields. resId is 0 and content is null until
 * set, and nothing checks that the id names a real resource.
 */
package com.jalvitix.catshitstar.bean;

/**
 * The free-shipping row of the cart: an icon resource and its text.
 */
public class PostStatusBean {

    private int resId;
    private String content;

    public int getResId() {
        return resId;
    }

    public void setResId(int resId) {
        this.resId = resId;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
