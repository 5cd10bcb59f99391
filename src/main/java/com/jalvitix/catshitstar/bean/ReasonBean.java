/*
 * Holds one choosable reason. The server fills id and title, and the screen sets the flag to mark
 * the pick.
 */
package com.jalvitix.catshitstar.bean;

/**
 * One reason to choose (for cancelling an order or an after-sale request). selected is not sent by
 * the server; it marks the chosen reason.
 */
public class ReasonBean {

    private String id;
    private String title;
    /**
     * Has no initialiser, so every parsed entry starts false and nothing shows as picked until
     * setSelected(true) is called.
     */
    private boolean selected;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
