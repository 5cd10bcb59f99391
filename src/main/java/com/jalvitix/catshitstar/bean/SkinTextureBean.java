/*
 * Holds one skin texture choice: an id and a title from the server, plus a flag set on the client.
 */
package com.jalvitix.catshitstar.bean;

/**
 * One skin texture the user can choose. select is not sent by the server; it marks the chosen one.
 */
public class SkinTextureBean {

    private String id;
    private String title;
    /**
     * Named select, not selected as in ReasonBean, so its accessors are isSelect and setSelect. It
     * is false on every parsed entry.
     */
    private boolean select;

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

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
