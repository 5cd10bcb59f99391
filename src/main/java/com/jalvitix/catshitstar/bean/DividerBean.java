/*
 * Holds only the divider's text, which stays null until set.
 */
package com.jalvitix.catshitstar.bean;

/**
 * A divider row between coupon groups, with its text.
 */
public class DividerBean {

    private String content;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
