/*
 * Holds one category as a numeric id plus three strings, with no logic beyond getters and setters.
 */
package com.jalvitix.catshitstar.bean;

/**
 * One entry of a category list, also bound by the category item layout.
 */
public class CategoryDataBean {

    /**
     * An int, so it defaults to 0 when never set, and an id of 0 can't be told apart from an unset
     * one.
     */
    private int id;
    private String menuName;
    private String picPath;
    private String engName;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getMenuName() {
        return menuName;
    }

    public void setMenuName(String menuName) {
        this.menuName = menuName;
    }

    public String getPicPath() {
        return picPath;
    }

    public void setPicPath(String picPath) {
        this.picPath = picPath;
    }

    public String getEngName() {
        return engName;
    }

    public void setEngName(String engName) {
        this.engName = engName;
    }
}
