/*
 * An event object with two independent fields: hasNewNotice defaults to false and type to null, so
 * an event posted without setting them reads as no new notice.
 */
package com.jalvitix.catshitstar.bean.event;

/**
 * Tells whether there are unread notices, and of which type.
 */
public class NewNoticeEvent {

    private boolean hasNewNotice;
    private String type;

    public boolean isHasNewNotice() {
        return hasNewNotice;
    }

    public void setHasNewNotice(boolean hasNewNotice) {
        this.hasNewNotice = hasNewNotice;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
