/*
 * Data holder for one tab. selected starts false and changes only through setSelected, so the
 * caller that picks a tab must clear the others itself.
 */
package com.jalvitix.catshitstar.bean;

/**
 * One tab of the sort screen: a top category id and title, and whether the tab is selected.
 */
public class AllSortTabBean {

    private int id;
    private boolean selected;
    private String title;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
