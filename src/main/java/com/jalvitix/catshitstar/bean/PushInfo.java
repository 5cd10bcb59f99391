/*
 * Holds a push message as three text fields with plain getters and setters. Each field stays null
 * until its setter is called, and nothing here parses or checks the text.
 */
package com.jalvitix.catshitstar.bean;

/**
 * A push message parsed from its JSON text; from says which push channel delivered it.
 */
public class PushInfo {

    /**
     * Channel name as text; no set of allowed values is checked here.
     */
    private String from;
    private String title;
    private String content;

    public String getFrom() {
        return from;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
