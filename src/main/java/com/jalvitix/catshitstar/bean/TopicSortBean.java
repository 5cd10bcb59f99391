/*
 * A plain pair of a string id and a sort name, with accessors that store and return them
 * unchanged.
 */
package com.jalvitix.catshitstar.bean;

/**
 * One sort of topics: its id and name.
 */
public class TopicSortBean {

    private String id;
    private String sortName;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getSortName() {
        return sortName;
    }

    public void setSortName(String sortName) {
        this.sortName = sortName;
    }
}
