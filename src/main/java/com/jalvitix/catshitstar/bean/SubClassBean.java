/*
 * A plain pair of an int id and a string name, with accessors only.
 */
package com.jalvitix.catshitstar.bean;

/**
 * One sub sort: its id and menu name.
 */
public class SubClassBean {

    /**
     * An int, so it reads 0 when never set.
     */
    private int id;
    private String menuName;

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
}
