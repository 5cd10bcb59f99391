/*
 * A one-field event object; eventUrl stays null until the poster sets it, so receivers check it
 * before use.
 */
package com.jalvitix.catshitstar.bean.event;

/**
 * Carries the link of the floating web entry of the home page.
 */
public class FloatWebEvent {

    private String eventUrl;

    public String getEventUrl() {
        return eventUrl;
    }

    public void setEventUrl(String eventUrl) {
        this.eventUrl = eventUrl;
    }
}
